/*
 * Shows a product-list dialog that a Builder configures, either as an expand-sale prompt or as a
 * payment-success notice. The Builder's isClick flag picks the layout and texts, and isLand picks
 * how the background image and window are sized from the display. The adapter and click listener
 * are created during construction, and onCreate later binds them to the list and fills it with the
 * Builder's products. Tapping an item, the close icon or Back dismisses the dialog and reports to
 * the optional listener.
 */
package com.sylanix.payment.mvp.order

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils

import com.sylanix.businesslib.R
import com.sylanix.ktx.extension.getStringFromResource
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib.widget.roundview.RoundTextView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.payment.mvp.order.data.ProductBean

import kotlin.math.max
import kotlin.math.min

class PayExpandAdDialog private constructor(private val builder :Builder, val c: AppCompatActivity) : Dialog(c, R.style.CommonRemindDialog) {

    private var mCloseIv: ImageView? = null
    private var mRv: RecyclerView? = null
    private var img_bg: ImageView? = null
    private var tv_1: RoundTextView? = null

    /**
     * A transparent window background means only the inflated layout is drawn, with no default
     * dialog frame.
     */
    init {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(builder.isClick){
            setContentView(com.sylanix.payment.R.layout.payment_expand_ad_dialog_layout)
        }else{
            setContentView(com.sylanix.payment.R.layout.payment_paid_success_dialog_layout)
        }
        setCanceledOnTouchOutside(false)

        img_bg = findViewById(com.sylanix.payment.R.id.img_bg)
        // Taking the min and max of the display sides makes the sizes the same whichever
        // orientation the metrics report. Landscape on 2400x1080 gives an image of 1728x756 and a
        // 2400x1080 window. Portrait gives an 864x1440 image and leaves the window unchanged.
        context.applicationContext.resources.displayMetrics?.let{
            if(builder.isLand){
                val maxW = max(it.widthPixels,it.heightPixels)
                val minW = min(it.widthPixels,it.heightPixels)
                // Both layouts must contain img_bg, or the !! throws here.
                val layoutParams = img_bg!!.layoutParams.apply {
                    height = (minW*0.7).toInt()
                    width = (maxW*0.72).toInt()
                }
                img_bg?.layoutParams = layoutParams
                val lp =  window?.attributes
                lp?.width = maxW
                lp?.height = minW
                window?.attributes = lp
            }else{
                val maxW = min(it.widthPixels,it.heightPixels)
                val maxH = max(it.widthPixels,it.heightPixels)
                val layoutParams = img_bg!!.layoutParams.apply {
                    height = (maxH*0.6).toInt()
                    width = (maxW*0.8).toInt()
                }
                img_bg?.layoutParams = layoutParams
            }
        }
        tv_1 = findViewById(com.sylanix.payment.R.id.warning_tv_1)
        tv_1?.text = getStringFromResource(if(builder.isClick)com.sylanix.payment.R.string.pay_expand_dialog_tips1 else com.sylanix.payment.R.string.product_pay_success)


        // The second line of text is set only in the payment-success layout.
        if (!builder.isClick){
            findViewById<TextView>(com.sylanix.payment.R.id.warning_tv_2)?.text = getStringFromResource(com.sylanix.payment.R.string.product_pay_success_tips)
        }

        mRv = findViewById(com.sylanix.payment.R.id.rv)
        mCloseIv = findViewById(com.sylanix.payment.R.id.exit_btn)

        mRv?.layoutManager = LinearLayoutManager(c)

        // The listener is attached before data arrives, and the list is replaced with the
        // Builder's products and then fully redrawn.
        mAdapter.setOnItemClickListener(mClickListener)
        mRv?.adapter = mAdapter
        mAdapter.setmDatas(builder.datas)
        mAdapter.notifyDataSetChanged()

        // The dialog is dismissed first, then the listener is told, with this dialog passed in.
        mCloseIv?.onceClick {
            dismiss()
            builder.dialogListener?.onCloseClick(this)
        }

    }

    /**
     * The adapter starts with an empty list. Property initializers run during construction, so it
     * already exists when onCreate uses it.
     */
    private val mAdapter =
        object : CommonAdapter<ProductBean.Product>(
            c, com.sylanix.payment.R.layout.payment_cell_expands_ad,
            mutableListOf<ProductBean.Product>()
        ) {

            // The price is shown after a yen sign. The tag view's visibility follows whether
            // ext_tag is null or empty, and the picture is loaded from ext_pic.
            override fun convert(holder: ViewHolder, item: ProductBean.Product, position: Int) {
                holder.setText(com.sylanix.payment.R.id.tv_name, item.goods_name)
                holder.setText(com.sylanix.payment.R.id.tv_price, "\u00A5" + item.price)
                holder.setVisible2(com.sylanix.payment.R.id.tv_tag, !TextUtils.isEmpty(item.ext_tag))
                holder.setText(com.sylanix.payment.R.id.tv_tag, item.ext_tag)
                val img = holder.getView(com.sylanix.payment.R.id.img) as AppCompatImageView
                ImageLoaderManager.getInstance().loadImage(item.ext_pic, img)

            }
        }

    /**
     * The tapped position is mapped back to its product through the adapter.
     */
    private val mClickListener =
        MultiItemTypeAdapter.OnRVItemClickListener { _, _, position ->
            clickItem(mAdapter.getItemData(position))
        }

    /**
     * Back acts exactly like the close icon.
     */
    override fun onBackPressed() {
        dismiss()
        builder.dialogListener?.onCloseClick(this)
    }

    /**
     * Every tap dismisses the dialog, but the listener hears only about a non-null product.
     */
    private fun clickItem(product: ProductBean.Product?) {
        dismiss()
        if(product != null) {
            builder.dialogListener?.onItemSelected(this, product)
        }
    }


    /**
     * The dialog keeps this Builder itself, so changes made before onCreate runs still take
     * effect.
     */
    class Builder {
        var isLand = false//isLand是手机的横竖
        var datas = mutableListOf<ProductBean.Product>()
        var dialogListener: OnDialogListener? = null
        var isClick = false//是否扩展卖本的点击提交弹窗

        fun build(context: AppCompatActivity) = PayExpandAdDialog(this,context)
    }

    interface OnDialogListener {
        fun onItemSelected(dialog: Dialog,product: ProductBean.Product)
        fun onCloseClick(dialog: Dialog)
    }
}
