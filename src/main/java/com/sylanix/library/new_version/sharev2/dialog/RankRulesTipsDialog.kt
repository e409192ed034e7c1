/*
 * Shows the rulePic picture full screen in a subsampling image view, with a close button. show
 * builds the popup through XPopup with no animation, shadow or bars, and destroys it on dismiss.
 * onCreate wires the close button and, only for a non-null rulePic, calls loadBigImage. That
 * method has Glide download the file, then gives the view the full-size tiled source and a
 * screen-sized preview bitmap. dismiss recycles the view's image before the popup closes.
 */
package com.sylanix.library.new_version.sharev2.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.R
import com.sylanix.library.databinding.DialogRankRulesTipsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.util.ImageDownloadTarget
import com.lxj.xpopup.util.XPopupUtils
import java.io.File

class RankRulesTipsDialog(
   activity: Activity,
   val rulePic:String?
) : FullScreenPopupView(activity) {

   /**
    * The binding is lazy, so contentView is bound only on first use, in onCreate or dismiss.
    */
   private val binding by lazy {
      DialogRankRulesTipsBinding.bind(contentView)
   }

   companion object {
      //入口
      fun show(
         activity: Activity,
         rulePic: String?
      ) {
         XPopup.Builder(activity)
            .isDestroyOnDismiss(true).isViewMode(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(RankRulesTipsDialog(activity, rulePic))
            .show()
      }
   }

   override fun getImplLayoutId(): Int {
      return R.layout.dialog_rank_rules_tips
   }

   override fun onCreate() {
      super.onCreate()
      binding.ivClose.onceClick{
         dismiss()
      }
      // A null rulePic leaves the picture empty, but close still works because its listener was
      // set first.
      rulePic?: return
      loadBigImage()
   }

   override fun dismiss() {
      // The view's bitmaps are released before the popup is torn down.
      binding.ivRulePic.recycle()
      super.dismiss()
   }

   private fun loadBigImage() {
      binding.ivRulePic.setMinimumDpi(1)
      binding.ivRulePic.setMaximumDpi(320)
      binding.ivRulePic.setZoomEnabled(false)
      binding.ivRulePic.setDoubleTapZoomDuration(250)
      binding.ivRulePic.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
      // The picture starts aligned at the top-left, so a tall rules image opens at its top.
      binding.ivRulePic.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
      // downloadOnly yields a File rather than a decoded bitmap, which lets the view decode tiles
      // from disk.
      Glide.with(binding.ivRulePic)
         .downloadOnly()
         .load(rulePic)
         .into(object : ImageDownloadTarget() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
               super.onLoadFailed(errorDrawable)
            }

            override fun onResourceReady(
               resource: File,
               transition: Transition<in File>?
            ) {
               super.onResourceReady(resource, transition)
               // 按原图尺寸分块加载，缩小的位图用作预览
               val sizeArray = XPopupUtils.getImageSize(resource)
               val degree = XPopupUtils.getRotateDegree(resource!!.absolutePath)
               // The rotation degree read from the file's path is applied so the picture shows in
               // its stored orientation.
               binding.ivRulePic.orientation = degree
               // The preview is scaled to the app width and screen height; if it is null, setImage
               // gets no preview and shows only the tiles.
               val bitmap: Bitmap? =
                  XPopupUtils.getBitmap(
                     resource!!,
                     XPopupUtils.getAppWidth(context),
                     XPopupUtils.getScreenHeight(context)
                  )
               binding.ivRulePic.setImage(
                  ImageSource.uri(Uri.fromFile(resource))
                     .dimensions(sizeArray.get(0), sizeArray.get(1)),
                  if (bitmap == null) null else ImageSource.cachedBitmap(bitmap)
               )
            }
         })
   }
}
