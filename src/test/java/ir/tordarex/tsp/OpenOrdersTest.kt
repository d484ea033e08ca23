/*
 * Checks that an invoice left unfinished is listed as an open order under its table. It also
 * checks that the order can be reopened with its goods, that it is gone once finished, and that
 * the list starts out empty.
 */
package ir.tordarex.tsp

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import ir.tordarex.tsp.ui.components.drafts.RestaurantDraftedInvoicesContainerFragment
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.RestaurantPrimaryInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OpenOrdersTest {
    /**
     * Opens the drafts screen from home and returns its list, after checking that the first tab is
     * the open-orders tab.
     */
    private fun openOrders(app: App): RecyclerView {
        app.click(app.current.requireView(), R.id.button_open_orders)
        val drafts = app.current as RestaurantDraftedInvoicesContainerFragment
        val tabs = drafts.requireView().findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(app.activity.getString(R.string.open_orders), tabs.getTabAt(0)!!.text)
        // The list is measured and laid out here at 480 × 800 so that it binds rows the test can
        // read.
        return drafts.requireView().findViewById<RecyclerView>(R.id.recycler_view_drafts).also { it.measure(0, 0); it.layout(0, 0, 480, 800) }
    }

    @Test
    fun anUnfinishedInvoiceStaysAsAnOpenOrderUntilItIsFinished() {
        val app = App().newInvoice("3")
        // A value of 1 in the first primary-info field is enough to pass Next.
        app.views(app.step.requireView()).filterIsInstance<EditText>().first().setText("1")
        app.next()
        val cart = app.step.requireView()
        app.type(cart, R.id.edit_text_name, "Kebab")
        app.type(cart, R.id.edit_text_fee, "150000")
        app.type(cart, R.id.edit_text_quantity, "2")
        app.click(cart, R.id.button_add)
        // The first navigateUp leaves the cart for primary info, and the second leaves the form
        // for home.
        app.form.navigateUp()
        app.idle()
        app.form.navigateUp()
        app.waitFor("home") { app.destination == R.id.homeFragment }

        val list = openOrders(app)
        // Two Kebabs at 150,000 give the row's 300,000 Rials for table 3.
        assertEquals(listOf("Table 3: 300,000 Rials"), app.texts(list))

        list.getChildAt(0).performClick()
        app.waitFor("the form") { app.destination == R.id.invoiceSubmitContainer }
        val vm = (app.step as RestaurantPrimaryInfoFragment).invoiceSubmitViewModel
        assertEquals(listOf("Kebab"), vm.cartBeiListStateFlow.value.map { it.favoriteStuffEntity.favSstt })
        // The reopened form carries the table number as its draft identifier.
        assertEquals(3, vm.referenceInvoice.draftIdentifier)

        // Moves from primary info through the cart and payment steps to the receipt.
        app.next()
        app.next()
        app.next()
        app.click(app.step.requireView(), R.id.button_back_home)
        assertEquals(emptyList<String>(), app.texts(openOrders(app)))
    }

    @Test
    fun withNoOpenOrdersTheListIsEmpty() {
        val app = App()
        app.login("ali", "secret")
        // A fresh login with no invoice yet gives an adapter with no items.
        assertEquals(0, openOrders(app).adapter!!.itemCount)
    }
}
