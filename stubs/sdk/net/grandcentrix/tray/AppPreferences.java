// Stand-in for Tray's AppPreferences (net.grandcentrix.tray.AppPreferences): the app-wide Tray
// module, named after the package.
package net.grandcentrix.tray;

import android.content.Context;

public class AppPreferences extends TrayPreferences {

    public AppPreferences(Context context) {
        super(context, context.getPackageName(), 1);
    }
}
