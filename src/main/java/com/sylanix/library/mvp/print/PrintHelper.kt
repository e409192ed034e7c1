/*
 * Records, per member, which item ids of five categories have been printed, and turns image URLs
 * into a PDF that can be shared or rendered back to bitmaps. Each getter/setter pair keeps one
 * comma-joined string in MMKVStore under a member-suffixed key. exportPdf draws each Glide-loaded
 * image into an inflated page view on its own PdfDocument page and writes the file into getPdfDir.
 * sharePdf and getBitmapByPdf then work from that path, and failures go to
 * PrintTracker.trackError.
 */
package com.sylanix.library.mvp.print

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.NetworkUtils
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object PrintHelper {
    /**
     * Both the PDF page and the measured page view use these sizes, so the layout draws at exactly
     * page size with no scaling.
     */
    private const val A4_WIDTH = 1190
    private const val A4_HEIGHT = 1684
    private const val KEY_FIRST_CHARACTER = "first_character"
    private const val KEY_SECOND_VOWEL = "second_vowel"
    private const val KEY_THIRD_LONG_VOWEL = "third_long_vowel"
    private const val KEY_FORTH_CONSONANT = "forth_consonant"
    private const val KEY_FIFTH_LETTER = "fifth_letter"

    /**
     * A missing or empty stored value gives null, not an empty set. A stored "12,15" gives
     * {"12","15"}. The other four getters work the same way on their own key.
     */
    fun getPrintedFirstCharacterIds(): MutableSet<String>? {
        return MMKVStore.getValue(keyWithMemberId(KEY_FIRST_CHARACTER), "")?.takeIf { it.isNotEmpty() }?.split(",")
            ?.toMutableSet()
    }

    fun getPrintedSecondVowelIds(): MutableSet<String>? {
        return MMKVStore.getValue(keyWithMemberId(KEY_SECOND_VOWEL), "")?.takeIf { it.isNotEmpty() }?.split(",")
            ?.toMutableSet()
    }

    /**
     * Merges rather than replaces. With "12,15" stored and {"15","20"} selected, "12,15,20" is
     * saved because the set drops the duplicate. An id containing a comma would be split on the
     * next read. The other four setters follow this pattern.
     */
    fun setPrintedFirstCharacterIds(selectedSet: Set<String>) {
        val printedSet = getPrintedFirstCharacterIds() ?: mutableSetOf()
        printedSet.addAll(selectedSet)
        MMKVStore.setValue(keyWithMemberId(KEY_FIRST_CHARACTER), printedSet.joinToString(","))
    }

    fun setPrintedSecondVowelIds(selectedSet: Set<String>) {
        val printedSet = getPrintedSecondVowelIds() ?: mutableSetOf()
        printedSet.addAll(selectedSet)
        MMKVStore.setValue(keyWithMemberId(KEY_SECOND_VOWEL), printedSet.joinToString(","))
    }

    fun getPrintedLongVowelIds(): MutableSet<String>? {
        return MMKVStore.getValue(keyWithMemberId(KEY_THIRD_LONG_VOWEL), "")?.takeIf { it.isNotEmpty() }?.split(",")
            ?.toMutableSet()
    }

    fun setPrintedLongVowelIds(selectedSet: Set<String>) {
        val printedSet = getPrintedLongVowelIds() ?: mutableSetOf()
        printedSet.addAll(selectedSet)
        MMKVStore.setValue(keyWithMemberId(KEY_THIRD_LONG_VOWEL), printedSet.joinToString(","))
    }

    fun getPrintedConsonantIds(): MutableSet<String>? {
        return MMKVStore.getValue(keyWithMemberId(KEY_FORTH_CONSONANT), "")?.takeIf { it.isNotEmpty() }?.split(",")
            ?.toMutableSet()
    }

    fun setPrintedConsonantIds(selectedSet: Set<String>) {
        val printedSet = getPrintedConsonantIds() ?: mutableSetOf()
        printedSet.addAll(selectedSet)
        MMKVStore.setValue(keyWithMemberId(KEY_FORTH_CONSONANT), printedSet.joinToString(","))
    }

    fun getPrintedFifthLetterIds(): MutableSet<String>? {
        return MMKVStore.getValue(keyWithMemberId(KEY_FIFTH_LETTER), "")?.takeIf { it.isNotEmpty() }?.split(",")
            ?.toMutableSet()
    }

    fun setPrintedFifthLetterIds(selectedSet: Set<String>) {
        val printedSet = getPrintedFifthLetterIds() ?: mutableSetOf()
        printedSet.addAll(selectedSet)
        MMKVStore.setValue(keyWithMemberId(KEY_FIFTH_LETTER), printedSet.joinToString(","))
    }

    /**
     * Appends the member id, read on every call, so each member keeps separate records. For member
     * 42, "first_character" becomes "first_character_42".
     */
    private fun keyWithMemberId(key: String): String {
        return "${key}_${DataManagerV5.getMemberId()}"
    }

    /**
     * A missing file is tracked as TYPE_NO_CONTENT and shown as an export-failure toast, and
     * nothing is launched.
     */
    fun sharePdf(context: Context, filePath: String) {
        val file = File(filePath)
        if (!file.exists()) {
            PrintTracker.trackError(
                PrintTracker.TYPE_NO_CONTENT,
                "sharePdf file is not exists $filePath"
            )
            ToastUtil.show(context, R.string.print_export_pdf_failed)
            return
        }
        val uri: Uri = if (Build.VERSION.SDK_INT >= 24) {
            FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider", file
            )
        } else {
            Uri.fromFile(file)
        }
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.action = Intent.ACTION_SEND
        intent.type = "application/pdf"

        //临时赋予读写权限，不然分享过去不能访问文件
        val listIntent =
            context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // Every app matching the action and PDF type gets explicit read and write grants on the
        // URI. These last until revoked rather than ending with the receiving activity.
        for (info in listIntent) {
            val packageName = info.activityInfo.packageName
            context.grantUriPermission(
                packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // A launch failure, such as no app handling PDFs, is tracked as TYPE_SHARE_PDF and shown
        // with the same toast.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            PrintTracker.trackError(PrintTracker.TYPE_SHARE_PDF, "sharePdf Exception ${e.message}")
            ToastUtil.show(context, R.string.print_export_pdf_failed)
        }
    }


    // suspendCoroutine-协程直到拿到可用的view
    suspend fun exportPdf(context: Context, picList: List<String>): String? {
        // Returns the written file's absolute path, or null if any image fails to load or writing
        // fails. Each page waits for its image before the next one starts. Glide's into() asserts
        // the main thread, so this must be called there.
        val document = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(A4_WIDTH, A4_HEIGHT, 3).create()
        picList.forEach { url ->
            val page = document.startPage(pageInfo)
            // On a null view, the open page is finished and the document closed before returning,
            // so no file is created.
            getPageView(context, url)?.draw(page.canvas) ?: run {
                document.finishPage(page)
                document.close()
                return null
            }
            document.finishPage(page)
        }
        val tempFolder = getPdfDir()
        if (tempFolder.exists().not()) {
            tempFolder.mkdir()
        }
        // Timestamps have one-second resolution, so two exports within the same second share a
        // path and the later one overwrites the earlier.
        val filePath = "${tempFolder.absoluteFile}/${getPrintPileName()}"
        val file = File(filePath)
        val os = FileOutputStream(file)
        // use closes the stream even if writeTo throws. An IOException is tracked, logged and
        // yields null, and finally closes the document on both paths.
        try {
            os.use { document.writeTo(it) }
        } catch (e: IOException) {
            val msg = "exportPdf IOException ${e.message}"
            PrintTracker.trackError(PrintTracker.TYPE_EXPORT_PDF, msg)
            LogUtil.e(msg)
            return null
        } finally {
            document.close()
        }
        return file.absolutePath
    }

    private suspend fun getPageView(context: Context, url: String): View? {
        // Inflating with no parent leaves layoutParams unset, so they are set here for the later
        // layout() call to read.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_print_item, null)
        view.layoutParams =
            FrameLayout.LayoutParams(A4_WIDTH, A4_HEIGHT)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                A4_WIDTH,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                A4_HEIGHT,
                View.MeasureSpec.EXACTLY
            )
        )
        // Suspends until Glide calls back: onResourceReady resumes with the laid-out view, and
        // onLoadFailed resumes with null.
        return suspendCoroutine { continuation ->
            Glide.with(context).load(url)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // The drawable is set before layout so the ImageView has content when it
                        // is drawn onto the PDF canvas.
                        view.findViewById<ImageView>(R.id.iv).setImageDrawable(resource)
                        // 测量结束后需要调用才能render到view
                        view.layout(0, 0, view.layoutParams.width, view.layoutParams.height)
                        continuation.resume(view)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        continuation.resume(null)
                        PrintTracker.trackError(
                            PrintTracker.TYPE_LOAD_IMAGE,
                            "onLoadFailed url=$url isConnected=${NetworkUtils.isConnected()}"
                        )
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }


    /**
     * Joins a fixed prefix, the content label, a 14-digit yyyyMMddHHmmss timestamp in device time
     * and ".pdf". exportPdf uses the default label.
     */
    fun getPrintPileName(content: String = "单词临摹"): String {
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        val downloadFileSuffix = sdf.format(Date())
        return "EvdaNia$content${downloadFileSuffix}.pdf"
    }

    /**
     * mkdir creates only the final pdf folder, so the download location from FileUtils must
     * already exist.
     */
    fun getPdfDir(): File {
        val appPath = FileUtils.getDownloadFile(AppContext.get())
        return File("$appPath/pdf/").also {
            if (it.exists().not())
                it.mkdir()
        }
    }

    /**
     * Renders each page into its own 328 by 452 dp ARGB_8888 bitmap. With no clip or transform,
     * the page is scaled to fill the bitmap, so pages of other aspect ratios are stretched. Pages
     * are opened and closed one at a time because PdfRenderer allows only one open page.
     */
    @Throws(IOException::class)
    fun getBitmapByPdf(context: Context, filePath: String): ArrayList<Bitmap> {
        val pdfRenderer = PdfRenderer(ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY))
        val pageCount = pdfRenderer.pageCount
        val bitmapList = arrayListOf<Bitmap>()
        val width = DensityUtils.dp2px(AppContext.get(),328f)
        val height = DensityUtils.dp2px(AppContext.get(),452f)
        try {
            for (i in 0 until pageCount) {
                val page = pdfRenderer.openPage(i)
                try {
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    page.render(bitmap,null,null,PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    bitmapList.add(bitmap)
                } finally {
                    page.close()
                }
            }
        } finally {
            // Closing the renderer also closes its file descriptor.
            pdfRenderer.close()
        }
        return bitmapList
    }
}
