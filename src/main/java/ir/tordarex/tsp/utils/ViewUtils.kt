/*
 * Small view and navigation helpers that the screens share: marking required fields, reaching a
 * grandparent fragment and guarding navigation.
 */
package ir.tordarex.tsp.utils

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.google.android.material.textfield.TextInputLayout

/** Marks the field as one that must be filled: a star after its hint. */
fun TextInputLayout.markRequired() {
    // A null hint becomes just the star. Calling this twice adds a second star: Name gives Name *,
    // then Name * *.
    hint = "${hint ?: ""} *"
}

/** The parent of this fragment's parent, such as the form around a step of a nested nav host. */
fun Fragment.requireGrandParentFragment(): Fragment = requireParentFragment().requireParentFragment()

/** Navigates only while currentDestinationId is the current destination, so a repeated tap is no second navigation. */
fun NavController.navigateSafely(currentDestinationId: Int, directions: NavDirections) {
    // When there is no current destination, nothing happens.
    if (currentDestination?.id == currentDestinationId) navigate(directions)
}
