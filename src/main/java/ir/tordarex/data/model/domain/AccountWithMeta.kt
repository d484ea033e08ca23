/*
 * Serializable so that LocalStore can keep the signed-in account along with its tax file's
 * economic code.
 */
package ir.tordarex.data.model.domain

import java.io.Serializable

/** The signed-in account with the tax file that it invoices under. */
data class AccountWithMeta(
    val selectedTaxFileResponse: TaxFileResponse,
) : Serializable

data class TaxFileResponse(val economicCode: String) : Serializable
