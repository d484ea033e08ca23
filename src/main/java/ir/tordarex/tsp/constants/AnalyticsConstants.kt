/*
 * Supplies analytics values: a platform label joining the build platform with the device's first
 * supported ABI, and a point-of-sale flag read from the device flavour.
 */
package ir.tordarex.tsp.constants

import android.os.Build
import ir.tordarex.constants.BuildConfig

object AnalyticsConstants {
    val PLATFORM: String by lazy {
        // Computed once on first access; with no reported ABI the suffix falls back to
        // "universal".
        val systemAbi = Build.SUPPORTED_ABIS.firstOrNull() ?: "universal"
        "${BuildConfig.PLATFORM}-$systemAbi"
    }

    /**
     * True for this build, whose device flavour is "pos".
     */
    val isPos: Boolean
        get() = BuildConfig.FLAVOR_device.lowercase().contains("pos")

    const val INVOICE_WORKER_TAG = "INVOICE_WORKER"

}
