/*
 * Shows one book page in a pager. On view creation it builds a read view from the page data, puts
 * it in the layout container, and wires click, AI-correction, word-change and statistics callbacks
 * to it. AI-correction results are kept per page number in the activity-scoped BookVm, and
 * mAICorrectionResultBean reads and writes through that shared map. onResume registers media
 * listeners, auto-plays when the policy's recorded page changes and paging is not locked, and
 * measures views for the policy; onPause stops this page's audio. createPage chooses the read-only
 * or read-follow subclass.
 */
package com.sylanix.library.mvp.bookstudy.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.businesslib.view.crop.util.FileUtil
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.lib.widget.bean.TabScoreData
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.R
import com.sylanix.library.databinding.BookReadFollowFragmentV6Binding
import com.sylanix.library.mvp.bookreadfollow.customview.tag.AiCorrectionViewUtil
import com.sylanix.library.mvp.bookreadfollow.manager.DoubleSpeedManager
import com.sylanix.library.mvp.bookstudy.bean.AICorrectionResultBean
import com.sylanix.library.mvp.bookstudy.bean.PageData
import com.sylanix.library.mvp.bookstudy.data.BaseBookReadPolicy
import com.sylanix.library.mvp.bookstudy.data.BookVm
import com.sylanix.library.mvp.bookstudy.listener.PagerLockListener
import com.sylanix.library.mvp.bookstudy.media.BookMedialHelper
import com.sylanix.library.mvp.bookstudy.media.IPlayer
import com.sylanix.library.mvp.bookstudy.util.AICorrectionRequestUtil
import com.sylanix.library.mvp.bookstudy.view.BaseReadView
import com.sylanix.library.mvp.corewords.data.Content
import com.sylanix.library.new_version.utils.LibraryPointUtil

/**
 * page 级别
 */
open class BasePageFragment : BaseVBFragment<BookReadFollowFragmentV6Binding>(), PagerLockListener, BaseReadView.BookClickListener {
	
	/**
	 * 跟读类型的page
	 */
	protected var readFollowView: BaseReadView? = null
	
	protected var pageData: PageData? = null
	protected var contentFromNet: Content? = null
	/**
	 * Scoped to the activity, so every page fragment in that activity shares one BookVm, including
	 * font size, translation state and the per-page correction map.
	 */
	private val vm: BookVm by lazy { ViewModelProvider(requireActivity()).get(BookVm::class.java) }
	protected var bookPagePolicy: BaseBookReadPolicy? = null
	
	/**
	 * 当前doc是否只读
	 */
	private var isReadOnly: Boolean = true
	
	override fun getContentLayoutId(): Int = R.layout.book_read_follow_fragment_v6
	
	/**
	 * Must run before the view is created, because onViewCreated and onResume read these fields;
	 * it returns this so createPage can chain it.
	 */
	fun setPageData(data: PageData?, content: Content?, readOnly: Boolean, policy: BaseBookReadPolicy?): BasePageFragment {
		this.bookPagePolicy = policy
		this.isReadOnly = readOnly
		this.pageData = data
		this.contentFromNet = content
		return this
	}
	
	/**
	 * Backed by vm.aICorrectionResultData under pageData.currentPage. The getter reloads the field
	 * from the map whenever pageData exists, and the setter writes through, so assigning null also
	 * stores null for that page. Without pageData it acts as a plain field.
	 */
	private var mAICorrectionResultBean:AICorrectionResultBean? = null
		get() {
			if (pageData != null) {
				field = vm.aICorrectionResultData.get(pageData!!.currentPage)
			}
			return field
		}
		set(value) {
			field = value
			if (pageData != null) {
				vm.aICorrectionResultData[pageData!!.currentPage] = value
			}
		}
	
