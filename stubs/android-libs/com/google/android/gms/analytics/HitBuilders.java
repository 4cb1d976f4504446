// Stand-in for Google Analytics v4's HitBuilders (com.google.android.gms:play-services-analytics: the served AAR is
// empty and its -impl AAR, which holds this API, is not served). Builds the hit's fields into the map that
// Tracker.send takes (and the stand-in Tracker drops). Written from the calls in the two TorrinoAnalytics classes.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("hitType", "screenview");
            return hit;
        }
    }

    public static class EventBuilder {
        private final Map<String, String> m_hit = new HashMap<>();

        public EventBuilder() {
            m_hit.put("hitType", "event");
        }

        public EventBuilder setCategory(String category) {
            m_hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            m_hit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            m_hit.put("label", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            m_hit.put("value", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(m_hit);
        }
    }

    public static class ExceptionBuilder {
        private final Map<String, String> m_hit = new HashMap<>();

        public ExceptionBuilder() {
            m_hit.put("hitType", "exception");
        }

        public ExceptionBuilder setDescription(String description) {
            m_hit.put("description", description);
            return this;
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            m_hit.put("fatal", fatal ? "1" : "0");
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(m_hit);
        }
    }
}
