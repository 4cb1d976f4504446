package com.valdelor.bungiemobile.experiences.login.listeners;

/**
 * Events related to the login process
 */
public interface LoginListener {
    void onLoginSuccess();
    /**
     * Reports a failed login along with its error text.
     */
    void onLoginFailure(String errorMessage);
}
