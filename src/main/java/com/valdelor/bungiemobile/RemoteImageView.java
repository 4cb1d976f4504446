/*
 * An ImageView that shows a bitmap fetched by URL, taken from the shared AppCache when it is there
 * and otherwise downloaded. loadImage records the URL and then does one of two things: it shows a
 * cached bitmap at once, or it clears the view and starts a DownloadAndParseTask with a
 * BitmapParseHandler, passing itself as the LoaderCallbacks. When the task reports success,
 * onLoadSuccess looks the bitmap up in the cache again by currentUrl and displays it. At most one
 * task is held, because setting a new one cancels the old.
 */
package com.valdelor.bungiemobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.RejectedExecutionException;

public class RemoteImageView extends ImageView implements LoaderCallbacks {

	private static final String TAG = "RemoteImageView";
	
	protected BitmapDrawable bitmapDrawable;
	protected Bitmap bitmap;
	
	protected AppCache appCache;
	protected RemoteData remoteData;
	/**
	 * URL of the latest loadImage call; onLoadSuccess uses it, not the finished task's URL, to
	 * pick the cached bitmap.
	 */
	protected String currentUrl;
	
	protected Context context;
	
	protected AsyncTask<Void, Void, Boolean> asyncTask;
	
	public RemoteImageView(Context appContext, AttributeSet attrs, int defStyle) {
		super(appContext, attrs, defStyle);
		
		initWithContext(appContext);
	}

	public RemoteImageView(Context appContext, AttributeSet attrs) {
		super(appContext, attrs);
		
		initWithContext(appContext);
	}

	public RemoteImageView(Context appContext) {
		super(appContext);
		
		initWithContext(appContext);
	}
	
	private void initWithContext( Context appContext ) {
		context = appContext;
		appCache = AppCache.getInstance();
		remoteData = RemoteData.getInstance();
	}
	
	public void loadImage( String urlString ) {
		TorrinoLog.debug(TAG, "loadImage: " + urlString);
		currentUrl = urlString;
		
		Bitmap bitmap = appCache.getBitmap(currentUrl);
		
		if (bitmap == null) {
			bitmapDrawable = null;
			setImageDrawable(null);
			// The view is blanked first so the previous URL's image is not left showing while the
			// download runs.
			setAsyncTask(new DownloadAndParseTask( urlString, new BitmapParseHandler( urlString ), this ));
			executeTask();
		}
		else {
			bitmapDrawable = new BitmapDrawable(bitmap);
			setRemoteImage();
		}
	}
	
	protected synchronized void executeTask() {
		if (asyncTask != null) {
			try {
				asyncTask.execute();
			}
			catch (RejectedExecutionException e) {
				TorrinoLog.exception(e);
				asyncTask = null;
				// A rejected task is dropped and reported as a failure with no parse handler, so
				// the view stays blank.
				onLoadFail(null);
			}
		}
	}
	
	protected synchronized void cancelAsyncTask() {
		if (asyncTask != null) {
			asyncTask.cancel(true);
			asyncTask = null;
		}
	}
	
	protected synchronized void setAsyncTask( AsyncTask<Void, Void, Boolean> newAsyncTask ) {
		if (asyncTask != null) {
			// The replaced task is cancelled with interruption, so switching URLs quickly leaves
			// only the newest download held.
			asyncTask.cancel(true);
		}
		
		asyncTask = newAsyncTask;
	}
	
	protected void setRemoteImage() {
		TorrinoLog.debug(TAG, "setRemoteImage: " + currentUrl);
		setImageDrawable(bitmapDrawable);
	}
	
	// LoaderCallbacks
	public void onLoadFail(ParseHandler parseHandler) {
		TorrinoLog.debug(TAG, "loadFail :(");
		asyncTask = null;
	}
	
	public void onLoadSuccess(ParseHandler parseHandler) {
		TorrinoLog.debug(TAG, "loadSuccess");
		Bitmap bitmap;
		// The result is read back from the cache, so success here depends on the parse handler
		// having stored a bitmap under the same URL; a miss is treated as a failure.
		bitmap = AppCache.getInstance().getBitmap(currentUrl);
		if (bitmap != null) {
			bitmapDrawable = new BitmapDrawable(bitmap);
			setRemoteImage();
		}
		else {
			TorrinoLog.debug(TAG, "Just kidding...");
			onLoadFail(parseHandler);
		}
		
		asyncTask = null;
	}
}
