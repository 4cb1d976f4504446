package com.valdelor.bungiemobile.data.appcache;

import android.content.Context;

import com.valdelor.bungiemobile.platform.TorrinoLog;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.joda.time.DateTime;

public class AppCacheItem implements Serializable {

    private static final long serialVersionUID = -3217932194557923744L;

    private final String m_fileName;
    private Serializable m_cacheObject;
    private transient Thread m_writeThread;
    protected final DateTime m_dateExpired;

    /**
     *
     * @param key         The key of the cache item
     * @param object      The object to cache out
     * @param cacheLifetime   The lifetime in seconds
     * @param c           The context to use for IO
     */
    public AppCacheItem(String key, Serializable object, int cacheLifetime, Context c) throws IllegalStateException {

        // Get the cache path
        m_fileName = getCachePath(key);

        // Save the cache object
        m_cacheObject = object;

        // Set the expiration
        m_dateExpired = new DateTime().plusSeconds(cacheLifetime);


        if (object != null) {
            m_writeThread = new WriteThread(this, c);
            m_writeThread.start();
        }
    }

    public void waitOnWrite() throws InterruptedException {
        if (m_writeThread != null) {
            m_writeThread.join();
        }
    }

    public boolean delete(Context c) {
        return c.deleteFile(m_fileName);
    }
    public void clearInMemoryObject() {
        m_cacheObject = null;    // only remove in memory object. This will result in a disk access the next time data is requested.
    }
    public Object getObject(Context c) {
        return getObject(false, c);
    }

    public Object getObject(boolean overrideExpire, Context c) {

        Serializable result = null;
        if (overrideExpire || m_dateExpired.isAfterNow()) {
            if (m_cacheObject != null) {
                result = m_cacheObject;
            } else {
                m_cacheObject = readCacheItem(m_fileName, c, this);
                result = m_cacheObject;
            }
        }

        return result;
    }

    private static String getCachePath(String key) {

        return key.replace("/", "_");
    }

    private static Serializable readCacheItem(String fileName, Context c, Object mutex) {

        // No reading in an item while writing
        Serializable cachedObject = null;

        synchronized (mutex) {

            ObjectInputStream objIn = null;

            try {
                objIn = new ObjectInputStream(c.openFileInput(fileName));
                cachedObject = (Serializable) objIn.readObject();

            } catch (Exception e) {
                //IOException, ClassNotFoundException, ClassCastException
                TorrinoLog.exception(e);

            } finally {
                if(objIn != null) {
                    try { objIn.close(); } catch(IOException e) { TorrinoLog.exception(e); }
                }
            }

        }
        return cachedObject;
    }

    private static boolean writeCacheItem(Serializable cacheObject, String fileName, Context c, Object mutex) {


        boolean success = false;

        synchronized (mutex) {

            if(cacheObject == null) {
                return success;
            }

            ObjectOutputStream objOut = null;

            try {
                objOut = new ObjectOutputStream(c.openFileOutput(fileName, Context.MODE_PRIVATE));
                //write the object into a file
                objOut.writeObject(cacheObject);
                objOut.flush();
                objOut.close();

                success = true;

            } catch (Exception e) {
                TorrinoLog.exception(e);
            } finally {

                if(objOut != null) {
                    try { objOut.close(); } catch(IOException e) { /* eat it */ }
                }
            }

        }
        return success;
    }

    private static class WriteThread extends Thread {

        // The item that this thread is writing
        private final AppCacheItem m_item;
        private final Context m_context;

        public WriteThread(AppCacheItem item, Context context) {
            m_item = item;
            m_context = context;
        }

        @Override
        public void run() {

            writeCacheItem(m_item.m_cacheObject, m_item.m_fileName, m_context, m_item);
            m_item.m_writeThread = null;
        }
    }
}
