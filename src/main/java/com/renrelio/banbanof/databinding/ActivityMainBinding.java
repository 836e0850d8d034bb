/*
 * Gives callers typed, direct references to the views of the activity_main layout. Both inflate
 * methods inflate that layout and hand its root to bind, which can also be called on a view
 * inflated elsewhere. bind looks up nineteen descendants by id and treats the root itself as
 * frameContainer. It then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. All fields are final, so a binding
 * always refers to one fixed view tree.
 */
package com.renrelio.banbanof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renrelio.banbanof.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top view of the bound tree, returned by getRoot. bind casts the root to RelativeLayout, so a
   * layout with any other root type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final CardView cvAddons;

  @NonNull
  public final CardView cvHeader;

  @NonNull
  public final CardView cvMaps;

  @NonNull
  public final CardView cvNative;

  @NonNull
  public final CardView cvRate;

  @NonNull
  public final CardView cvShare;

  @NonNull
  public final CardView cvSkin;

  @NonNull
  public final FrameLayout flNative;

  @NonNull
  public final FrameLayout flNativeMax;

  /**
   * Not found by id: bind passes the root view itself here, so this field and getRoot refer to the
   * same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout frameContainer;

  @NonNull
  public final ImageView ivCraft;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final FrameLayout rlBanner;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerBanner;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewx4;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvSkin;

  /**
   * Private, so bind is the only way to get an instance. bind calls this only after every lookup
   * succeeded, which is what keeps each field non-null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull CardView cvAddons, @NonNull CardView cvHeader,
      @NonNull CardView cvMaps, @NonNull CardView cvNative, @NonNull CardView cvRate,
      @NonNull CardView cvShare, @NonNull CardView cvSkin, @NonNull FrameLayout flNative,
      @NonNull FrameLayout flNativeMax, @NonNull RelativeLayout frameContainer,
      @NonNull ImageView ivCraft, @NonNull LinearLayout llMenu, @NonNull FrameLayout rlBanner,
      @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull ShimmerFrameLayout shimmerContainerBanner, @NonNull TextView textView,
      @NonNull TextView textViewx4, @NonNull TextView tvGet, @NonNull TextView tvSkin) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.cvAddons = cvAddons;
    this.cvHeader = cvHeader;
    this.cvMaps = cvMaps;
    this.cvNative = cvNative;
    this.cvRate = cvRate;
    this.cvShare = cvShare;
    this.cvSkin = cvSkin;
    this.flNative = flNative;
    this.flNativeMax = flNativeMax;
    this.frameContainer = frameContainer;
    this.ivCraft = ivCraft;
    this.llMenu = llMenu;
    this.rlBanner = rlBanner;
    this.shimmerContainer = shimmerContainer;
    this.shimmerContainerBanner = shimmerContainerBanner;
    this.textView = textView;
    this.textViewx4 = textViewx4;
    this.tvGet = tvGet;
    this.tvSkin = tvSkin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is created without layout parameters from a
    // parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here; attaching is done by addView below, so bind
    // always receives the layout's own root rather than the parent. The parent is still passed so
    // the root gets layout parameters generated by that parent. With attachToParent true the
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its id.
    int id;
    // Each step assigns id before searching, so when a lookup returns null and breaks, id still
    // holds that view's id for the message after the block. A full success returns from inside, so
    // the code after the block runs only on a miss.
    missingId: {
      id = R.id.banner_container;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches, which triggers the break.
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.cvAddons;
      CardView cvAddons = ViewBindings.findChildViewById(rootView, id);
      if (cvAddons == null) {
        break missingId;
      }

      id = R.id.cvHeader;
      CardView cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.cvMaps;
      CardView cvMaps = ViewBindings.findChildViewById(rootView, id);
      if (cvMaps == null) {
        break missingId;
      }

      id = R.id.cvNative;
      CardView cvNative = ViewBindings.findChildViewById(rootView, id);
      if (cvNative == null) {
        break missingId;
      }

      id = R.id.cvRate;
      CardView cvRate = ViewBindings.findChildViewById(rootView, id);
      if (cvRate == null) {
        break missingId;
      }

      id = R.id.cvShare;
      CardView cvShare = ViewBindings.findChildViewById(rootView, id);
      if (cvShare == null) {
        break missingId;
      }

      id = R.id.cvSkin;
      CardView cvSkin = ViewBindings.findChildViewById(rootView, id);
      if (cvSkin == null) {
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

      // The root is taken as it is rather than searched for, since the descendant search does not
      // look at the root view itself.
      RelativeLayout frameContainer = (RelativeLayout) rootView;

      id = R.id.ivCraft;
      ImageView ivCraft = ViewBindings.findChildViewById(rootView, id);
      if (ivCraft == null) {
        break missingId;
      }

      id = R.id.llMenu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      FrameLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.shimmer_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_container_banner;
      ShimmerFrameLayout shimmerContainerBanner = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerBanner == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewx4;
      TextView textViewx4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewx4 == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tvSkin;
      TextView tvSkin = ViewBindings.findChildViewById(rootView, id);
      if (tvSkin == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding's root and once as frameContainer, so both
      // hold the same object.
      return new ActivityMainBinding((RelativeLayout) rootView, bannerContainer, cvAddons, cvHeader,
          cvMaps, cvNative, cvRate, cvShare, cvSkin, flNative, flNativeMax, frameContainer, ivCraft,
          llMenu, rlBanner, shimmerContainer, shimmerContainerBanner, textView, textViewx4, tvGet,
          tvSkin);
    }
    // Only the first missing view is reported: if both cvMaps and tvSkin were absent, the search
    // breaks at cvMaps and tvSkin is never checked. getResourceName turns the numeric id into its
    // full package:type/entry name, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
