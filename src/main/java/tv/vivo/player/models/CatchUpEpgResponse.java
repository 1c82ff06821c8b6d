/*
 * Holds the catch-up EPG listings and can pick out up to the next four that have not yet ended.
 */
package tv.vivo.player.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CatchUpEpgResponse implements Serializable {

    List<CatchUpEpg> epg_listings = new ArrayList<>();

    public List<CatchUpEpg> getEpg_listings() {
        return epg_listings;
    }

    /**
     * Walks the listings in their stored order without sorting, keeps the entries whose local end
     * timestamp is after now, and stops at four. Null or empty listings give an empty list.
     */
    public List<CatchUpEpg> getNext4Programs() {
        ArrayList<CatchUpEpg> catchUpEpgList = new ArrayList<>();
        if (epg_listings == null || epg_listings.isEmpty()) {
            return catchUpEpgList;
        }
        for (int i = 0; i < epg_listings.size(); i++) {
            // The clock is read for each entry, so "now" can move forward during the loop.
            long timeNow = System.currentTimeMillis();
            CatchUpEpg catchUpEpg = epg_listings.get(i);
            if (catchUpEpg.getEndLocalTimeStamp() > timeNow) {
                catchUpEpgList.add(catchUpEpg);
            }
            if (catchUpEpgList.size() == 4) {
                return catchUpEpgList;
            }
        }
        return catchUpEpgList;
    }

    public void setEpg_listings(List<CatchUpEpg> epg_listings) {
        this.epg_listings = epg_listings;
    }

    @Override
    public String toString() {
        return "CatchUpEpgResponse{" +
                "epg_listings=" + epg_listings +
                '}';
    }


}
