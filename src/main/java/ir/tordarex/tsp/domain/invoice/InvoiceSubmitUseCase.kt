/*
 * Builds the header of a new invoice and checks whether a buyer has been entered; both functions
 * work on TspHeaderItem values and keep no state.
 */
package ir.tordarex.tsp.domain.invoice

import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.intagrate.enums.InsType

/**
 * inty and inp are passed in as codes, while ins is always the main invoice's code. The totals and
 * the buyer start at their defaults.
 */
object InvoiceSubmitUseCase {
    /** A new invoice's header: issued now, of this type and pattern, a main invoice of this seller with this counter. */
    fun getInitialInvoice(inty: Int, inp: Int, economicCode: String, icid: String): TspHeaderItem =
        TspHeaderItem(
            indatim = System.currentTimeMillis(),
            inty = inty,
            inp = inp,
            ins = InsType.NORMAL.code,
            tins = economicCode,
            inno = icid,
        )

    /** A buyer was given once the header has the buyer's name or phone. */
    fun shouldSetBuyerName(hei: TspHeaderItem): Boolean = hei.buyerName != null || hei.buyerPhone != null
}
