/*
 * Landscape form of the payment fragment. It builds the same argument bundle as the portrait
 * factory but inflates its own layout and injects itself through the fragment component. It also
 * sizes its top view from the screen width and reports itself as landscape.
 */
package com.sylanix.payment.mvp.order;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.sylanix.payment.R;
import com.sylanix.payment.di.DiHelper;

public class LandscapePaymentMainFragmentV3 extends PortraitPaymentMainFragmentV3 {
    /**
     * The bundle keys match the intent extras that BasePaymentMainActivity reads, so both can be
     * passed on unchanged.
     */
    public static LandscapePaymentMainFragmentV3 newInstance(int request, int fromType, int sku_type,
                                                             String productId) {
        LandscapePaymentMainFragmentV3 landscapePaymentMainFragmentV3 = new LandscapePaymentMainFragmentV3();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        bundle.putInt("request", request);
        bundle.putInt("sku_type", sku_type);
        bundle.putString("productId", productId);
        landscapePaymentMainFragmentV3.setArguments(bundle);
        return landscapePaymentMainFragmentV3;
    }

    @Override
    public void initInject() {
        DiHelper.getFragmentComponent(getFragmentModule()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_main_v4_l;
    }

    @Override
    public int generateTopViewHeight() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // Integer arithmetic multiplies before dividing. For example, a width of 1920 px gives
            // 270 * 1920 / 960 = 540, and 350 is used only when no window manager is available.
            wm.getDefaultDisplay().getMetrics(outMetrics);
            // 按 270:960 的比例根据屏幕宽度计算高度
            return 270 * outMetrics.widthPixels / 960;
        }
        return 350;
    }

    @Override
    public boolean isLandscapeScreen() {
        return true;
    }
}
