/*
 * Shows a three-level address picker on top of an Activity's content. It has a row of breadcrumb
 * tags for the picked items above a list of options. The caller's AddressCallback fetches lists
 * when requestAddress is called and returns them through the OnAddressResultCallback it receives
 * in setCallback. currentLevel says which level the list shows, mSelectAddress keeps the pick for
 * each level, and mCacheData keeps lists so that going back does not fetch them again.
 */
package com.sylanix.payment.mvp.order.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.businesslib.R
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.payment.mvp.order.adapter.PaymentAddressSheetAdapter
import com.sylanix.payment.mvp.order.data.CommonBean
import com.sylanix.payment.widget.FlowLayout
import com.sylanix.payment.widget.TagAdapter
import com.sylanix.payment.widget.TagFlowLayout

class SelectAddressDialog() {
    /**
     * Set only by the constructor that takes an Activity; show and initView need it.
     */
    private lateinit var context: Activity

    private var view: View? = null
    private var mAdapter: PaymentAddressSheetAdapter? = null

    private var mCallback: AddressCallback? = null
    /**
     * The level the list shows: 1, 2 or 3. It starts at 1, which is also the cache key for the
     * first response.
     */
    private var currentLevel = 1
    /**
     * Time of the last handled list click, used by the 500 ms repeat-click guard.
     */
    private var clickTime = 0L

    /**
     * Breadcrumb items. Index 0 holds the code -1 placeholder, and each pick is inserted at index
     * 1, so picks appear newest first after the placeholder.
     */
    private val tagList: MutableList<CommonBean> = mutableListOf()
    private var tagAdapter: TagAdapter<CommonBean>? = null

    /**
     * Key 1 holds the top-level list; any other key is the code of the parent item whose children
     * the list holds.
     */
    private val mCacheData = mutableMapOf<Int?, List<CommonBean>>()
    /**
     * The pick for each level, indexes 0 to 2 for levels 1 to 3. The whole array is passed to
     * selectResult.
     */
    private val mSelectAddress = arrayOfNulls<CommonBean>(3)

    constructor(context: Activity) : this() {
        this.context = context
    }

    fun setCallback(callback: AddressCallback?): SelectAddressDialog {
        mCallback = callback
        mCallback?.initOnAddressResultCallback(object : OnAddressResultCallback {
            override fun onRequestResult(data: List<CommonBean>) {   //接口返回数据回调
                // The first response goes into the empty cache under currentLevel, which is 1.
                // Later responses are stored under the parent picked one level up: the level-1
                // pick while level 2 is shown, otherwise the level-2 pick.
                if (mCacheData.isEmpty()) {
                    mCacheData[currentLevel] = data
                    Log.e(TAG,"onRequestResult 1 "+GsonUtil.GsonString(data))
                } else {
                    if (currentLevel == 2) {
                        Log.e(TAG,"onRequestResult 2 "+GsonUtil.GsonString(data))
                        mSelectAddress[0]?.let { mCacheData[it.code] = data }
                    } else {
                        Log.e(TAG,"onRequestResult 3 "+GsonUtil.GsonString(data))
                        mSelectAddress[1]?.let { mCacheData[it.code] = data }
                    }
                }
                // Every response is shown at once, on the assumption that it belongs to the level
                // now on screen.
                mAdapter?.apply {
                    setmDatas(data)
                    notifyDataSetChanged()
                }
            }
        })
        return this
    }

