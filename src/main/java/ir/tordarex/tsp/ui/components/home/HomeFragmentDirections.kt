/*
 * Builds the navigation action from home to the invoice form, putting the tab, header, user config
 * and account into a Bundle under fixed keys. The form's view model reads userConfig and
 * billingHeader back by the same names and asserts them non-null, so a renamed key here makes the
 * form throw when it is created.
 */
package ir.tordarex.tsp.ui.components.home

import android.os.Bundle
import androidx.navigation.NavDirections
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.tsp.R

/** The home screen's navigation actions, in the style that safe-args generates (written by hand). */
class HomeFragmentDirections private constructor() {
    private data class ActionHomeFragmentToInvoiceSubmitContainer(
        val activeTab: InsType,
        val billingHeader: TspHeaderItem,
        val userConfig: UserConfigEntity,
        val appAccount: AccountWithMeta,
    ) : NavDirections {
        override val actionId: Int = R.id.action_homeFragment_to_invoiceSubmitContainer

        /**
         * Built again on every read, from the four values held by the action.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putSerializable("activeTab", activeTab)
                putSerializable("billingHeader", billingHeader)
                putSerializable("userConfig", userConfig)
                putSerializable("appAccount", appAccount)
            }
    }

    companion object {
        /**
         * The only way to create the action, since the class's constructor is private.
         */
        fun actionHomeFragmentToInvoiceSubmitContainer(
            activeTab: InsType,
            billingHeader: TspHeaderItem,
            userConfig: UserConfigEntity,
            appAccount: AccountWithMeta,
        ): NavDirections = ActionHomeFragmentToInvoiceSubmitContainer(activeTab, billingHeader, userConfig, appAccount)
    }
}
