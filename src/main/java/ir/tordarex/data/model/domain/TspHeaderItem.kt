/*
 * Holds an invoice header as an immutable value; the form reads and writes the buyer and
 * settlement fields by item key through formValue and withFormValue, and each change produces a
 * new copy.
 */
package ir.tordarex.data.model.domain

import java.io.Serializable

/**
 * The invoice header: when and what it is (indatim in epoch milliseconds, inty, inp, ins), the
 * seller's economic code (tins), the invoice counter (inno), the settlement method (setm), the
 * totals of the cart, the buyer and the restaurant table.
 */
data class TspHeaderItem(
    val indatim: Long? = null,
    val inty: Int? = null,
    val inp: Int? = null,
    val ins: Int? = null,
    val tins: String? = null,
    val inno: String? = null,
    val setm: Int? = null,
    val tprdis: Double = 0.0,
    val tdis: Double? = null,
    val tadis: Double = 0.0,
    val tvam: Double = 0.0,
    val tbill: Double = 0.0,
    val buyerName: String? = null,
    val buyerPhone: String? = null,
    val tableNumber: Int? = null,
) : Serializable {

    /** The header field that a form item of this key edits, as text. */
    fun formValue(key: String): String? = when (key) {
        "setm" -> setm?.toString()
        "buyerName" -> buyerName
        "buyerPhone" -> buyerPhone
        else -> null
    }

    /** A copy with the form item of this key written into its header field. */
    fun withFormValue(key: String, value: String?): TspHeaderItem {
        // Input is trimmed and blank input becomes null, so clearing a form field clears the
        // header value.
        val text = value?.trim()?.ifEmpty { null }
        // A setm that is not a whole number, such as 2.5 or abc, is stored as null. An unknown key
        // returns the header unchanged.
        return when (key) {
            "setm" -> copy(setm = text?.toIntOrNull())
            "buyerName" -> copy(buyerName = text)
            "buyerPhone" -> copy(buyerPhone = text)
            else -> this
        }
    }
}
