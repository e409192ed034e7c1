package com.sylanix.lib.widget.util;

import android.view.View;

public class UiUtil {

    /**
     * 设置View是否显示出来
     * @param view 要控制的View
     * @param isVisible true显示 false隐藏
     */
    public static void setVisible(View view, boolean isVisible) {
        // false uses GONE, so the view also gives up its space in the layout.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
