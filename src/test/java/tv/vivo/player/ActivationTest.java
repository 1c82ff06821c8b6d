/*
 * Robolectric tests of the activation dialog tagged "activation" on PlayListActivity. Each test
 * sets the test panel's record for this device (trialEnded, googlePay, acceptPurchases) and then
 * launches, so the app info loaded at start decides whether the dialog opens by itself, what text
 * it shows and what its buttons do. The tests share the servers and helpers of AppTestBase, and
 * they read results through the dialog's views, started intents, toasts and the panel record.
 */
package tv.vivo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.setup.ActivationFragment;
import billing.PurchaseClient;
import iptv.vivo.btvprovivo.R;
import tv.vivo.player.activities.PlayListActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest extends AppTestBase {

    /**
     * PurchaseClient keeps its paid answer in a static field, which outlives a single test in the
     * same JVM. Resetting it after each test gives the next test the unpaid default.
     */
    @After
    public void answerUnpaid() {
        PurchaseClient.answerPaidInTest(false);
    }

    /**
     * The cast holds for buttons too, since Button extends TextView, so labels such as btn_exit
     * can be read this way.
     */
    private static String text(ActivationFragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void anEndedTrialOpensTheGateThatBackCannotPassAndExitClosesTheApp() {
        // This is set before launch, because launch waits for the app info that carries the trial
        // state. With an ended trial the dialog is expected without any click.
        device.trialEnded = true;
        PlayListActivity activity = launch();
        ActivationFragment fragment = dialog(activity, "activation");
        assertEquals("Your trial has ended", text(fragment, R.id.txt_trial));
        assertEquals(activity.appInfo.getMacAddress(), text(fragment, R.id.txt_mac));
        assertEquals(activity.appInfo.getDevice_key(), text(fragment, R.id.txt_device));
        assertEquals("Exit", text(fragment, R.id.btn_exit));
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.btn_open_website).getVisibility());

        // The down and up events of Back are both sent, so a dialog that acts on either one would
        // close. Because it is still showing afterwards, Back cannot get past it.
        fragment.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        fragment.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(fragment.requireDialog().isShowing());

        click(fragment, R.id.btn_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void duringTheTrialContinueOnlyClosesTheDialogAndTheWebsiteOpens() {
        // This registers a handler for the panel link, so the website button's VIEW intent
        // resolves and its start can be read back.
        installBrowser();
        PlayListActivity activity = launch();
        activity.findViewById(R.id.btn_activation).performClick();
        ActivationFragment fragment = dialog(activity, "activation");
        assertEquals("Remaining: 7 days", text(fragment, R.id.txt_trial));

        click(fragment, R.id.btn_open_website);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://panel.example/", opened.getDataString());

        assertEquals("Continue", text(fragment, R.id.btn_exit));
        click(fragment, R.id.btn_exit);
        assertNull(dialog(activity, "activation"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void reloadFetchesTheAppInfoAgain() {
        device.trialEnded = true;
        PlayListActivity activity = launch();
        // The trial is lifted on the panel only after launch, so only a fresh fetch started by
        // Reload can see the change. The dialog closing shows that the new info was applied.
        device.trialEnded = false;
        click(dialog(activity, "activation"), R.id.btn_reload);
        waitFor(() -> !activity.appInfo.getIs_trialEnded());
        assertNull(dialog(activity, "activation"));
    }

    @Test
    public void inAppPurchaseUnlocksOnlyAPaidPurchaseThatThePanelConfirms() {
        device.trialEnded = true;
        device.googlePay = true;
        PlayListActivity activity = launch();
        ActivationFragment fragment = dialog(activity, "activation");
        // With googlePay on, the reload button is labelled for an in-app purchase, and clicking it
        // starts a purchase instead of a plain reload.
        assertEquals("In-app purchase", text(fragment, R.id.btn_reload));

        click(fragment, R.id.btn_reload);
        // An unpaid answer changes nothing visible, so the test idles for half a second to give a
        // toast time to appear, then checks that none did.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.requireDialog().isShowing());

        // A paid answer that the panel refuses must keep the trial ended and show the refusal
        // toast.
        PurchaseClient.answerPaidInTest(true);
        click(fragment, R.id.btn_reload);
        waitForToast("The panel did not confirm the purchase.");
        assertTrue(device.trialEnded);

        // The same paid answer works only once the panel accepts purchases: the trial lifts and
        // the dialog closes.
        standIns.panel.acceptPurchases = true;
        click(fragment, R.id.btn_reload);
        waitFor(() -> !activity.appInfo.getIs_trialEnded());
        assertNull(dialog(activity, "activation"));
    }
}
