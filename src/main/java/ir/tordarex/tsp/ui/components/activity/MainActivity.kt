/*
 * Sets up navigation for the whole app and gives other code a way to show a snackbar on whichever
 * activity is running.
 */
package ir.tordarex.tsp.ui.components.activity

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import ir.tordarex.data.LocalStore
import ir.tordarex.tsp.R
import ir.tordarex.tsp.di.ui.ViewsFragmentFactory
import java.lang.ref.WeakReference

/** The app's one activity: hosts the main nav graph, starting at home for a signed-in user, else at login. */
class MainActivity : AppCompatActivity() {

    /**
     * Valid only after setContentView, because it looks up the nav_host fragment each time it is
     * read.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that fragments the system restores are also created through
        // the views modules.
        supportFragmentManager.fragmentFactory = ViewsFragmentFactory()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val graph = navController.navInflater.inflate(R.navigation.main_graph)
        // Without a stored account, the graph's own start destination stays in place.
        if (LocalStore(this).account != null) graph.setStartDestination(R.id.homeFragment)
        navController.setGraph(graph, null)
        // Held weakly so a finished activity can still be collected; showSnackbar does nothing
        // once the activity is gone.
        current = WeakReference(this)
    }

    companion object {
        private var current = WeakReference<MainActivity>(null)

        /** Shows the message at the bottom of the running activity, if there is one. */
        fun showSnackbar(@StringRes message: Int) {
            current.get()?.let { Snackbar.make(it.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show() }
        }
    }
}
