/*
 * Most of these interfaces are empty markers. The two with members expose what other screens call
 * on them: the summary dialog's setViewModel and show, and the primary info step's view model.
 */
package ir.tordarex.tsp.di.ui

import androidx.fragment.app.FragmentManager
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel

/*
 * The screens that the views modules provide. Each is a fragment; a nav graph destination names the
 * interface, and ViewsFragmentFactory creates it through its module.
 */

interface HomeFragmentInterface

interface DraftedInvoicesContainerFragmentInterface

interface InvoiceSummaryDialogInterface {
    fun setViewModel(viewModel: InvoiceFormViewModel)
    fun show(manager: FragmentManager, tag: String?)
}

interface CartListFragmentInterface

interface PrimaryInfoFragmentInterface {
    val invoiceSubmitViewModel: InvoiceFormViewModel
}

interface PaymentFragmentInterface

interface InvoiceReceiptFragmentInterface
