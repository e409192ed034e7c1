/*
 * Collects an activity context, arguments and an optional left-arrow listener, then builds a
 * MainPageFragment configured with them.
 */
package com.garrora.studyflow.home202411.center

import android.os.Bundle

import com.garrora.studyflow.home202411.MainPageActivityContext

class MainPageFragmentStub(private var mainPageActivityContext: MainPageActivityContext) {

    var argumentsStub: Bundle? = null
    var mLeftArrowChangedListenerStub: MainPageFragment.OnLeftArrowVisibilityChangedListener? = null

    /**
     * Each call returns a new fragment, and the listener is set only when one was supplied.
     */
    fun create(): MainPageFragment{
        return MainPageFragment().apply {
            mainPageActivityContext = this@MainPageFragmentStub.mainPageActivityContext
            arguments = argumentsStub
            mLeftArrowChangedListenerStub?.let {
                setLeftArrowChangedListener(it)
            }
        }
    }
}
