/*
 * Glide request listener that paints a downloaded drawable onto a view's background and falls back
 * to a bundled drawable resource when loading fails.
 */
package com.garrora.studyflow.plan.adapter

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DrawableBackgroundListener(private val view: View, private val defDrawableResId: Int) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean,
    ): Boolean {
        view?.setBackgroundResource(defDrawableResId)
        // Returning true tells Glide the failure is handled, so the target gets no failure
        // callback and no error drawable.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        view?.let { view ->
            resource?.let {
                view.background = resource
            } ?: view.setBackgroundResource(defDrawableResId)
        }
        // Returning true keeps Glide from passing the drawable on to the target, so the background
        // set here is the one that shows.
        return true
    }
}
