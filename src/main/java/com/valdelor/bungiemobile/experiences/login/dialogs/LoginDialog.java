/*
 * Shows a frameless dialog with a message and one clickable row per authentication provider.
 * Clicking a row closes the dialog and starts LoginActivity for that row's credential type.
 * newInstance stores the message's string resource id in the arguments under MESSAGE_ID, and the
 * injector reads it from there into m_messageId. Each provider row carries its credential type as
 * its view tag, and onClick reads it back.
 */
package com.valdelor.bungiemobile.experiences.login.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.dialogs.TorrinoInjectedDialogFragment;
import com.valdelor.bungiemobile.experiences.login.LoginActivity;
import com.valdelor.bungiemobile.misc.AuthenticationProviders;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

/**
 * Dialog that gets the user to log in.
 */
public class LoginDialog extends TorrinoInjectedDialogFragment implements View.OnClickListener {
    private static final String LOGIN_TAG = "LOGIN_DIALOG";
    private static final String ARG_MESSAGE_ID = "MESSAGE_ID";
    @InjectExtra(ARG_MESSAGE_ID) int m_messageId;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dlg_login;
    }

    @BindView(R.id.dlgLogin_container) ViewGroup m_container;
    @BindView(R.id.dlgLogin_messageLabel) TextView m_messageLabel;

    /**
     * messageId must be a string resource id, because onCreateView passes it to setText(int), and
     * a non-string id fails there.
     */
    public static LoginDialog newInstance(@StringRes int messageId) {
        LoginDialog instance = new LoginDialog();

        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE_ID, messageId);
        instance.setArguments(args);

        // STYLE_NO_FRAME drops the standard dialog frame, so the dialog's look comes from
        // LoginDialogTheme.
        instance.setStyle(STYLE_NO_FRAME, R.style.LoginDialogTheme);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View retVal = super.onCreateView(inflater, container, savedInstanceState);

        m_messageLabel.setText(m_messageId);
        final Activity context = getActivity();
        Resources res = context.getResources();
        List<AuthenticationProviders.ProviderInfo> providers = AuthenticationProviders.getProviders(context);
        // Rows are appended to m_container in the order getProviders returns them; an empty list
        // leaves only the message label.
        for (AuthenticationProviders.ProviderInfo provider : providers) {
            View view = AuthenticationProviders.addOption(res, inflater, m_container, provider);
            view.setOnClickListener(this);
            // Storing the credential type as the tag lets one shared listener tell the rows apart
            // in onClick.
            view.setTag(provider.m_authType);
        }

        return retVal;
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException if the hosting activity is not an AppCompatActivity.
        final AppCompatActivity context = (AppCompatActivity)getActivity();
        final Object oCredential = v.getTag();

        // Clicks on views whose tag is not a BnetTorrinoCredentialType are ignored, and the dialog
        // stays open.
        if (oCredential instanceof BnetTorrinoCredentialType) {
            dismiss();
            BnetTorrinoCredentialType credentialType = (BnetTorrinoCredentialType)oCredential;

            // The web login, LoginWebViewFragment, is an AndroidX fragment that this support-library
            // activity's fragment manager cannot show as a dialog, so tablets also start
            // LoginActivity, which shows it, with the type stored under "credential_type".
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("credential_type", credentialType);
            context.startActivity(intent);
        }
    }
}
