/*
 * Gathers the fourteen text views of the view_tracking_runner_features layout under its
 * LinearLayout root, so callers can reach each one through a public field. The work is split: the
 * inflate overloads only build the view tree and optionally attach it, while bind does every id
 * lookup and either returns a complete holder or throws. The fields are final and set once in the
 * private constructor, so a holder keeps the same views for its whole life.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class ViewTrackingRunnerFeaturesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the LinearLayout type rather than the
   * plain View of the interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCreateCheerCard;

  @NonNull
  public final TextView tvDigitalCertificate;

  @NonNull
  public final TextView tvDigitalMedal;

  @NonNull
  public final TextView tvFeaturedBio;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvMotivationalMsgs;

  @NonNull
  public final TextView tvPhotos;

  /**
   * tvPhotosToronto and tvPhotos have separate ids, and each must be present in the layout or bind
   * throws.
   */
  @NonNull
  public final TextView tvPhotosToronto;

  @NonNull
  public final TextView tvShareBib;

  @NonNull
  public final TextView tvShareResults;

  /**
   * tvSharesRunner and tvShareResults differ by one word, and bind maps them to tv_shares_runner
   * and tv_share_results respectively. Swapping those ids in the layout therefore swaps the views
   * without any error.
   */
  @NonNull
  public final TextView tvSharesRunner;

  @NonNull
  public final TextView tvSpectatorGuide;

  @NonNull
  public final TextView tvVictoryClick;

  @NonNull
  public final TextView tvViewCheerCard;

  private ViewTrackingRunnerFeaturesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCreateCheerCard, @NonNull TextView tvDigitalCertificate,
      @NonNull TextView tvDigitalMedal, @NonNull TextView tvFeaturedBio, @NonNull TextView tvMap,
      @NonNull TextView tvMotivationalMsgs, @NonNull TextView tvPhotos,
      @NonNull TextView tvPhotosToronto, @NonNull TextView tvShareBib,
      @NonNull TextView tvShareResults, @NonNull TextView tvSharesRunner,
      @NonNull TextView tvSpectatorGuide, @NonNull TextView tvVictoryClick,
      @NonNull TextView tvViewCheerCard) {
    this.rootView = rootView;
    this.tvCreateCheerCard = tvCreateCheerCard;
    this.tvDigitalCertificate = tvDigitalCertificate;
    this.tvDigitalMedal = tvDigitalMedal;
    this.tvFeaturedBio = tvFeaturedBio;
    this.tvMap = tvMap;
    this.tvMotivationalMsgs = tvMotivationalMsgs;
    this.tvPhotos = tvPhotos;
    this.tvPhotosToronto = tvPhotosToronto;
    this.tvShareBib = tvShareBib;
    this.tvShareResults = tvShareResults;
    this.tvSharesRunner = tvSharesRunner;
    this.tvSpectatorGuide = tvSpectatorGuide;
    this.tvVictoryClick = tvVictoryClick;
    this.tvViewCheerCard = tvViewCheerCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackingRunnerFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackingRunnerFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs. If the
    // inflater attached it, the returned view would be the parent instead.
    View root = inflater.inflate(R.layout.view_tracking_runner_features, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackingRunnerFeaturesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom in field order, and the first null stores its id and breaks out,
    // so later views are not searched.
    missingId: {
      TextView tvCreateCheerCard = ViewBindings.findChildViewById(rootView, R.id.tv_create_cheer_card);
      if (tvCreateCheerCard == null) {
        id = R.id.tv_create_cheer_card;
        break missingId;
      }

      TextView tvDigitalCertificate = ViewBindings.findChildViewById(rootView, R.id.tv_digital_certificate);
      if (tvDigitalCertificate == null) {
        id = R.id.tv_digital_certificate;
        break missingId;
      }

      TextView tvDigitalMedal = ViewBindings.findChildViewById(rootView, R.id.tv_digital_medal);
      if (tvDigitalMedal == null) {
        id = R.id.tv_digital_medal;
        break missingId;
      }

      TextView tvFeaturedBio = ViewBindings.findChildViewById(rootView, R.id.tv_featured_bio);
      if (tvFeaturedBio == null) {
        id = R.id.tv_featured_bio;
        break missingId;
      }

      // For example, if tv_map is absent while the four views before it exist, four lookups
      // succeed, id is set to tv_map, and the remaining nine are skipped.
      TextView tvMap = ViewBindings.findChildViewById(rootView, R.id.tv_map);
      if (tvMap == null) {
        id = R.id.tv_map;
        break missingId;
      }

      TextView tvMotivationalMsgs = ViewBindings.findChildViewById(rootView, R.id.tv_motivational_msgs);
      if (tvMotivationalMsgs == null) {
        id = R.id.tv_motivational_msgs;
        break missingId;
      }

      TextView tvPhotos = ViewBindings.findChildViewById(rootView, R.id.tv_photos);
      if (tvPhotos == null) {
        id = R.id.tv_photos;
        break missingId;
      }

      TextView tvPhotosToronto = ViewBindings.findChildViewById(rootView, R.id.tv_photos_toronto);
      if (tvPhotosToronto == null) {
        id = R.id.tv_photos_toronto;
        break missingId;
      }

      TextView tvShareBib = ViewBindings.findChildViewById(rootView, R.id.tv_share_bib);
      if (tvShareBib == null) {
        id = R.id.tv_share_bib;
        break missingId;
      }

      TextView tvShareResults = ViewBindings.findChildViewById(rootView, R.id.tv_share_results);
      if (tvShareResults == null) {
        id = R.id.tv_share_results;
        break missingId;
      }

      TextView tvSharesRunner = ViewBindings.findChildViewById(rootView, R.id.tv_shares_runner);
      if (tvSharesRunner == null) {
        id = R.id.tv_shares_runner;
        break missingId;
      }

      TextView tvSpectatorGuide = ViewBindings.findChildViewById(rootView, R.id.tv_spectator_guide);
      if (tvSpectatorGuide == null) {
        id = R.id.tv_spectator_guide;
        break missingId;
      }

      TextView tvVictoryClick = ViewBindings.findChildViewById(rootView, R.id.tv_victory_click);
      if (tvVictoryClick == null) {
        id = R.id.tv_victory_click;
        break missingId;
      }

      TextView tvViewCheerCard = ViewBindings.findChildViewById(rootView, R.id.tv_view_cheer_card);
      if (tvViewCheerCard == null) {
        id = R.id.tv_view_cheer_card;
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast requires the layout
      // root to be a LinearLayout.
      return new ViewTrackingRunnerFeaturesBinding((LinearLayout) rootView, tvCreateCheerCard,
          tvDigitalCertificate, tvDigitalMedal, tvFeaturedBio, tvMap, tvMotivationalMsgs, tvPhotos,
          tvPhotosToronto, tvShareBib, tvShareResults, tvSharesRunner, tvSpectatorGuide,
          tvVictoryClick, tvViewCheerCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException carrying the resolved resource name, so the
    // failing id is readable in the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
