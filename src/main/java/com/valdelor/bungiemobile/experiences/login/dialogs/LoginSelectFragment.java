package com.valdelor.bungiemobile.experiences.login.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.misc.AuthenticationProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Asks a signed-out user to sign in: the reason (a string resource) above the option to sign in
 * with a Torrino.net account, which starts the OAuth sign-in in the browser (BnetApp
 * startOAuthSignIn); the browser's redirect back to RootActivity finishes it. Shown as a dialog
 * (LoginDialogHandler) or in place (the More tab while signed out).
 */
public class LoginSelectFragment extends DialogFragment implements View.OnClickListener {

    private static final String ARG_SHOW_REASON = "SHOW_REASON";

    ViewGroup m_container;
    TextView m_messageLabel;

    private Unbinder m_unbinder;

    public static LoginSelectFragment newInstance(@StringRes int showReason) {
        final Bundle args = new Bundle();
        args.putInt(ARG_SHOW_REASON, showReason);

        final LoginSelectFragment fragment = new LoginSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.login_select_fragment, container, false);
        m_unbinder = ButterKnife.bind(this, view);

        m_messageLabel.setText(requireArguments().getInt(ARG_SHOW_REASON));
        AuthenticationProviders.addOptionOAuth(getResources(), inflater, m_container).setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        m_unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        final Activity activity = getActivity();
        if (activity != null && BnetApp.get(activity).startOAuthSignIn(activity, false, null) && getShowsDialog()) {
            dismiss();
        }
    }
}
