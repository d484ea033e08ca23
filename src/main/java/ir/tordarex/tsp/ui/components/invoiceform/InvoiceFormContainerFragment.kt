/*
 * Runs Next as a round trip. The click passes the shown step to the shared view model, the step
 * fragment checks itself and replies through validationResults, and a true reply for the step
 * still shown navigates to the next entry in InvoiceSubmitDestinations order. The outer nav
 * controller handles leaving the form, going home and opening settings.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import ir.tordarex.tsp.R
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitDestinations
import kotlinx.coroutines.launch

/**
 * The invoice form: its steps (primary info, cart, payment, receipt) in a nested nav host, with
 * Back and Next. Next asks the current step to check itself; a step that answers true moves on.
 */
class InvoiceFormContainerFragment : Fragment() {
    /**
     * Owned by this fragment. The step fragments reach the same instance by using their
     * grandparent, this fragment, as the owner.
     */
    val viewModel: InvoiceFormViewModel by viewModels()

    val stepsNavController: NavController
        get() = (childFragmentManager.findFragmentById(R.id.form_nav_host) as NavHostFragment).navController

    /**
     * Null when the shown destination matches no entry; Next then does nothing.
     */
    private val currentStep: InvoiceSubmitDestinations?
        get() = InvoiceSubmitDestinations.entries.firstOrNull { it.destinationId == stepsNavController.currentDestination?.id }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_invoice_form_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val next = view.findViewById<View>(R.id.button_next)
        next.setOnClickListener { currentStep?.let(viewModel::pressNext) }
        view.findViewById<View>(R.id.button_back).setOnClickListener { navigateUp() }
        stepsNavController.addOnDestinationChangedListener { _, destination, _ ->
            next.visibility = if (destination.id == R.id.receiptStep) View.GONE else View.VISIBLE
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The results flow keeps no replay, so a result emitted while this view is below
                // STARTED is lost and Next must be pressed again. The step == currentStep check
                // ignores a late answer from a step the user has already left.
                viewModel.validationResults.collect { (step, isValid) ->
                    if (isValid && step == currentStep) {
                        // The last entry has no successor, so getOrNull returns null and nothing
                        // navigates.
                        InvoiceSubmitDestinations.entries.getOrNull(step.ordinal + 1)?.let {
                            stepsNavController.navigate(it.destinationId)
                        }
                    }
                }
            }
        }
    }

    /** Back one step; from the first step, out of the form. */
    fun navigateUp() {
        // popBackStack returns false when only the steps' start destination is left; only then
        // does the outer controller go up.
        if (!stepsNavController.popBackStack()) findNavController().navigateUp()
    }

    fun navigateToSettingsFragment() {
        findNavController().navigate(R.id.action_invoiceSubmitContainer_to_settingsFragment)
    }

    /** Leaves the finished form for home. */
    fun navigateHome() {
        // Pops every destination above home and keeps home itself on the stack.
        findNavController().popBackStack(R.id.homeFragment, false)
    }
}
