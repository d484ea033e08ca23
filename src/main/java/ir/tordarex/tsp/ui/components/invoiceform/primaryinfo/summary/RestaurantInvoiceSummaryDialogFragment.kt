/*
 * Shows a full-screen dialog that summarizes a restaurant invoice from a shared form view model,
 * and can print that summary as a bitmap. The view model must be passed in through setViewModel
 * before the view is created, because onViewCreated reads it once to set print-button visibility
 * and start its collectors. Every read goes through a null-safe call, so without a view model no
 * rows or totals appear. Cart rows with a positive amount become item views. Header totals fill
 * the pay summary while the view is started. Printing renders a separate summary view and builds a
 * request from the user's printer config.
 */
package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.summary

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dantsu.escposprinter.connection.tcp.TcpConnection
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.commons.utils.extensions.primitives.formatWithCommas
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.printer.PrinterServiceType
import ir.tordarex.printer.models.PrintRequest
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogInvoiceSummaryBinding
import ir.tordarex.tsp.di.ui.InvoiceSummaryDialogInterface
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormContainerFragment
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel
import ir.tordarex.tsp.utils.PrintUtils
import ir.tordarex.tsp.utils.RestaurantPrintUtils
import ir.tordarex.tsp.utils.requireGrandParentFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RestaurantInvoiceSummaryDialogFragment : DialogFragment(),
    InvoiceSummaryDialogInterface {
    /**
     * The binding is inflated here, not in onCreateView, because a DialogFragment builds its
     * dialog first; onCreateView then returns this same root. The window is stretched to fill the
     * screen and the view gets no spacing.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            _binding = DialogInvoiceSummaryBinding.inflate(layoutInflater)
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(it, R.style.TSP_Dialog_Large)
            val dialog = builder.create()
            dialog.setView(binding.root, 0, 0, 0, 0)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return dialog
        } ?: throw IllegalStateException("Activity cannot be null")
    }


    /**
     * Set in onCreateDialog; reading binding before then throws.
     */
    private var _binding: DialogInvoiceSummaryBinding? = null
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutTopbar.buttonCloseDialog.setOnClickListener {
            dismiss()
        }

        binding.layoutTopbar.textViewTitle.text = getString(R.string.invoice_summary)

        // The button stays visible only when PrintUtils reports a printer for the current config.
        binding.buttonPrintInvoiceSummary.visibility =
            if (PrintUtils.isPrinterAvailable(invoiceSubmitViewModel?.userConfigEntity)) {
                View.VISIBLE
            } else {
                View.GONE
            }


        binding.buttonPrintInvoiceSummary.setOnClickListener {
            printInvoiceSummary()
        }

        // Assumes every child of the pay summary is a ViewGroup whose second child is a TextView,
        // and sets the bold font on that value column. A row without such a child would make the
        // cast throw.
        ResourcesCompat.getFont(requireContext(), R.font.iranyekanbold).also { typeface ->
            binding.linearLayoutPaySummary.children.forEach {
                (it as ViewGroup)
                    .getChildAt(1).let {
                        (it as TextView).typeface = typeface
                    }
            }
        }

        // Back while this view exists navigates the container up instead of only closing the
        // dialog. The grandparent must be an InvoiceFormContainerFragment, or the cast throws.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val containerFragment =
                        requireGrandParentFragment() as InvoiceFormContainerFragment
                    containerFragment.navigateUp()
                }
            }
        )

        setupCartSummeryCollection()

    }

    private fun setupCartSummeryCollection() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the totals collector, this one is not wrapped in repeatOnLifecycle, so it
            // keeps running until the view is destroyed. collectLatest drops an unfinished rebuild
            // when a newer list arrives.
            invoiceSubmitViewModel?.cartBeiListStateFlow?.collectLatest { list ->
                // Clears the rows of an earlier list before the cart rows are added again.
                binding.linearLayoutInvoiceSummary.removeAllViews()
                // Items with no positive amount are skipped. For example, an amOrZero of 0.0 is
                // hidden and 2.0 is shown.
                list.filter {
                    it.toBei().amOrZero > 0.0
                }.forEach { item ->
                    val goodItem = InvoiceSummaryGoodItem(requireContext(), item.favoriteStuffEntity)
                    binding.linearLayoutInvoiceSummary.addView(goodItem)
                }
            }
        }

        invoiceSubmitViewModel?.cartHeiStateFlow?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // toLong drops fractions, so a total of 1234.9 is formatted from 1234. A null
                    // tdis shows as 0.
                    it.collectLatest { heiItem ->
                        binding.textViewTprdis.text = formatWithCommas(heiItem.tprdis.toLong())
                        binding.textViewTdis.text = formatWithCommas(heiItem.tdis?.toLong() ?: 0L)
                        binding.textViewTadis.text = formatWithCommas(heiItem.tadis.toLong())
                        binding.textViewTvamValue.text = formatWithCommas(heiItem.tvam.toLong())
                        binding.textViewTbill.text = formatWithCommas(heiItem.tbill.toLong())
                    }
                }
            }
        }
    }

    /**
     * Assigned only through setViewModel and read by every view-model-driven step.
     */
    private var invoiceSubmitViewModel: InvoiceFormViewModel? = null

    /**
     * Uses the same positive-amount filter as the screen, but reads the cart list once. Totals
     * come from the prepared request item, not from the live header flow.
     */
    private fun printInvoiceSummary() {
        val preparedInvoiceRequestItem =
            invoiceSubmitViewModel?.currentPreparedInvoiceRequestItem
        val config: UserConfigEntity? =
            invoiceSubmitViewModel?.userConfigEntity

        val view: View =
            RestaurantPrintUtils.generateRestaurantInvoiceSummary(
                preparedInvoiceRequestItem?.hei,
                invoiceSubmitViewModel?.referenceInvoice?.draftIdentifier,
                invoiceSubmitViewModel?.cartBeiListStateFlow?.value?.filter {
                    it.toBei().amOrZero > 0.0
                } ?: emptyList(),
                requireContext()
            )

        val bitmap = PrintUtils.loadBitmapFromView(view)

        // A connection is built only when the IP is non-empty and the port is non-null; otherwise
        // it stays null.
        val tcpConnection: TcpConnection? =
            config?.configMeta?.printerIpAddr?.let {
                if (it.isNotEmpty()) {
                    config?.configMeta?.printerPort?.let { port ->
                        TcpConnection(it, port)
                    }
                } else null
            }

        // EXTERNAL only when the flag is exactly true; null or false selects INTERNAL.
        val serviceType = if (config?.configMeta?.printFromExternal == true)
            PrinterServiceType.EXTERNAL
        else PrinterServiceType.INTERNAL



        val printRequest =
            PrintRequest(
                content = bitmap,
                connection = tcpConnection,
                dpi = config?.configMeta?.printerDpi,
                paperWidth = config?.configMeta?.printerWidthMM,
                serviceType = serviceType
            )

        PrintUtils.printOnDevice(requireContext(), printRequest)

    }


    /**
     * Must run before onViewCreated, since the visibility and collectors read the view model only
     * there.
     */
    override fun setViewModel(viewModel: InvoiceFormViewModel) {
        invoiceSubmitViewModel = viewModel
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    /**
     * Tag used when this dialog is shown through a FragmentManager.
     */
    companion object {
        const val TAG = "INVOICE_SUMMARY_DIALOG"
    }

}
