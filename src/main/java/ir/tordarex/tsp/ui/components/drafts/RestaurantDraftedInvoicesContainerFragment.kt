/*
 * Restaurant version of the drafts container, whose draft tab is titled with the open-orders
 * string.
 */
package ir.tordarex.tsp.ui.components.drafts

import android.content.Context
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.tsp.R

@AndroidEntryPoint
class RestaurantDraftedInvoicesContainerFragment : DraftedInvoicesContainerFragment() {

    override var draftTabName: String? = null

    private val viewModel: DraftsViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // getString needs an attached context, so the title is set here and stays null before
        // attach.
        draftTabName = getString(R.string.open_orders)
    }
}
