/*
 * Shows the signed-in user's offers as a list, read from the app cache under the key "offers:"
 * plus the user ID (user 42 gives "offers:42"). onReload uses the cache when it holds an offer
 * array and otherwise shows loading and asks remoteData for the offers. onLoadSuccess then reads
 * the same cache key again to rebuild the screen. Tapping a row opens a downloadables or unlock
 * detail fragment, chosen from the offer's type and state.
 */
package com.valdelor.bungiemobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelor.bungiemobile.TorrinoApiParseHandler;
import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.LoaderCallbacks;
import com.valdelor.bungiemobile.OfferItem;
import com.valdelor.bungiemobile.ParseHandler;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.RemoteImageView;

import java.io.Serializable;
import java.util.Date;

public class CoolStuffFragment extends TorrinoLoaderFragment implements LoaderCallbacks {
	private static final String TAG = "CoolStuffFragment";

	public CoolStuffFragment() {
		pageName = "/CoolStuffFragment";
	}

	public String getTitle() {
		return "Love, Torrino";
	}

	// user offers
	protected ListView listView;
	protected View errorView;
	protected View noOffersView;
	protected LinearLayout coolStuffLayout;
	protected OfferItem[] offers;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TorrinoLog.debug(TAG, "onCreateView");

		view = inflater.inflate(R.layout.cool_stuff_fragment_layout, coolStuffLayout);

		listView = (ListView)view.findViewById(R.id.cool_stuff_fragment_listview);
		errorView = view.findViewById(R.id.cool_stuff_fragment_error_textview);
		noOffersView = view.findViewById(R.id.cool_stuff_fragment_no_offers_textview);

