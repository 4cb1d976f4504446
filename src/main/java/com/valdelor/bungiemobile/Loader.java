/*
 * Starts download-and-parse tasks keyed by URL and tracks at most one task per URL: a new GET or
 * POST for a URL first cancels and forgets the tracked one. Before a new task is tracked, finished
 * or cancelled entries are pruned. If execution is rejected, the delegate gets onLoadFail with the
 * task's parse handler and the entry is dropped. Map access is synchronized on the Loader.
 */
package com.valdelor.bungiemobile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import org.apache.http.NameValuePair;

public class Loader {
	
	private static final String TAG = "Loader";	
	
	private HashMap<String,DownloadAndParseTask> runningTasks;
	
	public Loader() {
		runningTasks = new HashMap<String,DownloadAndParseTask>();
	}
	
	public synchronized void cancelCurrentTask(String url) {
		
		DownloadAndParseTask task = runningTasks.get(url);
		
		if (task != null) {
			
			TorrinoLog.debug(TAG, "Attempting to cancel task " + task.toString());
			
			// true allows the worker thread to be interrupted if the task is already running.
			task.cancel(true);
							
			runningTasks.remove(url);
		}
	}
	
	private synchronized void cleanTasks() {
		
		// Drop tasks that were cancelled or have completed
		
		Iterator<String> keys = runningTasks.keySet().iterator();
		
		while (keys.hasNext()) {
			
			DownloadAndParseTask task = runningTasks.get(keys.next());
			
			// Removal goes through the iterator, which is the only way to remove while iterating
			// the key set.
			if (task.isCancelled() || task.isComplete())
				keys.remove();
		}		
	}
	
	private synchronized void executeTask(String url, DownloadAndParseTask task) {
		
		// Clean our list of tasks

		cleanTasks();
				
		// Track the task by its url
		
		runningTasks.put(url, task);
		
		// Execute the task
		
		try {
			task.execute();	
		}
		
		// Recover from reject execution exception
		
		catch (RejectedExecutionException rejectedException) {
			TorrinoLog.exception(rejectedException);
			// The failure is reported at once on the calling thread, not through the task's own
			// callbacks.
			task.loaderDelegate.onLoadFail(task.parseHandler);	
			runningTasks.remove(url);
		}
	}
	
	public void loadPOST(String url, List<NameValuePair> params, ParseHandler parseHandler, LoaderCallbacks loaderDelegate) {
		
		TorrinoLog.debug(TAG, "POST request. url: " + url);
		
		cancelCurrentTask(url);
		
		DownloadAndParseTask task = new DownloadAndParseTaskPOST(url, params, parseHandler, loaderDelegate);
		
		executeTask(url, task);
	}
	
	public void load(String url, ParseHandler parseHandler, LoaderCallbacks loaderDelegate) {
		
		TorrinoLog.debug(TAG, "GET request. url: " + url);
		
		cancelCurrentTask(url);
		
		executeTask(url, new DownloadAndParseTask(url, parseHandler, loaderDelegate));
	}
}
