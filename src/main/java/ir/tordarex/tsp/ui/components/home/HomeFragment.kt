/*
 * Home screen base class that inflates fragment_home and wires its two buttons. New invoice calls
 * the subclass's goToSubmitInvoice, and Open orders goes to the drafts screen. How an invoice
 * starts, including navigateAsNewInvoice, belongs to each subclass.
 */
package ir.tordarex.tsp.ui.components.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import ir.tordarex.tsp.R
import ir.tordarex.tsp.di.ui.HomeFragmentInterface
import ir.tordarex.tsp.ui.generic.BaseFragment

/** The home screen: a new invoice, and the open orders. A business decides how a new invoice starts. */
abstract class HomeFragment : BaseFragment<ViewBinding>({ inflater, container, attach ->
    inflater.inflate(R.layout.fragment_home, container, attach).let { root -> ViewBinding { root } }
}), HomeFragmentInterface {

    // Scoped to this fragment, so each home screen instance gets its own HomeViewModel.
    protected val viewModel: HomeViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.button_new_invoice).setOnClickListener { goToSubmitInvoice() }
        view.findViewById<View>(R.id.button_open_orders).setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_draftsFragment)
        }
    }

    /** Starts a new invoice from the New invoice button. */
    abstract fun goToSubmitInvoice()

    /** Opens the invoice form with a new invoice's header. */
    abstract fun navigateAsNewInvoice()
}
