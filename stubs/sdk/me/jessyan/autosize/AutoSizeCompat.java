// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeCompat): rewrites the density of a
// Resources object so that the screen side measures the given number of dp.
package me.jessyan.autosize;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /** Adapts with the design size from AutoSizeConfig. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.isBaseOnWidth()) {
            autoConvertDensity(resources, config.getDesignWidthInDp(), true);
        } else {
            autoConvertDensity(resources, config.getDesignHeightInDp(), false);
        }
    }

    /**
     * Sets density so that the screen width (isBaseOnWidth) or height equals sizeInDp dp, e.g.
     * a 1920 px wide screen and 640 dp give density 3.0. scaledDensity follows the system font
     * scale unless the config excludes it.
     */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        if (resources == null || sizeInDp <= 0) {
            return;
        }
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        int screenWidth = config.getScreenWidth();
        int screenHeight = config.getScreenHeight();
        float screenSize = isBaseOnWidth ? screenWidth : screenHeight;
        float targetDensity = screenSize / sizeInDp;
        float fontScale = config.isExcludeFontScale()
                ? 1f : currentFontScale(config);
        float targetScaledDensity = targetDensity * fontScale;
        int targetDensityDpi = (int) (targetDensity * 160);

        DisplayMetrics dm = resources.getDisplayMetrics();
        dm.density = targetDensity;
        dm.densityDpi = targetDensityDpi;
        dm.scaledDensity = targetScaledDensity;

        Configuration configuration = resources.getConfiguration();
        configuration.screenWidthDp = (int) (screenWidth / targetDensity);
        configuration.screenHeightDp = (int) (screenHeight / targetDensity);
    }

    /** Puts back the system density read at start. */
    public static void cancelAdapt(Resources resources) {
        if (resources == null) {
            return;
        }
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics dm = resources.getDisplayMetrics();
        dm.density = config.getInitDensity();
        dm.densityDpi = config.getInitDensityDpi();
        dm.scaledDensity = config.getInitScaledDensity();
        Configuration configuration = resources.getConfiguration();
        configuration.screenWidthDp = config.getInitScreenWidthDp();
        configuration.screenHeightDp = config.getInitScreenHeightDp();
    }

    private static float currentFontScale(AutoSizeConfig config) {
        float scale = Resources.getSystem().getConfiguration().fontScale;
        if (scale <= 0) {
            scale = config.getInitScaledDensity() / config.getInitDensity();
        }
        return scale;
    }
}
