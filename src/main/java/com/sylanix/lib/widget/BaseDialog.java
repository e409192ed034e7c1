package com.sylanix.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that inflates {@link #getLayoutId()}, hands the view to {@link #initView(View)} and sizes
 * its window to {@link #getLayoutWidth()} x {@link #getLayoutHeight()} (fractions of the screen; 0
 * or less keeps wrap_content) at the gravity {@link #getLayoutPosition()}, with the window
 * animation style {@link #getAnimations()} (0 for none).
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;
    protected View rootView;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract float getLayoutWidth();

    public abstract float getLayoutHeight();

    public abstract int getLayoutPosition();

    public abstract int getAnimations();

    public abstract void initView(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getLayoutWidth() > 0 ? (int) (dm.widthPixels * getLayoutWidth())
                    : WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = getLayoutHeight() > 0 ? (int) (dm.heightPixels * getLayoutHeight())
                    : WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = getLayoutPosition();
            window.setAttributes(lp);
            if (getAnimations() != 0) {
                window.setWindowAnimations(getAnimations());
            }
        }
        initView(rootView);
    }
}
