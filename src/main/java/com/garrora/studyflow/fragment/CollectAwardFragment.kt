/*
 * Shows the rewards from the fragment arguments in a five-column grid. On the commit button it
 * fades that grid out, lays the same rewards into a cover group, and flies each one along a curve
 * toward the user header before hiding it. mList is filled once in initView and feeds the grid
 * adapter, the cover group and the read-only list. All sound goes through one PlayWorker: the
 * reward page sound plays on open, and the coin sound plays when the cover group is built. The end
 * of the coin sound posts IntData(3) to the activity-scoped AnswerResultVM, and onDestroyView
 * tears down the grid animator and releases the worker.
 */
package com.garrora.studyflow.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.SpaceItemDecoration
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.garrora.studyflow.R
import com.garrora.studyflow.adapter.ResultAwardAdapter
import com.garrora.studyflow.databinding.FlowFragmentAnswerCollectAwardBinding
import com.garrora.studyflow.entity.Reward
import com.garrora.studyflow.entity.RewardNet
import com.garrora.studyflow.vm.AnswerResultData
import com.garrora.studyflow.vm.AnswerResultVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CollectAwardFragment : BaseVBFragment<FlowFragmentAnswerCollectAwardBinding>() {
    /**
     * Scoped to the activity, so the IntData(3) posted here reaches anything else observing the
     * same AnswerResultVM.
     */
    private val activityViewModel: AnswerResultVM by lazy {
        ViewModelProvider(requireActivity()).get(AnswerResultVM::class.java)
    }
    private val mPlayWorker: PlayWorker by lazy { MediaPlayerHelper.getInstance().createAudioWorker() }
    /**
     * Null when newInstance got no data, because the bundle then has no DATA key; initView then
     * leaves mList empty.
     */
    val rewardNet by lazy { arguments?.getParcelable<RewardNet>(DATA) }
    private val mList = ArrayList<Reward>()
    /**
     * A cast, not a copy: it is the same ArrayList, so it shows the rewards added in initView.
     */
    val list = mList as List<Reward>
    private val dataAdapter by lazy { ResultAwardAdapter(requireContext(), mList) }
    override fun getContentLayoutId(): Int = R.layout.flow_fragment_answer_collect_award

    companion object {
        private const val DATA = "data"
        /**
         * Always sets a bundle, even an empty one, so the arguments read by rewardNet are present
         * either way.
         */
        fun newInstance(data: RewardNet? = null) =
            CollectAwardFragment().apply {
                val bundle = Bundle()
                if (data != null) {
                    bundle.putParcelable(DATA, data)
                }
                arguments = bundle
            }
    }


    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        // 整理奖励合集
        rewardNet?.apply {
            // The first rewards come before the repeat ones, and that order carries into both the
            // grid and the cover group.
            mList.addAll(this.first)
            mList.addAll(this.repeat)
        }

        binding.apply {
            rvAward.apply {
                layoutManager = GridLayoutManager(requireContext(), 5)
                addItemDecoration(SpaceItemDecoration(dx = 8f.dpToPx, dy = 8f.dpToPx))
                adapter = dataAdapter
            }
            dataAdapter.notifyDataSetChanged()

            btnCommit.onceClick {
                collectAward()
            }
            // Posts IntData(3) once the coin sound from buildAwardsInCenterGroup finishes; when
            // sound is on, playCoinsAudio sets another completion listener that handles the same
            // path.
            mPlayWorker.setOnMediaCompleteListener { path ->
                if (path == "android.resource://${requireContext().packageName}/${R.raw.flow_reward_coin_new}") {
                    activityViewModel._liveData.postValue(AnswerResultData.IntData(3))
                }
            }
            // With num 1 and cur starting at 0, the page sound plays here, replays on completion
            // with cur 0, and replays again with cur 1. At cur 2 it stops, so it plays three times
            // in all.
            playCoinsAudio(1)
        }
    }


    @SuppressLint("SetTextI18n")
    override fun initEvent(savedInstanceState: Bundle?) {
        // A guest login and a missing user both show the login prompt; only a signed-in user gets
        // a name and an avatar.
        val user = DataManager.getUserInfo()
        if (user != null) {
            if (user.isGuestLogin()) {
                binding.tvName.text = "登录/注册"
            } else {
                binding.tvName.text = if (TextUtils.isEmpty(user.baby_name)) "宝贝" else user.baby_name
                ImageLoaderManager.getInstance()
                    .loadCircleImage(user.head_decorate_img, 0, binding.ivHead)
            }
        } else {
            binding.tvName.text = "登录/注册"
        }
    }

    private fun collectAward() {
        showAnimationGroup()
    }


    private var mAnimator: ValueAnimator? = null
    private fun showAnimationGroup() {
        // mAnimator is cleared only when the view is destroyed, so the collect animation runs at most once per view.
        if (mAnimator != null) {
            return
        }
        // Runs from 1 down to 0 over 400 ms, and one value drives alpha and both scales, so the
        // grid fades and shrinks together.
        mAnimator = ValueAnimator.ofFloat(1F, 0F)
        mAnimator!!.interpolator = LinearInterpolator()
        mAnimator!!.duration = 400
        mAnimator!!.addUpdateListener { valueAnimator ->
            val scale = valueAnimator.animatedValue as Float
            binding.apply {
                rvAward.alpha = scale
                rvAward.scaleX = scale
                rvAward.scaleY = scale
            }
        }
        mAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                super.onAnimationStart(animator)
            }

            override fun onAnimationEnd(animator: Animator) {
                super.onAnimationEnd(animator)
                // The cover group is built only after the grid has fully faded out.
                buildAwardsInCenterGroup()
            }
        })
        mAnimator!!.start()
    }


    private fun buildAwardsInCenterGroup() {
        // Clears earlier children so that a rebuild does not stack duplicate items.
        binding.coverAwardGroup.removeAllViews()
        mList.forEach {
            val repeatOrFirstView = LayoutInflater.from(requireContext())
                .inflate(R.layout.flow_item_collect_award1, binding.coverAwardGroup, false)
            repeatOrFirstView.findViewById<AppCompatTextView>(R.id.tvWord).text = "${it.kind}"
            ImageLoaderManager.getInstance()
                .loadImage(it.pictureUrl, repeatOrFirstView.findViewById<ImageView>(R.id.ivPic))
            binding.coverAwardGroup.addView(repeatOrFirstView)
        }
        startGroupAnimations()
        playAudio(
            requireContext(),
            R.raw.flow_reward_coin_new
        )
    }

    private fun startGroupAnimations() {
        launch({}, {}) {
            // Runs on the main thread because it reads and moves views. Each delay suspends rather
            // than blocks, giving a 60 ms stagger: the child at index 2 starts about 180 ms after
            // the loop begins.
            withContext(Dispatchers.Main) {
                val count: Int = binding.coverAwardGroup.childCount
                var child: View?
                for (i in 0..count) {
                    child = binding.coverAwardGroup.getChildAt(i)// 得到子view
                    delay(60)
                    child?.let { addAction(it) }
                }
            }
        }
    }

    private fun playAudio(context: Context, audioPath: Int) {
        // Stops whatever is playing, the page sound included, even when silent; a new sound plays
        // only when sound is on.
        mPlayWorker.stop()
        if (!DataManager.isSilent()) {
            val uri: Uri = Uri.parse("android.resource://${context.packageName}/$audioPath")
            mPlayWorker.play(uri.toString())
        }
    }

    /**
     * Counts replays of the page sound and is never reset, so it keeps its value for the whole
     * fragment instance.
     */
    var cur = 0
    private fun playCoinsAudio(num: Int) {
        if (num > 0) {
            val uri: Uri =
                Uri.parse("android.resource://${requireContext().packageName}/${R.raw.flow_reward_page}")
            if (!DataManager.isSilent()) {
                mPlayWorker.play(uri.toString())
                mPlayWorker.setOnMediaCompleteListener { path ->
                    if (path == "android.resource://${requireContext().packageName}/${R.raw.flow_reward_coin_new}") {
                        activityViewModel._liveData.postValue(AnswerResultData.IntData(3))
                        return@setOnMediaCompleteListener
                    }
                    if (num < cur) return@setOnMediaCompleteListener
                    mPlayWorker.play(uri.toString())
                    cur++
                }
            }
        }
    }


    /**
     * Shared by every flight animator; each update writes and reads it inside one callback on the
     * main thread, so concurrent flights do not mix values.
     */
    private val mCurrentPosition: FloatArray = FloatArray(2)
    fun addAction(view: View) {
        val start = IntArray(2)
        view.getLocationInWindow(start) //获取view在窗口中的坐标

        val end = IntArray(2)
        view.getLocationInWindow(end)
        val awardUser = IntArray(2)
        binding.lUser.getLocationInWindow(awardUser)

        // start and end are read from the same view at the same moment, so startX and startY are 0
        // and the path begins at the view's laid-out place.
        val startX = (end[0] - start[0]).toFloat()
        val startY = (end[1] - start[1]).toFloat()
        // The target is the header's window position plus 20 px, measured from the view: a view at
        // (100, 500) with lUser at (40, 60) gets endX -40 and endY -420.
        val endX = (awardUser[0] - start[0] + 20).toFloat()
        val endY = (awardUser[1] - start[1] + 20).toFloat()

        val path: Path = Path() // 创建Path类，即贝塞尔曲线
        path.moveTo(startX, startY) // 从起始点位置开始随后画

        // The control point sits halfway across at the start height; with the numbers above it is
        // (-20, 0), so the item leaves sideways and then curves up.
        path.quadTo((startX + endX) / 2, startY, endX, endY) // 二阶贝塞尔曲线，使view最终落在用户头像处
        val pathMeasure = PathMeasure(path, false) // false表示不强制闭合Path
        // 属性动画
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, pathMeasure.length)
        valueAnimator.duration = 200 // 动画持续时间
        valueAnimator.interpolator = LinearInterpolator() // 插值器为线性
        valueAnimator.addUpdateListener { valueAnimator1: ValueAnimator ->
            val value: Float = valueAnimator1.animatedValue as Float
            // getPosTan gives the point at that distance along the curve, and it is applied as
            // translation because the path is built as offsets from the laid-out position.
            pathMeasure.getPosTan(value, mCurrentPosition, null)
            // view的位置
            view.translationX = mCurrentPosition[0]
            view.translationY = mCurrentPosition[1]
        }
        valueAnimator.start()
        // Added after start, which still works because onAnimationEnd fires later on the same
        // thread.
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // Hiding each item at its destination leaves the cover group showing nothing once
                // every flight ends.
                view.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    override fun onDestroyView() {
        // Listeners are removed before cancel, so cancelling cannot run onAnimationEnd and build
        // the cover group on a destroyed view. Nulling the animator lets showAnimationGroup run
        // again for a new view.
        mAnimator?.removeAllUpdateListeners()
        mAnimator?.removeAllListeners()
        mAnimator?.cancel()
        mAnimator = null
        super.onDestroyView()
        // The worker is released only after the view teardown in super has run.
        mPlayWorker.release()
    }
}
