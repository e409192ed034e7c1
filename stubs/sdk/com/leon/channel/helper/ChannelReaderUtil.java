// Stand-in for the channel reader (com.leon.channel.helper.ChannelReaderUtil), which reads the
// app-store channel written into the installed APK's signing block. Here the channel that a vendor
// build would have packaged is a setting: the system property "channel" (the start passes
// -Dchannel=huawei, xiaomi, lenovo ...). Without it the reader answers null, as it does for an APK
// with no channel.
package com.leon.channel.helper;

import android.content.Context;

public final class ChannelReaderUtil {

    /** The system property that holds the packaged channel. */
    public static final String CHANNEL_PROPERTY = "channel";

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        String channel = System.getProperty(CHANNEL_PROPERTY, "").trim();
        return channel.isEmpty() ? null : channel;
    }
}
