package com.sylanix.businesslib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sylanix.businesslib.R;
import com.sylanix.businesslib.wechat.bean.WeChatShareBean;

/**
 * Share sheet: WeChat friend or Moments. The chosen scene (211201 friend, 211202 Moments) is
 * written into the share bean, which goes to the socialize page; the listener hears which one was
 * picked. With a null bean only the listener runs, so the caller can build the content itself
 * (for example a poster) and call setShareBean later. A request code other than -101 asks the
 * socialize page for a result, which needs an Activity context.
 */
public class ShareDialog extends Dialog {

    public static final int SCENE_WECHAT = 211201;
    public static final int SCENE_CIRCLE = 211202;
    private static final int NO_REQUEST = -101;

    public interface OnShareTypeListener {
        void onShareWechat();

        void onShareCircle();

        void onShareClose();
    }

    private final Context mContext;
    private final int mRequestCode;
    private WeChatShareBean mShareBean;
    private OnShareTypeListener mListener;

    public ShareDialog(Context context, WeChatShareBean shareBean) {
        this(context, shareBean, NO_REQUEST);
    }

    public ShareDialog(Context context, WeChatShareBean shareBean, int requestCode) {
        super(context, R.style.CommonRemindDialog);
        this.mContext = context;
        this.mShareBean = shareBean;
        this.mRequestCode = requestCode;
        setContentView(R.layout.layout_dialog_share_new);
        findViewById(R.id.iv_share_close).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onShareClose();
            }
        });
        findViewById(R.id.btn_share_wechat_friend).setOnClickListener(v -> {
            share(SCENE_WECHAT);
            if (mListener != null) {
                mListener.onShareWechat();
            }
        });
        findViewById(R.id.btn_share_wechat_circle).setOnClickListener(v -> {
            share(SCENE_CIRCLE);
            if (mListener != null) {
                mListener.onShareCircle();
            }
        });
    }

    public ShareDialog setShareTypeListener(OnShareTypeListener listener) {
        this.mListener = listener;
        return this;
    }

    public ShareDialog setShareBean(WeChatShareBean shareBean) {
        this.mShareBean = shareBean;
        return this;
    }

    private void share(int scene) {
        dismiss();
        if (mShareBean == null) {
            return;
        }
        mShareBean.scene = scene;
        Postcard postcard = ARouter.getInstance().build("/socialize/main")
                .withInt("SOCIALIZE_TYPE_KEY", -3205)
                .withParcelable("WECHAT_KEY_CONTENT", mShareBean);
        if (mRequestCode != NO_REQUEST && mContext instanceof Activity) {
            postcard.navigation((Activity) mContext, mRequestCode);
        } else {
            postcard.navigation(mContext);
        }
    }
}
