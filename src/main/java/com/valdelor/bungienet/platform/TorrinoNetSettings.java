/*
 * Derives server addresses from the selected backend environment, and request details from the
 * device locale and network state. The environment name is read from the default shared
 * preferences once, cached in a static field until reset(), and mapped to an enum. That enum picks
 * a subdomain and a domain, which getHost joins; getBaseURLString, getPlatformURLSecure and
 * getFinalUrl all build on that host. getLocaleString reduces the default Locale to a language
 * tag, and two helpers query ConnectivityManager. The environment preference must be set before
 * any host lookup, or getEnvironment throws.
 */
package com.valdelor.bungienet.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;

import java.util.Locale;

public abstract class TorrinoNetSettings {
    private static final String TAG = TorrinoNetSettings.class.getSimpleName();

    // Settings key names
    private static final String KEY_BUNGIENET_DEVELOPMENT_SUBDOMAIN = "TorrinoNetDevelopmentSubdomain";
    /**
     * Must hold one of the names getEnvironment(String) recognizes; getEnvironment(Context) throws
     * when it is absent.
     */
    private static final String KEY_BUNGIENET_ENVIRONMENT = "TorrinoNetEnvironment";

    // Locale constants
    private static final Locale PORTUGAL = new Locale("pt", "BR");
    private static final Locale SPAIN = new Locale("es", "ES");
    private static final Locale MEXICO = new Locale("es", "MX");
    private static final Locale RUSSIA = new Locale("ru", "RU");
    private static final Locale POLAND = new Locale("pl", "PL");

    /**
     * These locales have no restrictions. If there's a match we can return the base locale (without region).
     */
    private static final Locale[] SUPPORTED_LOCALES = {
            Locale.US,
            Locale.GERMANY,
            Locale.FRANCE,
            SPAIN,
            MEXICO,
            Locale.ITALY,
            Locale.JAPAN,
            Locale.TRADITIONAL_CHINESE,
            PORTUGAL,
            RUSSIA,
            POLAND,
            Locale.KOREA
    };

    /**
     * These locales are restricted to regions. If there's a match we need to return the locale with region.
     */
    private static final Locale[] FULL_LOCALES = {
            PORTUGAL,
            MEXICO,
            Locale.TRADITIONAL_CHINESE
    };
    /**
     * Filled on the first getEnvironment(Context) call and kept until reset(), so a preference
     * changed later is not seen until then.
     */
    private static String m_environmentName;


    /**
     * Clears the cache, so the next getEnvironment(Context) call rereads preferences.
     */
    public static void reset() {
        m_environmentName = null;
    }

