/*
 * Shows a spinner on a dark rounded box with an optional white line of text under it. The view
 * tree is built once in the constructor, and the text view is kept in titleTv. Both setTitle
 * overloads end in the CharSequence one, which shows or hides that line.
 */
package com.sylanix.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylanix.lib.uikit.R;

/**
 * A small spinner with an optional line of text under it; {@link #setTitle} sets the text (an empty
 * text hides the line).
 */
public class LoadingDialog extends Dialog {

    private final TextView titleTv;

    public LoadingDialog(Context context) {
        super(context, R.style.CommonRemindDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundResource(R.drawable.lib_loading_dialog_bg);
        int pad = dp(context, 16);
        root.setPadding(pad, pad, pad, pad);
        // The 100dp minimums keep the box square-ish when it holds only the spinner.
        root.setMinimumWidth(dp(context, 100));
        root.setMinimumHeight(dp(context, 100));

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        root.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        titleTv = new TextView(context);
        titleTv.setTextColor(0xFFFFFFFF);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(context, 10);
        root.addView(titleTv, lp);

        setContentView(root);
        // Only an outside touch is turned off; the back key still cancels the dialog.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // With a dim of 0 the screen behind is not darkened; only the box shows.
            window.setDimAmount(0f);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
        // Null or empty text hides the line, so the box shrinks back to the spinner alone.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource text and passes it to the CharSequence overload, so the
        // show-or-hide rule holds here too.
        setTitle(getContext().getText(titleId));
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
