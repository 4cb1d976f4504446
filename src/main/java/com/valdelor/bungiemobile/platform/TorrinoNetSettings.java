/*
 * Builds the server addresses the app talks to from an environment name stored in the default
 * SharedPreferences. getEnvironment maps the stored string to TorrinoNetEnvironment, and
 * getProtocol, getSubdomain and getDomain turn that environment into a scheme and a host. The
 * base-URL and platform-URL methods join those pieces. getFinalUrl uses the same base to turn
 * relative paths into absolute URLs, optionally through a static or fallback CDN host. It also
 * picks the language code to report and checks whether Wi-Fi or mobile data is connected.
 */
package com.valdelor.bungiemobile.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

public final class TorrinoNetSettings {
    private static final String TAG = TorrinoNetSettings.class.getSimpleName();

    /**
     * The supported list is matched on language only; Brazil is the one case whose country is
     * checked, in getLocaleString, to give a region-qualified tag.
     */
    private final static Locale BRAZIL = new Locale("pt", "br");
    private final static Locale SPAIN = new Locale("es", "ES");
    public static final Locale[] SUPPORTED_LOCALES = new Locale[]{
            Locale.US,
            Locale.GERMANY,
            Locale.FRANCE,
            SPAIN,
            Locale.ITALY,
            Locale.JAPAN,
            BRAZIL
    };

    /**
     * Stored preference values matched by getEnvironment; several differ from the enum constant
     * names, for example "Pre-Alpha" and "Firehose Prod".
     */
    private static final String ENV_PRODUCTION = "Production";
    private static final String ENV_BETA_NEXT  = "BetaNext";
    private static final String ENV_BETA       = "Beta";
    private static final String ENV_ALPHA      = "Alpha";
    private static final String ENV_LOCAL      = "Local";
    private static final String ENV_INTERNAL   = "Internal";
    private static final String ENV_DEV        = "Dev";
    private static final String ENV_BVT        = "BVT";
    private static final String ENV_NEAR       = "Near";

    private static final String ENV_PREALPHA   = "Pre-Alpha";
    private static final String ENV_PLAYTEST   = "Playtest";
    private static final String ENV_PREVIEW    = "Preview";
    private static final String ENV_NEXT       = "Next";

    private static final String ENV_FIREHOSE_PROD       = "Firehose Prod";
    private static final String ENV_FIREHOSE_DEV        = "Firehose Dev";
    private static final String ENV_FIREHOSE_INTERNAL   = "Firehose Internal";

    /**
     * Count and Invalid have no preference string. getEnvironment returns Invalid for an
     * unrecognized value, and getDomain and getSubdomain give null for both.
     */
    public enum TorrinoNetEnvironment {
        Production,
        BetaNext,
        Beta,
        Near,

        Dev,
        Internal,
        Local,

        Alpha,
        PreAlpha,
        BVT,
        Playtest,
        Preview,
        Next,

        Firehose_Prod,
        Firehose_Dev,
        Firehose_Internal,

        Count,
        Invalid
    }

