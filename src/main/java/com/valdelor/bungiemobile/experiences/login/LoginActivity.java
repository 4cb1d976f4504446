package com.valdelor.bungiemobile.experiences.login;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.login.fragments.LoginWebViewFragment;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;

/**
 * Signs in through the site's sign-in page for the credential type in the "credential_type" extra
 * (LoginDialog starts it on phones; tablets show the same page as a dialog). The page's client
 * copies the session cookies and finishes the sign-in (LoginUtilities.onLoginSuccess).
 */
public class LoginActivity extends TorrinoActivity {

    private BnetTorrinoCredentialType m_credentialType;

    @Override
    protected void parseExtras(Bundle extras) {
        m_credentialType = (BnetTorrinoCredentialType) extras.getSerializable("credential_type");
    }

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        return LoginWebViewFragment.newInstance(m_credentialType);
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected boolean showSearch() {
        return false;
    }
}
