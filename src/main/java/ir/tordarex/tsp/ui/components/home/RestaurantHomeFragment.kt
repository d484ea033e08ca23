/*
 * Asks for a restaurant table number in a dialog, then opens a new invoice that carries it once
 * the user's config and account have loaded. goToSubmitInvoice shows the dialog, and its button
 * stores the parsed number and calls navigateAsNewInvoice. That method takes the first
 * config/profile pair from the view model and waits until the view is started. It then either asks
 * the advisor chain about an error or, when both loaded and backend defaults are set, collects the
 * profile. Each advised profile fetches an invoice counter, builds a billing header with the table
 * number and navigates to invoice submission.
 */
package ir.tordarex.tsp.ui.components.home

import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStateAtLeast
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.data.Result
import ir.tordarex.data.advisors.defaultAdvisorChainOfResponsibility
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.domain.user.defaults.userInp
import ir.tordarex.domain.user.defaults.userInty
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogTableNumberBinding
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitUseCase
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.utils.navigateSafely
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Overrides goToSubmitInvoice and navigateAsNewInvoice from its superclass, which also supplies
 * viewModel and binding as used here.
 */
@AndroidEntryPoint
class RestaurantHomeFragment : Hilt_RestaurantHomeFragment() {

    /**
     * Inflated again on every goToSubmitInvoice call, so it always points at the most recently
     * shown dialog.
     */
    private lateinit var dialogView: DialogTableNumberBinding

    /**
     * Read later, when the billing header is built, not when the button is pressed.
     */
    private var tableNumber: Int? = null

    /**
     * Holds the profile collector so a repeated submit can cancel the previous one.
     */
    private var profileCollection: Job? = null

    /**
     * Shows the table-number dialog; navigation starts only from its submit button.
     */
    override fun goToSubmitInvoice() {
        val rtlTitle = AppCompatTextView(requireContext()).apply {
            text = getString(R.string.add_table_number)
            typeface = ResourcesCompat.getFont(requireContext(), R.font.iranyekan)
            gravity = Gravity.RIGHT
            setPadding(60, 60, 60, 20)
            textSize = 18f
        }
        // The dialog's view comes from this binding, so the click listener below reads the same
        // input field that is shown.
        dialogView = DialogTableNumberBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.TSP_Dialog_CustomAlertDialogTheme
        ).setCustomTitle(rtlTitle).setView(dialogView.root).show()

        // The number is stored before navigateAsNewInvoice runs so the header built later can copy
        // it.
        dialogView.buttonSubmitChair.setOnClickListener {
            // Empty or non-numeric input gives null, and the invoice is then built without a table
            // number.
            tableNumber = dialogView.inputEditText.text.toString().toIntOrNull()
            navigateAsNewInvoice()
            dialog?.dismiss()
        }