    private static SharedPreferences getSettings(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Names must match exactly, case and spaces included. Any other string gives Invalid, and a
     * null string throws NullPointerException from the switch. Example: "Firehose Dev" gives
     * Firehose_Dev, while "beta" gives Invalid.
     */
    public static TorrinoNetEnvironment getEnvironment(String environment) {
        TorrinoNetEnvironment e = TorrinoNetEnvironment.Invalid;
        switch (environment) {
            case "Production":
                e = TorrinoNetEnvironment.Production;
                break;
            case "BetaNext":
                e = TorrinoNetEnvironment.BetaNext;
                break;
            case "Beta":
                e = TorrinoNetEnvironment.Beta;
                break;
            case "Near":
                e = TorrinoNetEnvironment.Near;
                break;
            case "Dev":
                e = TorrinoNetEnvironment.Dev;
                break;
            case "Internal":
                e = TorrinoNetEnvironment.Internal;
                break;
            case "Local":
                e = TorrinoNetEnvironment.Local;
                break;
            case "Alpha":
                e = TorrinoNetEnvironment.Alpha;
                break;
            case "Pre-Alpha":
                e = TorrinoNetEnvironment.PreAlpha;
                break;
            case "BVT":
                e = TorrinoNetEnvironment.BVT;
                break;
            case "Next":
                e = TorrinoNetEnvironment.Next;
                break;
            case "Playtest":
                e = TorrinoNetEnvironment.Playtest;
                break;
            case "Preview":
                e = TorrinoNetEnvironment.Preview;
                break;
            case "Seven":
                e = TorrinoNetEnvironment.Seven;
                break;
            case "Six":
                e = TorrinoNetEnvironment.Six;
                break;
            case "Live":
                e = TorrinoNetEnvironment.Live;
                break;
            case "Stage":
                e = TorrinoNetEnvironment.Stage;
                break;
            case "Firehose Prod":
                e = TorrinoNetEnvironment.Firehose_Prod;
                break;
            case "Firehose Dev":
                e = TorrinoNetEnvironment.Firehose_Dev;
                break;
            case "Firehose Internal":
                e = TorrinoNetEnvironment.Firehose_Internal;
                break;
        }
        return e;
    }

    /**
     * Reads the preference only while nothing is cached, and throws IllegalStateException if it
     * was never set.
     */
    public static TorrinoNetEnvironment getEnvironment(Context context) {
        if (m_environmentName == null) {
            SharedPreferences settings = getSettings(context);
            m_environmentName = settings.getString(KEY_BUNGIENET_ENVIRONMENT, null);
        }
        if (m_environmentName == null) {
            throw new IllegalStateException(KEY_BUNGIENET_ENVIRONMENT + " must be initialized");
        }
        return getEnvironment(m_environmentName);
    }

    /**
     * Passing false yields "https" and true yields "http"; every caller in this class passes
     * false.
     */
    private static String getProtocol(boolean secure) {
        return secure
                ? "http"
                : "https";
    }

    public static String getHost(Context context) {
        return getHost(context, TorrinoNetSettings.getEnvironment(context));
    }

    /**
     * Example: Beta gives "beta.torrino.net". Firehose environments have no subdomain, so the host
     * is the bare domain with its port, such as "firehose01:91". Local uses the stored subdomain
     * and falls back to the bare domain when it is empty.
     */
    public static String getHost(Context context, TorrinoNetEnvironment environment) {
        // Count and Invalid also get a null domain, so getHost returns null for them.
        String subdomain = getSubdomain(environment, context);
        if (!TextUtils.isEmpty(subdomain)) {
            return subdomain + "." + getDomain(environment);
        } else {
            return getDomain(environment);
        }
    }

    private static String getDomain(Context context) {
        return getDomain(getEnvironment(context));
    }

    private static String getDomain(TorrinoNetEnvironment environment) {
        // Count and Invalid match no case and fall through to null.
        switch (environment) {
            case Near:
            case Dev:
            case Internal:
            case Local:
            case BVT:
            case Next:
                return "torrino.bng.local";
            case Playtest:
            case Six:
            case Alpha:
            case PreAlpha:
            case Preview:
            case Seven:
            case Live:
            case BetaNext:
            case Beta:
            case Stage:
            case Production:
                return "torrino.net";
            case Firehose_Prod:
                return "firehose01";
            case Firehose_Dev:
                return "firehose01:91";
            case Firehose_Internal:
                return "firehose01:8080";

        }
        return null;
    }

    private static String getSubdomain(TorrinoNetEnvironment environment, Context context) {
        // Returns null for the Firehose environments, Count and Invalid. Local reads the
        // development subdomain preference, defaulting to an empty string.
        switch (environment) {
            case Beta:
                return "beta";
            case BetaNext:
                return "betanext";
            case Near:
                return "bnetnear";
            case Dev:
                return "bnetdev";
            case Production:
                return "www";
            case Next:
                return "bnetnext";
            case Internal:
                return "bnetint";
            case Alpha:
                return "alpha";
            case PreAlpha:
                return "pre-alpha";
            case Local:
                return getSettings(context).getString(KEY_BUNGIENET_DEVELOPMENT_SUBDOMAIN, "");
            case BVT:
                return "bnetbvt";
            case Playtest:
                return "playtest";
            case Six:
                return "six";
            case Preview:
                return "preview";
            case Seven:
                return "seven";
            case Live:
                return "live";
            case Stage:
                return "stage";
        }
        return null;
    }

    private static boolean localeRequiresRegion(Locale locale) {
        // Both language and country must match a FULL_LOCALES entry, ignoring case.
        String language = locale.getLanguage();
        String country = locale.getCountry();

        for (final Locale full : FULL_LOCALES) {
            if (full.getLanguage().equalsIgnoreCase(language) && full.getCountry().equalsIgnoreCase(country)) {
                return true;
            }
        }

        return false;
    }

    public static String getLocaleString() {
        // Checks run in a fixed order: Spanish, then Chinese, then region-restricted locales, then
        // a language-only check with English as the fallback.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();

        // Example: es_AR and es_MX give "es-MX", while es_ES gives plain "es".
        if (language.equalsIgnoreCase("es")) {
            // Use "es-MX" for all regions except for Spain, which is supported on its own.
            if (!country.equalsIgnoreCase("es")) {
                language = language + "-MX";
            }
        } else if (language.equalsIgnoreCase("zh") && country.equalsIgnoreCase("TW")) {
            // zh_TW gives "zh-cht"; any other Chinese country, or none, gives "zh-chs" on the next
            // branch.
            language = "zh-cht";
        } else if (language.equalsIgnoreCase("zh")) {
            language = "zh-chs";
        } else if (localeRequiresRegion(locale)) {
            // Spanish and Chinese are handled above, so pt_BR is the only FULL_LOCALES entry that
            // can match here; it gives "pt-BR".
            language = language + "-" + country;
        } else if (!isSupportedLanguage(language)) {
            // Example: de_AT keeps "de" because only the language is compared, pt_PT gives "pt",
            // and an unlisted language such as nl gives "en".
            language = Locale.ENGLISH.getLanguage();
        }
        return language;
    }

    private static boolean isSupportedLanguage(String language) {
        // Compares only the language part; a null or empty language counts as unsupported.
        if (!TextUtils.isEmpty(language)) {
            for (final Locale supportedLocale : SUPPORTED_LOCALES) {
                if (supportedLocale.getLanguage().equalsIgnoreCase(language)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getBaseURLString(Context context) {
        // Gives https plus the current environment's host, with no trailing slash.
        return getProtocol(false) + "://" + getHost(context);
    }

    private static String getPlatformURLWithProtocol(String protocol, Context context) {
        return protocol + "://" + getHost(context) + "/platform";
    }

    public static String getPlatformURLSecure(Context context) {
        return getPlatformURLWithProtocol(getProtocol(false), context);
    }

    public static boolean isOnWifi(Context context) {
        // True only for an active, connected Wi-Fi network; a null context or a missing service
        // gives false.
        boolean onWifi = false;

        if (context != null) {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                final NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
                if (ni != null &&
                        ni.getType() == ConnectivityManager.TYPE_WIFI &&
                        ni.isConnected()) {
                    onWifi = true;
                }
            }
        }

        return onWifi;
    }

    /**
     * @return true if connected to the internet.
     */
    public static boolean canAccessInternet(Context context) {
        if (context != null) {
            Object connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager instanceof ConnectivityManager) {
                NetworkInfo ni = ((ConnectivityManager) connectivityManager).getActiveNetworkInfo();

                // Any connected active network counts, whatever its type; the type only picks the
                // debug message.
                if (ni != null && ni.isConnected()) {
                    if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                        Logger.d(TAG, "Wifi connected to the internet");
                    } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Logger.d(TAG, "Mobile connected to the internet");
                    }

                    return true;
                }
                Logger.d(TAG, "Not connected to the internet");
            }

        }
        return false;
    }

    public static String getFinalUrl(String url, Context context) {
        return getFinalUrl(url, false, context);
    }

    public static String getFinalUrl(String url, boolean absolute, Context context) {
        // Null or empty input is returned as is. Spaces become %20 in the result, but the absolute
        // check below parses the unencoded string.
        if (TextUtils.isEmpty(url) == false) {
            String originalUrl = url;

            if (url.contains(" ")) {
                url = url.replace(" ", "%20");
            }

            Uri uri = Uri.parse(originalUrl);
            if (uri.isAbsolute()) {
                // If it's already an absolute URL, ensure that its scheme is correctly lowercased.
                final String scheme = uri.getScheme();

                if (scheme != null) {
                    if (scheme.equalsIgnoreCase("http")) {
                        return "http" + url.substring(4);
                    } else if (scheme.equalsIgnoreCase("https")) {
                        return "https" + url.substring(5);
                    }
                }

                return url;
            }

            // Relative URL: prefix the static host or the environment's base URL
            if (absolute == true && CoreSettings.isReady() && CoreSettings.isStaticHostEnabled()) {
                // The static host is used only when absolute is true and CoreSettings is ready
                // with the static host enabled. An empty static host falls back to the
                // environment's own host.
                String host = CoreSettings.getStaticHost();
                if (TextUtils.isEmpty(host) == true) {
                    host = getFallbackCdnHost(TorrinoNetSettings.getEnvironment(context), context);
                }

                return getProtocol(false) + "://" + host + (url.charAt(0) == '/' ? "" : "/") + url;
            } else {
                return getBaseURLString(context) + (url.charAt(0) == '/' ? "" : "/") + url;
            }
        }

        return url;
    }

    private static String getFallbackCdnHost(TorrinoNetEnvironment environment, Context context) {
        // Returns the same host that getHost gives for that environment.
        return getHost(context, environment);
    }

    /**
     * Count and Invalid have no host mapping; getEnvironment(String) returns Invalid for any
     * unrecognized name.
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
        Seven,
        Six,
        Live,
        Stage,
        Firehose_Prod,
        Firehose_Dev,
        Firehose_Internal,
        Count,
        Invalid
    }

}
