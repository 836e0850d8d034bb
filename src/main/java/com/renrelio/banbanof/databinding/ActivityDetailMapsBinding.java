/*
 * Binds R.layout.activity_detail_maps, the map detail screen, to a set of final, typed fields: the
 * root RelativeLayout plus twelve children such as a WebView, a toolbar, a title TextView and a
 * download button. inflate creates the tree and always routes it through bind. bind resolves each
 * child by id in the same order as the fields are declared and only then calls the private
 * constructor. No field can be reassigned afterwards, so one instance stays tied to one view tree.
 */
package com.renrelio.banbanof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renrelio.banbanof.R;

public final class ActivityDetailMapsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; its type must agree with the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvNativeSmall;

  @NonNull
  public final FrameLayout flNativeSmall;

  @NonNull
  public final FrameLayout flNativeSmallMax;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llMaps;

  @NonNull
  public final RelativeLayout rlNative;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final AppCompatButton tbDownload;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvDetail;

  private ActivityDetailMapsBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvNativeSmall, @NonNull FrameLayout flNativeSmall,
      @NonNull FrameLayout flNativeSmallMax, @NonNull ImageView ivBack, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llMaps, @NonNull RelativeLayout rlNative,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull AppCompatButton tbDownload,
      @NonNull Toolbar toolbar2, @NonNull TextView tvTitle, @NonNull WebView wvDetail) {
    this.rootView = rootView;
    this.cvNativeSmall = cvNativeSmall;
    this.flNativeSmall = flNativeSmall;
    this.flNativeSmallMax = flNativeSmallMax;
    this.ivBack = ivBack;
    this.llBtn = llBtn;
    this.llMaps = llMaps;
    this.rlNative = rlNative;
    this.shimmerContainer = shimmerContainer;
    this.tbDownload = tbDownload;
    this.toolbar2 = toolbar2;
    this.tvTitle = tvTitle;
    this.wvDetail = wvDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for callers with no container; the tree is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the root joins parent only after
    // inflation. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_detail_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailMapsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, which lets the code after this block report exactly
    // which view broke the chain.
    missingId: {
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

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      // Lookups stop at the first null. If both llMaps and wvDetail were absent, only llMaps would
      // be named in the error.
      id = R.id.llMaps;
      LinearLayout llMaps = ViewBindings.findChildViewById(rootView, id);
      if (llMaps == null) {
        break missingId;
      }

      id = R.id.rlNative;
      RelativeLayout rlNative = ViewBindings.findChildViewById(rootView, id);
      if (rlNative == null) {
        break missingId;
      }

      id = R.id.shimmer_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      // The id uses the layout name tb_download while the field is tbDownload; the same split
      // applies to shimmer_container.
      id = R.id.tb_download;
      AppCompatButton tbDownload = ViewBindings.findChildViewById(rootView, id);
      if (tbDownload == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wvDetail;
      WebView wvDetail = ViewBindings.findChildViewById(rootView, id);
      if (wvDetail == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The cast to RelativeLayout throws
      // ClassCastException if the root element is another type.
      return new ActivityDetailMapsBinding((RelativeLayout) rootView, cvNativeSmall, flNativeSmall,
          flNativeSmallMax, ivBack, llBtn, llMaps, rlNative, shimmerContainer, tbDownload, toolbar2,
          tvTitle, wvDetail);
    }
    // getResourceName gives the full package:type/entry name, which is appended to a fixed message
    // inside a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
