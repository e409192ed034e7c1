/*
 * Landscape payment shop screen built on BasePaymentMainActivity. When the base class asks for a
 * layout refresh, it puts a landscape shop fragment into fl_container, built from the base class's
 * request, source, SKU, product and entrance fields. It also tells AndroidAutoSize to scale the
 * screen against an 812 dp width.
 */
package com.sylanix.payment.mvp.order;

import com.sylanix.payment.R;
import com.sylanix.payment.di.DiHelper;
import com.sylanix.payment.mvp.order.v5.factory.PayShopFactory;
import com.sylanix.payment.mvp.order.v5.factory.PayShopType;

import me.jessyan.autosize.internal.CustomAdapt;

public class PaymentLandActivity extends BasePaymentMainActivity implements CustomAdapt {
    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule())
                .inject(this);
    }

    @Override
    public void refreshLayoutByScreenOrientation() {
        //加载横屏商城页面
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new PayShopFactory().create(PayShopType.LANDSCAPE,
                        mRequestCode, mFromType, mSkuType, productId, entrance))
                .commitAllowingStateLoss();
    }

    @Override
    public float getSizeInDp() {
        return 812;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }


}
