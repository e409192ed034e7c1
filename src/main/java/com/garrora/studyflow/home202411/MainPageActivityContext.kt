/*
 * Process-wide holder for home-page state shared by the main page activity and its parts: the
 * current and next book level, the shown level position, a shared SVGA parser and a location
 * LiveData. Callers register the activity with initActivity, and getActivity and changLevel read
 * that weak reference.
 */
package com.garrora.studyflow.home202411

import android.content.Context
import android.os.Vibrator
import com.sylanix.lib_common.utils.AppContext
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.opensource.svgaplayer.SVGAParser
import com.garrora.studyflow.activity.BaseHomeActivity
import com.garrora.studyflow.http.resp.BookConfigRes
import java.lang.ref.WeakReference

class MainPageActivityContext {
    companion object {
        /**
         * Single lazily created instance, so all state here lives as long as the process.
         */
        val instance: MainPageActivityContext by lazy {
            MainPageActivityContext()
        }
    }

    private var activityWeak: WeakReference<MainPageActivity>? = null
    /**
     * Backed by BaseHomeActivity's static field, so both classes see the same value.
     */
    var mCurrentLevel: String
        get() = BaseHomeActivity.mCurrentLevel
        set(value) {
            BaseHomeActivity.mCurrentLevel = value
        }
    var mCurrentShowLevelPosition = 0
    private var activity: MainPageActivity? = null
    fun setActivity(activity: MainPageActivity?) {
        this.activity = activity
    }

    fun getActivity(): MainPageActivity? {
        return activityWeak?.get()
    }

    var baseLocationChange = UnPeekLiveData<IntArray>()

    /**
     * Returns this so that registration can be chained with other calls.
     */
    fun initActivity(activity: MainPageActivity): MainPageActivityContext {
        activityWeak = WeakReference(activity)
        return this
    }


    val svgaParser: SVGAParser by lazy {
        SVGAParser.shareParser().apply {
            init(AppContext.get())
        }
    }


    fun changLevel(position: Int, level: BookConfigRes.Data?) {
        mCurrentLevel = level?.dictName ?: ""
        mCurrentShowLevelPosition = position
        // With 5 levels, position 4 is the last one and clears the next name, while position 2
        // takes the name at index 3. With no activity the bound is -1, so the name is always
        // cleared.
        if (position >= (getActivity()?.mBookLevelList?.size ?: 0) -1) {
            BaseHomeActivity.mNextLevelName = ""
        } else {
            BaseHomeActivity.mNextLevelName =
                getActivity()!!.mBookLevelList[position + 1].dictName ?: ""
        }

        // A 200 ms vibration marks each level change; nothing happens if the service cannot be
        // obtained.
        val vibrator = getActivity()?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.vibrate(200)
    }
}
