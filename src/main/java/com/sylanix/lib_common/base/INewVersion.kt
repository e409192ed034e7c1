package com.sylanix.lib_common.base

/**
 * Pages and dialogs that tell whether they belong to the new-version app.
 */
interface INewVersion {
    fun isNewVersion(): Boolean
}
