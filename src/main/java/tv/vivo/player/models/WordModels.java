/*
 * Fixed English text for the screens, kept in fields with no setters, so every instance holds the
 * same words. DataProvider hands out a new instance each time one is asked for.
 */
package tv.vivo.player.models;

import java.io.Serializable;

/**
 * The words the screens show.
 */
public class WordModels implements Serializable {
    private String trial_ended = "Your trial has ended";
    /**
     * Ends with a space so that a count can follow directly.
     */
    private String sub_remaining = "Remaining: ";
    private String days = "days";
    private String to_add_manage = "To add and manage your playlists, visit our website with the MAC address and device key below.";
    private String mac_address = "MAC address:";
    private String device_key = "Device key:";
    private String open_website = "Open website";
    private String reload_portal = "Reload";
    private String exit = "Exit";
    /**
     * Named continue_word because continue is a Java keyword; getContinue reads it.
     */
    private String continue_word = "Continue";
    private String scan_code = "Scan the code to open the website";
    private String str_edit_playlist = "Edit playlist";
    private String add_playlist = "Add playlist";
    private String save = "Save";

    public String getTrial_ended() {
        return trial_ended;
    }

    public String getSub_remaining() {
        return sub_remaining;
    }

    public String getDays() {
        return days;
    }

    public String getTo_add_manage() {
        return to_add_manage;
    }

    public String getMac_address() {
        return mac_address;
    }

    public String getDevice_key() {
        return device_key;
    }

    public String getOpen_website() {
        return open_website;
    }

    public String getReload_portal() {
        return reload_portal;
    }

    public String getExit() {
        return exit;
    }

    public String getContinue() {
        return continue_word;
    }

    public String getScan_code() {
        return scan_code;
    }

    public String getStr_edit_playlist() {
        return str_edit_playlist;
    }

    public String getAdd_playlist() {
        return add_playlist;
    }

    public String getSave() {
        return save;
    }
}
