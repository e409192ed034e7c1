/*
 * Base activity that adapts screen density and reports page events. Before super.onCreate,
 * onCreate records the requested orientation and the long and short screen sides, and afterwards
 * it captures the original xdpi. On the main thread, getResources uses these values to set
 * AutoSizeConfig's design size and convert density by the adapter interface the subclass
 * implements. It redoes this only when densityDpi has changed since the last conversion. Each
 * lifecycle callback reports an event named after the class, and the navigation bar is hidden on
 * create and on every focus gain.
 */
package com.sylanix.lib_common.base

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.lib_common.base.screenadapter.IOldScreen
import com.sylanix.lib_common.base.screenadapter.ISpecialScreenSize
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.tencent.bugly.crashreport.CrashReport

import kotlin.math.max
import kotlin.math.min

import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.internal.CancelAdapt
import me.jessyan.autosize.internal.CustomAdapt
import me.jessyan.autosize.utils.ScreenUtils

open class BaseActivity : AppCompatActivity(), INewVersion {
    private var isLandScape = false //当前页面是否是横向显示
    /**
     * Long and short screen sides in pixels. They stay 0 if onCreate gets no two-entry size, and
     * then getResources never adapts.
     */
    private var max = 0
    private var min = 0
    /**
     * Last densityDpi stored after conversion; -1 forces the first adaptation.
     */
    private var densityDpi = -1
    private var originXdpi = -1f

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before fixOrientation resets the orientation. Only these two values count as
        // landscape; any other value takes the portrait branch.
        isLandScape = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        // Raw display size by default; pages marked IOldScreen use ScreenUtils.getScreenSize
        // instead.
        var screenSize = ScreenUtils.getRawScreenSize(this)
        if (this is IOldScreen) {
            screenSize = ScreenUtils.getScreenSize(this)
        }
        if (screenSize != null && screenSize.size == 2) {
            max = max(screenSize[0], screenSize[1])
            min = min(screenSize[0], screenSize[1])
        }

