package com.rensatix.newperson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rensatix.newperson.activity.login.LoginActivty;
import com.rensatix.newperson.common.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Server;

/**
 * Plays the host's part for the app's tests: starts the stand-in backend once, points the app's server setting
 * at it, puts the dictionary database where the app copies it on a phone, and waits for replies on the paused
 * main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The backend started by this test sandbox (null when another sandbox of the same run started it). */
    protected static Server server;

    @Before
    public void startHost() throws Exception {
        synchronized (System.class) {
            if (System.getProperty("newperson.server") == null) {
                server = Server.start(0);
                System.setProperty("newperson.server", server.baseAddress());
            }
        }
        Resource.BASE_URL = Resource.host(null) + "/whzlsi/";
        Resource.WEB_URL = Resource.host(null) + "/Jyet/";
        Resource.DATABASE_PATH = RuntimeEnvironment.getApplication().getDatabasePath(Resource.DATABASE_NAME).getParent();
        Resource.DATABASE_FILENAME = Resource.DATABASE_PATH + "/" + Resource.DATABASE_NAME;
    }

    /** Runs the main looper until the condition holds (replies come back from the server's thread). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity that the given one started last, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return start(type, intent);
    }

    protected static String latestToast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs the seeded test person in through the login screen. */
    protected static void signIn() {
        signIn("13800000001");
    }

    /** Signs the seeded person with this phone in (password 123456) through the login screen. */
    protected static void signIn(String phone) {
        LoginActivty login = start(LoginActivty.class);
        ((EditText) login.findViewById(R.id.sjh)).setText(phone);
        ((EditText) login.findViewById(R.id.mima)).setText("123456");
        click(login, R.id.longin_text);
        waitFor(login::isFinishing);
    }

    /** Waits for the toast with this text, then forgets it. */
    protected static void toast(String text) {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown texts of the view and its children, joined by "|". */
    protected static String texts(View v) {
        List<String> texts = new ArrayList<>();
        collect(v, texts);
        return String.join("|", texts);
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    /** Each data row's texts, joined by "|", without the list's header and footer. */
    protected static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(texts(adapter.getView(i, null, list)));
        }
        return rows;
    }
}
