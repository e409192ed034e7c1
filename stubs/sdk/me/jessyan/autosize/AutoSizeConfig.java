// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeConfig): holds the adaptation settings
// (design size, screen size, font-scale rule) and the system density read at start.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.utils.ScreenUtils;

public final class AutoSizeConfig {

    private static volatile AutoSizeConfig instance;

    private final float initDensity;
    private final int initDensityDpi;
    private final float initScaledDensity;
    private final float initXdpi;
    private final int initScreenWidthDp;
    private final int initScreenHeightDp;

    /**
     * Both design sizes start at 0, not read from the manifest meta-data as AutoSize does. Until a
     * setter gives a size, autoConvertDensityOfGlobal passes 0 and autoConvertDensity returns
     * early, so nothing is adapted.
     */
    private int designWidthInDp;
    private int designHeightInDp;
    private int screenWidth;
    private int screenHeight;
    private boolean baseOnWidth = true;
    private boolean excludeFontScale;
    private boolean useDeviceSize = true;
    private boolean vertical = true;

    public static AutoSizeConfig getInstance() {
        if (instance == null) {
            synchronized (AutoSizeConfig.class) {
                if (instance == null) {
                    instance = new AutoSizeConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the system metrics lazily on the first getInstance(). Unlike AutoSize, there is no
     * init(Application) step.
     */
    private AutoSizeConfig() {
        Resources system = Resources.getSystem();
        DisplayMetrics dm = system.getDisplayMetrics();
        initDensity = dm.density;
        initDensityDpi = dm.densityDpi;
        initScaledDensity = dm.scaledDensity;
        initXdpi = dm.xdpi;
        initScreenWidthDp = system.getConfiguration().screenWidthDp;
        initScreenHeightDp = system.getConfiguration().screenHeightDp;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        if (screenWidth > 0) {
            this.screenWidth = screenWidth;
        }
        return this;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        if (screenHeight > 0) {
            this.screenHeight = screenHeight;
        }
        return this;
    }

    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        this.useDeviceSize = useDeviceSize;
        return this;
    }

    public AutoSizeConfig setVertical(boolean vertical) {
        this.vertical = vertical;
        return this;
    }

    public boolean isBaseOnWidth() { return baseOnWidth; }

    public int getDesignWidthInDp() { return designWidthInDp; }

    public int getDesignHeightInDp() { return designHeightInDp; }

    public boolean isExcludeFontScale() { return excludeFontScale; }

    public boolean isUseDeviceSize() { return useDeviceSize; }

    public boolean isVertical() { return vertical; }

    public int getScreenWidth() { return screenWidth; }

    /** Without useDeviceSize the status bar is taken off the height, as AutoSize does. */
    public int getScreenHeight() {
        return useDeviceSize ? screenHeight : screenHeight - ScreenUtils.getStatusBarHeight();
    }

    public float getInitDensity() { return initDensity; }

    public int getInitDensityDpi() { return initDensityDpi; }

    public float getInitScaledDensity() { return initScaledDensity; }

    public float getInitXdpi() { return initXdpi; }

    public int getInitScreenWidthDp() { return initScreenWidthDp; }

    public int getInitScreenHeightDp() { return initScreenHeightDp; }
}
