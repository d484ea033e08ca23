/*
 * Shows the open orders that DraftsViewModel supplies and sends a tapped order back into the
 * invoice form. The view model's openOrders flow drives the list, and each value replaces the
 * adapter while the view is started. Reopening an order passes its header and the whole order as
 * navigation arguments, along with the user's config and account from the view model.
 */
package ir.tordarex.tsp.ui.components.drafts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import ir.tordarex.data.model.domain.ReferenceInvoice
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.di.ui.DraftedInvoicesContainerFragmentInterface
import ir.tordarex.tsp.utils.formatRials
import kotlinx.coroutines.launch

/** The drafted invoices: a tab titled draftTabName over the list of open orders; tapping one reopens it. */
open class DraftedInvoicesContainerFragment : Fragment(), DraftedInvoicesContainerFragmentInterface {
    /**
     * Read once in onViewCreated, so it must be set before the view is created.
     */
    open var draftTabName: String? = null

    private val draftsViewModel: DraftsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_drafted_invoices, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TabLayout>(R.id.tab_layout).let { it.addTab(it.newTab().setText(draftTabName)) }
        val list = view.findViewById<RecyclerView>(R.id.recycler_view_drafts)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Called on every view creation, before the collector below starts.
        draftsViewModel.refresh()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least started, stops when it is stopped, and
            // starts again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission builds a new adapter over the list, so every row is bound again.
                draftsViewModel.openOrders.collect { list.adapter = OpenOrdersAdapter(it, ::reopen) }
            }
        }
    }

    private fun reopen(order: ReferenceInvoice) {
        // The keys name the form's arguments, and activeTab is always the main invoice subject.
        findNavController().navigate(
            R.id.action_draftsFragment_to_invoiceSubmitContainer,
            bundleOf(
                "activeTab" to InsType.NORMAL,
                "billingHeader" to order.header,
                "userConfig" to draftsViewModel.userConfig,
                "appAccount" to draftsViewModel.account,
                "referenceInvoice" to order,
            )
        )
    }

    /**
     * Holds a fixed list, so a new list needs a new adapter.
     */
    private class OpenOrdersAdapter(
        private val orders: List<ReferenceInvoice>,
        private val onClick: (ReferenceInvoice) -> Unit,
    ) : RecyclerView.Adapter<OpenOrdersAdapter.Holder>() {
        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        /**
         * Each row is a plain padded TextView built in code rather than inflated from a layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(TextView(parent.context).apply { setPadding(32, 32, 32, 32) })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val order = orders[position]
            holder.text.text = holder.text.context.getString(
                R.string.open_order_row, order.draftIdentifier?.toString() ?: "-", order.header.tbill.formatRials(holder.text.context)
            )
            holder.text.setOnClickListener { onClick(order) }
        }

        override fun getItemCount() = orders.size
    }
}
