/*
 * Receipt step that reads the shared header, fills the receipt text with the invoice number, table
 * number and total, and sends the user home through the form container.
 */
package ir.tordarex.tsp.ui.components.invoiceform.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ir.tordarex.tsp.R
import ir.tordarex.tsp.di.ui.InvoiceReceiptFragmentInterface
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormContainerFragment
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel
import ir.tordarex.tsp.utils.formatRials
import ir.tordarex.tsp.utils.requireGrandParentFragment

/** The receipt step: the finished invoice's number, table and total, and the way back home. */
class InvoiceReceiptFragment : Fragment(), InvoiceReceiptFragmentInterface {
    private val invoiceSubmitViewModel: InvoiceFormViewModel by viewModels({ requireGrandParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_invoice_receipt, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read once, so the receipt shows the header as it was when the view was created.
        val header = invoiceSubmitViewModel.cartHeiStateFlow.value
        // A header without a table number shows a dash.
        view.findViewById<TextView>(R.id.text_view_receipt).text =
            getString(R.string.invoice_finished, header.inno, header.tableNumber?.toString() ?: "-", header.tbill.formatRials(requireContext()))
        // The grandparent must be InvoiceFormContainerFragment, or the cast throws. navigateHome
        // pops the outer stack back to home.
        view.findViewById<View>(R.id.button_back_home).setOnClickListener {
            (requireGrandParentFragment() as InvoiceFormContainerFragment).navigateHome()
        }
    }
}
