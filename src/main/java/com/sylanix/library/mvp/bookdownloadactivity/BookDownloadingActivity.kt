/*
 * Downloads a picture-book zip named in the launching intent, shows its progress, unzips it with a
 * password from NativeLib, and returns a result code to the caller. initEventAndData attaches
 * observers to the downloadResult and downloadProgress LiveData of BookDownloadViewModel, then
 * calls startDownload. A finished download leads to unZipFile, which passes paths to the
 * presenter, and the presenter reports back through unzipFinish. Both outcomes end in
 * closeThisPage, which returns the caller's callBackCode. BookSrcFileHelper builds the zip, unzip
 * and book-folder paths from the same isHDBook and mBookID, so download, unzip and cleanup all
 * point at the same files.
 */
package com.sylanix.library.mvp.bookdownloadactivity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.lifecycle.ViewModelProvider

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.base.MvpActivity
import com.sylanix.businesslib.bookpreload.BookPreLoadManager
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.NetworkErrorDialog
import com.sylanix.businesslib.event.EventBusUtil
import com.sylanix.businesslib.event.impl.EventLogin
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.base.BizDialog
import com.sylanix.lib_common.base.screenadapter.ISpecialScreenSizeFun
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.lib_common.utils.NetworkUtils
import com.sylanix.library.R
import com.sylanix.library.di.DiHelper
import com.sylanix.library.mvp.bookdownloadactivity.contract.BookDownloadContract
import com.sylanix.library.mvp.bookdownloadactivity.presenter.BookDownloadPresenter
import com.sylanix.native_lib.NativeLib

import java.io.File

class BookDownloadingActivity : MvpActivity<BookDownloadPresenter>(), BookDownloadContract.View, ISpecialScreenSizeFun {
    companion object {
        /**
         * Result code for a failed download or unzip. Success uses -1, the value of
         * Activity.RESULT_OK.
         */
        const val RESULT_CODE_ERROR = 101 // 绘本下载或解压失败
    }

    private var mProgressBar: ProgressBar? = null

    /**
     * Built on first use, so the intent extras are read only when vm is first touched. setBookInfo
     * runs once for each activity instance and may receive null extras.
     */
    private val vm: BookDownloadViewModel by lazy {
        ViewModelProvider(this).get(BookDownloadViewModel::class.java).also {
            it.setBookInfo(mBookID,bookLevel, bookName)
        }
    }
    private val downloadUrl by lazy {
        intent.getStringExtra("downloadUrl")
    }
    private val mBookID by lazy {
        intent.getStringExtra("bookId")
    }
    private val bookLevel by lazy { intent.getStringExtra("bookLevel") }
    private val bookName by lazy { intent.getStringExtra("bookName") }
    /**
     * Caller token that is returned unchanged in the result intent. It is 0 when the extra is
     * absent.
     */
    private val mCallBackCode by lazy { intent.getIntExtra("callBackCode", 0) }
    private var isHDBook = false // 下载高清绘本

    override fun onCreate(savedInstanceState: Bundle?) {
        BookPreLoadManager.cancelPreload()
        super.onCreate(savedInstanceState)
    }

    override fun getLayout(): Int = R.layout.activity_book_download_layout

    override fun initEventAndData(savedInstanceState: Bundle?) {
        mProgressBar = findViewById(R.id.progress_bar)
        findViewById<ImageView>(R.id.back)?.onceClick {
            finish()
        }
        // Both observers are tied to this activity's lifecycle, so they stop receiving values once
        // it is destroyed.
        vm.apply {
            // 下载最终结果
            this.downloadResult.observe(this@BookDownloadingActivity) {
                writeLog("download result = $it")
                // true means the file finished downloading. The bar is set to 100, and the file
                // name derived from downloadUrl, the same one getLocalFilePath used, is unzipped.
                if (it) {
                    mProgressBar?.progress = 100
                    unZipFile(BookSrcFileHelper.getDownloadFileName(downloadUrl))
                } else {
                    ToastUtil.shortShow(this@BookDownloadingActivity, "文件下载失败")
                    vm.addPointAliLog("绘本下载失败，关闭下载页面")
                    StatisticsRecord("download file failed").write()
                    closeThisPage(RESULT_CODE_ERROR)
                }
            }
            // 下载中的结果
            this.downloadProgress.observe(this@BookDownloadingActivity) {
                // Values above 100 are clamped, so 104 shows as 100. The log is written only when
                // the shown value changes, so repeated values are not logged.
                var progress = it
                if (it > 100) {
                    progress = 100
                }
                if (progress != mProgressBar?.progress){
                    writeLog("download progress = $progress")
                }
                mProgressBar?.progress = progress
            }
        }
        // 开始下载，收到下载结果
        this.startDownload()
    }

    override fun initInject() {
        DiHelper.getActivityComponent(activityModule).inject(this)
    }

    override fun onPreDestroy() {
        super.onPreDestroy()
    }

    override fun onDestroy() {
        // Stops the download in the view model whenever the page is destroyed, including after
        // closeThisPage finishes it.
        vm.cancelDownload()
        super.onDestroy()
    }

