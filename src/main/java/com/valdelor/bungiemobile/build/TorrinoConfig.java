/*
 * Holds one compile-time flag, DEBUG, which is set to false.
 */
package com.valdelor.bungiemobile.build;

public class TorrinoConfig {
    public static final boolean DEBUG = false;
}
