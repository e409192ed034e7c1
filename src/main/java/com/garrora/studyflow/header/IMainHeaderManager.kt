/*
 * Contract for picking the header style for the current user; the result may be null.
 */
package com.garrora.studyflow.header

interface IMainHeaderManager {

    fun getMainHeaderResponse(): IMainHeaderResponse?

}
