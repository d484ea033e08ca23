// Stand-in for the POS device's own printer (a device, not rebuilt here): it takes the bitmap and
// keeps how many were printed, so the app's code runs the same on any machine.
package com.dorvovan.smartpos.printer

import android.graphics.Bitmap

object DevicePrinter {
    @Volatile
    var printedCount = 0
        private set

    fun printBitmap(bitmap: Bitmap) {
        check(!bitmap.isRecycled) { "Bitmap is recycled" }
        printedCount++
    }
}