	private val mAICorrectionRequestUtil by lazy { AICorrectionRequestUtil() }
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		//轻阅读, 兼容系列 page，分为 只读 与 跟读
		context?.let { context ->
			binding.contentLay.removeAllViews()
			val view = BaseReadView.createReadFollowView(context, this.pageData, contentFromNet, isReadOnly, vm)
			view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
			binding.contentLay.addView(view)
			view.setBookClickLis(this)
			// Builds a key such as "12_3" for bookId 12 and page 3; it is null when pageData is
			// null, and then no AiCorrectionViewUtil is attached.
			val bookKey = pageData?.let {
				"${it.bookId}_${it.currentPage}"
			}
			// Returns true after closing a visible settings menu, false when no menu was shown.
			view.isMenuState = {
				if(bookPagePolicy?.settingDelegate?.isVisibility() == true){
					bookPagePolicy?.settingDelegate?.closeMenu()
					true
				}else{
					false
				}
			}
			bookKey?.let { it1 -> view.setAiCorrectionViewUtil(AiCorrectionViewUtil(it1)) }
			readFollowView?.setAiCorrectionVisibility(mAICorrectionResultBean?.checkAiCorrectionState() == true)
			// Does nothing without section text, re-evaluates the stored recording against that
			// text when a wav path exists, and otherwise hides the entry.
			view.setAiCorrectionClick {
				when{
					pageData?.sectionInfo?.text == null -> {}
					mAICorrectionResultBean?.audioWavPath != null && mAICorrectionResultBean != null -> {
						mAICorrectionRequestUtil.requestYouDaoEval(pageData?.sectionInfo?.text?: "",mAICorrectionResultBean?.audioWavPath?:"",pageData?.currentPage.toString())
					}
					else -> {
						readFollowView?.setAiCorrectionVisibility(false)
					}
				}
			}
			// When the entry is shown, sends a statistics point with the book data and the stored
			// score, or 0 when there is no result.
			view.addPaintByAiViewState = {
				if (it){
					val map = mutableMapOf<String, Any>()
					map.putAll(LibraryPointUtil.getBookPointData(bookPagePolicy?.bookInfo))
					val sensorPair = Pair("aiVoiceCorrectionView", "AI纠音入口显示")
					val score = mAICorrectionResultBean?.talScore?:0
					map["score"] = score
					map["read_type"] = "普通跟读"
					SensorStatisticsHelper.addPoint(sensorPair, map)
				}
			}
			// On a word change it rebuilds the words, then reapplies any stored result and its
			// entry visibility.
			view.mWordChangeCallback = {
				if (it){
					view.addViewWord()
					if (mAICorrectionResultBean != null){
						readFollowView?.setAiCorrectionVisibility(mAICorrectionResultBean?.checkAiCorrectionState()?:false)
						view.setWordsAiCorrection(mAICorrectionResultBean)
					}
				}
			}
			if (mAICorrectionResultBean != null) {
				view.setWordsAiCorrection(mAICorrectionResultBean)
			}
			// The lambdas above read readFollowView only when they run, so they act on this view
			// once it is assigned here.
			readFollowView = view
			bookPagePolicy?.let {
				it.tagClickListener?.let { it1 -> readFollowView?.setTagClickListener(it1) }
				// Pairs with removeLockListener in onDestroy.
				it.registerLockListener(this)
			}
			
			//纠音校验
			mAICorrectionRequestUtil.evalCallBack = { 
				success, evalResultBean ->
				LogUtil.e("aiCorrectionUtil:$success---$activity---$readFollowView")
				activity?.runOnUiThread {
					// On success the new result takes over the previous talScore (0 if none) and
					// replaces the stored result; a null result clears it. Words are recolored
					// only while the view is not recording.
					if (success){
						readFollowView?.let {
							mAICorrectionResultBean = if (evalResultBean != null){
								evalResultBean.talScore = mAICorrectionResultBean?.talScore?:0
								evalResultBean
							}else{
								null
							}
							if (!it.mIsRecording){
								it.setWordsAiCorrection(evalResultBean)
							}
							val map = mutableMapOf<String, Any>()
							map.putAll(LibraryPointUtil.getBookPointData(bookPagePolicy?.bookInfo))
							mAICorrectionResultBean?.let { result ->
								map["score"] = result.talScore?:0
								// Duration is added only when a recording path exists.
								if (!TextUtils.isEmpty(result.audioWavPath)) map["duration"] = FileUtil.getVideoOrAudioDuration(result.audioWavPath)
								map["read_type"] = "普通跟读"
								map["score_correct"] = result.ydScore?:0
								val sensorPair = Pair("aiVoiceCorrectionClick", "AI纠音入口点击")
								SensorStatisticsHelper.addPoint(sensorPair, map)
							}
						}
					}else{
						// On failure the stored result is kept, its entry visibility is restored
						// and a toast is shown.
						readFollowView?.setAiCorrectionVisibility(mAICorrectionResultBean?.checkAiCorrectionState() == true)
						ToastUtil.shortShow(context, "纠音的人太多了，请稍后重试")
					}
				}
			}
		}
		onResetTranslation()
		// 大小字体
		vm.bookFontSize.observe(viewLifecycleOwner) {
			it?.let { it1 -> readFollowView?.setBookFontSize(it1) }
		}
		// Turning the switch off hides the entry; turning it on shows the entry only when a stored
		// result passes checkAiCorrectionState.
		vm.isOpenAiSwitch.observe(viewLifecycleOwner){
			if (it){
				readFollowView?.setAiCorrectionVisibility(mAICorrectionResultBean != null
						&& mAICorrectionResultBean?.checkAiCorrectionState()?:false)
			}else{
				readFollowView?.setAiCorrectionVisibility(false)
			}
		}
		
