/*
 * Only the request step changes: the base task's background work, cancellation and callback flow
 * are reused, while the client class and the form body differ.
 */
package com.valdelor.bungiemobile;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;

/**
 * Like the base task, but it sends a form-encoded POST through TorrinoSecureHttpClient.
 */
public class DownloadAndParseTaskPOST extends DownloadAndParseTask {

	private static final String TAG = "DownloadAndParseTaskPOST";
	
	/**
	 * Hides the base class's String requestBody, so code in the base class sees only its own field
	 * and never this list.
	 */
	protected List<NameValuePair> requestBody;
	
	public DownloadAndParseTaskPOST(String url, List<NameValuePair> requestBody, ParseHandler parseHandler, LoaderCallbacks loaderDelegate) {
		super(url, parseHandler, loaderDelegate);
		TorrinoLog.debug(TAG, String.valueOf(requestBody));
		this.requestBody = requestBody;
	}
	
	@Override
	protected void executeHttpRequest() throws ClientProtocolException, IOException {
		httpClient = new TorrinoSecureHttpClient();

		httpPost = new HttpPost(url);
		// With a null list the POST is sent with no body. UrlEncodedFormEntity joins the pairs as
		// name=value separated by &, so [a=1, b=x y] becomes a=1&b=x+y.
		if (requestBody != null) {
			UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(requestBody);
			httpPost.setEntity(urlEncodedFormEntity);
		}
		response = httpClient.execute(httpPost);
	}
	
}
