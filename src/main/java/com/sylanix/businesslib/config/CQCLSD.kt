/*
 * Rights strategy with background rights_bg_2 and the same five link keys as CDYQ, pointing at
 * different documents; IncumbentOperators picks it whenever the channel check returns false. Its
 * map is also rebuilt on each read.
 */
package com.sylanix.businesslib.config

import com.sylanix.businesslib.R

class CQCLSD:IStrategyRight {
    override val launchRightSrc: Int
        get() = R.mipmap.rights_bg_2
    override val contractLinkMap: Map<String, String>
        get() = mutableMapOf<String, String>().apply {
            put("ChildPrivacyPolicy", "https://legal.example/doc/child_policy.html")
            put("PrivacyPolicy", "https://legal.example/doc/user_policy.html")
            put("userContract", "https://legal.example/doc/user_agreement.html")
            put("payContract", "https://legal.example/agreement_white.html")
            put("userContractSummary", "https://legal.example/prod/doc/user_policy_summary.html")
        }
}
