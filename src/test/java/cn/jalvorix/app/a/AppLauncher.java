/*
 * Runs the whole app under Robolectric as a scripted phone session. It starts the local StubServer
 * and grants the requested permissions. It registers a gallery provider and launches the launcher
 * activity. It then runs one user command at a time and lets the main looper run after each. A
 * list of ActivityControllers acts as the back stack. step starts each activity the app asked for
 * and stops the one below. It destroys the ones that finished and resumes the new top. It then
 * names the screen and saves a PNG of the top activity with its dialogs drawn over it.
 */
package cn.jalvorix.app.a;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import server.StubServer;

/**
 * Starts the app as a phone would, against the server stand-in: the host's part only (the
 * application, the launcher activity, each activity the app asks for). The user's taps come from
 * -Dtaps="tap btn_submit; type phoneEditText 13900000001; back; wait 5" (a view is named by its id
 * or its text), or with -Dtaps=- one a line from standard input. After each step it prints the
 * screen's name and writes its PNG under target/screens/. Run by the "start" profile (see the
 * README), in Maven's own JVM so that standard input reaches it; not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The last element is the top, visible activity; an empty list means the app has closed.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final File dir = new File("target/screens");
    /**
     * Numbers the PNG files in order.
     */
    private int shots;
    /**
     * The toast count seen so far, so only toasts new since then are printed.
     */
    private int toasts;

    @BeforeClass
    public static void startServer() throws Exception {
        // -Dport picks the port; without it 0 is passed.
        StubServer server = StubServer.start(Integer.getInteger("port", 0));
        // Set here, before run launches any activity, so the app's ApiClient is pointed at this
        // server.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.getBaseUrl());
        System.out.println("server stand-in at " + server.getBaseUrl());
    }

    @Test
    public void run() throws Exception {
        // Old screenshots are removed so the numbering of this run starts at 01.
        dir.mkdirs();
        for (File old : dir.listFiles())
            old.delete();
        // Installed with the permissions it asks for granted (as adb install -g).
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Gallery.install(app);
        // The launcher intent, as a home screen would send it.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Launch gets 2 seconds, so splash screens and their first requests can finish.
        step("launch", 2);
        String taps = System.getProperty("taps", "");
        // "-" reads one command per line from standard input; otherwise each ";" in the property
        // becomes a line break.
        BufferedReader in = new BufferedReader(taps.equals("-") ? new InputStreamReader(System.in, StandardCharsets.UTF_8)
                : new StringReader(taps.replace(';', '\n')));
        // Stops at the end of input, or as soon as the app has closed.
        for (String command; (command = in.readLine()) != null && !stack.isEmpty(); ) {
            // At most three words, so typed text keeps its spaces: "type nick a b" gives ["type",
            // "nick", "a b"].
            String[] words = command.trim().split("\\s+", 3);
            try {
                user(words);
            } catch (IllegalArgumentException e) {
                // A failed command is reported and takes no step, so no screenshot is taken for
                // it.
                System.out.println("  cannot " + command.trim() + ": " + e.getMessage());
                continue;
            }
            // A blank line does nothing. "wait N" runs N seconds; every other command runs 1
            // second.
            if (!words[0].isEmpty())
                step(command.trim(), words[0].equals("wait") ? Double.parseDouble(words[1]) : 1);
        }
    }

    /** The user's part: tap VIEW, type VIEW TEXT, back, wait SECONDS. */
    private void user(String[] words) {
        // The id or text often names a label inside a clickable row, so the click goes to the
        // nearest clickable ancestor.
        if (words[0].equals("tap")) {
            View view = find(words[1]);
            while (!view.isClickable() && view.getParent() instanceof View)
                view = (View) view.getParent();
            view.performClick();
        } else if (words[0].equals("type")) {
            ((TextView) find(words[1])).setText(words.length > 2 ? words[2] : "");
        } else if (words[0].equals("back")) {
            // Back goes to the dialog shown last, or to the activity when none is showing.
            List<Dialog> dialogs = dialogs();
            if (dialogs.isEmpty())
                top().onBackPressed();
            else
                dialogs.get(dialogs.size() - 1).onBackPressed();
        } else if (!words[0].equals("wait") && !words[0].isEmpty()) {
            // Any other first word fails, but a blank line and "wait" pass through, as no-ops
            // here.
            throw new IllegalArgumentException("not tap, type, back or wait");
        }
    }

    /** Runs the app for the given seconds, as the host: starts what it asks for, ends what finishes. */
    private void step(String command, double seconds) throws Exception {
        // Runs at least one round even for "wait 0".
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            // Each round advances the main looper by 50 ms and then sleeps 50 ms of real time, so
            // the app's background threads and the server can answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Intent next;
            // Starts every activity asked for in this round, in the order they were asked.
            while ((next = shadowOf(app).getNextStartedActivity()) != null)
                start(next);
            // Loops over a copy because finished controllers are removed from the stack inside the
            // loop.
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing()) {
                    boolean wasTop = c == stack.get(stack.size() - 1);
                    stack.remove(c);
                    (wasTop ? c.pause().stop() : c).destroy();
                    // The activity that becomes the top goes through restart and resume, as one
                    // does when the screen above it closes.
                    if (wasTop && !stack.isEmpty())
                        stack.get(stack.size() - 1).restart().resume();
                }
            }
            // Prints only the latest toast, even when several appeared in one round.
            if (ShadowToast.shownToastCount() > toasts)
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            toasts = ShadowToast.shownToastCount();
        } while (System.currentTimeMillis() < end && !stack.isEmpty());
        if (stack.isEmpty()) {
            System.out.println("[" + command + "] the app has closed");
            return;
        }
        // Named by the top activity and then each showing dialog, e.g. MainActivity+ConfirmDialog.
        StringBuilder name = new StringBuilder(top().getClass().getSimpleName());
        for (Dialog d : dialogs())
            name.append('+').append(nameOf(d));
        // The %02d prefix keeps files in step order when listed: the third screenshot is 03-….
        File png = new File(dir, String.format("%02d-%s.png", ++shots, name));
        System.out.println("[" + command + "] screen: " + name + "  (" + png + ")");
        // The activity window sets the bitmap size. Each dialog is drawn over it in the order
        // dialogs() lists them.
        Bitmap bitmap = draw(top().getWindow().getDecorView(), null);
        for (Dialog d : dialogs())
            draw(d.getWindow().getDecorView(), bitmap);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void start(Intent intent) {
        Class<? extends Activity> cls;
        try {
            // An implicit intent has no component, and a class that is not an Activity fails
            // asSubclass. Both land in the catch, as screens outside the app.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (RuntimeException | ClassNotFoundException e) {
            System.out.println("  leaves the app: " + intent);
            return;
        }
        // With CLEAR_TASK the current activities are only asked to finish; step removes and
        // destroys them in its next round.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)
            stack.forEach(c -> c.get().finish());
        if (!stack.isEmpty())
            stack.get(stack.size() - 1).pause().stop();
        // setup takes the new activity through create, start and resume, and makes it visible.
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Keeps the dialogs still showing that belong to the top activity or have no owner activity.
     * The rest of the code takes the last one as topmost.
     */
    private List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && (d.getOwnerActivity() == null || d.getOwnerActivity() == top()))
                showing.add(d);
        return showing;
    }

    private String nameOf(Dialog dialog) {
        // A DialogFragment's class names the dialog best, so it is tried first.
        if (top() instanceof FragmentActivity)
            for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments())
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() == dialog)
                    return f.getClass().getSimpleName();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        String name = dialog.getClass().getSimpleName();
        // && binds before ||. So an empty content view keeps the class name even when it is blank.
        // Otherwise a blank (anonymous) or plain "Dialog" class gives way to the class of its
        // first content view.
        return !name.isEmpty() && !name.equals("Dialog") || content.getChildCount() == 0 ? name
                : content.getChildAt(0).getClass().getSimpleName();
    }

    /** The view named by an id or a text, in the topmost window that has it. */
    private View find(String name) {
        // Returns 0 when no id has that name, and the name is then matched as text.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        List<View> roots = new ArrayList<>();
        // Each dialog goes to the front, so the last shown is searched first and the activity
        // window last.
        dialogs().forEach(d -> roots.add(0, d.getWindow().getDecorView()));
        roots.add(top().getWindow().getDecorView());
        for (View root : roots) {
            View found = id != 0 ? root.findViewById(id) : withText(root, name);
            // A match that is hidden, or inside a hidden parent, is passed over for the next
            // window.
            if (found != null && found.isShown())
                return found;
        }
        throw new IllegalArgumentException("no view " + name + " on the screen");
    }

    /**
     * Depth-first: returns the first showing TextView, buttons included, whose trimmed text equals
     * the name exactly, else null.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().trim().equals(text))
            return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Draws a window: the activity's into a new bitmap, a dialog's centred over it, dimmed behind. */
    private static Bitmap draw(View decor, Bitmap onto) {
        if (onto == null)
            onto = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(onto);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decor.getLayoutParams();
        if (lp != null && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
            canvas.drawARGB((int) (lp.dimAmount * 255), 0, 0, 0);
        // Centres the window: a 600 px wide dialog on 720 px is shifted 60 px right.
        canvas.translate((onto.getWidth() - decor.getWidth()) / 2f, (onto.getHeight() - decor.getHeight()) / 2f);
        decor.draw(canvas);
        return onto;
    }

    /** The phone's gallery: MediaStore lists one photo. */
    public static class Gallery extends ContentProvider {
        /**
         * Registers this provider under the "media" authority. It also serves the JPEG bytes of a
         * 64x64 bitmap for the one photo's content uri, so the gallery can list the photo and then
         * open it.
         */
        static void install(Application app) {
            Robolectric.setupContentProvider(Gallery.class, "media");
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF6A9FD4);
            ByteArrayOutputStream photo = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, photo);
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(
                    Uri.parse("content://media/external/images/media/1"), () -> new ByteArrayInputStream(photo.toByteArray()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            // Builds one row for whatever columns are asked for. It fills the mime type, a file
            // path, the display name and the size, and "1" for every other column, such as ids.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = projection[i].equals("mime_type") ? "image/jpeg" : projection[i].equals("_data") ? "/sdcard/DCIM/photo.jpg"
                        : projection[i].endsWith("display_name") ? "photo.jpg" : projection[i].equals("_size") ? "4096" : "1";
            }
            // The row is only in the first page; a query with a later offset gets an empty cursor,
            // so paging ends. getInt gives 0 when the offset is absent.
            if (args == null || args.getInt(ContentResolver.QUERY_ARG_OFFSET) == 0)
                cursor.addRow(row);
            return cursor;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The older query form carries no paging arguments, so it always gets the row.
            return query(uri, projection, (Bundle) null, null);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a JPEG, matching the one photo.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are ignored: nothing is inserted, deleted or updated.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
