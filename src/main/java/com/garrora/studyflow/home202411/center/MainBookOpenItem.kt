/*
 * A RecyclerView row shows the currently open book on the home page: its cover, name, number and
 * star rating, with SVGA animations for star changes and for opening and closing the book.
 * bindData picks the challenge for the row and compares its rate with the one saved in shared
 * preferences under "KEY_MAIN_PAGE_STAR" to decide between a star animation and a static star
 * image. setReading then either shows the cover at once or plays the open-book animation first,
 * based on the fragment-level mIsNeedShownOpenAnim flag that showBookInfo clears and
 * showOpenAnimation sets. showOpenAnimation chains a star animation, a close-book animation and
 * the caller's loadData, and clearSVGA stops both animation views.
 */
package com.garrora.studyflow.home202411.center

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.MainPageLevelRes
import com.sylanix.ktx.utils.load
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.data.SPHelper
import com.sylanix.lib_common.utils.AppContext
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.studyflow.R
import com.garrora.studyflow.customview.guide.HomePageGuideStateManager
import com.garrora.studyflow.home202411.MainPageContext

/**
 * Every view field is looked up once when the holder is built and is nullable, so a view missing
 * from the layout turns its steps into no-ops through the safe calls.
 */
class MainBookOpenItem(view: View, override val mainContext: MainPageContext) : RecyclerView.ViewHolder(view),
    MainItemInterface {
    companion object{
        fun create(context: MainPageContext, parent: ViewGroup): MainBookOpenItem {
            // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the
            // parent.
            return MainBookOpenItem(LayoutInflater.from(context.getActivity()).inflate(R.layout.flow_item_level_open_202411, parent, false),context)
        }
    }
    var data: MainPageLevelRes.Challenge? = null
    var llOpenBookContainer: LinearLayoutCompat? = view.findViewById(R.id.llOpenBookContainer)
    var rlContent: View? = view.findViewById(R.id.rlContent)
    var svgOpenBook: SVGAImageView? = view.findViewById(R.id.svgOpenBook)
    var svgStar: SVGAImageView? = view.findViewById(R.id.svgStar)
    var guideFinger: SVGAImageView? = view.findViewById(R.id.book_guide_click)
    var wvOpenPic: WhiteBorderImageView? = view.findViewById(R.id.wvOpenPic)
    var tvName: TextView? = view.findViewById(R.id.tvName)
    var tvIndex: TextView? = view.findViewById(R.id.tvIndex)
    var llName: FrameLayout? = view.findViewById(R.id.llName)
    var ivStar: ImageView? = view.findViewById(R.id.ivStar)
    var ivStarBg: ImageView? = view.findViewById(R.id.ivStarBg)

    override fun bindData(data: List<MainPageLevelRes.Challenge>, position: Int) {
        // The adapter position is one past the data index, so position 1 reads data[0]; position 0
        // would throw an IndexOutOfBoundsException.
        this.data = data[position - 1]
        llName?.visibility = View.VISIBLE
        tvName?.text = "${data[position - 1].name}"
        tvIndex?.text = "${data[position - 1].number}"
        val it = data[position - 1]
        MainBookItemHelper.setBookCover(wvOpenPic, it)
        ivStarBg?.visibility = View.VISIBLE
        ivStar?.visibility = View.VISIBLE
        // A large z draws this row above overlapping sibling rows in the same parent.
        itemView.z=1000f
        // The star SVGA view stays hidden unless showStarAnim runs below.
        svgStar?.visibility = View.GONE
        val starMap = SPHelper.getMapToSharedpreference(mainContext.getActivity(), "KEY_MAIN_PAGE_STAR")
        var isStarChange = false
        // The stored rate is overwritten on every bind, so a change plays only once. For example,
        // a stored "2" and a current rate of 3 set isStarChange and store "3", and the next bind
        // sees equal values and shows the static image. A book with no stored entry never counts
        // as changed.
        if (starMap!=null) {
            // A stored rate that differs from the current one means the stars changed since last shown
            isStarChange = !starMap["${it.bookId}"].isNullOrEmpty() && starMap["${it.bookId}"] != "${it.challengeRate}"
            starMap["${it.bookId}"] = "${it.challengeRate}"
            SPHelper.setMapToSharedpreference(mainContext.getActivity(), "KEY_MAIN_PAGE_STAR", starMap)
        } else {
            // With no saved map yet, a new one holding only this book is saved and isStarChange
            // stays false.
            val map = HashMap<String, String>()
            map["${it.bookId}"] = "${it.challengeRate}"
            SPHelper.setMapToSharedpreference(mainContext.mainPageActivityContext.getActivity(), "KEY_MAIN_PAGE_STAR", map)
        }
        val starNum = MainBookItemHelper.getStarNumByChallengeRate(it.challengeRate)
        if (isStarChange) {
            // Only the static star is hidden while the animation plays; ivStarBg stays visible
            // behind it.
            ivStar?.visibility = View.GONE
            showStarAnim(starNum)
        } else {
            // Any starNum other than 0 to 3 sets no image, so ivStar keeps the resource it had
            // before.
            when (starNum) {
                0 -> {
                    ivStarBg?.visibility = View.GONE
                    ivStar?.setImageResource(R.mipmap.flow_bg_stars_202411)
                }

                1 -> {
                    ivStar?.setImageResource(R.mipmap.flow_bg_star_1)
                }

                2 -> {
                    ivStar?.setImageResource(R.mipmap.flow_bg_star_2)
                }

                3 -> {
                    ivStar?.setImageResource(R.mipmap.flow_bg_star_3)
                }
            }
        }
        setReading(this, data[position - 1])
    }

    /**
     * This is the resting state that every path in setReading ends in, whether the cover is shown
     * at once, the decode fails or the animation finishes.
     */
    private fun showBookInfo(url: String) {
        rlContent?.setBackgroundResource(R.mipmap.flow_bg_reading_book_202411)
        llOpenBookContainer?.visibility = View.VISIBLE
        wvOpenPic?.visibility = View.VISIBLE
        wvOpenPic?.apply {
            image.load("")
            image.load(url, 0, 0, false, false, 0, true)
        }
        svgOpenBook?.visibility = View.GONE
        // Clearing the shared flag here means later binds of this row show the cover directly
        // instead of replaying the open animation.
        mainContext.mainPageFragmentContext?.mIsNeedShownOpenAnim = false
    }

    /**
     * This hides the cover and the background so that only svgOpenBook is seen while the open
     * animation loads and plays.
     */
    private fun showOpenBookInfo() {
        wvOpenPic?.visibility = View.GONE
        llOpenBookContainer?.visibility = View.GONE
        rlContent?.setBackgroundColor(ContextCompat.getColor(AppContext.get(), R.color.transparent))
        svgOpenBook?.visibility = View.VISIBLE
    }

    /**
     * thisApply is the holder itself, since bindData passes this.
     */
    private fun setReading(thisApply: MainBookOpenItem, it: MainPageLevelRes.Challenge) {
        if (!thisApply.mainContext.mainPageFragmentContext.mIsNeedShownOpenAnim) {
            thisApply.showBookInfo(it.coverUrl ?: "")
        } else {
            thisApply.showOpenBookInfo()
            thisApply.mainContext.mainPageActivityContext.svgaParser.decodeFromAssets("svga/flow_bg_reading_book_202411_open.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    thisApply.svgOpenBook?.setImageDrawable(SVGADrawable(videoItem))
                    thisApply.svgOpenBook?.loops = 1
                    // The flag is read again once decoding completes, because showBookInfo may
                    // have cleared it in the meantime. In that case the cover is shown instead of
                    // starting the animation.
                    if (thisApply.mainContext.mainPageFragmentContext?.mIsNeedShownOpenAnim != true) {
                        thisApply.showBookInfo(it.coverUrl ?: "")
                    } else {
                        thisApply.svgOpenBook?.startAnimation()
                    }
                }

                override fun onError() {
                    thisApply.showBookInfo(it.coverUrl ?: "")
                }
            })
            // Setting the callback replaces any callback that showOpenAnimation left on
            // svgOpenBook. Once the single loop ends, the cover is shown and the flag is cleared.
            thisApply.svgOpenBook?.callback = object : SVGACallback {
                override fun onFinished() {
                    thisApply.showBookInfo(it.coverUrl ?: "")
                }

                override fun onPause() {
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }
            }
        }
    }

    /**
     * 1 and 2 pick their own files; 3, 0, null and any other count use the three-star file.
     */
    fun showStarAnim(starCount: Int? = 0) {
        svgStar?.visibility = View.VISIBLE
        var fileName = "svga/flow_main_page_star_3_202411.svga"
        when(starCount){
            1->{
                fileName = "svga/flow_main_page_star_1_202411.svga"
            }
            2->{
                fileName = "svga/flow_main_page_star_2_202411.svga"
            }
        }
        mainContext.mainPageActivityContext.svgaParser.decodeFromAssets(fileName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgStar?.setImageDrawable(SVGADrawable(videoItem))
                svgStar?.loops = 1
                svgStar?.startAnimation()
            }

            // On a decode failure the SVGA view shows a static image instead: star_1 or star_2 for
            // those counts, and flow_bg_stars for every other count.
            override fun onError() {
                svgStar?.visibility = View.GONE
                var starSrc = R.mipmap.flow_bg_stars
                when (starCount) {
                    1 -> {
                        starSrc= R.mipmap.flow_bg_star_1
                    }
                    2 -> {
                        starSrc= R.mipmap.flow_bg_star_2
                    }
                }
                svgStar?.visible()
                svgStar?.setImageResource(starSrc)
            }
        })
    }

    /**
     * isNeed is stored in the shared flag that the next setReading checks. The chain runs as
     * follows: the star animation plays, then its end hides the cover and starts the close-book
     * animation, and the end of that calls loadData. If either decode fails, the chain stops there
     * and loadData is not called.
     */
    fun showOpenAnimation(isNeed: Boolean, loadData: () -> Unit) {
        svgStar?.visibility = View.VISIBLE
        ivStarBg?.visibility = View.VISIBLE
        mainContext.mainPageFragmentContext.mIsNeedShownOpenAnim = isNeed
        mainContext.svgaParser.decodeFromAssets("svga/flow_main_page_star_3_.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgStar?.setImageDrawable(SVGADrawable(videoItem))
                svgStar?.loops = 1
                svgStar?.visibility = View.VISIBLE
                svgStar?.startAnimation()
            }

            override fun onError() {
            }
        })
        // The callback is set after the decode starts but before it can finish, so onFinished is
        // in place before the star animation plays.
        svgStar?.callback = object : SVGACallback {

            override fun onFinished() {
                wvOpenPic?.visibility = View.GONE
                llOpenBookContainer?.visibility = View.GONE
                svgStar?.visibility = View.GONE
                mainContext.svgaParser.decodeFromAssets("svga/flow_close_book_yellow.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgOpenBook?.setImageDrawable(SVGADrawable(videoItem))
                        svgOpenBook?.loops = 1
                        svgOpenBook?.startAnimation()
                    }

                    override fun onError() {
                    }
                })
            }

            override fun onPause() {

            }

            override fun onRepeat() {

            }
            override fun onStep(frame: Int, percentage: Double) {

            }
        }
        // This replaces the open-book callback set by setReading; a later bind replaces it again.
        svgOpenBook?.callback = object : SVGACallback {
            override fun onFinished() {
                loadData()
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
    }

    override fun clickItem(dataList: List<MainPageLevelRes.Challenge>, position: Int) {
        super.clickItem(dataList, position)
        // guidePosition counts from one, so a value of 3 matches the click at position 2, and a
        // value of 0 or less never matches.
        if (mainContext.mainPageFragmentContext.guidePosition > 0 && mainContext.mainPageFragmentContext.guidePosition-1 == position) {
            val bean = mainContext.mainPageFragmentContext
            StatisticsHelper.getHelper().customEventTrack("guideHomeFlowClick", "", mapOf("book_level" to bean.dictName))
        }
        HomePageGuideStateManager.onBookGuideShow()
        // Resetting to -1 stops the guide event from being tracked again until guidePosition is
        // set anew.
        mainContext.mainPageFragmentContext.guidePosition=-1
        val activityViewModel=mainContext.mainPageFragmentContext.mainPageFragment.activityViewModel
        val mainActivity = mainContext.getActivity()
        // Only status 3 opens the study flow; other statuses do nothing beyond the super call. The
        // !! operators throw if the activity or the bound data is null.
        when (data?.status) {
            3 -> {
                mainContext.mainPageFragmentContext.mIsClickReadingBook = true
                trackBookClick("进行中")
                activityViewModel.gotoStudyFlow(mainActivity!!, data!!,mainContext.mainPageFragmentContext.mCurrentCid,mainContext.mainPageFragmentContext.dictName,position)
            }
        }
    }

    /**
     * Each animation is stopped before its drawable is cleared, for both views.
     */
    override fun clearSVGA() {
        svgOpenBook?.stopAnimation()
        svgStar?.stopAnimation()
        svgOpenBook?.clear()
        svgStar?.clear()
    }

    /**
     * lock_status depends only on isLock. History_status checks status 3 first, then isLastRead_2,
     * and is otherwise an empty string.
     */
    private fun trackBookClick(type: String) {
        StatisticsHelper.getHelper().customEventTrack("homePageBookClick", "首页绘本点击", mapOf("book_id" to "${data?.bookId}",
            "book_level" to mainContext.mainPageFragmentContext.dictName,
            "book_name" to "${data?.name}",
            "book_theme" to "${data?.theme}",
            "checkpoint_number" to "${data?.number}",
            "clear_status" to type,
            "lock_status" to if (data?.isLock == true)"未解锁" else "已解锁",
            "History_status" to if (data?.status==3)"推荐" else if (data?.isLastRead_2() == true)"上次" else "",
        ))
    }
}
