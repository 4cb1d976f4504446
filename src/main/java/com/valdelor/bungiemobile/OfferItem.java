/*
 * Serializable record of one offer: its identity, images, availability date and unlock state,
 * descriptions, version and type, token counts and text, and its downloadable items.
 */
package com.valdelor.bungiemobile;

import java.io.Serializable;
import java.util.Date;

public class OfferItem implements Serializable {

	private static final long serialVersionUID = -812230496971939277L;

	public int offerId;
	public String offerName;
	public String offerImagePath;
	public String offerImageIconPath;
	public boolean offerIsUnlocked;
	public Date offerAvailableDate;
	public String offerDescription;
	public String offerVersion;
	public String offerType;
	public int offerInitialTokens;
	public boolean offerAlreadyHas;
	public String offerTokenText;
	public int offerAvailableTokens;
	public String offerUpgradeDescription;
	
	public OfferDownloadableItem[] downloadableItems;
}
