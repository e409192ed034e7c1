/*
 * Keeps a download cache in the app's cache directory, where each URL maps to a file named by the
 * MD5 of that URL. exists and urlToPath compute the same name, so a path can be handed out before
 * the file is present. cacheFile starts a download only when that file is missing. downloadFile
 * fetches asynchronously through one shared OkHttp client and writes to a ".tmp" sibling first.
 * Only after the whole body is written does it rename that file to the final name. Results go to
 * the optional DownloadListener.
 */
package com.sylanix.businesslib.slowteach

import com.sylanix.lib_common.utils.AppContext
import com.alibaba.fastjson.util.IOUtils
import com.tencent.smtt.utils.Md5Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 页面内部下载文件集合，缓存到文件，避免重复下载
 */
object FileDownloader {

    /**
     * A single client lets every download share OkHttp's connection pool and dispatcher threads.
     */
    val client = OkHttpClient()

    fun exists(url: String):Boolean{
        val cacheDir = AppContext.get().cacheDir
        val dstFile = File(cacheDir, Md5Utils.getMD5(url))
        return dstFile.exists()
    }

    fun urlToPath(url: String):String{
        val cacheDir = AppContext.get().cacheDir
        val dstFile = File(cacheDir, Md5Utils.getMD5(url))
        return dstFile.absolutePath
    }

    /**
     * exists checks only the final file, so two calls for the same URL made before the first
     * download finishes will both start a request.
     */
    fun cacheFile(url: String){
        if(!exists(url)){
            downloadFile(url,null)
        }
    }

    fun downloadFile(url: String,listener: DownloadListener?){
        val request = Request.Builder()
                        .url(url)
                        .build()

        client.newCall(request).enqueue(object:Callback{
            override fun onFailure(call: Call, e: IOException) {
                listener?.onDownloadFailed(url,e)
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx response is closed and reported with its status, for example "response
                // code is 404", and no file is written.
                if(!response.isSuccessful){
                    response.close()
                    listener?.onDownloadFailed(url,Exception("response code is ${response.code}"))
                    return
                }

                var ins:InputStream? = null
                var fos:FileOutputStream? = null
                try{
                    ins = response.body?.byteStream()
                    val buf = ByteArray(1024)
                    var read = 0
                    val cacheDir = AppContext.get().cacheDir
                    val dstTmp = File(cacheDir, Md5Utils.getMD5(url)+".tmp")
                    fos = FileOutputStream(dstTmp)
                    // read returns -1 at the end of the stream, which ends the copy loop.
                    while(ins?.read(buf).also { read = it ?: -1 } != -1){
                        fos.write(buf,0,read)
                    }
                    fos.flush()
                    // fos is closed before the rename so all bytes are on disk. The close in the
                    // finally block runs again on the same stream.
                    IOUtils.close(fos)
                    val dstFile = File(cacheDir, Md5Utils.getMD5(url))
                    // The final name appears only here, after the full body is written, so
                    // exists() does not report a partly downloaded file.
                    dstTmp.renameTo(File(cacheDir, Md5Utils.getMD5(url)))
                    listener?.onDownloadSuccess(url,dstFile.absolutePath)
                }catch (e:Exception){
                    listener?.onDownloadFailed(url, Exception("fail to save file",e))
                    e.printStackTrace()
                }finally {
                    IOUtils.close(ins)
                    IOUtils.close(fos)
                }

            }

        })
    }

    /**
     * Both methods are called from OkHttp's callback thread, not the main thread.
     */
    interface DownloadListener{
        fun onDownloadSuccess(url:String, path:String)
        fun onDownloadFailed(url: String, e:Exception)
    }
}
