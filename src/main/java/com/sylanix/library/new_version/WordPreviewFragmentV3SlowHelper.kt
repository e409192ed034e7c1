/*
 * Wires the slow word-preview fragment's card pager, swipe interception, trial reminder dialog and
 * settings panel, and copies what those views report back into fragment state such as the current
 * card, evaluation model and auto-record flag. Call init once the fragment's binding exists,
 * because the lazy binding reads it on first use. Page selections go through checks on the
 * fragment that can send the pager back to the current card instead of moving on. destroy
 * unregisters the page callback, cancels the fragment's coroutine scope and releases its player.
 */
package com.sylanix.library.new_version

import android.Manifest
import android.view.View
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sylanix.businesslib.R
import com.sylanix.businesslib.dialog.TrialRemindDialog
import com.sylanix.businesslib.permission_safe.PermissionSafe
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback
import com.sylanix.ktx.extension.shakeAnimation
import com.sylanix.lib.widget.InterceptedListener
import com.sylanix.lib.widget.ScrollType
import com.sylanix.lib.widget.ScrollTypeChangedListener
import com.sylanix.lib_common.utils.Permission.PermissionUtils
import com.sylanix.library.databinding.LibraryFragmentWordPreviewV3SlowBinding
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.mvp.bookstudy.util.PictureBookPageTransformer
import com.sylanix.library.mvp.wordcard.customview.WordsCardSettingNewViewV3
import com.sylanix.library.mvp.wordcard.data.EvalModel
import kotlinx.coroutines.cancel

class WordPreviewFragmentV3SlowHelper(var fragment: WordPreviewFragmentV3Slow) {
    /**
     * Reads fragment.binding on first access and keeps that instance, so a binding the fragment
     * creates later is not seen here.
     */
    private val binding: LibraryFragmentWordPreviewV3SlowBinding by lazy { fragment.binding }
    /**
     * Stores the guide and tip flags through BookSPHelper first, then wires interception, the
     * pager, the trial dialog and the settings panel.
     */
    fun init() {
        BookSPHelper.setRecordingGuideManual(true)

        //自动朗读设置气泡提示蒙层
        BookSPHelper.setNotAutoReadSettingGuideShown()

        //听说频次控制
        BookSPHelper.setFollowGuideFirstRecordingTips(true)
        BookSPHelper.setStudyWordListeningTips(true)
        initEventIntercept()
        initViewPager()
        
        initTrialRemindDialog()
        binding.wcSetting.setListener(settingListener)
    }

    /**
     * granted runs only from permissionGranted. Both denial paths show the same dialog, and
     * onPermissionSafeDenied does nothing, so granted is not invoked there either.
     */
    fun checkRecordPermission(granted: () -> Unit) {
        PermissionSafe.checkPermission(fragment.activity, arrayOf(Manifest.permission.RECORD_AUDIO), object :
            PermissionSafeCallback {

            override fun permissionDenied(permission: String) {
                PermissionUtils.showNeverAskAgainDialog(fragment.activity, fragment.getString(R.string.app_name) + "需要访问您的麦克风，请检查您的权限")
            }

            override fun permissionDeniedWithNeverAsk(permission: String) {
                PermissionUtils.showNeverAskAgainDialog(fragment.activity, fragment.getString(R.string.app_name) + "需要访问您的麦克风，请检查您的权限")
            }

            override fun permissionGranted(permission: String) {
                granted.invoke()
            }

            override fun onPermissionSafeDenied(permissions: Array<String>) {

            }
        })
    }

