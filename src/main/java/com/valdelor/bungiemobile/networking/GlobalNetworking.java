/*
 * Concrete networking holder that adds nothing to the inherited behaviour.
 */
package com.valdelor.bungiemobile.networking;

public class GlobalNetworking extends BaseGlobalNetworking {
}
