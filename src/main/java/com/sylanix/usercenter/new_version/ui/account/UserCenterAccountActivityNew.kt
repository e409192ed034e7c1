/*
 * Builds the account screen from the view model: the phone from userInfo and, from userVipInfo, a
 * header styled by the membership type plus four rows, one per membership kind. onResume refetches
 * both, so the screen redraws after returning from the phone change or purchase screens, and each
 * membership emission rebuilds the rows from scratch.
 */
package com.sylanix.usercenter.new_version.ui.account

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.UserEntity
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.usercenter.R
import com.sylanix.usercenter.databinding.ActivityAccountInfoLayoutBinding
import com.sylanix.usercenter.new_version.ui.account.data.MemberRecord
import com.sylanix.usercenter.new_version.ui.account.data.UserVipInfo
import com.sylanix.usercenter.new_version.ui.account.rights.AccountRightDialog

/**
 * The account screen (/usercenter/account_new_version): the phone number with its change and
 * account deletion entries, the header of the member's level (from [AccountFactoryImpl]) and one
 * row per membership kind with its days left; a row's question mark lists its purchase records.
 */
class UserCenterAccountActivityNew :
    UIBaseVBActivity<ActivityAccountInfoLayoutBinding, UserCenterAccountViewModel>() {

    /**
     * Supplies the styling for a membership type; released in onDestroy before the activity's own
     * teardown.
     */
    private val accountFactory: IAccountFactory = AccountFactoryImpl()

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.activity_account_info_layout, 0)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.accountBack.onceClick { finish() }
        binding.accountChangePhone.onceClick { RouteDelegate.jump("/usercenter/verify_old_phone_new_version") }
        binding.accountOffBtn.onceClick { RouteDelegate.jump("/usercenter/logoff") }
        binding.accountBuyDetail.onceClick { RouteDelegate.jump("/usercenter/history") }
        binding.accountBuyBtn.onceClick { RouteDelegate.payment().jump() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        vm.userInfo.observe(this) { showUser(it) }
        // Null membership info is drawn as an empty UserVipInfo, so the header and all four rows
        // still appear.
        vm.userVipInfo.observe(this) { showVip(it ?: UserVipInfo()) }
    }

    override fun onResume() {
        super.onResume()
        vm.fetchUserInfo()
        vm.fetchUserExpireInfo()
    }

    override fun onDestroy() {
        accountFactory.onDestroy()
        super.onDestroy()
    }

    private fun showUser(user: UserEntity) {
        binding.accountPhone.text = user.phone
    }

    private fun showVip(info: UserVipInfo) {
        // The header's images, colours, button text and crown all come from the account that
        // vip_type selects.
        val account = accountFactory.getAccount(info.vip_type)
        val header = account.getHeader()
        binding.accountBg.setImageResource(account.getBackgroundId())
        binding.accountHeader.setImageResource(header.getHeaderBg())
        binding.accountHeaderAvatarBg.setImageResource(header.getHeaderIconBg())
        binding.accountLevel.setImageResource(header.getVipLevelResId())
        binding.accountVipName.setTextColor(resources.getColor(header.getVipNameColor()))
        binding.accountBuyBtn.setText(header.getBtnText())
        binding.accountBuyBtn.setBackgroundResource(header.getBtnBg())
        val sVipIcon = header.getSVipIcon()
        // A header without a super-member icon hides the crown instead of leaving an old image
        // shown.
        binding.accountCrown.visibility = if (sVipIcon == null) View.GONE else View.VISIBLE
        sVipIcon?.let { binding.accountCrown.setImageResource(it) }

        // Cleared first because showVip runs on every emission; without it the rows would pile up,
        // four more each time.
        binding.accountItems.removeAllViews()
        // Row order on screen follows these calls; each pairs a kind's days with its purchase
        // records.
        addLevel(RazVipLevel(info.vip_left_days), info.member_record)
        addLevel(AIVipLevel(info.ai_lesson_left_days), info.ai_lesson_record)
        addLevel(ZRPDVipLevel(info.phonics_left_days), info.phonics_record)
        addLevel(AiTutor1v1Level(info.ai_tutor_left_days), info.ai_tutor_record)
    }

    private fun addLevel(level: IVipLevel, records: List<MemberRecord>?) {
        val item = AccountItemView(this)
        val title = getString(level.itemTitle)
        item.setAccountTitle(title, level.itemTitleColor)
        item.getBg().setImageResource(level.itemBgResId)
        item.getAccountIcon().setImageResource(level.itemIcon)
        // An enabled kind shows its days and hides the buy button; otherwise it shows no days and
        // the buy button, which opens payment.
        item.setAccountVipLeft(if (level.isVipEnable) level.vipLeftDays.toString() else null)
        item.getGoVip().visibility = if (level.isVipEnable) View.GONE else View.VISIBLE
        item.getGoVip().onceClick { RouteDelegate.payment().jump() }
        item.getQuestIv().onceClick {
            // The dialog gets the row's title and its records, which may be null.
            AccountRightDialog(this).apply { setData(title, records) }.show()
        }
        // Called after the defaults above, so the level's own binding can change what they set.
        level.bindView(item)
        binding.accountItems.addView(
            item, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
    }
}
