/*
 * Hosts a picture-book reading or follow-read session and hands almost all of the work to a
 * mode-specific IReadProductV5 built by ReadModeFactory. Book data arrives as a sticky
 * BookDataEvent when the activity registers with EventBus at the start of onCreate. That data
 * selects the mode, names the locally cached book file and is later passed to the product together
 * with the presenter. Lifecycle, back-press, touch, saved-state and presenter callbacks are all
 * forwarded to the product. Nearly every forward uses a safe call, so once the product is cleared
 * on pre-destroy, destroy or low memory, those forwards do nothing.
 */
package com.sylanix.library.mvp.bookreadfollow

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.lifecycle.lifecycleScope
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.aoplib.aspect.statistics.StatisticsMap
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.base.MvpActivity
import com.sylanix.businesslib.data.FollowReadRankFromEnum
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.library.di.DiHelper
import com.sylanix.library.mvp.bookactivity.data.NewBookInfo
import com.sylanix.library.mvp.bookreadfollow.contract.ReadFollowContract
import com.sylanix.library.mvp.bookreadfollow.data.BookReadFollowParamsV5
import com.sylanix.library.mvp.bookreadfollow.event.BookDataEvent
import com.sylanix.library.mvp.bookreadfollow.factory.IReadProductV5
import com.sylanix.library.mvp.bookreadfollow.factory.ReadModeFactory
import com.sylanix.library.mvp.bookreadfollow.presenter.ReadFollowPresenter
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.new_version.utils.LibraryPointUtil
import com.sylanix.library.uniform.StudyStage
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.Serializable

class BookReadFollowActivityV5 : MvpActivity<ReadFollowPresenter>(), ReadFollowContract.View, CustomAdapt,ITrialStatusDelegate {

    /**
     * 产品
     */
    private var mReadProduct: IReadProductV5? = null
    /**
     * Both book fields stay null until the sticky event arrives, and onCreate treats a null
     * mBookData as "no book".
     */
    private var bookBeanNew: BookDetails? = null
    private var mBookData: NewBookInfo? = null
    private var mPlanId = 0
    private var mNewPlanId = 0
    @JvmField
    var from: Int? = FollowReadRankFromEnum.NONE.value
    /**
     * 互动的模式
     */
    private var mInteract = 0

    /**
     * 答题
     */
    private var mHasQuiz = false


    private var mFromQRCode = false
    /**
     * Any value other than "read" logs the follow-read study stage, and the value is also passed
     * to ReadModeFactory.
     */
    private var readMode:String = "read"

    override fun getLayout(): Int {
        return mReadProduct?.layoutId ?: 0
    }

    override fun onPrepareIntent(intent: Intent) {

    }

    override fun initInject() {
        DiHelper.getActivityComponent(activityModule).inject(this)
    }

    /**
     * Registering first makes EventBus deliver a posted sticky BookDataEvent on the main thread
     * during register. This fills the fields before setBookCache and the null check read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        setBookCache()
        if (mBookData != null) {
            mReadProduct = ReadModeFactory.createV5(readMode, this)
            bookBeanNew?.let {
                val pointName = if (TextUtils.equals("read", readMode)) {
                    StudyStage.BOOK_READ.pointName
                } else {
                    StudyStage.BOOK_READ_FOLLOW.pointName
                }
                LibraryPointUtil.addBookStudyStart(it, pointName, entranceDescribe)//学习阶段log
            }
        } else {
            // When no event supplied a book, the activity closes and mReadProduct stays null, so
            // the later guarded steps skip their product work.
            finish()
        }

        // The product is created before super.onCreate, and getLayout returns 0 while the product
        // is null.
        super.onCreate(savedInstanceState)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onBookDataEvent(event: BookDataEvent) {
        bookBeanNew = event.bookData
        mPlanId = event.planId
        // Both plan ids take the same event value.
        mNewPlanId = event.planId
        mBookData = event.transFormToOldBean()
        mInteract = event.bookData.oldInteract
        mHasQuiz = event.bookData.hasQuiz()
        mFromQRCode = event.getIsFromQr()
        readMode = event.mode
    }

    /**
     * 设置缓存绘本的资源
     * */
    private fun setBookCache() {
        val id = mBookData?.id
        // An id of zero or less, or a missing id, skips caching, and so does an empty download
        // URL.
        if (id != null && id > 0) {
            val bookDownLoadUrl = bookBeanNew?.bookDownLoadUrl
            if (TextUtils.isEmpty(bookDownLoadUrl)) return
            val bookdId = id.toString()
            // A path is registered only when the file is already downloaded, for example the local
            // book folder plus separator plus the file name taken from the URL.
            if (BookSrcFileHelper.hasDownloadFile(this, false, bookdId, bookDownLoadUrl)) {
                val localBookPath = BookSrcFileHelper.getLocalBookPath(this, false, bookdId)
                val localPath = localBookPath + File.separator + BookSrcFileHelper.getFileNameByUrl(bookDownLoadUrl)
                BookSrcFileHelper.getInstance().updateBookMap(bookdId, localPath)
            }
        }
    }

