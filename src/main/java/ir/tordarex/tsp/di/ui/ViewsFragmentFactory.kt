/*
 * Maps a requested class name to a fragment built by a module, and passes any name it does not
 * know to the default factory.
 */
package ir.tordarex.tsp.di.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * Creates the fragment for a screen interface through its views module, so the app's home, open
 * orders and form steps are the ones the modules give. Set on the activity's fragment manager, it
 * serves the child managers too.
 */
class ViewsFragmentFactory : FragmentFactory() {
    /**
     * Matches on the interface's fully qualified name. The module calls return different types,
     * hence the cast to Fragment?. Any other name, such as a concrete fragment class, falls back
     * to FragmentFactory's reflective construction.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
        HomeFragmentInterface::class.java.name -> ActivityViewsModule.bindHomeFragmentInterface()
        DraftedInvoicesContainerFragmentInterface::class.java.name -> ActivityViewsModule.provideDraftedInvoicesContainer()
        PrimaryInfoFragmentInterface::class.java.name -> FragmentViewsModule.primaryInfoFragment()
        CartListFragmentInterface::class.java.name -> FragmentViewsModule.cartListFragment()
        PaymentFragmentInterface::class.java.name -> FragmentViewsModule.paymentFragment()
        InvoiceReceiptFragmentInterface::class.java.name -> FragmentViewsModule.invoiceReceiptFragment()
        else -> null
    } as Fragment? ?: super.instantiate(classLoader, className)
}
