// Stand-in for the ESC/POS printer library's TCP connection (the library is not served here): a
// real socket to a network printer at address:port.
package com.dantsu.escposprinter.connection.tcp

import com.dantsu.escposprinter.connection.DeviceConnection
import java.net.InetSocketAddress
import java.net.Socket

class TcpConnection(
    private val address: String,
    private val port: Int,
    private val timeoutMs: Int = 30_000,
) : DeviceConnection() {
    private var socket: Socket? = null

    override fun connect(): TcpConnection {
        if (socket == null) {
            val opened = Socket()
            // A failed connect throws the socket's own IOException here. The library catches it,
            // disconnects and throws EscPosConnectionException.
            opened.connect(InetSocketAddress(address, port), timeoutMs)
            socket = opened
            outputStream = opened.getOutputStream()
        }
        return this
    }

    override fun disconnect(): TcpConnection {
        socket?.close()
        socket = null
        outputStream = null
        return this
    }
}
