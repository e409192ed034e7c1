/*
 * Concrete manager that builds a single AbtestLoginStrategy on first request and returns that same
 * instance afterwards.
 */
package com.sylanix.model.login.mvp

class LoginManager : AbsLoginManager() {

    private val mLoginStrategy: INewLoginStrategy by lazy {
        createLoginStrategy()
    }

    override fun getLoginStrategy(): INewLoginStrategy {
        return mLoginStrategy
    }

    private fun createLoginStrategy(): INewLoginStrategy {
        return AbtestLoginStrategy()
    }
}
