/*
 * Restores the static live-list entrance icon on an SVGAImageView held through a weak reference,
 * doing nothing once the view has been collected.
 */
package com.garrora.studyflow.home202411

import com.sylanix.businesslib.callback.ParamRunnable
import com.sylanix.ktx.extension.getDrawableFromResource
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.studyflow.R
import java.lang.ref.WeakReference

class ChangeListStatusRunnable(params: WeakReference<SVGAImageView>) :
    ParamRunnable<WeakReference<SVGAImageView>>(params) {
    override fun run() {
        params.get()?.setImageDrawable(getDrawableFromResource(R.mipmap.flow_live_entrance_icon))
    }
}
