/*
 * Holds typed, non-null references to the fourteen required children of the in-person login
 * layout, under a RelativeLayout root. Both inflate overloads produce the layout root and hand it
 * to bind. bind finds each child by id in a fixed order, stops at the first one absent and throws
 * with that view's resource name. Only when every lookup succeeds does it build the binding, so
 * callers never see a partly filled object.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimeria.marathon2014.R;

/**
 * The private constructor means instances come only from bind or inflate, and all fields are
 * final, so one binding describes one inflated view tree for its whole life; inflating again needs
 * a new binding.
 */
public final class FragmentInPersonLoginBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which satisfies the ViewBinding contract by
     * returning the layout's top-level RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnConfirmation;

    @NonNull
    public final EditText editTextEmail;

    @NonNull
    public final EditText editTextPassword;

    @NonNull
    public final ImageView footer;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ScrollView scrollView1;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView txtAlert;

    @NonNull
    public final TextView txtFeatureNycMarathon;

    @NonNull
    public final TextView txtForgotunamePass;

    @NonNull
    public final TextView txtRegister;

    /**
     * Receives views that bind has already checked for null; it does no checks of its own.
     */
    private FragmentInPersonLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirmation,
            @NonNull EditText editTextEmail, @NonNull EditText editTextPassword, @NonNull ImageView footer,
            @NonNull ImageView imageView2, @NonNull ImageView ivClose, @NonNull LinearLayout linearLayout,
            @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView1, @NonNull TextView textView,
            @NonNull TextView txtAlert, @NonNull TextView txtFeatureNycMarathon, @NonNull TextView txtForgotunamePass,
            @NonNull TextView txtRegister) {
        this.rootView = rootView;
        this.btnConfirmation = btnConfirmation;
        this.editTextEmail = editTextEmail;
        this.editTextPassword = editTextPassword;
        this.footer = footer;
        this.imageView2 = imageView2;
        this.ivClose = ivClose;
        this.linearLayout = linearLayout;
        this.progressBar = progressBar;
        this.scrollView1 = scrollView1;
        this.textView = textView;
        this.txtAlert = txtAlert;
        this.txtFeatureNycMarathon = txtFeatureNycMarathon;
        this.txtForgotunamePass = txtForgotunamePass;
        this.txtRegister = txtRegister;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container; use the
     * three-argument form when the parent's params matter.
     */
    @NonNull
    public static FragmentInPersonLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInPersonLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from the
        // parent while still returning the root itself; with true, LayoutInflater would return the
        // parent, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.fragment_in_person_login, parent, false);
        // A caller passing true must also pass a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first null result leaves the labeled block with id still set to that view's id. For
     * example, if btn_confirmation exists but editText_email does not, id stays at
     * R.id.editText_email and the exception names that resource. Only the first missing view is
     * ever reported, even when several are absent.
     */
    @NonNull
    public static FragmentInPersonLoginBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // break missingId skips the return and lands on the throw below; the block never ends
        // normally because its last statement returns.
        missingId: {
            id = R.id.btn_confirmation;
            Button btnConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmation == null) {
                break missingId;
            }

            id = R.id.editText_email;
            EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
            if (editTextEmail == null) {
                break missingId;
            }

            id = R.id.editText_password;
            EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
            if (editTextPassword == null) {
                break missingId;
            }

            id = R.id.footer;
            ImageView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.scrollView1;
            ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView1 == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.txt_alert;
            TextView txtAlert = ViewBindings.findChildViewById(rootView, id);
            if (txtAlert == null) {
                break missingId;
            }

            id = R.id.txt_feature_nyc_marathon;
            TextView txtFeatureNycMarathon = ViewBindings.findChildViewById(rootView, id);
            if (txtFeatureNycMarathon == null) {
                break missingId;
            }

            id = R.id.txt_forgotuname_pass;
            TextView txtForgotunamePass = ViewBindings.findChildViewById(rootView, id);
            if (txtForgotunamePass == null) {
                break missingId;
            }

            id = R.id.txt_Register;
            TextView txtRegister = ViewBindings.findChildViewById(rootView, id);
            if (txtRegister == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the inflated root is not a RelativeLayout,
            // and only after all child lookups have succeeded.
            return new FragmentInPersonLoginBinding((RelativeLayout) rootView, btnConfirmation, editTextEmail,
                    editTextPassword, footer, imageView2, ivClose, linearLayout, progressBar, scrollView1, textView,
                    txtAlert, txtFeatureNycMarathon, txtForgotunamePass, txtRegister);
        }
        // getResourceName yields the full package:type/entry name, so the message points at the
        // exact id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
