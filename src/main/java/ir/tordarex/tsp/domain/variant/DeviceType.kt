/*
 * Finds a device type by its exact flavor name and returns null for any other name.
 */
package ir.tordarex.tsp.domain.variant

/** The device that a build runs on, by its flavor name. */
enum class DeviceType(val flavor: String) {
    POS("pos");

    companion object {
        fun get(flavor: String): DeviceType? = entries.firstOrNull { it.flavor == flavor }
    }
}
