/*
 * Keeps HTTP cookies in memory, grouped by domain, and saves them to a single JSON file in the
 * app's files directory. The constructor loads cookies once, first from a legacy layout with one
 * file per cookie and then from that JSON file. After that, callers read and write through the
 * CookieStore methods. Each change sets a dirty flag, and saveCookies queues a background task
 * only while it is set; that task empties the directory and rewrites the file. Adding or removing
 * an auth cookie, or clearing the store, calls an optional listener.
 */
package com.valdelor.bungienet.platform;

import android.content.Context;

import com.valdelor.bungiemobile.base.log.Logger;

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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class TorrinoCookieStore implements CookieStore {

  /**
   * Set by every stored change, by expiry pruning in get and by removeAll, and cleared only at the
   * end of readCookies. saveCookies writes nothing while it is false.
   */
  private boolean m_dirty;
  /**
   * One worker thread, so save tasks run one at a time in the order saveCookies queued them.
   */
  private ExecutorService m_executor = Executors.newSingleThreadExecutor();
  /**
   * Maps a domain string to a ConcurrentHashMap of cookie name to HttpCookie. The inner key is the
   * name alone, so a cookie with the same name in the same domain replaces the earlier one
   * whatever its path.
   */
  private final ConcurrentHashMap m_cookiesByDomain = new ConcurrentHashMap();
  private static final String TAG = "TorrinoCookieStore";

  /**
   * Called synchronously, on the calling thread, by add, remove and removeAll.
   */
  public interface AuthStateChangeListener {
    void onAuthStateChanged();
  }

  /**
   * Null until setAuthStateChangeListener is called, so auth cookies added while the constructor
   * loads saved cookies notify no one.
   */
  private AuthStateChangeListener m_authStateChangeListener;

  public TorrinoCookieStore(Context context) {
    readCookies(context);
  }

  /**
   * The name match ignores case, unlike getCookieByType.
   */
  private static boolean isAuthCookie(String name) {
    return TorrinoCookieType.Auth.getCookieName().equalsIgnoreCase(name);
  }

  private static boolean isAuthCookie(HttpCookie cookie) {
    String name = cookie.getName();
    return isAuthCookie(name);
  }

  /**
   * Reads line by line and appends a newline after each line, the last included, so CRLF endings
   * become plain newlines. An empty stream gives an empty string.
   */
  private static String convertStreamToString(InputStream is) throws IOException {
    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
    StringBuilder sb = new StringBuilder();
    String line = null;
    while ((line = reader.readLine()) != null) {
      sb.append(line).append("\n");
    }
    reader.close();
    return sb.toString();
  }

  /**
   * A missing file throws FileNotFoundException here; readCookies catches it and logs it.
   */
  private static String getStringFromFile(File file) throws IOException {
    FileInputStream fin = new FileInputStream(file);
    String ret = convertStreamToString(fin);
    //Make sure you close all streams.
    fin.close();
    return ret;
  }

  /**
   * Only name, value, domain, secure, maxAge and version are written, so path and any other
   * attributes are lost across a save and reload.
   */
  private static JSONObject getJSONCookie(HttpCookie cookie) throws JSONException {
    JSONObject jsonCookie = new JSONObject();
    jsonCookie.put("name", cookie.getName());
    jsonCookie.put("value", cookie.getValue());
    jsonCookie.put("domain", cookie.getDomain());
    jsonCookie.put("secure", cookie.getSecure());
    jsonCookie.put("maxAge", cookie.getMaxAge());
    jsonCookie.put("version", cookie.getVersion());
    return jsonCookie;
  }

  /**
   * Returns null when the name or value is missing or empty, and fromJSON then drops that entry. A
   * missing secure flag defaults to false and a missing maxAge or version to 0. An empty domain
   * leaves the cookie without one.
   */
  private static HttpCookie getCookieFromJSON(JSONObject jsonCookie) {
    String name = jsonCookie.optString("name");
    String value = jsonCookie.optString("value");
    String domain = jsonCookie.optString("domain");
    boolean secure = jsonCookie.optBoolean("secure", false);
    long maxAge = jsonCookie.optLong("maxAge", 0);
    int version = jsonCookie.optInt("version", 0);
    if ((name.length() > 0) && (value.length() > 0)) {
      HttpCookie cookie = new HttpCookie(name, value);
      cookie.setSecure(secure);
      cookie.setMaxAge(maxAge);
      cookie.setVersion(version);
      if (domain.length() > 0) {
        cookie.setDomain(domain);
      }
      return cookie;
    }
    return null;
  }

  @Override
  public void add(URI uri, HttpCookie cookie) {
    if (cookie != null) {
      String domain = cookie.getDomain();
      if (domain != null) {
        if (isCookieUpdated(cookie)) {
          addCookie(domain, cookie);
        }
      } else {
        domain = uri.getHost();
        addCookie(domain, cookie);
      }
      // The listener fires for every auth cookie passed in, even when it matched the stored copy
      // and nothing changed.
      if (isAuthCookie(cookie)) {
        if (m_authStateChangeListener != null) {
          m_authStateChangeListener.onAuthStateChanged();
        }
      }
    }
  }

  /**
   * Returns false only when a cookie of the same name exists in that domain, is equal to it under
   * HttpCookie.equals (name, domain and path), and has the same maxAge, value and secure flag.
   * Example: the same auth cookie resent with a new value returns true and replaces the old one.
   */
  private boolean isCookieUpdated(HttpCookie cookie) {
    ConcurrentHashMap currentDomainCookies = (ConcurrentHashMap) m_cookiesByDomain.get(cookie.getDomain());
    if (currentDomainCookies != null) {
      HttpCookie oldCookie = (HttpCookie) currentDomainCookies.get(cookie.getName());
      if (oldCookie != null) {
        if (oldCookie.equals(cookie) && oldCookie.getMaxAge() == cookie.getMaxAge() && oldCookie.getValue().equals(cookie.getValue()) && oldCookie.getSecure() == cookie.getSecure()) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Creates and registers an empty map when the domain is absent, so even a plain lookup leaves
   * the domain key behind; remove and toJSON both reach the maps through this method.
   */
  private ConcurrentHashMap getCookiesForDomain(String domain) {
    ConcurrentHashMap cookies = null;
    if (m_cookiesByDomain.containsKey(domain)) {
      cookies = (ConcurrentHashMap) m_cookiesByDomain.get(domain);
    }
    if (cookies == null) {
      cookies = new ConcurrentHashMap();
      m_cookiesByDomain.put(domain, cookies);
    }
    return cookies;
  }

  @Override
  public List get(URI uri) {
    List cookies = new ArrayList();
    if (uri != null) {
      String host = uri.getHost();
      for (String key : (Set<String>) m_cookiesByDomain.keySet()) {
        if (hostMatchesDomain(key, host)) {
          Map domainCookies = (Map) m_cookiesByDomain.get(key);
          if (domainCookies != null) {
            for (Iterator<HttpCookie> it = domainCookies.values().iterator(); it.hasNext(); ) {
              HttpCookie cookie = it.next();
              if (cookie.hasExpired()) {
                it.remove();
                m_dirty = true;
              } else {
                cookies.add(cookie);
              }
            }
          }
        }
      }
    }
    return cookies;
  }

  private static boolean hostMatchesDomain(String domain, String host) {
    if (domain == null || host == null) {
      return false;
    }
    String d = domain.startsWith(".") ? domain.substring(1) : domain;
    int diff = host.length() - d.length();
    return host.equalsIgnoreCase(d)
        || (diff > 0 && host.charAt(diff - 1) == '.' && host.regionMatches(true, diff, d, 0, d.length()));
  }

  @Override
  public boolean removeAll() {
    m_cookiesByDomain.clear();
    m_dirty = true;
    if (m_authStateChangeListener != null) {
      m_authStateChangeListener.onAuthStateChanged();
    }
    return true;
  }

  @Override
  public List getCookies() {
    List cookies = new ArrayList();
    for (String key : (Set<String>) m_cookiesByDomain.keySet()) {
      Map domainCookies = (Map) m_cookiesByDomain.get(key);
      if (domainCookies != null) {
        cookies.addAll(domainCookies.values());
      }
    }
    return cookies;
  }

  @Override
  public List getURIs() {
    ArrayList uris = new ArrayList(1);
    for (String key : (Set<String>) m_cookiesByDomain.keySet()) {
      String uriString = "http://" + key + "/";
      try {
        URI uri = new URI(uriString);
        uris.add(uri);
      } catch (Exception e) {
        TorrinoLog.exception(e);
      }
    }
    return uris;
  }

  @Override
  public boolean remove(URI uri, HttpCookie cookie) {
    boolean changed = false;
    if (uri != null) {
      String domain = uri.getHost();
      ConcurrentHashMap cookiesForDomain = getCookiesForDomain(domain);
      String name = cookie.getName();
      if (cookiesForDomain.containsKey(name)) {
        cookiesForDomain.remove(name);
        changed = true;
      }
    }
    if (isAuthCookie(cookie)) {
      if (m_authStateChangeListener != null) {
        m_authStateChangeListener.onAuthStateChanged();
      }
    }
    // Only an actual removal marks the store dirty; a dirty flag set earlier is kept.
    m_dirty = m_dirty || changed;
    return changed;
  }

  /**
   * Runs on m_executor and reads the live concurrent maps from that thread, so the JSON holds
   * whatever state those maps show while it iterates.
   */
  private class SaveCookiesTask implements Runnable {

    private final Context m_context;

    private SaveCookiesTask(Context context) {
      m_context = context;
    }

    @Override
    public void run() {
      // Delete the files in the cookie directory
      File dirCookies = getLegacyCookieDir(m_context);
      // This deletes every file in the directory, legacy per-cookie files and the old cookies.json
      // alike. If the write below then fails, no cookies remain on disk until the next successful
      // save.
      deleteAllCookies(dirCookies);

      // Write the cookies to a single JSON file
      try {
        File filename = new File(dirCookies, "cookies.json");
        FileWriter out = new FileWriter(filename, false);
        String json = toJSON();
        out.write(json);
        out.close();
      } catch (IOException e) {
        TorrinoLog.exception(e);
      }

    }
  }

  /**
   * Queues a save only while the store is dirty. The write happens later on the executor thread,
   * so this method returns before the file is written.
   */
  public void saveCookies(Context context) {
    if (m_dirty) {
      if (context != null) {
        m_executor.submit(new SaveCookiesTask(context));
      } else {
        Logger.w(TAG, "saveCookies() failed. Context was null.");
      }
    } else {
      Logger.i(TAG, "CookieStore not dirty, nothing to write");
    }
  }

  //Sets a listener for when authentication state is changed
  public void setAuthStateChangeListener(AuthStateChangeListener authStateChangeListener) {
    m_authStateChangeListener = authStateChangeListener;
  }

  /**
   * Deletes direct children only; a non-empty subdirectory fails to delete and is logged.
   */
  private void deleteAllCookies(File dirCookies) {
    String[] children = dirCookies.list();
    if (children != null) {
      for (String element : children) {
        File file = new File(dirCookies.getPath(), element);
        if (!file.delete()) {
          Logger.e(TAG, "failed to delete cookie file: " + file.getAbsolutePath());
        }
      }
    }
  }

  /**
   * In the legacy format each cookie has its own file, named after the cookie, whose first line is
   * the value and second line the domain. These are added first, then cookies.json is merged over
   * them, so a JSON entry with the same domain and name wins.
   */
  private void readCookies(Context context) {
    // Move from legacy format to JSON
    File dirCookies = getLegacyCookieDir(context);
    File[] files = dirCookies.listFiles();
    if (files != null) {
      for (File file : files) {
        try {
          BufferedReader in = new BufferedReader(new FileReader(file));
          String value = in.readLine();
          String domain = in.readLine();
          in.close();
          HttpCookie cookie = new HttpCookie(file.getName(), value);
          cookie.setVersion(0);
          // A file with no second line yields the host "null". fromJSON and toJSON skip that key,
          // so such a cookie lives only in memory.
          add(new URI("http://" + domain + "/"), cookie);
        } catch (Exception e) {
          TorrinoLog.exception(e);
        }
      }
    }
    // A missing or malformed cookies.json is logged, and only the legacy cookies stay loaded.
    try {
      File filename = new File(dirCookies, "cookies.json");
      String jsonText = getStringFromFile(filename);
      JSONObject json = new JSONObject(jsonText);
      fromJSON(json);
    } catch (Exception e) {
      TorrinoLog.exception(e);
    }
    // The adds above set the dirty flag; clearing it here keeps a fresh load from being written
    // back unchanged.
    m_dirty = false;
  }

  /**
   * File.mkdirs also returns false when the directory already exists, so this warning is logged on
   * every call after the directory is first created.
   */
  private File getLegacyCookieDir(Context context) {
    File filesDir = context.getFilesDir();
    String filesPath = filesDir.getPath();
    File dirCookies = new File(filesPath + "/cookies/");
    if (!dirCookies.mkdirs()) {
      Logger.w(TAG, "unable to mkdirs: " + dirCookies.getAbsolutePath());
    }
    return dirCookies;
  }

  /**
   * True exactly when getSignInCookie finds a non-expired auth cookie in any domain.
   */
  boolean hasValidSignInCookie() {
    HttpCookie cookie = getSignInCookie();
    if (cookie != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns the first non-expired auth cookie in map iteration order, which is unspecified when
   * several domains hold one.
   */
  HttpCookie getSignInCookie() {
    List cookies = getCookies();
    for (HttpCookie cookie : (List<HttpCookie>) cookies) {
      String name = cookie.getName();
      if (isAuthCookie(name) && cookie.hasExpired() == false) {
        return cookie;
      }
    }
    return null;
  }

  /**
   * Matches the SessionId type's cookie name exactly and case-sensitively, skipping expired
   * cookies.
   */
  public HttpCookie getBungledCookie() {
    List cookies = getCookies();
    for (HttpCookie cookie : (List<HttpCookie>) cookies) {
      String name = cookie.getName();
      if (name != null && (name.equals("bungled") == true) && cookie.hasExpired() == false) {
        return cookie;
      }
    }
    return null;
  }

  /**
   * Case-sensitive match on the type's cookie name. Returns null if no such cookie is stored or
   * all of them are expired.
   */
  public HttpCookie getCookieByType(TorrinoCookieType cookieTypeSpecified) {
    String expectedName = cookieTypeSpecified.getCookieName();
    List cookies = getCookies();
    for (HttpCookie cookie : (List<HttpCookie>) cookies) {
      String name = cookie.getName();
      if (name != null && name.equals(expectedName) && cookie.hasExpired() == false) {
        return cookie;
      }
    }
    return null;
  }

  @Override
  public String toString() {
    List cookies = getCookies();
    StringBuilder sb = new StringBuilder("Cookie Store: " + cookies.size() + " cookies\n");
    for (HttpCookie cookie : (List<HttpCookie>) cookies) {
      sb.append("-- Cookie ");
      sb.append("Domain: ");
      sb.append(cookie.getDomain());
      sb.append("Name: ");
      sb.append(cookie.getName());
      sb.append("Value: ");
      sb.append(cookie.getValue());
      sb.append('\n');
    }
    return sb.toString();
  }


  /**
   * JSON looks like this:
   * {
   *    '.torrino.net': {
   *      cookieName: {
   *        name: name,
   *        value: value,
   *        ...
   *      }
   *    }
   * }
   */

  private void fromJSON(JSONObject json) {
    // Domain keys equal to "null" in any case are skipped, matching toJSON. Each cookie's name
    // comes from its own object, not from its key, and addCookie sets the dirty flag, which
    // readCookies clears afterwards.
    for (Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
      String domain = iterator.next();
      if ((domain != null) && ( domain.equalsIgnoreCase("null") == false)) {
        JSONObject jsonDomainCookies = json.optJSONObject(domain);
        if (jsonDomainCookies != null) {
          for (Iterator<String> domainIterator = jsonDomainCookies.keys(); domainIterator.hasNext(); ) {
            String key = domainIterator.next();
            JSONObject jsonCookie = jsonDomainCookies.optJSONObject(key);
            if (jsonCookie != null) {
              HttpCookie cookie = getCookieFromJSON(jsonCookie);
              if (cookie != null) {
                addCookie(domain, cookie);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Ignores a null or empty domain, so a cookie with neither its own domain nor a request host is
   * dropped without error.
   */
  private void addCookie(String domain, HttpCookie cookie) {
    if (domain != null && domain.length() > 0) {
      ConcurrentHashMap domainCookies = getCookiesForDomain(domain);
      domainCookies.put(cookie.getName(), cookie);
      m_dirty = true;
    }
  }

  /**
   * Skips the "null" domain key. A cookie that fails to serialize is logged and left out while the
   * rest of its domain is still written, and a domain with no cookies is written as an empty
   * object.
   */
  private String toJSON() {
    JSONObject json = new JSONObject();
    for (String domain : (Set<String>) m_cookiesByDomain.keySet()) {
      if ((domain != null) && (domain.equalsIgnoreCase("null") == false)) {
        ConcurrentHashMap domainCookies = getCookiesForDomain(domain);
        JSONObject jsonDomainCookies = new JSONObject();
        for (String key : (Set<String>) domainCookies.keySet()) {
          HttpCookie cookie = (HttpCookie) domainCookies.get(key);
          if (cookie != null) {
            try {
              JSONObject jsonCookie = getJSONCookie(cookie);
              jsonDomainCookies.put(key, jsonCookie);
            } catch (Exception e) {
              TorrinoLog.exception(e);
            }
          }
        }
        try {
          json.put(domain, jsonDomainCookies);
        } catch (Exception e) {
          TorrinoLog.exception(e);
        }
      }
    }
    return json.toString();
  }

}
