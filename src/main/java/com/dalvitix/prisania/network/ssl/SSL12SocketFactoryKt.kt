/*
 * Builds a TLS context with default key and trust managers and a new SecureRandom, then wraps its
 * factory in SSL12SocketFactory. Returns null if init throws.
 */
@file:JvmName("SSL12SocketFactoryKt")

package com.dalvitix.prisania.network.ssl

import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

fun createSSLSocketFactory(): SSLSocketFactory? {
    val sslContext = SSLContext.getInstance("TLS")
    return try {
        sslContext.init(null, null, SecureRandom())
        SSL12SocketFactory(sslContext.socketFactory)
    } catch (e: Exception) {
        null
    }
}
