/*
 * Binds the views of the fragment_conformation layout to typed final fields so callers can reach
 * them without their own lookups. The static inflate methods build the view tree from that layout
 * and pass its root to bind. bind finds each required child by id, wraps the progress_bar child in
 * its own ProgressBarBinding, and hands everything to the private constructor. A binding is
 * therefore only built through bind. Once built, every field is fixed and points into the same
 * tree whose root getRoot returns, and any absent id stops binding with an exception instead of
 * leaving a null field.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

/**
 * Holds references only: bind passes in the views it found, so the fields are valid for as long as
 * that inflated tree is in use, and one view can be reached both through a field and through
 * getRoot.
 */
public final class FragmentConformationBinding implements ViewBinding {
  /**
   * The layout's root, typed as ConstraintLayout because bind casts the passed view to that class;
   * getRoot returns this exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView confirmationAgeValue;

  @NonNull
  public final TextView confirmationBibNumber;

  @NonNull
  public final TextView confirmationBibValue;

  @NonNull
  public final TextView confirmationNameValue;

  @NonNull
  public final TextView confirmationStartTimeValue;

  @NonNull
  public final TextView confirmationWaveValue;

  /**
   * Not a child: bind fills this with the root view itself, so it is the same object as rootView
   * and getRoot(). The child whose id is constraintLayout is held in constraintLayout1 instead.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView labelAffiliate;

  @NonNull
  public final TextView labelAge;

  @NonNull
  public final TextView labelBib;

  @NonNull
  public final TextView labelBibNumber;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelStartTime;

  @NonNull
  public final TextView labelTourGroup;

  @NonNull
  public final TextView labelWave;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llAffilate;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llQrcode;

  @NonNull
  public final TextView pleaseShow;

  /**
   * A nested binding rather than a raw view: bind finds the progress_bar child and passes it to
   * ProgressBarBinding.bind, so the views inside it are reached through this object.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RelativeLayout rlPopUp;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final View sepLineTop;

  @NonNull
  public final View sepLineTop1;

  @NonNull
  public final View sepLineTop10;

  @NonNull
  public final View sepLineTop13;

  @NonNull
  public final View sepLineTop5;

  @NonNull
  public final View sepLineTop8;

  @NonNull
  public final LinearLayout tourGroup;

  @NonNull
  public final TextView tvBaggage;

  @NonNull
  public final TextView tvTransportation;

  @NonNull
  public final TextView txtConfirmation;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded; it only stores
   * the references, in the order bind passes them, and checks nothing itself.
   */
  private FragmentConformationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull TextView confirmationAgeValue, @NonNull TextView confirmationBibNumber,
      @NonNull TextView confirmationBibValue, @NonNull TextView confirmationNameValue,
      @NonNull TextView confirmationStartTimeValue, @NonNull TextView confirmationWaveValue,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout1,
      @NonNull TextView disclaimer, @NonNull ImageView imageView, @NonNull ImageView ivQrcode,
      @NonNull TextView labelAffiliate, @NonNull TextView labelAge, @NonNull TextView labelBib,
      @NonNull TextView labelBibNumber, @NonNull TextView labelName,
      @NonNull TextView labelStartTime, @NonNull TextView labelTourGroup,
      @NonNull TextView labelWave, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout llAffilate, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llQrcode, @NonNull TextView pleaseShow,
      @NonNull ProgressBarBinding progressBar, @NonNull RelativeLayout rlPopUp,
      @NonNull ScrollView scrollView1, @NonNull View sepLineTop, @NonNull View sepLineTop1,
      @NonNull View sepLineTop10, @NonNull View sepLineTop13, @NonNull View sepLineTop5,
      @NonNull View sepLineTop8, @NonNull LinearLayout tourGroup, @NonNull TextView tvBaggage,
      @NonNull TextView tvTransportation, @NonNull TextView txtConfirmation) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.confirmationAgeValue = confirmationAgeValue;
    this.confirmationBibNumber = confirmationBibNumber;
    this.confirmationBibValue = confirmationBibValue;
    this.confirmationNameValue = confirmationNameValue;
    this.confirmationStartTimeValue = confirmationStartTimeValue;
    this.confirmationWaveValue = confirmationWaveValue;
    this.constraintLayout = constraintLayout;
    this.constraintLayout1 = constraintLayout1;
    this.disclaimer = disclaimer;
    this.imageView = imageView;
    this.ivQrcode = ivQrcode;
    this.labelAffiliate = labelAffiliate;
    this.labelAge = labelAge;
    this.labelBib = labelBib;
    this.labelBibNumber = labelBibNumber;
    this.labelName = labelName;
    this.labelStartTime = labelStartTime;
    this.labelTourGroup = labelTourGroup;
    this.labelWave = labelWave;
    this.linearLayout3 = linearLayout3;
    this.llAffilate = llAffilate;
    this.llHeader = llHeader;
    this.llQrcode = llQrcode;
    this.pleaseShow = pleaseShow;
    this.progressBar = progressBar;
    this.rlPopUp = rlPopUp;
    this.scrollView1 = scrollView1;
    this.sepLineTop = sepLineTop;
    this.sepLineTop1 = sepLineTop1;
    this.sepLineTop10 = sepLineTop10;
    this.sepLineTop13 = sepLineTop13;
    this.sepLineTop5 = sepLineTop5;
    this.sepLineTop8 = sepLineTop8;
    this.tourGroup = tourGroup;
    this.tvBaggage = tvBaggage;
    this.tvTransportation = tvTransportation;
    this.txtConfirmation = txtConfirmation;
  }

  /**
   * Returns the same object as the constraintLayout field, the root that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static FragmentConformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding for a freshly inflated tree; bind either returns a complete binding or
   * throws, so the result is never null.
   */
  @NonNull
  public static FragmentConformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // For example, inflate(inflater, container, false) yields a detached root sized for container.
    View root = inflater.inflate(R.layout.fragment_conformation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on an already inflated view: each required id must be found beneath the root, or a
   * NullPointerException naming the first missing id is thrown. Lookups run in the fixed order
   * below, so if both label_age and tvBaggage were absent, the message names only label_age. The
   * root must also be a ConstraintLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static FragmentConformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so that when the lookup fails, id already holds
      // the value to report.
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.confirmation_age_value;
      TextView confirmationAgeValue = ViewBindings.findChildViewById(rootView, id);
      if (confirmationAgeValue == null) {
        break missingId;
      }

      id = R.id.confirmation_bib_number;
      TextView confirmationBibNumber = ViewBindings.findChildViewById(rootView, id);
      if (confirmationBibNumber == null) {
        break missingId;
      }

      id = R.id.confirmation_bib_value;
      TextView confirmationBibValue = ViewBindings.findChildViewById(rootView, id);
      if (confirmationBibValue == null) {
        break missingId;
      }

      id = R.id.confirmation_name_value;
      TextView confirmationNameValue = ViewBindings.findChildViewById(rootView, id);
      if (confirmationNameValue == null) {
        break missingId;
      }

      id = R.id.confirmation_start_time_value;
      TextView confirmationStartTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (confirmationStartTimeValue == null) {
        break missingId;
      }

      id = R.id.confirmation_wave_value;
      TextView confirmationWaveValue = ViewBindings.findChildViewById(rootView, id);
      if (confirmationWaveValue == null) {
        break missingId;
      }

      // The root itself fills constraintLayout; it is cast rather than looked up by id. This cast
      // comes after seven lookups, so a root of the wrong type surfaces as ClassCastException only
      // if those seven views were found; otherwise the missing view is reported first.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The view with id constraintLayout is a separate inner layout, kept as constraintLayout1,
      // not the root.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.label_affiliate;
      TextView labelAffiliate = ViewBindings.findChildViewById(rootView, id);
      if (labelAffiliate == null) {
        break missingId;
      }

      id = R.id.label_age;
      TextView labelAge = ViewBindings.findChildViewById(rootView, id);
      if (labelAge == null) {
        break missingId;
      }

      id = R.id.label_bib;
      TextView labelBib = ViewBindings.findChildViewById(rootView, id);
      if (labelBib == null) {
        break missingId;
      }

      id = R.id.label_bib_number;
      TextView labelBibNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelBibNumber == null) {
        break missingId;
      }

      id = R.id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.label_start_time;
      TextView labelStartTime = ViewBindings.findChildViewById(rootView, id);
      if (labelStartTime == null) {
        break missingId;
      }

      id = R.id.label_tour_group;
      TextView labelTourGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelTourGroup == null) {
        break missingId;
      }

      id = R.id.label_wave;
      TextView labelWave = ViewBindings.findChildViewById(rootView, id);
      if (labelWave == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_affilate;
      LinearLayout llAffilate = ViewBindings.findChildViewById(rootView, id);
      if (llAffilate == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_qrcode;
      LinearLayout llQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llQrcode == null) {
        break missingId;
      }

      id = R.id.please_show;
      TextView pleaseShow = ViewBindings.findChildViewById(rootView, id);
      if (pleaseShow == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Looked up as a plain View, since only ProgressBarBinding.bind needs to work with its
      // contents.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Only the wrapping binding is kept; the raw progress_bar view gets no field of its own.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.rlPopUp;
      RelativeLayout rlPopUp = ViewBindings.findChildViewById(rootView, id);
      if (rlPopUp == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.sepLineTop;
      View sepLineTop = ViewBindings.findChildViewById(rootView, id);
      if (sepLineTop == null) {
        break missingId;
      }

      id = R.id.sepLineTop1;
      View sepLineTop1 = ViewBindings.findChildViewById(rootView, id);
      if (sepLineTop1 == null) {
        break missingId;
      }

      id = R.id.sepLineTop10;
      View sepLineTop10 = ViewBindings.findChildViewById(rootView, id);
      if (sepLineTop10 == null) {
        break missingId;
      }

      id = R.id.sepLineTop13;
      View sepLineTop13 = ViewBindings.findChildViewById(rootView, id);
      if (sepLineTop13 == null) {
        break missingId;
      }

      id = R.id.sepLineTop5;
      View sepLineTop5 = ViewBindings.findChildViewById(rootView, id);
      if (sepLineTop5 == null) {
        break missingId;
      }

      id = R.id.sepLineTop8;
      View sepLineTop8 = ViewBindings.findChildViewById(rootView, id);
      if (sepLineTop8 == null) {
        break missingId;
      }

      id = R.id.tour_group;
      LinearLayout tourGroup = ViewBindings.findChildViewById(rootView, id);
      if (tourGroup == null) {
        break missingId;
      }

      id = R.id.tvBaggage;
      TextView tvBaggage = ViewBindings.findChildViewById(rootView, id);
      if (tvBaggage == null) {
        break missingId;
      }

      id = R.id.tvTransportation;
      TextView tvTransportation = ViewBindings.findChildViewById(rootView, id);
      if (tvTransportation == null) {
        break missingId;
      }

      id = R.id.txt_confirmation;
      TextView txtConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmation == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again here and is the same
      // object already held as constraintLayout.
      return new FragmentConformationBinding((ConstraintLayout) rootView, btnClose,
          confirmationAgeValue, confirmationBibNumber, confirmationBibValue, confirmationNameValue,
          confirmationStartTimeValue, confirmationWaveValue, constraintLayout, constraintLayout1,
          disclaimer, imageView, ivQrcode, labelAffiliate, labelAge, labelBib, labelBibNumber,
          labelName, labelStartTime, labelTourGroup, labelWave, linearLayout3, llAffilate,
          llHeader, llQrcode, pleaseShow, binding_progressBar, rlPopUp, scrollView1, sepLineTop,
          sepLineTop1, sepLineTop10, sepLineTop13, sepLineTop5, sepLineTop8, tourGroup, tvBaggage,
          tvTransportation, txtConfirmation);
    }
    // Turns the numeric id into its full resource name, of the form package:type/entry, so the
    // message names the view, for example ending in id/btn_close when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
