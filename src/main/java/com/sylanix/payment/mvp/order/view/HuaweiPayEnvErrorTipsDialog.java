/*
 * Builds a dialog offering two other payment routes, which a touch outside does not close. Its
 * width is 400 dp capped at the screen width, and it fills the height. The exit button only closes
 * it. The left and right buttons close it and call toAlipayPay or toWechatPay on the callback
 * given to setCallBackLis.
 */
package com.sylanix.payment.mvp.order.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.sylanix.businesslib.dialog.AbsDialog;
import com.sylanix.lib.uikit.R;
import com.sylanix.lib_common.utils.sys.DensityUtils;

public class HuaweiPayEnvErrorTipsDialog extends AbsDialog {
	
	private ClickCallBack cbk;
	
	/**
	 * Returns this so the call can be chained.
	 */
	public HuaweiPayEnvErrorTipsDialog setCallBackLis(ClickCallBack callBack) {
		this.cbk = callBack;
		return this;
	}
	
	@Override
	protected Dialog createDialog(Context context, Object... args) {
		
		final Dialog dialog = new Dialog(context, R.style.dialogStyle);
		dialog.setCanceledOnTouchOutside(false);
		
		dialog.setContentView(com.sylanix.payment.R.layout.payment_huawei_env_errors_dialog);
		
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
		DisplayMetrics dm = new DisplayMetrics();
		int realWidth = DensityUtils.dp2px(context, 400);
		if (wm != null) {
			wm.getDefaultDisplay().getMetrics(dm);
			// Caps the 400 dp width on screens narrower than that.
			if (realWidth > dm.widthPixels) {
				realWidth = dm.widthPixels;
			}
		}
		if (params != null) {
			// -1 is MATCH_PARENT, so the window takes the full height.
			params.height = -1;
			params.width = realWidth;
		}
		
		AppCompatTextView leftBtn = dialog.findViewById(com.sylanix.payment.R.id.button_left);
		AppCompatTextView rightBtn = dialog.findViewById(com.sylanix.payment.R.id.button_right);
		dialog.findViewById(com.sylanix.payment.R.id.exit_btn).setOnClickListener(v -> dismiss());
		leftBtn.setOnClickListener(v -> {
			// With no callback set, the button does nothing and the dialog stays open.
			if (cbk != null) {
				dismiss();
				cbk.toAlipayPay();
			}
		});
		rightBtn.setOnClickListener(v -> {
			if (cbk != null) {
				dismiss();
				cbk.toWechatPay();
			}
		});
		
		return dialog;
	}
	
	public interface ClickCallBack {
		
		void toAlipayPay();
		
		void toWechatPay();
	}
}
