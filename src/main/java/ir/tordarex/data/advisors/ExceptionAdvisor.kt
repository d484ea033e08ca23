/*
 * Builds a linked list of advisors, each holding a type test and a string resource.
 * getExceptionAdvice walks the list from the head, and the first test that matches wins. For that
 * reason the default chain orders its tests from the narrowest exception type to the widest, and a
 * corrupt database is likewise asked before any SQLite error.
 */
package ir.tordarex.data.advisors

import android.database.sqlite.SQLiteDatabaseCorruptException
import android.database.sqlite.SQLiteException
import androidx.annotation.StringRes
import ir.tordarex.data.R
import java.io.IOException
import java.net.ProtocolException
import javax.net.ssl.SSLException

/**
 * One link of a chain of responsibility: answers with its advice for the exceptions that it
 * handles, and leaves the others to the next link. The end of the chain gives the generic advice.
 */
class ExceptionAdvisor(
    private val handles: (Throwable) -> Boolean,
    @StringRes private val advice: Int,
    private val next: ExceptionAdvisor? = null,
) {
    /**
     * Recurses down next, and a link with no next answers generic_exception, so every exception
     * gets some advice. For example, a SocketTimeoutException fails the SSL and protocol tests and
     * stops at the IOException link.
     */
    @StringRes
    fun getExceptionAdvice(exception: Throwable): Int =
        if (handles(exception)) advice
        else next?.getExceptionAdvice(exception) ?: R.string.generic_exception
}

/** SSL and protocol errors are IOExceptions too, so they are asked before the network link. */
val defaultAdvisorChainOfResponsibility = ExceptionAdvisor(
    { it is SSLException }, R.string.ssl_error,
    ExceptionAdvisor(
        { it is ProtocolException }, R.string.protocol_error,
        ExceptionAdvisor(
            { it is IOException }, R.string.network_error,
            ExceptionAdvisor(
                { it is SQLiteDatabaseCorruptException }, R.string.sqlite_corrupted,
                ExceptionAdvisor({ it is SQLiteException }, R.string.sqlite_db_access_error)
            )
        )
    )
)
