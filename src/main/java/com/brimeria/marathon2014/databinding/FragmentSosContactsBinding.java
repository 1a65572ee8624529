/*
 * Holds typed references to the views of the fragment_sos_contacts layout, whose root is a
 * RelativeLayout. inflate turns the layout resource into a detached tree, adds it to a parent only
 * when asked, and always ends in bind. bind resolves twenty-eight child views by id, one after
 * another, and builds the holder through the private constructor only when every one is found. A
 * fragment or activity keeps the returned object, uses getRoot as its content view, and reaches
 * the buttons, text fields, switch and containers through the public final fields.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class FragmentSosContactsBinding implements ViewBinding {
  /**
   * This is the view bind was given, kept private and exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContactedit;

  @NonNull
  public final Button btnEditsave;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final LinearLayout idSave;

  @NonNull
  public final ImageView ivContacticon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIconclose;

  @NonNull
  public final LinearLayout llMainadditem;

  @NonNull
  public final LinearLayout llSaveadd;

  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final LinearLayout one;

  @NonNull
  public final RelativeLayout rlAddconactblock;

  @NonNull
  public final RelativeLayout rlEmergency;

  @NonNull
  public final RelativeLayout rlHelpline;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RelativeLayout rlIcon1;

  @NonNull
  public final RelativeLayout rlMainSho;

  @NonNull
  public final SwitchCompat switchCompact;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvContacttitle;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvHelpinetitle;

  @NonNull
  public final TextView tvHelplinenumber;

  @NonNull
  public final TextView tvRaceselectionTitle;

  @NonNull
  public final TextView tvScreenTitle;

  @NonNull
  public final TextView tvSkiphome;

  @NonNull
  public final View viewSeparator;

  /**
   * Private, so bind is the only way in and no field is ever left null. Each field is assigned
   * once and cannot change, so a holder stays tied to one inflated tree.
   */
  private FragmentSosContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContactedit, @NonNull Button btnEditsave, @NonNull EditText edtNumber,
      @NonNull LinearLayout idSave, @NonNull ImageView ivContacticon, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIconclose,
      @NonNull LinearLayout llMainadditem, @NonNull LinearLayout llSaveadd,
      @NonNull RelativeLayout mainRl, @NonNull LinearLayout one,
      @NonNull RelativeLayout rlAddconactblock, @NonNull RelativeLayout rlEmergency,
      @NonNull RelativeLayout rlHelpline, @NonNull RelativeLayout rlIcon,
      @NonNull RelativeLayout rlIcon1, @NonNull RelativeLayout rlMainSho,
      @NonNull SwitchCompat switchCompact, @NonNull TextView tvContactNumber,
      @NonNull TextView tvContacttitle, @NonNull TextView tvCountdown,
      @NonNull TextView tvHelpinetitle, @NonNull TextView tvHelplinenumber,
      @NonNull TextView tvRaceselectionTitle, @NonNull TextView tvScreenTitle,
      @NonNull TextView tvSkiphome, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnContactedit = btnContactedit;
    this.btnEditsave = btnEditsave;
    this.edtNumber = edtNumber;
    this.idSave = idSave;
    this.ivContacticon = ivContacticon;
    this.ivIcon = ivIcon;
    this.ivIcon1 = ivIcon1;
    this.ivIconclose = ivIconclose;
    this.llMainadditem = llMainadditem;
    this.llSaveadd = llSaveadd;
    this.mainRl = mainRl;
    this.one = one;
    this.rlAddconactblock = rlAddconactblock;
    this.rlEmergency = rlEmergency;
    this.rlHelpline = rlHelpline;
    this.rlIcon = rlIcon;
    this.rlIcon1 = rlIcon1;
    this.rlMainSho = rlMainSho;
    this.switchCompact = switchCompact;
    this.tvContactNumber = tvContactNumber;
    this.tvContacttitle = tvContacttitle;
    this.tvCountdown = tvCountdown;
    this.tvHelpinetitle = tvHelpinetitle;
    this.tvHelplinenumber = tvHelplinenumber;
    this.tvRaceselectionTitle = tvRaceselectionTitle;
    this.tvScreenTitle = tvScreenTitle;
    this.tvSkiphome = tvSkiphome;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSosContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no parent layout params and is not
    // attached anywhere, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSosContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true. Inflating with attach true would return
    // the parent instead of the layout root, and bind would then work on the wrong view.
    View root = inflater.inflate(R.layout.fragment_sos_contacts, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSosContactsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the exception below; only falling through to the return builds a holder.
    missingId: {
      // Lookups run in the fields' alphabetical order. The first missing view stops the search, so
      // later absent views are not reported in the same run.
      id = R.id.btn_contactedit;
      // Searches the views below rootView for the id. The target type comes from the variable, so
      // a match of another class throws ClassCastException rather than taking the break.
      Button btnContactedit = ViewBindings.findChildViewById(rootView, id);
      if (btnContactedit == null) {
        break missingId;
      }

      id = R.id.btn_editsave;
      Button btnEditsave = ViewBindings.findChildViewById(rootView, id);
      if (btnEditsave == null) {
        break missingId;
      }

      id = R.id.edt_number;
      // Example: if the layout lacks edt_number, both buttons are found, id is set to
      // R.id.edt_number, and the lookup returns null. The break then sends that id to the message,
      // which ends in id/edt_number.
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.id_save;
      LinearLayout idSave = ViewBindings.findChildViewById(rootView, id);
      if (idSave == null) {
        break missingId;
      }

      id = R.id.iv_contacticon;
      ImageView ivContacticon = ViewBindings.findChildViewById(rootView, id);
      if (ivContacticon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_iconclose;
      ImageView ivIconclose = ViewBindings.findChildViewById(rootView, id);
      if (ivIconclose == null) {
        break missingId;
      }

      id = R.id.ll_mainadditem;
      LinearLayout llMainadditem = ViewBindings.findChildViewById(rootView, id);
      if (llMainadditem == null) {
        break missingId;
      }

      id = R.id.ll_saveadd;
      LinearLayout llSaveadd = ViewBindings.findChildViewById(rootView, id);
      if (llSaveadd == null) {
        break missingId;
      }

      id = R.id.main_rl;
      RelativeLayout mainRl = ViewBindings.findChildViewById(rootView, id);
      if (mainRl == null) {
        break missingId;
      }

      id = R.id.one;
      LinearLayout one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.rl_addconactblock;
      RelativeLayout rlAddconactblock = ViewBindings.findChildViewById(rootView, id);
      if (rlAddconactblock == null) {
        break missingId;
      }

      id = R.id.rl_emergency;
      RelativeLayout rlEmergency = ViewBindings.findChildViewById(rootView, id);
      if (rlEmergency == null) {
        break missingId;
      }

      id = R.id.rl_helpline;
      RelativeLayout rlHelpline = ViewBindings.findChildViewById(rootView, id);
      if (rlHelpline == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.rl_icon1;
      RelativeLayout rlIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon1 == null) {
        break missingId;
      }

      id = R.id.rl_main_sho;
      RelativeLayout rlMainSho = ViewBindings.findChildViewById(rootView, id);
      if (rlMainSho == null) {
        break missingId;
      }

      id = R.id.switch_compact;
      // The switch is typed as the AppCompat SwitchCompat, so the layout must declare that class
      // or a subclass under this id; a platform Switch would fail the cast.
      SwitchCompat switchCompact = ViewBindings.findChildViewById(rootView, id);
      if (switchCompact == null) {
        break missingId;
      }

      id = R.id.tv_contactNumber;
      TextView tvContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.tv_contacttitle;
      TextView tvContacttitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContacttitle == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_helpinetitle;
      TextView tvHelpinetitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpinetitle == null) {
        break missingId;
      }

      id = R.id.tv_helplinenumber;
      TextView tvHelplinenumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHelplinenumber == null) {
        break missingId;
      }

      id = R.id.tv_raceselection_title;
      TextView tvRaceselectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceselectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_screenTitle;
      TextView tvScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      id = R.id.tv_skiphome;
      TextView tvSkiphome = ViewBindings.findChildViewById(rootView, id);
      if (tvSkiphome == null) {
        break missingId;
      }

      id = R.id.view_separator;
      // Typed only as View, so any widget carrying this id is accepted without a cast failure.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded. The root is cast to RelativeLayout
      // here, so a root of another type throws ClassCastException after the searches.
      return new FragmentSosContactsBinding((RelativeLayout) rootView, btnContactedit, btnEditsave,
          edtNumber, idSave, ivContacticon, ivIcon, ivIcon1, ivIconclose, llMainadditem, llSaveadd,
          mainRl, one, rlAddconactblock, rlEmergency, rlHelpline, rlIcon, rlIcon1, rlMainSho,
          switchCompact, tvContactNumber, tvContacttitle, tvCountdown, tvHelpinetitle,
          tvHelplinenumber, tvRaceselectionTitle, tvScreenTitle, tvSkiphome, viewSeparator);
    }
    // getResourceName turns the numeric id into its package:type/entry name, and the absent view
    // is reported as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
