/*
 * Concrete open subclass that uses every default from AbsNotificationChannel unchanged.
 */
package com.garrora.audio.notification

open class CommonNotificationChannel : AbsNotificationChannel() {

}
