/*
 * Binds the app_version_popup layout, a LinearLayout root holding the text views btnCancel,
 * deleteYes and dialogText1 and the plain view viewSeparator1. Instances come from inflate, which
 * passes the inflated root to bind. Bind finds the four children in order and throws a
 * NullPointerException naming the first id that is missing.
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

public final class AppVersionPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView deleteYes;

  @NonNull
  public final TextView dialogText1;

  @NonNull
  public final View viewSeparator1;

  private AppVersionPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView deleteYes, @NonNull TextView dialogText1, @NonNull View viewSeparator1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.deleteYes = deleteYes;
    this.dialogText1 = dialogText1;
    this.viewSeparator1 = viewSeparator1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppVersionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only supplies layout params during inflation. The root joins parent solely through the
   * addView below, and only when attachToParent is true.
   */
  @NonNull
  public static AppVersionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_version_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first break leaves id at the failing view. For example, with btn_cancel and delete_yes
   * present but dialog_text_1 absent, the exception names dialog_text_1 and view_separator1 is
   * never checked. The root is cast to LinearLayout only after all four lookups pass.
   */
  @NonNull
  public static AppVersionPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.delete_yes;
      TextView deleteYes = ViewBindings.findChildViewById(rootView, id);
      if (deleteYes == null) {
        break missingId;
      }

      id = R.id.dialog_text_1;
      TextView dialogText1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogText1 == null) {
        break missingId;
      }

      id = R.id.view_separator1;
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }

      return new AppVersionPopupBinding((LinearLayout) rootView, btnCancel, deleteYes, dialogText1,
          viewSeparator1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
