package state;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.util.Consumer;

import page.RetryListener;

/**
 * A page laid over the content of a frame: loading, error (with retry) or empty. It is hidden
 * while the content shows.
 */
public class StateLayout extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView messageView;
    private final Button retryButton;

    public StateLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The opaque background hides the content while a state page shows.
        setBackgroundColor(Color.WHITE);
        // Keeps touches from reaching the content below.
        setClickable(true);
        // Hidden at first, so the content shows until a state is asked for.
        setVisibility(GONE);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        retryButton = new Button(context);
        retryButton.setText("重试");
        addView(progressBar);
        addView(messageView);
        addView(retryButton);
    }

    public void setRetryListener(RetryListener listener) {
        // Setting a listener is also what lets the retry button appear on error pages; a later
        // call replaces it.
        retryButton.setOnClickListener(v -> listener.onRetry());
    }

    public void showState(LoadState state) {
        showState(state, null);
    }

    /**
     * Shows the state with its default message; setUp may then change this view (e.g. setMessage).
     */
    public void showState(LoadState state, Consumer<StateLayout> setUp) {
        progressBar.setVisibility(state == LoadState.LOADING ? VISIBLE : GONE);
        // Retry is offered only on an error page, and only when someone listens for it.
        retryButton.setVisibility(state == LoadState.ERROR && retryButton.hasOnClickListeners() ? VISIBLE : GONE);
        messageView.setText(state.message);
        // setUp runs after the default message is set, so its setMessage wins; null keeps the
        // default.
        if (setUp != null)
            setUp.accept(this);
        setVisibility(VISIBLE);
    }

    public void showContent() {
        // The children keep the last state until the next showState resets them.
        setVisibility(GONE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
