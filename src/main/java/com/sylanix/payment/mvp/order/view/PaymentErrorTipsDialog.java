/*
 * Shows a two-button warning dialog in one of two variants, chosen by an int passed as the first
 * creation argument. TYPE_PAY_FAIL selects the payment-failure texts; any other value selects the
 * leave-page texts with smaller fonts. The layout file depends on whether the channel is treated
 * as landscape. Width is 400 dp capped at the screen and height fills it. Exit only closes, while
 * left and right close and then notify the callback.
 */
package com.sylanix.payment.mvp.order.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sylanix.businesslib.arouter.PaymentHomeInterceptor;
import com.sylanix.businesslib.dialog.AbsDialog;
import com.sylanix.lib.uikit.R;
import com.sylanix.lib_common.utils.sys.DensityUtils;

public class PaymentErrorTipsDialog extends AbsDialog {

	private ClickCallBack cbk;
	public  static final int TYPE_PAY_FAIL=0;
	public static final int TYPE_EXIT = 1;

	/**
	 * Set from args[0] in createDialog and read by getData, so it is assigned before getData runs.
	 */
	private int waringType = 0;

	public PaymentErrorTipsDialog setCallBackLis(ClickCallBack callBack) {
		this.cbk = callBack;
		return this;
	}
	
	@Override
	protected Dialog createDialog(Context context, Object... args) {

		final Dialog dialog = new Dialog(context, R.style.dialogStyle);
		dialog.setCanceledOnTouchOutside(false);

		if(PaymentHomeInterceptor.checkIsLandscapeByChanelName()) {
			dialog.setContentView(com.sylanix.payment.R.layout.payment_pay_errors_dialog);
		}else{
			dialog.setContentView(com.sylanix.payment.R.layout.payment_pay_errors_dialog_p);
		}
		
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
		DisplayMetrics dm = new DisplayMetrics();
		int realWidth = DensityUtils.dp2px(context, 400);
		if (wm != null) {
			wm.getDefaultDisplay().getMetrics(dm);
			if (realWidth > dm.widthPixels) {
				realWidth = dm.widthPixels;
			}
		}
		if (params != null) {
			params.height = -1;
			params.width = realWidth;
		}

		// args[0] must be an Integer; a missing argument or another type throws here.
		waringType = (int)args[0];
		TextView txt1 = dialog.findViewById(com.sylanix.payment.R.id.warning_tv_1);
		TextView txt2 = dialog.findViewById(com.sylanix.payment.R.id.warning_tv2);
		AppCompatTextView leftBtn = dialog.findViewById(com.sylanix.payment.R.id.button_left);
		AppCompatTextView rightBtn = dialog.findViewById(com.sylanix.payment.R.id.button_right);
		dialog.findViewById(com.sylanix.payment.R.id.exit_btn).setOnClickListener(v -> dismiss());
		DataBean data = getData();
		txt1.setText(data.title);
		if (TYPE_EXIT == waringType) {
			// setTextSize with a plain float uses sp, so the exit texts are 16 sp and 14 sp; the
			// payment-failure texts keep the layout's sizes.
			txt1.setTextSize(16);
		}
		txt2.setText(data.subtitle);
		if (TYPE_EXIT == waringType) {
			txt2.setTextSize(14);
		}
		leftBtn.setText(data.leftBtnStr);
		rightBtn.setText(data.rightBtnStr);
		leftBtn.setOnClickListener(v -> {
			// Without a callback the button neither closes the dialog nor does anything else.
			if (cbk != null) {
				dismiss();
				cbk.onLeftClick();
			}
		});
		rightBtn.setOnClickListener(v -> {
			if (cbk != null) {
				dismiss();
				cbk.onRightClick();
			}
		});

		return dialog;
	}


	/**
	 * Only TYPE_PAY_FAIL gets the failure texts; TYPE_EXIT and any unknown value get the exit
	 * texts.
	 */
	private DataBean getData(){
		if(waringType==TYPE_PAY_FAIL){
			return new DataBean("支付失败","遇到问题请联系客服","咨询老师","继续支付");
		}else{
			return new DataBean("放弃正版独家RAZ绘本VIP福利","开通VIP畅读海量RAZ独家授权的经典绘本和200万美国小学生同步学习正宗美式英语","不想学习","继续浏览");
		}
	}

	public interface ClickCallBack {
		
		void onLeftClick();
		
		void onRightClick();

	}

	/**
	 * Title, subtitle and the two button labels for one variant.
	 */
	private static class DataBean{
		public DataBean(String title, String subtitle, String leftBtnStr, String rightBtnStr) {
			this.title = title;
			this.subtitle = subtitle;
			this.leftBtnStr = leftBtnStr;
			this.rightBtnStr = rightBtnStr;
		}

		String title;
		String subtitle;
		String leftBtnStr;
		String rightBtnStr;
	}
}
