/*
 * Payment step that shows the header's total to pay. When Next is signalled for PAYMENT, it
 * finishes the invoice and answers valid, so the container moves on to the following step. It
 * never answers invalid.
 */
package ir.tordarex.tsp.ui.components.invoiceform.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.tsp.R
import ir.tordarex.tsp.di.ui.PaymentFragmentInterface
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitDestinations
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel
import ir.tordarex.tsp.utils.formatRials
import ir.tordarex.tsp.utils.requireGrandParentFragment
import kotlinx.coroutines.launch

/** The payment step: shows the amount to pay; Next confirms it and finishes the invoice. */
class PaymentFragment : Fragment(), PaymentFragmentInterface {
    private val invoiceSubmitViewModel: InvoiceFormViewModel by viewModels({ requireGrandParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set once, from the header at view creation; later header changes don't update it.
        view.findViewById<TextView>(R.id.text_view_amount_to_pay).text =
            getString(R.string.amount_to_pay, invoiceSubmitViewModel.cartHeiStateFlow.value.tbill.formatRials(requireContext()))
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                invoiceSubmitViewModel.nextPressedChannelsReceiver.getValue(InvoiceSubmitDestinations.PAYMENT).collect {
                    // Finishing comes before the answer, so the invoice has already left the open
                    // orders, and won't be saved again on clearing, by the time the form moves on.
                    invoiceSubmitViewModel.finishInvoice()
                    invoiceSubmitViewModel.sendValidationResult(InvoiceSubmitDestinations.PAYMENT, true)
                }
            }
        }
    }
}
