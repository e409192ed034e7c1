/*
 * Provides a new PrivacyRepository as the repository for the privacy screen's ViewModel.
 */
package com.sylanix.usercenter.new_version.ui.law_privacy

import com.sylanix.ktx.base.BaseViewModel

class PrivacyViewModel : BaseViewModel<PrivacyRepository>() {
    override fun initRepository(): PrivacyRepository = PrivacyRepository()
}
