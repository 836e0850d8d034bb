/*
 * Binds the item_addons_list layout. inflate always passes false to the inflater and adds the root
 * to parent itself only when attachToParent is true; bind then finds the image and text children
 * by id. The root RelativeLayout also serves as rlAddons, so the layout's top element must be a
 * RelativeLayout, or the cast throws ClassCastException.
 */
package com.renrelio.banbanof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrelio.banbanof.R;

public final class ItemAddonsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddons;

  @NonNull
  public final RelativeLayout rlAddons;

  @NonNull
  public final TextView tvAddons;

  private ItemAddonsListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAddons,
      @NonNull RelativeLayout rlAddons, @NonNull TextView tvAddons) {
    this.rootView = rootView;
    this.ivAddons = ivAddons;
    this.rlAddons = rlAddons;
    this.tvAddons = tvAddons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddonsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddonsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_addons_list, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; the one-argument inflate passes null together with
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddonsListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.ivAddons;
      ImageView ivAddons = ViewBindings.findChildViewById(rootView, id);
      if (ivAddons == null) {
        break missingId;
      }

      // rlAddons is the root itself rather than a looked-up child, so it needs no missing-id
      // check.
      RelativeLayout rlAddons = (RelativeLayout) rootView;

      id = R.id.tvAddons;
      TextView tvAddons = ViewBindings.findChildViewById(rootView, id);
      if (tvAddons == null) {
        break missingId;
      }

      return new ItemAddonsListBinding((RelativeLayout) rootView, ivAddons, rlAddons, tvAddons);
    }
    // id still holds the last id tried, so the message names the first absent view; for example,
    // tvAddons is named if the image was found but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
