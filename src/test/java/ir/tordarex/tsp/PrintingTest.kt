/*
 * Robolectric tests of the restaurant printing path. They build the order ticket and invoice
 * summary views from one header and two goods and read their table rows and text views back. They
 * then render the ticket to a bitmap and print it to a loopback TCP socket to check the ESC/POS
 * raster bytes. A print job runs off the main thread and posts back to it, so each print test
 * keeps the main looper running until the job ends. The last test checks which string resource the
 * advisor chain gives for each exception type, and how Result passes on data or advice.
 */
package ir.tordarex.tsp

import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.graphics.Bitmap
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.dantsu.escposprinter.connection.tcp.TcpConnection
import ir.tordarex.data.Result
import ir.tordarex.data.advisors.defaultAdvisorChainOfResponsibility
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.data.model.entity.StuffEntity
import ir.tordarex.printer.PrinterServiceType
import ir.tordarex.printer.models.PrintRequest
import ir.tordarex.tsp.utils.PrintUtils
import ir.tordarex.tsp.utils.RestaurantPrintUtils
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.net.InetAddress
import java.net.ProtocolException
import java.net.ServerSocket
import java.net.UnknownHostException
import java.time.Instant
import javax.net.ssl.SSLHandshakeException
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PrintingTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The tests expect the first good to print under its own name, Kebab, rather than its
     * referenced stuff's name. The second good has a null name, so they expect Doogh from its
     * referenced stuff. The number in each StuffEntity prints as the quantity (2.0, 1.0), and the
     * fee prints as, for example, 40,000 Rials.
     */
    private val goods = listOf(
        FavoriteStuffWithMeta(FavoriteStuffEntity("Kebab", 150_000.0, refStuff = StuffEntity("Lamb kebab", 2.0))),
        FavoriteStuffWithMeta(FavoriteStuffEntity(null, 40_000.0, refStuff = StuffEntity("Doogh", 1.0))),
    )
    // Nowruz 1403 (20 March 2024), at noon UTC: the same Jalali day in any zone within 11 hours of UTC
    private val header = TspHeaderItem(indatim = Instant.parse("2024-03-20T12:00:00Z").toEpochMilli(), tbill = 374_000.0, tvam = 34_000.0, tdis = 2_500.0)

    /**
     * Returns each row of the table layout with the given id as the list of its cells' texts.
     * Every row must be a ViewGroup and every cell a TextView, or the cast throws
     * ClassCastException.
     */
    private fun rows(view: ViewGroup, table: Int) = view.findViewById<ViewGroup>(table).let { t ->
        (0 until t.childCount).map { r -> (t.getChildAt(r) as ViewGroup).let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } } }
    }

    /** Lets the main looper run what the print job posts to it until the job is done. */
    private fun awaitOnMainLooper(job: Job) {
        // Runs at most 500 rounds of at least 20 ms each, so the test fails after about ten
        // seconds. Idling runs what the job has posted to the main looper, such as a toast, which
        // the Robolectric main looper does not run on its own.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (job.isCompleted) return
            Thread.sleep(20)
        }
        fail("the print job did not end")
    }

    private fun text(view: ViewGroup, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun orderTicketNumbersTheGoodsWithTheTableAndTheJalaliTime() {
        // 7 is the table number. The goods come out numbered from 1 in list order.
        val ticket = RestaurantPrintUtils.generateRestaurantOrder(header, 7, goods, context) as ViewGroup
        assertEquals(listOf(listOf("1", "Kebab", "2.0"), listOf("2", "Doogh", "1.0")), rows(ticket, R.id.table_layout_stuff_list))
        assertEquals("7", text(ticket, R.id.text_view_table_number))
        // The hour depends on the time zone and may have one or two digits, so only its shape is
        // matched. The date must be the Jalali day the header's instant falls on.
        assertTrue(text(ticket, R.id.text_view_invoice_created_at).matches(Regex("\\d{1,2}:\\d{2} 1403/01/01")))
        // With no header there is no time to show, and the field holds a dash.
        assertEquals("-", text(RestaurantPrintUtils.generateRestaurantOrder(null, 7, goods, context) as ViewGroup, R.id.text_view_invoice_created_at))
    }

    @Test
    fun invoiceSummaryHasTheTotalsInRialsAndTheGoodsWithTheirFees() {
        val summary = RestaurantPrintUtils.generateRestaurantInvoiceSummary(header, 7, goods, context) as ViewGroup
        // Amounts are grouped by thousands with commas, have no decimals and end in Rials:
        // 374_000.0 becomes 374,000 Rials.
        assertEquals("374,000 Rials", text(summary, R.id.text_view_total_bill))
        assertEquals("34,000 Rials", text(summary, R.id.text_view_total_tax_payed))
        assertEquals("2,500 Rials", text(summary, R.id.text_view_total_discount))
        // The count is the number of goods lines, 2, not the sum of their quantities, 3.
        assertEquals("2", text(summary, R.id.text_view_goods_count))
        // Row 1 is the second good: its number, name, quantity and fee.
        assertEquals(listOf("2", "Doogh", "1.0", "40,000 Rials"), rows(summary, R.id.table_layout_stuff_list)[1])
    }

    @Test
    fun externalPrintingSendsTheBitmapAsEscPosRasterOffTheMainThread() {
        val bitmap = PrintUtils.loadBitmapFromView(RestaurantPrintUtils.generateRestaurantOrder(header, 7, goods, context))
        // Port 0 lets the system pick a free port. The backlog of 1 and the loopback address limit
        // the socket to one local connection.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            var received = ByteArray(0)
            // readBytes reads until the printing side closes its socket, so received is complete
            // only after the connection ends. The join below makes the reader thread's write
            // visible here.
            val reader = thread { server.accept().use { received = it.getInputStream().readBytes() } }
            awaitOnMainLooper(PrintUtils.printOnDevice(context, PrintRequest(bitmap, TcpConnection("127.0.0.1", server.localPort), 203, 48, PrinterServiceType.EXTERNAL)))
            // If the reader is still blocked after ten seconds, join returns anyway and the
            // assertions below see short data.
            reader.join(10_000)
            // 48 mm at 203 dpi is 383 dots, printed as 376 (47 bytes a row); the height keeps the bitmap's ratio
            val height = bitmap.height * 376 / bitmap.width
            // ESC @ resets the printer. GS v 0 with mode 0 starts a raster image, followed by its
            // width in bytes and its height in rows, each low byte first. So 601 rows would be
            // sent as 0x59, 0x02.
            val expected = listOf(0x1B, 0x40, 0x1D, 0x76, 0x30, 0, 47, 0, height and 0xFF, height shr 8)
            assertEquals(expected, received.take(10).map { it.toInt() and 0xFF })
            // The size is the ten header bytes, then one 47-byte line per row, then six bytes
            // after the image.
            assertEquals(10 + 47 * height + 6, received.size)
        }
    }

    @Test
    fun aPrinterThatCanNotBeReachedIsToldToTheUser() {
        // The port is freed as soon as use closes the socket, so nothing listens on it and the
        // connection is refused.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val request = PrintRequest(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), TcpConnection("127.0.0.1", port), null, null, PrinterServiceType.EXTERNAL)
        awaitOnMainLooper(PrintUtils.printOnDevice(context, request))
        assertEquals(context.getString(R.string.printer_not_reachable), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eachKindOfExceptionGetsItsAdvice() {
        // SSLHandshakeException, ProtocolException and UnknownHostException all extend
        // IOException, yet the first two get their own advice. So the chain has to test them
        // before plain IOException. The SQLite exceptions are not IOExceptions, and anything
        // unmatched gets generic_exception.
        val advice = mapOf(
            SSLHandshakeException("x") to ir.tordarex.data.R.string.ssl_error,
            ProtocolException("x") to ir.tordarex.data.R.string.protocol_error,
            UnknownHostException("x") to ir.tordarex.data.R.string.network_error,
            IOException("x") to ir.tordarex.data.R.string.network_error,
            SQLiteDatabaseCorruptException("x") to ir.tordarex.data.R.string.sqlite_corrupted,
            SQLiteCantOpenDatabaseException("x") to ir.tordarex.data.R.string.sqlite_db_access_error,
            IllegalStateException("x") to ir.tordarex.data.R.string.generic_exception,
        )
        // The exception's text is the assertion message, so a failure names its case.
        advice.forEach { (exception, res) -> assertEquals(exception.toString(), res, defaultAdvisorChainOfResponsibility.getExceptionAdvice(exception)) }
        // An Error returns its advice and never calls the block, which would throw here.
        assertEquals(ir.tordarex.data.R.string.ssl_error, Result.Error(SSLHandshakeException("x")).handleWithAdvisor { error("not a success") })
        var handed: String? = null
        // A Success gives null and hands its data to the block.
        assertNull(Result.Success("data").handleWithAdvisor { handed = it })
        assertEquals("data", handed)
    }
}
