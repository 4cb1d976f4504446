/*
 * Serializable description of one downloadable file in an offer: path, type, thumbnail, and
 * whether the thumbnail is local.
 */
package com.valdelor.bungiemobile;

import java.io.Serializable;

public class OfferDownloadableItem implements Serializable {

	private static final long serialVersionUID = -2826344646498076648L;

	public String itemPath;
	public String itemType;
	public String itemThumb;
	public boolean thumbLocal;
}