    override fun unzipFinish(error: String) {
        // The zip is deleted whether or not unzipping succeeded. On failure the whole local book
        // folder is also removed, so no partial book is left behind.
        BookSrcFileHelper.deleteZip(this, isHDBook, mBookID, BookSrcFileHelper.getDownloadFileName(downloadUrl))
        if (TextUtils.isEmpty(error)) {
            notifyServerLookBook()
            StatisticsRecord("unzip end success").write()
            // -1 is Activity.RESULT_OK. closeThisPage sets the result before finish, so the caller
            // receives it.
            closeThisPage(-1)
            vm.addPointAliLog("绘本解压成功")
        } else {
            StatisticsRecord("unzip end , $error").write()
            vm.addPointAliLog("绘本解压失败")
            ToastUtil.shortShow(this, "绘本解压失败")
            val localBookPath = BookSrcFileHelper.getLocalBookPath(this, isHDBook, mBookID)
            FileUtils.deleteAllFiles(File(localBookPath))
            closeThisPage(RESULT_CODE_ERROR)
        }
    }

    /**
     * 绘本解压成功通知服务器已阅读
     */
    private fun notifyServerLookBook() {
        // 通知服务器
        if (null != mPresenter) {
            // Wraps the single id in brackets, so an id of 42 becomes "[42]".
            val uploadBook = String.format("[%s]", mBookID)
            mPresenter.uploadLookBatch(uploadBook)
        }
        notifyLookBook(mBookID)
    }

    /**
     * 通知其他页面已读
     */
    private fun notifyLookBook(bookId: String?) {
        val loginInfo = DataManager.getUserInfo()
        if (null != loginInfo) {
            // A null lookList is replaced with a new list. The id is appended without a duplicate
            // check, so downloading the same book again adds it again. The updated user is posted
            // on the event bus with code 1003 and then saved.
            val lookList: MutableList<String?> = loginInfo.lookList ?: arrayListOf()
            lookList.add(bookId)
            loginInfo.lookList = lookList
            EventBusUtil.post(EventLogin(loginInfo, 1003))
            DataManager.saveUserInfo(loginInfo)
        }
    }

    private fun closeThisPage(resultCode: Int) {
        val intent = Intent()
        intent.putExtra("callBackCode", mCallBackCode)
        setResult(resultCode, intent)
        finish()
        // Passing 0 for both animations closes the page without a transition.
        overridePendingTransition(0, 0)
    }

    /**
     * 开始下载绘本
     */
    private fun startDownload() {
        // With no network, a dialog is shown and nothing is downloaded. The page stays open with
        // no result set.
        if (!NetworkUtils.isConnected()) {
            vm.addPointAliLog("设备无网络")
            BizDialog.showInstance(NetworkErrorDialog::class.java.name, this)
            return
        }
        // A null or empty URL is reported, recorded and shown as a toast. The page stays open with
        // no result set.
        if (downloadUrl.isNullOrEmpty()) {
            vm.addPointAliLog("startDownload 下载地址异常 downloadUrl:$downloadUrl")
            ToastUtil.shortShow(this, "文件地址错误")
            SensorStatisticsHelper.addPoint(
                SensorPoints.bookLoadingFail,
                vm.getBasePointData().apply {
                    set("duration", 0) // 时长
                    set("fail_reason","downloadUrl is empty")
                })
            StatisticsRecord("downloadUrl is empty").write()
            return
        }
        // The elvis fallback only satisfies the nullable type, because emptiness was already
        // checked above.
        vm.downloadFile(downloadUrl ?: "", getLocalFilePath())
    }

    /**
     * 解压zip文件
     *
     * @param filename zip文件名
     */
    private fun unZipFile(filename: String?) {
        // Without a password the unzip is skipped and no result is set. The page stays open with
        // the bar at 100.
        val zipPassword = NativeLib.getZipPassword(this)
        if (TextUtils.isEmpty(zipPassword)) {
            ToastUtil.shortShow(this, "解压文件失败")
            vm.writeLog("unZipFile, zipPassword is empty")
            vm.addPointAliLog("解压文件失败")
            return
        }
        vm.writeLog("unZipFile, filename = $filename")
        // The unzip runs only when a presenter is present, and its outcome arrives in unzipFinish.
        if (null != mPresenter) {
            mPresenter.unzip(BookSrcFileHelper.getZipPath(this, isHDBook, mBookID, filename), BookSrcFileHelper.getUnzipFilePath(this, isHDBook, mBookID, filename), zipPassword)
        }
    }

    /**
     * 获取下载目的地址
     */
    private fun getLocalFilePath(): String {
        return """${BookSrcFileHelper.getLocalBookPath(applicationContext, isHDBook, mBookID)}/${BookSrcFileHelper.getDownloadFileName(downloadUrl)}"""
    }

    override fun getSizeInDp(): Float = 375f
    override fun isBaseOnWidth(): Boolean = false
    override fun onDataLoadFailed(requestCode: Int, apiException: ApiException) {
    }

    override fun onDataLoadSucc(requestCode: Int, result: Any) {
    }
}
