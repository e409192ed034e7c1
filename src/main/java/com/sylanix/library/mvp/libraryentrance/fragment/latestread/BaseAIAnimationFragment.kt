/*
 * Shows AI animation picture books in a five-column grid, loading them through AiAnimationDataVm
 * each time the fragment resumes and redrawing whenever the view model's bookListData changes.
 * Each tap on a book is reported to the view model and then routed. A detail tap opens the book
 * page unless that book is still updating, and a play tap on an unlocked book fetches play info
 * and opens the player with a decrypted play auth. A play tap on a locked book opens a VIP dialog
 * whose button handling subclasses supply; the dialog plays a sound that stops on dismiss.
 * Subclasses can override the request, observation and rendering steps.
 */
package com.sylanix.library.mvp.libraryentrance.fragment.latestread

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.aliyunplayer.PlayAuthDecrypt
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.SkuJumpType
import com.sylanix.businesslib.dialog.VipDialogV2
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib.widget.util.UiUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.library.R
import com.sylanix.library.databinding.FragmentLatestReadBookBinding
import com.sylanix.library.mvp.libraryentrance.adapter.latestread.AiAnimationPictureBookAdapter
import com.sylanix.library.mvp.libraryentrance.data.AiAnimationBean
import com.sylanix.library.mvp.libraryentrance.event.StudyResultClickEvent
import com.sylanix.library.mvp.libraryentrance.vm.AiAnimationDataVm

abstract class BaseAIAnimationFragment : BaseRecycleViewTopFragment<FragmentLatestReadBookBinding>() {

    /**
     * Scoped to the fragment itself rather than to its view lifecycle; subclasses share it for
     * their own requests.
     */
    protected val companyModel by lazy {
        ViewModelProvider(this)[AiAnimationDataVm::class.java]
    }

