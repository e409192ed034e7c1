/*
 * An empty repository that supplies the type PrivacyViewModel works with.
 */
package com.sylanix.usercenter.new_version.ui.law_privacy

import com.sylanix.ktx.repository.BaseRepository

class PrivacyRepository : BaseRepository()
