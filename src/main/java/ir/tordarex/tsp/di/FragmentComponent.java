/*
 * Serves member injection for fragments from one shared instance. Each inject method fills the
 * fields of the fragment it is given. The home fragment gets nothing, while the primary info
 * fragment gets an OnlineChecker provider and an invoice summary dialog provider.
 */
package ir.tordarex.tsp.di;

import ir.tordarex.data.utlis.onlinechecker.OnlineChecker;
import ir.tordarex.tsp.di.ui.FragmentViewsModule;
import ir.tordarex.tsp.ui.components.home.RestaurantHomeFragment;
import ir.tordarex.tsp.ui.components.home.RestaurantHomeFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.RestaurantPrimaryInfoFragment;
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.RestaurantPrimaryInfoFragment_GeneratedInjector;
import ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.RestaurantPrimaryInfoFragment_MembersInjector;

/**
 * The fragment component, written by hand in the style of Hilt's generated one (no annotation
 * processor runs): the Hilt_ base classes inject their fragments through it when they attach.
 */
public final class FragmentComponent implements RestaurantHomeFragment_GeneratedInjector,
    RestaurantPrimaryInfoFragment_GeneratedInjector {
  /**
   * Created eagerly when the class loads, so get always returns this same instance.
   */
  private static final FragmentComponent INSTANCE = new FragmentComponent();

  private FragmentComponent() {
  }

  public static FragmentComponent get() {
    return INSTANCE;
  }

  @Override
  public void injectRestaurantHomeFragment(RestaurantHomeFragment restaurantHomeFragment) {
    // The home fragment has no injected fields.
  }

  @Override
  public void injectRestaurantPrimaryInfoFragment(
      RestaurantPrimaryInfoFragment restaurantPrimaryInfoFragment) {
    // The providers are method references, so each time the OnlineChecker provider is read it
    // builds a new checker. Likewise, each time the dialog provider is read it asks
    // FragmentViewsModule again.
    RestaurantPrimaryInfoFragment_MembersInjector.create(
        OnlineChecker::new,
        FragmentViewsModule.INSTANCE::bindInvoiceSummaryDialogInterface
    ).injectMembers(restaurantPrimaryInfoFragment);
  }
}
