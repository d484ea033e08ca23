package ir.tordarex.tsp.domain.variant

/**
 * Both getters re-run the lookup on every access; nothing is cached in this companion.
 */
class VariantUseCase {
    companion object {
        val currentBusiness
            get() = TspBusiness.get("restaurant")
        val currentDevice
            get() = DeviceType.get("pos")
    }
}
