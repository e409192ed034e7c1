/*
 * Keeps a process-wide stack of live activities, filled and emptied by the lifecycle callbacks
 * that AppKtx.init registers, and answers queries about its top and bottom or finishes activities
 * in it. The single instance is created lazily under a lock and is reached from Kotlin as instance
 * and from Java as getInstance().
 */
package com.sylanix.ktx.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.sylanix.aoplib.aspect.statistics.event.StatisticsError
import kotlin.LazyThreadSafetyMode
import java.util.Stack

class ActivityUtil private constructor() {
    private var activityStack: Stack<Activity> = Stack()

    companion object {
        @get:JvmName("instanceLazy")
        val instance: ActivityUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityUtil()
        }

        /** Same object as [instance], for callers written as ActivityUtil.getInstance(). */
        @JvmStatic
        fun getInstance(): ActivityUtil = instance
    }

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * 删除Activity
     */
    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /**
     * 获取栈顶的activity
     */
    fun currentTopActivityOrNull(): Activity? {
        return try {
            // lastElement throws NoSuchElementException on an empty stack; that case is recorded
            // as a statistics error and null is returned.
            activityStack.lastElement()
        }catch (e: Exception){
            StatisticsError(e).write()
            null
        }
    }

    fun currentTopFragmentActivity(): FragmentActivity? {
        if (!activityStack.isNullOrEmpty()) {
            val topActivity = activityStack.lastElement()
            // Null both for an empty stack and when the top activity is not a FragmentActivity.
            if (topActivity is FragmentActivity) return topActivity
        }
        return null
    }

    fun finishActivity(activity: Activity) {
        activity?.finish()
    }

    /**
     * 获取栈底的activity
     */
    fun getStackBottomActivity(): Activity? {
        return try {
            // The bottom is the earliest-created activity still alive; an empty stack throws and
            // yields null.
            activityStack.firstElement()
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
    }

    /**
     * 关闭除了指定activity以外的全部activity 如果clazz不存在于栈中，则栈全部activity全部关闭
     */
    fun finishOtherActivity(clazz: Class<out Activity>) {
        // Matching is by exact class, so subclasses of clazz are finished too; entries leave the
        // stack only later, through the destroy callback registered in AppKtx.
        activityStack.forEach { act ->
            if (act.javaClass != clazz)
                act?.finish()
        }
    }

}
