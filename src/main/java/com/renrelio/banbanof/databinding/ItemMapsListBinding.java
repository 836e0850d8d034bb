/*
 * Binds the item_maps_list layout. inflate builds the views without attaching them, then adds the
 * root to parent only when asked; bind locates ivMaps and tvMaps by id and reuses the root as
 * rlMaps. Because the root is cast, the layout must have a RelativeLayout at its top, or a
 * ClassCastException is thrown.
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

public final class ItemMapsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMaps;

  @NonNull
  public final RelativeLayout rlMaps;

  @NonNull
  public final TextView tvMaps;

  private ItemMapsListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMaps,
      @NonNull RelativeLayout rlMaps, @NonNull TextView tvMaps) {
    this.rootView = rootView;
    this.ivMaps = ivMaps;
    this.rlMaps = rlMaps;
    this.tvMaps = tvMaps;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_maps_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent; the short inflate
      // never sets it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapsListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.ivMaps;
      ImageView ivMaps = ViewBindings.findChildViewById(rootView, id);
      if (ivMaps == null) {
        break missingId;
      }

      // The root is reused as rlMaps, so this field has no separate lookup and can never be the
      // missing view.
      RelativeLayout rlMaps = (RelativeLayout) rootView;

      id = R.id.tvMaps;
      TextView tvMaps = ViewBindings.findChildViewById(rootView, id);
      if (tvMaps == null) {
        break missingId;
      }

      return new ItemMapsListBinding((RelativeLayout) rootView, ivMaps, rlMaps, tvMaps);
    }
    // Because id is reassigned before each lookup, the message reports whichever view failed
    // first; if ivMaps is absent, tvMaps is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
