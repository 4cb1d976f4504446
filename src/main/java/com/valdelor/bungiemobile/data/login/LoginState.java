/*
 * Pairs the previous and new login state; either Boolean may be null.
 */
package com.valdelor.bungiemobile.data.login;

public final class LoginState {

    public LoginState(Boolean oldState, Boolean newState) {
        this.oldState = oldState;
        this.newState = newState;
    }

    public final Boolean oldState;
    public final Boolean newState;
}
