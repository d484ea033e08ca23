package ir.tordarex.tsp.ui.components.login

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the login screen's composable lambdas as singletons so they are created only once.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$LoginFragmentKt` {

    /**
     * The first argument is the group key and must differ from lambda_2's; false turns off
     * tracking.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1622033206, false, `ComposableSingletons$LoginFragmentKt$1`) as Function2<Composer, Int, Unit>

    /**
     * Unchecked cast; the instance must accept a Composer and an Int.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(797229249, false, `ComposableSingletons$LoginFragmentKt$2`) as Function2<Composer, Int, Unit>
}