    var mDownX = 0f
    var mDownY = 0f
    override fun initEventAndData(savedInstanceState: Bundle?) {
        if (mReadProduct != null) {
            this.window.decorView.keepScreenOn = true
            val bookReadParams = BookReadFollowParamsV5()
            // The !! holds here because a non-null product means the event set bookBeanNew at the
            // same time as mBookData.
            bookReadParams.favorite = bookBeanNew!!.favourite
            bookReadParams.bookDetail = bookBeanNew
            mReadProduct?.attachLifecycleScope(lifecycleScope)
            mReadProduct!!.attachV5Info(bookReadParams)
            // The product receives the lifecycle scope and the V5 params before attachView, and
            // restores any saved state last.
            mReadProduct!!.attachView(mBookData, mFromQRCode, this, mPresenter, mPlanId, mNewPlanId, mInteract, mHasQuiz)
            mReadProduct?.setEntranceDescribe(entranceDescribe)
            mReadProduct?.onRestoreSavedInstanceState(savedInstanceState)
        }
        pointUser()
        if (mPresenter != null) {
            // A from_phonics extra equal to 1 selects 64; a missing or different value selects 40.
            val bookMode = if (intent.getIntExtra("from_phonics",0) == 1) 64 else 40
            // With no book details the record is uploaded with id 0.
            mPresenter.uploadReadRecord(bookBeanNew?.id?:0, bookMode)
        }
    }

    /**
     * Falls back to "绘本详情" when the launching intent has no "entrance" extra.
     */
    private val entranceDescribe by lazy { intent.getStringExtra("entrance") ?: "绘本详情" }


    /**
     * Sends the book's cat_name as the user's "level", or "无" when the book or its name is missing
     * or empty.
     */
    private fun pointUser(): StatisticsMap {
        return StatisticsMap.create()
                .put("level", if (mBookData != null) if (!TextUtils.isEmpty(mBookData!!.cat_name)) mBookData!!.cat_name else "无" else "无")
                .apply { StatisticsHelper.getHelper().userSet(this.map) }
    }

    /**
     * super is not called, so leaving the screen on back is up to the product.
     */
    override fun onBackPressed() {
        mReadProduct?.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        mReadProduct?.onResume()
    }

    override fun onPause() {
        mReadProduct?.onPause()
        super.onPause()
    }

    /**
     * Clearing the product here keeps onDestroy and onLowMemory from calling into it a second
     * time.
     */
    override fun onPreDestroy() {
        super.onPreDestroy()
        mReadProduct?.let {
            it.preDestroy()
            mReadProduct = null
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        mReadProduct?.let {
            it.onDestroy()
            mReadProduct = null
        }
    }

    /**
     * Releases the product while the activity is still alive, so every later forward becomes a
     * no-op.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        mReadProduct?.let {
            it.onDestroy()
            mReadProduct = null
        }
    }

    override fun onDataLoadSucc(requestCode: Int, data: Any?) {
        mReadProduct?.onDataLoadSucc(requestCode, data)
    }

    override fun onDataLoadFailed(requestCode: Int, apiException: ApiException) {
        mReadProduct?.onDataLoadFailed(requestCode, apiException)
    }

    override fun onUploadProgressChange(remainCount: Long, totalCount: Long) {
        mReadProduct?.onUploadProgressChange(remainCount, totalCount)
    }

    override fun onCancelScoreUpLoad() {
        mReadProduct?.onCancelScoreUpLoad()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mReadProduct != null) {
            // Saves the product's follow-up book info under "mFollowUpBookInfo" before the product
            // adds its own state.
            outState.putSerializable("mFollowUpBookInfo", mReadProduct!!.followUpBookInfo as Serializable)
            mReadProduct!!.onSaveInstanceState(outState)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mReadProduct?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 是否试学模式
     */
    private var isTrial = false
    /**
     * With isBaseOnWidth true, AutoSize scales this screen against an 812 dp design width.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Only this flag turns on the swipe check in dispatchTouchEvent.
     */
    override fun onTrialStatusChanged(isTrial: Boolean) {
        this.isTrial = isTrial
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The product sees every touch event first, and the event always continues to super
        // afterwards, whatever the trial state.
        mReadProduct?.dispatchTouchEvent(ev)
        if (isTrial) {
            val x = ev.x
            val y = ev.y
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    mDownX = x
                    mDownY = y
                }
                MotionEvent.ACTION_MOVE -> {
                    // For example, with a slop of 8 px, a down at (100,100) followed by a move to
                    // (105,112) gives dy 12 > 8, which shows the dialog. This can repeat on each
                    // later move event.
                    val dx = Math.abs(x - mDownX)
                    val dy = Math.abs(y - mDownY)
                    //判断滑动
                    if (dx > ViewConfiguration.get(context).scaledTouchSlop || dy > ViewConfiguration.get(context).scaledTouchSlop) {
                        //显示对话框
                        mReadProduct?.showTrialDialog()
                    }
                }
            }
            return super.dispatchTouchEvent(ev)
        } else {
            return super.dispatchTouchEvent(ev)
        }
    }
}
