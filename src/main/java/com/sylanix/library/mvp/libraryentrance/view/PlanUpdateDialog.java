/*
 * Shows a dialog with a title, a message and two buttons, reachable only through the static show
 * method because the constructor is private. show fills the views and stores two optional click
 * listeners; either button runs its listener, if one was given, and then dismisses the dialog.
 */
package com.sylanix.library.mvp.libraryentrance.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylanix.lib.uikit.R;

public class PlanUpdateDialog extends Dialog {
    /**
     * Does nothing without a context, and text must not be null. Each literal backslash followed
     * by n in text becomes a real line break. The back key cancels the dialog, but a touch outside
     * it does not.
     */
    public static void show(Context context, String title, String text, View.OnClickListener sureListener, View.OnClickListener closeListener) {
        if (context == null) {
            return;
        }
        PlanUpdateDialog dialog = new PlanUpdateDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent(text.replace("\\n","\n"));
        dialog.setTitle(title);
        dialog.setSureListener(sureListener);
        dialog.setCLoseListener(closeListener);
        dialog.show();
    }

    private TextView mTvTitle;
    private TextView mTvContent;
    private View.OnClickListener mSureListener;
    private View.OnClickListener mCloseListener;


    /**
     * The layout is set before initView because initView looks its views up in it; the style comes
     * from the uikit module, the layout and ids from this library.
     */
    private PlanUpdateDialog(Context context) {
        super(context, R.style.dialogStyle);
        setContentView(com.sylanix.library.R.layout.dialog_plan_update);
        initView();
    }

    private void initView() {
        mTvTitle = (TextView) findViewById(com.sylanix.library.R.id.tv_title);
        mTvContent = (TextView) findViewById(com.sylanix.library.R.id.tv_content);
        findViewById(com.sylanix.library.R.id.btn_sure).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSureListener != null) {
                    mSureListener.onClick(v);
                }
                dismiss();
            }
        });
        findViewById(com.sylanix.library.R.id.iv_dialog_top_cloesed).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseListener != null) {
                    mCloseListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    private void setContent(String content) {
        mTvContent.setText(content);
    }

    /**
     * Taking a String, this overload wins over Dialog.setTitle(CharSequence) for String arguments
     * and fills the layout's title view, not the window title.
     */
    private void setTitle(String title) {
        mTvTitle.setText(title);
    }

    private void setSureListener(View.OnClickListener mSureListener) {
        this.mSureListener = mSureListener;
    }

    private void setCLoseListener(View.OnClickListener mCloseListener) {
        this.mCloseListener = mCloseListener;
    }
}
