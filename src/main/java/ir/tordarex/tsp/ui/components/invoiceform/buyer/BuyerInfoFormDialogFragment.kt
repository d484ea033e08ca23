/*
 * Shows the forminator's buyer-info stage as a dialog whose fields start from the given header.
 * Submit does nothing until the generated form reports itself valid. Then it applies the field
 * values to the header to read the buyer's name and phone, passes those and the value map to
 * doAfterSubmit, and dismisses the dialog.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ir.tordarex.data.forminator.model.Forminator
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel
import ir.tordarex.tsp.ui.generic.forminator.bindInputs
import ir.tordarex.tsp.ui.generic.forminator.generateLayout
import ir.tordarex.tsp.ui.generic.forminator.toNativeStage
import kotlinx.coroutines.flow.StateFlow

/**
 * The form's buyer stage in a dialog, filled from the header. Submit, once its required fields are
 * filled, hands back the buyer's name, phone and the values of every field by key.
 */
class BuyerInfoFormDialogFragment(
    private val forminator: Forminator,
    @Suppress("unused") private val invoiceSubmitViewModel: InvoiceFormViewModel,
    private val header: TspHeaderItem,
    private val doAfterSubmit: (buyerName: String?, buyerPhone: String?, forminatorStateFlowMap: Map<String, StateFlow<String?>>) -> Unit,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val stage = forminator.buyerInfo.toNativeStage()
        val form = stage.generateLayout(requireContext(), childFragmentManager, isSquareNeeded = true, itemKeysOrder = listOf("buyerName", "buyerPhone"))
        val values = stage.bindInputs(header)
        val submit = MaterialButton(requireContext()).apply { setText(R.string.submit) }
        submit.setOnClickListener {
            if (form.isFormValid()) {
                // The result of this fold is used only to read the two buyer fields. The caller
                // gets the value map as well and must apply it itself.
                val buyer = values.entries.fold(header) { hei, (key, state) -> hei.withFormValue(key, state.value) }
                doAfterSubmit(buyer.buyerName, buyer.buyerPhone, values)
                dismiss()
            }
        }
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes pixels, so these insets don't scale with screen density.
            setPadding(48, 24, 48, 0)
            addView(form)
            addView(submit)
        }
        // The form and the Submit button form the dialog's custom view. The dialog has no buttons
        // of its own, so it closes only through Submit or by being cancelled.
        return MaterialAlertDialogBuilder(requireContext(), R.style.TSP_Dialog_CustomAlertDialogTheme)
            .setTitle(R.string.buyer)
            .setView(content)
            .create()
    }
}
