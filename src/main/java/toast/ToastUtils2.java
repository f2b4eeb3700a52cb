package toast;

import android.widget.Toast;

import core.AppContextProvider;

/**
 * Short toasts from anywhere, on the application context.
 */
public class ToastUtils2 {

    public static void show(String message) {
        // The application context lets code without an activity show a toast, and outlives any
        // screen.
        Toast.makeText(AppContextProvider.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
