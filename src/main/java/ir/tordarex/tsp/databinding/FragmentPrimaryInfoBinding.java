/*
 * Binds the fragment_primary_info layout's eight required children to public typed fields under a
 * LinearLayout root: two buttons, the buyer edit text and its input layout, a frame container, a
 * scroll view and two checked text views. inflate builds the layout and delegates to bind. bind
 * looks each child up in a fixed order and constructs the binding only once all eight are found.
 * The first lookup that returns null stops the search and raises a NullPointerException carrying
 * that view's resource name, so removing or renaming an id in the layout fails as soon as this
 * screen is bound.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout;

public final class FragmentPrimaryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonPrintRestaurantReceipt;

  @NonNull
  public final MaterialButton buttonShowInvoiceSummary;

  @NonNull
  public final AppCompatEditText editTextBuyer;

  @NonNull
  public final FrameLayout layoutForminator;

  /**
   * A ScrollView nested inside the root and distinct from it, since this layout's root is a
   * LinearLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TSPCustomTextInputLayout textInputLayoutBuyer;

  @NonNull
  public final AppCompatCheckedTextView textViewTbill;

  @NonNull
  public final AppCompatCheckedTextView textViewTvam;

  private FragmentPrimaryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonPrintRestaurantReceipt,
      @NonNull MaterialButton buttonShowInvoiceSummary, @NonNull AppCompatEditText editTextBuyer,
      @NonNull FrameLayout layoutForminator, @NonNull ScrollView scrollView,
      @NonNull TSPCustomTextInputLayout textInputLayoutBuyer,
      @NonNull AppCompatCheckedTextView textViewTbill,
      @NonNull AppCompatCheckedTextView textViewTvam) {
    this.rootView = rootView;
    this.buttonPrintRestaurantReceipt = buttonPrintRestaurantReceipt;
    this.buttonShowInvoiceSummary = buttonShowInvoiceSummary;
    this.editTextBuyer = editTextBuyer;
    this.layoutForminator = layoutForminator;
    this.scrollView = scrollView;
    this.textInputLayoutBuyer = textInputLayoutBuyer;
    this.textViewTbill = textViewTbill;
    this.textViewTvam = textViewTvam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only supplies layout params and attaching is done in
    // the next step. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_primary_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrimaryInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.button_print_restaurant_receipt;
      MaterialButton buttonPrintRestaurantReceipt = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrintRestaurantReceipt == null) {
        break missingId;
      }

      id = R.id.button_show_invoice_summary;
      MaterialButton buttonShowInvoiceSummary = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowInvoiceSummary == null) {
        break missingId;
      }

      id = R.id.edit_text_buyer;
      AppCompatEditText editTextBuyer = ViewBindings.findChildViewById(rootView, id);
      if (editTextBuyer == null) {
        break missingId;
      }

      id = R.id.layout_forminator;
      FrameLayout layoutForminator = ViewBindings.findChildViewById(rootView, id);
      if (layoutForminator == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_input_layout_buyer;
      TSPCustomTextInputLayout textInputLayoutBuyer = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBuyer == null) {
        break missingId;
      }

      id = R.id.text_view_tbill;
      AppCompatCheckedTextView textViewTbill = ViewBindings.findChildViewById(rootView, id);
      if (textViewTbill == null) {
        break missingId;
      }

      id = R.id.text_view_tvam;
      AppCompatCheckedTextView textViewTvam = ViewBindings.findChildViewById(rootView, id);
      if (textViewTvam == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentPrimaryInfoBinding((LinearLayout) rootView,
          buttonPrintRestaurantReceipt, buttonShowInvoiceSummary, editTextBuyer, layoutForminator,
          scrollView, textInputLayoutBuyer, textViewTbill, textViewTvam);
    }
    // getResourceName gives the full package:type/entry name, so the message ends with id/
    // followed by the missing view's entry name, for example id/layout_forminator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
