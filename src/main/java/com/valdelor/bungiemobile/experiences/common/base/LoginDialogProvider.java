/*
 * Declares one callback that asks an implementer to display login for a given integer request
 * code.
 */
package com.valdelor.bungiemobile.experiences.common.base;

public interface LoginDialogProvider {
    void displayLogin(int requestCode);
}
