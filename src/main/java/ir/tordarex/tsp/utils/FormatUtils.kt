package ir.tordarex.tsp.utils

import android.content.Context
import android.content.res.Resources
import ir.tordarex.commons.utils.extensions.primitives.formatWithCommas
import ir.tordarex.tsp.R

/** The amount in rials with thousands separators and the currency word; a missing amount is 0. */
fun Long?.formatRials(resources: Resources): String =
    resources.getString(R.string.rials, formatWithCommas(this ?: 0L))

/** The amount's whole rials, as [formatRials] of a Long gives them. */
fun Double?.formatRials(context: Context): String = this?.toLong().formatRials(context.resources)
