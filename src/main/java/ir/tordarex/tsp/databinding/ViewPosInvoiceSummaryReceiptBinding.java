/*
 * Holds typed references to the views of the view_pos_invoice_summary_receipt layout: two
 * TableLayouts, for a summary container and a list of items, and text views for goods count,
 * creation time, table number, total bill, discount and tax paid. Callers get an instance from
 * inflate or bind and then fill these views. The binding sets no text and keeps no state beyond
 * the references. bind resolves all eight children by id before constructing the object, so a
 * returned binding never holds a null field.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.tordarex.tsp.R;

public final class ViewPosInvoiceSummaryReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout layoutInvoiceSummaryContainer;

  @NonNull
  public final TableLayout tableLayoutStuffList;

  /**
   * Declared as plain TextView, while the creation time and table number fields are
   * AppCompatTextView. The lookup in bind assigns to the same declared type, so changing an
   * element's class in the layout to an incompatible one fails there with ClassCastException.
   */
  @NonNull
  public final TextView textViewGoodsCount;

  @NonNull
  public final AppCompatTextView textViewInvoiceCreatedAt;

  @NonNull
  public final AppCompatTextView textViewTableNumber;

  @NonNull
  public final TextView textViewTotalBill;

  @NonNull
  public final TextView textViewTotalDiscount;

  @NonNull
  public final TextView textViewTotalTaxPayed;

  private ViewPosInvoiceSummaryReceiptBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout layoutInvoiceSummaryContainer,
      @NonNull TableLayout tableLayoutStuffList, @NonNull TextView textViewGoodsCount,
      @NonNull AppCompatTextView textViewInvoiceCreatedAt,
      @NonNull AppCompatTextView textViewTableNumber, @NonNull TextView textViewTotalBill,
      @NonNull TextView textViewTotalDiscount, @NonNull TextView textViewTotalTaxPayed) {
    this.rootView = rootView;
    this.layoutInvoiceSummaryContainer = layoutInvoiceSummaryContainer;
    this.tableLayoutStuffList = tableLayoutStuffList;
    this.textViewGoodsCount = textViewGoodsCount;
    this.textViewInvoiceCreatedAt = textViewInvoiceCreatedAt;
    this.textViewTableNumber = textViewTableNumber;
    this.textViewTotalBill = textViewTotalBill;
    this.textViewTotalDiscount = textViewTotalDiscount;
    this.textViewTotalTaxPayed = textViewTotalTaxPayed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPosInvoiceSummaryReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the root receives no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPosInvoiceSummaryReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent only shapes layout params and is attached separately
    // below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_pos_invoice_summary_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPosInvoiceSummaryReceiptBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layout_invoice_summary_container;
      TableLayout layoutInvoiceSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoiceSummaryContainer == null) {
        break missingId;
      }

      id = R.id.table_layout_stuff_list;
      TableLayout tableLayoutStuffList = ViewBindings.findChildViewById(rootView, id);
      if (tableLayoutStuffList == null) {
        break missingId;
      }

      id = R.id.text_view_goods_count;
      TextView textViewGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoodsCount == null) {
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

      id = R.id.text_view_total_bill;
      TextView textViewTotalBill = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalBill == null) {
        break missingId;
      }

      id = R.id.text_view_total_discount;
      TextView textViewTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalDiscount == null) {
        break missingId;
      }

      id = R.id.text_view_total_tax_payed;
      TextView textViewTotalTaxPayed = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalTaxPayed == null) {
        break missingId;
      }

      // Runs only after all eight children were found. rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ViewPosInvoiceSummaryReceiptBinding((LinearLayout) rootView,
          layoutInvoiceSummaryContainer, tableLayoutStuffList, textViewGoodsCount,
          textViewInvoiceCreatedAt, textViewTableNumber, textViewTotalBill, textViewTotalDiscount,
          textViewTotalTaxPayed);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
