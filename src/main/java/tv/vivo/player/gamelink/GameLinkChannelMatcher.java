/*
 * Narrows a channel list to the channels matching a Sportv query, but only when the activity was
 * started in game-link mode. Outside that mode, or for any other query, the list is returned as it
 * came in. An empty list, or a Sportv query with no match, shows a toast, finishes the activity
 * and returns an empty list. The query and the channel names are compared only after canonical has
 * reduced both to the same form.
 */
package tv.vivo.player.gamelink;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import tv.vivo.player.models.EPGChannel;

public final class GameLinkChannelMatcher {

    private GameLinkChannelMatcher() { }

    /**
     * Lowercases, joins "sport tv" into "sportv", blanks bracketed and parenthesized text, turns
     * every character except letters, digits and plus into a space, drops quality and filler
     * words, then collapses the spaces; null becomes an empty string. For example, "SporTV [BR]
     * FHD" becomes "sportv", and "Sport TV 2 HD" becomes "sportv 2".
     */
    private static String canonical(String text) {
        if (text == null) return "";
        return text.toLowerCase()
                .replaceAll("sport\\s*tv", "sportv")
                .replaceAll("\\[[^\\]]*\\]|\\([^\\)]*\\)", " ")
                .replaceAll("[^a-z0-9+]", " ")
                .replaceAll("\\b(uhd|fhd|fullhd|hd|sd|4k|h264|h265|hevc|avc|backup|bk|br|brasil|canal|live|ao|vivo)\\b", " ")
                .replaceAll("\\s+", " ")
                .trim();
    }

    public static AbstractList filter(Fragment fragment, AbstractList list, String query) {
        Activity activity = fragment.getActivity();
        if (activity == null) return list;
        if (!activity.getIntent().getBooleanExtra("gamelink_mode", false)) {
            return list;
        }
        if (list == null || list.isEmpty()) {
            notifyUnavailable(fragment);
            return new ArrayList();
        }

        String q = canonical(query);

        // Only the bare "sportv" query is filtered; a query such as "sportv 2" gets the full list
        // back.
        if (!"sportv".equals(q)) return list;

        ArrayList exact = new ArrayList();
        List fourK = new ArrayList();

        for (Object obj : list) {
            if (obj instanceof EPGChannel) {
                EPGChannel c = (EPGChannel) obj;
                String n = c.getName();
                // A null name canonicalizes to an empty string, so it never matches, and
                // toLowerCase below is never reached with null.
                if (q.equals(canonical(n))) {
                    // The word filter strips "4k", so "SporTV 4K" also canonicalizes to "sportv";
                    // the raw name is checked to put such channels after the plain matches.
                    if (n.toLowerCase().contains("4k")) {
                        fourK.add(obj);
                    } else {
                        exact.add(obj);
                    }
                }
            }
        }

        exact.addAll(fourK);

        if (!exact.isEmpty()) return exact;

        // Fallback: with no bare Sportv channel, channels whose canonical name is "sportv 1" are
        // accepted; exact is still empty at this point.
        for (Object obj : list) {
            if (obj instanceof EPGChannel && "sportv 1".equals(canonical(((EPGChannel) obj).getName()))) {
                exact.add(obj);
            }
        }

        if (!exact.isEmpty()) return exact;

        notifyUnavailable(fragment);
        return new ArrayList();
    }

    /**
     * requireContext throws if the fragment is not attached, so this must run while the fragment
     * is attached.
     */
    private static void notifyUnavailable(Fragment fragment) {
        Toast.makeText(
                fragment.requireContext(),
                "Servidor não tem canal disponível para este jogo.",
                Toast.LENGTH_LONG).show();
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
