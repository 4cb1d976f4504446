/*
 * Declares no methods; LoaderImageView.setImageLoadListener accepts one and discards it.
 */
package com.valdelor.core.imageloader.views;

public interface ImageViewLoadListener {
}