    fun show(){
        // The wrapper adds padding and a see-through backdrop. Inflating with attachToRoot true
        // returns the wrapper, so view is the wrapper, and that is what gets added to the
        // Activity.
        val parent: FrameLayout = FrameLayout(context)
        val padding = context.resources.getDimension(R.dimen.dp_20).toInt()
        parent.setPadding(padding,padding,padding,padding)
        parent.setBackgroundColor(Color.parseColor("#88000000"))
        view = LayoutInflater.from(context).inflate(com.sylanix.payment.R.layout.dialog_payment_address_layout,parent,true)
        initView()
        context.addContentView(view,ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))

    }

    /**
     * Removes the overlay from its parent. Calling it before show, or a second time, does nothing,
     * because view or its parent is null.
     */
    fun dismiss(){
        view?.apply {
            parent?.apply {
                (this as ViewGroup).removeView(view)
            }
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun initView() {
        // Close removes the overlay first and then tells the caller.
        view?.findViewById<View?>(com.sylanix.payment.R.id.ivClose)?.setOnClickListener {
            dismiss()
            mCallback?.onDismiss()
        }

        val tagFlowLayout = view?.findViewById<TagFlowLayout?>(com.sylanix.payment.R.id.submitTitle)
        tagList.add(CommonBean(-1,""))
         tagAdapter = getAdapter(context)
        tagFlowLayout?.adapter = tagAdapter
        // A click on the code -1 placeholder does nothing.
        tagFlowLayout?.setOnTagClickListener { _, position, _ ->
            if(tagList[position].code!=-1){
                // Picks are inserted at index 1, so the last tag is the level-1 pick. Clicking it
                // resets to the cached top list. At level 3 the tags are [placeholder, level-2
                // pick, level-1 pick].
                if(position==tagList.size-1){
                    tagList.clear()
                    tagList.add(CommonBean(-1,""))
                    tagAdapter?.notifyDataChanged()
                    val list = mCacheData[1]
                    mAdapter?.setmDatas(list)
                    mAdapter?.notifyDataSetChanged()
                    currentLevel = 1
                }else {
                    // Removes the level-2 pick at index 1 and shows the children of the level-1
                    // pick again, requesting them if they are not cached.
                    tagList.removeAt(1)
                    tagAdapter?.notifyDataChanged()
                    currentLevel = 2
                    val list = mCacheData[mSelectAddress[0]?.code]
                    if (list == null) {
                        mCallback?.requestAddress(currentLevel,mSelectAddress[0]?.code ?: -1)
                    } else {
                        mAdapter?.setmDatas(list)
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }
            true
        }

        val rvAddress = view?.findViewById<RecyclerView?>(com.sylanix.payment.R.id.rvAddress)
        mAdapter = PaymentAddressSheetAdapter(context)
        // A click within 500 ms of the last one is rejected with a toast, and the rejected click
        // also restarts the 500 ms window.
        mAdapter!!.setOnItemClickListener { _, _, position ->
            if(System.currentTimeMillis() - clickTime <= 500){
                ToastUtil.shortShow(context,"点击太快，请稍后再试")
                clickTime = System.currentTimeMillis()
                return@setOnItemClickListener
            }
            // Levels 1 and 2 store the pick, push it into the breadcrumbs and move down one level.
            // Level 3 closes the overlay and reports all three picks.
            val bean: CommonBean?
            when (currentLevel) {
                1 -> {
                    bean = mAdapter?.getItemData(position)
                    mSelectAddress[0] = bean
                    bean?.apply {
                        tagList.add(1,this)
                        tagAdapter?.notifyDataChanged()
                    }
                    currentLevel = 2
                }

                2 -> {
                    bean = mAdapter?.getItemData(position)
                    mSelectAddress[1] = bean
                    bean?.apply {
                        tagList.add(1,this)
                        tagAdapter?.notifyDataChanged()
                    }
                    currentLevel = 3
                }

                3 -> {
                    dismiss()
                    bean = mAdapter?.getItemData(position)
                    mSelectAddress[2] = bean
                    mCallback?.selectResult(mSelectAddress)
                }
            }
            // The next list is looked up under the code of the item just clicked, because that
            // item is its parent. For example, picking a level-1 item with code 11 moves to level
            // 2 and loads mCacheData[11], or requests it.
            val list = mCacheData[mAdapter!!.getItemData(position)?.code ?: -1]
            if (list == null) {
                // When moving to level 2 the parent is the level-1 pick, otherwise the level-2
                // pick; -1 is sent if there is none.
                val preBean = mSelectAddress[if (currentLevel == 2) 0 else 1]
                mCallback?.requestAddress(currentLevel, preBean?.code ?: -1)
            } else {
                mAdapter?.setmDatas(list)
                mAdapter?.notifyDataSetChanged()
            }
            clickTime = System.currentTimeMillis()
        }
        rvAddress?.adapter = mAdapter

    }


    private fun getAdapter(context: Context): TagAdapter<CommonBean> {
        return object : TagAdapter<CommonBean>(tagList) {
            /**
             * The dimension resource gives pixels, which is why the text size is set with
             * COMPLEX_UNIT_PX.
             */
            var textSize = context.resources.getDimension(R.dimen.sp_14)
            /**
             * Builds each tag from tagList, so calling notifyDataChanged after changing tagList
             * redraws the breadcrumbs.
             */
            override fun getView(parent: FlowLayout, position: Int, item: CommonBean): View {
                val tvTag = TextView(context)
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                // Code -1 marks the placeholder, shown as prompt text in the accent color; real
                // picks show their name with a right arrow.
                if(item.code==-1){
                    tvTag.text = "请选择"
                    tvTag.setTextColor(context.resources.getColor(R.color.clr_FF6B3E))
                }else {
                    tvTag.text = item.name
                    tvTag.setTextColor(Color.BLACK)
                    tvTag.compoundDrawablePadding = context.resources.getDimensionPixelOffset(R.dimen.dp_12)
                    //在文字右边添加图标
                    tvTag.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_right, 0)
                }
                return tvTag
            }
        }
    }


    interface OnAddressResultCallback {
        fun onRequestResult(data: List<CommonBean>)
    }

    /**
     * Implemented by the caller, who gets the result channel through initOnAddressResultCallback;
     * setCallback calls it once.
     */
    interface AddressCallback {
        /**
         * level is the level to fetch, and code is the code of its parent, or -1 when there is no
         * parent.
         */
        fun requestAddress(
            level: Int,
            code: Int
        )      //获取地址

        /**
         * Receives the dialog's own mSelectAddress array, not a copy.
         */
        fun selectResult(data: Array<CommonBean?>)  // 返回选择结果

        fun initOnAddressResultCallback(callback: OnAddressResultCallback)  // 初始化接口返回回调

        /**
         * Called only from the close button, not after a level-3 pick.
         */
        fun onDismiss()

    }

    companion object{
        private const val TAG = "SelectAddressDialog"
    }
}
