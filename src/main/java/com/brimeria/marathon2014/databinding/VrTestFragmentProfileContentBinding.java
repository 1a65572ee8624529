/*
 * Binds a content layout whose ScrollView root holds three divider views, an EditText, an
 * ImageView, two containers, a TextView, a Button and four included sub-layouts. bind walks the
 * ids in field order. It binds each include with its own class as soon as that include is found,
 * and throws on the first id it cannot resolve. VrTestFragmentProfileBinding binds its
 * inc_profile_content include with this class, so the view behind that include must be this
 * ScrollView root.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrTestFragmentProfileContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup; no subclass is assumed.
   */
  @NonNull
  public final View divView1;

  @NonNull
  public final View divView2;

  @NonNull
  public final View divView3;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final VrElapsedActiveTimeProfilePageBinding incElapseActive;

  /**
   * VrTestFragmentProfileContentInfoBinding has a field with the same type and name, so both
   * layouts bind the same sub-layout under inc_runner.
   */
  @NonNull
  public final VrProfileRunnerDetailsBinding incRunner;

  /**
   * Its bind casts the found view to LinearLayout and reuses it as rlTimer, so the view found
   * under inc_start_end must be that LinearLayout root.
   */
  @NonNull
  public final VrStartEndTimeProfilePageBinding incStartEnd;

  @NonNull
  public final IncludeLayoutProgressBinding inclayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llfeedback;

  @NonNull
  public final RelativeLayout rlRunInfo;

  @NonNull
  public final TextView tvAvgpace;

  @NonNull
  public final Button tvSubmit;

  private VrTestFragmentProfileContentBinding(@NonNull ScrollView rootView, @NonNull View divView1,
      @NonNull View divView2, @NonNull View divView3, @NonNull EditText etFeedback,
      @NonNull VrElapsedActiveTimeProfilePageBinding incElapseActive,
      @NonNull VrProfileRunnerDetailsBinding incRunner,
      @NonNull VrStartEndTimeProfilePageBinding incStartEnd,
      @NonNull IncludeLayoutProgressBinding inclayout, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llfeedback, @NonNull RelativeLayout rlRunInfo,
      @NonNull TextView tvAvgpace, @NonNull Button tvSubmit) {
    this.rootView = rootView;
    this.divView1 = divView1;
    this.divView2 = divView2;
    this.divView3 = divView3;
    this.etFeedback = etFeedback;
    this.incElapseActive = incElapseActive;
    this.incRunner = incRunner;
    this.incStartEnd = incStartEnd;
    this.inclayout = inclayout;
    this.ivLogo = ivLogo;
    this.llfeedback = llfeedback;
    this.rlRunInfo = rlRunInfo;
    this.tvAvgpace = tvAvgpace;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VrTestFragmentProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrTestFragmentProfileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The four includes are part of this one inflated tree; bind only wraps them and does not
    // inflate them separately.
    View root = inflater.inflate(R.layout.vr_test_fragment_profile_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrTestFragmentProfileContentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.div_view_1;
      // Lookups start from the ScrollView's children, so an id placed on the root itself is never
      // matched.
      View divView1 = ViewBindings.findChildViewById(rootView, id);
      if (divView1 == null) {
        break missingId;
      }

      id = R.id.div_view_2;
      View divView2 = ViewBindings.findChildViewById(rootView, id);
      if (divView2 == null) {
        break missingId;
      }

      id = R.id.div_view_3;
      View divView3 = ViewBindings.findChildViewById(rootView, id);
      if (divView3 == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.inc_elapse_active;
      View incElapseActive = ViewBindings.findChildViewById(rootView, id);
      if (incElapseActive == null) {
        break missingId;
      }
      VrElapsedActiveTimeProfilePageBinding binding_incElapseActive = VrElapsedActiveTimeProfilePageBinding.bind(incElapseActive);

      id = R.id.inc_runner;
      View incRunner = ViewBindings.findChildViewById(rootView, id);
      if (incRunner == null) {
        break missingId;
      }
      VrProfileRunnerDetailsBinding binding_incRunner = VrProfileRunnerDetailsBinding.bind(incRunner);

      id = R.id.inc_start_end;
      View incStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (incStartEnd == null) {
        break missingId;
      }
      // If the include resolves but lacks, for example, tv_end_time, the nested bind throws naming
      // tv_end_time, and the lookups for inclayout and every later id never run.
      VrStartEndTimeProfilePageBinding binding_incStartEnd = VrStartEndTimeProfilePageBinding.bind(incStartEnd);

      id = R.id.inclayout;
      View inclayout = ViewBindings.findChildViewById(rootView, id);
      if (inclayout == null) {
        break missingId;
      }
      IncludeLayoutProgressBinding binding_inclayout = IncludeLayoutProgressBinding.bind(inclayout);

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llfeedback;
      LinearLayout llfeedback = ViewBindings.findChildViewById(rootView, id);
      if (llfeedback == null) {
        break missingId;
      }

      id = R.id.rl_run_info;
      RelativeLayout rlRunInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlRunInfo == null) {
        break missingId;
      }

      id = R.id.tv_avgpace;
      TextView tvAvgpace = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgpace == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      Button tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded by this point. The ScrollView cast throws
      // ClassCastException for any other root type.
      return new VrTestFragmentProfileContentBinding((ScrollView) rootView, divView1, divView2,
          divView3, etFeedback, binding_incElapseActive, binding_incRunner, binding_incStartEnd,
          binding_inclayout, ivLogo, llfeedback, rlRunInfo, tvAvgpace, tvSubmit);
    }
    // id is the last one assigned before the break. For example, a missing iv_logo is reported as
    // iv_logo because the four includes before it had already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
