/*
 * Dagger module that supplies the invoice-form screens behind their interfaces. The summary dialog
 * and primary info resolve to restaurant variants, while cart list, payment and receipt use shared
 * fragments. None of the providers is scoped, so every injection creates a fresh fragment instead
 * of sharing one.
 */
package ir.tordarex.tsp.di.ui

import dagger.Module
import dagger.Provides

import ir.tordarex.tsp.ui.components.invoiceform.cart.CartListFragment
import ir.tordarex.tsp.ui.components.invoiceform.payment.PaymentFragment
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.RestaurantPrimaryInfoFragment
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.summary.RestaurantInvoiceSummaryDialogFragment
import ir.tordarex.tsp.ui.components.invoiceform.receipt.InvoiceReceiptFragment

@Module
object FragmentViewsModule {

    @Provides
    fun bindInvoiceSummaryDialogInterface(): InvoiceSummaryDialogInterface {
        return RestaurantInvoiceSummaryDialogFragment()
    }


    @Provides
    fun cartListFragment(): CartListFragmentInterface {
        return CartListFragment()
    }


    @Provides
    fun primaryInfoFragment(): PrimaryInfoFragmentInterface {
        return RestaurantPrimaryInfoFragment()
    }

    @Provides
    fun paymentFragment(): PaymentFragmentInterface {
        return PaymentFragment()
    }

    @Provides
    fun invoiceReceiptFragment(): InvoiceReceiptFragmentInterface {
        return InvoiceReceiptFragment()
    }

}
