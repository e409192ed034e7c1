/*
 * Gives the shared login manager its quick-login strategy, always an AbtestQuickLoginStrategy.
 */
package com.sylanix.model.login.quicklogin

import com.sylanix.model.login.mvp.AbsLoginManager

class QuickLoginManager : AbsLoginManager() {
    /**
     * Built once on first access, so every getLoginStrategy() call returns the same instance.
     */
    private val mLoginStrategy: IQuickLoginStrategy by lazy { createLoginStrategy() }

    private fun createLoginStrategy(): IQuickLoginStrategy {
        return AbtestQuickLoginStrategy()
    }

    override fun getLoginStrategy(): IQuickLoginStrategy {
        return mLoginStrategy
    }
}
