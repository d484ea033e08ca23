/*
 * Looks up the dialog layout's views once and keeps them in final fields, so callers reach them
 * without findViewById. Instances come only from bind, which inflate also ends in. bind fails fast
 * with the name of the first missing view instead of leaving a null field. The top bar is an
 * included layout, so it is kept as its own LayoutTopbarBinding rather than as a plain view.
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
 * Holds the views of R.layout.dialog_invoice_summary: a LinearLayout root with the included top
 * bar, the goods list, the pay summary rows with their five values, and the print button.
 */
public final class DialogInvoiceSummaryBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind requires the layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonPrintInvoiceSummary;

  /**
   * The included top bar's binding, bound from the view whose id is layout_topbar.
   */
  @NonNull
  public final LayoutTopbarBinding layoutTopbar;

  @NonNull
  public final LinearLayout linearLayoutInvoiceSummary;

  @NonNull
  public final LinearLayout linearLayoutPaySummary;

  @NonNull
  public final TextView textViewTadis;

  @NonNull
  public final TextView textViewTbill;

  @NonNull
  public final TextView textViewTdis;

  @NonNull
  public final TextView textViewTprdis;

  @NonNull
  public final TextView textViewTvamValue;

  /**
   * Private so that every instance has passed the checks in bind.
   */
  private DialogInvoiceSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonPrintInvoiceSummary, @NonNull LayoutTopbarBinding layoutTopbar,
      @NonNull LinearLayout linearLayoutInvoiceSummary, @NonNull LinearLayout linearLayoutPaySummary,
      @NonNull TextView textViewTadis, @NonNull TextView textViewTbill,
      @NonNull TextView textViewTdis, @NonNull TextView textViewTprdis,
      @NonNull TextView textViewTvamValue) {
    this.rootView = rootView;
    this.buttonPrintInvoiceSummary = buttonPrintInvoiceSummary;
    this.layoutTopbar = layoutTopbar;
    this.linearLayoutInvoiceSummary = linearLayoutInvoiceSummary;
    this.linearLayoutPaySummary = linearLayoutPaySummary;
    this.textViewTadis = textViewTadis;
    this.textViewTbill = textViewTbill;
    this.textViewTdis = textViewTdis;
    this.textViewTprdis = textViewTprdis;
    this.textViewTvamValue = textViewTvamValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvoiceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is attached here through addView, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_invoice_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceSummaryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The order of these lookups only decides which missing view is reported when several are
      // missing.
      id = R.id.button_print_invoice_summary;
      MaterialButton buttonPrintInvoiceSummary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrintInvoiceSummary == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      // Found as a plain View because the included layout's root type is whatever layout_topbar
      // declares.
      View layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }
      // Throws on its own, naming the top bar's missing child, if the included layout lacks one.
      LayoutTopbarBinding binding_layoutTopbar = LayoutTopbarBinding.bind(layoutTopbar);

      id = R.id.linear_layout_invoice_summary;
      // findChildViewById searches only below rootView, so a view with this id elsewhere in the
      // window is not found.
      LinearLayout linearLayoutInvoiceSummary = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInvoiceSummary == null) {
        break missingId;
      }

      id = R.id.linear_layout_pay_summary;
      LinearLayout linearLayoutPaySummary = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPaySummary == null) {
        break missingId;
      }

      id = R.id.text_view_tadis;
      TextView textViewTadis = ViewBindings.findChildViewById(rootView, id);
      if (textViewTadis == null) {
        break missingId;
      }

      id = R.id.text_view_tbill;
      TextView textViewTbill = ViewBindings.findChildViewById(rootView, id);
      if (textViewTbill == null) {
        break missingId;
      }

      id = R.id.text_view_tdis;
      TextView textViewTdis = ViewBindings.findChildViewById(rootView, id);
      if (textViewTdis == null) {
        break missingId;
      }

      id = R.id.text_view_tprdis;
      TextView textViewTprdis = ViewBindings.findChildViewById(rootView, id);
      if (textViewTprdis == null) {
        break missingId;
      }

      id = R.id.text_view_tvam_value;
      TextView textViewTvamValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewTvamValue == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new DialogInvoiceSummaryBinding((LinearLayout) rootView, buttonPrintInvoiceSummary,
          binding_layoutTopbar, linearLayoutInvoiceSummary, linearLayoutPaySummary, textViewTadis,
          textViewTbill, textViewTdis, textViewTprdis, textViewTvamValue);
    }
    // Reached only through a break. getResourceName gives the full package:id/name form, so the
    // message shows exactly which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
