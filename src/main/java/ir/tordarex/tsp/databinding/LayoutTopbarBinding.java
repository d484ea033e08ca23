/*
 * Binds the top bar layout's title and close button in the same way as the dialog binding. bind
 * checks each child by id and throws with the missing id's name, and inflate inflates the layout
 * and then binds it. The binding is used both on its own and inside DialogInvoiceSummaryBinding,
 * which passes it the included view.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;

/**
 * Holds the views of R.layout.layout_topbar, a dialog's top bar: a LinearLayout root with the title
 * and the close button.
 */
public final class LayoutTopbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCloseDialog;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private so that only bind, after its checks, creates an instance.
   */
  private LayoutTopbarBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonCloseDialog, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCloseDialog = buttonCloseDialog;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that addView can attach it below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopbarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.button_close_dialog;
      MaterialButton buttonCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseDialog == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when both children were found. The root must be a LinearLayout, or the cast
      // throws.
      return new LayoutTopbarBinding((LinearLayout) rootView, buttonCloseDialog, textViewTitle);
    }
    // Names the id that was set last before the break; for example, the title's id when only the
    // button exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
