/*
 * Builds a modal dialog with a scrollable text view and one button at tv_know_note that dismisses
 * it.
 */
package com.sylanix.usercenter.mvp.privacyset.view;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.sylanix.businesslib.R;

public class UploadPrivacyNoteDialog extends Dialog {
    public UploadPrivacyNoteDialog(Context context) {
        super(context,R.style.dialogStyle);
        // Back presses and outside touches do not close it, so that button is the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(com.sylanix.usercenter.R.layout.dialog_uplad_privacy_note);
        TextView mUploadPrivacyContent = (TextView) findViewById(com.sylanix.usercenter.R.id.tv_upload_content);
        // Makes tv_upload_content scroll when its text overflows the view.
        mUploadPrivacyContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        findViewById(com.sylanix.usercenter.R.id.tv_know_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
