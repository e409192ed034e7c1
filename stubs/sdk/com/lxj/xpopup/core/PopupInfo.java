// Stand-in for XPopup (com.lxj.xpopup.core.PopupInfo): the options set through XPopup.Builder.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public boolean hasBlurBg = false;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public int shadowBgColor = 0;
    public PopupAnimation popupAnimation = null;
    public View atView = null;
    public boolean isCenterHorizontal = false;
    public boolean isDestroyOnDismiss = false;
    public boolean isTouchThrough = false;
    public boolean isViewMode = false;
    public boolean positionByWindowCenter = false;
    public XPopupCallback xPopupCallback = null;
}
