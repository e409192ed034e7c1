/*
 * Empty subclass exposing the push SDK's PushService under this package.
 */
package com.sylanix.notification.service

import com.igexin.sdk.PushService

class DemoPushService : PushService()
