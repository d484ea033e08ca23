/*
 * Maps each invoice pattern to its code. The codes jump from 8 to 11, so a code is not simply the
 * ordinal plus one.
 */
package ir.tordarex.intagrate.enums

/** Invoice pattern (inp) with the code that the tax system uses. */
enum class InpType(val code: Int) {
    PATTERN_1_SELL(1),
    PATTERN_2_CURRENCY(2),
    PATTERN_3_JEWELLERY(3),
    PATTERN_4_CONTRACT(4),
    PATTERN_5_SERVICE(5),
    PATTERN_6_AIRPLANE_TICKET(6),
    PATTERN_7_EXPORT(7),
    PATTERN_8_SHIPMENT(8),
    PATTERN_11_STOCK(11),
}
