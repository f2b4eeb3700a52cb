package core;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context and the install channel for code that has no context of its own.
 */
public class AppContextProvider {

    private static Application application;
    private static String channel;

    /**
     * Must run before any getContext or getChannel call, since both return null until then. The
     * debug flag is not kept.
     */
    public static void init(Application app, boolean debug, String appChannel) {
        application = app;
        channel = appChannel;
    }

    public static Context getContext() {
        return application;
    }

    public static String getChannel() {
        return channel;
    }
}
