/*
 * Binds the views of the activity_result layout, whose root is a ScrollView, into final fields for
 * direct use. inflate inflates that layout and forwards its root to bind. bind finds seven
 * descendants by id and builds the binding, or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.renrelio.banbanof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renrelio.banbanof.R;

public final class ActivityResultBinding implements ViewBinding {
  /**
   * The ScrollView returned by getRoot. bind casts whatever root it gets, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnOpen;

  @NonNull
  public final CardView cvNative;

  @NonNull
  public final FrameLayout flNative;

  @NonNull
  public final FrameLayout flNativeMax;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvResult;

  /**
   * Only bind calls this, after all seven lookups succeeded, so every field is non-null.
   */
  private ActivityResultBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnOpen,
      @NonNull CardView cvNative, @NonNull FrameLayout flNative, @NonNull FrameLayout flNativeMax,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull TextView tvDetail,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.cvNative = cvNative;
    this.flNative = flNative;
    this.flNativeMax = flNativeMax;
    this.shimmerContainer = shimmerContainer;
    this.tvDetail = tvDetail;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind always gets the layout's own root. Attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its id.
    int id;
    // id is assigned before each search so that a break leaves the missing view's id behind. A
    // full success returns from inside, so what follows the block runs only on a miss.
    missingId: {
      id = R.id.btnOpen;
      AppCompatButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.cvNative;
      CardView cvNative = ViewBindings.findChildViewById(rootView, id);
      if (cvNative == null) {
        break missingId;
      }

      id = R.id.flNative;
      FrameLayout flNative = ViewBindings.findChildViewById(rootView, id);
      if (flNative == null) {
        break missingId;
      }

      id = R.id.flNativeMax;
      FrameLayout flNativeMax = ViewBindings.findChildViewById(rootView, id);
      if (flNativeMax == null) {
        break missingId;
      }

      id = R.id.shimmer_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new ActivityResultBinding((ScrollView) rootView, btnOpen, cvNative, flNative,
          flNativeMax, shimmerContainer, tvDetail, tvResult);
    }
    // If tvDetail and tvResult were both absent, only tvDetail would be named, since it is
    // searched first. getResourceName gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
