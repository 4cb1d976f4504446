/*
 * Callbacks a loader delegate receives with the parse handler that processed the request.
 */
package com.valdelor.bungiemobile;

public interface LoaderCallbacks {

	public void onLoadSuccess(ParseHandler parseHandler);	
	public void onLoadFail(ParseHandler parseHandler);
}
