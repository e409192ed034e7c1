/*
 * Binds each PrivacySetData row to item_privacy_set and picks the row's look by its type. Type 3,
 * the recording-upload row, shows a switch and a note link, type 4 shows a switch only, and every
 * other type shows a status text. A switch change writes the new state back to the row's status
 * and to stored settings. The upload row's switch and note clicks are reported to the hosting
 * screen through ItemInnerViewClickListener.
 */
package com.sylanix.usercenter.mvp.privacyset.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.data.SPHelper;
import com.sylanix.usercenter.R;

public class PrivacySetDataAdapter extends CommonAdapter<PrivacySetData> {
    /**
     * Must be set before the upload row's switch or note is used, because those clicks call it
     * directly.
     */
    private ItemInnerViewClickListener mItemInnerViewClickListene;


    public PrivacySetDataAdapter(Context context) {
        // Starts with no data; the owner supplies rows later through setmDatas.
        super(context, R.layout.item_privacy_set, null);
    }

    @Override
    protected void convert(ViewHolder holder, final PrivacySetData privacySetData, int position) {
        //控制开关
        if (privacySetData.type==3) {
            holder.setVisible(R.id.tv_status_name, false);
            holder.setVisible(R.id.switch_upload_audio, true);
            holder.setVisible(R.id.tv_upload_audio_privacy_note, true);
            Switch mSwitch = (Switch) holder.getView(R.id.switch_upload_audio);
            // Removing the listener before setChecked keeps a recycled view's old listener from
            // firing for this row's bound state and writing another row's setting.
            mSwitch.setOnCheckedChangeListener(null);
            mSwitch.setChecked(privacySetData.status == 1);
            Log.i("TAG","onCheckedChanged前---按钮状态："+mSwitch.isChecked()+",上传状态："+DataManager.isUploadAudio());
            // Toggling writes the upload flag through DataManager and records it in
            // privacySetData.status, so a rebind shows the current state.
            mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                    privacySetData.status = isOpen ? 1 : 0;
                    if (isOpen) {
                        DataManager.setUploadAudio(true);
                        mItemInnerViewClickListene.onUploadOpenClick();
                    } else {
                        DataManager.setUploadAudio(false);
                        mItemInnerViewClickListene.onUploadCloseClick();
                    }
                    Log.i("TAG","onCheckedChanged后---按钮状态："+isOpen+",上传状态："+DataManager.isUploadAudio());
                }
            });
            holder.setOnClickListener(R.id.tv_upload_audio_privacy_note, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemInnerViewClickListene.onPrivacyNoteClick();
                }
            });
        } else if(privacySetData.type==4) {
            holder.setVisible(R.id.tv_status_name, false);
            holder.setVisible(R.id.switch_upload_audio, true);
            holder.setVisible(R.id.tv_upload_audio_privacy_note, false);
            Switch mSwitch = (Switch) holder.getView(R.id.switch_upload_audio);
            mSwitch.setOnCheckedChangeListener(null);
            mSwitch.setChecked(privacySetData.status == 1);
            mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                    privacySetData.status = isOpen ? 1 : 0;
                    if (isOpen) {
                        SPHelper.put(mContext,"TYPE_PUSH_PRIVACY",true);
                    } else {
                        SPHelper.put(mContext,"TYPE_PUSH_PRIVACY",false);
                    }
                }
            });
        } else {
            // Permission rows show only the status text; taps on them are handled by the
            // activity's item click listener.
            holder.setVisible(R.id.switch_upload_audio, false);
            holder.setVisible(R.id.tv_upload_audio_privacy_note, false);
            holder.setVisible(R.id.tv_status_name, true);
        }
        if (!TextUtils.isEmpty(privacySetData.name)) {
            holder.setText(R.id.tv_privacy_name, privacySetData.name);
        }
        // 0-关闭
        // 1-开启
        if (privacySetData.status == 1) {
            holder.setText(R.id.tv_status_name, mContext.getString(R.string.privacy_set_note_open));
        } else if (privacySetData.status == 0) {
            holder.setText(R.id.tv_status_name, mContext.getString(R.string.privacy_set_note_close));
        }else{
            holder.setText(R.id.tv_status_name, "");
        }
        //分割线
        if(privacySetData.divideLine){
            // Shown only for rows with divideLine set; the activity clears it on the last row.
            holder.setVisible(R.id.iv_bottom_line,true);
        }else{
            holder.setVisible(R.id.iv_bottom_line,false);
        }
        if(privacySetData.divideLine){
            holder.setVisible(R.id.iv_bottom_line,true);
        }else{
            holder.setVisible(R.id.iv_bottom_line,false);
        }

    }

    /**
     * Implemented by PrivacySetActivity to react to the upload row's note link and to its switch
     * being turned on or off.
     */
    public interface ItemInnerViewClickListener {
        void onPrivacyNoteClick();

        void onUploadOpenClick();

        void onUploadCloseClick();
    }

    public void setItemInnerViewClickListener(ItemInnerViewClickListener itemInnerViewClickListener) {
        this.mItemInnerViewClickListene = itemInnerViewClickListener;
    }
}