		// When the exit state becomes true, page audio stops.
		vm.isShowExit.observe(viewLifecycleOwner) {
			if (it == true) {
				readFollowView?.stopAudio()
			}
		}
	}
	
	override fun onDestroy() {
		bookPagePolicy?.removeLockListener(this)
		super.onDestroy()
	}
	
	override fun onResume() {
		super.onResume()
		readFollowView?.playLottieInteract()
		setMediaListener()
		bookPagePolicy?.run {
			// pageRecorder holds the last page resumed, so resuming page 3 after page 2 auto-plays
			// but resuming page 3 again does not. With null pageData it records -1 and still goes
			// on to the lock check.
			if (pageData == null || this.pageRecorder != pageData!!.currentPage) {
				this.pageRecorder = pageData?.currentPage ?: -1
				if(bookPagePolicy?.isPageLocked() != true){
					autoPlay()
				}
			}
		}
		// Runs 100 ms later through the view's queue and stores the first word rect and the
		// translate view's global visible rect on the policy.
		readFollowView?.postDelayed({
			bookPagePolicy?.wordsRect = Rect(readFollowView?.getFirstWordsRect())
			val location = Rect()
			readFollowView?.getTranslateView()?.getGlobalVisibleRect(location)
			bookPagePolicy?.transRect = location
			
		},100)
		// Visibility is refreshed 150 ms after resume from the stored result.
		readFollowView?.postDelayed({
			readFollowView?.setAiCorrectionVisibility( mAICorrectionResultBean != null
					&&mAICorrectionResultBean?.checkAiCorrectionState()?:false)
		},150)
		
	}
	
	override fun onPause() {
		super.onPause()
		// Stops the audio identified by this page's audio hash, so only this page's audio is
		// targeted.
		BookMedialHelper.stop(pageData?.generateAudioHash())
		readFollowView?.stopPlayAnim()
	}
	
	fun autoPlay() {
		// isAutoPlay is false here, so only subclasses that override it play on resume.
		if (isAutoPlay()) {
			playBookAudio()
		}
	}
	
	/**
	 * 注册媒体播放完成与进度监听
	 */
	open fun setMediaListener() {
		// Called from every onResume, which creates fresh listener instances bound to this
		// fragment each time.
		BookMedialHelper.setOnMediaComplete(MediaCompleteLis())
		BookMedialHelper.setOnMediaProgress(MediaProgressLis())
	}
	
	/**
	 * 播放绘本音频
	 */
	fun playBookAudio() {
		readFollowView?.playAudio()
	}
	
	/**
	 * sub 开始评测
	 */
	override fun startEval(content: String) {
		// Hides the correction entry while an evaluation runs.
		readFollowView?.setAiCorrectionVisibility(false)
	}
	
	/**
	 *sub 评测结束
	 */
	override fun stopEval() {
	
	}
	
	/**
	 * 锁定page
	 */
	override fun lockView() {
	}
	
	override fun onPicZoomClick() {
		bookPagePolicy?.pageInterceptor?.onPicZoomClick()
	}
	
	override fun onBookPlayClicked() {
		super.onBookPlayClicked()
		val params = HashMap<String, String>()
		params["button_name"] = "播放"
		val studyStage = bookPagePolicy?.getStudyStage()
		// Uses an empty window_name when the policy has no study stage.
		val windowStatus = studyStage?.pointName ?: ""
		params["window_name"] = windowStatus
		sensorTrack(SensorPoints.bookStudySoundClick, params)
	}
	
	override fun onPlayBackClick() {
		super.onPlayBackClick()
	}
	
	/**
	 * 解锁 page
	 */
	override fun unlockView() {
	}
	
	override fun onTransLateClick(isEn: Boolean) {
		bookPagePolicy?.pageInterceptor?.onTranslateClick()
	}
	
	open fun onBookPlayFinish(url: String?) {}
	
	/**
	 * 是否自动播放
	 */
	protected open fun isAutoPlay(): Boolean = false
	
	/**
	 * 媒体播放完成的回调
	 */
	inner class MediaCompleteLis : IPlayer.OnMediaStateChangeListener {
		override fun onMediaCompleteAuto(url: String?) {
			// In read-only mode, automatic completion also triggers the lottie click before
			// onBookPlayFinish.
			if (this@BasePageFragment.isReadOnly) {
				readFollowView?.lottieImgView?.onHdLottieClick()
			}
			onBookPlayFinish(url)
		}
		
		override fun onMediaComplete(url: String?) {
			readFollowView?.resetProgress()
			readFollowView?.stopPlayAnim()
		}
		
		override fun onMediaPause(url: String?) {
			readFollowView?.stopPlayAnim()
		}
		
		override fun onMediaResume(url: String?) {
			readFollowView?.startPlayAnim()
		}
	}
	
	/**
	 * 媒体播放进度监听
	 */
	inner class MediaProgressLis : IPlayer.OnMediaProgress {
		override fun onMediaProgress(currentPosition: Long, total: Long) {
			if (currentPosition < total) {
				// Position is scaled by playback speed: 2000 ms at speed 1.5 is shown as 3000.
				// Reaching or passing total resets the progress.
				readFollowView?.updateDuration((currentPosition * DoubleSpeedManager.getInstance().videoSpeed).toLong())
			} else {
				readFollowView?.resetProgress()
			}
		}
	}
	
	//----------------------------      translate       ----------------------------
	
	protected fun sensorTrack(point: Pair<String, String>, params: HashMap<String, String> = HashMap()) {
		// Silently skipped when the policy or its trackHelper is null.
		bookPagePolicy?.trackHelper?.trackWithBaseParams(point, params)
	}
	
	private fun onResetTranslation() {
		vm.translateState.observe(viewLifecycleOwner) {
			// When translation switches off, English text resets 200 ms later.
			if (it == false) {
				readFollowView?.postDelayed({
					readFollowView?.resetEn()
				}, 200)
			}
		}
	}
	
	/**
	 * Clears correction colors. With a non-empty path it stores the score, drops earlier word
	 * results, and keeps the recording path unless the score earns EXCELLENT, in which case the
	 * path is null. A new bean is created when none exists, and the setter saves it for the page.
	 */
	protected open fun submitPageScore(score: Int, recordPath: String) {
		readFollowView?.clearAiCorrectionWordColor()
		if(!TextUtils.isEmpty(recordPath)) {
			val path = if (TabScoreData.getMedalByScore(score) == TabScoreData.EXCELLENT) null else recordPath
			if (mAICorrectionResultBean == null){
				mAICorrectionResultBean = AICorrectionResultBean()
				
			}
			mAICorrectionResultBean?.let {
				it.audioWavPath = path
				it.wordResultList = null
				it.talScore = score
			}
			readFollowView?.setAiCorrectionVisibility(mAICorrectionResultBean != null
					&& mAICorrectionResultBean?.checkAiCorrectionState()?:false)
		}
	}
	
	companion object {
		/**
		 * readOnly:是否只读，否则是跟读
		 */
		fun createPage(data: PageData?, content: Content?, readOnly: Boolean, ipolicy: BaseBookReadPolicy?): BasePageFragment {
			// readOnly selects ReadOnlyPageFragment, otherwise ReadFollowPageFragment, and passes
			// the matching flag to setPageData.
			return if (readOnly) ReadOnlyPageFragment().setPageData(data, content, true, ipolicy) else ReadFollowPageFragment().setPageData(data, content, false, ipolicy)
		}
	}
}
