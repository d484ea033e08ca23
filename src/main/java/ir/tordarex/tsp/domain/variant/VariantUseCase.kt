/*
 * Resolves the current business and device variants from build flavor values each time they are
 * read.
 */
package ir.tordarex.tsp.domain.variant

import ir.tordarex.constants.BuildConfig

class VariantUseCase {
    companion object {
        val currentBusiness
            get() = TspBusiness.get(BuildConfig.FLAVOR_business)
        val currentDevice
            get() = DeviceType.get(BuildConfig.FLAVOR_device)
    }
}
