/*
 * Shows each AIAnimationItemV5 as a RecyclerView row with its cover, lock icon, free or VIP label
 * and book name. Tapping the row or its play text does one of two things, depending on the item's
 * unlock value. For an unlocked item it asks AIAnimationListUseCase for play info and routes to
 * the player. For unlock values of 0 or -1 it opens a VipDialogV2 that leads to payment or login.
 * The read-library text either shows a toast or routes to the book page. The item list is replaced
 * by setData or extended by addData, and one lazily created audio worker plays the dialog sound
 * for every dialog this adapter shows.
 */
package com.sylanix.host.mvp.aianimation.adapter

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.R
import com.sylanix.businesslib.aliyunplayer.PlayAuthDecrypt
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.SkuJumpType
import com.sylanix.businesslib.dialog.VipDialogV2
import com.sylanix.host.mvp.aianimation.bean.AIAnimationItemV5
import com.sylanix.host.mvp.aianimation.network.http.req.AiPlayInfoReq
import com.sylanix.host.mvp.aianimation.usecase.AIAnimationListUseCase
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * The fragment is passed to the use case as the host of each play-info request.
 */
class AIAnimationListAdapterV5(val fragment: Fragment) : RecyclerView.Adapter<AIAnimationListAdapterV5.ViewHolder>() {
    /**
     * setData stores the caller's list itself rather than a copy, so a later addData appends to
     * that same list.
     */
    private var data: MutableList<AIAnimationItemV5> = mutableListOf()
    private val aiAnimationListUseCase = AIAnimationListUseCase()

    /**
     * The value 1 is compared against both unlock and isFree to mean unlocked or free.
     */
    private val STATE_AVAILABLE = 1

