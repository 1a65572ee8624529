/*
 * Binds the fragment_poll_start layout to typed fields. inflate creates the layout and hands its
 * ViewFlipper root to bind. bind requires a btn_start child and throws with that id's name if the
 * child is absent.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

public final class FragmentPollStartBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final Button btnStart;

  /**
   * This is the same object as the root, not a separate child view.
   */
  @NonNull
  public final ViewFlipper vfSurvey;

  private FragmentPollStartBinding(@NonNull ViewFlipper rootView, @NonNull Button btnStart,
      @NonNull ViewFlipper vfSurvey) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.vfSurvey = vfSurvey;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPollStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPollStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root rather than the parent; attaching,
    // when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_poll_start, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPollStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so the exception after the block can name the missing
      // view.
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // A root of any other type fails here with a ClassCastException, after btn_start has been
      // found.
      ViewFlipper vfSurvey = (ViewFlipper) rootView;

      return new FragmentPollStartBinding((ViewFlipper) rootView, btnStart, vfSurvey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
