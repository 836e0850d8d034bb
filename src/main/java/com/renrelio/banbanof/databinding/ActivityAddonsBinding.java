/*
 * Connects the addons screen layout to typed references for seven named child views. Either
 * inflate turns R.layout.activity_addons into a view tree and hands its root to bind. bind looks
 * up each required child by id in a fixed order and builds the object only when all of them are
 * present. The root and every child are final fields, set once in the private constructor.
 */
package com.renrelio.banbanof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renrelio.banbanof.R;

public final class ActivityAddonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CardView cvHeader;

  @NonNull
  public final CardView cvNativeSmall;

  @NonNull
  public final FrameLayout flNativeSmall;

  @NonNull
  public final FrameLayout flNativeSmallMax;

  @NonNull
  public final RecyclerView rvAddons;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private ActivityAddonsBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull CardView cvHeader, @NonNull CardView cvNativeSmall,
      @NonNull FrameLayout flNativeSmall, @NonNull FrameLayout flNativeSmallMax,
      @NonNull RecyclerView rvAddons, @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.cvHeader = cvHeader;
    this.cvNativeSmall = cvNativeSmall;
    this.flNativeSmall = flNativeSmall;
    this.flNativeSmallMax = flNativeSmallMax;
    this.rvAddons = rvAddons;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done on the next lines. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_addons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddonsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. When a break leaves this block, id still names
    // the first view that was not found.
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cvHeader;
      CardView cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.cvNativeSmall;
      CardView cvNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (cvNativeSmall == null) {
        break missingId;
      }

      id = R.id.flNativeSmall;
      FrameLayout flNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (flNativeSmall == null) {
        break missingId;
      }

      id = R.id.flNativeSmallMax;
      FrameLayout flNativeSmallMax = ViewBindings.findChildViewById(rootView, id);
      if (flNativeSmallMax == null) {
        break missingId;
      }

      id = R.id.rvAddons;
      RecyclerView rvAddons = ViewBindings.findChildViewById(rootView, id);
      if (rvAddons == null) {
        break missingId;
      }

      // The resource id is shimmer_container while the field is shimmerContainer, so a rename on
      // either side must keep this lookup matched to the layout.
      id = R.id.shimmer_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new ActivityAddonsBinding((RelativeLayout) rootView, clTop, cvHeader, cvNativeSmall,
          flNativeSmall, flNativeSmallMax, rvAddons, shimmerContainer);
    }
    // Turns the numeric id into its resource name, so a missing clTop, for example, is reported by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
