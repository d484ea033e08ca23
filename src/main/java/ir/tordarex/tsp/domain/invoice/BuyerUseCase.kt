/*
 * Decides from the form description alone whether the invoice must carry a buyer.
 */
package ir.tordarex.tsp.domain.invoice

import ir.tordarex.data.forminator.model.Forminator

object BuyerUseCase {
    /** The invoice needs a buyer when the form's buyer stage has a field that must be filled. */
    fun checkIfBuyerRequired(forminator: Forminator): Boolean = forminator.buyerInfo.items.any { it.required }
}
