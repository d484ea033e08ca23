package ir.tordarex.commons.utils.extensions.primitives

import java.util.Locale

/** The number's digits alone, with no grouping and no locale digits. */
fun Int.toPlainString(): String = toString()

/** The value with a comma between each group of three digits, such as 1,250,000. */
fun formatWithCommas(value: Long): String = String.format(Locale.US, "%,d", value)
