/*
 * Wraps a loaded value in one of three states, and handleWithAdvisor turns the error state into a
 * string resource from the advisor chain for the caller to show.
 */
package ir.tordarex.data

import androidx.annotation.StringRes
import ir.tordarex.data.advisors.defaultAdvisorChainOfResponsibility

/** The state of a value that is loaded: its data, the exception that stopped it, or still loading. */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Any Throwable is kept, and the advisor chain decides which message it maps to.
     */
    data class Error(val exception: Throwable) : Result<Nothing>()
    object Loading : Result<Nothing>()

    /** How many errors of several sources are advised on. */
    enum class ErrorHandlingMethod { FIRST_ERROR_ONLY, ALL_ERRORS }

    /**
     * Hands a success's data to doAfterAdvice. An error is not handed on: it is answered with the
     * default advisor chain's advice, which is returned (null for a success or while loading).
     */
    @StringRes
    fun handleWithAdvisor(doAfterAdvice: (T) -> Unit): Int? = when (this) {
        is Success -> null.also { doAfterAdvice(data) }
        is Error -> defaultAdvisorChainOfResponsibility.getExceptionAdvice(exception)
        // Nothing is handed on and no advice is given while the value is still loading.
        Loading -> null
    }
}
