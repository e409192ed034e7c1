/*
 * A routable provider that supplies a Flowable stream of BehaviorData records for upload.
 */
package com.sylanix.businesslib.statistics.behavior;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Flowable;

public interface IBehaviorProvider extends IProvider, IDonate {
  Flowable<BehaviorData> getBehabiorData();
}
