/*
 * Hosts the "my clan" screen, which needs sign-in and offers no refresh. createIntent puts the
 * optional clan and conversation ids into extras, parseExtras reads them back, and
 * createContentFragment passes them to MyClanFragment.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;

public class MyClanActivity extends TorrinoActivity {

    /**
     * The keys are prefixed with the class name so they cannot clash with extras from other
     * components.
     */
    private static final String EXTRA_CLAN_ID = MyClanActivity.class.getName() + ".CLAN_ID";
    private static final String EXTRA_CONVERSATION_ID = MyClanActivity.class.getName() + ".CONVERSATION_ID";

    private String m_clanId;
    private String m_conversationId;

    public static Intent createIntent(Context context, String clanId, String chatId) {
        Intent intent = new Intent(context, MyClanActivity.class);
        if (clanId != null) {
            intent.putExtra(EXTRA_CLAN_ID, clanId);
            // A chat id is stored only together with a clan id; a chat id passed with a null clan
            // id is dropped.
            if (chatId != null) {
                intent.putExtra(EXTRA_CONVERSATION_ID, chatId);
            }
        }
        return intent;
    }

    @Override
    protected void parseExtras(Bundle bundle) {
        // A missing extra reads back as null, which is passed on to MyClanFragment unchanged.
        m_clanId = bundle.getString(EXTRA_CLAN_ID);
        m_conversationId = bundle.getString(EXTRA_CONVERSATION_ID);
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return MyClanFragment.newInstance(m_clanId, m_conversationId);
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected boolean requiresAuth() {
        return true;
    }

}
