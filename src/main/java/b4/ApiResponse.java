package b4;

/**
 * The server's reply envelope: {"errno":0,"error":"","data":...}. errno 0 is success; any other
 * errno is a refusal with error as its message (1: refused for good, e.g. an upload that can never
 * be accepted; 2: login needed).
 */
public class ApiResponse<T> {
    /**
     * Gson fills these by name. A reply without errno leaves it 0, and so reads as success.
     */
    private int errno;
    private String error;
    private T data;

    public int getErrno() {
        return errno;
    }

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }
}
