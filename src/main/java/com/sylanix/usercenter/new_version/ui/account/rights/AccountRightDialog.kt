/*
 * Shows MemberRecord entries in a dialog as a titled, vertical list with a close button. The title
 * and list are read into the views only in onCreate, which runs once, on the first show. So
 * setData must be called before the dialog is first shown, and later calls do not change the
 * displayed content.
 */
package com.sylanix.usercenter.new_version.ui.account.rights

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.businesslib.R
import com.sylanix.ktx.extension.onceClick
import com.sylanix.usercenter.new_version.ui.account.data.MemberRecord

class AccountRightDialog(context: Context) : Dialog(context, R.style.CommonRemindDialog) {

    private var mCloseIv: ImageView? = null
    private var mRecycleView: RecyclerView? = null
    private var mTitleTv: TextView? = null
    private var mTitle: CharSequence = ""
    /**
     * Created on first access, which is the adapter assignment in onCreate, and then kept for the
     * life of the dialog.
     */
    private val mAdapter: AccountRightAdapter by lazy { AccountRightAdapter() }

    private var mData: List<MemberRecord>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Makes the window background transparent, so only the inflated layout's own drawing is
        // visible.
        window?.setBackgroundDrawableResource(R.color.transparent)
        // Tapping outside does not dismiss the dialog; it closes through the close icon or a
        // normal cancel.
        setCanceledOnTouchOutside(false)
        // The layout and ids are fully qualified because the imported R belongs to businesslib,
        // which supplies only the style and the transparent color.
        setContentView(com.sylanix.usercenter.R.layout.dialog_account_rights)

        mTitleTv = findViewById(com.sylanix.usercenter.R.id.right_title)
        mCloseIv = findViewById(com.sylanix.usercenter.R.id.right_close)
        mRecycleView = findViewById(com.sylanix.usercenter.R.id.right_recycle)

        mCloseIv?.onceClick { dismiss() }

        mRecycleView?.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        mTitleTv?.text = mTitle
        mAdapter.submitList(mData)
    }

    /**
     * Only stores the values; onCreate applies them later.
     */
    fun setData(title: CharSequence, data: List<MemberRecord>?) {
        this.mTitle = title;
        this.mData = data
    }

}