    /**
     * The adapter reads this same list, so updates change it in place and then notify the adapter.
     */
    private val mAnimationData = arrayListOf<AiAnimationBean>()
    private val mPlayWorker by lazy { MediaPlayerHelper.getInstance().createAudioWorker() }
    /**
     * Remembers the last showVipDialog argument so the dialog listener can pass it on to
     * goAppStore.
     */
    protected var isAIAnim = false
    private val mAccompanyAnimationAdapter by lazy {
        AiAnimationPictureBookAdapter(requireContext(), mAnimationData) {
            // Every click payload is cast to AiAnimationBean, and the click is reported before any
            // routing, including click types that are then ignored.
            val bean = it.t as AiAnimationBean
            companyModel.addAiAnimationBookClickPoint(bean, it.btnName)
            when (it.clickType) {
                StudyResultClickEvent.ClickType.DETAIL -> {
                    // A bookStatus of 0 shows a toast instead of navigating; any other status
                    // opens the page, but only when bookId is non-null.
                    if (bean.bookStatus == 0) {
                        ToastUtil.show(requireContext(), "抱歉，该绘本内容正在更新中")
                    } else {
                        bean.bookId?.let { id ->
                            RouteDelegate.build("/library/book_active_new_version")
                                .withString("from", "伴读动画")
                                .withInt("bookId", id)
                                .jump()
                        }
                    }
                }
                StudyResultClickEvent.ClickType.ANIMATION_PLAY -> {
                    // Only unlock values 1, 0 and -1 are handled; any other value makes a play tap
                    // do nothing beyond the click report.
                    when (bean.unlock) {
                        //已解锁 跳转播放动画界面
                        1 -> {
                            bean.bookId?.let { bookId ->
                                companyModel.getAIAnimationPlayInfoV5(bookId) {
                                    // An empty returned play auth skips navigation with no
                                    // feedback; otherwise the auth is decrypted before being
                                    // passed to the player route.
                                    if (!TextUtils.isEmpty(it.playAuth)) {
                                        val auth: String = PlayAuthDecrypt.decryptPlayAuth(it.playAuth)
                                        RouteDelegate.build("/library/aliyun_play_ai_anim")
                                            .withString("playAuth", auth)
                                            .withString("vid", it.videoId)
                                            .withString("region", it.region)
                                            .withInt("bookId", bookId)
                                            .jump()
                                    }
                                }
                            }
                        }
                        //未解锁 提示升级SVIP
                        0,-1 -> {
                            // Passes true so that a later payment jump carries the AI animation
                            // SKU type.
                            showVipDialog(
                                requireContext().getString(R.string.ai_upgrade_svip),
                                getVipContentText(requireContext()),
                                requireContext(),
                                true
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun getContentLayoutId(): Int = R.layout.fragment_latest_read_book


    override fun getRecycleView(): RecyclerView {
        return binding.bookListRec
    }

    override fun getTopView(): View {
        return binding.ivTop
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.noDataView.tips = "没有找到相关伴读动画哦"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bookListRec.apply {
            adapter = mAccompanyAnimationAdapter
            layoutManager =
                GridLayoutManager(requireContext(), 5, RecyclerView.VERTICAL, false)
        }
        // Observation starts here against viewLifecycleOwner, so a recreated view gets its own
        // observer.
        observeData()
    }

    override fun onResume() {
        super.onResume()
        // Re-requests on every resume, so coming back to this screen refreshes the list.
        requestResultData()
    }

    protected open fun requestResultData() {
        companyModel.getAiAnimationBookByLatest()
    }

    protected open fun observeData() {
        companyModel.bookListData.observe(viewLifecycleOwner) { aiAnimationResp ->
            onAiAnimationDataReady(aiAnimationResp.list ?: emptyList())
        }
    }

    protected open fun onAiAnimationDataReady(data: List<AiAnimationBean>) {
        mAnimationData.clear()
        mAnimationData.addAll(data)
        // The count fills the library_book_unit format string; for example, three books fill it
        // with 3.
        binding.tvTotal.setText(String.format(getString(R.string.library_book_unit), mAnimationData.size))
        mAccompanyAnimationAdapter?.notifyDataSetChanged()
        // Exactly one of the empty view and the list is visible; an empty result, including a null
        // list, shows the empty view.
        UiUtil.setVisible(binding.noDataView, mAnimationData.isEmpty())
        UiUtil.setVisible(binding.bookListRec, mAnimationData.isEmpty().not())
    }

    /**
     * 加点助手
     */
    private fun addPoint(eventId: String, label: String, paramMap: Map<String, String>) {
        StatisticsHelper.getHelper().customEventTrack(eventId, label, paramMap)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun goAppStore(isAIAnim: Boolean = false) {
        RouteDelegate.payment().run {
            // Without the flag, the payment route opens with no sku_type extra.
            if (isAIAnim) {
                withInt("sku_type", SkuJumpType.AI_ANIM_KA.value)
            }
            jump()
        }
    }

    /**
     * 通用提示文案配置
     */
    private fun getVipContentText(context: Context): String {
        return "升级SVIP，看绘本动画轻松理解知识！"
    }

    open fun showVipDialog(title: String, content: String, context: Context, isAIAnim: Boolean = false) {
        // Stored before the dialog is built, since the listener reads it when a button is tapped.
        this.isAIAnim = isAIAnim
        VipDialogV2.Builder()
            .apply {
                setContent(content)
                setTitle(title)
                setRightBtnLabel(
                    context.getString(
                        if (DataManager.getUserInfo()?.isVip() == true) {
                            R.string.app_vip_animation_title
                        } else {
                            R.string.buy_svip
                        })
                )
                // Guests get a two-button dialog whose left button leads to login; logged-in users
                // get a single button.
                if (DataManager.isGuestLogin()) {
                    setSingle(false)
                    setLeftBtnLabel("去登录")
                } else {
                    setSingle(true)
                }
                setDialogListener(onVipDialogListener())
            }
            .build(requireContext())
            .apply {
                // Stops the prompt sound started below whenever the dialog is dismissed.
                setOnDismissListener {
                    mPlayWorker.stop()
                }
            }
            .show()
        //播放音频
        mPlayWorker.play(R.raw.ai_animation_dialog_svip_pop)
    }

    /**
     * Each subclass supplies the button handlers used by every dialog this class shows.
     */
    abstract fun onVipDialogListener(): VipDialogV2.OnDialogListener


}
