/*
 * Parses one feature's rule object from the network config and answers whether that feature is off
 * right now. The mode picks the rule: on and off are fixed, killswitch disables after a cut-off
 * date, and test enables the feature only for a stable fraction of installs, chosen by hashing the
 * install id with the feature name.
 */
package com.valdelor.bungiemobile.platform.networkconfig;

import android.content.Context;

import com.valdelor.bungiemobile.platform.misc.Installation;
import com.valdelor.bungiemobile.platform.misc.MurmurHash2;

import java.util.Locale;
import java.util.Random;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class FeatureStatus {

    private final FeatureMode m_mode;
    private final String m_name;

    public FeatureStatus(JSONObject obj, String featureName) throws  JSONException, IllegalArgumentException{
        m_name = featureName;
        // Mode text is lower-cased before the enum lookup, so "Killswitch" matches. An unknown
        // mode makes valueOf throw IllegalArgumentException, and a killswitch without cutOffDate
        // or a test without audience throws JSONException.
        m_mode = FeatureMode.valueOf( obj.getString(NetworkConfig.JSON_FEATURESTATUS_MODE).toLowerCase(Locale.ENGLISH) );
        if (m_mode == FeatureMode.killswitch) {
            m_cutOffDate = NetworkConfig.parseDate( obj.getString( NetworkConfig.JSON_FEATURESTATUS_CUTOFFDATE ) );
        } else if (m_mode == FeatureMode.test) {
            m_audience = obj.getDouble( NetworkConfig.JSON_FEATURESTATUS_AUDIENCE );
        }
    }

    public boolean isCurrentlyDisabled(Context context) {
        boolean result = false;
        if (m_mode == null || m_mode == FeatureMode.on) {
            result =  false;
        } else if (m_mode == FeatureMode.off) {
            result =  true;
        } else if (m_mode == FeatureMode.killswitch) {
            if ( m_cutOffDate != null && m_cutOffDate.isBeforeNow() ) {
                result = true;
            } else {
                result = false;
            }
        } else if (m_mode == FeatureMode.test) {
            if( !calculateParticipation( context ) ) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Outside test mode, no install counts as participating.
     */
    boolean isParticipatingInTest(Context context) {
        boolean result = false;
        if (m_mode == FeatureMode.test) {
            result = calculateParticipation(context);
        }
        return result;
    }

    boolean calculateParticipation( Context context ) {
        return calculateParticipation( Installation.id(context) );
    }

    /**
     * Seeding Random with the hash of install id plus feature name gives each install the same
     * draw for a feature on every run, while different features draw independently. With audience
     * 0.25, a draw of 0.18 participates and 0.6 does not. Without an install id, the install
     * participates.
     */
    boolean calculateParticipation( String installId ) {
        boolean result;
        if( installId != null ) {
            String shitballs = installId + m_name;
            int hashedShit = MurmurHash2.hash(shitballs.getBytes(), 1);
            Random rand = new Random(hashedShit);
            double value = rand.nextDouble();
            result = value <= m_audience;
        }
        else {
            result = true;
        }
        return result;
    }

    private DateTime m_cutOffDate;
    private double m_audience;

    public DateTime getCutOffDate() { return m_cutOffDate; }
    public enum FeatureMode{ on, off, killswitch, test }
}
