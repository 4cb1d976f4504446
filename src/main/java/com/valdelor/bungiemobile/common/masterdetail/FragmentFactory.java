/*
 * Declares a serializable one-method factory whose create call returns a Fragment, so a lambda can
 * be stored and passed wherever a Serializable is required.
 */
package com.valdelor.bungiemobile.common.masterdetail;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

@FunctionalInterface
public interface FragmentFactory extends Serializable {
    Fragment create();
}
