/*
 * Declares one method that injects dependencies into a given RestaurantPrimaryInfoFragment.
 */
package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo;

public interface RestaurantPrimaryInfoFragment_GeneratedInjector {
  void injectRestaurantPrimaryInfoFragment(RestaurantPrimaryInfoFragment restaurantPrimaryInfoFragment);
}
