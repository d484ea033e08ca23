/*
 * Injects a RestaurantHomeFragment once per instance on its first attach, by casting the shared
 * fragment component to that fragment's injector.
 */
package ir.tordarex.tsp.ui.components.home;

import android.content.Context;

import ir.tordarex.tsp.di.FragmentComponent;

/**
 * Hilt's base class for RestaurantHomeFragment, written by hand (no annotation processor runs):
 * injects the fragment through the fragment component once, when it first attaches.
 */
public abstract class Hilt_RestaurantHomeFragment extends HomeFragment {
  /**
   * Stops a second injection when the same instance is detached and then attached again.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      ((RestaurantHomeFragment_GeneratedInjector) FragmentComponent.get())
          .injectRestaurantHomeFragment((RestaurantHomeFragment) this);
    }
  }
}
