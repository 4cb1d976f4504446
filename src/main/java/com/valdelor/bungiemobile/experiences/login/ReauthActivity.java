package com.valdelor.bungiemobile.experiences.login;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.login.fragments.ReauthWebViewFragment;
import com.valdelor.bungiemobile.experiences.login.listeners.ReauthListener;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;

/**
 * Signs the platform account of the "credential_type" extra in again (the friends list asks for it
 * on phones when the platform's friends can no longer be read), clearing that platform's cookies
 * first when "clear_platform_cookies" is set. On success the result is RESULT_OK and the activity
 * closes; its caller refreshes either way.
 */
public class ReauthActivity extends TorrinoActivity implements ReauthListener {

    private BnetTorrinoCredentialType m_credentialType;
    private boolean m_clearPlatformCookies;

    @Override
    protected void parseExtras(Bundle extras) {
        m_credentialType = (BnetTorrinoCredentialType) extras.getSerializable("credential_type");
        m_clearPlatformCookies = extras.getBoolean("clear_platform_cookies", false);
    }

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        return ReauthWebViewFragment.newInstance(m_credentialType, m_clearPlatformCookies);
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

    @Override
    public void onReauthSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
