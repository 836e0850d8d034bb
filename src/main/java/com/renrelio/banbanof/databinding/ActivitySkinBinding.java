/*
 * Binds the views of the activity_skin layout into final fields for direct use, including a search
 * field, a list and a toolbar. The inflate methods inflate that layout and pass its root to bind.
 * bind finds nine descendants by id, casts the root to RelativeLayout and builds the binding, or
 * throws a NullPointerException naming the first id it did not find.
 */
package com.renrelio.banbanof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renrelio.banbanof.R;

public final class ActivitySkinBinding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout and returned by getRoot. A root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CardView cvHeader;

  @NonNull
  public final CardView cvNativeSmall;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final FrameLayout flNativeSmall;

  @NonNull
  public final FrameLayout flNativeSmallMax;

  @NonNull
  public final RecyclerView rvSkin;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * Typed as the AndroidX appcompat Toolbar, so the layout's view with this id must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only by bind once all nine lookups succeeded, so no field is ever null.
   */
  private ActivitySkinBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull CardView cvHeader, @NonNull CardView cvNativeSmall, @NonNull EditText edSearch,
      @NonNull FrameLayout flNativeSmall, @NonNull FrameLayout flNativeSmallMax,
      @NonNull RecyclerView rvSkin, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.cvHeader = cvHeader;
    this.cvNativeSmall = cvNativeSmall;
    this.edSearch = edSearch;
    this.flNativeSmall = flNativeSmall;
    this.flNativeSmallMax = flNativeSmallMax;
    this.rvSkin = rvSkin;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind always receives the
    // layout's own root while the parent can still supply layout parameters. attachToParent true
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkinBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its id.
    int id;
    // Setting id before each search means a break leaves the failing view's id in place. Success
    // returns from inside the block, so the code after it runs only on a miss.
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

      id = R.id.edSearch;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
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

      id = R.id.rvSkin;
      RecyclerView rvSkin = ViewBindings.findChildViewById(rootView, id);
      if (rvSkin == null) {
        break missingId;
      }

      id = R.id.shimmer_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySkinBinding((RelativeLayout) rootView, clTop, cvHeader, cvNativeSmall,
          edSearch, flNativeSmall, flNativeSmallMax, rvSkin, shimmerContainer, toolbar);
    }
    // For example, with edSearch and toolbar both missing, the search stops at edSearch, so only
    // that name appears. getResourceName turns the id into its full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
