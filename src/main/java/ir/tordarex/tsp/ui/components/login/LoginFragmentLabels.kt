package ir.tordarex.tsp.ui.components.login

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ir.tordarex.tsp.R

// Bodies of the two label lambdas that `ComposableSingletons$LoginFragmentKt` wraps. They stand in
// this file, not in LoginFragment.kt, so the Compose compiler makes no second class of that name.

/** The user name field's label (lambda_1). */
internal val `ComposableSingletons$LoginFragmentKt$1`: @Composable () -> Unit = { Text(stringResource(R.string.user_name)) }

/** The password field's label (lambda_2). */
internal val `ComposableSingletons$LoginFragmentKt$2`: @Composable () -> Unit = { Text(stringResource(R.string.password)) }
