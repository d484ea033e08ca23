/*
 * Models a cart line as a favorite good that points at its base good, and toBei flattens the pair
 * into a single invoice body row.
 */
package ir.tordarex.data.model.entity

import ir.tordarex.data.model.domain.TspBodyItem
import java.io.Serializable

/** A good (sstt) with the amount (am) taken of it and its VAT rate (vra). */
data class StuffEntity(
    val sstt: String?,
    val am: Double?,
    val vra: Double? = null,
) : Serializable {
    val amOrZero: Double get() = am ?: 0.0
}

/** A good in the cart: its own name (favSstt), unit fee and discount, and the good it refers to. */
data class FavoriteStuffEntity(
    val favSstt: String?,
    val fee: Double?,
    val dis: Double? = null,
    val refStuff: StuffEntity?,
) : Serializable

data class FavoriteStuffWithMeta(val favoriteStuffEntity: FavoriteStuffEntity) : Serializable {
    /** The invoice body row of this good. */
    fun toBei(): TspBodyItem = with(favoriteStuffEntity) {
        // The favorite's own name wins over the base good's name. The amount and VAT rate come
        // only from the base good, so with no refStuff the row's am is null and its prdis is 0.
        TspBodyItem(favSstt ?: refStuff?.sstt, refStuff?.am, fee, dis, refStuff?.vra)
    }
}
