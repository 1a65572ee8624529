/*
 * Binds a screen rooted in a RelativeLayout that holds a button, a LinearLayout, a text view, a
 * ViewFlipper and three included sub-layouts. For each include, bind first finds the included view
 * and then binds it with the matching child binding class, so a view missing deep inside an
 * include fails inside that child's bind. The three nested bindings are stored as fields, which
 * gives callers one entry point to the whole view tree.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrTestFragmentProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRaceNow;

  /**
   * The root of this nested binding is a ScrollView, so the view found under inc_profile_content
   * must be one. Otherwise the nested bind throws ClassCastException after its own lookups.
   */
  @NonNull
  public final VrTestFragmentProfileContentBinding incProfileContent;

  /**
   * For the same reason, the view found under inc_profile_info must be a ConstraintLayout.
   */
  @NonNull
  public final VrTestFragmentProfileContentInfoBinding incProfileInfo;

  @NonNull
  public final LinearLayout llStartRun;

  @NonNull
  public final NewLoadingLayoutBinding progressBar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final ViewFlipper vf;

  private VrTestFragmentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRaceNow, @NonNull VrTestFragmentProfileContentBinding incProfileContent,
      @NonNull VrTestFragmentProfileContentInfoBinding incProfileInfo,
      @NonNull LinearLayout llStartRun, @NonNull NewLoadingLayoutBinding progressBar,
      @NonNull TextView tvInfo, @NonNull ViewFlipper vf) {
    this.rootView = rootView;
    this.btnRaceNow = btnRaceNow;
    this.incProfileContent = incProfileContent;
    this.incProfileInfo = incProfileInfo;
    this.llStartRun = llStartRun;
    this.progressBar = progressBar;
    this.tvInfo = tvInfo;
    this.vf = vf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrTestFragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrTestFragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vr_test_fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrTestFragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_race_now;
      Button btnRaceNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRaceNow == null) {
        break missingId;
      }

      id = R.id.inc_profile_content;
      View incProfileContent = ViewBindings.findChildViewById(rootView, id);
      if (incProfileContent == null) {
        break missingId;
      }
      // The nested bind runs before the next outer lookup. If this include is incomplete, its
      // exception surfaces even when later ids such as ll_start_run are also missing.
      VrTestFragmentProfileContentBinding binding_incProfileContent = VrTestFragmentProfileContentBinding.bind(incProfileContent);

      id = R.id.inc_profile_info;
      View incProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (incProfileInfo == null) {
        break missingId;
      }
      VrTestFragmentProfileContentInfoBinding binding_incProfileInfo = VrTestFragmentProfileContentInfoBinding.bind(incProfileInfo);

      id = R.id.ll_start_run;
      LinearLayout llStartRun = ViewBindings.findChildViewById(rootView, id);
      if (llStartRun == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      NewLoadingLayoutBinding binding_progressBar = NewLoadingLayoutBinding.bind(progressBar);

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.vf;
      ViewFlipper vf = ViewBindings.findChildViewById(rootView, id);
      if (vf == null) {
        break missingId;
      }

      // The nested bindings are passed here rather than the raw include views, so callers reach
      // included children through these fields.
      return new VrTestFragmentProfileBinding((RelativeLayout) rootView, btnRaceNow,
          binding_incProfileContent, binding_incProfileInfo, llStartRun, binding_progressBar,
          tvInfo, vf);
    }
    // Only outer ids reach this point. An exception thrown by a nested bind propagates directly
    // and skips this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
