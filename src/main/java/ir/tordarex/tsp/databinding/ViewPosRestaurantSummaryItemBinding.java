/*
 * Binds one TableRow from view_pos_restaurant_summary_item to its index, description, quantity and
 * fee text views. It has the same fields as the order stuff item binding plus the fee. inflate
 * creates a fresh row per call and can append it to a parent table. bind only constructs the
 * binding after finding all four children, and otherwise throws a NullPointerException with the
 * first missing view's resource name.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.tordarex.tsp.R;

public final class ViewPosRestaurantSummaryItemBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a TableRow, the type the cast in bind requires.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewFee;

  @NonNull
  public final TextView textViewIndex;

  @NonNull
  public final TextView textViewQuantity;

  private ViewPosRestaurantSummaryItemBinding(@NonNull TableRow rootView,
      @NonNull TextView textViewDescription, @NonNull TextView textViewFee,
      @NonNull TextView textViewIndex, @NonNull TextView textViewQuantity) {
    this.rootView = rootView;
    this.textViewDescription = textViewDescription;
    this.textViewFee = textViewFee;
    this.textViewIndex = textViewIndex;
    this.textViewQuantity = textViewQuantity;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPosRestaurantSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row gets no layout params from a table and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPosRestaurantSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When attachToParent is true, the row is added below as the
    // parent's last child, and parent must be non-null.
    View root = inflater.inflate(R.layout.view_pos_restaurant_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPosRestaurantSummaryItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_fee;
      TextView textViewFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewFee == null) {
        break missingId;
      }

      id = R.id.text_view_index;
      TextView textViewIndex = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndex == null) {
        break missingId;
      }

      id = R.id.text_view_quantity;
      TextView textViewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantity == null) {
        break missingId;
      }

      // Reached only when all four text views were found. rootView must be a TableRow or the cast
      // throws ClassCastException.
      return new ViewPosRestaurantSummaryItemBinding((TableRow) rootView, textViewDescription,
          textViewFee, textViewIndex, textViewQuantity);
    }
    // Turns the failed lookup's id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
