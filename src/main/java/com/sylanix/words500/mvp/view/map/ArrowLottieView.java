/*
 * A separate Lottie view type, so the map tap listener can recognise the arrow marker.
 */
package com.sylanix.words500.mvp.view.map;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

public class ArrowLottieView extends LottieAnimationView {
    public ArrowLottieView(Context context) {
        super(context);
    }
}
