/*
 * Declares a listener interface for the image cache that has no methods.
 */
package com.valdelor.bungiemobile.imageloader.cache;

public interface ImageCacheTransactionListener {
}
