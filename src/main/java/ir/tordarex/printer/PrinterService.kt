/*
 * Sends a print request to one of two printers. The internal path hands the bitmap to the device
 * printer unchanged. The external path builds the whole byte stream in memory with toEscPos, then
 * writes it over the request's connection, which it opens and closes around each job.
 */
package ir.tordarex.printer

import android.graphics.Bitmap
import android.graphics.Color
import com.dorvovan.smartpos.printer.DevicePrinter
import ir.tordarex.printer.models.PrintRequest
import java.io.ByteArrayOutputStream

/** Prints a request's bitmap: on the device's own printer, or as ESC/POS raster over its connection. */
object PrinterService {
    /**
     * Used when the request gives no dpi or no paper width.
     */
    private const val DEFAULT_DPI = 203
    private const val DEFAULT_PAPER_WIDTH_MM = 48

    /** Blocks while it sends: call it off the main thread. Throws when the printer can't be reached. */
    fun print(request: PrintRequest) {
        when (request.serviceType) {
            PrinterServiceType.INTERNAL -> DevicePrinter.printBitmap(request.content)
            PrinterServiceType.EXTERNAL -> {
                // An external request without a connection throws IllegalArgumentException before
                // anything is opened.
                val connection = requireNotNull(request.connection) { "No printer connection" }
                connection.connect()
                try {
                    connection.write(toEscPos(request.content, request.dpi, request.paperWidth))
                    connection.send()
                } finally {
                    // Runs even when write or send throws, so each job leaves the connection
                    // closed.
                    connection.disconnect()
                }
            }
        }
    }

    /**
     * ESC @ (initialise), the bitmap scaled to the paper's printable width as one GS v 0 raster
     * image (a set bit is a dark pixel; a transparent pixel is paper), a feed of three lines and a
     * cut.
     */
    fun toEscPos(bitmap: Bitmap, dpi: Int?, paperWidthMm: Int?): ByteArray {
        // Counts the dots across the paper, then cuts the count down to a multiple of 8 so each
        // row fills whole bytes. For example, 48 mm at 203 dpi is 383 dots, which becomes 376.
        val width = ((paperWidthMm ?: DEFAULT_PAPER_WIDTH_MM) * (dpi ?: DEFAULT_DPI) / 25.4).toInt() / 8 * 8
        // Keeps the aspect ratio, with at least 1 row. For example, a 576×1000 bitmap becomes
        // 376×652.
        val height = maxOf(1, bitmap.height * width / maxOf(1, bitmap.width))
        val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true)
        val pixels = IntArray(width * height).also { scaled.getPixels(it, 0, width, 0, 0, width, height) }
        val bytesPerRow = width / 8
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x1B, 0x40, 0x1D, 0x76, 0x30, 0x00))
        // Row width in bytes and height in rows, each written low byte first. For example, 47
        // bytes and 652 rows give 47, 0, 140, 2.
        out.write(byteArrayOf(bytesPerRow.toByte(), (bytesPerRow shr 8).toByte(), height.toByte(), (height shr 8).toByte()))
        for (y in 0 until height) {
            for (column in 0 until bytesPerRow) {
                var bits = 0
                for (bit in 0 until 8) {
                    val pixel = pixels[y * width + column * 8 + bit]
                    val luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000
                    // A pixel prints dark only when it is mostly opaque and its weighted luminance
                    // is below mid grey. Bit 7 holds the leftmost of the eight pixels.
                    if (Color.alpha(pixel) >= 128 && luminance < 128) bits = bits or (0x80 shr bit)
                }
                out.write(bits)
            }
        }
        out.write(byteArrayOf(0x1B, 0x64, 0x03, 0x1D, 0x56, 0x01))
        return out.toByteArray()
    }
}
