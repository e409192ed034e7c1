/*
 * Rules screen. The back button finishes the activity, the background comes from the plan config,
 * and the rules text is taken from that config or from a fallback string.
 */
package com.garrora.studyflow.plan.activity

import android.os.Bundle

import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowPlanRulesLayoutBinding
import com.garrora.studyflow.plan.viewmodel.BasePlanViewModel

/**
 * description ：规则页
 */
class PlanRulesActivity : PlanBaseActivity<FlowPlanRulesLayoutBinding, BasePlanViewModel>() {

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.flow_plan_rules_layout)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        binding.rulesBack.onceClick { finish() }
        loadBackgroundImage(binding.rulesRoot)
        // takeIf returns null for a null or empty text, so for example "" shows flow_rules_none
        // instead of a blank page.
        binding.rulesContent.text =
            PlanConfigEntity.configInstance?.page_conf?.plan_page?.baseConfig?.activity_rules_text.takeIf { !it.isNullOrEmpty() }
                ?: getString(R.string.flow_rules_none)
    }

}
