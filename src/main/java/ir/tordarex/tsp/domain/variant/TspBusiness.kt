/*
 * Finds a business by its exact flavor name; an unknown name, or one with different casing, gives
 * null.
 */
package ir.tordarex.tsp.domain.variant

/** The business that a build serves, by its flavor name. */
enum class TspBusiness(val flavor: String) {
    RESTAURANT("restaurant"),
    GOLD("gold");

    companion object {
        fun get(flavor: String): TspBusiness? = entries.firstOrNull { it.flavor == flavor }
    }
}
