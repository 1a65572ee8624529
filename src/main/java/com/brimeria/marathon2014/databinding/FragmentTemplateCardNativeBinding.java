/*
 * Binds the template card layout, whose RelativeLayout root holds a gallery button, a curved
 * container, a RecyclerView of template cards, a runner text view and a ViewFlipper. inflate
 * passes the inflated root to bind. bind resolves five children by id and uses the root itself as
 * rlMainLayout. Because rlMainLayout needs no lookup, it can never be the missing view named in
 * bind's exception.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentTemplateCardNativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpenGallery;

  @NonNull
  public final RelativeLayout rlCurve;

  /**
   * Same object as rootView: bind passes the cast root for both, so changes made through either
   * reference act on one view.
   */
  @NonNull
  public final RelativeLayout rlMainLayout;

  @NonNull
  public final RecyclerView rvTemplateCards;

  @NonNull
  public final TextView tvRunnerTempTxt;

  @NonNull
  public final ViewFlipper viewFlipperTemplateCheerCard;

  private FragmentTemplateCardNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOpenGallery, @NonNull RelativeLayout rlCurve,
      @NonNull RelativeLayout rlMainLayout, @NonNull RecyclerView rvTemplateCards,
      @NonNull TextView tvRunnerTempTxt, @NonNull ViewFlipper viewFlipperTemplateCheerCard) {
    this.rootView = rootView;
    this.btnOpenGallery = btnOpenGallery;
    this.rlCurve = rlCurve;
    this.rlMainLayout = rlMainLayout;
    this.rvTemplateCards = rvTemplateCards;
    this.tvRunnerTempTxt = tvRunnerTempTxt;
    this.viewFlipperTemplateCheerCard = viewFlipperTemplateCheerCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateCardNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateCardNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's RelativeLayout root instead of parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_template_card_native, parent, false);
    // attachToParent set to true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateCardNativeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_open_gallery;
      Button btnOpenGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenGallery == null) {
        break missingId;
      }

      id = R.id.rl_curve;
      RelativeLayout rlCurve = ViewBindings.findChildViewById(rootView, id);
      if (rlCurve == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as rlMainLayout. If the root is not a
      // RelativeLayout, this cast throws ClassCastException before the remaining ids are checked.
      RelativeLayout rlMainLayout = (RelativeLayout) rootView;

      id = R.id.rv_template_cards;
      RecyclerView rvTemplateCards = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateCards == null) {
        break missingId;
      }

      id = R.id.tv_runner_temp_txt;
      TextView tvRunnerTempTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvRunnerTempTxt == null) {
        break missingId;
      }

      id = R.id.view_flipper_template_cheer_card;
      ViewFlipper viewFlipperTemplateCheerCard = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperTemplateCheerCard == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and rlMainLayout end up as the
      // same reference.
      return new FragmentTemplateCardNativeBinding((RelativeLayout) rootView, btnOpenGallery,
          rlCurve, rlMainLayout, rvTemplateCards, tvRunnerTempTxt, viewFlipperTemplateCheerCard);
    }
    // id names the lookup that failed; for example, if the ViewFlipper is absent, id is
    // R.id.view_flipper_template_cheer_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
