// Stand-in for the channel reader (com.leon.channel.helper.ChannelReaderUtil), which reads the
// app-store channel written into the installed APK's signing block. The stand-in has no channel
// packaged and answers null, as the reader does for an APK without one.
package com.leon.channel.helper;

import android.content.Context;

public final class ChannelReaderUtil {

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
