package com.valdelor.bungiemobile;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

/**
 * Shows a gamer's picture in two steps: the gamercard page supplies the picture URL, then the
 * image is loaded.
 */
public class GamerpicImageView extends RemoteImageView implements LoaderCallbacks {

	private static final String TAG = "GamerpicImageView";
	
	protected String currentGamertag;

	/**
	 * Constructor, called when inflating from XML
	 * @param context
	 * @param attrs
	 */
	public GamerpicImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Constructor, called when inflating from XML with a custom style/theme
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public GamerpicImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Constructor, called when created by hand
	 * @param context
	 */
	public GamerpicImageView(Context context) {
		super(context);
	}

	/**
	 * Makes no request. If the URL or bitmap is not cached, the view is left unchanged.
	 */
	public void loadGamerpicFromCache(String gamertag) {
		this.cancelAsyncTask();
		currentGamertag = gamertag;
		currentUrl = appCache.getString("gamerpicUrl:" + gamertag);
		if (currentUrl != null) {
			this.bitmap = appCache.getBitmap(currentUrl);
			if (this.bitmap != null) {
				bitmapDrawable = new BitmapDrawable(this.bitmap);
				this.setRemoteImage();
			}
		}
	}
	
	public void loadGamerpic(String gamertag) {
		this.cancelAsyncTask();
		currentGamertag = gamertag;
		// A null currentUrl marks the gamercard step, and onLoadSuccess uses it to tell which load
		// finished.
		currentUrl = null;
		
		String gamerpicUrl = appCache.getString("gamerpicUrl:" + gamertag);
		if (gamerpicUrl == null) {
			// Request the gamercard
			setAsyncTask(new DownloadAndParseTask(AppSettings.getInstance().getGamercardUrl(gamertag), new GamercardParseHandler(), this));
			executeTask();
		} else {
			// Request the gamerpic
			loadImage(gamerpicUrl);
		}
		
	}

	
	public void onLoadFail(ParseHandler parseHandler) {
		TorrinoLog.debug(TAG, "onLoadFail");
	}
	
	public void onLoadSuccess(ParseHandler parseHandler) {
		TorrinoLog.debug(TAG, "onLoadSuccess");
		if (currentUrl == null) {
			// Now we need to load the actual image
			String cachedGamerpicUrl = (String)appCache.get("gamerpicUrl:" + currentGamertag);
			if (cachedGamerpicUrl != null) {
				loadImage(cachedGamerpicUrl);
			}
		} else {
			// This must have been the actual image
			super.onLoadSuccess(parseHandler);
		}
		
	}
}
