/*
 * Turns the fragment_raceday layout into an object whose public fields point straight at the views
 * in it, so callers skip repeated id lookups. Either inflate overload creates the view tree and
 * passes its root to bind, or a caller calls bind on a tree it already has. bind finds each
 * required child by id, wraps the progress_bar view in its own NewLoadingLayoutBinding, and only
 * then calls the private constructor. Instances share nothing: each is tied to the one view tree
 * it was built from, and that tree's root must be a RelativeLayout.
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

/**
 * Instances come only from bind, so holding one means every required view was present when it was
 * built; the references stay fixed even if the tree changes later.
 */
public final class FragmentRacedayBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to RelativeLayout; getRoot returns it so callers can
   * place the whole tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final ImageView ivChecklistIcon;

  @NonNull
  public final ImageView ivChecklistRightarrow;

  @NonNull
  public final ImageView ivIconstarline;

  @NonNull
  public final ImageView ivRaceRightarrow;

  @NonNull
  public final ImageView ivRacinfoIcon;

  @NonNull
  public final ImageView ivYoureadyicon;

  /**
   * Holds a binding for the view found under R.id.progress_bar rather than a view, so the views
   * inside that part are reached through this object, not through the root's own lookups.
   */
  @NonNull
  public final NewLoadingLayoutBinding progressBar;

  @NonNull
  public final RelativeLayout rlSelectorExercise;

  @NonNull
  public final RelativeLayout rlSelectorInfo;

  @NonNull
  public final RelativeLayout rlSelectorchecklist;

  @NonNull
  public final RelativeLayout rlSelectorstartline;

  @NonNull
  public final RelativeLayout rlSubSelectorExercise;

  @NonNull
  public final RelativeLayout rlSubSelectorInfo;

  @NonNull
  public final RelativeLayout rlSubSelectorchecklist;

  @NonNull
  public final RelativeLayout rlSubSelectorstartline;

  @NonNull
  public final TextView tvChecklistTitle;

  @NonNull
  public final TextView tvChecklistsubtitle;

  @NonNull
  public final TextView tvExerciseTitle;

  /**
   * Differs from tvExerciseTitle only in letter case and is bound to a different id,
   * tv_exercisetitle, so the two must not be merged or renamed apart from the layout.
   */
  @NonNull
  public final TextView tvExercisetitle;

  @NonNull
  public final TextView tvStartlineTitle;

  @NonNull
  public final TextView tvTitleEvent;

  /**
   * The constructor is private so no instance exists with a null field: bind calls it only after
   * every lookup has returned a view.
   */
  private FragmentRacedayBinding(@NonNull RelativeLayout rootView, @NonNull TextView infoTitle,
      @NonNull ImageView ivChecklistIcon, @NonNull ImageView ivChecklistRightarrow,
      @NonNull ImageView ivIconstarline, @NonNull ImageView ivRaceRightarrow,
      @NonNull ImageView ivRacinfoIcon, @NonNull ImageView ivYoureadyicon,
      @NonNull NewLoadingLayoutBinding progressBar, @NonNull RelativeLayout rlSelectorExercise,
      @NonNull RelativeLayout rlSelectorInfo, @NonNull RelativeLayout rlSelectorchecklist,
      @NonNull RelativeLayout rlSelectorstartline, @NonNull RelativeLayout rlSubSelectorExercise,
      @NonNull RelativeLayout rlSubSelectorInfo, @NonNull RelativeLayout rlSubSelectorchecklist,
      @NonNull RelativeLayout rlSubSelectorstartline, @NonNull TextView tvChecklistTitle,
      @NonNull TextView tvChecklistsubtitle, @NonNull TextView tvExerciseTitle,
      @NonNull TextView tvExercisetitle, @NonNull TextView tvStartlineTitle,
      @NonNull TextView tvTitleEvent) {
    this.rootView = rootView;
    this.infoTitle = infoTitle;
    this.ivChecklistIcon = ivChecklistIcon;
    this.ivChecklistRightarrow = ivChecklistRightarrow;
    this.ivIconstarline = ivIconstarline;
    this.ivRaceRightarrow = ivRaceRightarrow;
    this.ivRacinfoIcon = ivRacinfoIcon;
    this.ivYoureadyicon = ivYoureadyicon;
    this.progressBar = progressBar;
    this.rlSelectorExercise = rlSelectorExercise;
    this.rlSelectorInfo = rlSelectorInfo;
    this.rlSelectorchecklist = rlSelectorchecklist;
    this.rlSelectorstartline = rlSelectorstartline;
    this.rlSubSelectorExercise = rlSubSelectorExercise;
    this.rlSubSelectorInfo = rlSubSelectorInfo;
    this.rlSubSelectorchecklist = rlSubSelectorchecklist;
    this.rlSubSelectorstartline = rlSubSelectorstartline;
    this.tvChecklistTitle = tvChecklistTitle;
    this.tvChecklistsubtitle = tvChecklistsubtitle;
    this.tvExerciseTitle = tvExerciseTitle;
    this.tvExercisetitle = tvExercisetitle;
    this.tvStartlineTitle = tvStartlineTitle;
    this.tvTitleEvent = tvTitleEvent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRacedayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params against, so the root's own
    // layout attributes are not used; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRacedayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the inflater still uses parent to build the root's layout
    // params, but it returns the new root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_raceday, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, so when bind throws for a missing view, the new root is still
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRacedayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if info_title is found but iv_checklist_icon is not, the break leaves id equal to
    // R.id.iv_checklist_icon, the lookups after it never run, and that id names the error; only
    // the first missing view is ever reported.
    missingId: {
      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.iv_checklist_icon;
      ImageView ivChecklistIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChecklistIcon == null) {
        break missingId;
      }

      id = R.id.iv_checklist_rightarrow;
      ImageView ivChecklistRightarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivChecklistRightarrow == null) {
        break missingId;
      }

      id = R.id.iv_iconstarline;
      ImageView ivIconstarline = ViewBindings.findChildViewById(rootView, id);
      if (ivIconstarline == null) {
        break missingId;
      }

      id = R.id.iv_race_rightarrow;
      ImageView ivRaceRightarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRaceRightarrow == null) {
        break missingId;
      }

      id = R.id.iv_racinfo_icon;
      ImageView ivRacinfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRacinfoIcon == null) {
        break missingId;
      }

      id = R.id.iv_youreadyicon;
      ImageView ivYoureadyicon = ViewBindings.findChildViewById(rootView, id);
      if (ivYoureadyicon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Found as a plain View because it is handed to NewLoadingLayoutBinding.bind below; the null
      // check comes first, so a missing progress_bar is reported by its own id.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The nested binding is built partway through the lookups, so if a later view is missing it
      // is discarded with the rest; any exception from its bind leaves this method without
      // reaching the error message below.
      NewLoadingLayoutBinding binding_progressBar = NewLoadingLayoutBinding.bind(progressBar);

      id = R.id.rl_selector_exercise;
      RelativeLayout rlSelectorExercise = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectorExercise == null) {
        break missingId;
      }

      id = R.id.rl_selector_info;
      RelativeLayout rlSelectorInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectorInfo == null) {
        break missingId;
      }

      id = R.id.rl_selectorchecklist;
      RelativeLayout rlSelectorchecklist = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectorchecklist == null) {
        break missingId;
      }

      id = R.id.rl_selectorstartline;
      RelativeLayout rlSelectorstartline = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectorstartline == null) {
        break missingId;
      }

      id = R.id.rl_sub_selector_exercise;
      RelativeLayout rlSubSelectorExercise = ViewBindings.findChildViewById(rootView, id);
      if (rlSubSelectorExercise == null) {
        break missingId;
      }

      id = R.id.rl_sub_selector_info;
      RelativeLayout rlSubSelectorInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlSubSelectorInfo == null) {
        break missingId;
      }

      id = R.id.rl_sub_selectorchecklist;
      RelativeLayout rlSubSelectorchecklist = ViewBindings.findChildViewById(rootView, id);
      if (rlSubSelectorchecklist == null) {
        break missingId;
      }

      id = R.id.rl_sub_selectorstartline;
      RelativeLayout rlSubSelectorstartline = ViewBindings.findChildViewById(rootView, id);
      if (rlSubSelectorstartline == null) {
        break missingId;
      }

      id = R.id.tv_checklist_title;
      TextView tvChecklistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChecklistTitle == null) {
        break missingId;
      }

      id = R.id.tv_checklistsubtitle;
      TextView tvChecklistsubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChecklistsubtitle == null) {
        break missingId;
      }

      id = R.id.tv_exercise_title;
      TextView tvExerciseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseTitle == null) {
        break missingId;
      }

      id = R.id.tv_exercisetitle;
      TextView tvExercisetitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExercisetitle == null) {
        break missingId;
      }

      id = R.id.tv_startline_title;
      TextView tvStartlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartlineTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_event;
      TextView tvTitleEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEvent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // passed to bind is not a RelativeLayout, even though all children were found.
      return new FragmentRacedayBinding((RelativeLayout) rootView, infoTitle, ivChecklistIcon,
          ivChecklistRightarrow, ivIconstarline, ivRaceRightarrow, ivRacinfoIcon, ivYoureadyicon,
          binding_progressBar, rlSelectorExercise, rlSelectorInfo, rlSelectorchecklist,
          rlSelectorstartline, rlSubSelectorExercise, rlSubSelectorInfo, rlSubSelectorchecklist,
          rlSubSelectorstartline, tvChecklistTitle, tvChecklistsubtitle, tvExerciseTitle,
          tvExercisetitle, tvStartlineTitle, tvTitleEvent);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, so the message reads like id/iv_checklist_icon instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
