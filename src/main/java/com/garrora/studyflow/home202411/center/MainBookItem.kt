/*
 * Binds one challenge from the home page's level list into a book card and turns taps on it into
 * navigation. bindData fills in the name, number, cover and badge. It records the book's bottom
 * position in the window into a shared LiveData when that value is still unset, then picks the
 * book art and star display from the challenge status. The bound challenge is kept in data, and
 * clickItem and trackBookClick read that field rather than the list they receive, so a click acts
 * on whatever was bound last. toggleGuideFinger and clearSVGA start and stop the guide animation
 * on the same view.
 */
package com.garrora.studyflow.home202411.center

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.MainPageLevelRes
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.studyflow.R
import com.garrora.studyflow.customview.guide.HomePageGuideStateManager
import com.garrora.studyflow.home202411.MainPageContext

/**
 * 教材 item
 *
 */

class MainBookItem(view: View, override val mainContext: MainPageContext) :
    RecyclerView.ViewHolder(view), MainItemInterface {

    /**
     * Views are looked up once in init, and findViewById returns null for an id missing from the
     * layout, hence the safe calls throughout.
     */
    var ratingBar: RatingStarView?
    var guideFinger: SVGAImageView?
    var ivBook: ImageView?
    var rlBook: RelativeLayout?
    var wvPic: WhiteBorderImageView?
    var tvName: TextView?
    var tvIndex: TextView?
    var llName: FrameLayout?
    var data: MainPageLevelRes.Challenge? = null
    var ivLastRead: ImageView?

    companion object {
        fun create(
            context: MainPageContext,
            parent: ViewGroup
        ): MainBookItem {
            // Inflates with attachToRoot false because RecyclerView attaches the holder's view
            // itself.
            val view =
                LayoutInflater.from(context.getActivity()).inflate(R.layout.flow_item_level_202411, parent, false)
            return MainBookItem(view, context)
        }
    }

    init {
        ratingBar = view.findViewById(R.id.ratingBar)
        guideFinger = view.findViewById(R.id.book_guide_click)
        ivBook = view.findViewById(R.id.ivBook)
        rlBook = view.findViewById(R.id.rlBook)
        wvPic = view.findViewById(R.id.wvPic)
        tvName = view.findViewById(R.id.tvName)
        tvIndex = view.findViewById(R.id.tvIndex)
        llName = view.findViewById(R.id.llName)
        ivLastRead = view.findViewById(R.id.ivLastRead)
    }

    /**
     * 绑定数据
     */
    override fun bindData(data: List<MainPageLevelRes.Challenge>, position: Int) {
        // position is one past the index into the list: position 1 binds data[0], and position 0
        // would throw.
        this.data = data[position - 1]
        // Resets views that a recycled holder may have changed, before the status-specific code
        // sets them again.
        llName?.visibility = View.VISIBLE
        ivLastRead?.visibility = View.GONE

        tvName?.text = data[position - 1].name.toString()


        tvIndex?.text = data[position - 1].number.toString()

        wvPic?.apply {
            Glide.with(wvPic!!.context).load(data[position - 1].coverUrl)
                .transform(
                    RoundedCorners(
                        DensityUtils.dp2px(
                            wvPic?.context,
                            8f
                        )
                    )
                )
                .placeholder(R.mipmap.bg_image_default)
                .error(R.mipmap.bg_image_default).into(wvPic!!.image)
        }

        ivBook?.let {
            var layoutParams: RelativeLayout.LayoutParams =
                it.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = DensityUtils.dp2px(it.context, 110f)

            val locationCenter = mainContext.mainPageActivityContext.baseLocationChange.value
            // The bottom position is recorded only while the shared value is null, shorter than
            // two entries or has y 0, so the first bind that finds it unset fixes it for the page.
            if (locationCenter == null || locationCenter.size < 2 || locationCenter[1] == 0) {
                // 记录书本底部在窗口中的位置
                it.post {
                    var location = IntArray(2)
                    ivBook?.getLocationInWindow(location)
                    if (null != location && location.size == 2 && null != ivBook) {
                        location[1] += ivBook!!.measuredHeight
                    }
                    (mainContext.mainPageActivityContext.baseLocationChange as UnPeekLiveData<IntArray>).value = location
                }
            }
        }

        //初始化绑定书籍封面
        val challenge = data[position - 1]
        MainBookItemHelper.setBookCover(wvPic, challenge)

        // Statuses 4 and 1 both show the rating as a percentage with the sock book art, and status
        // 2 shows three stars with the pass art. Any other status changes neither visibility, so
        // the card keeps what a previous bind left.
        when (challenge.status) {
            4 -> {
                rlBook?.visibility = View.VISIBLE
                ratingBar?.visibility = View.VISIBLE
                ratingBar?.setPercent(challenge.challengeRate)
                setSock(this@MainBookItem, challenge)
            }
            1 -> {
                //未开启
                rlBook?.visibility = View.VISIBLE
                ratingBar?.visibility = View.VISIBLE
                ratingBar?.setPercent(challenge.challengeRate)
                setSock(this@MainBookItem, challenge)
            }
            2 -> {
                //已通关
                rlBook?.visibility = View.VISIBLE
                ratingBar?.visibility = View.VISIBLE
                ratingBar?.setRating(3)
                setPass(this@MainBookItem, challenge)
            }
            else -> {
            }
        }
    }

    /**
     * Sizes the book image to 110 x 144 dp with a 16 dp bottom margin, shows the last-read marker
     * when isLastRead_2 is true, and loads the sock book art.
     */
    private fun setSock(holer: MainBookItem, item: MainPageLevelRes.Challenge) {
        holer.ivBook?.let {
            val params = it.layoutParams as RelativeLayout.LayoutParams
            val sockBook = R.mipmap.flow_bg_sock_book_202411
            params.width = DensityUtils.dp2px(it.context, 110f)
            params.height = DensityUtils.dp2px(it.context, 144f)
            params.bottomMargin = DensityUtils.dp2px(it.context, 16f)
            holer.ivLastRead?.visibility = if (item.isLastRead_2()) View.VISIBLE else View.GONE
            it.layoutParams = params
            Glide.with(it.context).load(sockBook).into(it)
        }
    }


    /**
     * Uses the same size as setSock but leaves the bottom margin as it is, and loads the pass art.
     */
    private fun setPass(holer: MainBookItem, item: MainPageLevelRes.Challenge) {
        holer.ivBook?.let {
            val params = it.layoutParams
            params.width = DensityUtils.dp2px(it.context, 110f)
            params.height = DensityUtils.dp2px(it.context, 144f)
            it.layoutParams = params
            holer.ivLastRead?.visibility = if (item.isLastRead_2()) View.VISIBLE else View.GONE
            Glide.with(it.context).load(R.mipmap.flow_bg_pass_book_202411).into(it)
        }
    }

    fun toggleGuideFinger(show: Boolean) {
        if (show) {
            guideFinger?.visibility = View.VISIBLE
            // The SVGA asset is decoded on every show. On error nothing happens, so the finger
            // view stays visible with no animation.
            mainContext.svgaParser
                .decodeFromAssets(
                    "svga/flow_main_page_guide.svga",
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            guideFinger?.setImageDrawable(SVGADrawable(videoItem))
                            guideFinger?.startAnimation()
                        }

                        override fun onError() {}
                    }
                )
        } else {
            guideFinger?.visibility = View.GONE
        }
    }

    override fun clickItem(dataList: List<MainPageLevelRes.Challenge>, position: Int) {
        super.clickItem(dataList, position)
        // Tracks the guide click only when guidePosition minus one equals this position; e.g.
        // guidePosition 3 matches position 2. Resetting it to -1 below stops later clicks from
        // being tracked again.
        if (mainContext.mainPageFragmentContext.guidePosition > 0 &&
            mainContext.mainPageFragmentContext.guidePosition - 1 == position
        ) {
            StatisticsHelper.getHelper().customEventTrack(
                "guideHomeFlowClick",
                "",
                mapOf("book_level" to mainContext.mainPageFragmentContext.dictName)
            )
        }
        HomePageGuideStateManager.onBookGuideShow()
        mainContext.mainPageFragmentContext.guidePosition = -1


        val activity = mainContext.getActivity()
        val viewModel = mainContext.mainPageFragmentContext.mainPageFragment.activityViewModel
        // needPop is computed before the status check but only affects status 1.
        val needPop = viewModel.checkHasVipNoPrompt(
            AppContext.get(), data?.bookId.toString(), data?.isVip
        )
        when (data?.status) {
            // A locked book opens study when allowed. Otherwise the sock-book prompt shows if
            // needPop is true or isVip is 1, and if neither holds the tap does nothing.
            1 -> { //未开启
                trackBookClick("未开启")
                var config = DataManager.getConfigData();
                // 有学习权限，且配置允许解锁或无需VIP提示时进入学习
                if (viewModel.haveRightToStudyFlowPage() && (config.study_flow_unlock != 0 || !needPop)) {
                    viewModel.gotoStudyFlow(
                        activity!!,
                        data!!,
                        mainContext.mainPageFragmentContext.mCurrentCid,
                        mainContext.mainPageFragmentContext.dictName,
                        position
                    );
                } else if (needPop) {
                    viewModel.clickSockBook(activity!!)
                } else if (data?.isVip == 1) {
                    viewModel.clickSockBook(activity!!)
                }
            }
            2 -> { //已通关
                trackBookClick("已通关")
                // The recent read is stored before the jump to the book page, which receives only
                // the bookId and source.
                viewModel.setRecentRead(data!!.bookId, position)
                RouteDelegate.build("/library/book_active_new_version")
                    .withString("from", "首页")
                    .withInt("bookId", data!!.bookId).jump()
            }
            4 -> {
                trackBookClick("")
                // Status 4 opens study directly, without the permission and VIP checks used for
                // status 1.
                viewModel.gotoStudyFlow(
                    activity!!,
                    data!!,
                    mainContext.mainPageFragmentContext.mCurrentCid,
                    mainContext.mainPageFragmentContext.dictName,
                    position
                )
            }
            else -> {}
        }
    }

    override fun clearSVGA() {
        guideFinger?.stopAnimation()
        guideFinger?.clear()
    }

    /**
     * clickItem passes clearStatus for each status. The lock label comes from isLock, and the
     * history label checks status 3 first, then the last-read flag, and is otherwise empty.
     */
    private fun trackBookClick(clearStatus: String) {
        StatisticsHelper.getHelper().customEventTrack(
            "homePageBookClick",
            "首页绘本点击",
            mapOf(
                "book_id" to data?.bookId.toString(),
                "book_level" to mainContext.mainPageFragmentContext.dictName,
                "book_name" to data?.name.toString(),
                "book_theme" to data?.theme.toString(),
                "checkpoint_number" to data?.number.toString(),
                "clear_status" to clearStatus,
                "lock_status" to if (data?.isLock == true) "未解锁" else "已解锁",
                "History_status" to if (data?.status == 3) "推荐" else if (data?.isLastRead_2() == true) "上次" else "",
            )
        )
    }

}
