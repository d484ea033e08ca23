// Stand-in for the ESC/POS printer library's connection (the library is not served here): a
// connection to a printer that collects written bytes and sends them on send().
package com.dantsu.escposprinter.connection

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

abstract class DeviceConnection {
    protected var outputStream: OutputStream? = null
    private val data = ByteArrayOutputStream()

    abstract fun connect(): DeviceConnection

    abstract fun disconnect(): DeviceConnection

    fun write(bytes: ByteArray) {
        data.write(bytes)
    }

    /** Sends what was written since the last send; throws when not connected. */
    fun send() {
        // When not connected this throws IOException, where the library throws
        // EscPosConnectionException. The library's send also sleeps after flushing, which this one
        // does not.
        val stream = outputStream ?: throw IOException("Printer not connected")
        stream.write(data.toByteArray())
        stream.flush()
        data.reset()
    }
}
