/*
 * Update prompt built on BaseDialogNew with its own layout: a close icon, a commit image button
 * that can be swapped for a progress bar, and a scrollable text area. Both constructors inflate
 * and bind the views, setData fills them from an UpdateInfoBean, and clicks are routed through
 * onClick to the registered listener, which receives this dialog and decides whether to dismiss
 * it.
 */
package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylanix.businesslib.R;
import com.sylanix.businesslib.data.ConfigResponse;
import com.sylanix.lib.widget.dialog.BaseDialogNew;

public class UpdateDialogNew extends BaseDialogNew implements View.OnClickListener {


    private ImageView closeIv,commitIv;
    private TextView contentTv;
    private ProgressBar progressBar;
    private ConfigResponse.UpdateInfoBean updateInfoBean;

    public UpdateDialogNew(Context context) {
        super(context);
        initView();
    }

    public UpdateDialogNew(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView(){
        // Must run before any findViewById, which looks the views up in this layout.
        setContentView(R.layout.dialog_update_abc);
        closeIv=findViewById(R.id.dialog_update_cloesed_iv);
        commitIv=findViewById(R.id.dialog_update_button_iv);
        progressBar=findViewById(R.id.dialog_update_progressbar);
        progressBar.setVisibility(View.GONE);
        contentTv=findViewById(R.id.dialog_update_txt_tv);
        // Lets long update notes scroll inside the TextView.
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        closeIv.setOnClickListener(this);
        commitIv.setOnClickListener(this);
    }

    private UpdateDialogNewListener listener;

    public void setUpdateDialogNewListener(UpdateDialogNewListener listener){
        this.listener=listener;
    }

    public void setData(ConfigResponse.UpdateInfoBean updateInfo){
        // A null bean is ignored, leaving the earlier data and the stored bean unchanged.
        if (updateInfo == null){
            return;
        }
        this.updateInfoBean=updateInfo;
        if (closeIv != null){
            // updateType 2 hides the close icon; any other value shows it.
            closeIv.setVisibility(updateInfo.updateType == 2?View.GONE:View.VISIBLE);
        }
        // An empty tip keeps whatever text the view already shows.
        if (contentTv != null && !TextUtils.isEmpty(updateInfo.updateTip)){
            contentTv.setText(updateInfo.updateTip);
        }
    }

    /**
     * Replaces the commit button with the progress bar; hideProgressBar reverses the swap.
     */
    public void showProgressBar(){
        if (commitIv != null){
            commitIv.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar(){
        if (commitIv != null){
            commitIv.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setContent(String conent){
        if (contentTv != null){
            contentTv.setText(conent);
        }
    }

    /**
     * Takes a drawable resource id and sets it as the button background, not as text.
     */
    public void changeBtnText(int id){
        if (commitIv != null ){
            commitIv.setBackgroundResource(id);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.dialog_update_cloesed_iv){
            if (listener != null){
                listener.onCloseClick(this);
            }
        }else if (v.getId()==R.id.dialog_update_button_iv){
            if (listener != null){
                // updateInfoBean stays null until setData has been called with a non-null bean.
                listener.onCommitClick(this,updateInfoBean);
            }
        }
    }

    public interface UpdateDialogNewListener{
        void onCloseClick(Dialog dialog);
        void onCommitClick(Dialog dialog,ConfigResponse.UpdateInfoBean updateInfoBean);

    }
}
