/*
 * Shows the shared medal layout through the view-binding base fragment and, after the base view
 * setup runs, writes a fixed label into the title text view.
 */
package com.sylanix.usercenter.new_version.fragment

import android.os.Bundle

import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.usercenter.R
import com.sylanix.usercenter.databinding.UserCenterMadelFragmentBinding

class LevelMedalFragment : BaseVBFragment<UserCenterMadelFragmentBinding>() {
    override fun getContentLayoutId() = R.layout.user_center_madel_fragment

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.tvName.text = "升级徽章"
    }
}
