/*
 * Drives the invoice form from end to end: required-field checks, keeping values on pause, the
 * buyer dialog, and cart totals with their summary. It also covers printing the order ticket to a
 * local socket, reaching settings when no printer is set, and finishing an invoice through payment
 * and receipt.
 */
package ir.tordarex.tsp

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import ir.tordarex.data.forminator.model.ForminatorItem
import ir.tordarex.data.forminator.model.ForminatorStage
import ir.tordarex.data.model.entity.ConfigMeta
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.data.model.entity.StuffEntity
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.RestaurantPrimaryInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * JUnit makes a new FormTest for each test, so every test starts from a new App that is already on
 * the form for table 7.
 */
@RunWith(RobolectricTestRunner::class)
class FormTest {
    private val app = App().newInvoice("7")
    /**
     * Read through the form each time, so it is the view model of the form shown now.
     */
    private val vm get() = app.form.viewModel
    /**
     * The first EditText of the primary-info forminator layout; its value ends up in the header's
     * setm, as the tests check.
     */
    private val setm: EditText
        get() = app.views((app.step as RestaurantPrimaryInfoFragment).requireView().findViewById(R.id.layout_forminator)).filterIsInstance<EditText>().first()

    /**
     * A value of 1 is enough to pass the required field, and the step must then be the cart.
     */
    private fun fillPrimaryInfoAndGoToCart() {
        setm.setText("1")
        app.next()
        assertEquals(R.id.cartStep, app.stepId)
    }

    /**
     * The fields are typed without running the looper; only the add click runs it.
     */
    private fun addGood(name: String, fee: String, quantity: String, vra: String = "") {
        val view = app.step.requireView()
        app.type(view, R.id.edit_text_name, name)
        app.type(view, R.id.edit_text_fee, fee)
        app.type(view, R.id.edit_text_quantity, quantity)
        app.type(view, R.id.edit_text_vra, vra)
        app.click(view, R.id.button_add)
    }

    @Test
    fun nextWithARequiredFieldEmptyStaysAndMarksItThenFilledMovesOnWithTheValueInTheHeader() {
        assertEquals(R.id.primaryInfoStep, app.stepId)
        // With the required field empty, Next keeps the step where it is, and the field's layout
        // shows an error.
        app.next()
        assertEquals(R.id.primaryInfoStep, app.stepId)
        // Walks up from the input to the TextInputLayout around it, where the error is shown.
        val layout = generateSequence(setm.parent) { it.parent }.filterIsInstance<TextInputLayout>().first()
        assertNotNull(layout.error)
        fillPrimaryInfoAndGoToCart()
        // The text 1 reaches the header as the number 1.
        assertEquals(1, vm.cartHeiStateFlow.value.setm)
    }

    @Test
    fun pausingTheStepKeepsItsValuesInTheHeader() {
        setm.setText("3")
        // Pausing the activity alone writes the typed value into the header, with no Next.
        app.controller.pause()
        assertEquals(3, vm.cartHeiStateFlow.value.setm)
    }

    @Test
    fun aRequiredBuyerMustBeGivenThroughTheBuyerDialog() {
        fillPrimaryInfoAndGoToCart()
        // Replaces the form state's buyer stage with one required item, so the primary-info step
        // must ask for a buyer once it is rebuilt.
        vm.formStateFlow.value = vm.formStateFlow.value!!.copy(
            buyerInfo = ForminatorStage(listOf(ForminatorItem("buyerName", "Buyer name", "text", required = true)))
        )
        // Going back rebuilds the primary-info step from the new state.
        app.form.navigateUp()
        app.idle()
        setm.setText("1")
        app.next()
        // Without a buyer, Next stays on primary info.
        assertEquals(R.id.primaryInfoStep, app.stepId)

        val buyer = app.step.requireView().findViewById<EditText>(R.id.edit_text_buyer)
        // The buyer field opens a dialog instead of taking typed text.
        buyer.performClick()
        app.idle()
        val dialog = app.dialog.window!!.decorView
        app.views(dialog).filterIsInstance<EditText>().first().setText("Sara")
        // The submit button is picked out by its label text.
        app.views(dialog).filterIsInstance<TextView>().single { it.text == app.activity.getString(R.string.submit) }.performClick()
        app.idle()
        assertEquals("Sara", buyer.text.toString())
        assertEquals("Sara", vm.cartHeiStateFlow.value.buyerName)
        app.next()
        assertEquals(R.id.cartStep, app.stepId)
    }

