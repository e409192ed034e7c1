/*
 * Plays video through the shared VideoActivity and opts out of AutoSize screen adaptation.
 */
package com.sylanix.unity.activity

import com.prisania.plugin.video.VideoActivity

import me.jessyan.autosize.internal.CancelAdapt

class ABCVideoActivity: VideoActivity(),CancelAdapt {
}
