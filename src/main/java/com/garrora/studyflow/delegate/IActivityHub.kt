/*
 * Contract for an entrance view fed with data of type T.
 */
package com.garrora.studyflow.delegate

interface IActivityHub<T> {
    //更新UI，主要是红点
    fun refreshUIStatus()

    //传递数据
    fun setData(data: T)

    fun setListener(listener: ActivityHubListener<T>)

    fun hide()
}
