package com.valdelor.bungiemobile.experiences.disabled;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.core.dependency.ExternalDependency;
import com.f2prateek.dart.Dart;

import java.util.EnumSet;

public class DisabledActivity extends TorrinoActivity implements CoreSettings.CoreSettingsListener {
    private static final String TAG = DisabledActivity.class.getSimpleName();

    @Override
    public boolean refreshAvailable()                               { return false; }
    @Override
    public void onRefresh()                                         { }
    @Override
    public boolean requiresAuth()                                   { return false; }
    @Override
    protected void onNetworkDisconnected()                          { }
    @Override
    protected void onNetworkConnected()                             { }
    @Override
    protected void parseExtras(Bundle extras)                       { }
    @Override
    protected int getDefaultContentViewLayout()                     { return R.layout.disabled_feature; }
    @Override
    protected Fragment createContentFragment(Bundle extras)         { return null; }

    // Filled in by DisabledActivity$$ExtraInjector
    Class m_disabledFeature;
    Intent m_disabledActivityIntent;
    EnumSet m_unmetDependencies;

    TextView m_explanationView;
    /**
     * This is true only between onStart and onStop, so a stopped screen never redirects.
     */
    private boolean m_isActive;

    public static void start(Activity activity, Intent redirectIntent, EnumSet unmetDependencies) {
        final Intent intent = new Intent(activity, DisabledActivity.class);
        // The launching activity's class names the disabled feature, which is later checked with
        // areDependenciesMet.
        intent.putExtra("DISABLED_FEATURE", activity.getClass());
        intent.putExtra("DISABLED_ACTIVITY_INTENT", redirectIntent);
        intent.putExtra("DISABLED_UNMET_DEPENDENCIES", unmetDependencies);

        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before any m_ field is read, and it throws if a required extra is missing.
        Dart.inject(this);
        m_explanationView = (TextView) findViewById(R.id.DISABLED_explanation);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up and home buttons are turned off, so the action bar offers no way back out of
            // this screen.
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    private void updateExplanation() {
        if (m_unmetDependencies != null) {
            // Explanations are joined with a blank line between them, and dependencies whose
            // explanation resource is 0 are skipped. For example, texts A and B give "A\n\nB".
            String message = "";
            for (final Object dep : m_unmetDependencies) {
                final ExternalDependency extDep = (ExternalDependency) dep;
                if (extDep.getExplanation() != 0) {
                    if (!TextUtils.isEmpty(message)) {
                        message += "\n\n";
                    }

                    message += getString(extDep.getExplanation());
                }
            }

            // If no explanation was found, the layout's default text stays.
            if (!TextUtils.isEmpty(message)) {
                m_explanationView.setText(message);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks for settings again and passes this activity as the listener, so a
        // dependency that is met later can still trigger the redirect.
        CoreSettings.request(this, this);

        updateExplanation();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        m_isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        m_isActive = false;
    }

    @Override
    public void commonConfigUpdated(BnetCoreSettingsConfiguration commonSettings) {
        Logger.d(TAG, "netConfigUpdated! disabledFeature: " + m_disabledFeature + "   isActive:" + m_isActive);

        if ((m_disabledFeature != null) && (m_isActive)) {
            final BnetApp app = BnetApp.get(this);
            // The redirect happens only once the feature's dependencies are met. Otherwise the
            // screen stays.
            final Intent redirectIntent = (app.dependencies().areDependenciesMet(m_disabledFeature)) ? m_disabledActivityIntent : null;

            if (redirectIntent != null) {
                // The toast, the launch and finish run on the UI thread. Finishing keeps this
                // screen from staying behind the re-enabled feature.
                runOnUiThread(() -> {
                    Toast.makeText(DisabledActivity.this, R.string.TOAST_feature_reenabled, Toast.LENGTH_SHORT).show();
                    startActivity(redirectIntent);
                    finish();
                });
            }
        }
    }

    @Override
    public void commonConfigUpdateFailed() { }
}
