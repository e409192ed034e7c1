/*
 * Full-screen, non-cancellable consent dialog for uploading recordings, with agree, not-agree and
 * optional close controls that forward to a DialogUploadAudioOperation and log each tap as a
 * statistics event. The newer layout also plays a bundled audio clip and logs a display event on
 * construction; dismiss stops and releases that player.
 */
package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.R;
import com.sylanix.lib_common.utils.WindowKt;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;

import java.util.HashMap;
import java.util.Map;

public class UploadAudioDialog extends Dialog {


    private DialogUploadAudioOperation mDialogUploadAudioOperation;
    private boolean isAgreed = true;
    private PlayWorker mPlayWorker;

    public UploadAudioDialog(Context context) {
        // Uses the new layout by default.
        this(context, true);
    }

    public UploadAudioDialog(Context context, boolean showNewLayout) {
        super(context, R.style.dialogStyle);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowKt.displayFullScreen(getWindow());
        if (showNewLayout) {
            setContentView(R.layout.business_dialog_uplad_audio_new);
            // mPlayWorker is always null at this point, since this runs inside the constructor.
            if (null == mPlayWorker) {
                mPlayWorker = new PlayWorker();
                mPlayWorker.play(R.raw.business_upload_audio);
            }
            StatisticsHelper.getHelper().customEventTrack("bookStudyUploadPopup", "", null);
        } else {
            setContentView(R.layout.business_dialog_uplad_audio);
        }

        TextView contentTv = findViewById(R.id.tv_upload_audio_content);
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView agreeTv = findViewById(R.id.tv_agree);
        View notAgreeTv = findViewById(R.id.tv_not_agree);

        // These two handlers leave the dialog open; only the close view dismisses it here.
        // setDialogOperationListener must be called before they are tapped, because they call the
        // operation without a null check.
        notAgreeTv.setOnClickListener(v -> {
            mDialogUploadAudioOperation.notAgree();
            reportClick("不同意");
        });

        agreeTv.setOnClickListener(v -> {
            if (v.isEnabled()) {
                mDialogUploadAudioOperation.agree();
                reportClick("同意");
            }
        });
        View closeTv = findViewById(R.id.iv_dialog_top_close);
        // The close view is looked up optionally, so a layout without it simply gets no close
        // handler.
        if (closeTv != null) {
            closeTv.setOnClickListener(v -> {
                dismiss();
                if (mDialogUploadAudioOperation != null) {
                    mDialogUploadAudioOperation.close();
                }
                reportClick("关闭");
            });
        }
    }

    public void setDialogOperationListener(DialogUploadAudioOperation dialogUploadAudioOperation) {
        mDialogUploadAudioOperation = dialogUploadAudioOperation;
    }

    @Override
    public void dismiss() {
        // The player exists only for the new layout, so the null check covers dialogs built with
        // the old one.
        super.dismiss();
        if (null != mPlayWorker) {
            mPlayWorker.stop();
            mPlayWorker.release();
        }
    }

    public boolean isAgreed() {
        return isAgreed;
    }

    //---------------------------数据上报---------------------------
    private void reportClick(String buttonName) {
        // Sends one button_name entry per tap under a fixed event id.
        Map<String, String> params = new HashMap<>(1);
        params.put("button_name", buttonName);
        StatisticsHelper.getHelper().customEventTrack("bookStudyUploadPopupClick", "上传录音授权弹窗点击", params);
    }

    public interface DialogUploadAudioOperation {

        void agree();

        void notAgree();

        /**
         * Default no-op, so implementers need only agree and notAgree.
         */
        default void close() {

        }
    }
}
