/*
 * Binds the layout_native_max layout, whose only exposed view is its FrameLayout root, which is
 * also returned as flNativeMax. bind does no child lookups and fails only when the root is null or
 * is not a FrameLayout.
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

public final class LayoutNativeMaxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flNativeMax;

  private LayoutNativeMaxBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flNativeMax) {
    this.rootView = rootView;
    this.flNativeMax = flNativeMax;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeMaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_native_max, parent, false);
    // Needs a non-null parent; only the three-argument inflate with attachToParent true reaches
    // this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeMaxBinding bind(@NonNull View rootView) {
    // An explicit null root is rejected here with the message rootView, before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flNativeMax is the root itself, so filling flNativeMax fills the whole inflated layout.
    FrameLayout flNativeMax = (FrameLayout) rootView;

    return new LayoutNativeMaxBinding((FrameLayout) rootView, flNativeMax);
  }
}
