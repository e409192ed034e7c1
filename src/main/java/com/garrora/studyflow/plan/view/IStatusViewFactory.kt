/*
 * Declares one creation method for each plan day status. Each builds a view for the given Context
 * and returns it only as an IStatusNotify, so callers drive it through notify without knowing the
 * concrete class.
 */
package com.garrora.studyflow.plan.view

import android.content.Context

/**状态视图工厂类*/
interface IStatusViewFactory {

    fun createUncheckInStatusView(context: Context): IStatusNotify

    fun createUnclaimedStatusView(context: Context): IStatusNotify

    fun createRestStatusView(context: Context): IStatusNotify

    fun createLastUncheckInStatusView(context: Context): IStatusNotify

    fun createLastUnClaimedStatusView(context: Context): IStatusNotify

    fun createAllCompletedStatusView(context: Context): IStatusNotify

    fun createCompleteStatusView(context: Context): IStatusNotify

    fun createLastUnClaimedDisableStatusView(context: Context): IStatusNotify
}
