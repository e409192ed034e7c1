/*
 * Rights strategy giving launch background rights_bg_1 and five agreement links keyed
 * ChildPrivacyPolicy, PrivacyPolicy, userContract, payContract and userContractSummary;
 * IncumbentOperators picks it when ChannelUtils' channel check returns true.
 */
package com.sylanix.businesslib.config

import com.sylanix.businesslib.R

class CDYQ : IStrategyRight {
    override val launchRightSrc: Int
        get() = R.mipmap.rights_bg_1
    override val contractLinkMap: Map<String, String>
        get() = mutableMapOf<String, String>().apply {
            put("ChildPrivacyPolicy", "https://legal.example/childPrivacyPolicy.html")
            put("PrivacyPolicy", "https://business.partner.example/privacy/library/android/index.html")
            put("userContract", "https://legal.example/agreement_user.html")
            put("payContract", "https://legal.example/agreement_white_android.html")
            put("userContractSummary", "https://legal.example/prod/doc/user_policy_summary.html")
        }
}
