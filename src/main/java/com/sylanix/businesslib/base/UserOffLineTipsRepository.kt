/*
 * Thin network repository over BusinessLibApi: recoverLogin suspends and returns the api's
 * ApiResponse unchanged, with api supplied by BaseNetRepository.
 */
package com.sylanix.businesslib.base

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.TempResp
import com.sylanix.ktx.repository.BaseNetRepository

import com.sylanix.businesslib.api.BusinessLibApi

class UserOffLineTipsRepository: BaseNetRepository<BusinessLibApi>() {

    /**
     * 恢复登录
     */
    suspend fun recoverLogin(): ApiResponse<TempResp> = api.recoverLogin()

}
