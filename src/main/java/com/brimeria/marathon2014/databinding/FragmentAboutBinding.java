/*
 * Binds the About screen layout, whose root is a ViewFlipper, to typed fields so callers reach its
 * views without repeated id lookups. Either inflate overload builds the view tree from the
 * fragment_about layout and hands its root to bind. bind looks up every required child by id in a
 * fixed order and passes them all to the private constructor. If any lookup returns null, bind
 * stops at that first gap and throws a NullPointerException naming the missing id, so a binding is
 * only built once every required view has been found. The instance holds no other state; its final
 * fields refer to views in the inflated tree.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
   * ViewFlipper, so this is the very object passed to bind.
   */
  @NonNull
  private final ViewFlipper rootView;

  /**
   * Each LinearLayout, ImageView and TextView field from here on comes from its own id lookup in
   * bind, which checks it for null before the constructor runs.
   */
  @NonNull
  public final LinearLayout clDataProtectionPolicy;

  @NonNull
  public final LinearLayout clFeedback;

  @NonNull
  public final LinearLayout clPrivacyPolicy;

  @NonNull
  public final LinearLayout clRate;

  @NonNull
  public final LinearLayout clShare;

  @NonNull
  public final LinearLayout clTermsUse;

  @NonNull
  public final LinearLayout clThirdPartyNotice;

  @NonNull
  public final LinearLayout clVisitwebsite;

  /**
   * Holds a nested binding rather than a view: bind finds the errorLayout view by id and passes it
   * to CommonLayoutErrorBinding.bind, and the result is stored here.
   */
  @NonNull
  public final CommonLayoutErrorBinding errorLayout;

  @NonNull
  public final ImageView ivAbouttop;

  @NonNull
  public final ImageView ivDataProtectionPolicy;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivPrivacyPolicy;

  @NonNull
  public final ImageView ivRate;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTermsUse;

  @NonNull
  public final ImageView ivThirdPartyNotice;

  @NonNull
  public final ImageView ivVisitWebsite;

  @NonNull
  public final LinearLayout llAboutButtons;

  @NonNull
  public final LinearLayout llPolicyButtons;

  @NonNull
  public final ScrollView svMainLayout;

  @NonNull
  public final TextView tvAboutDescription;

  @NonNull
  public final TextView tvDataProtectionPolicy;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTermsUse;

  @NonNull
  public final TextView tvThirdPartyNotice;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVisitWebsite;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child, so changes
   * made through this field and through getRoot affect one ViewFlipper.
   */
  @NonNull
  public final ViewFlipper viewFlipperAbout;

  /**
   * Private, so instances come only from bind, which supplies every argument after its null
   * checks; the constructor itself stores references and checks nothing.
   */
  private FragmentAboutBinding(@NonNull ViewFlipper rootView,
      @NonNull LinearLayout clDataProtectionPolicy, @NonNull LinearLayout clFeedback,
      @NonNull LinearLayout clPrivacyPolicy, @NonNull LinearLayout clRate,
      @NonNull LinearLayout clShare, @NonNull LinearLayout clTermsUse,
      @NonNull LinearLayout clThirdPartyNotice, @NonNull LinearLayout clVisitwebsite,
      @NonNull CommonLayoutErrorBinding errorLayout, @NonNull ImageView ivAbouttop,
      @NonNull ImageView ivDataProtectionPolicy, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivPrivacyPolicy, @NonNull ImageView ivRate, @NonNull ImageView ivShare,
      @NonNull ImageView ivTermsUse, @NonNull ImageView ivThirdPartyNotice,
      @NonNull ImageView ivVisitWebsite, @NonNull LinearLayout llAboutButtons,
      @NonNull LinearLayout llPolicyButtons, @NonNull ScrollView svMainLayout,
      @NonNull TextView tvAboutDescription, @NonNull TextView tvDataProtectionPolicy,
      @NonNull TextView tvFeedback, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRate,
      @NonNull TextView tvShare, @NonNull TextView tvTermsUse, @NonNull TextView tvThirdPartyNotice,
      @NonNull TextView tvVersion, @NonNull TextView tvVisitWebsite,
      @NonNull ViewFlipper viewFlipperAbout) {
    this.rootView = rootView;
    this.clDataProtectionPolicy = clDataProtectionPolicy;
    this.clFeedback = clFeedback;
    this.clPrivacyPolicy = clPrivacyPolicy;
    this.clRate = clRate;
    this.clShare = clShare;
    this.clTermsUse = clTermsUse;
    this.clThirdPartyNotice = clThirdPartyNotice;
    this.clVisitwebsite = clVisitwebsite;
    this.errorLayout = errorLayout;
    this.ivAbouttop = ivAbouttop;
    this.ivDataProtectionPolicy = ivDataProtectionPolicy;
    this.ivFeedback = ivFeedback;
    this.ivPrivacyPolicy = ivPrivacyPolicy;
    this.ivRate = ivRate;
    this.ivShare = ivShare;
    this.ivTermsUse = ivTermsUse;
    this.ivThirdPartyNotice = ivThirdPartyNotice;
    this.ivVisitWebsite = ivVisitWebsite;
    this.llAboutButtons = llAboutButtons;
    this.llPolicyButtons = llPolicyButtons;
    this.svMainLayout = svMainLayout;
    this.tvAboutDescription = tvAboutDescription;
    this.tvDataProtectionPolicy = tvDataProtectionPolicy;
    this.tvFeedback = tvFeedback;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRate = tvRate;
    this.tvShare = tvShare;
    this.tvTermsUse = tvTermsUse;
    this.tvThirdPartyNotice = tvThirdPartyNotice;
    this.tvVersion = tvVersion;
    this.tvVisitWebsite = tvVisitWebsite;
    this.viewFlipperAbout = viewFlipperAbout;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes from the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: parent still supplies layout params, but the inflater then
    // returns the new root instead of parent, which bind needs for its cast; attaching is done by
    // hand below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Labelled block: each failed lookup breaks out past the return to the throw below, with id
    // still holding the first missing view's id. When every view is present the return inside the
    // block is reached and the code after it never runs.
    missingId: {
      // Lookups run in field order; if both cl_feedback and tv_rate were absent, only cl_feedback
      // would be reported, since the block ends at the first null.
      id = R.id.cl_data_protection_policy;
      LinearLayout clDataProtectionPolicy = ViewBindings.findChildViewById(rootView, id);
      if (clDataProtectionPolicy == null) {
        break missingId;
      }

      id = R.id.cl_feedback;
      LinearLayout clFeedback = ViewBindings.findChildViewById(rootView, id);
      if (clFeedback == null) {
        break missingId;
      }

      id = R.id.cl_privacy_policy;
      LinearLayout clPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cl_rate;
      LinearLayout clRate = ViewBindings.findChildViewById(rootView, id);
      if (clRate == null) {
        break missingId;
      }

      id = R.id.cl_share;
      LinearLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.cl_terms_use;
      LinearLayout clTermsUse = ViewBindings.findChildViewById(rootView, id);
      if (clTermsUse == null) {
        break missingId;
      }

      id = R.id.cl_third_party_notice;
      LinearLayout clThirdPartyNotice = ViewBindings.findChildViewById(rootView, id);
      if (clThirdPartyNotice == null) {
        break missingId;
      }

      id = R.id.cl_visitwebsite;
      LinearLayout clVisitwebsite = ViewBindings.findChildViewById(rootView, id);
      if (clVisitwebsite == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Fetched as a plain View because only its subtree is handed on to
      // CommonLayoutErrorBinding.bind.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null; any
      // exception it throws propagates out of this bind.
      CommonLayoutErrorBinding binding_errorLayout = CommonLayoutErrorBinding.bind(errorLayout);

      id = R.id.iv_abouttop;
      ImageView ivAbouttop = ViewBindings.findChildViewById(rootView, id);
      if (ivAbouttop == null) {
        break missingId;
      }

      id = R.id.iv_data_protection_policy;
      ImageView ivDataProtectionPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivDataProtectionPolicy == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_privacy_policy;
      ImageView ivPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.iv_rate;
      ImageView ivRate = ViewBindings.findChildViewById(rootView, id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_terms_use;
      ImageView ivTermsUse = ViewBindings.findChildViewById(rootView, id);
      if (ivTermsUse == null) {
        break missingId;
      }

      id = R.id.iv_third_party_notice;
      ImageView ivThirdPartyNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdPartyNotice == null) {
        break missingId;
      }

      id = R.id.iv_visit_website;
      ImageView ivVisitWebsite = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitWebsite == null) {
        break missingId;
      }

      // The button groups and the scroll view are separate lookups too, so each must exist
      // somewhere below the root for bind to succeed.
      id = R.id.ll_about_buttons;
      LinearLayout llAboutButtons = ViewBindings.findChildViewById(rootView, id);
      if (llAboutButtons == null) {
        break missingId;
      }

      id = R.id.ll_policy_buttons;
      LinearLayout llPolicyButtons = ViewBindings.findChildViewById(rootView, id);
      if (llPolicyButtons == null) {
        break missingId;
      }

      id = R.id.sv_main_layout;
      ScrollView svMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (svMainLayout == null) {
        break missingId;
      }

      id = R.id.tv_about_description;
      TextView tvAboutDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutDescription == null) {
        break missingId;
      }

      id = R.id.tv_data_protection_policy;
      TextView tvDataProtectionPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvDataProtectionPolicy == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_terms_use;
      TextView tvTermsUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsUse == null) {
        break missingId;
      }

      id = R.id.tv_third_party_notice;
      TextView tvThirdPartyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPartyNotice == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_visit_website;
      TextView tvVisitWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitWebsite == null) {
        break missingId;
      }

      // The flipper is the root itself, not a child found by id, so no null check applies; a root
      // of another type throws ClassCastException here.
      ViewFlipper viewFlipperAbout = (ViewFlipper) rootView;

      // Second cast of the same root; the first and last constructor arguments end up referring to
      // one object.
      return new FragmentAboutBinding((ViewFlipper) rootView, clDataProtectionPolicy, clFeedback,
          clPrivacyPolicy, clRate, clShare, clTermsUse, clThirdPartyNotice, clVisitwebsite,
          binding_errorLayout, ivAbouttop, ivDataProtectionPolicy, ivFeedback, ivPrivacyPolicy,
          ivRate, ivShare, ivTermsUse, ivThirdPartyNotice, ivVisitWebsite, llAboutButtons,
          llPolicyButtons, svMainLayout, tvAboutDescription, tvDataProtectionPolicy, tvFeedback,
          tvPrivacyPolicy, tvRate, tvShare, tvTermsUse, tvThirdPartyNotice, tvVersion,
          tvVisitWebsite, viewFlipperAbout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never get a partly bound result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
