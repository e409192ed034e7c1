package com.dalvitix.prisania.network

/**
 * Settings of the plugin's HTTP client: base URL, timeouts in milliseconds, debug logging and the
 * hosts it may talk to (empty = any).
 */
class NetworkBuilder {
    var debug: Boolean = false
        private set
    var host: String = ""
        private set
    var connectTimeoutMs: Long = 60_000L
        private set
    var readTimeoutMs: Long = 60_000L
        private set
    var writeTimeoutMs: Long = 60_000L
        private set
    var validHosts: List<String> = emptyList()
        private set

    fun setIsDebug(debug: Boolean): NetworkBuilder = apply { this.debug = debug }

    fun isDebug(debug: Boolean): NetworkBuilder = setIsDebug(debug)

    fun baseUrl(url: String?): NetworkBuilder = apply { if (!url.isNullOrEmpty()) host = url }

    fun connectTimeout(ms: Long): NetworkBuilder = apply { connectTimeoutMs = ms }

    fun readTimeout(ms: Long): NetworkBuilder = apply { readTimeoutMs = ms }

    fun writeTimeout(ms: Long): NetworkBuilder = apply { writeTimeoutMs = ms }

    fun validDomains(hosts: List<String>?): NetworkBuilder = apply { validHosts = hosts ?: emptyList() }
}
