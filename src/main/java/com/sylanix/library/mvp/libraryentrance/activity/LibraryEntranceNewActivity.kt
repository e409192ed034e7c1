/*
 * Hosts the picture book library page. When the view is set up it logs a page-view event, puts a
 * PictureBookMainPageFragment into the container and posts the starting tab type to the view
 * model. Looping background music plays from assets on each resume, stops on pause and is released
 * on destroy. The view model's audio state mutes or restores the player's volume. Screen sizing is
 * width-based at 812 dp.
 */
package com.sylanix.library.mvp.libraryentrance.activity

import android.media.MediaPlayer
import android.os.Bundle

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.lib_common.audio.AudioFocusChangeManager
import com.sylanix.library.R
import com.sylanix.library.databinding.ActivityLibraryEntranceNewBinding
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.mvp.libraryentrance.fragment.total.PictureBookMainPageFragment
import com.sylanix.library.mvp.libraryentrance.vm.LibEntranceVm

import me.jessyan.autosize.internal.CustomAdapt

class LibraryEntranceNewActivity
    : UIBaseVBActivity<ActivityLibraryEntranceNewBinding, LibEntranceVm>(),
    CustomAdapt {
    companion object {
        const val KEY_REFER = "key_refer"
        const val KEY_DEFAULT_TEB = "tab"
        const val KEY_DEFAULT_INDEX = "key_default_index"
    }

    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_library_entrance_new, 2, false)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        StatisticsHelper.getHelper().customEventTrack("libraryPageView", "绘本馆页显示", mapOf())

        refreshFragment()

        // The "tab" extra is matched against typeNameEn. If the extra is missing or nothing
        // matches, the type falls back to RAZ, so an unknown value such as "xyz" gives RAZ.
        val defaultType = intent?.getStringExtra(KEY_DEFAULT_TEB)?.let { defaultTab ->
            PictureBookType.entries.find { it.typeNameEn == defaultTab }
        } ?: PictureBookType.RAZ

        defaultType?.let {
            vm.newTypeIndex.postValue(it)
        }

        // True sets both channels to 0, false sets them back to full volume. Nothing happens while
        // no player exists.
        vm.pictureBookAudioState.observe(this) {
            if (it) {
                mMediaPlayer?.setVolume(0f, 0f)
            } else {
                mMediaPlayer?.setVolume(1f, 1f)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so after onPause has stopped the player, openAssetMusics
        // resets it and prepares it again before starting.
        playBgMusic()
    }

    override fun onDestroy() {

        StatisticsHelper.getHelper().customEventTrack("libraryListBackClick", "绘本馆列表页返回按钮点击", mapOf())

        // The player is released and then cleared, so any later openAssetMusics call builds a
        // fresh player instead of using a released one.
        mMediaPlayer?.release()
        mMediaPlayer = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mMediaPlayer?.stop()
    }

    override fun onStop() {
        vm.onLifeCycleChange("onStop")
        super.onStop()
    }

    private var mMediaPlayer: MediaPlayer? = null

    private fun playBgMusic() {
        openAssetMusics("audio/library_book_list_bg.mp3")
    }

    private fun refreshFragment() {
        val transaction = supportFragmentManager
            .beginTransaction()
        val fragment = PictureBookMainPageFragment()
        transaction.replace(R.id.fragment_container, fragment)
        transaction.commit()
    }

    private fun openAssetMusics(source: String, isBgMusic: Boolean = true) {
        // In silent mode no player is created and nothing plays.
        if (DataManager.isSilent()) return
        val assMgr = assets
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer()
        }
        try {
            val afd = assMgr.openFd(source) // 打开文件 例如：MUSIC/01.mp3
            afd.use {
                // Reset returns the player to its idle state, so setDataSource works even after an
                // earlier play or stop.
                mMediaPlayer?.reset()
                mMediaPlayer?.setDataSource(
                    afd.fileDescriptor,
                    afd.startOffset,
                    afd.length
                ) // 设置资源
            }
            mMediaPlayer?.isLooping = isBgMusic
            // Without audio focus the source is set but never prepared or started. Any exception
            // from opening the asset or preparing it is printed and then dropped.
            if (AudioFocusChangeManager.isAudioFocusGranted()) {
                mMediaPlayer?.prepare()
                mMediaPlayer?.start() // 播放
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
