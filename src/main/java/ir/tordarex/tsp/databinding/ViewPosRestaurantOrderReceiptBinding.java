/*
 * Exposes the item table, creation time text and table number text of the
 * view_pos_restaurant_order_receipt layout under a LinearLayout root. It uses the same three ids
 * as the invoice summary receipt binding, but has no totals, goods count or summary container.
 * inflate creates the view and bind resolves the three children in order, throwing a
 * NullPointerException with the resource name of the first one missing.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.tordarex.tsp.R;

public final class ViewPosRestaurantOrderReceiptBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout tableLayoutStuffList;

  @NonNull
  public final AppCompatTextView textViewInvoiceCreatedAt;

  @NonNull
  public final AppCompatTextView textViewTableNumber;

  private ViewPosRestaurantOrderReceiptBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout tableLayoutStuffList,
      @NonNull AppCompatTextView textViewInvoiceCreatedAt,
      @NonNull AppCompatTextView textViewTableNumber) {
    this.rootView = rootView;
    this.tableLayoutStuffList = tableLayoutStuffList;
    this.textViewInvoiceCreatedAt = textViewInvoiceCreatedAt;
    this.textViewTableNumber = textViewTableNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPosRestaurantOrderReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPosRestaurantOrderReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. A non-null parent only supplies layout params, and
    // attachToParent true requires parent to be non-null before addView.
    View root = inflater.inflate(R.layout.view_pos_restaurant_order_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPosRestaurantOrderReceiptBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.table_layout_stuff_list;
      TableLayout tableLayoutStuffList = ViewBindings.findChildViewById(rootView, id);
      if (tableLayoutStuffList == null) {
        break missingId;
      }

      id = R.id.text_view_invoice_created_at;
      AppCompatTextView textViewInvoiceCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvoiceCreatedAt == null) {
        break missingId;
      }

      id = R.id.text_view_table_number;
      AppCompatTextView textViewTableNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewTableNumber == null) {
        break missingId;
      }

      // All three children exist here. rootView must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ViewPosRestaurantOrderReceiptBinding((LinearLayout) rootView, tableLayoutStuffList,
          textViewInvoiceCreatedAt, textViewTableNumber);
    }
    // Converts the id held by the first failed lookup into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