    fun setData(data: MutableList<AIAnimationItemV5>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * New items are appended and the whole list is rebound through notifyDataSetChanged, not a
     * ranged insert notification.
     */
    fun addData(data: List<AIAnimationItemV5>) {
        val lastIndex = this.data.lastIndex
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(com.sylanix.host.R.layout.item_ai_animation_v5, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item is read at holder.layoutPosition rather than at the position argument.
        val datum = data[holder.layoutPosition]
        holder.bind(datum)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The worker is created on the first dialog and shared by every later one, so stopping it cuts
     * off any sound still playing from an earlier dialog.
     */
    private val mPlayWorker: PlayWorker by lazy { MediaPlayerHelper.getInstance().createAudioWorker() }

    /**
     * 弹出付费提示框
     */
    fun showVipDialog(title: String, content: String, context: Context, isAIAnim: Boolean = false) {
        val builder = VipDialogV2.Builder()
        builder.setContent(content)
        builder.setTitle(title)
        // VIP users see the animation-title label on the right button, and everyone else sees the
        // buy-SVIP label.
        builder.setRightBtnLabel(if (DataManager.getUserInfo()?.isVip() == true) context.getString(R.string.app_vip_animation_title) else context.getString(
            com.sylanix.library.R.string.buy_svip))

        // Guests get a two-button dialog whose left button leads to login, while logged-in users
        // get a single button.
        if (DataManager.isGuestLogin()) {
            builder.setSingle(false)
            builder.setLeftBtnLabel("去登录")
        } else builder.setSingle(true)
        builder.setDialogListener(object : VipDialogV2.OnDialogListener {
                override fun onRightBtnClick(dialog: Dialog, title: String) {
                    goAppStore(isAIAnim)
                    StatisticsHelper.getHelper().customEventTrack("aiCartoonAlertSvipClick ", "伴读开通SVIP弹窗点击", mutableMapOf("button_name" to "升级SVIP"))
                }

                override fun onLeftBtnClick(dialog: Dialog, title: String) {
                    RouteDelegate.login().withString("mode", "common").jump()
                    StatisticsHelper.getHelper().customEventTrack("aiCartoonAlertSvipClick ", "伴读开通SVIP弹窗点击", mutableMapOf("button_name" to "去登录"))
                }

                override fun onCloseClick(dialog: Dialog) {
                    StatisticsHelper.getHelper().customEventTrack("aiCartoonAlertSvipClick ", "伴读开通SVIP弹窗点击", mutableMapOf("button_name" to "关闭"))
                }
        })
        // The order is to stop any earlier sound, show the dialog, then play the pop sound, so two
        // pop sounds never overlap.
        builder.build(context).let {
            mPlayWorker.stop()
            it.show()
            mPlayWorker.play(com.sylanix.library.R.raw.ai_animation_dialog_svip_pop)
        }

        // A view event is tracked each time the dialog is shown, whichever button is tapped later.
        StatisticsHelper.getHelper().customEventTrack("aiCartoonAlertSvipView ", "伴读开通SVIP弹窗显示", mutableMapOf())
    }

    /**
     * Only when isAIAnim is true does the payment route carry a sku_type extra with the AI_ANIM_KA
     * value; otherwise the payment page opens without it.
     */
    private fun goAppStore(isAIAnim: Boolean = false) {
        val routeDelegate = RouteDelegate.payment()
        if (isAIAnim){
            routeDelegate.withInt("sku_type", SkuJumpType.AI_ANIM_KA.value)
        }
        routeDelegate.jump()
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageCover: ImageView = itemView.findViewById(com.sylanix.host.R.id.image_cover)
        val viewAnimationState: View = itemView.findViewById(com.sylanix.host.R.id.view_animation_state)
        val viewFreeLabel: View = itemView.findViewById(com.sylanix.host.R.id.view_free_label)
        val viewVIPLabel: View = itemView.findViewById(com.sylanix.host.R.id.view_vip_label)
        val textName: TextView = itemView.findViewById(com.sylanix.host.R.id.text_name)
        val textLookAnimation: TextView = itemView.findViewById(com.sylanix.host.R.id.text_look_animation)
        val textReadLibrary: TextView = itemView.findViewById(com.sylanix.host.R.id.text_read_library)

        fun bind(datum: AIAnimationItemV5) {
            // The cover is center-cropped first and then given corners of 18dp, converted to
            // pixels for the item's context.
            Glide.with(imageCover)
                .load(datum.cover)
                .apply(
                    RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(DensityUtils.dp2px(itemView.context, 18f)))
                )
                .into(imageCover)

            // Only unlock == 1 shows the unlocked icon; 0, -1 and every other value show the lock
            // icon.
            viewAnimationState.setBackgroundResource(
                if (datum.unlock == STATE_AVAILABLE) {
                    com.sylanix.lib.uikit.R.mipmap.movie_state_unlock
                } else {
                    com.sylanix.lib.uikit.R.mipmap.movie_state_lock
                }
            )

            // Exactly one label is visible per row, and INVISIBLE keeps the hidden label's space
            // so the layout does not shift between rows.
            if (datum.isFree == STATE_AVAILABLE) {
                viewFreeLabel.visibility = View.VISIBLE
                viewVIPLabel.visibility = View.INVISIBLE
            } else {
                viewVIPLabel.visibility = View.VISIBLE
                viewFreeLabel.visibility = View.INVISIBLE
            }

            textName.text = datum.bookName

            // One listener is shared by the whole row and the play text so both taps behave the
            // same, and each tap first records PlayButtonClick.
            val clickListener = View.OnClickListener {
                StatisticsHelper.getHelper().customEventTrack("PlayButtonClick", "", HashMap())
                when {
                    // An unlocked item needs a non-null bookId before play info is requested, and
                    // the player route runs only when the returned playAuth is non-empty, passing
                    // the decrypted auth with the video id, region and book id.
                    datum.unlock == STATE_AVAILABLE -> {
                        datum.bookId?.let { id->
                            aiAnimationListUseCase.getAIAnimationPlayInfoV5(fragment, AiPlayInfoReq(DataManagerV5.getMemberId(), datum.bookId)) { data ->
                                if (!android.text.TextUtils.isEmpty(data.playAuth)) {
                                    var playAuthm = PlayAuthDecrypt.decryptPlayAuth(data.playAuth)
                                    RouteDelegate.build("/library/aliyun_play_ai_anim")
                                        .withString("playAuth", playAuthm)
                                        .withString("vid", data.videoId)
                                        .withString("region", data.region)
                                        .withInt("bookId", data.bookId)
                                        .jump()
                                }
                            }
                        }

                    }
                    // An unlock value of 0 and one of -1 both open the same SVIP dialog with
                    // isAIAnim true, so its purchase button opens payment with the AI animation
                    // SKU type; any other unlock value only records the click event.
                    datum.unlock == 0 -> {
                        val content = it.context.getString(R.string.ai_upgrade_svip)
                        showVipDialog(content, getVipContentText(it.context), it.context, true)
                    }
                    datum.unlock == -1 -> {
                        val content = it.context.getString(R.string.ai_upgrade_svip)
                        showVipDialog(content, getVipContentText(it.context), it.context, true)
                    }
                }
            }
            //点击item也触发
            itemView.setOnClickListener(clickListener)
            textLookAnimation.setOnClickListener(clickListener)

            //点击去书架
            textReadLibrary.setOnClickListener {
                // Two events are tracked on every tap of this text, before the book status is
                // checked.
                StatisticsHelper.getHelper().customEventTrack("GoBookpageButtonClick", "", HashMap())

                val map = hashMapOf<String, String>()
                map["fromPage"] = "AILessonListView"
                StatisticsHelper.getHelper().customEventTrack("ailessonModeClick", "", map)

                // A bookStatus of 0 only shows an updating toast; otherwise the book page opens
                // when cid is non-null, with bookId defaulting to 0 when it is missing.
                if (datum.bookStatus == 0) {
                    val context = textReadLibrary?.context
                    if (context !=null)ToastUtil.show(context, "抱歉，该绘本内容正在更新中")
                } else {
                    datum.cid?.let {
                        RouteDelegate.build("/library/book_active_new_version").withString("from", "伴读动画")
                                .withInt("bookId", datum.bookId ?: 0)
                                .jump()
                    }

                }
            }
        }
    }

    /**
     * The dialog body follows the same isVip check as the right-button label, so a VIP user sees
     * upgrade text and everyone else sees buy text.
     */
    private fun getVipContentText(context: Context): String {
        return if (DataManager.getUserInfo()?.isVip() == true) {
            context.getString(R.string.ai_upgrade_svip_content)
        } else {
            context.getString(R.string.ai_buy_svip_content)
        }
    }
}
