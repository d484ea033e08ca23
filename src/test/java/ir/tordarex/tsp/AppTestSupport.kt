/*
 * A test driver that starts MainActivity under Robolectric and gives tests the steps a user would
 * take. Properties are initialised in order, so the touch mode and the singleton resets are done
 * before the activity is built. Each click runs the main looper for a while, and waitFor repeats
 * that while background threads finish; typing alone does not run the looper. current, form and
 * step look up the fragment shown at each nav host level on every read, so they follow navigation.
 */
package ir.tordarex.tsp

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import ir.tordarex.data.LocalStore
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.ui.components.invoiceform.InvoiceFormContainerFragment
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Drives the app from MainActivity as a user would: the login form, buttons, dialogs and fields. */
class App {
    /** In touch mode, as under a finger: no field takes focus by itself. */
    private val touchMode = InstrumentationRegistry.getInstrumentation().setInTouchMode(true)

    // Process-wide singletons outlive a test's application: the view model factory would hand an
    // earlier test's application to the view models, and Material's snackbar queue could hold
    // back ours behind a snackbar that an earlier test left showing.
    private val singletonsReset = listOf(
        ViewModelProvider.AndroidViewModelFactory::class.java to "_instance",
        Class.forName("com.google.android.material.snackbar.SnackbarManager") to "snackbarManager",
    ).forEach { (type, field) -> type.getDeclaredField(field).apply { isAccessible = true }.set(null, null) }
    /**
     * setup takes the activity through create, start, resume and visible.
     */
    val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()
    /**
     * Builds a new LocalStore over the activity on each read.
     */
    val store get() = LocalStore(activity)
    /**
     * Null until the nav controller has a current destination.
     */
    val destination get() = activity.navController.currentDestination?.id

    init {
        // Lets work posted during start-up run before a test acts.
        idle()
    }

    /**
     * Advances the paused main looper by 300 ms of its own clock and runs every task that is due
     * by then.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** Runs the main looper until condition holds, while background work (IO, sockets) goes on. */
    fun waitFor(what: String, condition: () -> Boolean) {
        // Runs up to 200 rounds of 300 ms looper time plus 20 ms of real sleep, about 4 s of real
        // waiting, before failing.
        repeat(200) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    fun login(user: String, password: String) {
        // The login screen is a ComposeView whose first child is the Compose root; it is read here
        // through its semantics tree.
        val owner = ((current.requireView() as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        // single fails unless exactly one node carries the tag.
        fun node(tag: String) = all(owner.rootSemanticsNode).single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        for ((tag, text) in listOf("username" to user, "password" to password)) {
            node(tag).config[SemanticsActions.SetText].action!!(AnnotatedString(text))
            idle()
        }
        node("login").config[SemanticsActions.OnClick].action!!()
        idle()
    }

    /**
     * Each read looks up the nav host's primary fragment again, so it returns the screen shown
     * now.
     */
    val current: Fragment get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!!
    val form get() = current as InvoiceFormContainerFragment
    val step: Fragment
        get() = (form.childFragmentManager.findFragmentById(R.id.form_nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
    val stepId get() = form.stepsNavController.currentDestination?.id

    fun click(root: View, id: Int) = root.findViewById<View>(id).performClick().also { idle() }
    /**
     * Unlike click, this does not run the looper.
     */
    fun type(root: View, id: Int, text: String) = root.findViewById<EditText>(id).setText(text)
    /**
     * Returns the dialog shown most recently.
     */
    val dialog: Dialog get() = ShadowDialog.getLatestDialog()

    /** Logs in, taps New invoice and submits the table number; waits for the form. */
    fun newInvoice(table: String): App {
        // Logs in, with fixed credentials, only when the app is on the login screen.
        if (destination == R.id.loginFragment) login("ali", "secret")
        click(current.requireView(), R.id.button_new_invoice)
        type(dialog.window!!.decorView, R.id.inputEditText, table)
        click(dialog.window!!.decorView, R.id.button_submit_chair)
        // Submitting may finish off the main thread, so this polls instead of running the looper
        // once.
        waitFor("the invoice form") { destination == R.id.invoiceSubmitContainer }
        return this
    }

    fun next() = click(form.requireView(), R.id.button_next)

    /**
     * Walks depth first, listing each parent before its children.
     */
    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * By default this reads only the activity window. Dialogs have their own windows, so their
     * decor view must be passed in.
     */
    fun texts(root: View = activity.window.decorView): List<String> = views(root).filterIsInstance<TextView>().map { it.text.toString() }
}
