package page;

/**
 * Called when the user taps retry on an error page.
 */
public interface RetryListener {

    /**
     * Called from the retry button's click listener, so it runs on the main thread.
     */
    void onRetry();
}
