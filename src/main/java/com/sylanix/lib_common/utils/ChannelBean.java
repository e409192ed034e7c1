/*
 * Immutable channel record with an English name, a Chinese name and an ID, created only through
 * buildChannel.
 */
package com.sylanix.lib_common.utils;

public class ChannelBean {
    private String channelNameEn;
    private String channelNameCn;
    private String channelID;

    private ChannelBean(String channelNameEn, String channelNameCn, String channelID) {
        this.channelNameEn = channelNameEn;
        this.channelNameCn = channelNameCn;
        this.channelID = channelID;
    }

    public String getChannelNameEn() {
        return this.channelNameEn;
    }

    public String getChannelNameCn() {
        return this.channelNameCn;
    }

    public String getChannelID() {
        return this.channelID;
    }

    /**
     * Takes the Chinese name first, while the constructor takes the English name first, so the
     * arguments are swapped here to land in the matching fields.
     */
    public static ChannelBean buildChannel(String channelNameCn, String channelNameEn, String channelID) {
        return new ChannelBean(channelNameEn, channelNameCn, channelID);
    }

}
