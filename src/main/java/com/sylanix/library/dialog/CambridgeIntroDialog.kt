/*
 * Shows a full-screen intro dialog with a transparent background and an image loaded from a URL.
 * It also keeps a per-book-type MMKV flag for whether the intro was shown. Callers check isShow,
 * call showMyDialog and call setShow themselves, since the dialog never writes the flag. The
 * listener hears onDialogShow before show and onDismiss on every dismissal.
 */
package com.sylanix.library.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.displayFullScreen
import com.sylanix.library.R
import com.sylanix.library.databinding.LibraryCambridgeIntroDialogBinding
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class CambridgeIntroDialog(context: Context) : Dialog(context, R.style.dialogStyle) {

    private val vb: LibraryCambridgeIntroDialogBinding
    private var lis: DialogStateListener? = null

    companion object {
        private const val antoIntroCambridgeKey = "CambridgeIntroDialog_SHOW"
        private const val antoIntroShakespeareKey = "ShakespeareIntroDialog_SHOW"

        /**
         * Any type other than Cambridge shares the second key; an unset key reads as false.
         */
        fun isShow(type: PictureBookType): Boolean {
            return MMKVStore.getValue(if (type == PictureBookType.Cambridge) antoIntroCambridgeKey else antoIntroShakespeareKey,
                false)
        }

        /**
         * Only ever stores true; nothing here clears the flag back to false.
         */
        fun setShow(type: PictureBookType) {
            return MMKVStore.setValue(if (type == PictureBookType.Cambridge) antoIntroCambridgeKey else antoIntroShakespeareKey,
                true)
        }
    }

    interface DialogStateListener {
        fun onDismiss()

        fun onDialogShow()
    }

    init {
        // 系统处理
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.displayFullScreen()
        val inflater = LayoutInflater.from(context)
        vb = LibraryCambridgeIntroDialogBinding.inflate(inflater, null, false)
        setContentView(vb.root)

        val layoutParams = window?.attributes
        layoutParams?.apply {
            height = WindowManager.LayoutParams.MATCH_PARENT
            width = WindowManager.LayoutParams.MATCH_PARENT
        }

        // Touches outside are ignored, so only the two click listeners or the back key close the
        // dialog.
        setCanceledOnTouchOutside(false)
        setClickListener()
    }

    private fun setClickListener() {
        vb.clockActivityRuleDialogExitIv.setOnClickListener {
            this.dismiss()
        }
        vb.btnIKnow.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * Overwrites any earlier listener; the image load starts after show, so the dialog appears
     * before its image.
     */
    fun showMyDialog(listener: DialogStateListener, imageUrl: String) {
        this.lis = listener
        this.lis!!.onDialogShow()
        this.show()
        loadImage(imageUrl)
    }

    private fun loadImage(imageUrl: String) {
        Glide.with(context).load(imageUrl).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>,
                isFirstResource: Boolean,
            ): Boolean {
                // Returning false lets Glide carry on with its own failure handling; the button is
                // not made visible on failure, though the exit icon still works.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable?>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                // The button is made visible only once the image is ready; returning false lets
                // Glide still set the drawable on img1.
                vb.btnIKnow.setVisibility(View.VISIBLE)
                return false
            }
        }).into(vb.img1)
    }

    /**
     * The listener runs before the base dismiss; with no listener set, dismiss just closes the
     * dialog.
     */
    override fun dismiss() {
        this.lis?.onDismiss()
        super.dismiss()
    }
}
