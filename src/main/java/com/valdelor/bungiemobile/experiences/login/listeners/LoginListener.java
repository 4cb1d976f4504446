package com.valdelor.bungiemobile.experiences.login.listeners;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;

/**
 * Events related to the login process
 */
public interface LoginListener {
    void onLoginSuccess();
    /**
     * Reports a failed login along with its error text.
     */
    void onLoginFailure(String errorMessage);

    /**
     * The platform picked for signing in, which the sign-in page is loaded for; null until one is
     * picked.
     */
    BnetTorrinoCredentialType getCredentialType();
}
