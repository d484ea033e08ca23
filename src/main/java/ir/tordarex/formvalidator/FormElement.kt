/*
 * Wraps one EditText with an optional required rule; validate checks the rule and shows the
 * outcome on the field.
 */
package ir.tordarex.formvalidator

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/** A form field that is checked before the form is accepted. */
class FormElement(val editText: EditText, val name: String) {
    private var requiredMessage: String? = null

    /** The field must not be blank; message is shown on it when it is. */
    fun makeRequired(message: String): FormElement = apply { requiredMessage = message }

    /** Checks the field, shows or clears its error, and tells whether it is valid. */
    fun validate(): Boolean {
        // A field that was never made required is always valid, and text made only of whitespace
        // counts as blank.
        val valid = requiredMessage == null || !editText.text.isNullOrBlank()
        val error = if (valid) null else requiredMessage
        // The nearest TextInputLayout ancestor shows the error if there is one, and otherwise the
        // EditText shows it. Setting null clears any earlier error.
        val layout = generateSequence(editText.parent) { it.parent }.filterIsInstance<TextInputLayout>().firstOrNull()
        if (layout != null) layout.error = error else editText.error = error
        return valid
    }
}
