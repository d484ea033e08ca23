/*
 * Derives a row's amounts on every read from its stored inputs, treating each null input as zero.
 */
package ir.tordarex.data.model.domain

import java.io.Serializable

/**
 * One invoice body row: a good's name (sstt), amount (am), unit fee, and what follows from them:
 * prdis = fee × am, adis = prdis − dis, vam = adis × vra / 100.
 */
data class TspBodyItem(
    val sstt: String?,
    val am: Double?,
    val fee: Double?,
    val dis: Double?,
    val vra: Double?,
) : Serializable {
    val amOrZero: Double get() = am ?: 0.0
    val prdis: Double get() = (fee ?: 0.0) * amOrZero
    val adis: Double get() = prdis - (dis ?: 0.0)
    /**
     * For example, fee 1000, am 3, dis 500 and vra 10 give prdis 3000, adis 2500 and vam 250.
     */
    val vam: Double get() = adis * (vra ?: 0.0) / 100
}