    @Test
    fun cartGoodsMakeTheTotalsAndTheSummaryListsThem() {
        fillPrimaryInfoAndGoToCart()
        // Totals: Kebab is 150,000 × 2 = 300,000, and its vra of 10 adds 30,000. Doogh is 40,000,
        // and its vra of 10 adds 4,000. So tvam is 34,000 and tbill is 300,000 + 40,000 + 34,000 =
        // 374,000, while Tea, with quantity 0, adds nothing.
        addGood("Kebab", "150000", "2", "10")
        addGood("Doogh", "40000", "1", "10")
        addGood("Tea", "10000", "0")
        val header = vm.cartHeiStateFlow.value
        assertEquals(34_000.0, header.tvam, 0.001)
        assertEquals(374_000.0, header.tbill, 0.001)

        // Goes back to the primary-info step, where the summary button is.
        app.form.navigateUp()
        app.idle()
        app.click(app.step.requireView(), R.id.button_show_invoice_summary)
        val summary = app.step.childFragmentManager.findFragmentByTag("INVOICE_SUMMARY_DIALOG") as DialogFragment
        val texts = app.texts(summary.requireDialog().window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Kebab", "Doogh", "340,000", "34,000", "374,000")))
        // Tea, added with quantity 0, must not appear in the summary.
        assertFalse(texts.contains("Tea"))

        // Adding to the cart while the summary is open must show Salad once, without listing the
        // earlier rows a second time.
        vm.addToCart(FavoriteStuffWithMeta(FavoriteStuffEntity("Salad", 20_000.0, refStuff = StuffEntity("Salad", 1.0))))
        app.idle()
        val rows = app.texts(summary.requireDialog().window!!.decorView)
        assertEquals(rows.toString(), listOf(1, 1, 1), listOf("Kebab", "Doogh", "Salad").map { name -> rows.count { it == name } })
    }

    @Test
    fun printOrderTicketSendsTheTicketToTheConfiguredPrinter() {
        // Port 0 takes a free port, and the socket listens only on loopback, with a backlog of
        // one.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            app.store.userConfig = app.store.userConfig!!.copy(configMeta = ConfigMeta(printerIpAddr = "127.0.0.1", printerPort = server.localPort))
            var received = ByteArray(0)
            // The reader collects every byte until the app closes the connection.
            val reader = thread { server.accept().use { received = it.getInputStream().readBytes() } }
            // The print button is on the first step, with nothing filled in.
            app.click(app.step.requireView(), R.id.button_print_restaurant_receipt)
            // Waits at most 10 s. If the print never arrives, received stays empty and the check
            // fails.
            reader.join(10_000)
            // Only the first five bytes are compared, against a fixed prefix.
            assertEquals(listOf(0x1B, 0x40, 0x1D, 0x76, 0x30), received.take(5).map { it.toInt() })
        }
    }

    @Test
    fun printOrderTicketWithNoPrinterLeadsToSettings() {
        // With the store as a new app leaves it, the print button brings up an alert instead of
        // printing.
        app.click(app.step.requireView(), R.id.button_print_restaurant_receipt)
        val dialog = app.dialog as androidx.appcompat.app.AlertDialog
        assertTrue(app.texts(dialog.window!!.decorView).contains(app.activity.getString(R.string.print_configuration_not_set)))
        // The alert's positive button goes to the settings screen.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
        assertEquals(R.id.settingsFragment, app.destination)
        val settings = app.current.requireView()
        app.type(settings, R.id.edit_text_printer_address, "127.0.0.1")
        app.type(settings, R.id.edit_text_printer_port, "9100")
        app.click(settings, R.id.button_save)
        // Saving navigates back up to the form, whose view model then sees the new port.
        assertEquals(R.id.invoiceSubmitContainer, app.destination)
        assertEquals(9100, vm.userConfigEntity.configMeta.printerPort)
    }

    @Test
    fun paymentThenReceiptFinishTheInvoice() {
        fillPrimaryInfoAndGoToCart()
        // Next on an empty cart keeps the cart step.
        app.next()
        assertEquals(R.id.cartStep, app.stepId)
        addGood("Kebab", "150000", "1")
        app.next()
        assertEquals(R.id.paymentStep, app.stepId)
        app.next()
        assertEquals(R.id.receiptStep, app.stepId)
        // Exactly one text starts with Invoice, and it holds the 150,000 total.
        assertTrue(app.texts(app.step.requireView()).single { it.startsWith("Invoice") }.contains("150,000"))
        app.click(app.step.requireView(), R.id.button_back_home)
        assertEquals(R.id.homeFragment, app.destination)
        // A finished invoice leaves no open order behind.
        assertNull(app.store.openOrders.firstOrNull())
    }
}
