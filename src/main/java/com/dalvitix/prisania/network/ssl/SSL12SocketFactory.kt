/*
 * Wraps another SSLSocketFactory: each of the five createSocket overloads here asks the wrapped
 * factory for a socket and passes it through patch, which limits SSL sockets to the listed
 * protocols. Cipher suite queries go straight to the wrapped factory.
 */
package com.dalvitix.prisania.network.ssl

import java.net.InetAddress
import java.net.Socket

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class SSL12SocketFactory(val factory: SSLSocketFactory) : SSLSocketFactory() {
    /**
     * Setting this replaces the socket's whole enabled list, so any other protocol the wrapped
     * factory had enabled is turned off.
     */
    private val protocols = arrayOf("TLSv1.2", "TLSv1.1")

    override fun getDefaultCipherSuites(): Array<String> = factory.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = factory.supportedCipherSuites

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        patch(factory.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int): Socket = patch(factory.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        patch(factory.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket =
        patch(factory.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        patch(factory.createSocket(address, port, localAddress, localPort))

    // Restricts SSL sockets to TLSv1.2 and TLSv1.1
    private fun patch(socket: Socket): Socket {
        // Sockets that are not SSLSocket come back unchanged. The setter throws
        // IllegalArgumentException if the platform does not support a listed protocol.
        if (socket is SSLSocket) socket.enabledProtocols = protocols
        return socket
    }
}
