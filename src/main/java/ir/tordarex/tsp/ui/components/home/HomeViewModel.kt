/*
 * Exposes the stored user config and account as cold flows; each collection reads the local store
 * on the IO dispatcher and turns a missing value into an error result. It also hands out invoice
 * counters kept in the store.
 */
package ir.tordarex.tsp.ui.components.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import ir.tordarex.data.LocalStore
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.UserConfigEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    private val store = LocalStore(application)

    /** The signed-in user's config, read from the local store on each collection. */
    val userConfig: Flow<Result<UserConfigEntity>> = flow { emit(store.userConfig.toResult("user config")) }.flowOn(Dispatchers.IO)

    /** The signed-in account, read from the local store on each collection. */
    val userProfile: Flow<Result<AccountWithMeta>> = flow { emit(store.account.toResult("account")) }.flowOn(Dispatchers.IO)

    /** The next invoice counter, counted and kept in the local store. */
    suspend fun getNewInvoiceCounter(): kotlin.Result<Int> = withContext(Dispatchers.IO) {
        // An exception from the store comes back as a failed kotlin.Result instead of being
        // thrown. This is the standard Result, not the data layer's Result that the flows use.
        runCatching { store.nextInvoiceCounter() }
    }

    /**
     * A stored account gives Success; no account gives an Error whose message is "No account is
     * stored".
     */
    private fun <T> T?.toResult(name: String): Result<T> =
        if (this != null) Result.Success(this) else Result.Error(IllegalStateException("No $name is stored"))
}