		return view;
	}

	@Override
	protected void onReload() {
		TorrinoLog.debug(TAG, "reloadOffers");
		
		// A cache miss leaves the error view set by loadFromCache, and the loading indicator is
		// shown over it until the callback arrives.
		if (loadFromCache() == false) {
			showLoading();
			remoteData.loadUserOffers(this);
		}
	}

	@Override
	protected void onRefresh() {
		TorrinoLog.debug(TAG, "refreshOffers");
		
		// Removing the entry forces loadFromCache inside onReload to miss.
		appCache.remove("offers:"+userData.getUserID());

		onReload();
	}

	@Override
	protected boolean loadFromCache() {
		boolean offersLoadSuccess = false;
		
		Serializable cachedOffers = appCache.get("offers:"+userData.getUserID());

        if (cachedOffers != null && cachedOffers instanceof OfferItem[]) {
        	offersLoadSuccess = true;

			offers = (OfferItem[]) cachedOffers;

			if (offers.length > 0) {
				// Each load builds a new adapter, which also serves as the click listener, so rows
				// and clicks always use the same offers array.
				OffersListAdapter listAdapter = new OffersListAdapter(context, R.layout.friends_fragment_list_item, offers);
				
				listView.setAdapter(listAdapter);
				listView.setOnItemClickListener(listAdapter);

				showListView();
			} else {
				showNoOffersView();
			}
        } else {
        	showErrorView();
        }

		return offersLoadSuccess;
	}

	/**
	 * showNoOffersView, showErrorView and showListView each leave exactly one of the three views
	 * visible.
	 */
	protected void showNoOffersView() {
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		noOffersView.setVisibility(View.VISIBLE);
	}

	protected void showErrorView() {
		noOffersView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	protected void showListView() {
		noOffersView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadSuccess(ParseHandler parseHandler) {
		TorrinoLog.debug(TAG, "onLoadSuccess");
		if (parseHandler instanceof TorrinoApiParseHandler) {
			TorrinoLog.debug(TAG, "responseStatus = "+((TorrinoApiParseHandler)parseHandler).responseStatus);
			TorrinoLog.debug(TAG, "responseReason = "+((TorrinoApiParseHandler)parseHandler).responseReason);

			// Only status 0 rebuilds the screen. If the cache still holds no offer array after it,
			// the response is treated as a failure. For any other status the loading indicator
			// stays up here and only a toast is shown. Handlers that are not TorrinoApiParseHandler
			// are ignored entirely.
			switch (((TorrinoApiParseHandler)parseHandler).responseStatus) {
			case 0:
				// Status 0 counts as success only if the cache now holds an offer array. Otherwise
				// it goes through the same failure path as a network error.
				if (loadFromCache() == true) {
					hideLoading();
				} else {
					TorrinoLog.debug(TAG, "Just kidding...");
					onLoadFail(parseHandler);
				}
				break;
			case 13:
				// Status 13 hides loading before the forced sign-out.
				hideLoading();
				forceSignOut();
				break;
			default:
				super.toastMessage(parseHandler);
				break;
			}
		}
	}

	@Override
	public void onLoadFail(ParseHandler parseHandler) {
		TorrinoLog.debug(TAG, "onLoadFail");
		// Hides loading before the problem dialog, so the dialog is not shown under a spinner.
		hideLoading();
		showLoadProblemDialog();
	}

    /**
     * Each row comes from cool_stuff_fragment_list_item. The resource ID passed to the constructor
     * is not used because getView is overridden.
     */
    private class OffersListAdapter extends ArrayAdapter<OfferItem> implements AdapterView.OnItemClickListener {
        public OffersListAdapter(
        		Context context, 
        		int resourceId, 
        		OfferItem[] offers) 
                {
                    super(context, resourceId, offers);
                }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are. Every field below is set again on each call,
            // so values from a previous offer do not carry over.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.cool_stuff_fragment_list_item, null);
            }

            TextView nameView = (TextView)convertView.findViewById(R.id.offer_item_name_textview);
            TextView descriptionView = (TextView)convertView.findViewById(R.id.offer_item_description_textview);

            RemoteImageView offerIconImageView = (RemoteImageView)convertView.findViewById(R.id.offer_item_icon_imageview);
            
            OfferItem currentOffer = getItem(position);
            
            if (currentOffer != null) {
	            offerIconImageView.loadImage(appSettings.getEndpointBaseUrl() + currentOffer.offerImageIconPath);
	            
	            nameView.setText(currentOffer.offerName);
	            descriptionView.setText(currentOffer.offerDescription);
	            
	            if (currentOffer.offerImagePath != null) {
	            }
	            
	            ImageView unlockedOverlayImageView = (ImageView)convertView.findViewById(R.id.offer_item_unlocked_overlay_imageview);
	            
	            // The overlay appears only for an unlock-type offer that is unlocked and has 0
	            // tokens. An unlocked offer with 2 tokens left shows no overlay and still opens
	            // the unlock screen on tap.
	            if (currentOffer.offerType.contains("unlock") && 
	            		currentOffer.offerIsUnlocked &&
	            		currentOffer.offerAvailableTokens == 0) {
	            	unlockedOverlayImageView.setVisibility(View.VISIBLE);
	            } else {
	            	unlockedOverlayImageView.setVisibility(View.GONE);
	            }
	            
	            // A future available date replaces the description text with "Available on " and
	            // the date in the device's locale date format. A past or null date keeps the
	            // description.
	            if (currentOffer.offerAvailableDate != null &&
	            		currentOffer.offerAvailableDate.after(new Date())) {
	            	String dateString = DateFormat.getDateFormat(context).format(currentOffer.offerAvailableDate);
	            	descriptionView.setText("Available on " + dateString);
	            }
            }

            return convertView;
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            OfferItem clickedOffer = getItem(position);
            
        	// Offers not yet available ignore taps entirely.
        	if(clickedOffer.offerAvailableDate != null && clickedOffer.offerAvailableDate.after(new Date())) {
            	return;
            }

            // "download" is checked first, so a type containing both "download" and "unlock" opens
            // the downloadables screen.
            if (clickedOffer.offerType.contains("download")) {
        		CoolStuffDownloadablesFragment downloadablesFragment = new CoolStuffDownloadablesFragment();
        		downloadablesFragment.setOfferItem(clickedOffer);
        		pushFragment(downloadablesFragment);
            } else if (clickedOffer.offerType.contains("unlock") && 
            		(!clickedOffer.offerIsUnlocked || clickedOffer.offerAvailableTokens != 0)) {
            	CoolStuffUnlockFragment unlockFragment = new CoolStuffUnlockFragment();
            	unlockFragment.setOfferItem(clickedOffer);
            	pushFragment(unlockFragment);
            }
        }
    }

}
