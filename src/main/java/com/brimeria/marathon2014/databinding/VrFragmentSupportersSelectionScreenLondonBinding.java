/*
 * Binds the vr_fragment_supporters_selection_screen_london layout, whose root is a
 * ConstraintLayout, exposing eighteen required children as typed final fields, including three
 * numbered groups of edit button, submit button, selection layout and email field. Both inflate
 * overloads funnel into bind, which checks every id in declaration order, wraps the progress_bar
 * view in a NewLoadingLayoutBinding, and then builds the instance. If any id is missing, bind
 * throws a NullPointerException that names the first missing view by resource name, and no
 * instance is created.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class VrFragmentSupportersSelectionScreenLondonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEdit1;

  @NonNull
  public final Button btnEdit2;

  @NonNull
  public final Button btnEdit3;

  @NonNull
  public final Button btnSubmit1;

  @NonNull
  public final Button btnSubmit2;

  @NonNull
  public final Button btnSubmit3;

  @NonNull
  public final TextView info3;

  @NonNull
  public final ConstraintLayout lvSelection1;

  @NonNull
  public final ConstraintLayout lvSelection2;

  @NonNull
  public final ConstraintLayout lvSelection3;

  /**
   * Stores the nested binding made from the progress_bar view, not the view itself, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final NewLoadingLayoutBinding progressBar;

  @NonNull
  public final EditText spectatorEmail1;

  @NonNull
  public final EditText spectatorEmail2;

  @NonNull
  public final EditText spectatorEmail3;

  @NonNull
  public final Switch swLiveLocation;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfo2;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Private; instances are created only by bind, after every argument has passed its null check.
   */
  private VrFragmentSupportersSelectionScreenLondonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEdit1, @NonNull Button btnEdit2, @NonNull Button btnEdit3,
      @NonNull Button btnSubmit1, @NonNull Button btnSubmit2, @NonNull Button btnSubmit3,
      @NonNull TextView info3, @NonNull ConstraintLayout lvSelection1,
      @NonNull ConstraintLayout lvSelection2, @NonNull ConstraintLayout lvSelection3,
      @NonNull NewLoadingLayoutBinding progressBar, @NonNull EditText spectatorEmail1,
      @NonNull EditText spectatorEmail2, @NonNull EditText spectatorEmail3,
      @NonNull Switch swLiveLocation, @NonNull TextView tvInfo, @NonNull TextView tvInfo2,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnEdit1 = btnEdit1;
    this.btnEdit2 = btnEdit2;
    this.btnEdit3 = btnEdit3;
    this.btnSubmit1 = btnSubmit1;
    this.btnSubmit2 = btnSubmit2;
    this.btnSubmit3 = btnSubmit3;
    this.info3 = info3;
    this.lvSelection1 = lvSelection1;
    this.lvSelection2 = lvSelection2;
    this.lvSelection3 = lvSelection3;
    this.progressBar = progressBar;
    this.spectatorEmail1 = spectatorEmail1;
    this.spectatorEmail2 = spectatorEmail2;
    this.spectatorEmail3 = spectatorEmail3;
    this.swLiveLocation = swLiveLocation;
    this.tvInfo = tvInfo;
    this.tvInfo2 = tvInfo2;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, which inflate obtains from the layout.
    return rootView;
  }

  @NonNull
  public static VrFragmentSupportersSelectionScreenLondonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrFragmentSupportersSelectionScreenLondonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root rather than parent, which bind
    // needs; when attachToParent is true the root is added below, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.vr_fragment_supporters_selection_screen_london, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails at the first absent id, so only one missing view is ever reported. For example, if
   * btn_edit3 and spectator_email3 are both missing, the checks stop at btn_edit3, which comes
   * first, and spectator_email3 is never looked up.
   */
  @NonNull
  public static VrFragmentSupportersSelectionScreenLondonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break lands on the throw after the block; a complete pass returns from inside it.
    missingId: {
      id = R.id.btn_edit1;
      Button btnEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit1 == null) {
        break missingId;
      }

      id = R.id.btn_edit2;
      Button btnEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit2 == null) {
        break missingId;
      }

      id = R.id.btn_edit3;
      Button btnEdit3 = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit3 == null) {
        break missingId;
      }

      id = R.id.btn_submit_1;
      Button btnSubmit1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit1 == null) {
        break missingId;
      }

      id = R.id.btn_submit_2;
      Button btnSubmit2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit2 == null) {
        break missingId;
      }

      id = R.id.btn_submit_3;
      Button btnSubmit3 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit3 == null) {
        break missingId;
      }

      id = R.id.info3;
      TextView info3 = ViewBindings.findChildViewById(rootView, id);
      if (info3 == null) {
        break missingId;
      }

      id = R.id.lv_selection1;
      ConstraintLayout lvSelection1 = ViewBindings.findChildViewById(rootView, id);
      if (lvSelection1 == null) {
        break missingId;
      }

      id = R.id.lv_selection2;
      ConstraintLayout lvSelection2 = ViewBindings.findChildViewById(rootView, id);
      if (lvSelection2 == null) {
        break missingId;
      }

      id = R.id.lv_selection3;
      ConstraintLayout lvSelection3 = ViewBindings.findChildViewById(rootView, id);
      if (lvSelection3 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Looked up as a plain View because the field holds a nested binding, which can only be
      // built once this null check has passed.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The nested bind runs before spectator_email1 and the remaining ids are checked, so any
      // failure inside it is raised first.
      NewLoadingLayoutBinding binding_progressBar = NewLoadingLayoutBinding.bind(progressBar);

      id = R.id.spectator_email1;
      EditText spectatorEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (spectatorEmail1 == null) {
        break missingId;
      }

      id = R.id.spectator_email2;
      EditText spectatorEmail2 = ViewBindings.findChildViewById(rootView, id);
      if (spectatorEmail2 == null) {
        break missingId;
      }

      id = R.id.spectator_email3;
      EditText spectatorEmail3 = ViewBindings.findChildViewById(rootView, id);
      if (spectatorEmail3 == null) {
        break missingId;
      }

      id = R.id.sw_live_location;
      Switch swLiveLocation = ViewBindings.findChildViewById(rootView, id);
      if (swLiveLocation == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new VrFragmentSupportersSelectionScreenLondonBinding((ConstraintLayout) rootView,
          btnEdit1, btnEdit2, btnEdit3, btnSubmit1, btnSubmit2, btnSubmit3, info3, lvSelection1,
          lvSelection2, lvSelection3, binding_progressBar, spectatorEmail1, spectatorEmail2,
          spectatorEmail3, swLiveLocation, tvInfo, tvInfo2, viewSeparator);
    }
    // Turns the failed numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a partial binding; a missing view always ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
