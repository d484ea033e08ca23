package ir.tordarex.data.model.domain

import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import java.io.Serializable

/** An invoice that is not finished yet (an open order), kept under its table number. */
data class ReferenceInvoice(
    val draftIdentifier: Int?,
    val header: TspHeaderItem,
    val cart: List<FavoriteStuffWithMeta>,
) : Serializable
