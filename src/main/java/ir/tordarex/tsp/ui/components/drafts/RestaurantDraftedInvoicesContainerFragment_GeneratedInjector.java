/*
 * Declares one method that injects dependencies into a given
 * RestaurantDraftedInvoicesContainerFragment instance.
 */
package ir.tordarex.tsp.ui.components.drafts;

public interface RestaurantDraftedInvoicesContainerFragment_GeneratedInjector {
  void injectRestaurantDraftedInvoicesContainerFragment(
      RestaurantDraftedInvoicesContainerFragment restaurantDraftedInvoicesContainerFragment);
}
