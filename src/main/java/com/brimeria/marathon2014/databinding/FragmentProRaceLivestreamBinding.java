/*
 * Binds the fragment_pro_race_livestream layout, rooted at a ScrollView, to sixteen typed child
 * fields. Both inflate overloads end in bind. bind fetches the children one id at a time in a
 * fixed order and constructs the binding only once all sixteen are present. The first absent id
 * ends the search and is reported through a NullPointerException that carries its resource name.
 * The fields form four sets of four (card, arrow image, image and text), named for each pairing of
 * men or women with open or wheelchair.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentProRaceLivestreamBinding implements ViewBinding {
  /**
   * This field is private and is exposed through getRoot, which returns it typed as a ScrollView
   * rather than as a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The four CardView fields are the first ids bind checks, so a layout missing one of them fails
   * before any image or text lookup.
   */
  @NonNull
  public final CardView cdMenOpen;

  @NonNull
  public final CardView cdMenWheelchair;

  @NonNull
  public final CardView cdWomenOpen;

  @NonNull
  public final CardView cdWomenWheelchair;

  /**
   * These arrow images are looked up after the four cards, one for each of the same men/women and
   * open/wheelchair pairs.
   */
  @NonNull
  public final ImageView ivArrowMenOpens;

  @NonNull
  public final ImageView ivArrowMenWheelchair;

  @NonNull
  public final ImageView ivArrowWomenOpens;

  @NonNull
  public final ImageView ivArrowWomenWheelchair;

  /**
   * These images are checked after all four arrows, in the order men open, men wheelchair, women
   * open, women wheelchair.
   */
  @NonNull
  public final ImageView ivMenOpens;

  @NonNull
  public final ImageView ivMenWheelchair;

  @NonNull
  public final ImageView ivWomenOpens;

  @NonNull
  public final ImageView ivWomenWheelchair;

  /**
   * The text views are checked last. tv_women_wheelchair is the final id, so an error naming it
   * means every other child was found.
   */
  @NonNull
  public final TextView tvMenOpens;

  @NonNull
  public final TextView tvMenWheelchair;

  @NonNull
  public final TextView tvWomenOpens;

  @NonNull
  public final TextView tvWomenWheelchair;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentProRaceLivestreamBinding(@NonNull ScrollView rootView,
      @NonNull CardView cdMenOpen, @NonNull CardView cdMenWheelchair,
      @NonNull CardView cdWomenOpen, @NonNull CardView cdWomenWheelchair,
      @NonNull ImageView ivArrowMenOpens, @NonNull ImageView ivArrowMenWheelchair,
      @NonNull ImageView ivArrowWomenOpens, @NonNull ImageView ivArrowWomenWheelchair,
      @NonNull ImageView ivMenOpens, @NonNull ImageView ivMenWheelchair,
      @NonNull ImageView ivWomenOpens, @NonNull ImageView ivWomenWheelchair,
      @NonNull TextView tvMenOpens, @NonNull TextView tvMenWheelchair,
      @NonNull TextView tvWomenOpens, @NonNull TextView tvWomenWheelchair) {
    this.rootView = rootView;
    this.cdMenOpen = cdMenOpen;
    this.cdMenWheelchair = cdMenWheelchair;
    this.cdWomenOpen = cdWomenOpen;
    this.cdWomenWheelchair = cdWomenWheelchair;
    this.ivArrowMenOpens = ivArrowMenOpens;
    this.ivArrowMenWheelchair = ivArrowMenWheelchair;
    this.ivArrowWomenOpens = ivArrowWomenOpens;
    this.ivArrowWomenWheelchair = ivArrowWomenWheelchair;
    this.ivMenOpens = ivMenOpens;
    this.ivMenWheelchair = ivMenWheelchair;
    this.ivWomenOpens = ivWomenOpens;
    this.ivWomenWheelchair = ivWomenWheelchair;
    this.tvMenOpens = tvMenOpens;
    this.tvMenWheelchair = tvMenWheelchair;
    this.tvWomenOpens = tvWomenOpens;
    this.tvWomenWheelchair = tvWomenWheelchair;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProRaceLivestreamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProRaceLivestreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts to ScrollView.
    // Passing true would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.fragment_pro_race_livestream, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProRaceLivestreamBinding bind(@NonNull View rootView) {
    // id holds the id being looked up. It must be assigned before each call so the code after the
    // labeled block reports the right view.
    int id;
    missingId: {
      id = R.id.cd_men_open;
      // findChildViewById returns null when no view below the root has this id. Its generic result
      // is cast to CardView on assignment, so a view of another class with this id throws a
      // ClassCastException instead.
      CardView cdMenOpen = ViewBindings.findChildViewById(rootView, id);
      if (cdMenOpen == null) {
        break missingId;
      }

      id = R.id.cd_men_wheelchair;
      CardView cdMenWheelchair = ViewBindings.findChildViewById(rootView, id);
      if (cdMenWheelchair == null) {
        break missingId;
      }

      id = R.id.cd_women_open;
      CardView cdWomenOpen = ViewBindings.findChildViewById(rootView, id);
      if (cdWomenOpen == null) {
        break missingId;
      }

      id = R.id.cd_women_wheelchair;
      CardView cdWomenWheelchair = ViewBindings.findChildViewById(rootView, id);
      if (cdWomenWheelchair == null) {
        break missingId;
      }

      id = R.id.iv_arrow_men_opens;
      ImageView ivArrowMenOpens = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMenOpens == null) {
        break missingId;
      }

      id = R.id.iv_arrow_men_wheelchair;
      ImageView ivArrowMenWheelchair = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMenWheelchair == null) {
        break missingId;
      }

      id = R.id.iv_arrow_women_opens;
      ImageView ivArrowWomenOpens = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowWomenOpens == null) {
        break missingId;
      }

      id = R.id.iv_arrow_women_wheelchair;
      ImageView ivArrowWomenWheelchair = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowWomenWheelchair == null) {
        break missingId;
      }

      id = R.id.iv_men_opens;
      ImageView ivMenOpens = ViewBindings.findChildViewById(rootView, id);
      if (ivMenOpens == null) {
        break missingId;
      }

      id = R.id.iv_men_wheelchair;
      ImageView ivMenWheelchair = ViewBindings.findChildViewById(rootView, id);
      if (ivMenWheelchair == null) {
        break missingId;
      }

      id = R.id.iv_women_opens;
      ImageView ivWomenOpens = ViewBindings.findChildViewById(rootView, id);
      if (ivWomenOpens == null) {
        break missingId;
      }

      id = R.id.iv_women_wheelchair;
      ImageView ivWomenWheelchair = ViewBindings.findChildViewById(rootView, id);
      if (ivWomenWheelchair == null) {
        break missingId;
      }

      id = R.id.tv_men_opens;
      TextView tvMenOpens = ViewBindings.findChildViewById(rootView, id);
      if (tvMenOpens == null) {
        break missingId;
      }

      id = R.id.tv_men_wheelchair;
      TextView tvMenWheelchair = ViewBindings.findChildViewById(rootView, id);
      if (tvMenWheelchair == null) {
        break missingId;
      }

      id = R.id.tv_women_opens;
      TextView tvWomenOpens = ViewBindings.findChildViewById(rootView, id);
      if (tvWomenOpens == null) {
        break missingId;
      }

      id = R.id.tv_women_wheelchair;
      TextView tvWomenWheelchair = ViewBindings.findChildViewById(rootView, id);
      if (tvWomenWheelchair == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a ScrollView, as the return type of getRoot
      // requires.
      return new FragmentProRaceLivestreamBinding((ScrollView) rootView, cdMenOpen,
          cdMenWheelchair, cdWomenOpen, cdWomenWheelchair, ivArrowMenOpens, ivArrowMenWheelchair,
          ivArrowWomenOpens, ivArrowWomenWheelchair, ivMenOpens, ivMenWheelchair, ivWomenOpens,
          ivWomenWheelchair, tvMenOpens, tvMenWheelchair, tvWomenOpens, tvWomenWheelchair);
    }
    // This line is reached only through a break, so id is the first required id that was not
    // found. For example, if the first three cards exist but cd_women_wheelchair does not, the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
