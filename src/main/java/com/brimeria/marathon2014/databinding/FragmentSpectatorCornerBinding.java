/*
 * Holds typed references to the views of the fragment_spectator_corner layout, whose root is a
 * ScrollView. inflate creates the tree detached, adds it to a parent when asked and passes it to
 * bind. bind finds three image buttons, three ConstraintLayout containers and three labels by id,
 * and takes scrollLive straight from the root. It builds the holder only if all nine lookups
 * succeed; otherwise it throws with the missing id.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentSpectatorCornerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton ibAr;

  @NonNull
  public final ImageButton ibCheerCard;

  @NonNull
  public final ImageButton ibSelfie;

  @NonNull
  public final ConstraintLayout llAr;

  @NonNull
  public final ConstraintLayout llCheerCard;

  @NonNull
  public final ConstraintLayout llSelfie;

  /**
   * The same object as rootView; both this public field and getRoot return the root ScrollView.
   */
  @NonNull
  public final ScrollView scrollLive;

  @NonNull
  public final TextView tvAr;

  @NonNull
  public final TextView tvCheerCard;

  @NonNull
  public final TextView tvSelfie;

  private FragmentSpectatorCornerBinding(@NonNull ScrollView rootView, @NonNull ImageButton ibAr,
      @NonNull ImageButton ibCheerCard, @NonNull ImageButton ibSelfie,
      @NonNull ConstraintLayout llAr, @NonNull ConstraintLayout llCheerCard,
      @NonNull ConstraintLayout llSelfie, @NonNull ScrollView scrollLive, @NonNull TextView tvAr,
      @NonNull TextView tvCheerCard, @NonNull TextView tvSelfie) {
    this.rootView = rootView;
    this.ibAr = ibAr;
    this.ibCheerCard = ibCheerCard;
    this.ibSelfie = ibSelfie;
    this.llAr = llAr;
    this.llCheerCard = llCheerCard;
    this.llSelfie = llSelfie;
    this.scrollLive = scrollLive;
    this.tvAr = tvAr;
    this.tvCheerCard = tvCheerCard;
    this.tvSelfie = tvSelfie;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpectatorCornerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpectatorCornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the ScrollView root rather than the parent.
    // addView then attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_spectator_corner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpectatorCornerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup, so the
    // exception below names exactly the first absent view.
    missingId: {
      id = R.id.ib_ar;
      ImageButton ibAr = ViewBindings.findChildViewById(rootView, id);
      if (ibAr == null) {
        break missingId;
      }

      id = R.id.ib_cheer_card;
      ImageButton ibCheerCard = ViewBindings.findChildViewById(rootView, id);
      if (ibCheerCard == null) {
        break missingId;
      }

      id = R.id.ib_selfie;
      ImageButton ibSelfie = ViewBindings.findChildViewById(rootView, id);
      if (ibSelfie == null) {
        break missingId;
      }

      id = R.id.ll_ar;
      // A view with this id that is not a ConstraintLayout throws ClassCastException rather than
      // the missing-id exception.
      ConstraintLayout llAr = ViewBindings.findChildViewById(rootView, id);
      if (llAr == null) {
        break missingId;
      }

      id = R.id.ll_cheer_card;
      ConstraintLayout llCheerCard = ViewBindings.findChildViewById(rootView, id);
      if (llCheerCard == null) {
        break missingId;
      }

      id = R.id.ll_selfie;
      ConstraintLayout llSelfie = ViewBindings.findChildViewById(rootView, id);
      if (llSelfie == null) {
        break missingId;
      }

      // No search and no id update happen here: the root itself is this view. An earlier id stays
      // in place, and a root of another type fails with ClassCastException.
      ScrollView scrollLive = (ScrollView) rootView;

      id = R.id.tv_ar;
      TextView tvAr = ViewBindings.findChildViewById(rootView, id);
      if (tvAr == null) {
        break missingId;
      }

      id = R.id.tv_cheer_card;
      TextView tvCheerCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCheerCard == null) {
        break missingId;
      }

      id = R.id.tv_selfie;
      TextView tvSelfie = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfie == null) {
        break missingId;
      }

      // Reached only after all nine searched views are non-null; scrollLive and the root argument
      // are the same ScrollView.
      return new FragmentSpectatorCornerBinding((ScrollView) rootView, ibAr, ibCheerCard, ibSelfie,
          llAr, llCheerCard, llSelfie, scrollLive, tvAr, tvCheerCard, tvSelfie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
