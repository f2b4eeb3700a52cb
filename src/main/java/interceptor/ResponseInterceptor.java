package interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Passes every response on and logs the ones that failed (status not 2xx) with their request.
 */
public class ResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Failed responses still go back unchanged. Only the status, method and URL are logged,
        // and the body is never read.
        if (!response.isSuccessful()) {
            Log.w("ResponseInterceptor", response.code() + " " + chain.request().method() + " " + chain.request().url());
        }
        return response;
    }
}
