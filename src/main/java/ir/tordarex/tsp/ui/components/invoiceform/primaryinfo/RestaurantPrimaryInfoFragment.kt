/*
 * Runs the first step of the invoice form. It waits for the shared form definition, builds a
 * dynamic field layout from it and wires a buyer field that opens a buyer dialog. It also shows
 * the bill and tax totals and prints a restaurant order over a TCP printer. Field values are
 * pushed into the shared InvoiceFormViewModel on pause, when the buyer dialog is submitted and
 * when a "next" press passes validation. setupForminator must run before setupBuyerInput and
 * listenForNextPressed, because both use the layout it assigns.
 */
package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStateAtLeast
import com.dantsu.escposprinter.connection.DeviceConnection
import com.dantsu.escposprinter.connection.tcp.TcpConnection
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.data.forminator.model.Forminator
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker
import ir.tordarex.formvalidator.FormElement
import ir.tordarex.printer.PrinterServiceType
import ir.tordarex.printer.models.PrintRequest
import ir.tordarex.tsp.R
import ir.tordarex.tsp.di.ui.InvoiceSummaryDialogInterface
import ir.tordarex.tsp.di.ui.PrimaryInfoFragmentInterface
import ir.tordarex.tsp.domain.invoice.BuyerUseCase
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitDestinations
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitUseCase
import ir.tordarex.tsp.databinding.FragmentPrimaryInfoBinding
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormContainerFragment
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel
import ir.tordarex.tsp.ui.components.invoiceform.buyer.BuyerInfoFormDialogFragment
import ir.tordarex.tsp.ui.generic.forminator.ForminatorLayout
import ir.tordarex.tsp.ui.generic.forminator.generateLayout
import ir.tordarex.tsp.ui.generic.forminator.toNativeStage
import ir.tordarex.tsp.utils.PrintUtils
import ir.tordarex.tsp.utils.RestaurantPrintUtils
import ir.tordarex.tsp.utils.formatRials
import ir.tordarex.tsp.utils.markRequired
import ir.tordarex.tsp.utils.requireGrandParentFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * First part of submit invoice form. These include:
 * - Basic information about invoice
 * - Buyer information
 */
