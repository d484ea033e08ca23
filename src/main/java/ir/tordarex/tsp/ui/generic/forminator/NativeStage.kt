/*
 * Turns a form stage's items into input fields and binds those fields to an invoice header.
 * generateLayout must run first: it builds the ForminatorLayout and fills inputs by key.
 * bindInputs then seeds each input from the header and returns, for each key, a state flow that
 * follows the user's typing. Before generateLayout, inputs is empty and bindInputs returns an
 * empty map.
 */
package ir.tordarex.tsp.ui.generic.forminator

import android.content.Context
import android.text.InputType
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ir.tordarex.data.forminator.model.ForminatorItem
import ir.tordarex.data.forminator.model.ForminatorStage
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.formvalidator.FormElement
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout
import ir.tordarex.tsp.utils.markRequired
import kotlinx.coroutines.flow.MutableStateFlow

/** A form stage on screen: its items and, once its layout is generated, the input of each key. */
class NativeStage(val items: List<ForminatorItem>) {
    /**
     * Insertion order here is generation order, and bindInputs keeps that order in the map it
     * returns.
     */
    val inputs = LinkedHashMap<String, EditText>()
}

fun ForminatorStage.toNativeStage() = NativeStage(items)

/** Fills each generated input from the header field of its key, and follows its text by key. */
fun NativeStage.bindInputs(header: TspHeaderItem): Map<String, MutableStateFlow<String?>> =
    inputs.mapValues { (key, input) ->
        MutableStateFlow(header.formValue(key)).also { state ->
            input.setText(state.value)
            // Registered after the first setText, so only later edits reach the flow. A cleared
            // field gives an empty string, not null.
            input.doAfterTextChanged { state.value = it?.toString() }
        }
    }

/**
 * Makes a field for each item, those named in itemKeysOrder first and in that order, the required
 * ones marked and checked. isSquareNeeded draws each field as an outlined box. fragmentManager is
 * where a field's own dialogs would be shown; the items that the forms use have none.
 */
@Suppress("UNUSED_PARAMETER")
fun NativeStage.generateLayout(
    context: Context,
    fragmentManager: FragmentManager,
    isSquareNeeded: Boolean,
    itemKeysOrder: List<String>,
): ForminatorLayout {
    val layout = ForminatorLayout(context)
    // Items missing from itemKeysOrder get its size as their sort key, so they come after the
    // named ones, and the stable sort keeps their own order. For example, order [b, a] on items a,
    // b, c gives b, a, c.
    items.sortedBy { item -> itemKeysOrder.indexOf(item.key).let { if (it < 0) itemKeysOrder.size else it } }
        .forEach { item ->
            val inputLayout = TSPCustomTextInputLayout(context).apply {
                hint = item.label
                if (isSquareNeeded) boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_OUTLINE
            }
            val input = TextInputEditText(inputLayout.context).apply {
                // Any other type, or no type, gives plain text.
                inputType = when (item.type) {
                    "number" -> InputType.TYPE_CLASS_NUMBER
                    "phone" -> InputType.TYPE_CLASS_PHONE
                    else -> InputType.TYPE_CLASS_TEXT
                }
            }
            inputLayout.addView(input)
            if (item.required) {
                // Only the hint gets a star; the actual check is the form element added below.
                inputLayout.markRequired()
                layout.addValidatorElement(
                    FormElement(input, item.key).makeRequired(context.getString(R.string.field_required, item.label))
                )
            }
            // A later item with the same key replaces the earlier entry in this map.
            inputs[item.key] = input
            layout.addView(inputLayout)
        }
    return layout
}
