package p4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle3.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import progress.ProgressView;

import state.LoadState;
import state.StateLayout;

/**
 * Shared base for fragments: the content view under a state layout (retry calls reload), progress
 * through the host activity, back handling, event bus registration and page statistics.
 */
public abstract class BaseFragment extends RxFragment implements ProgressView {
    protected View rootView;
    protected Activity activity;
    protected FragmentActivity fragmentActivity;
    protected StateLayout stateLayout;

    /**
     * Creates the fragment's content; it is kept in rootView.
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * The page name for the page statistics.
     */
    public abstract String getPageName();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept from attach on. The host must implement ProgressView for the progress calls.
        fragmentActivity = requireActivity();
        activity = fragmentActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so usesEventBus must return
        // the same value both times.
        if (usesEventBus())
            EventBus.getDefault().register(this);
        // Back goes to onBackPressed first; when it is not consumed, the activity handles it.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!BaseFragment.this.onBackPressed()) {
                    // Disabled first, or the activity's back handling would reach this callback
                    // again and loop.
                    setEnabled(false);
                    requireActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // frame is only the container. createContentView must not attach rootView itself, because
        // it is added on the next line.
        rootView = createContentView(inflater, frame, savedInstanceState);
        frame.addView(rootView);
        stateLayout = new StateLayout(inflater.getContext());
        stateLayout.setRetryListener(this::reload);
        // Added after the content so it draws on top of it.
        frame.addView(stateLayout);
        return frame;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause, so getPageName must return the same
        // name both times.
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (usesEventBus())
            EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true when the fragment consumed the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Fragments with @Subscribe methods return true to be registered on the event bus.
     */
    public boolean usesEventBus() {
        return false;
    }

    /**
     * Loads the page again; called by retry on the error page.
     */
    public void reload() {
    }

    public void showLoadingPage() {
        // stateLayout exists only after onCreateView, so these calls need the view to have been
        // created.
        stateLayout.showState(LoadState.LOADING);
    }

    public void hideLoadingPage() {
        stateLayout.showContent();
    }

    /**
     * Hides the progress shown while the page loaded.
     */
    public void onPageLoaded() {
        hideProgress();
    }

    /**
     * Forwards to the host activity. activity is null before onAttach.
     */
    @Override
    public void showProgressMessage(String message) {
        ((ProgressView) activity).showProgressMessage(message);
    }

    @Override
    public void hideProgress() {
        ((ProgressView) activity).hideProgress();
    }
}
