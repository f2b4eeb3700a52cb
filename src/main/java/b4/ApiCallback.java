package b4;

import cn.jalvorix.app.basekit.net.exception.ServerException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import progress.ProgressView;

/**
 * Receives one server call: shows the host's progress while it runs when asked, hands a success
 * envelope to onSuccess, and a failure envelope or an error to onFailure.
 */
public abstract class ApiCallback<T> implements Observer<ApiResponse<T>> {

    private ProgressView host;
    private boolean showProgress;
    private String progressMessage;

    /**
     * No host, so progress is never shown.
     */
    public ApiCallback() {
    }

    public ApiCallback(ProgressView host, boolean showProgress) {
        this(host, showProgress, "");
    }

    public ApiCallback(ProgressView host, boolean showProgress, String progressMessage) {
        this.host = host;
        this.showProgress = showProgress;
        this.progressMessage = progressMessage;
    }

    public abstract void onSuccess(ApiResponse<T> response);

    /**
     * @param msg             the server's or the error's message
     * @param code            the server's errno, or the error's code
     * @param isNetworkError  true when the call failed before a server answer
     */
    public void onFailure(String msg, String code, boolean isNetworkError) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Shown on subscribe and hidden only in onComplete or onError.
        if (showProgress && host != null)
            host.showProgressMessage(progressMessage);
    }

    @Override
    public void onNext(ApiResponse<T> response) {
        // The envelope's errno decides the outcome. A refusal is not a network error, and its
        // errno is passed as text.
        if (response.getErrno() == 0)
            onSuccess(response);
        else
            onFailure(response.getError(), String.valueOf(response.getErrno()), false);
    }

    @Override
    public void onError(Throwable throwable) {
        // Hidden here too, because onComplete never follows onError.
        hideProgress();
        ServerException exception = ServerException.handleException(throwable);
        // Every error reaching onError is reported with isNetworkError true.
        onFailure(exception.getMessage(), String.valueOf(exception.getCode()), true);
    }

    @Override
    public void onComplete() {
        hideProgress();
    }

    private void hideProgress() {
        if (showProgress && host != null)
            host.hideProgress();
    }
}
