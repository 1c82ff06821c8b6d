/*
 * Tests the contact dialog tagged "contact". With a browser registered, each contact button must
 * start an activity whose data is the link the panel holds for that channel. With no handler, the
 * buttons are hidden. The panel's contacts map gives each name a pair: the link first, then the
 * text shown in the dialog.
 */
package tv.vivo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.setup.ContactUsFragment;
import iptv.vivo.btvprovivo.R;
import tv.vivo.player.activities.PlayListActivity;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest extends AppTestBase {

    private static ContactUsFragment open(PlayListActivity activity) {
        activity.findViewById(R.id.btn_contact).performClick();
        return dialog(activity, "contact");
    }

    @Test
    public void eachButtonOpensItsOwnLinkAndCloseDismisses() {
        installBrowser();
        // The viber entry is replaced before launch, so it is already in place when the app loads
        // from the panel. The shown text "+123" and the opened link are then checked separately.
        standIns.panel.contacts.put("viber", new String[] {"viber://chat?number=123", "+123"});
        PlayListActivity activity = launch();
        ContactUsFragment fragment = open(activity);
        assertEquals("+123", ((TextView) fragment.requireView().findViewById(R.id.str_viber)).getText().toString());
        assertEquals(activity.appInfo.getMacAddress(), ((TextView) fragment.requireView().findViewById(R.id.txt_mac_address)).getText().toString());
        int[] buttons = {R.id.btn_whatsapp, R.id.btn_viber, R.id.btn_telegram, R.id.btn_email};
        String[] names = {"whatsapp", "viber", "telegram", "email"};
        // buttons and names are parallel arrays. getNextStartedActivity takes the oldest unread
        // start, so each click must start exactly one activity for the pairs to line up.
        for (int i = 0; i < buttons.length; i++) {
            click(fragment, buttons[i]);
            assertEquals(standIns.panel.contacts.get(names[i])[0], shadowOf(activity).getNextStartedActivity().getDataString());
        }
        click(fragment, R.id.btn_close);
        assertNull(dialog(activity, "contact"));
    }

    @Test
    public void theButtonsAreHiddenWhereLinksCannotBeOpened() {
        // installBrowser is not called here, so no app resolves the links and the test expects the
        // buttons to be GONE.
        ContactUsFragment fragment = open(launch());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.btn_whatsapp).getVisibility());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.btn_email).getVisibility());
    }
}
