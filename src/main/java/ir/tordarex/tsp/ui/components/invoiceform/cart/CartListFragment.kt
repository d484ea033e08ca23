/*
 * Cart step that reads new goods from five text fields, adds each one to the shared view model,
 * and redraws the list whenever the cart flow emits. When Next is signalled for CART, it answers
 * valid only if the cart holds a good; otherwise it shows a snackbar and answers invalid. The view
 * model belongs to the form container, so the cart is kept when the user moves between steps.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.data.model.entity.StuffEntity
import ir.tordarex.tsp.R
import ir.tordarex.tsp.di.ui.CartListFragmentInterface
import ir.tordarex.tsp.domain.invoice.InvoiceSubmitDestinations
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormViewModel
import ir.tordarex.tsp.utils.formatRials
import ir.tordarex.tsp.utils.requireGrandParentFragment
import kotlinx.coroutines.launch

/** The cart step: adds goods (name, unit fee, quantity, discount, VAT rate) and lists them. Next needs one good at least. */
class CartListFragment : Fragment(), CartListFragmentInterface {
    /**
     * The parent is the steps' nav host fragment; the grandparent is the form container that owns
     * the shared view model.
     */
    private val invoiceSubmitViewModel: InvoiceFormViewModel by viewModels({ requireGrandParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fun field(id: Int) = view.findViewById<EditText>(id)
        val list = view.findViewById<RecyclerView>(R.id.recycler_view_cart)
        list.layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<View>(R.id.button_add).setOnClickListener {
            val name = field(R.id.edit_text_name).text.toString().trim()
            // A blank field, or text such as "12,5", parses to null.
            val fee = field(R.id.edit_text_fee).text.toString().toDoubleOrNull()
            val quantity = field(R.id.edit_text_quantity).text.toString().toDoubleOrNull()
            // Name, fee and quantity are required. A blank name or an unparsable number drops the
            // click silently and leaves the fields as typed.
            if (name.isEmpty() || fee == null || quantity == null) return@setOnClickListener
            // Discount and VAT rate are optional, and blank or unparsable text gives null. The
            // quantity is stored in the StuffEntity together with the name.
            invoiceSubmitViewModel.addToCart(
                FavoriteStuffWithMeta(
                    FavoriteStuffEntity(
                        favSstt = name,
                        fee = fee,
                        dis = field(R.id.edit_text_discount).text.toString().toDoubleOrNull(),
                        refStuff = StuffEntity(name, quantity, field(R.id.edit_text_vra).text.toString().toDoubleOrNull()),
                    )
                )
            )
            // The fields are cleared only after a good has been added.
            listOf(R.id.edit_text_name, R.id.edit_text_fee, R.id.edit_text_quantity, R.id.edit_text_discount, R.id.edit_text_vra)
                .forEach { field(it).text = null }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs in its own coroutine because collect never returns; collecting inline would
                // stop the Next handler below from ever starting.
                launch { invoiceSubmitViewModel.cartBeiListStateFlow.collect { list.adapter = CartAdapter(it) } }
                invoiceSubmitViewModel.nextPressedChannelsReceiver.getValue(InvoiceSubmitDestinations.CART).collect {
                    // Reads the cart at the moment Next is pressed, so a good added just before
                    // counts.
                    val hasGoods = invoiceSubmitViewModel.cartBeiListStateFlow.value.isNotEmpty()
                    if (!hasGoods) MainActivity.showSnackbar(R.string.cart_is_empty)
                    invoiceSubmitViewModel.sendValidationResult(InvoiceSubmitDestinations.CART, hasGoods)
                }
            }
        }
    }

    /**
     * Holds a fixed list; the fragment sets a new adapter on each cart emission instead of
     * signalling changes.
     */
    private class CartAdapter(private val goods: List<FavoriteStuffWithMeta>) : RecyclerView.Adapter<CartAdapter.Holder>() {
        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(TextView(parent.context).apply { setPadding(16, 16, 16, 16) })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val good = goods[position].toBei()
            holder.text.text = "${good.sstt}  ${good.am} × ${good.fee.formatRials(holder.text.context)}"
        }

        override fun getItemCount() = goods.size
    }
}
