/*
 * Gathers the printing helpers: whether a printer can be used at all, drawing an off-screen view
 * into a bitmap at the printer's layout width, and sending a print request in the background. A
 * POS device always counts as having a printer. On other devices, a null config or an empty
 * printer address means there is none.
 */
package ir.tordarex.tsp.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.Toast
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.printer.PrinterService
import ir.tordarex.printer.models.PrintRequest
import ir.tordarex.tsp.R
import ir.tordarex.tsp.constants.AnalyticsConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PrintUtils {
    /** Width in pixels that a printout is laid out at before the printer scales it to its paper. */
    private const val PRINT_WIDTH_PX = 384
    /**
     * SupervisorJob keeps one failed print from cancelling the scope, so later prints still start.
     * The object never cancels this scope.
     */
    private val printScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** A POS device has its own printer; elsewhere a network printer must be set. */
    fun isPrinterAvailable(config: UserConfigEntity?): Boolean =
        AnalyticsConstants.isPos || !config?.configMeta?.printerIpAddr.isNullOrEmpty()

    /** Lays out a view that is in no window at the print width and draws it into a bitmap. */
    fun loadBitmapFromView(view: View): Bitmap {
        // The width is fixed at PRINT_WIDTH_PX while the height is unspecified, so the view takes
        // as much height as its content needs.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(PRINT_WIDTH_PX, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Bitmap.createBitmap throws on a zero height, so an empty view still yields a bitmap one
        // pixel high.
        return Bitmap.createBitmap(view.measuredWidth, maxOf(1, view.measuredHeight), Bitmap.Config.ARGB_8888)
            .also { view.draw(Canvas(it)) }
    }

    /** Prints off the main thread; a printer that can't be reached is told to the user. */
    fun printOnDevice(context: Context, printRequest: PrintRequest): Job {
        // The job holds only the application context, so a print that ends after its screen has
        // closed keeps no activity alive.
        val appContext = context.applicationContext
        return printScope.launch {
            try {
                PrinterService.print(printRequest)
            } catch (e: Exception) {
                // A Toast must be shown from the main thread, while the print itself ran on IO.
                withContext(Dispatchers.Main) {
                    Toast.makeText(appContext, R.string.printer_not_reachable, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
