/*
 * Shared setup for the screen tests. Before each test it starts fresh test servers, points the app
 * at the panel through the "panel.url" system property, and keeps the panel's record for this
 * device so tests can shape what the app will load. After each test it undoes both steps. The
 * static helpers drive Robolectric's paused main looper: waitFor polls while idling it, and dialog
 * and click idle it after acting, so fragment transactions and posted work have run before a test
 * looks.
 */
package tv.vivo.player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.PanelStandIn;
import standin.StandIns;
import tv.vivo.player.activities.PlayListActivity;
import utils.DeviceUtils;

/** Starts the stand-ins for each test and launches the app against them. */
public abstract class AppTestBase {
    protected StandIns standIns;
    protected PanelStandIn.Device device;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start(0, 0, 0);
        System.setProperty("panel.url", standIns.panel.url());
        // The record is looked up by the id DeviceUtils reports for this application, which makes
        // it the record the app is expected to fetch. Edits to device before launch therefore
        // reach the app.
        device = standIns.panel.device(DeviceUtils.getDeviceId(RuntimeEnvironment.getApplication()));
    }

    @After
    public void stopStandIns() {
        System.clearProperty("panel.url");
        standIns.stop();
    }

    /**
     * The condition is polled every 5 ms for up to 10 seconds, and the test fails with "timed out"
     * after that. Each round idles the main looper, so callbacks posted back from background work
     * get run. A condition that is already true returns at once, without any idling.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so an older toast with the same text also passes
        // unless ShadowToast was reset.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Launches the start screen and waits until the app info has loaded. */
    protected PlayListActivity launch() {
        PlayListActivity activity = Robolectric.buildActivity(PlayListActivity.class).setup().get();
        // The helper waits for both the app info and the loading view to be hidden, so tests start
        // only after the first load has settled.
        waitFor(() -> activity.appInfo != null && activity.loadingView.getVisibility() == View.GONE);
        return activity;
    }

    /**
     * The cast to the caller's type is unchecked. The method returns null when no fragment has the
     * tag, which tests use to check that a dialog was dismissed.
     */
    protected static <T extends DialogFragment> T dialog(PlayListActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected static void click(DialogFragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets VIEW intents on web links resolve, as where a browser is installed. */
    protected static void installBrowser() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://panel.example/"));
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);
    }
}