    //前后切换监听
    val viwPage2Event = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Runs on every scroll frame, so any drag closes the guide mask.
            fragment.guide.closeGuideMask1()
        }


        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            //不能切换到超过最大位置的卡片
            if (fragment.isFromPreviewWord().not() && position > fragment.maxPosition) {
                fragment.mCurrentCardPos = fragment.maxPosition
                fragment.viewPagerSelectPosition(fragment.mCurrentCardPos)
                return
            }
            // When the trial dialog is shown, the pager returns to the previous card and
            // mCurrentCardPos is left unchanged.
            if (fragment.showTrialDialog(position)) {
                fragment.viewPagerSelectPosition(fragment.mCurrentCardPos)
                return
            } else {
                // A selection equal to mCurrentCardPos, such as a return from the branches above,
                // stops here, so onCardSelected and dealScrollCard run only when the card really
                // changes.
                if (position == fragment.mCurrentCardPos){
                    return
                }
                fragment.onCardSelected(position)
                fragment.dealScrollCard(position)
            }
        }
    }
    private fun initViewPager() {
        binding.wordsPager.adapter = fragment.wordsCardAdapter
        binding.wordsPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The adapter is set before the callback is registered, so the callback sees pages that
        // the adapter already backs.
        binding.wordsPager.registerOnPageChangeCallback(viwPage2Event)
        //实现翻转特效
        val cardTransformer =
            PictureBookPageTransformer()
        binding.wordsPager.setPageTransformer(cardTransformer)
    }
    private fun initEventIntercept() {
        binding.viewViewpagerEventIntercept.interceptedListener = (object : InterceptedListener {
            override fun onIntercepted(isForce: Boolean) {
                // The first child of a ViewPager2 is its internal RecyclerView, whose layout
                // manager maps currentItem to the visible card view. isForce is ignored.
                var view = binding.wordsPager
                //子View下标可能越界
                try {
                    // The current adapter page is looked up through the pager's inner RecyclerView.
                    // Any failure is swallowed, so the intercepted swipe simply skips the shake.
                    (view[0] as RecyclerView).layoutManager
                        ?.findViewByPosition(binding.wordsPager.currentItem)?.shakeAnimation(3)
                }catch (e:Exception){

                }
            }
        })
        binding.viewViewpagerEventIntercept.scrollTypeChangedListener = (object :
            ScrollTypeChangedListener {
            override fun onScrollTypeChanged(scrollType: ScrollType) {
                // Toggles the previous and next arrows. On LEFT the next arrow shows at once and
                // the previous arrow hides after 300 ms. RIGHT is the mirror case.
                when (scrollType) {
                    ScrollType.NONE -> {
                        binding.ivPreCard.visibility = View.GONE
                        binding.ivNextCard.visibility = View.GONE
                    }
                    ScrollType.LEFT -> {
                        binding.ivPreCard.postDelayed({ binding.ivPreCard.visibility = View.GONE },
                            300)
                        binding.ivNextCard.visibility = View.VISIBLE
                    }
                    ScrollType.RIGHT -> {
                        binding.ivPreCard.visibility = View.VISIBLE
                        binding.ivNextCard.postDelayed({ binding.ivNextCard.visibility = View.GONE },
                            300)
                    }
                    ScrollType.BOTH -> {
                        binding.ivPreCard.visibility = View.VISIBLE
                        binding.ivNextCard.visibility = View.VISIBLE
                    }
                }
            }
        })
    }
    private fun initTrialRemindDialog() {
        // The dialog is built only while the fragment has an activity; otherwise trialDialog keeps
        // its old value. The view is locked while the dialog shows and unlocked when it is
        // dismissed.
        fragment.activity?.let { activity ->
            fragment.trialDialog = fragment.generateTrialDialog(
                activity,
                object : TrialRemindDialog.OnDialogListener {
                    override fun onDismiss() {
                        fragment.unLockView()
                    }
                    override fun trialShow() {
                        fragment.lockView()
                    }
                }
            )
        }
    }

    fun destroy() {
        binding.wordsPager.unregisterOnPageChangeCallback(viwPage2Event)
        fragment.mainScope.cancel()
        fragment.mPlayWorker?.release()
    }
    

    /**
     * Each settings change is written straight into the fragment's fields and read from there
     * later.
     */
    private val settingListener = object : WordsCardSettingNewViewV3.SettintgChangedListener {
        override fun onEvalModelChanged(model: EvalModel) {
            fragment.evalModel = model
            // getScoringMode is called after evalModel is assigned, so the star group gets the
            // mode for the new model.
            binding.tabStarGroup.changeScoreType(fragment.getScoringMode())
        }

        override fun onAutoRecordChanged(isAuto: Boolean) {
            fragment.isAutoRecord = isAuto
        }

        override fun onMenuOpenStateChange(isOpen: Boolean) {
            // Opening or closing the menu marks the auto-read setting guide as shown. Only the
            // next arrow's alpha changes, so the visibility set by the scroll listener is left as
            // it is.
            if (!BookSPHelper.isNotAutoReadSettingGuideShown()) BookSPHelper.setNotAutoReadSettingGuideShown()
            binding.ivNextCard.alpha = if (isOpen) 0f else 1f
        }
    }
}
