/*
 * Parses the form JSON into two stages of field descriptions, which decide what the invoice form
 * asks for. The local stage function reads one named object's items array in order, so the item
 * order in the JSON is the field order. The data classes are plain values with no checks of their
 * own.
 */
package ir.tordarex.data.forminator.model

import org.json.JSONObject

/** The invoice form's description ("forminator"): the fields of each stage of the form. */
data class Forminator(
    val primaryInfo: ForminatorStage,
    val buyerInfo: ForminatorStage,
) {
    companion object {
        /** Reads a form description: each stage an object whose items have key, label, type and required. */
        fun fromJson(json: String): Forminator {
            val root = JSONObject(json)
            fun stage(name: String): ForminatorStage {
                // A missing stage or items array throws JSONException, and so does an item without
                // a key or a label.
                val items = root.getJSONObject(name).getJSONArray("items")
                return ForminatorStage((0 until items.length()).map { i ->
                    val item = items.getJSONObject(i)
                    // type defaults to text and required defaults to false when they are absent.
                    ForminatorItem(item.getString("key"), item.getString("label"), item.optString("type", "text"), item.optBoolean("required"))
                })
            }
            return Forminator(stage("primaryInfo"), stage("buyerInfo"))
        }
    }
}

data class ForminatorStage(val items: List<ForminatorItem>)

/** One field: the header key that it edits, its label, its type (text, number, phone or list), and whether it must be filled. */
data class ForminatorItem(
    val key: String,
    val label: String,
    val type: String,
    val required: Boolean,
)
