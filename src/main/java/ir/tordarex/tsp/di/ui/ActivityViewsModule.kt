/*
 * Dagger module binding the home screen and drafted-invoices container interfaces to restaurant
 * fragments; the providers are unscoped, so each injection constructs a new fragment.
 */
package ir.tordarex.tsp.di.ui

import dagger.Module
import dagger.Provides

import ir.tordarex.tsp.ui.components.drafts.RestaurantDraftedInvoicesContainerFragment
import ir.tordarex.tsp.ui.components.home.RestaurantHomeFragment

@Module
object ActivityViewsModule {
    @Provides
    fun bindHomeFragmentInterface(): HomeFragmentInterface {
        return RestaurantHomeFragment()
    }

    @Provides
    fun provideDraftedInvoicesContainer(): DraftedInvoicesContainerFragmentInterface {
        return RestaurantDraftedInvoicesContainerFragment()
    }
}
