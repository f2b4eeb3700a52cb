package progress;

/**
 * A host that can show and hide a progress message while a request runs.
 */
public interface ProgressView {

    void showProgressMessage(String message);

    /**
     * Ends what showProgressMessage started, once the request is over.
     */
    void hideProgress();
}
