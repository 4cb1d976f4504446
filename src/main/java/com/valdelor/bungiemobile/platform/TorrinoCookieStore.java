/*
 * Keeps HTTP cookies in memory as a map from domain to a map from cookie name to cookie, answers
 * java.net CookieStore calls, and persists everything to a JSON file in the app's files directory.
 * The constructor loads older one-file-per-cookie entries and then cookies.json from the same
 * directory, then clears the dirty flag. Changes made through add, remove or removeAll set that
 * flag. saveCookies() queues a background task only when the flag is set, and that task deletes
 * every file in the directory and writes the whole map as JSON. All public instance methods except
 * toString() are synchronized on the store.
 */
package com.valdelor.bungiemobile.platform;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of a java CookieStore, persisted in the app's files directory.
 * <p>
 * Cookies are kept in memory and written as a JSON file to disk when saveCookies() is called
 * after something changed. Cookies in the legacy one-file-per-cookie format are read as well.
 */
public class TorrinoCookieStore implements CookieStore {

    private static final String TAG = TorrinoCookieStore.class.getSimpleName();

    /* ----------------------------------------------------
     * Constants
     * ---------------------------------------------------- */
    private static final String LEGACY_COOKIE_PATH = "cookies";

    private static final String COOKIES_JSON_FILE_NAME = "cookies.json";

    /**
     * Field names inside each cookie's JSON object; reading and writing must use the same keys, or
     * saved cookies load with defaults or are dropped.
     */
    private static final String COOKIE_KEY_NAME = "name";
    private static final String COOKIE_KEY_VALUE = "value";
    private static final String COOKIE_KEY_DOMAIN = "domain";
    private static final String COOKIE_KEY_SECURE = "secure";
    private static final String COOKIE_KEY_MAX_AGE = "maxAge";
    private static final String COOKIE_KEY_VERSION = "version";

    /**
     * Compared case-insensitively by isAuthCookie(), so any casing of this name counts as the
     * sign-in cookie.
     */
    public static final String AUTH_COOKIE_NAME = "bungleatk";

    /**
     * A single worker thread, so queued saves run one at a time in the order saveCookies()
     * submitted them.
     */
    private ExecutorService m_executor = Executors.newSingleThreadExecutor();

    /**
     * We partition the cookies by their domain. Each domain has a map of
     * HttpCookies indexed by cookie names.
     */
    private final Map<String, Map<String, HttpCookie>> m_cookiesByDomain = new HashMap<>();

    // This boolean is used to not save unless we've changed something.
    private boolean m_dirty;

    /**
     * Construct a cookie store and read the cookies stored on disk.
     *
     * @param context App context for accessing the files directory.
     */
    public TorrinoCookieStore(Context context) {
        readCookies(context);
    }

    public static boolean isAuthCookie(String cookieName) {
        return AUTH_COOKIE_NAME.equalsIgnoreCase(cookieName);
    }

