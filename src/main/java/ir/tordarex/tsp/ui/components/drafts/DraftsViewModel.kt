/*
 * Holds the open orders for the drafts screen in a StateFlow that stays empty until refresh copies
 * the local store's list into it. The user config and account are not cached: each access reads
 * them from the store.
 */
package ir.tordarex.tsp.ui.components.drafts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import ir.tordarex.data.LocalStore
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.domain.ReferenceInvoice
import ir.tordarex.data.model.entity.UserConfigEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The open orders, from the local store: read by refresh, each time the list is shown. */
class DraftsViewModel(application: Application) : AndroidViewModel(application) {
    private val store = LocalStore(application)
    private val _openOrders = MutableStateFlow(emptyList<ReferenceInvoice>())
    val openOrders: StateFlow<List<ReferenceInvoice>> = _openOrders

    val userConfig: UserConfigEntity? get() = store.userConfig
    val account: AccountWithMeta? get() = store.account

    /** Reads the open orders again, as an invoice may have been left or finished since. */
    fun refresh() {
        // Assigning the list makes the flow emit. A list equal to the current one emits nothing,
        // because StateFlow drops equal values.
        _openOrders.value = store.openOrders
    }
}
