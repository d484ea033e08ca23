/*
 * Base class for RestaurantPrimaryInfoFragment. It hands the binding inflater to BaseFragment and
 * injects the fragment once, on its first attach, through the fragment component cast to its
 * injector.
 */
package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ir.tordarex.tsp.di.FragmentComponent;
import ir.tordarex.tsp.ui.generic.BaseFragment;
import kotlin.jvm.functions.Function3;

/**
 * Hilt's base class for RestaurantPrimaryInfoFragment, written by hand (no annotation processor
 * runs): injects the fragment through the fragment component once, when it first attaches.
 */
public abstract class Hilt_RestaurantPrimaryInfoFragment<VB extends ViewBinding> extends BaseFragment<VB> {
  private boolean injected = false;

  /**
   * inflate takes the inflater, the parent container and the attach flag, and returns the binding
   * of type VB.
   */
  protected Hilt_RestaurantPrimaryInfoFragment(
      Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
    super(inflate);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Any subclass other than RestaurantPrimaryInfoFragment fails the cast below.
    if (!injected) {
      injected = true;
      ((RestaurantPrimaryInfoFragment_GeneratedInjector) FragmentComponent.get())
          .injectRestaurantPrimaryInfoFragment((RestaurantPrimaryInfoFragment) this);
    }
  }
}
