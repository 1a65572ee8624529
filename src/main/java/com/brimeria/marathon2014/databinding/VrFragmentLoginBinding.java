/*
 * Inflates or wraps the vr_fragment_login layout and resolves its widgets into final fields, so
 * callers reach them without their own lookups. Both inflate overloads end in bind, which checks
 * each required id in a fixed order and builds an instance only when every lookup succeeds. The
 * first missing id stops the search and raises a NullPointerException naming that resource. The
 * layout root must be a RelativeLayout; it is held both as the private root and as rlLoginMain.
 * The progress_bar child is wrapped in its own NewLoadingLayoutBinding rather than kept as a bare
 * View.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

// Java factory and binder for the Login screen layout.
public final class VrFragmentLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object here and in rlLoginMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btLogin;

  @NonNull
  public final EditText etRunningNo;

  @NonNull
  public final EditText etregistration;

  @NonNull
  public final TextView how;

  @NonNull
  public final TextView ivError;

  @NonNull
  public final LinearLayout layoutLl;

  @NonNull
  public final ImageView logo;

  /**
   * Nested binding over the view with id progress_bar; that view's own children are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final NewLoadingLayoutBinding progressBar;

  /**
   * Not found by id: bind casts the root itself, so this field and getRoot refer to one view.
   */
  @NonNull
  public final RelativeLayout rlLoginMain;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSkip;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * it only stores references.
   */
  private VrFragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView btLogin,
      @NonNull EditText etRunningNo, @NonNull EditText etregistration, @NonNull TextView how,
      @NonNull TextView ivError, @NonNull LinearLayout layoutLl, @NonNull ImageView logo,
      @NonNull NewLoadingLayoutBinding progressBar, @NonNull RelativeLayout rlLoginMain,
      @NonNull TextView tvError, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etRunningNo = etRunningNo;
    this.etregistration = etregistration;
    this.how = how;
    this.ivError = ivError;
    this.layoutLl = layoutLl;
    this.logo = logo;
    this.progressBar = progressBar;
    this.rlLoginMain = rlLoginMain;
    this.tvError = tvError;
    this.tvSkip = tvSkip;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no parent-specific layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root instead of parent,
    // which bind needs. Passing parent still lets the inflater create matching layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.vr_fragment_login, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrFragmentLoginBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // Any failed lookup breaks to the throw after this block, so reaching the return means every
    // required view was found. For example, if no descendant has id how, the first three lookups
    // succeed, id holds R.id.how, and the exception names that resource.
    missingId: {
      id = R.id.bt_login;
      TextView btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.et_running_no;
      EditText etRunningNo = ViewBindings.findChildViewById(rootView, id);
      if (etRunningNo == null) {
        break missingId;
      }

      id = R.id.etregistration;
      EditText etregistration = ViewBindings.findChildViewById(rootView, id);
      if (etregistration == null) {
        break missingId;
      }

      id = R.id.how;
      TextView how = ViewBindings.findChildViewById(rootView, id);
      if (how == null) {
        break missingId;
      }

      id = R.id.iv_error;
      TextView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.layout_ll;
      LinearLayout layoutLl = ViewBindings.findChildViewById(rootView, id);
      if (layoutLl == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The included layout is bound only after its root is found, so a missing include is
      // reported under its own id.
      NewLoadingLayoutBinding binding_progressBar = NewLoadingLayoutBinding.bind(progressBar);

      // A cast with no lookup; it throws ClassCastException if the inflated root is not a
      // RelativeLayout.
      RelativeLayout rlLoginMain = (RelativeLayout) rootView;

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new VrFragmentLoginBinding((RelativeLayout) rootView, btLogin, etRunningNo,
          etregistration, how, ivError, layoutLl, logo, binding_progressBar, rlLoginMain, tvError,
          tvSkip);
    }
    // getResourceName turns the int id into package:type/entry form, so the message ends in a name
    // such as id/tv_skip rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
