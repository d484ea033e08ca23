/*
 * Keeps the invoice that the form's steps share: the header and cart live in StateFlows, and each
 * cart change recomputes the header's totals. Validation is a handshake: pressNext puts a signal
 * in that step's channel, the step collects it from nextPressedChannelsReceiver, and it answers
 * with sendValidationResult, which the container collects. When the view model is cleared, the
 * invoice is saved as an open order unless finishInvoice ran first.
 */
package ir.tordarex.tsp.ui.components.invoiceform

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import ir.tordarex.data.LocalStore
import ir.tordarex.data.forminator.model.Forminator
import ir.tordarex.data.model.domain.ReferenceInvoice
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitDestinations
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/** An invoice as it is sent: its header. */
data class InvoiceRequestItem(val hei: TspHeaderItem?)

/**
 * The invoice that the form edits, shared by its steps: the header, whose totals follow the cart,
 * the cart, and the form's description. It starts from the form's nav arguments; an open order
 * that is reopened brings its cart. Left unfinished, the invoice stays as an open order.
 */
class InvoiceFormViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {
    private val store = LocalStore(application)
    /**
     * The nav arguments must carry userConfig and billingHeader; a missing one throws at
     * construction.
     */
    private val argumentConfig: UserConfigEntity = savedStateHandle["userConfig"]!!
    private val reopened: ReferenceInvoice? = savedStateHandle["referenceInvoice"]
    /**
     * Set only by finishInvoice; onCleared reads it to decide whether to save.
     */
    private var finished = false

    /**
     * Parsed once, from the forminator.json asset, when the view model is created.
     */
    val formStateFlow = MutableStateFlow<Forminator?>(
        Forminator.fromJson(application.assets.open("forminator.json").bufferedReader().use { it.readText() })
    )

    /**
     * A reopened order starts with its cart; a new invoice, or an order without a cart, starts
     * empty.
     */
    private val _cartBeiListStateFlow = MutableStateFlow(reopened?.cart.orEmpty())
    val cartBeiListStateFlow: StateFlow<List<FavoriteStuffWithMeta>> = _cartBeiListStateFlow

    /**
     * Totals are computed from the starting cart at once, so a reopened order shows its sums
     * before any change.
     */
    private val _cartHeiStateFlow = MutableStateFlow(withTotals(savedStateHandle["billingHeader"]!!, _cartBeiListStateFlow.value))
    val cartHeiStateFlow: StateFlow<TspHeaderItem> = _cartHeiStateFlow

    /** List fields of the form by key. */
    val itemObjectLists = mutableMapOf<String, List<String>>()

    /**
     * One conflated channel per step. Presses made while the step isn't collecting wait there,
     * several such presses collapse into one, and each signal reaches a single collector.
     */
    private val nextPressedChannels = InvoiceSubmitDestinations.entries.associateWith { Channel<Unit>(Channel.CONFLATED) }
    val nextPressedChannelsReceiver: Map<InvoiceSubmitDestinations, Flow<Unit>> =
        nextPressedChannels.mapValues { it.value.receiveAsFlow() }

    /**
     * No replay. The one extra buffer slot lets tryEmit succeed while the collector is still
     * handling the previous result.
     */
    private val _validationResults = MutableSharedFlow<Pair<InvoiceSubmitDestinations, Boolean>>(extraBufferCapacity = 1)
    val validationResults: SharedFlow<Pair<InvoiceSubmitDestinations, Boolean>> = _validationResults

    /**
     * Builds a new request on each read, from the header as it is at that moment.
     */
    val currentDetailedInvoice: InvoiceRequestItem get() = InvoiceRequestItem(cartHeiStateFlow.value)
    val currentPreparedInvoiceRequestItem: InvoiceRequestItem get() = currentDetailedInvoice

    /** The open order of this invoice: its table number, header and cart. */
    val referenceInvoice: ReferenceInvoice
        get() = ReferenceInvoice(cartHeiStateFlow.value.tableNumber, cartHeiStateFlow.value, cartBeiListStateFlow.value)

    /** The latest settings (the printer may be set while the form is open), else those the form opened with. */
    val userConfigEntity: UserConfigEntity get() = store.userConfig ?: argumentConfig

    /** Writes each form value into the header field of its key. */
    fun updateHeiFromFrominator(forminatorStateFlowMap: Map<String, StateFlow<String?>>) {
        // Applies each key's current value to the latest header, in the map's iteration order,
        // inside one atomic update.
        _cartHeiStateFlow.update { header ->
            forminatorStateFlowMap.entries.fold(header) { hei, (key, value) -> hei.withFormValue(key, value.value) }
        }
    }

    fun updateBuyerInfo(buyerName: String?, buyerPhone: String?) {
        _cartHeiStateFlow.update { it.copy(buyerName = buyerName, buyerPhone = buyerPhone) }
    }

    fun updateItemObjectList(key: String, data: List<String>) {
        itemObjectLists[key] = data
    }

    fun addToCart(good: FavoriteStuffWithMeta) {
        // The cart is updated first because the header update reads the new cart to compute the
        // totals.
        _cartBeiListStateFlow.update { it + good }
        _cartHeiStateFlow.update { withTotals(it, _cartBeiListStateFlow.value) }
    }

    /** Next was pressed on this step: the step checks itself and answers with sendValidationResult. */
    fun pressNext(destination: InvoiceSubmitDestinations) {
        // Every entry was given a channel at construction, so getValue finds one for any
        // destination.
        nextPressedChannels.getValue(destination).trySend(Unit)
    }

    fun sendValidationResult(destination: InvoiceSubmitDestinations, isValid: Boolean) {
        _validationResults.tryEmit(destination to isValid)
    }

    /** The invoice is paid: it is no open order any more. */
    fun finishInvoice() {
        // Once this is set, onCleared no longer saves the invoice as an open order.
        finished = true
        store.removeOpenOrder(referenceInvoice.draftIdentifier)
    }

    override fun onCleared() {
        if (!finished) store.putOpenOrder(referenceInvoice)
    }

    /** Per good prdis = fee × am, adis = prdis − dis, vam = adis × vra / 100; the header has their sums, and tbill = tadis + tvam. */
    private fun withTotals(header: TspHeaderItem, cart: List<FavoriteStuffWithMeta>): TspHeaderItem {
        // A null discount counts as zero. Example: rows with adis 1900 and 500 and vam 171 and 45
        // give tadis 2400, tvam 216 and tbill 2616.
        val rows = cart.map { it.toBei() }
        val tadis = rows.sumOf { it.adis }
        val tvam = rows.sumOf { it.vam }
        return header.copy(
            tprdis = rows.sumOf { it.prdis },
            tdis = rows.sumOf { it.dis ?: 0.0 },
            tadis = tadis,
            tvam = tvam,
            tbill = tadis + tvam,
        )
    }
}
