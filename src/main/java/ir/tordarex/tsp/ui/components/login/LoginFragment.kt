/*
 * Sign-in screen hosted in a ComposeView. LoginForm keeps the typed user name and password and
 * passes them to the fragment's login on click. login checks them, signs in, stores the response's
 * account and config in LocalStore, and navigates home. A failed check shows a snackbar and stays
 * on the screen.
 */
package ir.tordarex.tsp.ui.components.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ir.tordarex.auth.SignInServer
import ir.tordarex.data.LocalStore
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.activity.MainActivity

// Every composable lambda in this file captures something: a non-capturing one would make the
// Compose compiler emit `ComposableSingletons$LoginFragmentKt`, which the first commit holds.

/** Sign-in: user name and password; a signed-in user's account and config are kept, then home opens. */
class LoginFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inside apply, this refers to the ComposeView, so the fragment is captured under its own
        // name to reach login.
        val fragment = this
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, matching
            // the view's lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme { LoginForm(onLogin = { user, pass -> fragment.login(user, pass) }, buttonText = stringResource(R.string.login)) }
            }
        }
    }

    private fun login(userName: String, password: String) {
        // The user name must not be blank; the password need only be non-empty. A password of
        // spaces passes and is sent as typed, while the user name is trimmed.
        if (userName.isBlank() || password.isEmpty()) {
            MainActivity.showSnackbar(R.string.login_fields_required)
            return
        }
        // Runs on the click's thread and is waited for. If it throws, nothing is stored and
        // navigation doesn't happen.
        val response = SignInServer.signIn(userName.trim(), password)
        LocalStore(requireContext()).apply {
            account = response.account
            userConfig = response.config
        }
        findNavController().navigate(R.id.action_loginFragment_to_homeFragment)
    }
}

/**
 * The two labels are lambda_1 and lambda_2 of that object, cast to composable functions; the casts
 * are unchecked, hence the suppression.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun LoginForm(onLogin: (String, String) -> Unit, buttonText: String) {
    // rememberSaveable keeps the typed text across configuration changes and process recreation.
    var username by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    Column(Modifier.padding(16.dp)) {
        // The test tags let UI tests find the username, password and login nodes.
        TextField(
            value = username,
            onValueChange = { username = it },
            label = `ComposableSingletons$LoginFragmentKt`.lambda_1 as @Composable () -> Unit,
            singleLine = true,
            modifier = Modifier.fillMaxWidth().testTag("username"),
        )
        // The visual transformation masks the text only on screen; the state holds the plain
        // password and passes it on unchanged.
        TextField(
            value = password,
            onValueChange = { password = it },
            label = `ComposableSingletons$LoginFragmentKt`.lambda_2 as @Composable () -> Unit,
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            modifier = Modifier.fillMaxWidth().testTag("password"),
        )
        // the content lambda reads buttonText, so it captures and is no singleton
        Button(onClick = { onLogin(username, password) }, modifier = Modifier.testTag("login")) {
            Text(buttonText)
        }
    }
}
