/*
 * Declares one method that injects dependencies into a RestaurantHomeFragment.
 */
package ir.tordarex.tsp.ui.components.home;

public interface RestaurantHomeFragment_GeneratedInjector {
  void injectRestaurantHomeFragment(RestaurantHomeFragment restaurantHomeFragment);
}