@AndroidEntryPoint
class RestaurantPrimaryInfoFragment :
    Hilt_RestaurantPrimaryInfoFragment<FragmentPrimaryInfoBinding>(FragmentPrimaryInfoBinding::inflate),
    PrimaryInfoFragmentInterface {
    /**
     * Owned by the grandparent fragment rather than this one, so its state outlives this
     * fragment's view and is shared with any other fragment scoped to the same owner.
     */
    override val invoiceSubmitViewModel: InvoiceFormViewModel by viewModels({ requireGrandParentFragment() })
    /**
     * Scoped to this fragment; it holds the per-field state maps that are read on pause and on a
     * valid "next" press.
     */
    private val primaryInfoViewModel: PrimaryInfoViewModel by viewModels()
    /**
     * Key used both to find this step's "next pressed" channel and to tag the validation results
     * sent back.
     */
    private val destinationEnum = InvoiceSubmitDestinations.PRIMARY_INFO
    /**
     * Assigned only in setupForminator; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var forminatorLayout: ForminatorLayout

    @Inject
    lateinit var onlineChecker: OnlineChecker

    @Inject
    lateinit var invoiceSummaryDialogInterface: InvoiceSummaryDialogInterface
    private var isBuyerSelected = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the wait for the form is cancelled if the view is
        // destroyed before a non-null value arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            /**
             * Suspend function would await until
             * [InvoiceFormViewModel.formStateFlow] has non-null value
             * to configure form.
             */
            val forminator = invoiceSubmitViewModel.formStateFlow.filterNotNull().first()
            // Runs the block once the view is at least STARTED, suspending until then. The order
            // matters: setupForminator assigns forminatorLayout, which the next two calls read.
            viewLifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                setupForminator(forminator)
                setupBuyerInput(forminator)
                listenForNextPressed()
            }
        }
        binding.buttonPrintRestaurantReceipt.setOnClickListener {
            printRestaurantReceipt()
        }
        binding.buttonShowInvoiceSummary.setOnClickListener {
            invoiceSummaryDialogInterface.setViewModel(invoiceSubmitViewModel)
            invoiceSummaryDialogInterface.show(childFragmentManager, "INVOICE_SUMMARY_DIALOG")
        }
        // Totals are read once when the view is created and are not refreshed here. A null header
        // or null field leaves the text empty.
        binding.textViewTbill.text =
            invoiceSubmitViewModel.currentDetailedInvoice.hei?.tbill?.formatRials(requireContext())
        binding.textViewTvam.text =
            invoiceSubmitViewModel.currentDetailedInvoice.hei?.tvam?.formatRials(requireContext())
        // Registered with viewLifecycleOwner, so the callback is removed when this view is
        // destroyed. Back presses go to the container's navigateUp instead of the default
        // handling.
        @Suppress("CheckResult")
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (requireGrandParentFragment() as InvoiceFormContainerFragment).navigateUp()
                }
            })
    }

    override fun onPause() {
        super.onPause()
        // Writes the current field values into the shared invoice header each time the fragment
        // pauses, so edits survive leaving this step.
        invoiceSubmitViewModel.updateHeiFromFrominator(primaryInfoViewModel.forminatorStateFlowMap)
    }

    /**
     * Technically converts a [Forminator] object to a forminator UI section
     */
    private fun setupForminator(forminator: Forminator) {
        // Converts only the primaryInfo section of the form. "setm" is passed as the item key
        // order for the generated layout.
        val stage = forminator.primaryInfo.toNativeStage()
        forminatorLayout = stage.generateLayout(
            requireContext(),
            childFragmentManager,
            isSquareNeeded = true,
            itemKeysOrder = listOf("setm")
        )
        binding.layoutForminator.addView(forminatorLayout)
        // Seeds the bound state with the header value at this moment, not a live subscription. The
        // trailing lambda hands collectState to bindState.
        primaryInfoViewModel.bindState(
            nativeStage = stage,
            lifecycleOwner = viewLifecycleOwner,
            header = invoiceSubmitViewModel.cartHeiStateFlow.value
        ) {
            collectState()
        }
    }

    private fun printRestaurantReceipt() {
        val preparedInvoiceRequestItem =
            invoiceSubmitViewModel.currentPreparedInvoiceRequestItem
        val userConfigEntity = invoiceSubmitViewModel.userConfigEntity
        // Builds the printable order view from the prepared header, the draft identifier and only
        // the cart items whose amount is above zero. For example, of items with amounts 2 and 0,
        // only the first is printed.
        val invoiceViewReadyItem = RestaurantPrintUtils.generateRestaurantOrder(
            heiItem = preparedInvoiceRequestItem.hei,
            draftIdentifier = invoiceSubmitViewModel.referenceInvoice.draftIdentifier,
            stuffs = invoiceSubmitViewModel.cartBeiListStateFlow.value.filter { it.toBei().amOrZero > 0 },
            requireContext()
        )

        val bitmap: Bitmap = PrintUtils.loadBitmapFromView(invoiceViewReadyItem)
        val printerIpAddr = userConfigEntity.configMeta.printerIpAddr
        // A connection is built only when the IP is neither null nor empty and a port is set. An
        // IP with no port also yields null.
        val printerConnection: DeviceConnection? =
            if (!printerIpAddr.isNullOrEmpty()) {
                userConfigEntity.configMeta.printerPort?.let { printerPort ->
                    TcpConnection(printerIpAddr, printerPort)
                }
            } else {
                null
            }
        printerConnection?.let {
            PrintUtils.printOnDevice(
                requireContext(),
                PrintRequest(
                    bitmap,
                    it,
                    userConfigEntity.configMeta.printerDpi,
                    userConfigEntity.configMeta.printerWidthMM,
                    PrinterServiceType.EXTERNAL
                )
            )
        } ?: run {
            // The settings dialog is reached when no printer connection could be built. Its
            // positive button sends the user to the container's settings screen.
            MaterialAlertDialogBuilder(
                requireContext(),
                R.style.TSP_Dialog_CustomAlertDialogTheme
            )
                .setTitle(R.string.print_configuration_not_set)
                .setPositiveButton(R.string.goto_settings) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    (requireGrandParentFragment() as InvoiceFormContainerFragment).navigateToSettingsFragment()
                }
                .setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .show()
        }
    }

    /**
     * Conditionally, added validation, and error handling for buyer
     * text input if buyer is required, then on click it opens
     * [BuyerInfoFormDialogFragment] and updates invoice data accordingly.
     */
    private fun setupBuyerInput(forminator: Forminator) {
        // Whether a buyer is required comes from the form definition, not from the current
        // invoice.
        val isBuyerRequired = BuyerUseCase.checkIfBuyerRequired(forminator)
        val buyerSelection =
            FormElement(binding.editTextBuyer, "Buyer_name")
        if (isBuyerRequired) {
            // The buyer field is added to the layout's validators only when a buyer is required,
            // so isFormValid fails while that field is empty.
            forminatorLayout.addValidatorElement(
                buyerSelection.makeRequired(getString(R.string.insert_buyer_info))
            )
        }
        binding.editTextBuyer.apply {
            if (isBuyerRequired) {
                binding.textInputLayoutBuyer.markRequired()
            }
            setOnClickListener {
                // The dialog gets the current header snapshot. Its submit callback stores the
                // dialog's form values in the shared header, clears the field's error state and
                // records the buyer name and phone.
                BuyerInfoFormDialogFragment(
                    forminator,
                    invoiceSubmitViewModel,
                    invoiceSubmitViewModel.cartHeiStateFlow.value,
                    doAfterSubmit = { buyerName, buyerPhone, forminatorMutableStateFlowMap ->
                        invoiceSubmitViewModel.updateHeiFromFrominator(
                            forminatorMutableStateFlowMap
                        )
                        isBuyerSelected = true
                        binding.textInputLayoutBuyer.error = null
                        binding.textInputLayoutBuyer.isErrorEnabled = false
                        invoiceSubmitViewModel.updateBuyerInfo(buyerName, buyerPhone)
                    }
                ).show(childFragmentManager, "BUYER_INFO_DIALOG")
            }
        }
    }

    private fun collectState() {
        // repeatOnLifecycle restarts collection on every STARTED and cancels it below STARTED.
        // collectLatest drops work for an outdated header.
        invoiceSubmitViewModel.cartHeiStateFlow.let { cartHeiStateFlow ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    cartHeiStateFlow.collectLatest { hei ->
                        binding.editTextBuyer.setText(
                            if (InvoiceSubmitUseCase.shouldSetBuyerName(hei)) {
                                // When the use case says a buyer name should show, it uses the
                                // name or a generic "buyer added" text if the name is null.
                                // Otherwise it clears the field, which leaves a required buyer
                                // field invalid.
                                hei.buyerName ?: getString(R.string.buyer_info_added)
                            } else {
                                ""
                            }
                        )
                    }
                }
            }
        }

        // Starts one collector per list-valued field key. Each emission is forwarded under its key
        // so the shared view model always holds the latest list.
        primaryInfoViewModel.forminatorListsStateFlowMap.forEach { entry ->
            val key = entry.key
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    entry.value.collectLatest { data ->
                        invoiceSubmitViewModel.updateItemObjectList(
                            key,
                            data
                        )
                    }
                }
            }
        }
    }

    private fun listenForNextPressed() {
        // If no channel is registered for this step, no listener is started and "next" presses are
        // never answered here.
        invoiceSubmitViewModel.nextPressedChannelsReceiver[destinationEnum]?.let { channelReceiver ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    channelReceiver.collectLatest {
                        if (forminatorLayout.isFormValid()) {
                            /**
                             * First we update HEI
                             */
                            invoiceSubmitViewModel.updateHeiFromFrominator(primaryInfoViewModel.forminatorStateFlowMap)
                            invoiceSubmitViewModel.sendValidationResult(destinationEnum, true)
                        } else {
                            // On invalid input, no values are copied into the header; only the
                            // failure is reported.
                            invoiceSubmitViewModel.sendValidationResult(destinationEnum, false)
                        }
                    }
                }
            }
        }
    }
}
