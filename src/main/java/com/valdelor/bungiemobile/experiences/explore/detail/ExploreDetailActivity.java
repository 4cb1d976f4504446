/*
 * Hosts the explore detail screen: callers build an Intent carrying the entry id and type,
 * parseExtras reads both back into fields, and createContentFragment picks the content fragment
 * from the type. Only the DestinyRitual type has a fragment; any other type ends in an
 * IllegalStateException. The screen does not require sign-in and offers no refresh.
 */
package com.valdelor.bungiemobile.experiences.explore.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingEntryType;

public class ExploreDetailActivity extends TorrinoActivity {

    /**
     * Both keys are qualified with the class name, so they are distinct from extras stored under
     * bare names such as "ENTRY_ID".
     */
    public final static String EXTRA_ENTRY_ID = ExploreDetailActivity.class.getName() + ".ENTRY_ID";
    public final static String EXTRA_ENTRY_TYPE = ExploreDetailActivity.class.getName() + ".ENTRY_TYPE";

    private String m_entryId;
    private BnetTrendingEntryType m_entryType;

    public static Intent startIntent(final String entryId, final BnetTrendingEntryType entryType, final Context context) {
        final Intent intent = new Intent(context, ExploreDetailActivity.class);
        intent.putExtra(EXTRA_ENTRY_ID, entryId);
        intent.putExtra(EXTRA_ENTRY_TYPE, entryType);
        return intent;
    }

    public static void startActivity(final String entryId, final BnetTrendingEntryType entryType, final Context context) {
        context.startActivity(startIntent(entryId, entryType, context));
    }

    @Override
    protected void parseExtras(final Bundle bundle) {
        m_entryId = bundle.getString(EXTRA_ENTRY_ID);
        // The type travels as a Serializable and is cast back here; if the extra is absent the
        // field stays null.
        m_entryType = (BnetTrendingEntryType)bundle.getSerializable(EXTRA_ENTRY_TYPE);
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected Fragment createContentFragment(final Bundle bundle) {
        // If m_entryType is null, the switch itself throws a NullPointerException before the
        // fallback throw is reached.
        switch(m_entryType) {
            case DestinyRitual:
                return ExploreDestinyEventDetailFragment.newInstance(m_entryId, m_entryType);
        }

        throw new IllegalStateException("No fragment for this entry type: " + m_entryType);
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }
}
