/*
 * Binds the layout_native_facebook layout, whose root is a single FrameLayout exposed both as the
 * root and as flNative. bind looks up no children, so it fails only on a null root
 * (NullPointerException) or on a root that is not a FrameLayout (ClassCastException).
 */
package com.renrelio.banbanof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrelio.banbanof.R;

public final class LayoutNativeFacebookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flNative;

  private LayoutNativeFacebookBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flNative) {
    this.rootView = rootView;
    this.flNative = flNative;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_native_facebook, parent, false);
    // attachToParent true requires a non-null parent; the one-argument inflate passes null with
    // false and never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeFacebookBinding bind(@NonNull View rootView) {
    // This null check throws before the cast, so the error names rootView instead of failing
    // inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flNative and the root are one object, so views added to flNative land directly in the root.
    FrameLayout flNative = (FrameLayout) rootView;

    return new LayoutNativeFacebookBinding((FrameLayout) rootView, flNative);
  }
}
