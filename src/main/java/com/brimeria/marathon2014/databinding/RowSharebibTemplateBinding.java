/*
 * Wraps a row_sharebib_template row made of a text view, a preview image and rlIcon, which is the
 * root itself. inflate builds the tree and passes it to bind. bind looks up the two children by id
 * before taking rlIcon from the root, and throws with the first missing id's name.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class RowSharebibTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bibNameValue;

  @NonNull
  public final ImageView ivTemplatePreview;

  /**
   * This field aliases the root, because bind assigns the same RelativeLayout here and to
   * rootView, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout rlIcon;

  private RowSharebibTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bibNameValue, @NonNull ImageView ivTemplatePreview,
      @NonNull RelativeLayout rlIcon) {
    this.rootView = rootView;
    this.bibNameValue = bibNameValue;
    this.ivTemplatePreview = ivTemplatePreview;
    this.rlIcon = rlIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSharebibTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSharebibTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the row root returns for bind. Attaching happens by
    // hand afterwards, and then parent must not be null.
    View root = inflater.inflate(R.layout.row_sharebib_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSharebibTemplateBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The two lookups stop at the first null. rlIcon is handled after them without an id check, so
    // only bib_name_value or iv_template_preview can appear in the message.
    missingId: {
      id = R.id.bib_name_value;
      TextView bibNameValue = ViewBindings.findChildViewById(rootView, id);
      if (bibNameValue == null) {
        break missingId;
      }

      id = R.id.iv_template_preview;
      ImageView ivTemplatePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplatePreview == null) {
        break missingId;
      }

      // This view is not looked up by id, so a root without the rl_icon id still binds. The cast
      // fails only when the root is not a RelativeLayout.
      RelativeLayout rlIcon = (RelativeLayout) rootView;

      return new RowSharebibTemplateBinding((RelativeLayout) rootView, bibNameValue,
          ivTemplatePreview, rlIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
