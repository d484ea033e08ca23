/*
 * Lists the invoice form's four steps, from primary info to receipt, with the nav graph ids used
 * to reach each one.
 */
package ir.tordarex.tsp.domain.invoice

import ir.tordarex.tsp.R

/** The invoice form's steps in order, each with its destination in the form's nav graph. */
enum class InvoiceSubmitDestinations(val destinationId: Int) {
    PRIMARY_INFO(R.id.primaryInfoStep),
    CART(R.id.cartStep),
    PAYMENT(R.id.paymentStep),
    RECEIPT(R.id.receiptStep),
}
