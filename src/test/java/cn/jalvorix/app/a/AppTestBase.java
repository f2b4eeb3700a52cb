package cn.jalvorix.app.a;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import app.stock.util.ServiceLinks;
import cn.jalvorix.app.a.data.login.LoginDTO;
import cn.jalvorix.app.basekit.dto.user.UserDTO;
import manager.UserManager;
import navigation.Navigator;
import server.StubServer;

/**
 * Runs the app under Robolectric against the server stand-in, started once in-process on a free
 * port; helpers wait for the app's background calls and follow the activities it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is static, so it starts only once and later test classes reuse it. Port 0
        // lets the system pick a free port.
        if (server == null)
            server = StubServer.start(0);
        // This is set again for every class because a test may point the base URL elsewhere and
        // then point it back.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.getBaseUrl());
    }

    /** The app installs its EventBus once per process; each test is a fresh process here. */
    @After
    public void resetProcessState() throws Exception {
        // The private static "defaultInstance" is cleared so the next test's app can install its
        // EventBus again. Renaming that field in the library breaks this reflection.
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
        // The static list would otherwise carry the previous test's activities into the next one.
        Navigator.OPEN_ACTIVITIES.clear();
    }

    /** Runs the main looper until the condition holds, while the app's io threads work. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is 15 seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            // Idling delivers the results the io threads posted to the main thread, and the sleep
            // gives those threads time to run.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever the step that satisfied the condition posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a new user in through the server, as LoginActivity does, with a nick and avatar when given. */
    protected static UserDTO loginNewUser(String mobile, String nick) {
        ServiceLinks.setAgreed();
        ApiClient.getInstance().sendSmsCode("86", mobile, "login").blockingFirst();
        // The code is read back from the server rather than from an SMS.
        LoginDTO login = ApiClient.getInstance().login(mobile, server.getSmsCode(mobile)).blockingFirst().getData();
        UserManager.getInstance().saveUser(login.getUser_info());
        if (nick != null) {
            // The file is put into the bucket before the profile update below names it as the
            // avatar.
            putAvatar(ApiClient.getInstance().getToken().blockingFirst().getData().getUpload_image_token().getCredentials().getSessionToken());
            java.util.HashMap<String, String> fields = new java.util.HashMap<>();
            fields.put("nick", nick);
            fields.put("avatar", "avatar/test.jpg");
            // The updated user is saved so that getUser returns it with its nick and avatar.
            UserManager.getInstance().saveUser(ApiClient.getInstance().updateUserInfo(fields).blockingFirst().getData().getUser_info());
        }
        return UserManager.getInstance().getUser();
    }

    /** Stores avatar/test.jpg in the bucket (the server), as the storage client does. */
    private static void putAvatar(String uploadToken) {
        try {
            HttpURLConnection put = (HttpURLConnection) new URL(server.getBaseUrl() + "avatar/test.jpg").openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            put.setRequestProperty("x-cos-security-token", uploadToken);
            put.getOutputStream().write(new byte[]{(byte) 0xFF, (byte) 0xD8});
            // The test fails unless the server accepted the upload token.
            org.junit.Assert.assertEquals(200, put.getResponseCode());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // setup() drives the activity through create, start and resume.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** The next activity the app asked to start, started as the phone would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T followStarted(Class<T> expected) {
        // Each call consumes one started intent and returns null when none is left.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + expected.getSimpleName(), intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    protected static void click(View view) {
        assertNotNull(view);
        view.performClick();
        // Handlers posted by the click run before the caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
