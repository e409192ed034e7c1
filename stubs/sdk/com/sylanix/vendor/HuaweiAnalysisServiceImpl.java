// Stand-in for the Huawei module's behaviour service (/huawei/service/analysis, IBehaviorProvider), which
// reads the ad click that AppGallery recorded for the app's install (for the attribution report) and donates
// what the child read to Huawei's assistant, which can't be had: this device has no AppGallery, so there is
// no ad click to report, and nothing takes the donations.
package com.sylanix.vendor;

import android.content.Context;

import com.sylanix.businesslib.statistics.behavior.BehaviorData;
import com.sylanix.businesslib.statistics.behavior.DonateData;
import com.sylanix.businesslib.statistics.behavior.IBehaviorProvider;

import io.reactivex.Flowable;

public class HuaweiAnalysisServiceImpl implements IBehaviorProvider {

    @Override
    public void init(Context context) {
    }

    /** No install came from an ad click: nothing to report. */
    @Override
    public Flowable<BehaviorData> getBehabiorData() {
        return Flowable.empty();
    }

    /** Huawei's assistant is not on the device: the reading is not handed on. */
    @Override
    public void donate(DonateData data) {
    }
}
