// Stand-in for Icepick 3's Injector (frankiesardo:icepick), published on Clojars only and not served by the registry
// here. Written from the calls in the tree's generated $$Icepick classes.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class Injector {

    /** Base of the generated $$Icepick classes; they call super.save/restore around their own fields. */
    public static class Object<T> extends Injector {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /** Reads and writes one generated class's fields in a Bundle, each key prefixed with the class's own prefix. */
    public static class Helper {
        private final String m_prefix;

        public Helper(String prefix) {
            m_prefix = prefix;
        }

        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(m_prefix + key);
        }

        public void putBoolean(Bundle state, String key, boolean value) {
            state.putBoolean(m_prefix + key, value);
        }

        public int getInt(Bundle state, String key) {
            return state.getInt(m_prefix + key);
        }

        public void putInt(Bundle state, String key, int value) {
            state.putInt(m_prefix + key, value);
        }

        public String getString(Bundle state, String key) {
            return state.getString(m_prefix + key);
        }

        public void putString(Bundle state, String key, String value) {
            state.putString(m_prefix + key, value);
        }

        public <P extends Parcelable> P getParcelable(Bundle state, String key) {
            return state.getParcelable(m_prefix + key);
        }

        public void putParcelable(Bundle state, String key, Parcelable value) {
            state.putParcelable(m_prefix + key, value);
        }

        public Serializable getSerializable(Bundle state, String key) {
            return state.getSerializable(m_prefix + key);
        }

        public void putSerializable(Bundle state, String key, Serializable value) {
            state.putSerializable(m_prefix + key, value);
        }
    }
}
