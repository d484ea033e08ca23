/*
 * Holds the primary-info form's text and list values per field key. Each bindState call replaces
 * both maps whole, and both stay empty until bindState first runs.
 */
package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.tsp.ui.generic.forminator.NativeStage
import ir.tordarex.tsp.ui.generic.forminator.bindInputs
import kotlinx.coroutines.flow.MutableStateFlow

/** The values of the primary-info form's fields, by key, as the user types them. */
class PrimaryInfoViewModel : ViewModel() {
    var forminatorStateFlowMap: Map<String, MutableStateFlow<String?>> = emptyMap()
        private set
    var forminatorListsStateFlowMap: Map<String, MutableStateFlow<List<String>>> = emptyMap()
        private set

    /**
     * Fills the stage's fields from the header and follows each one's text; list fields start
     * empty. collectState runs once the maps are bound.
     */
    @Suppress("UNUSED_PARAMETER")
    fun bindState(nativeStage: NativeStage, lifecycleOwner: LifecycleOwner, header: TspHeaderItem, collectState: () -> Unit) {
        forminatorStateFlowMap = nativeStage.bindInputs(header)
        // Only items of type list get an entry, and each starts as an empty list.
        forminatorListsStateFlowMap = nativeStage.items.filter { it.type == "list" }
            .associate { it.key to MutableStateFlow(emptyList()) }
        // Called last, so it sees both new maps.
        collectState()
    }
}
