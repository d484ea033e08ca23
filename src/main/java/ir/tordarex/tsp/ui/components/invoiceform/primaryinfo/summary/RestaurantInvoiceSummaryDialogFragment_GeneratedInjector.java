/*
 * Declares one method that injects dependencies into a given
 * RestaurantInvoiceSummaryDialogFragment instance.
 */
package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.summary;

public interface RestaurantInvoiceSummaryDialogFragment_GeneratedInjector {
  void injectRestaurantInvoiceSummaryDialogFragment(
      RestaurantInvoiceSummaryDialogFragment restaurantInvoiceSummaryDialogFragment);
}
