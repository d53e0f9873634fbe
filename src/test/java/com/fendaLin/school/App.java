/*
 * Gives the Robolectric tests one way to drive the app end to end. start resets SchoolBackend and
 * installs a paused AsyncTask executor. The other helpers type, click and follow started intents,
 * and each click or follow calls settle, so background fetches and their results have landed
 * before a test looks. Each test calls start in its setup before any other helper, because settle
 * needs the executor that start installs. rows, column, clickRow and texts read back what the
 * screens show.
 */
package com.fendaLin.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fendaLin.school.LoggedIn.LoggedIn;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.SchoolBackend;

/** Drives the app from its start against the backend stand-in, as a user would. */
public final class App {
    /**
     * Static, so it outlives each test: the backend and its URL property are set up once per JVM,
     * and reset restores the data each time.
     */
    private static SchoolBackend backend;
    private static PausedExecutorService background;

    /** Starts the stand-in once, back to its seed data, with Config_URL pointed at it. */
    public static SchoolBackend start() throws Exception {
        if (backend == null) {
            backend = new SchoolBackend(new File("stubs/backend/seed.json"));
            System.setProperty("school.server", backend.url());
        }
        backend.reset();
        // A fresh executor for each test holds every AsyncTask's doInBackground until settle runs
        // it.
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        return backend;
    }

    /** Runs the AsyncTasks and the main looper until nothing is left. */
    public static void settle() {
        // Main-looper work can start tasks, and finished tasks post onPostExecute back to the
        // looper, so the two alternate until runAll finds nothing; the last idle delivers the
        // final batch. For example, a click starts a fetch, the first runAll runs it, the next
        // idle shows its list, and the second runAll returns 0.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity that the app started last, checking that it is the expected one. */
    public static <T extends Activity> T follow(Class<T> expected) {
        // getNextStartedActivity consumes the intent, so a second call sees the next one started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the intent gives the new screen its extras; setup takes it to resumed, so
        // tasks started in onCreate or onResume are queued and then run by settle.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the action while every request is answered 500, as a failing backend answers. */
    public static void withServerError(Runnable action) throws IOException {
        // Port 0 picks a free loopback port.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        ProxySelector normal = ProxySelector.getDefault();
        // OkHttp asks the default ProxySelector for each connection, so every request goes to the
        // failing server as its HTTP proxy, whatever the URL.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, failing.getAddress()));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            action.run();
        } finally {
            // Restored even when the action throws, so later tests reach the real backend again.
            ProxySelector.setDefault(normal);
            failing.stop(0);
        }
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Login launch() {
        // Login is built directly rather than from a started intent.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        settle();
        return login;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    public static LoggedIn signIn(String mobile, String password) {
        Login login = launch();
        type(login, R.id.login_mobile, mobile);
        type(login, R.id.login_password, password);
        click(login, R.id.login_button);
        return follow(LoggedIn.class);
    }

    /** Lays the list out and gives its rows. */
    public static List<View> rows(Activity activity, int listId) {
        RecyclerView rv = activity.findViewById(listId);
        // The list creates row views only on layout, so it is measured and laid out at 480 by 4000
        // pixels first; rows below 4000 pixels may not be returned.
        rv.requestLayout();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /** The text of one view in each row of the list. */
    public static List<String> column(Activity activity, int listId, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity, listId)) {
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Clicks the view with clickId in the row whose textId view shows text. */
    public static void clickRow(Activity activity, int listId, int textId, String text, int clickId) {
        for (View row : rows(activity, listId)) {
            // The first matching row is clicked; when no row matches, an AssertionError names the
            // text.
            if (((TextView) row.findViewById(textId)).getText().toString().equals(text)) {
                row.findViewById(clickId).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Every text shown on the screen, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view hides its whole subtree; empty TextViews are skipped, and
        // buttons and edit fields count as TextViews.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
