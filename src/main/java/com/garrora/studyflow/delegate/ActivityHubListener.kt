/*
 * Callback that receives the data of a tapped activity entrance.
 */
package com.garrora.studyflow.delegate

interface ActivityHubListener<T> {
    fun onActivityHubClick(data: T?)
}
