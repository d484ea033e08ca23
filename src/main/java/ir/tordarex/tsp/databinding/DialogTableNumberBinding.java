/*
 * Wraps the dialog_table_number layout so callers reach its submit button, text input layout and
 * edit text as typed fields instead of looking them up by id. Either inflate method builds the
 * layout and hands its root to bind. bind finds each required child, casts the root to ScrollView
 * and returns the binding, or throws a NullPointerException naming the first child it cannot find.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;
import ir.tordarex.tsp.ui.generic.TSPCustomTextInputLayout;

public final class DialogTableNumberBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonSubmitChair;

  @NonNull
  public final TSPCustomTextInputLayout editTextLayoutBpc;

  @NonNull
  public final AppCompatEditText inputEditText;

  private DialogTableNumberBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonSubmitChair,
      @NonNull TSPCustomTextInputLayout editTextLayoutBpc,
      @NonNull AppCompatEditText inputEditText) {
    this.rootView = rootView;
    this.buttonSubmitChair = buttonSubmitChair;
    this.editTextLayoutBpc = editTextLayoutBpc;
    this.inputEditText = inputEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTableNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTableNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // attaching happens below. Parent must be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_table_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTableNumberBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.button_submit_chair;
      MaterialButton buttonSubmitChair = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitChair == null) {
        break missingId;
      }

      id = R.id.edit_text_layout_bpc;
      TSPCustomTextInputLayout editTextLayoutBpc = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutBpc == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      return new DialogTableNumberBinding((ScrollView) rootView, buttonSubmitChair, editTextLayoutBpc,
          inputEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
