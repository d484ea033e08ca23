// Stand-in for the sign-in server (a sign-in service is not rebuilt here): it accepts any non-empty
// user name and password and answers with the account's tax file and the backend's invoice settings.
package ir.tordarex.auth

import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.domain.TaxFileResponse
import ir.tordarex.data.model.entity.UserConfigEntity

object SignInServer {
    class SignInResponse(val account: AccountWithMeta, val config: UserConfigEntity)

    /** Throws IllegalArgumentException for an empty user name or password. */
    fun signIn(userName: String, password: String): SignInResponse {
        require(userName.isNotBlank() && password.isNotEmpty()) { "User name and password are required" }
        return SignInResponse(
            AccountWithMeta(TaxFileResponse(economicCode = "1" + userName.hashCode().toUInt().toString().padStart(10, '0'))),
            UserConfigEntity(backendUserInty = 1, backendUserInp = 1),
        )
    }
}
