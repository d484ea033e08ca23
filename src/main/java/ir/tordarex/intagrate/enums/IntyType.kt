/*
 * Maps the two invoice types to their codes, 1 and 2.
 */
package ir.tordarex.intagrate.enums

/** Invoice type (inty) with the code that the tax system uses. */
enum class IntyType(val code: Int) {
    INVOICE_TYPE_1(1),
    INVOICE_TYPE_2(2),
}