    /**
     * Reads line by line and appends a newline after each line, so a non-empty result always ends
     * in one and CR LF endings become plain LF; closing the reader also closes the stream.
     */
    public static String convertStreamToString(InputStream is) throws java.io.IOException
    {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder out = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            out.append(line).append("\n");
        }
        reader.close();
        return out.toString();
    }

    /**
     * Throws FileNotFoundException when the file is absent, which readCookies() catches, so a
     * first run without cookies.json simply loads no JSON cookies.
     */
    public static String getStringFromFile(File fl) throws IOException
    {
        FileInputStream fin = new FileInputStream(fl);
        String ret = convertStreamToString(fin);
        //Make sure you close all streams.
        fin.close();
        return ret;
    }

    /**
     * Path, expiry date and creation time are not written, so a cookie restored from JSON has no
     * path and its maxAge counts from the moment it is rebuilt.
     */
    private static JSONObject getJSONCookie(HttpCookie cookie) throws JSONException {
        JSONObject jsonCookie = new JSONObject();
        jsonCookie.put(COOKIE_KEY_NAME, cookie.getName());
        jsonCookie.put(COOKIE_KEY_VALUE, cookie.getValue());
        jsonCookie.put(COOKIE_KEY_DOMAIN, cookie.getDomain());
        jsonCookie.put(COOKIE_KEY_SECURE, cookie.getSecure());
        jsonCookie.put(COOKIE_KEY_MAX_AGE, cookie.getMaxAge());
        jsonCookie.put(COOKIE_KEY_VERSION, cookie.getVersion());
        return jsonCookie;
    }

    /**
     * optString yields an empty string for a missing key, so a cookie without a name or value
     * comes back null and is skipped; a missing maxAge becomes 0, which HttpCookie treats as
     * already expired.
     */
    private static HttpCookie getCookieFromJSON(JSONObject jsonCookie) {
        HttpCookie cookie = null;
        String name = jsonCookie.optString(COOKIE_KEY_NAME);
        String value = jsonCookie.optString(COOKIE_KEY_VALUE);
        String domain = jsonCookie.optString(COOKIE_KEY_DOMAIN);
        boolean secure = jsonCookie.optBoolean(COOKIE_KEY_SECURE, false);
        long maxAge = jsonCookie.optLong(COOKIE_KEY_MAX_AGE, 0);
        int version = jsonCookie.optInt(COOKIE_KEY_VERSION, 0);

        if (name != null && name.length() > 0 && value != null && value.length() > 0) {
            cookie = new HttpCookie(name, value);
            cookie.setSecure(secure);
            cookie.setMaxAge(maxAge);
            cookie.setVersion(version);

            if (domain != null && domain.length() > 0) {
                cookie.setDomain(domain);
            }
        }

        return cookie;
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        if (cookie != null) {
            // Cookies with their own domain are stored under that domain, others under the URI's host.
            String cookieDomain = cookie.getDomain();
            if (cookieDomain != null) {
                // An identical cookie is skipped so that cookies re-sent by the server do not mark
                // the store dirty and cause another save.
                if (isCookieUpdated(cookie)) {
                    addCookie(cookieDomain, cookie);
                }
            } else {
                // Domain-less cookies skip the change check, so they always replace a same-named
                // cookie for this host and set the dirty flag.
                String domain = uri.getHost();
                addCookie(domain, cookie);
            }
        }
    }

    /**
     * Returns true if you should update the cookie store.
     */
    private synchronized boolean isCookieUpdated(HttpCookie cookie) {
        // Defaults to true: a new domain or name counts as a change, and so does a same-named
        // cookie with another path (HttpCookie.equals compares name, domain and path), which then
        // replaces the old one in the name-keyed map. Only an equal cookie with the same maxAge,
        // value and secure flag returns false.
        boolean updated = true;

        Map<String, HttpCookie> domainCookies = m_cookiesByDomain.get(cookie.getDomain());
        if (domainCookies != null) {
            HttpCookie currentCookie = domainCookies.get(cookie.getName());
            if (currentCookie != null && currentCookie.equals(cookie)) {
                if (currentCookie.getMaxAge() == cookie.getMaxAge()
                        && currentCookie.getValue().equals(cookie.getValue())
                        && currentCookie.getSecure() == cookie.getSecure() ) {
                    updated = false;
                } else {
                    updated = true;
                }
            }
        }

        return updated;
    }

    /**
     * Creates and registers an empty map for an unseen domain, so every caller gets a live map
     * whose changes go straight into the store.
     */
    private synchronized Map<String, HttpCookie> getCookiesForDomain(String domain) {
        Map<String, HttpCookie> cookiesByName;

        if (m_cookiesByDomain.containsKey(domain)) {
            cookiesByName = m_cookiesByDomain.get(domain);
        } else {
            cookiesByName = new HashMap<>();
            m_cookiesByDomain.put(domain, cookiesByName);
        }
        return cookiesByName;
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> cookies = new ArrayList<>();

        if (uri != null) {
            String host = uri.getHost();
            for (Map.Entry<String, Map<String, HttpCookie>> entry : m_cookiesByDomain.entrySet()) {
                String domain = entry.getKey();
                if (host != null && (host.equalsIgnoreCase(domain) || HttpCookie.domainMatches(domain, host)
                        || HttpCookie.domainMatches("." + domain, host))) {
                    for (HttpCookie cookie : entry.getValue().values()) {
                        // Expired cookies stay in the store and are only left out of this result.
                        if (!cookie.hasExpired()) {
                            cookies.add(cookie);
                        }
                    }
                }
            }
        }

        return cookies;
    }

    @Override
    public synchronized boolean removeAll() {
        m_cookiesByDomain.clear();
        // Marked dirty so that the next saveCookies() writes an empty JSON object and the cleared
        // state survives a restart.
        m_dirty = true;
        return true;
    }

    /**
     * Get the cookies for all requests domains.
     */
    @Override
    public synchronized List<HttpCookie> getCookies() {
        // Unlike get(uri), this includes expired cookies; the sign-in and bungled lookups below
        // check expiry themselves.
        List<HttpCookie> cookies = new ArrayList<>();

        for (String domain : m_cookiesByDomain.keySet()) {
            Map<String, HttpCookie> cookiesByKey = m_cookiesByDomain.get(domain);
            cookies.addAll(cookiesByKey.values());
        }

        return cookies;
    }

    @Override
    public synchronized List<URI> getURIs() {
        ArrayList<URI> uris = new ArrayList<>(1);

        synchronized (m_cookiesByDomain) {
            for (String domain : m_cookiesByDomain.keySet()) {
                // Each domain key becomes a plain http URI; a key that does not form a valid URI
                // is logged and left out.
                String uriStr = "http://" + domain + '/';
                try {
                    URI uri = new URI(uriStr);
                    uris.add(uri);
                } catch (URISyntaxException e) {
                    TorrinoLog.exception(e);
                }
            }
        }

        return uris;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = false;

        if (uri != null) {
            synchronized (m_cookiesByDomain) {
                // Removal is keyed only by the URI's host and the cookie's name, so the cookie's
                // own domain and path are ignored; looking up an unknown host leaves an empty map
                // for it, which getURIs() then lists.
                String domain = uri.getHost();
                Map<String, HttpCookie> cookiesByName = getCookiesForDomain(domain);
                String cookieName = cookie.getName();
                if (cookiesByName.containsKey(cookieName)) {
                    cookiesByName.remove(cookieName);
                    removed = true;
                }
            }
        }

        // Keep pending changes marked dirty when nothing was removed
        if (removed) {
            m_dirty = true;
        }
        return removed;
    }

    /**
     * This only queues the write; the file is written later on the executor thread from whatever
     * the maps hold when the task runs.
     */
    public synchronized void saveCookies(Context context) {
        if (m_dirty) {
            if (context != null) {
                m_executor.submit(new SaveCookiesTask(context));
            } else {
                Log.w(TAG, "saveCookies() failed. Context was null.");
            }
        } else {
            Log.i(TAG, "CookieStore not dirty, nothing to write");
        }
    }

    private void deleteAllCookies( File cookiesDir )
    {
        // Deletes every file in the directory, the legacy per-cookie files and cookies.json alike,
        // before the task writes a fresh cookies.json.
        String[] fileNames = cookiesDir.list();
        for( String fileName : fileNames )
        {
            File curFile = new File( cookiesDir.getPath(), fileName );
            curFile.delete();
        }
    }

    /**
     * Read the cookies from the old file format and from the JSON file.
     */
    private void readCookies(Context context) {
        File cookies = getLegacyCookieDir(context);

        if (cookies != null) {
            File[] cookieList = cookies.listFiles();
            if (cookieList != null) {
                for (final File cookie : cookieList) {
                    try {
                        // Legacy layout: the file name is the cookie name, line one is its value
                        // and line two is its domain.
                        BufferedReader reader = new BufferedReader(new FileReader(cookie));
                        String value = reader.readLine(); // The value is the first line
                        String domain = reader.readLine(); // The domain is second line
                        reader.close();

                        HttpCookie httpCookie = new HttpCookie(cookie.getName(), value); // Set the name of the cookie
                        httpCookie.setVersion(0); // Always version 0

                        // Construct a fake URI with the domain in the correct format
                        URI uri = new URI("http://" + domain + "/");
                        // The cookie has no domain set, so add() files it under this URI's host.
                        add(uri, httpCookie);
                    } catch (InvalidParameterException e) {
                        Log.w(TAG, e.getMessage());
                    } catch (IOException | URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Read cookies.json file
            try {
                File cookiesJsonFile = new File(cookies, COOKIES_JSON_FILE_NAME);
                String jsonString = getStringFromFile(cookiesJsonFile);
                JSONObject cookiesJsonObj = new JSONObject(jsonString);
                fromJSON(cookiesJsonObj);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            // Loading went through add() and addCookie(), which set the dirty flag; clearing it
            // here means freshly loaded cookies alone do not trigger a save.
            m_dirty = false;
        }
    }

    private File getLegacyCookieDir(Context context) {
        File appFilesDir = context.getFilesDir();
        File cookieDir = new File(appFilesDir.getPath() + '/' + LEGACY_COOKIE_PATH + '/');
        cookieDir.mkdirs();
        return cookieDir;
    }

    public synchronized boolean hasValidSignInCookie() {
        return getSignInCookie() != null;
    }

    /**
     * Returns the first unexpired cookie from any domain whose name matches the auth name in any
     * case; with several, which one is returned depends on HashMap iteration order.
     */
    public synchronized HttpCookie getSignInCookie() {
        HttpCookie authCookie = null;

        List<HttpCookie> cookies = getCookies();
        for(HttpCookie cookie : cookies) {
            if (isAuthCookie(cookie.getName()) && !cookie.hasExpired()) {
                authCookie = cookie;
                break;
            }
        }

        return authCookie;
    }

    public synchronized HttpCookie getBungledCookie() {
        HttpCookie bungledCookie = null;

        List<HttpCookie> cookies = getCookies();
        for(HttpCookie cookie : cookies) {
            String name = cookie.getName();
            if (name != null) {
                // Unlike the auth lookup, this name match is case-sensitive.
                if (name.equals("bungled")) {
                    if (!cookie.hasExpired()) {
                        bungledCookie = cookie;
                        break;
                    }
                }
            }
        }

        return bungledCookie;
    }

    @Override
    public String toString() {
        // getCookies() is synchronized even though this method is not, so the list is copied under
        // the store's lock.
        List<HttpCookie> cookies = getCookies();

        StringBuilder sb = new StringBuilder("Cookie Store: " +  cookies.size() + " cookies\n");
        for (HttpCookie cookie : cookies) {
            sb.append("-- Cookie ");
            sb.append("Domain: ").append(cookie.getDomain());
            sb.append("Name: ").append(cookie.getName());
            sb.append("Value: ").append(cookie.getValue());
            sb.append('\n');
        }

        return sb.toString();
    }

    /**
     * Private background task to persist cookies to disk when necessary.
     */
    private class SaveCookiesTask implements Runnable {

        private final Context m_context;

        private SaveCookiesTask(Context context) {
            m_context = context;
        }

        @Override
        public void run() {
            // Builds the path again from the stored context, so the save reaches the same
            // directory the constructor read from.
            File cookies = getLegacyCookieDir(m_context);

            if (cookies != null) {
                // Delete all the cookies in the cookies directory
                deleteAllCookies( cookies );

                // Write the JSON object to the cookie store
                try {
                    File cookiesJsonFile = new File(cookies, COOKIES_JSON_FILE_NAME);
                    FileWriter writer = new FileWriter(cookiesJsonFile, false);

                    // Write the JSON object
                    String output = TorrinoCookieStore.this.toJSON();
                    // toJSON() is synchronized on the store, so the snapshot cannot interleave
                    // with concurrent add or remove calls.
                    writer.write(output);

                    writer.close();
                } catch (IOException e) {
                    TorrinoLog.exception(e);
                }
            }
        }
    }

    /**
     * Data from a map of maps is expected, which will be stored at the cookie key passed.
     * NOTE: Data is only saved when explicitly saved. Otherwise, it is stored in memory ONLY!
     */
    public synchronized void fromJSON(JSONObject jsonCookiesByDomain) {
        // Expected shape is a map from domain to a map from name to a cookie object. The inner key
        // is not used, because each cookie is filed under its own name field, and entries are
        // merged into the current maps rather than replacing them.
        Iterator<String> domainKeys = jsonCookiesByDomain.keys();
        while(domainKeys.hasNext()) {
            String domainKey = domainKeys.next();

            JSONObject jsonCookies = jsonCookiesByDomain.optJSONObject(domainKey);

            if (jsonCookies != null) {
                Iterator<String> cookieKeys = jsonCookies.keys();

                while(cookieKeys.hasNext()) {
                    String cookieKey = cookieKeys.next();
                    JSONObject jsonCookie = jsonCookies.optJSONObject(cookieKey);

                    if (jsonCookie != null) {
                        // Create the cookie
                        HttpCookie cookie = getCookieFromJSON(jsonCookie);

                        if (cookie != null) {
                            addCookie(domainKey, cookie);
                        }
                    }
                }
            }
        }
    }

    /**
     * Skips null or empty domains without touching the flag; otherwise it overwrites any
     * same-named cookie and marks the store dirty. Both callers, add() and fromJSON(), are
     * synchronized, so this runs under the store's lock.
     */
    private void addCookie(String domain, HttpCookie cookie) {
        if (domain != null && domain.length() > 0) {
            Map<String, HttpCookie> domainCookies = getCookiesForDomain(domain);
            domainCookies.put(cookie.getName(), cookie);
            m_dirty = true;
        }
    }

    public synchronized String toJSON() {
        JSONObject cookies = new JSONObject();

        // Go through each domain
        synchronized (m_cookiesByDomain) {
            // Walks existing keys only, so getCookiesForDomain() below never adds an entry while
            // the key set is being iterated.
            for (String domain : m_cookiesByDomain.keySet()) {
                // Add cookies for this domain
                Map<String, HttpCookie> domainCookies = getCookiesForDomain(domain);

                JSONObject jsonDomainCookies = new JSONObject();

                for (String name : domainCookies.keySet()) {
                    HttpCookie cookie = domainCookies.get(name);
                    try {
                        // A cookie that fails to serialize is logged and left out, and the rest of
                        // the domain is still written.
                        JSONObject jsonCookie = getJSONCookie(cookie);
                        jsonDomainCookies.put(name, jsonCookie);
                    } catch (JSONException e) {
                        TorrinoLog.exception(e);
                    }
                }

                try {
                    cookies.put(domain, jsonDomainCookies);
                } catch (JSONException e) {
                    TorrinoLog.exception(e);
                }
            }
        }

        return cookies.toString();
    }
}
