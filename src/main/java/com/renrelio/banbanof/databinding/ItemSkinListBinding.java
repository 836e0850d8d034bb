/*
 * Binds the item_skin_list layout. inflate creates the views unattached and, when attachToParent
 * is true, adds the root to parent itself; bind then looks up ivSkin and tvSkinName and keeps the
 * root, cast to RelativeLayout, as both rootView and rlSkin. A root of any other type makes the
 * cast throw ClassCastException.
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

public final class ItemSkinListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSkin;

  @NonNull
  public final RelativeLayout rlSkin;

  @NonNull
  public final TextView tvSkinName;

  private ItemSkinListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSkin,
      @NonNull RelativeLayout rlSkin, @NonNull TextView tvSkinName) {
    this.rootView = rootView;
    this.ivSkin = ivSkin;
    this.rlSkin = rlSkin;
    this.tvSkinName = tvSkinName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_skin_list, parent, false);
    if (attachToParent) {
      // parent must not be null here; the one-argument inflate passes null with false and so skips
      // this step.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkinListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.ivSkin;
      ImageView ivSkin = ViewBindings.findChildViewById(rootView, id);
      if (ivSkin == null) {
        break missingId;
      }

      // rlSkin is the same object as the root, so no lookup or null check is made for it.
      RelativeLayout rlSkin = (RelativeLayout) rootView;

      id = R.id.tvSkinName;
      TextView tvSkinName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinName == null) {
        break missingId;
      }

      return new ItemSkinListBinding((RelativeLayout) rootView, ivSkin, rlSkin, tvSkinName);
    }
    // The name of the id held when the break happened is reported; for instance, a missing ivSkin
    // ends the lookup before tvSkinName is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
