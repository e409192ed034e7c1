/*
 * Declares no members; the view model creates it through initRepository.
 */
package com.sylanix.usercenter.new_version.ui.account.bindphone

import com.sylanix.ktx.repository.BaseRepository

class BindNewPhoneRepository : BaseRepository() {
}