        // Must come before super.onCreate, which on API 26 refuses a fixed orientation for
        // translucent or floating activities.
        if (needCheckOrientation()) {
            fixOrientation()
        }
        super.onCreate(savedInstanceState)
        // Captured once per instance. getResources writes it back on each main-thread call, which
        // undoes any later change to xdpi.
        if (originXdpi == -1f) {
            originXdpi = super.getResources().displayMetrics.xdpi
        }
        StatisticsHelper.getHelper().pageEvent(javaClass.simpleName + "_create")
        hideNavigationBar()
    }

    override fun onStart() {
        super.onStart()
        StatisticsHelper.getHelper().pageEvent(javaClass.simpleName + "_start")
    }

    override fun onRestart() {
        super.onRestart()
        StatisticsHelper.getHelper().pageEvent(javaClass.simpleName + "_onRestart")
    }

    override fun onResume() {
        super.onResume()
        StatisticsHelper.getHelper().pageEvent(javaClass.simpleName + "_resume")
    }

    /**
     * Whether an activity of class cls is the top activity of the running task.
     */
    @Suppress("DEPRECATION")
    protected fun isActivityTop(cls: Class<*>, context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Reads only the first running task. The result is false if the list is empty or its top
        // activity is null.
        val tasks = am.getRunningTasks(1)
        return tasks.isNotEmpty() && tasks[0].topActivity?.className == cls.name
    }

    override fun onPause() {
        super.onPause()
        StatisticsHelper.getHelper().pageEvent(javaClass.simpleName + "_pause")
    }

    override fun onStop() {
        super.onStop()
        StatisticsHelper.getHelper().pageEvent(javaClass.simpleName + "_stop")
    }

    override fun onDestroy() {
        super.onDestroy()
        StatisticsHelper.getHelper().pageEvent(javaClass.simpleName + "_destroy")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied on each focus gain, since the flags may have been reset while the window
        // lacked focus.
        if (hasFocus) {
            hideNavigationBar()
        }
    }

    override fun getResources(): Resources {
        // Adaptation runs only on the main thread; other threads get super.getResources() without
        // it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (originXdpi != -1f) {
                super.getResources().displayMetrics.xdpi = originXdpi
            }
            // Conversion changes displayMetrics.densityDpi, and that new value is stored. For
            // example, a 1080 px short side with a 360 dp design gives density 3.0 and densityDpi
            // 480, so later calls skip the work until the system changes densityDpi again.
            if (max > 0 && min > 0 && densityDpi != super.getResources().displayMetrics.densityDpi) {
                if (isLandScape) {
                    // Sets the design size on the shared AutoSizeConfig singleton: the long side
                    // is the width in landscape and the height in portrait.
                    AutoSizeConfig.getInstance().setVertical(false).setScreenWidth(max).setScreenHeight(min)
                } else {
                    AutoSizeConfig.getInstance().setVertical(true).setScreenWidth(min).setScreenHeight(max)
                }

                // The checks run in order, so a page that implements several interfaces uses the
                // first match: CancelAdapt, then CustomAdapt, then ISpecialScreenSize, then
                // orientation.
                if (this is CancelAdapt) {
                    //不参与适配
                    AutoSizeCompat.cancelAdapt(super.getResources())
                } else if (this is CustomAdapt) {
                    //自定义参与适配的参数
                    val customAdapt = this as CustomAdapt
                    if (customAdapt.isBaseOnWidth()) {
                        AutoSizeCompat.autoConvertDensity(super.getResources(), customAdapt.getSizeInDp(), true)
                    } else {
                        AutoSizeCompat.autoConvertDensity(super.getResources(), customAdapt.getSizeInDp(), false)
                    }
                } else if (this is ISpecialScreenSize) {
                    // Pages marked ISpecialScreenSize are adapted to a 640 dp width.
                    AutoSizeCompat.autoConvertDensity(super.getResources(), 640f, true)
                } else if (isLandScape) {
                    //兼容横向
                    AutoSizeCompat.autoConvertDensity(super.getResources(), 360f, false)
                } else {
                    AutoSizeCompat.autoConvertDensity(super.getResources(), 360f, true)
                }
                densityDpi = super.getResources().displayMetrics.densityDpi
            }
        }
        return super.getResources()
    }

    protected fun getCWDP(): Int {
        // Uses the adapted density, so 1080 px wide at density 3.0 gives 360 dp; reading resources
        // may itself trigger adaptation.
        return (DensityUtils.getScreenWidth(this) / resources.displayMetrics.density).toInt()
    }

    override fun isNewVersion(): Boolean {
        return true
    }

    protected fun hideNavigationBar() {
        try {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            val params = window.attributes
            // Cutout mode exists from API 28; SHORT_EDGES lets the window extend into a cutout on
            // the short edges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            window.attributes = params
        } catch (e: Exception) {

        }
    }

    /**
     * android 26 Only fullscreen opaque Activity's can request orientation 限制方向解决
     */
    private fun needCheckOrientation(): Boolean {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O && this.isTranslucentOrFloating()
    }

    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            // Reads the hidden Window styleable array and calls
            // ActivityInfo.isTranslucentOrFloating by reflection. Any failure is reported to the
            // crash reporter and yields false, so the orientation fix is skipped.
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowStyleable = styleableClass.getField("Window")
            val array = this.obtainStyledAttributes(windowStyleable.get(null) as IntArray)
            val method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            method.isAccessible = true
            isTranslucentOrFloating = method.invoke(null, array) as Boolean
            array.recycle()
            method.isAccessible = false
        } catch (e: Exception) {
            CrashReport.postCatchedException(Throwable("isTranslucentOrFloating", e))
        }

        return isTranslucentOrFloating
    }

    private fun fixOrientation(): Boolean {
        try {
            // Sets the private mActivityInfo orientation to unspecified so the check in
            // super.onCreate passes. A failure is reported and the method returns false.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field.get(this) as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            CrashReport.postCatchedException(Throwable("fixOrientation", e))
            return false
        }
    }

}
