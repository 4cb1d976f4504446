/*
 * Runs as an AsyncTask in which each stage logs its name and the background step returns true. The
 * AppCache passed to the constructor is kept in a protected field.
 */
package com.valdelor.bungiemobile;

import android.os.AsyncTask;

public class InternalStorageStatsTask extends AsyncTask<Void,Void,Boolean> {
	
	private static final String TAG = "InternalStorageStatsTask";
	protected AppCache appCache;

	public InternalStorageStatsTask(AppCache newAppCache) {
		appCache = newAppCache;
	}
	
	@Override
	protected void onPreExecute() {
		TorrinoLog.debug(TAG, "onPreExecute");		
		super.onPreExecute();
	}
	
	@Override
	protected Boolean doInBackground(Void... sectionsToFetch) {

		TorrinoLog.debug(TAG, "doInBackground");
		
		return true;
	}
	
	@Override
	protected void onProgressUpdate(Void... values) {
	 
		TorrinoLog.debug(TAG, "onProgressUpdate");
	    super.onProgressUpdate(values);
	}
	 
	@Override
	protected void onPostExecute(Boolean taskSuccessful) {

		TorrinoLog.debug(TAG, "onPostExecute");
		super.onPostExecute(taskSuccessful);
	}
}
