/*
 * Binds a mini-game challenge into a RecyclerView row of the main page and handles taps on it.
 * bindData takes the challenge at position − 1, shows its name, decides whether to play the
 * first-game guide animation and starts the game-icon animation. The boolean preference
 * GUIDE_FIRST_CLICK_GAME links binding and clicking: the guide shows only while the preference is
 * false, and the first click sets it to true after logging a tracking event. A click opens the
 * Unity game page for an unlocked challenge and otherwise hands off to the activity view model,
 * while clearSVGA stops and clears both animation views.
 */
package com.garrora.studyflow.home202411.center

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.MainPageLevelRes
import com.sylanix.lib_common.data.SPHelper
import com.sylanix.unity.helper.UnityJumpHelper
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.studyflow.R
import com.garrora.studyflow.home202411.MainPageContext

/**
 * Row holder for challenges of type 2; the lookups in init expect the layout inflated by create.
 */
class MainGameItem(view: View, mainContext: MainPageContext) : RecyclerView.ViewHolder(view),
    MainItemInterface {
    override val mainContext = mainContext
    var data: MainPageLevelRes.Challenge? = null
    var llGame: FrameLayout? = null
    var tvGameName: TextView? = null
    var svgGameGuide: SVGAImageView? = null
    var svgToTo: SVGAImageView? = null

    init {
        llGame = view.findViewById(R.id.llGame)
        tvGameName = view.findViewById(R.id.tvGameName)
        svgGameGuide = view.findViewById(R.id.svgGameGuide)
        svgToTo = view.findViewById(R.id.svgToTo)
    }

    companion object {
        /**
         * Inflates with attachToRoot false so the RecyclerView can attach the row itself.
         */
        fun create(context: MainPageContext, parent: ViewGroup): MainGameItem {
            val header = LayoutInflater.from(context.getActivity())
                .inflate(R.layout.flow_item_level_game_202411, parent, false)
            return MainGameItem(header, context)
        }
    }

    override fun bindData(dataChallenge: List<MainPageLevelRes.Challenge>, position: Int) {
        // Position 0 is the header row, so adapter position p maps to challenge p − 1; position 1
        // binds the first challenge.
        data = dataChallenge[position - 1]
        // Adds this holder to the fragment context's shared gameHolders list on every bind.
        mainContext.mainPageFragmentContext.gameHolders.add(this)

        llGame?.visibility = View.VISIBLE
        tvGameName?.text = data?.name.toString()

        // The guide appears only when the first game click has not been recorded yet, the
        // challenge is unlocked and isFirstGame is true; every other case hides it, and the outer
        // else also stops any guide animation still running in this recycled holder.
        if (SPHelper.get(mainContext.getActivity(), "GUIDE_FIRST_CLICK_GAME", false) == false && data?.isLock == false) {
            if (data?.isFirstGame == true) {
                StatisticsHelper.getHelper().customEventTrack("guideHomeMiniGameTip",
                    "首次启动引导小游戏提示",
                    mapOf(
                        "game_id" to data?.id.toString(),
                        "game_name" to data?.name.toString()
                    )
                )
                svgGameGuide?.visibility = View.VISIBLE
                startGameGuideAnim(svgGameGuide!!)
            } else {
                svgGameGuide?.visibility = View.GONE
            }
        } else {
            svgGameGuide?.stopAnimation()
            svgGameGuide?.visibility = View.GONE
        }
        // Exceptions thrown while starting the icon animation are swallowed, so binding still
        // completes.
        runCatching {
            svgToTo?.let {
                startGameAnim(it, data?.isLock)
            }
        }
    }

    /**
     * Restarts the icon animation for the challenge currently bound to this holder.
     */
    fun startAnimation() {
        svgToTo?.let {
            startGameAnim(it, data?.isLock)
        }
    }

    /**
     * Decoding is asynchronous, so the view changes only in onComplete: a locked challenge shows
     * the first frame frozen, and an unlocked one plays the animation twice. If decoding fails,
     * the view is left as it was.
     */
    fun startGameAnim(svgGame : SVGAImageView, isLock: Boolean?) {
        mainContext.svgaParser.decodeFromAssets("svga/flow_game_toto.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (isLock == true) {
                        svgGame.setImageDrawable(SVGADrawable(videoItem))
                        svgGame.stepToFrame(0, false)
                    } else {
                        svgGame.setImageDrawable(SVGADrawable(videoItem))
                        svgGame.loops = 2;
                        svgGame.startAnimation()
                    }
                }

                override fun onError() {

                }
            })
    }

    fun startGameGuideAnim(svgGameGuide: SVGAImageView) {
        mainContext.svgaParser.decodeFromAssets("svga/main_game_guide.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgGameGuide.setImageDrawable(SVGADrawable(videoItem))
                    // A loop count of -1 keeps the guide repeating until it is stopped.
                    svgGameGuide.loops = -1;
                    svgGameGuide.startAnimation()
                }

                override fun onError() {

                }
            })
    }

    override fun clickItem(dataList: List<MainPageLevelRes.Challenge>, position: Int) {
        // The default implementation records the selected position and the next challenge's type
        // before the tracking below runs.
        super.clickItem(dataList, position)

        // The first tap on a game row logs the guide click, taking id and name from the entry at
        // mCurrentSelectPosition that super just set. It then stores true, so neither this branch
        // nor the bind-time guide runs again.
        if (SPHelper.get(mainContext.getActivity(), "GUIDE_FIRST_CLICK_GAME", false) == false) {
            StatisticsHelper.getHelper().customEventTrack("guideHomeMiniGameClick",
                "首次启动引导小游戏点击",
                mapOf(
                    "game_id" to dataList[mainContext.mainPageFragmentContext.mCurrentSelectPosition].id.toString(),
                    "game_name" to dataList[mainContext.mainPageFragmentContext.mCurrentSelectPosition].name.toString()
                )
            )
            SPHelper.put(mainContext.getActivity(), "GUIDE_FIRST_CLICK_GAME", true)
        }

        // Logged on every tap; lock_status carries a Chinese label meaning locked or unlocked.
        StatisticsHelper.getHelper().customEventTrack("homPageMiniGameClick",
            "首页小游戏点击",
            mapOf(
                "checkpoint_number" to data?.name.toString(),
                "game_id" to data?.id.toString(),
                "game_name" to data?.name.toString(),
                "lock_status" to if (data?.isLock == true) "未解锁" else "已解锁"
            )
        )

        // Only a bound, unlocked challenge opens the Unity game page; a locked or unbound one goes
        // to clickSockBook on the activity view model.
        if (data != null && data?.isLock == false){
            data?.let {
                UnityJumpHelper.openUnityGamePage(
                    mainContext.getActivity()!!,
                    it.sceneType.toString(),
                    it.theme.toString(),
                    it.id.toString(),
                    it.name.toString()
                )
            }
        }else {
            mainContext.getActivity()?.vm?.clickSockBook(mainContext.getActivity()!!)
        }
    }

    override fun clearSVGA() {
        svgToTo?.stopAnimation()
        svgGameGuide?.stopAnimation()
        svgToTo?.clear()
        svgGameGuide?.clear()
    }

}
