/*
 * Shows a still cover image from app assets inside a container sized to the image's aspect ratio,
 * with a video surface that BookVideoPlayerHelper plays into. setData stores the paths and posts a
 * refresh that reads the parent's measured size, decodes only the image bounds and scales the
 * container to fit. startPlay then shows the cover and starts playback, and the player callback
 * hides the cover once playback reports ready.
 */
package com.sylanix.library.mvp.bookstudy.view

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.sylanix.ktx.utils.load
import com.sylanix.library.R
import com.sylanix.library.mvp.bookstudy.media.BookVideoPlayerHelper
import com.sylanix.library.mvp.bookstudy.util.BookStudyLogger

class VideoImgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null
)  : FrameLayout(context, attrs), BookVideoPlayerHelper.PlayListener{

    private lateinit var videoSurface : SurfaceView
    private lateinit var frontImgView : ImageView
    private lateinit var videoContainer : ConstraintLayout

    init {
        inflate(context, R.layout.video_img_view, this)
        videoSurface = findViewById(R.id.video_surface_view)
        frontImgView = findViewById(R.id.front_img_view)
        videoContainer = findViewById(R.id.video_container)
    }

    private var maxWidth = 0
    private var maxHeight = 0


    private var imgUrl = "" //含文件夹路径等的图片网页名称
    private var videoUrl = "" //含文件夹路径等的视频网页名称
    fun setData(img:String,videoUrl:String){
        imgUrl = img
        this.videoUrl = videoUrl
        // Posted so the parent has already been measured when its size is read. Refresh needs a
        // ViewGroup parent for its cast.
        post {
            refresh()
        }
    }

    private val loadImgUrl: String
        get() = "file:///android_asset/$imgUrl"

    private fun refresh(){
        val parent = parent as ViewGroup
        maxWidth = parent.measuredWidth
        maxHeight = parent.measuredHeight
        BookStudyLogger.log("refresh maxWidth:$maxWidth maxHeight:$maxHeight")
        handleImgData()
    }

    private fun handleImgData(){
        val imgPath  = imgUrl
        val options = BitmapFactory.Options()
        // Only the image dimensions are read and no pixels are decoded.
        options.inJustDecodeBounds = true
        context.assets.open(imgPath).use { imgStream ->
            BitmapFactory.decodeStream(imgStream,null,options)
        }
        val realImgWith =  options.outWidth
        val realImgHeight =  options.outHeight
        BookStudyLogger.log("realImgWith:$realImgWith realImgHeight:$realImgHeight imgPath:$imgPath")
        val isBaseOnWidth = isBaseOnWith(realImgWith,realImgHeight)
        val imgLayoutParams = videoContainer.layoutParams
        // A zero image dimension makes the integer division throw. The exception is only logged,
        // and any size not yet assigned stays as it was.
        try{
            if(isBaseOnWidth){
                imgLayoutParams.width = maxWidth
                imgLayoutParams.height = maxWidth*realImgHeight/realImgWith
            }else{
                imgLayoutParams.height = maxHeight
                imgLayoutParams.width = maxHeight*realImgWith/realImgHeight
            }
        }catch (e:Exception){
            BookStudyLogger.log("ecp:${e.stackTraceToString()}")
        }
        videoContainer.requestLayout()
        frontImgView.load(loadImgUrl)
    }

    private fun isBaseOnWith(realWith:Int,realHeight:Int):Boolean{
        // The image is fitted by width when its scaled height fits in maxHeight, and also when any
        // size is unknown. Example: a 1080 x 600 parent and a 1920 x 1080 image give a scaled
        // height of 607, which is too tall, so the container becomes 600 high and 1066 wide.
        val maxSize = if(maxWidth == 0 || maxHeight == 0 || realWith == 0){
            return true
        }else maxWidth
        val targetHeight = realHeight*maxSize/realWith

        return targetHeight <= maxHeight
    }


    fun startPlay(){
        frontImgView.isVisible = true
        BookVideoPlayerHelper.play(videoUrl, videoSurface, this)
    }

    fun showCover(){
        frontImgView.isVisible = true
    }


    override fun onPlaybackStateChanged(state: Int) {
        // 3: player is ready
        if(state == 3){
            // The cover is made invisible rather than gone, so it keeps its space in the layout
            // while the video shows.
            frontImgView.isInvisible = true
        }
    }
}
