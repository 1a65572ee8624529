/*
 * Wraps another SSLSocketFactory so that every socket it creates, whichever overload is called,
 * goes through noSSLv3 before it is returned. Cipher suites are reported straight from the
 * delegate, unchanged.
 */
package com.brimeria.marathon2014.common.utils

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Socket factory for HttpsURLConnection that never offers SSLv3: delegates to the default factory
 * and takes "SSLv3" off each socket's enabled protocols.
 */
class NoSSLv3Factory(
    private val delegate: SSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
) : SSLSocketFactory() {

    /**
     * Plain sockets come back untouched. For an SSLSocket the enabled list is copied without
     * "SSLv3", so [SSLv3, TLSv1.2] becomes [TLSv1.2] and every other protocol stays enabled. Doing
     * it at creation means the change is in place before any handshake.
     */
    private fun noSSLv3(socket: Socket): Socket {
        if (socket is SSLSocket) {
            socket.enabledProtocols = socket.enabledProtocols.filter { it != "SSLv3" }.toTypedArray()
        }
        return socket
    }

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        noSSLv3(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String?, port: Int): Socket =
        noSSLv3(delegate.createSocket(host, port))

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        noSSLv3(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket =
        noSSLv3(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        noSSLv3(delegate.createSocket(address, port, localAddress, localPort))

    /**
     * The unconnected socket is filtered too, so a caller that connects it later gets the same
     * protocol list.
     */
    override fun createSocket(): Socket = noSSLv3(delegate.createSocket())
}
