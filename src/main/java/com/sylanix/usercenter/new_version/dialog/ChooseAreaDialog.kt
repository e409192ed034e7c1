/*
 * Full-screen dialog that lets the user pick an area from a cached list and search it by name. A
 * caller fetches areas with requestDataByShowDialog and hands them to setCacheAreaData, which
 * keeps a copy sorted by first letter. changeData copies either the whole cache or a filtered
 * subset into areaData, which the adapter renders by reference, or it shows an empty state with a
 * feedback link. The callback receives the tapped area, or null when the user leaves by back or
 * close. Fill the cache before show, because show rebuilds the list from it.
 */
package com.sylanix.usercenter.new_version.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.AreaBean
import com.sylanix.businesslib.data.SuspendCommonModel
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.lib_common.utils.displayFullScreen
import com.sylanix.usercenter.R
import com.sylanix.usercenter.databinding.DialogChooseAreaBinding
import com.sylanix.usercenter.new_version.sharev2.ChangeLocationEntry
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.util.KeyboardUtils

class ChooseAreaDialog(
    private val mActivity: AppCompatActivity,
    var locationArea: ChangeLocationEntry? = null
) : Dialog(mActivity, R.style.CommonRemindDialog) {
    private lateinit var binding: DialogChooseAreaBinding
    private var areaAdapter: AreaDataAdapter? = null
    /**
     * Full sorted list; areaData below is the adapter's backing list, so it is cleared and
     * refilled in place and never reassigned.
     */
    private val cacheAreaData: MutableList<AreaBean> = mutableListOf()
    private val areaData: MutableList<AreaBean> = mutableListOf()

    /**
     * areaBean 为null， 代表没有发生任何操作
     */
    var callback: ((AreaBean?) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.displayFullScreen()
        binding = DialogChooseAreaBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        initView()
        changeData()
    }

    /**
     * Only forwards the model's result to the given callback and leaves cacheAreaData untouched,
     * so the caller must pass the list to setCacheAreaData itself.
     */
    fun requestDataByShowDialog(callback: ((List<AreaBean>?) -> Unit)? = null) {
        val areaModel = ViewModelProvider(mActivity).get(SuspendCommonModel::class.java)
        areaModel.getAreaList {
            callback?.invoke(it)
        }
    }

    override fun show() {
        super.show()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Each show clears the search box, scrolls to the top and rebuilds the full list, so an
        // earlier search never carries over.
        binding.etInputArea.setText("")
        // The location row appears only when a located area was supplied; changeData may still
        // hide it.
        binding.groupLocationArea.visibility = if (locationArea == null) View.GONE else View.VISIBLE
        binding.tvLocationArea.text = locationArea?.area_name
        binding.rcvAreaData.scrollToPosition(0)
        changeData()
    }

    fun setCacheAreaData(data: List<AreaBean>?) {
        data?.also {
            cacheAreaData.clear()
            cacheAreaData.addAll(it)
            if (cacheAreaData.size > 1) {
                // sortBy is stable, so areas sharing a first letter keep their input order, which
                // the adapter's letter headers depend on.
                cacheAreaData.sortBy { area -> area.first_letter }
            }
        }
    }

    /**
     * Case-sensitive substring match, so "an" matches "Nanjing" but not "Anhui"; areas with a null
     * name never match.
     */
    private fun findAreaData(findInfo: String): List<AreaBean> {
        return cacheAreaData.filter {
            it.name?.contains(findInfo) == true
        }.toMutableList()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Reports null after dismissal to mean nothing was chosen.
        callback?.invoke(null)
    }

    private fun initView() {
        binding.etInputArea.run {
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    KeyboardUtils.showSoftInput(v)
                } else {
                    KeyboardUtils.hideSoftInput(v)
                }
            }
            // Text is filtered only when the search key is pressed; an empty box gives "", which
            // every non-null name contains, so it lists those areas with searchNet false.
            setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val currentEd = text?.toString()
                    val searchNet = TextUtils.isEmpty(currentEd).not()
                    changeData(currentEd, searchNet)
                    KeyboardUtils.hideSoftInput(view)
                    true
                } else {
                    false
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                // Clearing the box restores the full list at once, while typing non-empty text
                // waits for the search key.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val currentEd = binding.etInputArea.text?.toString()
                    if (currentEd.isNullOrEmpty()) {
                        changeData()
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
        }
        binding.rcvAreaData.layoutManager =
            LinearLayoutManager(binding.rcvAreaData.context)
        val adapter = AreaDataAdapter(binding.rcvAreaData.context, areaData)
        // The tap is tracked and reported, but the dialog is not dismissed here, so closing it is
        // left to the callback's owner.
        adapter.setOnItemClickListener { view, holder, position ->
            adapter.datas.getOrNull(position)?.also {
                StatisticsHelper.getHelper().customEventTrack(
                    "userModifyCityPositionPopClick",
                    "用户城市定位弹窗点击",
                    mutableMapOf(
                        "city_choose" to it.name
                    )
                )

                callback?.invoke(it)
            }
        }
        areaAdapter = adapter
        binding.rcvAreaData.adapter = adapter
        // Dismisses first, then reports null as "no choice", matching onBackPressed.
        binding.ivChooseClose.onceClick {
            dismiss()
            callback?.invoke(null)
        }
        binding.ivAreaQuestion.onceClick {
            ARouter.getInstance().build("/usercenter/feedback_new_version").navigation()
        }
    }


    /**
     * A null inputArea means the full cache; any string, even empty, goes through findAreaData.
     */
    private fun changeData(inputArea: String? = null, isSearch: Boolean? = false) {
        val data = if (inputArea == null) {
            cacheAreaData
        } else {
            findAreaData(inputArea)
        }
        areaData.clear()
        areaData.addAll(data)
        if (areaData.size > 1) {
            areaData.sortBy { it.first_letter }
        }
        // An empty result swaps the list for the empty image, text and feedback link, and also
        // hides the location row.
        if (areaData.isEmpty()) {
            binding.ivFindEmptyArea.visibility = View.VISIBLE
            binding.tvFindEmptyDesc.visibility = View.VISIBLE
            binding.ivAreaQuestion.visibility = View.VISIBLE
            binding.rcvAreaData.visibility = View.GONE
            binding.groupLocationArea.visibility = View.GONE

        } else {
            binding.ivFindEmptyArea.visibility = View.GONE
            binding.tvFindEmptyDesc.visibility = View.GONE
            binding.ivAreaQuestion.visibility = View.GONE
            binding.rcvAreaData.visibility = View.VISIBLE
            // isSearch of null or true hides the location row, so it shows only when browsing the
            // unfiltered list with a located area present.
            binding.groupLocationArea.visibility = if (isSearch != false || locationArea == null) {
                View.GONE
            } else {
                View.VISIBLE
            }

            areaAdapter?.notifyDataSetChanged()
        }

    }


    inner class AreaDataAdapter(mContext: Context, areaData: MutableList<AreaBean>) :
        CommonAdapter<AreaBean>(mContext, R.layout.item_choose_area_data, areaData) {
        /**
         * Binds one row and decides whether that row opens a new first-letter group.
         */
        override fun convert(holder: ViewHolder?, data: AreaBean?, position: Int) {
            val areaFirstLatter = holder?.getView<TextView>(R.id.tv_item_area_first_latter)
            val areaName = holder?.getView<TextView>(R.id.tv_item_area_name)
            val splitLine = holder?.getView<View>(R.id.choose_area_spilt_line)
            data?.also {
                // A header is shown on the first row or when the letter differs from the previous
                // row; for letters A, A, B, rows 0 and 2 show headers.
                val showAreaFirstLatter = if (position == 0) {
                    true
                } else {
                    val lastData = getItemData(position - 1)
                    lastData?.first_letter != data.first_letter
                }
                areaFirstLatter?.run {
                    text = data.first_letter
                    visibility = if (showAreaFirstLatter) View.VISIBLE else View.GONE
                }
                // Rows whose id, converted to Long, equals the located area's id get the highlight
                // colour.
                val markArea = data.id?.toLong() == locationArea?.area_id
                areaName?.run {
                    setTextColor(Color.parseColor(if (markArea) "#F08E0E" else "#202020"))
                    text = it.name
                }
                // The last row hides its divider so no line trails the list.
                splitLine?.visibility =
                    if (position == itemCount - 1) View.GONE else View.VISIBLE
            }
        }
    }


}
