/*
 * Shows a payment QR code for an order and polls the presenter for that order's state until it
 * reports payment. The order, pay type and request fields arrive as a sticky QrPayEvent during
 * EventBus registration, and initView then renders them. mRunnable calls getOrderState on the
 * presenter. onDataLoadSucc either finishes with result 10200 or re-posts the runnable. The
 * lifecycle callbacks and the failure path cancel or re-arm that loop, and exit ends it.
 */
package com.sylanix.payment.mvp.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdania.screenmatch.ScreenMatch;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.payment.R;
import com.sylanix.payment.di.DiHelper;
import com.sylanix.payment.mvp.order.bean.OrderParamBean;
import com.sylanix.payment.mvp.order.contract.PaymentMainContractV2;
import com.sylanix.payment.mvp.order.data.OrderInfo;
import com.sylanix.payment.mvp.order.data.OrderState;
import com.sylanix.payment.mvp.order.event.QrPayEvent;
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentQrActivity extends MvpActivity<PaymentMainPresenterV2> implements PaymentMainContractV2.View, ScreenMatch {

    private OrderInfo info;
    private String paymentType;
    private ImageView qrcodeIv, paymentTypeIv, backImgView;
    private TextView paymentTypeTv, paymentWarningTv;
    /**
     * Set when the order is paid or the activity is destroyed. The runnable, getOrderState and
     * onDataLoadSucc check it so that nothing more is scheduled or handled after that.
     */
    private volatile boolean exit;
    private final String WARNING_TIPS = "检测到当前设备未安装支付宝，请用装有支付宝的设备扫码支付。\n 扫码支付反馈可能会稍有延迟，如果购买之后未立即显示支付成功可重启应用即可正常使用！";
    /**
     * Bound to the main looper, so polls run on the UI thread. All scheduling goes through this
     * one handler, which lets removeCallbacks cancel any pending poll.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (exit) return;
            OrderParamBean bean = eventBean.getBean();
            mPresenter.getOrderState(bean.orderNumber, bean.payment_way, bean.goods_id, bean.goods_name, bean.goods_price, bean.goods_grade);
        }
    };
    private QrPayEvent eventBean;

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_payment_qr_pay;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Registration must come before initView. The sticky QrPayEvent is delivered to this
        // main-thread subscriber during register, which fills info and paymentType for initView to
        // read.
        EventBus.getDefault().register(this);
        qrcodeIv = $(R.id.payment_qr_img);
        paymentTypeIv = $(R.id.payment_type_iv);
        paymentTypeTv = $(R.id.payment_type_tv);
        paymentWarningTv = $(R.id.qr_warning_tv);
        backImgView = $(R.id.back_icon_iv);

        paymentWarningTv.setText(WARNING_TIPS);
        initView();
        setOnclickListener();

        // The first poll waits 5000 ms, and later polls use a 3000 ms gap.
        mHandler.postDelayed(mRunnable, 5000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onQrPayEvent(QrPayEvent eventBean) {
        this.eventBean = eventBean;
        info = eventBean.getOrderInfo();
        paymentType = eventBean.getPayType();
    }

    private void setOnclickListener() {
        backImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        // The QR image loads only when the event carried a non-empty qr_url; otherwise the image
        // view stays empty.
        if (info != null && info.pay != null && !TextUtils.isEmpty(info.pay.qr_url)) {
            Glide.with(this).load(buildQrImgUrl(info.pay.qr_url))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(qrcodeIv);
        }
        int imgResId = R.mipmap.payment_type_wechat;
        String tips = "请使用微信扫码支付";
        // Only pay type "2" selects the zhifubao icon and tips. Any other value, null included,
        // keeps the wechat defaults and swaps the app name in the warning text.
        if ("2".equals(paymentType)) {
            tips = "请使用支付宝扫码支付";
            imgResId = R.mipmap.payment_type_zhifubao;
        } else {
            paymentWarningTv.setText(WARNING_TIPS.replaceAll("支付宝", "微信"));
        }
        paymentTypeIv.setImageResource(imgResId);
        paymentTypeTv.setText(tips);
    }

    private String buildQrImgUrl(String qrUrl) {
        return "https://qrfiles.example/" + qrUrl;
    }

    private void getOrderState() {
        // Schedules nothing if the views were never bound or polling has ended.
        if (backImgView == null || exit) return;
        mHandler.postDelayed(mRunnable, 3000);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Pauses polling while the screen is hidden.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Resumes polling when the screen becomes visible again.
        mHandler.removeCallbacks(mRunnable);
        getOrderState();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        exit = true;
        super.onDestroy();
    }

    @Override
    public void onDataLoadSucc(int requestId, Object object) {
        if (object == null || exit) return;
        try {
            final OrderState state = (OrderState) object;
            // Status 2 stops polling and returns 10200 to the caller. Any other status removes the
            // pending poll before queuing the next one 3000 ms later, so polls do not pile up. A
            // non-OrderState object throws, and the exception is only logged.
            if (state.status == 2) {
                exit = true;
                mHandler.removeCallbacks(mRunnable);
                setResult(10200);
                finish();
            } else {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 3000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataLoadFailed(int requestId, ApiException e) {
        // A failed request stops polling and queues no retry, so polling resumes only through
        // onRestart.
        mHandler.removeCallbacks(mRunnable);
    }
}
