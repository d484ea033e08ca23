/*
 * Builds printable restaurant receipts by inflating data-binding layouts without a parent and
 * filling them from an invoice header and a list of favorite items. The order receipt lists the
 * table number, creation time and each item's name and quantity. The summary also shows bill, tax
 * and discount totals, an item count and per-item fees. A missing header or table number prints a
 * dash.
 */
package ir.tordarex.tsp.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.tsp.databinding.ViewPosInvoiceSummaryReceiptBinding
import ir.tordarex.tsp.databinding.ViewPosRestaurantOrderReceiptBinding
import ir.tordarex.tsp.databinding.ViewPosRestaurantOrderStuffItemBinding
import ir.tordarex.tsp.databinding.ViewPosRestaurantSummaryItemBinding
import java.util.Date
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class RestaurantPrintUtils {
    companion object {
        /**
         * Returns the root of a freshly inflated binding that is not attached to any window, so
         * the caller lays it out or prints it.
         */
        fun generateRestaurantOrder(heiItem: TspHeaderItem?, draftIdentifier: Int?, stuffs: List<FavoriteStuffWithMeta>, context: Context): View {
            return ViewPosRestaurantOrderReceiptBinding.inflate(LayoutInflater.from(context)).apply{
                textViewTableNumber.text = draftIdentifier?.toString() ?: "-"
                // indatim is read as epoch milliseconds and shown in the Persian calendar as
                // hour:minute year/month/day; a null header or time prints a dash.
                textViewInvoiceCreatedAt.text = heiItem?.indatim?.let { indatim -> PersianDateFormat("H:i Y/m/d").format(PersianDate(Date(indatim))) } ?: "-"

                for (stuffInvoice in stuffs.withIndex()) {
                    val viewHolder = ViewPosRestaurantOrderStuffItemBinding.inflate(LayoutInflater.from(context))
                    // Row numbers are 1-based, so the third item prints 3.
                    viewHolder.textViewIndex.text = "${stuffInvoice.index + 1}"
                    // A favorite's own name wins; otherwise the referenced stuff's name is used.
                    viewHolder.textViewDescription.text = stuffInvoice.value.favoriteStuffEntity.favSstt ?: (stuffInvoice.value.favoriteStuffEntity.refStuff?.sstt)
                    viewHolder.textViewQuantity.text = stuffInvoice.value.favoriteStuffEntity.refStuff?.amOrZero.toString()
                    tableLayoutStuffList.addView(viewHolder.root)
                }

            }.root
        }

        fun generateRestaurantInvoiceSummary(heiItem: TspHeaderItem?, draftIdentifier: Int?, stuffs: List<FavoriteStuffWithMeta>, context: Context): View {
            return ViewPosInvoiceSummaryReceiptBinding.inflate(LayoutInflater.from(context)).apply{
                textViewTotalBill.text = heiItem?.tbill?.toLong().formatRials(context.resources)
                textViewTotalTaxPayed.text = heiItem?.tvam?.toLong().formatRials(context.resources)
                textViewTotalDiscount.text = heiItem?.tdis?.toLong().formatRials(context.resources)
                textViewTableNumber.text = draftIdentifier?.toString() ?: "-"
                // The count is the number of rows, not the sum of quantities, so two items of
                // quantity 3 count as 2.
                textViewGoodsCount.text = stuffs.size.toString()
                textViewInvoiceCreatedAt.text = heiItem?.indatim?.let { indatim -> PersianDateFormat("H:i Y/m/d").format(PersianDate(Date(indatim))) } ?: "-"
                for (stuffInvoice in stuffs.withIndex()) {
                    val viewHolder = ViewPosRestaurantSummaryItemBinding.inflate(LayoutInflater.from(context))
                    viewHolder.textViewIndex.text = "${stuffInvoice.index + 1}"
                    viewHolder.textViewDescription.text = stuffInvoice.value.favoriteStuffEntity.favSstt ?: (stuffInvoice.value.favoriteStuffEntity.refStuff?.sstt)
                    // The fee uses the Context overload of formatRials, while the totals above
                    // pass resources.
                    viewHolder.textViewFee.text = stuffInvoice.value.favoriteStuffEntity.fee.formatRials(context)
                    viewHolder.textViewQuantity.text = stuffInvoice.value.favoriteStuffEntity.refStuff?.amOrZero.toString()
                    tableLayoutStuffList.addView(viewHolder.root)
                }

            }.root
        }
    }
}
