/*
 * Shows a scrollable preview of printable pages and lets the user share them as a PDF. It runs in
 * one of two modes. Image mode flattens the picture URLs of the passed items into picList. PDF
 * mode asks the view model to download a URL, then renders the downloaded file's pages to bitmaps
 * when pdfDownloadLiveData emits. The export button either builds a PDF from picList on an IO
 * coroutine or shares the stored downloadFilePath, with vm.defUI.loadingLiveData switched on and
 * off on the main thread around each background job.
 */
package com.sylanix.library.mvp.print.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sylanix.businesslib.ForceHorizontalCustomAdapt
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.R
import com.sylanix.library.databinding.ActivityPrintPreviewBinding
import com.sylanix.library.mvp.print.PrintHelper
import com.sylanix.library.mvp.print.PrintTracker
import com.sylanix.library.mvp.print.adapter.PrintPreviewListAdapter
import com.sylanix.library.mvp.print.entity.PhonicsPrintItem
import com.sylanix.library.mvp.print.vm.PrintPreviewVm
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrintPreviewActivity : UIBaseVBActivity<ActivityPrintPreviewBinding, PrintPreviewVm>(),
    ForceHorizontalCustomAdapt {

    companion object {
        private const val EXTRA_DATA = "EXTRA_DATA"
        private const val EXTRA_DATA_LIST = "EXTRA_DATA_LIST"
        private const val EXTRA_TYPE = "EXTRA_TYPE"
        private const val EXTRA_ENTRANCE = "EXTRA_ENTRANCE"

        private const val TYPE_IMAGE = "TYPE_IMAGE"
        private const val TYPE_PDF = "TYPE_PDF"

        @JvmStatic
        fun start(context: Context, phonicsPrintItems: ArrayList<PhonicsPrintItem>, entrance: String) {
            val intent = Intent(context, PrintPreviewActivity::class.java)
                .putExtra(EXTRA_DATA_LIST, phonicsPrintItems)
                .putExtra(EXTRA_TYPE, TYPE_IMAGE)
                .putExtra(EXTRA_ENTRANCE, entrance)
                .setPackage(context.packageName)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, PrintPreviewActivity::class.java)
                .putExtra(EXTRA_DATA, url)
                .putExtra(EXTRA_TYPE, TYPE_PDF)
                .setPackage(context.packageName)
            context.startActivity(intent)
        }
    }


    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_print_preview)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // A missing type falls back to PDF mode, which then reports a failure if the URL extra is
        // missing as well.
        val type = intent?.getStringExtra(EXTRA_TYPE) ?: TYPE_PDF

        if (type == TYPE_IMAGE) {
            val phonicsPrintItems = intent?.getSerializableExtra(EXTRA_DATA_LIST) as ArrayList<PhonicsPrintItem>?
            val adapter = PrintPreviewListAdapter()
            binding.rvList.adapter = adapter
            // Flatten all pictures of the selected items into one preview list
            phonicsPrintItems?.forEach {
                it.printPic.forEach { picUrl ->
                    picList.add(picUrl)
                }
            }
            // For two items with 3 and 2 pictures, picList holds 5 URLs in item order; a null
            // extra leaves it empty, so the list shows nothing.
            adapter.setData(picList)
        } else if (type == TYPE_PDF) {
            val url = intent?.getStringExtra(EXTRA_DATA)

            if (url == null) {
                handleGetFileFailed()
                // Returning here also skips the click setup below, so back and export get no
                // handlers in this case.
                return
            }

            // The downloaded file's path comes back through pdfDownloadLiveData, which initData
            // observes.
            vm.downloadPdf(url)
        }

        binding.run {
            btnBack.onceClick {
                finish()
            }

            llExport.onceClick {
                if (type == TYPE_IMAGE) {

                    // Loading turns on before the coroutine starts, and both the success and
                    // failure branches switch it off on the main thread.
                    vm.defUI.loadingLiveData.value = true
                    lifecycleScope.launch(Dispatchers.IO) {
                        // A null path counts as a failed export and is tracked and toasted below
                        // instead of shared.
                        val path = PrintHelper.exportPdf(this@PrintPreviewActivity, picList)
                        launch(Dispatchers.Main) {
                            vm.defUI.loadingLiveData.value = false
                            // Falls back to a fixed entrance label when the activity was started
                            // without one, as PDF mode always is.
                            val entrance = intent?.getStringExtra(EXTRA_ENTRANCE) ?: "字母学习"
                            if (path != null) {
                                PrintTracker.trackPhonicsexportpdfclick(entrance, "导出成功")
                                PrintHelper.sharePdf(this@PrintPreviewActivity, path)
                            } else {
                                PrintTracker.trackPhonicsexportpdfclick(entrance, "导出失败")
                                ToastUtil.show(this@PrintPreviewActivity, R.string.print_export_pdf_failed)
                            }
                        }
                    }
                } else if (type == TYPE_PDF) {
                    PrintTracker.trackPhonicsLettercopy()
                    // Until the download has delivered a path this is null, so the click only
                    // records the tracking event.
                    downloadFilePath?.let {
                        PrintHelper.sharePdf(this@PrintPreviewActivity, it)
                    }

                }
            }
        }
    }

    private fun handleGetFileFailed() {
        PrintTracker.trackError("GET_PDF_FILE_FAILED", "获取文件失败")
        ToastUtil.show(this, "获取文件失败")
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        val pdfDownloadLiveData = vm.pdfDownloadLiveData
        pdfDownloadLiveData.observe(this) {
            // The path is stored before rendering so that export shares the same file that is
            // shown.
            downloadFilePath = it
            rendererPdf(it)
        }
    }

    /**
     * Each emission renders again and replaces the list's adapter with a fresh one holding the new
     * bitmaps.
     */
    private fun rendererPdf(filePath: String) {
        vm.defUI.loadingLiveData.value = true
        // Render the PDF pages off the main thread, then show them in the list
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val bitmaps = PrintHelper.getBitmapByPdf(this@PrintPreviewActivity, filePath)
                launch(Dispatchers.Main) {
                    vm.defUI.loadingLiveData.value = false
                    val adapter = PrintPreviewListAdapter()
                    binding.rvList.adapter = adapter
                    adapter.setData(bitmaps)
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    vm.defUI.loadingLiveData.value = false
                    ToastUtil.show(this@PrintPreviewActivity, R.string.print_preview_pdf_failed)
                }
                LogUtil.d("PrintPreviewActivity, pdfRenderer: ${e.message}")
            }
        }
    }

    /**
     * Supplies 375 as the dp size for ForceHorizontalCustomAdapt, and isBaseOnWidth below returns
     * true for it.
     */
    override fun getSizeInDpNormal(): Float {
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Only image mode fills this list, and nothing in this class clears it.
     */
    val picList: MutableList<String> = mutableListOf()
    /**
     * Set by the download observer and stays null until the first emission.
     */
    private var downloadFilePath: String? = null
}
