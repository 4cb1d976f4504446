/*
 * Detail screen for one unlockable offer held in offerItem. reloadView shows either a locked panel
 * with an unlock button or a gift panel with a gamertag field and the token count, and it pops the
 * screen once an unlocked offer has no tokens left. Both buttons go through onClick to a
 * remoteData request. The busy overlay covers the screen from the request until the loader
 * callback hides it.
 */
package com.valdelor.bungiemobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.LoaderCallbacks;
import com.valdelor.bungiemobile.ParseHandler;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.RemoteImageView;

public class CoolStuffUnlockFragment extends CoolStuffDetailFragment implements LoaderCallbacks, View.OnClickListener {
	private static final String TAG = "CoolStuffDetailFragment";

	public CoolStuffUnlockFragment() {
		pageName = "/CoolStuffDetailFragment";
	}

	protected EditText gamertagEditText;

	protected View lockedView;
	protected View giftView;
	protected View busyView;

	/**
	 * Hides the soft keyboard from the gamertag field. The field stays null until the gift panel
	 * is shown or a gift is sent, hence the null check.
	 */
	@Override
	public void onPause() {
		if (gamertagEditText != null) {
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(gamertagEditText.getWindowToken(), 0);
		}

		super.onPause();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TorrinoLog.debug(TAG, "onCreateView");
		// The superclass view is replaced here by this fragment's own layout, inflated without
		// attaching it to the container.
		super.onCreateView(inflater, container, savedInstanceState);
		
		this.view = inflater.inflate(R.layout.cool_stuff_unlock_fragment_layout, container, false);

		this.giftView = view.findViewById(R.id.unlock_fragment_gift_layout);
		this.lockedView = view.findViewById(R.id.unlock_fragment_locked_layout);
		
		this.busyView = view.findViewById(R.id.unlock_fragment_busy_view);

		return view;
	}

	protected void unlockOffer() {
		TorrinoLog.debug(TAG, "unlockOffer: " + this.offerItem.offerId);
		
		showBusyView();
		// The fragment itself is the callback, so the result arrives in onLoadSuccess or
		// onLoadFail below.
		remoteData.unlockOffer(this, this.offerItem);
	}
	
	protected void giftOffer() {
		TorrinoLog.debug(TAG, "unlockOffer: " + this.offerItem.offerId);
		
		showBusyView();
		
		gamertagEditText = (EditText)giftView.findViewById(R.id.unlock_fragment_gift_gamertag_edittext);
		// The gamertag is read and sent before the field is cleared. Clearing happens as soon as
		// the request is issued, not when it succeeds.
		remoteData.consumeOfferToken(this, this.offerItem, gamertagEditText.getText().toString());
		gamertagEditText.setText("");
	}

	@Override
	protected void reloadView() {
		RemoteImageView backgroundImageView;

		backgroundImageView = (RemoteImageView)view.findViewById(R.id.unlock_fragment_background_imageview);
		backgroundImageView.loadImage(appSettings.getEndpointBaseUrl()+offerItem.offerImagePath);

		// The busy overlay is hidden here too, so any redraw ends a busy state.
		hideBusyView();

		if (offerItem.offerIsUnlocked) {
			if (offerItem.offerAvailableTokens > 0) {
				showGiftView();
			} else {
				popFragment(this);
			}
		} else {
			showLockedView();
		}
	}

	protected void showGiftView() {
		TorrinoLog.debug(TAG, "showGiftView");

		giftView.setVisibility(View.VISIBLE);
		lockedView.setVisibility(View.GONE);

		Button giftButton = (Button)giftView.findViewById(R.id.unlock_fragment_gift_button);
		// The listener and field are bound again each time the panel is shown. The field is
		// emptied on each show.
		giftButton.setOnClickListener(this);

		gamertagEditText = (EditText)giftView.findViewById(R.id.unlock_fragment_gift_gamertag_edittext);
		gamertagEditText.setText("");

		TextView giftCount = (TextView)giftView.findViewById(R.id.unlock_fragment_gift_count_textview);
		// Shows available over initial tokens, for example 3 available of 5 gives "3/5".
		giftCount.setText(offerItem.offerAvailableTokens + "/" + offerItem.offerInitialTokens);

		TextView tokenText = (TextView)giftView.findViewById(R.id.unlock_fragment_token_text_textview);
		tokenText.setText(offerItem.offerTokenText);
		
	}

	protected void showLockedView() {
		giftView.setVisibility(View.GONE);
		lockedView.setVisibility(View.VISIBLE);

		Button unlockButton = (Button)lockedView.findViewById(R.id.unlock_fragment_unlock_button);
		unlockButton.setOnClickListener(this);

		TextView offerTitle = (TextView)lockedView.findViewById(R.id.unlock_fragment_locked_title_textview);
		offerTitle.setText(offerItem.offerName);
		
		TextView offerSubtitle = (TextView)lockedView.findViewById(R.id.unlock_fragment_locked_subtitle_textview);
		offerSubtitle.setText(offerItem.offerDescription);
	}
	
	protected void showBusyView() {
		busyView.setVisibility(View.VISIBLE);
	}
	
	protected void hideBusyView() {
		busyView.setVisibility(View.GONE);
	}

	/**
	 * The superclass handles the result first, then the busy overlay is hidden, whatever the
	 * outcome.
	 */
	@Override
	public void onLoadSuccess(ParseHandler parseHandler) {
		super.onLoadSuccess(parseHandler);
		hideBusyView();
	}

	@Override
	public void onLoadFail(ParseHandler parseHandler) {
		super.onLoadFail(parseHandler);
		hideBusyView();
	}
	
    public void onClick(View v) {
        // Dispatches on the clicked view's ID. Only the two panel buttons register this listener.
        switch (v.getId()) {
        case R.id.unlock_fragment_unlock_button:
        	unlockOffer();
            break;
        case R.id.unlock_fragment_gift_button:
        	giftOffer();
            break;
        }
    }
}
