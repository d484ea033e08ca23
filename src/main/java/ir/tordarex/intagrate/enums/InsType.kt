/*
 * Maps invoice subjects to their codes; only the main invoice exists, with code 1.
 */
package ir.tordarex.intagrate.enums

/** Invoice subject (ins); NORMAL is the main, original invoice. */
enum class InsType(val code: Int) {
    NORMAL(1),
}
