/*
 * Owns the app's shared OkHttp client and the persistent cookie store behind it, and turns
 * connection failures into sign-outs and toasts. The client is built lazily by the first
 * getDefaultClient call. Building it also creates the cookie store and installs it as the
 * process-wide default cookie handler, so the cookie helpers do nothing until then.
 * resetNetworking drops the client and passes a fresh one, with this object as failure handler, to
 * GlobalConnectionManager.
 */
package com.valdelor.bungiemobile;

import android.content.Context;
import android.text.Html;
import android.widget.Toast;

import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.platform.TorrinoCookieStore;
import com.valdelor.bungiemobile.platform.TorrinoLog;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.jetbrains.annotations.Nullable;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

public final class GlobalNetworking implements GlobalConnectionManager.GlobalConnectionFailureHandler {
	/**
	 * Null until first requested, and again after resetNetworking clears it.
	 */
	private OkHttpClient m_defaultClient;
	public OkHttpClient getDefaultClient(Context c) {
		if (m_defaultClient == null) {
			m_defaultClient = createDefaultClient(c);
		}
		return m_defaultClient;
	}
	public void resetNetworking(final Context c) {
        m_defaultClient = null;
        // Calling getDefaultClient after the null assignment builds a new client and a new cookie
        // store, and those are what get handed on.
        GlobalConnectionManager.forceReset(c, getDefaultClient(c), this);
	}

	private TorrinoCookieStore m_cookieStore;

	private OkHttpClient createDefaultClient(final Context c) {
		// Set up the cookie store in the context
		m_cookieStore = new TorrinoCookieStore(c);
		// ACCEPT_ALL keeps cookies from any domain, not only the one a request went to.
		final CookieManager cookieMan = new CookieManager(m_cookieStore, CookiePolicy.ACCEPT_ALL);
		// Replacing the JVM-wide default handler lets HttpURLConnection code read and write the
		// same cookies as the OkHttp client.
		CookieHandler.setDefault(cookieMan);


        // The client sends and keeps cookies through the same store, so a cookie sign-in reaches
        // every request.
        final OkHttpClient client = new OkHttpClient.Builder().cookieJar(new JavaNetCookieJar(cookieMan)).build();
		return client;
	}
	/**
	 * Removes every stored cookie, not only authentication ones, then saves the emptied store;
	 * before the first client is built there is no store and nothing happens.
	 */
	public void clearAuthenticationCookies(final Context c) {
		if(m_cookieStore != null) {
			m_cookieStore.removeAll();
			m_cookieStore.saveCookies(c);
		}
	}

	/**
	 * Null until the default client has been created.
	 */
	public TorrinoCookieStore getCookieStore() {
		return m_cookieStore;
	}

	public void clearHttpCache() {
		// Evicts only when the client has a cache attached; an eviction failure is logged, not
		// thrown.
		if (m_defaultClient != null && m_defaultClient.cache() != null) {
			try {
				m_defaultClient.cache().evictAll();
			} catch (java.io.IOException e) {
				TorrinoLog.exception(e);
			}
		}
	}

    /**
     * Installs a global "trust all" certificate manager and hostname verifier.
     */
	private void trustAllCertsHTTPS() {
        try {
            // Create a trust manager that does not validate certificate chains
            TrustManager[] trustAllCerts = new TrustManager[] {
                new X509TrustManager() {
                    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                        return new java.security.cert.X509Certificate[0];
                    }

                    public void checkClientTrusted(X509Certificate[] certs, String authType) {}

                    public void checkServerTrusted(X509Certificate[] certs, String authType) {}
                }
            };

            // Install the all-trusting trust manager
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustAllCerts, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                public boolean verify(String hostname,
                        SSLSession session)
                {
                        return true;
                }
           });
        } catch (Exception e) {
            TorrinoLog.exception(e);
        }
	}


	/**
	 * Nothing happens without a context. A PlatformError with WebAuthRequired and the message
	 * "<b>Sign in</b>" signs the user out, then toasts the message with its HTML rendered if
	 * shouldShowError is set. A platform error with a blank message shows nothing, and any other
	 * error type or a missing code shows the generic failure toast.
	 */
	@Override
	public void handleConnectionFailure(@Nullable ConnectionDataListener.ErrorType errorType, @Nullable BnetPlatformErrorCodes errorCode, @Nullable String errorMessage, @Nullable Context applicationContext, boolean shouldShowError) {

		if(applicationContext != null) {
			if(errorType != null && errorType == ConnectionDataListener.ErrorType.PlatformError && errorCode != null) {

				if(errorCode.equals(BnetPlatformErrorCodes.WebAuthRequired)) {
					// Sign-out happens whether or not shouldShowError is set.
					UserData.signOut(applicationContext);
				}
				if(errorMessage != null && errorMessage.trim().length() > 0) {
					if(shouldShowError) {
						Utilities.toast(applicationContext, Html.fromHtml(errorMessage.trim()));
					}
				}
			} else {
				if(shouldShowError) {
					Toast.makeText(applicationContext, R.string.TOAST_loader_fragment_failure, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
