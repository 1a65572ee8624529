/*
 * Collects the views of the include_dual_language layout into one object: a LinearLayout root, two
 * text views, a RelativeLayout row, an image and a SwitchCompat. Either inflate method builds the
 * view tree and funnels its root into bind, which is also the entry point for a view inflated
 * elsewhere. bind resolves each id once, in a fixed order, and throws a NullPointerException
 * naming the first absent id. As a result, every field of a constructed instance refers to a real
 * view.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

/**
 * A view binding class representing a layout file.

 *
 * This class holds references to views with IDs and instantiates the binding layout.
 * No view without ID will be included in the binding.
 */
public final class IncludeDualLanguageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root in again as llLanguageSettings, so the two
   * fields always point to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView languageDescription;

  @NonNull
  public final RelativeLayout languageRow;

  @NonNull
  public final ImageView languageSpanish;

  @NonNull
  public final LinearLayout llLanguageSettings;

  @NonNull
  public final TextView menuLanguage;

  @NonNull
  public final SwitchCompat switchLanguage;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, which is what keeps the
   * non-null fields non-null.
   */
  private IncludeDualLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView languageDescription, @NonNull RelativeLayout languageRow,
      @NonNull ImageView languageSpanish, @NonNull LinearLayout llLanguageSettings,
      @NonNull TextView menuLanguage, @NonNull SwitchCompat switchLanguage) {
    this.rootView = rootView;
    this.languageDescription = languageDescription;
    this.languageRow = languageRow;
    this.languageSpanish = languageSpanish;
    this.llLanguageSettings = llLanguageSettings;
    this.menuLanguage = menuLanguage;
    this.switchLanguage = switchLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDualLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false; the returned root has
    // no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDualLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the non-null parent only supplies layout params,
    // and addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.include_dual_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDualLanguageBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Each step assigns id before searching, so when a check breaks out of this block id still
    // names the view that was missing.
    missingId: {
      id = R.id.language_description;
      TextView languageDescription = ViewBindings.findChildViewById(rootView, id);
      if (languageDescription == null) {
        break missingId;
      }

      id = R.id.language_row;
      // Searches the views below rootView rather than the root itself; a view with this id but not
      // a RelativeLayout throws ClassCastException on assignment.
      RelativeLayout languageRow = ViewBindings.findChildViewById(rootView, id);
      if (languageRow == null) {
        break missingId;
      }

      id = R.id.language_spanish;
      ImageView languageSpanish = ViewBindings.findChildViewById(rootView, id);
      if (languageSpanish == null) {
        break missingId;
      }

      // The root itself carries this id, so it is cast instead of looked up; a root of any other
      // class fails here with ClassCastException.
      LinearLayout llLanguageSettings = (LinearLayout) rootView;

      id = R.id.menu_language;
      TextView menuLanguage = ViewBindings.findChildViewById(rootView, id);
      if (menuLanguage == null) {
        break missingId;
      }

      id = R.id.switch_language;
      // This is the last lookup. If the switch is the only absent view, the five earlier checks
      // pass and the error names switch_language.
      SwitchCompat switchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (switchLanguage == null) {
        break missingId;
      }

      return new IncludeDualLanguageBinding((LinearLayout) rootView, languageDescription,
          languageRow, languageSpanish, llLanguageSettings, menuLanguage, switchLanguage);
    }
    // getResourceName turns the numeric id into a readable name such as <package>:id/menu_language
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
