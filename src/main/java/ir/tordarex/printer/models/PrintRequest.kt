package ir.tordarex.printer.models

import android.graphics.Bitmap
import com.dantsu.escposprinter.connection.DeviceConnection
import ir.tordarex.printer.PrinterServiceType

/** What to print, where, and the printer's dpi and paper width in millimetres. */
data class PrintRequest(
    val content: Bitmap,
    val connection: DeviceConnection?,
    val dpi: Int?,
    val paperWidth: Int?,
    val serviceType: PrinterServiceType,
)
