package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.stock.review.HistoryListFragment;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Hands a fixed list of history pages and their titles to FragmentStatePagerAdapter; page i uses fragments[i] and
 * titles[i], so both lists must be the same length.
 */
public class FragmentTabAdapter extends FragmentStatePagerAdapter {

    private List<HistoryListFragment> fragments;
    private List<String> titles;

    public FragmentTabAdapter(@NonNull FragmentManager fm, List<HistoryListFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    // Page count
    @Override
    public int getCount() {
        return fragments.size();
    }

    // Page title
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if titles is shorter than fragments at this position.
        return titles.get(position);
    }

    // Page fragment
    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // Item position: POSITION_NONE, so pages are always recreated
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
