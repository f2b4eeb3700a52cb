package page;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.ActionMenuItem;
import androidx.appcompat.widget.Toolbar;

import cn.jalvorix.app.a.R;

import state.LoadState;
import state.StateLayout;

import titlebar.TitleBarIcon;
import titlebar.TitleBarItem;

/**
 * Page states of a screen: a loading, error or empty page laid over the content, and the title
 * bar items of the activity's action bar.
 */
public class PageHelper {
    private final StateLayout stateLayout;
    private AppCompatActivity activity;

    /**
     * Manages the whole content of the activity; retry on the error page calls the listener.
     */
    public PageHelper(Activity activity, RetryListener listener) {
        // Added last to the content frame, the state layout draws over all of the activity's own
        // views.
        this(activity.findViewById(android.R.id.content));
        // Only this constructor sets activity, and the cast needs an AppCompatActivity; a helper
        // made from a view has no title bar to set.
        this.activity = (AppCompatActivity) activity;
        stateLayout.setRetryListener(listener);
    }

    /**
     * Manages only the given container (a frame), with no retry and no title bar.
     */
    public PageHelper(View container) {
        stateLayout = new StateLayout(container.getContext());
        ((ViewGroup) container).addView(stateLayout);
    }

    public void reset() {
        stateLayout.showContent();
    }

    public void showLoading() {
        stateLayout.showState(LoadState.LOADING);
    }

    public void showError() {
        stateLayout.showState(LoadState.ERROR);
    }

    public void showEmpty() {
        stateLayout.showState(LoadState.EMPTY);
    }

    /**
     * Shows the title and icon in the action bar. A click on the icon goes to the item's listener;
     * when the listener does not handle it, the back icon goes back.
     */
    public void addTitleBarItem(TitleBarItem item) {
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle(item.title);
        actionBar.setDisplayHomeAsUpEnabled(item.icon == TitleBarIcon.BACK);
        // The click reaches the listener as a MenuItem carrying item.id, so one listener can tell
        // several items apart.
        MenuItem menuItem = new ActionMenuItem(activity, 0, item.id, 0, 0, item.title);
        Toolbar toolbar = activity.findViewById(R.id.action_bar);
        toolbar.setNavigationOnClickListener(v -> {
            // The listener runs for every icon; returning true keeps a back icon from going back.
            if (!item.listener.onMenuItemClick(menuItem) && item.icon == TitleBarIcon.BACK)
                activity.onBackPressed();
        });
    }
}
