/*
 * The list fills only when the account observable calls AccountObserver.notify, which moves the
 * account onto the main thread for showCharacters. showCharacters keeps m_characterIds and the
 * adapter rows in step. A click on save reads the checked row's id and the three check boxes,
 * writes them with ConfigData, redraws the advisor widgets and finishes.
 */
package com.valdelor.bungiemobile.widgets.advisorcards.config;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.utilities.observable.ITorrinoObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The advisor widget's configuration screen (EXTRA_APPWIDGET_ID names the widget): the signed-in
 * user picks one of their characters and which advisors to show; saving writes the widget's
 * ConfigData, asks the advisor widgets to redraw and answers RESULT_OK with the widget id.
 * Leaving without saving answers RESULT_CANCELED.
 */
public class AdvisorsWidgetConfigActivity extends Activity implements View.OnClickListener {
    private int m_appWidgetId;
    /**
     * Entry i is the character shown in row i of m_charactersAdapter; onClick depends on this
     * match.
     */
    private final List<DestinyCharacterId> m_characterIds = new ArrayList<>();
    private ArrayAdapter<String> m_charactersAdapter;
    private ListView m_charactersView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so Back or any other exit before a save reports a cancel, and the widget host
        // then does not add the widget.
        setResult(RESULT_CANCELED);
        // Without the extra the id is INVALID_APPWIDGET_ID.
        m_appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        BnetApp.initialize(this);

        setContentView(R.layout.widget_advisors_config);
        m_charactersView = (ListView) findViewById(R.id.widget_advisors_config_characters);
        m_charactersAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice);
        m_charactersView.setAdapter(m_charactersAdapter);
        m_charactersView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        findViewById(R.id.widget_advisors_config_save).setOnClickListener(this);

        // Until the observable notifies, the list stays empty and save does nothing.
        BnetApp.loginSession().destinyComponent.torrinoAccountObservable.addObserver(new AccountObserver(this));
    }

    private void showCharacters(BnetTorrinoAccount account) {
        // Both lists are cleared together, so a second notification replaces the rows instead of
        // adding to them, and the indexes stay matched.
        m_characterIds.clear();
        m_charactersAdapter.clear();
        if (account != null && account.destinyAccounts != null) {
            for (BnetDestinyAccountBrief destinyAccount : account.destinyAccounts) {
                // An account lacking user info or characters adds no rows.
                if (destinyAccount.userInfo == null || destinyAccount.characters == null) {
                    continue;
                }
                for (BnetDestinyCharacterBrief character : destinyAccount.characters) {
                    m_characterIds.add(new DestinyCharacterId(destinyAccount.userInfo.membershipType, destinyAccount.userInfo.membershipId, character.characterId));
                    // Two accounts with three and two characters give five rows, indexes 0 to 4 in
                    // both lists.
                    m_charactersAdapter.add(getString(R.string.widget_advisors_config_character, character.level, destinyAccount.userInfo.displayName));
                }
            }
        }
        if (!m_characterIds.isEmpty()) {
            // The first row is checked so that save works without a tap.
            m_charactersView.setItemChecked(0, true);
        }
    }

    @Override
    public void onClick(View view) {
        int position = m_charactersView.getCheckedItemPosition();
        // With no checked row, for example when the account has no characters, the click is
        // ignored and the screen stays open.
        if (position == ListView.INVALID_POSITION || position >= m_characterIds.size()) {
            return;
        }
        ConfigData configData = new ConfigData(m_characterIds.get(position),
                ((CheckBox) findViewById(R.id.widget_advisors_config_events)).isChecked(),
                ((CheckBox) findViewById(R.id.widget_advisors_config_arena)).isChecked(),
                ((CheckBox) findViewById(R.id.widget_advisors_config_completed)).isChecked());
        // A failed write leaves RESULT_CANCELED in place, but the screen still closes.
        if (configData.writeToFile(m_appWidgetId, this)) {
            // Runs after the file is written, so the redraw reads the new configuration.
            UserData.updateAdvisorsWidget(this);
            setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, m_appWidgetId));
        }
        finish();
    }

    /**
     * Holds the screen weakly: the account observable keeps its observers.
     */
    private static class AccountObserver implements ITorrinoObserver<BnetTorrinoAccount> {
        private final WeakReference<AdvisorsWidgetConfigActivity> m_activity;

        AccountObserver(AdvisorsWidgetConfigActivity activity) {
            m_activity = new WeakReference<>(activity);
        }

        @Override
        public void notify(final BnetTorrinoAccount account) {
            // A cleared or finishing screen drops the notification.
            final AdvisorsWidgetConfigActivity activity = m_activity.get();
            if (activity != null && !activity.isFinishing()) {
                // runOnUiThread puts the list change on the main thread, which view changes need;
                // called from the main thread, it runs at once.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showCharacters(account);
                    }
                });
            }
        }
    }
}
