/*
 * Downloads one book's zip in the background on a main-thread coroutine scope. A book id and zip
 * URL come either from fixed values or from a web service request. The zip is downloaded into that
 * book's local folder unless it is already present, unzipped with a password from native code, and
 * then deleted. The shared fields bookPreloadJob, isPreloadingBook and bookInfo hold the current
 * run's state. onBookInfoGet and removeCache both read bookInfo, so it is set before they run and
 * cleared only after they return.
 */
package com.sylanix.businesslib.bookpreload

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.bridgewrapper.impl.WebApiService
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.coroutine.requestWithParentScope
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.lib_common.utils.zip.ZipManager
import com.sylanix.native_lib.NativeLib
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 介绍：一个单例类，通过bookpreloadjob 的job来控制下载
 */
object BookPreLoadManager {

    /**
     * Handle of the most recently launched preload coroutine; cancelPreload cancels it.
     */
    internal var bookPreloadJob: Job? = null

    /**
     * Set true when a run starts and false when it ends or the info request fails; cancelPreload
     * does nothing while it is false.
     */
    internal var isPreloadingBook = false

    internal var bookInfo: BookPreloadData? =null

    //是否是高清书，预加载默认普清
    private var isHdBook =false

    /**
     * Parent job shared by all launches, so work starts on the main thread and reaches IO only
     * inside withContext blocks.
     */
    private val serviceJob = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + serviceJob)

    fun cancelPreload(){
        logger("cancelPreload()")
        if(isPreloadingBook){
            coroutineScope.requestWithParentScope {
                logger("cancelPreload() startcancel ")
                isPreloadingBook = false
                // The job is cancelled and the folder deleted before bookInfo is nulled, because
                // removeCache needs bookInfo's id to locate the folder.
                bookPreloadJob?.cancel()
                withContext(Dispatchers.IO){
                    removeCache()
                }
                bookInfo = null
                logger("cancelPreload() cancleFinsh ")
            }
        }
    }

    fun loadColorFullEgg(){
        bookPreloadJob = coroutineScope.launch {
            isPreloadingBook = true
            logger("preLoadBook------start  loadColorFullEgg")
            // Uses a fixed id and zip URL instead of a web request, then runs the same download
            // path as preLoadBook.
            bookInfo = BookPreloadData(1279,"https://cdn.example/bookintactzf_eab8d0b2d7fc4a83071b439099fcfc4e.zip")
            onBookInfoGet()
            isPreloadingBook = false
            bookInfo = null
            logger("preLoadBook: finish------- ")
        }
    }

    fun preLoadBook(){
        bookPreloadJob = coroutineScope.launch {
            isPreloadingBook = true
            logger("preLoadBook------start")
            val memberId = DataManager.getUserInfo()?.member_id
            // Request parameters; uid falls back to 0 when there is no user or member id.
            val map = HashMap<String, Int>().apply {
                put("uid", memberId ?: 0)
                put("ab_non_vip", 2)
            }
            try {
                val service = (AppContext.get() as BaseApplication).getAppComponent().retrofitHelper().create(WebApiService::class.java)
                val res = service.getNextBookInfo(map)
                // A missing id leaves a null id and a missing URL becomes an empty string; either
                // makes onBookInfoGet return without downloading.
                bookInfo = BookPreloadData(res.data?.id, res.data?.getBookZipUrl() ?: "")
                logger("preLoadBook: bookInfo:" + bookInfo.toString())
            } catch (e: Exception) {
                //下载异常
                e.printStackTrace()
                isPreloadingBook = false
                return@launch
            }

            onBookInfoGet()
            isPreloadingBook = false
            bookInfo = null
            logger("preLoadBook: finish------- ")
        }


    }

    /**
     * 拿到下载的配置文件开始下载
     */
    private suspend fun onBookInfoGet() {
        logger("preLoadBook: onBookInfoGet ")
        if(  bookInfo ==null ||
            bookInfo?.id ==null
        ){
            return
        }
        if (TextUtils.isEmpty(bookInfo?.zip)) {
            return
        }

        // bookId keeps its Int type and is turned into a string with toString for the path
        // helpers.
        val bookId = bookInfo?.id?:""

        val downLoadUrl = bookInfo?.zip?:""

     // isHdBook is never changed from false in this object, so only the standard-definition
     // location is checked.
     val zipExit=   checkZipFileExist(AppContext.get(),bookId.toString(),downLoadUrl,isHdBook)

        logger("preLoadBook: zipExit:" + zipExit)

        if(   zipExit
            ||TextUtils.isEmpty(downLoadUrl)
            ||TextUtils.isEmpty(bookId.toString())
        ){
            return
        }
        try {



            startDownload(downLoadUrl, bookId.toString(), isHdBook)
        }catch (e:Throwable){
            logger("preLoadBook: startDownload error "+e.cause)
        }

    }

    private suspend fun startDownload(zipUrl: String, bookId: String, isHdBook: Boolean) {
        withContext(Dispatchers.IO) {
            val context = AppContext.get()
            val bookDirPath = BookSrcFileHelper.getLocalBookPath(context, isHdBook, bookId)

            val zipName = BookSrcFileHelper.getDownloadFileName(zipUrl)

            // The zip lands inside the book folder, the same folder that removeCache deletes.
            val downLoadPath = "$bookDirPath/$zipName"

            //1.下载zip包文件
            val res = OKDownload().downLoadFile(zipUrl, downLoadPath)
            logger("preLoadBook: download finish  res:" + res)

            if (res) {

                //2.解压到自身文件夹下
                //解压出来的目录就是和zip包同名的目录
                val unZipDir = BookSrcFileHelper.getUnzipFilePath(context,isHdBook,bookId,zipName)
                val unZipPwd = NativeLib.getZipPassword(AppContext.get())
                logger("preLoadBook: start unzip ")


                val unzipRes = ZipManager.unzipSync(
                        downLoadPath,
                        unZipDir,
                        unZipPwd
                )

                logger("preLoadBook: unzip finish res:" + unzipRes)

                //3.删除zip包
                val zipFile = File(downLoadPath)
                if (zipFile.exists()) {
                    zipFile.delete()
                }

                // A non-empty result from unzipSync marks failure, so the whole book folder is
                // removed rather than left half extracted.
                if (!TextUtils.isEmpty(unzipRes)) {
                    //解压失败直接删除解压文件夹的内容
                    removeCache()
                }
            }
        }

    }

    internal fun removeCache() {
        try {
            // With no bookInfo or an id of 0 no folder can be named, so nothing is deleted.
            val bookId = bookInfo?.id ?: 0
            logger("removeCache: start bookId:" + bookId)
            if (bookId != 0) {
                val cacheDir = BookSrcFileHelper.getLocalBookPath(AppContext.get(), isHdBook, bookId.toString())
                FileUtils.deleteAllFiles(File(cacheDir))

                logger("removeCache: finish cacheDir:" + cacheDir)

            }
        } catch (e: Throwable) {
            logger("removeCache: error cause:" + e.cause + " ")
        }
    }

    /**
     * 检查zip文件是否正常存在
     */
    private fun checkZipFileExist(
        context: Context?,
        bookid: String,
        downloadUrl: String,
        isHdBook: Boolean = false
    ): Boolean {
        // A null context or empty id or URL counts as not present.
        return if (context == null || TextUtils.isEmpty(bookid) || TextUtils.isEmpty(downloadUrl)) {
            false
        } else {
            BookSrcFileHelper.hasDownloadFile(
                context,
                isHdBook,
                bookid,
                downloadUrl
            )
        }
    }

    internal fun logger(msg:String){
        Log.d("BookPreLoadManager","---BookPreLoadManager---msg:$msg")
    }
}
