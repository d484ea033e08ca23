/*
 * Fills the two injectable fields of a RestaurantPrimaryInfoFragment from providers. The
 * constructor, or the create factory, stores one provider per field. injectMembers then takes one
 * value from each provider and assigns it through the matching static helper. Either helper can
 * also be called directly to set one field to a chosen value without any provider.
 */
package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo;

import dagger.MembersInjector;

import ir.tordarex.data.utlis.onlinechecker.OnlineChecker;
import ir.tordarex.tsp.di.ui.InvoiceSummaryDialogInterface;

import javax.inject.Provider;

public final class RestaurantPrimaryInfoFragment_MembersInjector implements MembersInjector<RestaurantPrimaryInfoFragment> {
  private final Provider<OnlineChecker> onlineCheckerProvider;

  private final Provider<InvoiceSummaryDialogInterface> invoiceSummaryDialogInterfaceProvider;

  public RestaurantPrimaryInfoFragment_MembersInjector(
      Provider<OnlineChecker> onlineCheckerProvider,
      Provider<InvoiceSummaryDialogInterface> invoiceSummaryDialogInterfaceProvider) {
    this.onlineCheckerProvider = onlineCheckerProvider;
    this.invoiceSummaryDialogInterfaceProvider = invoiceSummaryDialogInterfaceProvider;
  }

  public static MembersInjector<RestaurantPrimaryInfoFragment> create(
      Provider<OnlineChecker> onlineCheckerProvider,
      Provider<InvoiceSummaryDialogInterface> invoiceSummaryDialogInterfaceProvider) {
    return new RestaurantPrimaryInfoFragment_MembersInjector(onlineCheckerProvider, invoiceSummaryDialogInterfaceProvider);
  }

  @Override
  public void injectMembers(RestaurantPrimaryInfoFragment instance) {
    // get() runs on every injectMembers call, so calling it again on the same fragment reassigns
    // both fields with whatever the providers return at that time; the online checker is always
    // set before the dialog interface.
    injectOnlineChecker(instance, onlineCheckerProvider.get());
    injectInvoiceSummaryDialogInterface(instance, invoiceSummaryDialogInterfaceProvider.get());
  }

  public static void injectOnlineChecker(RestaurantPrimaryInfoFragment instance,
      OnlineChecker onlineChecker) {
    instance.onlineChecker = onlineChecker;
  }

  public static void injectInvoiceSummaryDialogInterface(RestaurantPrimaryInfoFragment instance,
      InvoiceSummaryDialogInterface invoiceSummaryDialogInterface) {
    instance.invoiceSummaryDialogInterface = invoiceSummaryDialogInterface;
  }
}
