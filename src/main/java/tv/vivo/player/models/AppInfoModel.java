/*
 * Gson model of the panel's device_info reply, which DataProvider stores as JSON and parses back
 * into this class on each read. Gson fills an object made by the implicit no-argument constructor,
 * so a missing key leaves its field at its initial value. Being Serializable, the model can be put
 * in a Bundle or an Intent.
 */
package tv.vivo.player.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The panel's app info for this device: trial state, ids, playlists and contacts.
 */
public class AppInfoModel implements Serializable {

    @SerializedName("mac_address")
    private String macAddress;

    @SerializedName("device_key")
    private String device_key;

    /**
     * Boxed, and false when the key is absent; PlayListActivity opens activation when it is true.
     */
    @SerializedName("is_trial_ended")
    private Boolean is_trialEnded = false;

    /**
     * Zero when the key is absent.
     */
    @SerializedName("trial_days")
    private int trialDays;

    @SerializedName("is_google_pay")
    private Boolean is_google_pay = false;

    /**
     * Null when absent, in which case PlayListActivity.refresh shows the bundled logo.
     */
    @SerializedName("logo_url")
    private String logo_url;

    /**
     * Empty rather than null when the key is absent. Its order is the playlist list's order, and
     * ChannelFragment reads only the first entry.
     */
    @SerializedName("urls")
    private List<UrlModel> urlList = new ArrayList<>();

    /**
     * Each contact is null when its key is absent.
     */
    @SerializedName("whatsapp")
    private ContactInfoModel whatsappInfo;

    @SerializedName("viber")
    private ContactInfoModel viberInfo;

    @SerializedName("telegram")
    private ContactInfoModel telegramInfo;

    @SerializedName("email")
    private ContactInfoModel emailInfo;

    public String getMacAddress() {
        return macAddress;
    }

    public String getDevice_key() {
        return device_key;
    }

    public Boolean getIs_trialEnded() {
        return is_trialEnded;
    }

    public int getTrialDays() {
        return trialDays;
    }

    public Boolean getIs_google_pay() {
        return is_google_pay;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public List<UrlModel> getUrlList() {
        return urlList;
    }

    public ContactInfoModel getWhatsappInfo() {
        return whatsappInfo;
    }

    public ContactInfoModel getViberInfo() {
        return viberInfo;
    }

    public ContactInfoModel getTelegramInfo() {
        return telegramInfo;
    }

    public ContactInfoModel getEmailInfo() {
        return emailInfo;
    }

    /**
     * A playlist that the panel holds for this device.
     */
    public static class UrlModel implements Serializable {

        /**
         * Each field maps one key, and any absent key leaves its field null.
         */
        @SerializedName("playlist_id")
        private String listId;

        @SerializedName("playlist_name")
        private String name;

        @SerializedName("playlist_url")
        private String url;

        public String getListId() {
            return listId;
        }

        public String getName() {
            return name;
        }

        /**
         * ChannelFragment downloads this address as an M3U.
         */
        public String getUrl() {
            return url;
        }
    }

    /**
     * A support contact: the link a button opens and the id shown beside its QR code.
     */
    public static class ContactInfoModel implements Serializable {

        @SerializedName("contact_link")
        private String contact_link;

        @SerializedName("contact_id")
        private String contact_id;

        public String getContact_link() {
            return contact_link;
        }

        public String getContact_id() {
            return contact_id;
        }
    }
}
