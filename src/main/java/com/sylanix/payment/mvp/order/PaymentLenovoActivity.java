/*
 * Payment page that loads a Lenovo pay URL into a WebView and then polls the order state until the
 * order reports as paid. The order data and query parameters come from a sticky LenovoPayEvent.
 * The exit flag is shared by the polling loop and the result handler, and it stops both once the
 * screen is destroyed or payment succeeds. On success the screen finishes with result code 10200.
 */
package com.sylanix.payment.mvp.order;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evdania.screenmatch.ScreenMatch;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.payment.R;
import com.sylanix.payment.di.DiHelper;
import com.sylanix.payment.mvp.order.bean.OrderParamBean;
import com.sylanix.payment.mvp.order.contract.PaymentMainContractV2;
import com.sylanix.payment.mvp.order.data.LenovoOrderState;
import com.sylanix.payment.mvp.order.data.OrderInfo;
import com.sylanix.payment.mvp.order.event.LenovoPayEvent;
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentLenovoActivity extends MvpActivity<PaymentMainPresenterV2> implements PaymentMainContractV2.View
        ,
        ScreenMatch {
    private ImageView backImgView;

    /**
     * Set by onDestroy or by a paid result. Once true, no further polls are scheduled and no
     * further responses are handled.
     */
    private boolean exit;
    private WebView paymentWebView;
    private OrderInfo info;
    private String paymentType;
    private LenovoPayEvent eventBean;

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule())
                .inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_payment_lenovo_pay;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Registering first makes EventBus deliver the sticky event right away on the main thread,
        // so info and eventBean are already set when initView reads them.
        EventBus.getDefault().register(this);
        backImgView = $(R.id.back_icon_iv);
        initView();
        setOnclickListener();

        // The first query runs 3 seconds after this 5-second delay, about 8 seconds after start,
        // and then every 3 seconds.
        backImgView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getOrderState();
            }
        },5000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onQrPayEvent(LenovoPayEvent eventBean) {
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
        paymentWebView = $(R.id.web_pay_view);
        paymentWebView.getSettings().setJavaScriptEnabled(true);
        paymentWebView.resumeTimers();
        // The WebView loads only when the order carries lenovo_pay. Otherwise the page stays blank
        // while polling still runs.
        if (info.lenovo_pay!=null){
            paymentWebView.loadUrl(info.lenovo_pay.pay_url);
        }


    }

    private void getOrderState() {
        if (backImgView != null && !exit) {
            backImgView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    OrderParamBean orderParamBean = eventBean.getBean();
                    mPresenter.getLenovoOrderState(orderParamBean.orderNumber, orderParamBean.payment_way, orderParamBean.goods_id, orderParamBean.goods_name, orderParamBean.goods_price, orderParamBean.goods_grade);
                    // The loop re-arms itself after each query without waiting for the response.
                    // Failed queries are ignored by onDataLoadFailed, so polling simply continues.
                    getOrderState();
                }
            }, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        exit = true;
        super.onDestroy();

    }

    @Override
    public void onDataLoadSucc(int action, Object bean) {
        // A bean that is not a LenovoOrderState, or that has no data, throws inside the try and is
        // only logged.
        if (bean != null && !exit) {
            try {
                LenovoOrderState orderState = (LenovoOrderState) bean;
                int orderState1 = orderState.data.payStatus;
                if (orderState1 == 1) {
                    exit = true;
                    setResult(10200);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDataLoadFailed(int code, ApiException apiException) {

    }
}
