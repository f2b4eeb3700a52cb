package app.util;

import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a call on the io thread and delivers it on the main thread, bound to a screen's lifecycle
 * where one is given.
 */
public class LifecycleTransformer {

    public static <T> ObservableTransformer<T, T> create() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Also drops the call's result once the activity or fragment is destroyed.
     */
    public static <T> ObservableTransformer<T, T> bind(LifecycleProvider<?> provider) {
        // Scheduling comes first. bindToLifecycle ends the stream at the event opposite to the one
        // current at subscription.
        return upstream -> upstream.compose(LifecycleTransformer.<T>create()).compose(provider.<T>bindToLifecycle());
    }
}