    /**
     * Settings are read fresh on every call, so a changed environment preference takes effect on
     * the next URL built.
     */
    private static SharedPreferences getSettings(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static TorrinoNetEnvironment getEnvironment(Context context) {
        // A missing key yields Production; a present but unknown value matches no case and leaves
        // Invalid.
        String environment = getSettings(context).getString("TorrinoNetEnvironment", ENV_PRODUCTION); //preference key, default

        TorrinoNetEnvironment curEnv = TorrinoNetEnvironment.Invalid;
        switch (environment) {
        case ENV_PRODUCTION:
            curEnv = TorrinoNetEnvironment.Production;
            break;
        case ENV_BETA_NEXT:
            curEnv = TorrinoNetEnvironment.BetaNext;
            break;
        case ENV_BETA:
            curEnv = TorrinoNetEnvironment.Beta;
            break;
        case ENV_ALPHA:
            curEnv = TorrinoNetEnvironment.Alpha;
            break;
        case ENV_PREALPHA:
            curEnv = TorrinoNetEnvironment.PreAlpha;
            break;
        case ENV_LOCAL:
            curEnv = TorrinoNetEnvironment.Local;
            break;
        case ENV_INTERNAL:
            curEnv = TorrinoNetEnvironment.Internal;
            break;
        case ENV_DEV:
            curEnv = TorrinoNetEnvironment.Dev;
            break;
        case ENV_BVT:
            curEnv = TorrinoNetEnvironment.BVT;
            break;
        case ENV_PLAYTEST:
            curEnv = TorrinoNetEnvironment.Playtest;
            break;
        case ENV_PREVIEW:
            curEnv = TorrinoNetEnvironment.Preview;
            break;
        case ENV_NEXT:
            curEnv = TorrinoNetEnvironment.Next;
            break;
        case ENV_NEAR:
            curEnv = TorrinoNetEnvironment.Near;
            break;
        case ENV_FIREHOSE_PROD:
            curEnv = TorrinoNetEnvironment.Firehose_Prod;
            break;
        case ENV_FIREHOSE_DEV:
            curEnv = TorrinoNetEnvironment.Firehose_Dev;
            break;
        case ENV_FIREHOSE_INTERNAL:
            curEnv = TorrinoNetEnvironment.Firehose_Internal;
            break;
        }

        return curEnv;
    }

    public static String getProtocol(TorrinoNetEnvironment env) {
        String protocol;

        // Production is always HTTPS, and Local and the Firehose environments are always HTTP;
        // every other value, Invalid included, follows CoreSettings.isForceHTTPSEnabled().
        switch (env) {
        case Production:
            protocol = "https";
            break;
        case Local:
        case Firehose_Prod:
        case Firehose_Dev:
        case Firehose_Internal:
            protocol = "http";
            break;
        default:
            protocol = CoreSettings.isForceHTTPSEnabled() ? "https" : "http";
            break;
        }

        return protocol;
    }

    public static String getHost(Context context) {
        return getHost(context, getEnvironment(context));
    }

    public static String getHost(Context context, TorrinoNetEnvironment env) {
        String host;

        String subdomain = TorrinoNetSettings.getSubdomain(env, context);
        if (!TextUtils.isEmpty(subdomain)) {
            host = subdomain + "." + getDomain(env);
        } else {
            host = getDomain(env);
        }

        return host;
    }

    public static String getDomain(Context context) {
        return getDomain(getEnvironment(context));
    }

    public static String getDomain(TorrinoNetEnvironment env) {
        String domain = null;

        // The Firehose domains carry a port, so the resulting host string can include ":port".
        switch (env) {
        case Local:
        case Internal:
        case Dev:
        case BVT:
        case Near:
        case Next:
            domain = "torrino.bng.local";
            break;
        case Production:
        case BetaNext:
        case Beta:
        case Alpha:
        case PreAlpha:
        case Playtest:
        case Preview: //*** do not add default
            domain = "torrino.net";
            break;
        case Firehose_Prod:
            domain = "firehose01";
            break;
        case Firehose_Dev:
            domain = "firehose01:91";
            break;
        case Firehose_Internal:
            domain = "firehose01:8080";
            break;
        }

        return domain;
    }

    public static String getSubdomain(TorrinoNetEnvironment env, Context context) {
        // The Firehose environments, Count and Invalid match no case and return null.
        String subdomain = null;

        switch (env) {
        case Production:
            subdomain = "www";
            break;
        case BetaNext:
            subdomain = "betanext";
            break;
        case Beta:
            subdomain = "beta";
            break;
        case Alpha:
            subdomain = "alpha";
            break;
        case PreAlpha:
            subdomain = "pre-alpha";
            break;
        case Playtest:
            subdomain = "playtest";
            break;
        case Preview:
            subdomain = "preview";
            break;
        case Internal:
            subdomain = "bnetint";
            break;
        case Dev:
            subdomain = "bnetdev";
            break;
        case BVT:
            subdomain = "bnetbvt";
            break;
        case Next:
            subdomain = "bnetnext";
            break;
        case Near:
            subdomain = "bnetnear";
            break;
        case Local:
            // Defaults to empty, so an unset preference makes getHost return just
            // "torrino.bng.local".
            subdomain = getSettings(context).getString("TorrinoNetDevelopmentSubdomain", "");
            break;

        }

        return subdomain;
    }

    public static String getLocaleString() {
        Locale defaultLocale = Locale.getDefault();
        String localeCountry = defaultLocale.getLanguage();
        String country = defaultLocale.getCountry();

        String convertedLocale;
        // localeCountry holds the language code and country holds the region. Example: pt_BR gives
        // "pt-BR", pt_PT gives "pt", de_AT gives "de" because German is listed, and zh_CN falls
        // back to "en".
        if (BRAZIL.getLanguage().equalsIgnoreCase(localeCountry)
                && BRAZIL.getCountry().equalsIgnoreCase(country)) {
            convertedLocale = localeCountry + "-" + country;
        }
        else if (isSupportedLanguage(localeCountry)) {
            convertedLocale = localeCountry;
        } else {
            convertedLocale = Locale.ENGLISH.getLanguage();
        }

        return convertedLocale;
    }

    private static boolean isSupportedLanguage(String languageCode) {
        // Null or empty codes are rejected; the match is case-insensitive on language alone, so
        // any region of a listed language passes.
        if (!TextUtils.isEmpty(languageCode)) {
            for (Locale curLocale : SUPPORTED_LOCALES) {
                if (curLocale.getLanguage().equalsIgnoreCase(languageCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static URI getBaseURL(Context context) {
        String baseURL = getBaseURLString(context);

        URI retURI = null;
        // An unparseable base string is logged through TorrinoLog and null is returned, so callers
        // must handle null.
        try {
            retURI = new URI(baseURL);
        } catch (URISyntaxException e) {
            TorrinoLog.exception(e);
        }

        return retURI;
    }

    public static String getBaseURLString(Context context) {
        TorrinoNetEnvironment env = getEnvironment(context);

        String protocol = getProtocol(env);

        String host = getHost(context);

        return protocol + "://" + host;
    }

    public static String getBaseURLStringInsecure(Context context) {
       // Always plain HTTP regardless of environment, with the same host as getBaseURLString.
       String host = getHost(context);
       return "http://" + host;
    }

    private static String getPlatformURLWithProtocol(String protocol, Context context) {
        String host = getHost(context);

        return protocol + "://" + host + "/platform";
    }

    public static String getPlatformURLSecure(Context context) {
        TorrinoNetEnvironment env = getEnvironment(context);
        String protocol = getProtocol(env);
        return getPlatformURLWithProtocol(protocol, context);
    }

    public static String getPlatformURLInsecure(Context context) {
        TorrinoNetEnvironment env = getEnvironment(context);
        String protocol = getProtocol(env);
        return getPlatformURLWithProtocol(protocol, context);
    }

    public static String getPlatformURLSecureIfSignedIn(Context context){
        // The branch depends on GlobalConnectionManager.isAuthenticated() at call time.
        if (GlobalConnectionManager.isAuthenticated()){
            return getPlatformURLSecure(context);
        }
        else{
            return getPlatformURLInsecure(context);
        }
    }

    public static boolean isOnWifi(Context context) {
        boolean result = false;
        // A null context gives false; only the Wi-Fi network's connected state is checked, not
        // whether the internet is reachable through it.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi != null) {
                if (wifi.isConnected()) {
                    result = true;
                }
            }
        }
        return result;
    }

    public static boolean canAccessInternet(Context context) {
        boolean result = false;

        // check device connectivity
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Wi-Fi is checked before mobile data, which changes only the log message; the result
            // is true if either reports connected.
            if (wifi != null && wifi.isConnected()) {
                Log.d(TAG, "Wifi connected to the internet");
                result = true;
            }
            else if (mobile != null && mobile.isConnected()) {
                Log.d(TAG, "Mobile connected to the internet");
                result = true;
            }
            else {
                Log.d(TAG, "Not connected to the internet");
            }
        }

        return result;
    }

    public static String getFinalUrl(String url, Context context) {
        return getFinalUrl(url, false, context);
    }

    /**
     * isRequestingCardImage matters only for relative paths, and only when CoreSettings is ready
     * and static hosting is enabled.
     */
    public static String getFinalUrl(String url, boolean isRequestingCardImage, Context context) {
        String baseUrl;
        String finalURL = url;

        // A null or empty url is returned unchanged.
        if (!TextUtils.isEmpty(finalURL)) {
            {
                // Spaces in the path would make an invalid url, so encode them.
                if (finalURL.contains(" ")) {
                    finalURL = url.replace(" ", "%20");
                }
            }

            // Parsed from the unencoded string; isAbsolute() is true only when a scheme is
            // present.
            Uri uri = Uri.parse(url);

            if (!uri.isAbsolute()) {
                // If url is a relative path
                if (isRequestingCardImage && CoreSettings.isReady() && CoreSettings.isStaticHostEnabled()) {
                    // Use the static host, or the fallback CDN host if none is set.
                    baseUrl = CoreSettings.getStaticHost();
                    // An empty static host falls back to the environment's regular host; either
                    // way the prefix is plain HTTP.
                    if (TextUtils.isEmpty(baseUrl)) {
                        // No Static Host provided, get the fallback CDN instead
                        TorrinoNetEnvironment env = getEnvironment(context);
                        baseUrl = TorrinoNetSettings.getFallbackCdnHost(env, context);
                    }
                    // Add `http://` first as `CoreSettings.getStaticHost()` doesn't include the protocol.
                    finalURL = "http://" + baseUrl + (finalURL.charAt(0) != '/' ? '/' : "") + finalURL;
                }
                else {
                    // Otherwise prefix the default base url
                    baseUrl = TorrinoNetSettings.getBaseURLString(context);
                    finalURL = baseUrl + (finalURL.charAt(0) != '/' ? '/' : "") + finalURL;
                }
            }
            else {
                // If Uri is absolute, normalize the case of its http/https scheme
                String protocol = uri.getScheme();

                if (protocol != null) {
                    if (protocol.equalsIgnoreCase("http")) {
                        finalURL = "http" + finalURL.substring("http".length());
                    } else if (protocol.equalsIgnoreCase("https")) {
                        finalURL = "https" + finalURL.substring("https".length());
                    }
                }
            }
        }
        return finalURL;
    }

    /**
     * Returns the environment's regular host, subdomain included, the same value getHost gives.
     */
    private static String getFallbackCdnHost(TorrinoNetEnvironment environment, Context context) {
        return getHost(context, environment);
    }
}