        // show() returns at once, so this reset runs when the dialog opens, before any click.
        tableNumber = null
    }

    override fun navigateAsNewInvoice() {
        // Pairs the latest config with the latest non-null profile, so nothing is emitted until a
        // profile exists.
        val userAccountFlow = viewModel.userConfig
            .combine(viewModel.userProfile.filterNotNull()) { extractedUserConfig, userProfile ->
                extractedUserConfig to userProfile
            }

        val lifecycleOwner = viewLifecycleOwner
        // Launched in the view's scope, so leaving the view cancels the wait for the first pair.
        lifecycleOwner.lifecycleScope.launch {

            // Only this first pair is used for the success check and error handling below.
            val extractedUserAccountPair: Pair<Result<UserConfigEntity>, Result<AccountWithMeta>> =
                userAccountFlow.first()

            // The block runs once the view is at least started, so the snackbar, the dialog result
            // and navigation never act on a stopped view.
            lifecycleOwner.withStateAtLeast(Lifecycle.State.STARTED) {
                // Order of objects in the list must not change as it will be deconstructed
                val sources = listOf(
                    extractedUserAccountPair.first,
                    extractedUserAccountPair.second
                )
                val errorHandlingMethod = Result.ErrorHandlingMethod.FIRST_ERROR_ONLY
                val advisor = defaultAdvisorChainOfResponsibility
                // Example: [Success(config), Loading] gives one success and one loading, so
                // neither branch below runs and nothing happens.
                val successes = sources.filterIsInstance<Result.Success<*>>()
                val errors = sources.filterIsInstance<Result.Error>()
                val loadings = sources.filterIsInstance<Result.Loading>()

                // Proceed only when every source succeeded; advise on errors once nothing is loading
                if (successes.size == sources.size) {
                    val response = successes.map { it.data }
                    // The success data may itself be null, which is handled as a generic error
                    // just below.
                    val extractedUserConfig = response[0] as UserConfigEntity?
                    val extractedUserAccount = response[1] as AccountWithMeta

                    if (extractedUserConfig == null) {
                        lifecycleScope.launch {
                            MainActivity.showSnackbar(ir.tordarex.data.R.string.generic_exception)
                        }
                    } else {
                        // Both backend defaults must be present, or the user is asked to pick a
                        // default inty/inp instead.
                        if (extractedUserConfig.backendUserInty != null &&
                            extractedUserConfig.backendUserInp != null
                        ) run {

                            val submittedUserProfile = viewModel.userProfile

                            val profileLifecycleOwner = viewLifecycleOwner
                            // A later submit replaces the collector of an earlier one.
                            profileCollection?.cancel()
                            // Collection restarts each time the view returns to STARTED and stops
                            // when it goes below that state.
                            profileCollection = profileLifecycleOwner.lifecycleScope.launch {
                                profileLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                    // collectLatest drops unfinished advice handling when a newer
                                    // profile value arrives.
                                    submittedUserProfile.collectLatest { extractedUserProfile ->
                                        extractedUserProfile.handleWithAdvisor(
                                            doAfterAdvice = { savedUserModel ->

                                                lifecycleScope.launch {
                                                    // A fresh counter is requested for each advised
                                                    // profile; a failed result becomes null.
                                                    val icid: Int? =
                                                        viewModel.getNewInvoiceCounter().getOrNull()

                                                    if (icid == null) {
                                                        lifecycleScope.launch {
                                                            MainActivity.showSnackbar(R.string.icid_error_text)
                                                        }
                                                        // Stops this attempt without navigating; a later
                                                        // profile emission can try again.
                                                        return@launch
                                                    } else {
                                                        // Add table number to the billingHeader
                                                        val billingHeader =
                                                            InvoiceSubmitUseCase.getInitialInvoice(
                                                                extractedUserConfig.userInty
                                                                    ?: 1,
                                                                extractedUserConfig.userInp
                                                                    ?: 1,
                                                                savedUserModel.selectedTaxFileResponse.economicCode,
                                                                icid.toPlainString()
                                                            ).copy(tableNumber = tableNumber)

                                                        // The same config and account from the first pair go
                                                        // along with the header, and the header's tab is
                                                        // NORMAL.
                                                        val navDirection =
                                                            HomeFragmentDirections.actionHomeFragmentToInvoiceSubmitContainer(
                                                                activeTab = InsType.NORMAL,
                                                                billingHeader = billingHeader,
                                                                userConfig = extractedUserConfig,
                                                                appAccount = extractedUserAccount
                                                            )
                                                        // The current destination is passed as homeFragment,
                                                        // which navigateSafely receives together with the
                                                        // directions.
                                                        findNavController().navigateSafely(
                                                            currentDestinationId = R.id.homeFragment,
                                                            directions = navDirection
                                                        )
                                                    }
                                                }

                                            }
                                        )
                                    }
                                }
                            }


                        } else {
                            // Shown on this fragment's root, so no invoice is started until
                            // defaults exist.
                            Snackbar.make(
                                binding.root,
                                getString(R.string.please_select_default_inty_inp),
                                Snackbar.LENGTH_LONG
                            ).show()
                        }

                    }
                } else if (loadings.isEmpty() && errors.isNotEmpty()) {
                    // errorHandlingMethod is fixed to FIRST_ERROR_ONLY, so only the first error is
                    // passed to the advisor chain.
                    when (errorHandlingMethod) {
                        Result.ErrorHandlingMethod.FIRST_ERROR_ONLY ->
                            listOf(advisor.getExceptionAdvice(errors.first().exception))
                        // Would ask the advisor about every error's exception, one advice per
                        // error.
                        Result.ErrorHandlingMethod.ALL_ERRORS ->
                            errors.map { advisor.getExceptionAdvice(it.exception) }
                    }
                }
            }
        }
    }

}
