/*
 * Holds one channel's name, fixed at construction; ChannelFragment creates these from M3U lines.
 */
package tv.vivo.player.models;

import java.io.Serializable;

/**
 * A live channel of a playlist.
 */
public class EPGChannel implements Serializable {
    private final String name;

    public EPGChannel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
