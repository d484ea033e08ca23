/*
 * Robolectric tests of the app's start through the App helper: signing in, landing on home and
 * opening a new invoice from a table number. After that, the invoice header must carry the table
 * number, the next invoice number, the account's economic code and the current time. Other tests
 * check that an empty password or a config without inp keeps the user where they were and shows a
 * message. A table number that is empty or not numeric opens the form with no table number.
 */
package ir.tordarex.tsp

import ir.tordarex.data.model.entity.UserConfigEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun loginThenNewInvoiceCarriesTheTableNumberIntoTheHeader() {
        val app = App()
        assertEquals(R.id.loginFragment, app.destination)
        app.login("ali", "secret")
        assertEquals(R.id.homeFragment, app.destination)
        // The first invoice only supplies the last invoice number. Going back home before the
        // second invoice lets the next one count on from it.
        val last = app.newInvoice("5").form.viewModel.cartHeiStateFlow.value.inno!!.toInt()
        app.form.navigateUp()
        app.waitFor("home") { app.destination == R.id.homeFragment }
        // This is read before the second invoice opens, so its indatim must fall between this
        // value and the time read after.
        val before = System.currentTimeMillis()

        app.newInvoice("12")

        val header = app.form.viewModel.cartHeiStateFlow.value
        assertEquals(12, header.tableNumber)
        // The table number also serves as the draft's identifier.
        assertEquals(12, app.form.viewModel.referenceInvoice.draftIdentifier)
        assertEquals(2, header.inty)
        assertEquals(1, header.inp)
        assertEquals(app.store.account!!.selectedTaxFileResponse.economicCode, header.tins)
        assertEquals((last + 1).toString(), header.inno)
        assertTrue(header.indatim!! in before..System.currentTimeMillis())
        assertEquals(R.id.primaryInfoStep, app.stepId)
    }

    @Test
    fun aSignedInUserStartsAtHome() {
        App().login("ali", "secret")
        // A second App starts at home, so the sign-in outlives the App that made it.
        assertEquals(R.id.homeFragment, App().destination)
    }

    @Test
    fun anEmptyOrNonNumericTableNumberOpensTheFormWithNoTableNumber() {
        assertNull(App().newInvoice("").form.viewModel.cartHeiStateFlow.value.tableNumber)
        assertNull(App().newInvoice("12a").form.viewModel.cartHeiStateFlow.value.tableNumber)
    }

    @Test
    fun aConfigWithoutBackendIntyAndInpAsksForThem() {
        val app = App()
        app.login("ali", "secret")
        // inp is null in this config, so after a table is chosen the app shows a snackbar asking
        // for inty and inp and stays on home.
        app.store.userConfig = UserConfigEntity(backendUserInty = 2, backendUserInp = null)
        app.click(app.current.requireView(), R.id.button_new_invoice)
        app.click(app.dialog.window!!.decorView, R.id.button_submit_chair)
        app.waitFor("the snackbar") { app.activity.getString(R.string.please_select_default_inty_inp) in app.texts() }
        assertEquals(R.id.homeFragment, app.destination)
    }

    @Test
    fun loginWithAnEmptyPasswordIsRefused() {
        val app = App()
        // An empty password is refused before any account is stored. The user stays on the login
        // screen and sees a message.
        app.login("ali", "")
        assertEquals(R.id.loginFragment, app.destination)
        assertNull(app.store.account)
        assertTrue(app.activity.getString(R.string.login_fields_required) in app.texts())
    }
}
