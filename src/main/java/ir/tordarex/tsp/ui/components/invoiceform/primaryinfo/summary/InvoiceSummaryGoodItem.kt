/*
 * One horizontal row in the invoice summary, built from a good's entity: its name, quantity and
 * unit fee.
 */
package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.summary

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.tsp.utils.formatRials

/** A row of the invoice summary: the good's name, its quantity and its unit fee. */
class InvoiceSummaryGoodItem(context: Context, favoriteStuffEntity: FavoriteStuffEntity) : LinearLayout(context) {
    init {
        orientation = HORIZONTAL
        setPadding(0, 8, 0, 8)
        // Uses the favourite's own name, else the referenced stuff's name. Width 0 with weight 1
        // lets the name take whatever space the other two views leave.
        addView(TextView(context).apply { text = favoriteStuffEntity.favSstt ?: favoriteStuffEntity.refStuff?.sstt }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(TextView(context).apply { text = "× ${favoriteStuffEntity.refStuff?.amOrZero}  " })
        addView(TextView(context).apply { text = favoriteStuffEntity.fee.formatRials(context) })
    }
}
