/*
 * Keeps each value under its own key in one private preferences file, so the three properties read
 * and write independently. Every read decodes the Base64 text and deserializes a fresh object.
 * Every write serializes the whole value and commits it at once, so a change takes effect only
 * when the property is assigned again. The open order helpers follow this pattern: they read the
 * whole list, build a changed copy and write it back.
 */
package ir.tordarex.data

import android.content.Context
import android.util.Base64
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.domain.ReferenceInvoice
import ir.tordarex.data.model.entity.UserConfigEntity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * The app's local data, kept in SharedPreferences: the signed-in account, the user config, the
 * invoice counter and the open orders. Objects are kept as Base64 of their Java serialization.
 */
class LocalStore(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences("tsp_store", Context.MODE_PRIVATE)

    var account: AccountWithMeta?
        get() = read("account")
        set(value) = write("account", value)

    var userConfig: UserConfigEntity?
        get() = read("user_config")
        set(value) = write("user_config", value)

    /**
     * An absent key reads as an empty list. The list is copied into an ArrayList before writing,
     * because write takes a Serializable.
     */
    var openOrders: List<ReferenceInvoice>
        get() = read<ArrayList<ReferenceInvoice>>("open_orders").orEmpty()
        set(value) = write("open_orders", ArrayList(value))

    /** Counts one more invoice and returns its number: 1 for the first. */
    @Synchronized
    fun nextInvoiceCounter(): Int {
        // The counter starts from 0 when the key is absent, so the first call stores and returns 1
        // and the next returns 2. commit stores it before the number is returned.
        val counter = preferences.getInt("invoice_counter", 0) + 1
        preferences.edit().putInt("invoice_counter", counter).commit()
        return counter
    }

    /** Keeps the open order in place of any with the same draft identifier. */
    fun putOpenOrder(order: ReferenceInvoice) {
        // The replaced order is dropped and the new one is appended, so an updated order moves to
        // the end of the list.
        openOrders = openOrders.filter { it.draftIdentifier != order.draftIdentifier } + order
    }

    fun removeOpenOrder(draftIdentifier: Int?) {
        // A null identifier removes every order that has no draft identifier.
        openOrders = openOrders.filter { it.draftIdentifier != draftIdentifier }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> read(key: String): T? = preferences.getString(key, null)?.let {
        ObjectInputStream(ByteArrayInputStream(Base64.decode(it, Base64.NO_WRAP))).use { input -> input.readObject() as T }
    }

    private fun write(key: String, value: Serializable?) {
        val text = value?.let {
            val bytes = ByteArrayOutputStream()
            ObjectOutputStream(bytes).use { output -> output.writeObject(it) }
            Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
        }
        // A null value is stored as null, which removes the key, so the matching getter then reads
        // null or an empty list.
        preferences.edit().putString(key, text).commit()
    }
}
