/*
 * Binds one TableRow from view_pos_restaurant_order_stuff_item to its index, description and
 * quantity text views. Each inflate call creates a new row and a new binding, so one inflation is
 * needed per row. Passing a table as parent with attachToParent true appends the row to it. bind
 * resolves the three text views and throws a NullPointerException naming the first missing one.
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

public final class ViewPosRestaurantOrderStuffItemBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as TableRow, the type bind casts to.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewIndex;

  @NonNull
  public final TextView textViewQuantity;

  private ViewPosRestaurantOrderStuffItemBinding(@NonNull TableRow rootView,
      @NonNull TextView textViewDescription, @NonNull TextView textViewIndex,
      @NonNull TextView textViewQuantity) {
    this.rootView = rootView;
    this.textViewDescription = textViewDescription;
    this.textViewIndex = textViewIndex;
    this.textViewQuantity = textViewQuantity;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPosRestaurantOrderStuffItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is not attached and gets no layout params from a table.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPosRestaurantOrderStuffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; addView below adds the row as the parent's last child only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_pos_restaurant_order_stuff_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPosRestaurantOrderStuffItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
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

      // Requires rootView to be a TableRow; any other view type makes the cast throw
      // ClassCastException.
      return new ViewPosRestaurantOrderStuffItemBinding((TableRow) rootView, textViewDescription,
          textViewIndex, textViewQuantity);
    }
    // getResourceName yields package:type/entry, so the message ends with id/ and the missing
    // view's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
