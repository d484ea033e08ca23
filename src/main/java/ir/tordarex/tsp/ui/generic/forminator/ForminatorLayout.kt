/*
 * Stacks a form's fields vertically and collects the form elements that must be checked, so that
 * one call validates them all.
 */
package ir.tordarex.tsp.ui.generic.forminator

import android.content.Context
import android.widget.LinearLayout
import ir.tordarex.formvalidator.FormElement

/** The generated fields of a form stage, one under another, with the elements that are checked. */
class ForminatorLayout(context: Context) : LinearLayout(context) {
    /**
     * Filled by generateLayout, which adds an element only for required items.
     */
    private val validatorElements = mutableListOf<FormElement>()

    init {
        // Fields added with addView go one under another.
        orientation = VERTICAL
    }

    fun addValidatorElement(element: FormElement) {
        validatorElements += element
    }

    /** Checks every element, so that each invalid one is marked, and tells whether all are valid. */
    fun isFormValid(): Boolean = validatorElements.map { it.validate() }.all { it }
}
