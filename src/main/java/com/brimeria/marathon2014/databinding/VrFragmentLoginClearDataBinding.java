/*
 * Inflates or wraps the vr_fragment_login_clear_data layout and exposes its widgets as final
 * fields. Every path to an instance goes through bind, which looks up seven ids in a fixed order.
 * bind returns only if all of them are present, and otherwise throws a NullPointerException naming
 * the first id it could not find. The root is cast to RelativeLayout and stored twice, privately
 * for getRoot and publicly as rlLoginMain. The view with id progress_bar is wrapped in a
 * NewLoadingLayoutBinding.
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

public final class VrFragmentLoginClearDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btClearRun;

  @NonNull
  public final EditText etRunningNo;

  @NonNull
  public final TextView how;

  @NonNull
  public final LinearLayout layoutLl;

  @NonNull
  public final ImageView logo;

  /**
   * Nested binding built from the progress_bar view; callers go through it to reach that view's
   * children.
   */
  @NonNull
  public final NewLoadingLayoutBinding progressBar;

  /**
   * The root view itself under a second name; it is not looked up by id.
   */
  @NonNull
  public final RelativeLayout rlLoginMain;

  @NonNull
  public final TextView tvClearAppCache;

  /**
   * Private, so only bind can build an instance, after its null checks; the constructor stores
   * references and does nothing else.
   */
  private VrFragmentLoginClearDataBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btClearRun, @NonNull EditText etRunningNo, @NonNull TextView how,
      @NonNull LinearLayout layoutLl, @NonNull ImageView logo,
      @NonNull NewLoadingLayoutBinding progressBar, @NonNull RelativeLayout rlLoginMain,
      @NonNull TextView tvClearAppCache) {
    this.rootView = rootView;
    this.btClearRun = btClearRun;
    this.etRunningNo = etRunningNo;
    this.how = how;
    this.layoutLl = layoutLl;
    this.logo = logo;
    this.progressBar = progressBar;
    this.rlLoginMain = rlLoginMain;
    this.tvClearAppCache = tvClearAppCache;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VrFragmentLoginClearDataBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root unattached and without a parent to shape its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VrFragmentLoginClearDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this layout's root for bind. If it
    // attached, it would return parent instead.
    View root = inflater.inflate(R.layout.vr_fragment_login_clear_data, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VrFragmentLoginClearDataBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // Lookups run in field order and stop at the first miss. For example, with tv_clear_app_cache
    // absent, all earlier checks pass, id ends as R.id.tv_clear_app_cache, and control jumps to
    // the throw.
    missingId: {
      id = R.id.bt_clear_run;
      TextView btClearRun = ViewBindings.findChildViewById(rootView, id);
      if (btClearRun == null) {
        break missingId;
      }

      id = R.id.et_running_no;
      EditText etRunningNo = ViewBindings.findChildViewById(rootView, id);
      if (etRunningNo == null) {
        break missingId;
      }

      id = R.id.how;
      TextView how = ViewBindings.findChildViewById(rootView, id);
      if (how == null) {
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
      // Runs only after the null check above, so the nested bind always receives a real view.
      NewLoadingLayoutBinding binding_progressBar = NewLoadingLayoutBinding.bind(progressBar);

      // Throws ClassCastException if the layout root is not a RelativeLayout, before
      // tv_clear_app_cache is checked.
      RelativeLayout rlLoginMain = (RelativeLayout) rootView;

      id = R.id.tv_clear_app_cache;
      TextView tvClearAppCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAppCache == null) {
        break missingId;
      }

      return new VrFragmentLoginClearDataBinding((RelativeLayout) rootView, btClearRun, etRunningNo,
          how, layoutLl, logo, binding_progressBar, rlLoginMain, tvClearAppCache);
    }
    // Reached only through a break, so id holds the first missing id; getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
