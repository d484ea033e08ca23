package ir.tordarex.tsp.constants

import android.os.Build

object AnalyticsConstants {
    /**
     * Computed once on first access. Falls back to "universal" when the device reports no ABI.
     */
    val PLATFORM: String by lazy {
        val systemAbi = Build.SUPPORTED_ABIS.firstOrNull() ?: "universal"
        "android-restaurantposdemo-restaurantposdemo-$systemAbi"
    }

    /**
     * Both strings are literals, so this is always true.
     */
    val isPos: Boolean
        get() = "pos".lowercase().contains("pos")

    const val INVOICE_WORKER_TAG = "INVOICE_WORKER"

}
