/*
 * Copies up to three values from a source into an AdvisorActivityDetailFragment through a
 * Dart.Finder, looking each up by the key strings the fragment's newInstance stores. A null value
 * leaves that field unchanged, and a value of the wrong type throws ClassCastException at its
 * cast.
 */
package com.valdelor.bungiemobile.experiences.activities.detail;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisorsv2.BnetDestinyAdvisorDataV2;
import com.f2prateek.dart.Dart;

public class AdvisorActivityDetailFragment$$ExtraInjector
{
    public static void inject(Dart.Finder finder, final AdvisorActivityDetailFragment target, Object source) {
        Object value;
        value = finder.getExtra(source, "ARG_ADVISOR_ACTIVITY");
        if (null != value) {
          target.m_advisorActivity = (BnetDestinyAdvisorActivity) value;
        }
        value = finder.getExtra(source, "ARG_DESTINY_CHARACTER_ID");
        if (null != value) {
          target.m_destinyCharacterId = (DestinyCharacterId) value;
        }
        value = finder.getExtra(source, "ARG_ADVISOR_DATA");
        if (null != value) {
          target.m_advisorData = (BnetDestinyAdvisorDataV2) value;
        }
    }
}
