/*
 * Declares an empty singleton object with no members.
 */
package com.sylanix.businesslib.manage.abtest

object SensorABCache {
}
