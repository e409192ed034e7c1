/*
 * Shows finished-task rewards as a temporary banner on the activity's decor view.
 * showTaskFinishList fetches the list in the activity's lifecycle coroutine scope, builds a
 * TaskAwardAnimationView and binds the list to its RecyclerView. It removes the view again after
 * SHOW_MILLIS. Each item is a single TextView made in code.
 */
package com.sylanix.businesslib.view.taskanim

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.SuspendCommonApiService
import com.sylanix.businesslib.data.taskinfo.TaskFinishBean
import com.sylanix.businesslib.databinding.ViewTaskFinishAnimationBinding
import com.sylanix.lib_common.utils.AppContext
import kotlinx.coroutines.launch

/**
 * Banner at the top of the screen listing the tasks the user has just finished and what each
 * earned. It asks the server (/v5/user_task/task_msg) for the list, shows it only when there is
 * something to show, and goes away by itself after a few seconds.
 */
class TaskAwardAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewTaskFinishAnimationBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(tasks: List<TaskFinishBean>) {
        // AnimationLayoutManager gets at most MAX_SHOWN as its count, so 5 tasks give 3, while the
        // adapter still holds every task.
        val shown = tasks.size.coerceAtMost(MAX_SHOWN)
        binding.rvTaskAward.layoutManager =
            AnimationLayoutManager(context, binding.rvTaskAward, false, shown, ITEM_SCALE)
        binding.rvTaskAward.adapter = Adapter(tasks)
    }

    private class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private class Adapter(val tasks: List<TaskFinishBean>) : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val text = TextView(parent.context)
            // The height is in raw pixels, not dp.
            text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ITEM_HEIGHT_PX)
            text.gravity = Gravity.CENTER
            text.textSize = 15f
            return Holder(text)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val task = tasks[position]
            // A null task name shows as empty text rather than "null".
            holder.text.text = "完成任务：${task.task_name ?: ""}  金币 +${task.coin_reward}"
        }

        override fun getItemCount(): Int = tasks.size
    }

    companion object {
        private const val MAX_SHOWN = 3
        private const val ITEM_SCALE = 0.8f
        private const val ITEM_HEIGHT_PX = 120
        private const val SHOW_MILLIS = 3000L
        private const val TAG = "TaskAwardAnimationView"

        /**
         * Built on first use and then shared by every call.
         */
        private val api: SuspendCommonApiService by lazy {
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
                .create(SuspendCommonApiService::class.java)
        }

        /**
         * Fetches the finished tasks and, if there are any, shows them over the activity;
         * onEnd runs when the banner has gone (or right away when there is nothing to show).
         */
        @JvmStatic
        @JvmOverloads
        fun showTaskFinishList(activity: Activity, onEnd: (() -> Unit)? = null) {
            // An activity that is not a LifecycleOwner returns here without invoking onEnd.
            val owner = activity as? LifecycleOwner ?: return
            // lifecycleScope cancels this coroutine when the activity is destroyed, and onEnd is
            // then not run.
            owner.lifecycleScope.launch {
                val tasks = try {
                    val response = api.getTaskFinishData(hashMapOf("uid" to DataManagerV5.getMemberId()))
                    // A failed response, a missing list or a thrown error all become an empty
                    // list, so a network problem just skips the banner.
                    if (response.isSuccess) response.data?.list.orEmpty() else emptyList()
                } catch (e: Exception) {
                    emptyList()
                }
                // Checked after the request, because the activity may have started finishing while
                // the request ran.
                if (tasks.isEmpty() || activity.isFinishing || activity.isDestroyed) {
                    onEnd?.invoke()
                    return@launch
                }
                val decor = activity.window.decorView as ViewGroup
                // Removing a banner left by an earlier call keeps at most one tagged banner on the
                // decor view.
                decor.findViewWithTag<TaskAwardAnimationView>(TAG)?.let { decor.removeView(it) }
                val view = TaskAwardAnimationView(activity)
                view.tag = TAG
                view.bind(tasks)
                // Full width, content height, pinned to the top of the decor view.
                decor.addView(view, FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))
                // Removes the banner and runs onEnd once SHOW_MILLIS (3 s) have passed.
                view.postDelayed({
                    decor.removeView(view)
                    onEnd?.invoke()
                }, SHOW_MILLIS)
            }
        }
    }
}
