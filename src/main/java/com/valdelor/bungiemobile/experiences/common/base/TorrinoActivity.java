package com.valdelor.bungiemobile.experiences.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.DatabaseStatusChangeEvent;
import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.common.base.misc.LoginDialogHandler;
import com.valdelor.bungiemobile.misc.spinnermanager.SpinnerManager;
import com.valdelor.bungiemobile.utilities.broadcastreceivers.NetworkStateReceiver;
import com.squareup.otto.Subscribe;

/**
 * Base of the older screens: an activity with an action bar whose content is one fragment, which
 * createContentFragment makes from the launch extras and which goes into R.id.content_frame of the
 * layout getDefaultContentViewLayout names. A screen that needs the world databases gets its
 * fragment once they are ready. The action bar's Up goes to the manifest's parent activity
 * (addDataToParentIntent fills its intent), and Refresh, where refreshAvailable, calls onRefresh.
 */
public abstract class TorrinoActivity extends ModelBasedActivity implements NetworkStateReceiver.Listener {
    private static final String FRAGMENT_TAG_CONTENT = "TorrinoActivity.CONTENT";

    /**
     * The social screens, by name in a data URI (TorrinoDataUri.construct): the app widgets'
     * messages and friends buttons.
     */
    public enum SocialScreen {
        Conversations,
        Friends
    }

    private final SpinnerManager m_spinnerManager = new SpinnerManager();
    private ActionbarHandler m_actionbarHandler;
    private NetworkStateReceiver m_networkStateReceiver;
    private DatabaseEventHandler m_databaseEventHandler;
    private boolean m_resumed;

    /**
     * Reads the launch extras (an empty bundle when there are none), before the content is made.
     */
    protected abstract void parseExtras(Bundle extras);

    protected abstract Fragment createContentFragment(Bundle extras);

    /**
     * Puts screen data into the intent that Up starts.
     */
    protected void addDataToParentIntent(Intent parentIntent) {
    }

    protected int getDefaultContentViewLayout() {
        return R.layout.activity_torrino;
    }

    protected boolean requiresAuth() {
        return false;
    }

    /**
     * The name of the feature this screen shows when the network config has turned it off, else null.
     */
    protected String getDisabledFeature() {
        return null;
    }

    protected boolean requiresDatabase() {
        return false;
    }

    protected boolean refreshAvailable() {
        return false;
    }

    protected boolean isTablet() {
        return Utilities.isTablet();
    }

    /**
     * A navigation root (a screen the app opens at the top of its task) shows no Up button.
     */
    public boolean isNavigationRoot() {
        return false;
    }

    protected boolean showSearch() {
        return true;
    }

    protected void onNetworkConnected() {
    }

    protected void onNetworkDisconnected() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        BnetApp.initialize(this);
        // The support library's AppCompat inflates the support widgets and shows its action bar.
        getTheme().applyStyle(R.style.OlderScreenActivity, true);
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        parseExtras(extras);

        setContentView(getDefaultContentViewLayout());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!isNavigationRoot());
        }
        View actionBarView = findViewById(R.id.action_bar);
        if (actionBarView instanceof Toolbar) {
            m_actionbarHandler = new ActionbarHandler((Toolbar) actionBarView, findViewById(android.R.id.content), savedInstanceState, this);
        }

        // A recreated activity that had its content fragment gets it back from the fragment manager.
        if (getContentFragment() == null) {
            if (!requiresDatabase() || BnetApp.assetManager().areDatabasesReady()) {
                addContentFragment(extras);
            } else {
                m_databaseEventHandler = new DatabaseEventHandler(extras);
                BusProvider.get().register(m_databaseEventHandler);
                BnetApp.assetManager().checkForUpdates(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_resumed = true;
        m_networkStateReceiver = NetworkStateReceiver.registerReceiver(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        m_resumed = false;
        if (m_networkStateReceiver != null) {
            m_networkStateReceiver.unregisterReceiver(this);
            m_networkStateReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (m_databaseEventHandler != null) {
            BusProvider.get().unregister(m_databaseEventHandler);
            m_databaseEventHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (m_actionbarHandler != null) {
            m_actionbarHandler.save(outState);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (refreshAvailable()) {
            menu.add(Menu.NONE, R.id.TORRINO_ACTIVITY_refresh, Menu.NONE, R.string.TORRINO_ACTIVITY_refresh);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            Intent parentIntent = NavUtils.getParentActivityIntent(this);
            if (parentIntent != null) {
                addDataToParentIntent(parentIntent);
                NavUtils.navigateUpTo(this, parentIntent);
            } else {
                finish();
            }
            return true;
        } else if (itemId == R.id.TORRINO_ACTIVITY_refresh) {
            onRefresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Refreshes the content fragment.
     */
    public void onRefresh() {
        Fragment contentFragment = getContentFragment();
        if (contentFragment instanceof TorrinoFragment) {
            ((TorrinoFragment) contentFragment).onRefresh();
        }
    }

    /**
     * Asks a signed-out user to sign in, telling why (a string resource).
     */
    public void displayLogin(int messageResId) {
        LoginDialogHandler.showLoginDialog(messageResId, this, getSupportFragmentManager());
    }

    @Override
    public void networkConnected() {
        onNetworkConnected();
    }

    @Override
    public void networkDisconnected() {
        onNetworkDisconnected();
    }

    public Fragment getContentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * The content fragment when it is a T, else null.
     */
    public <T extends Fragment> T getContentFragment(Class<T> fragmentClass) {
        Fragment contentFragment = getContentFragment();
        return fragmentClass.isInstance(contentFragment) ? fragmentClass.cast(contentFragment) : null;
    }

    public void setContentFragment(int containerId, String tag, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commit();
    }

    /**
     * Whether the activity can take fragment changes now: it is resumed (so its state is not saved).
     */
    public boolean isReady() {
        return m_resumed;
    }

    public SpinnerManager getSpinnerManager() {
        return m_spinnerManager;
    }

    public ActionbarHandler getActionbarHandler() {
        return m_actionbarHandler;
    }

    public void setIndeterminateProgressBarVisible(boolean visible) {
        View progressBar = findViewById(R.id.TORRINO_ACTIVITY_progress_bar);
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Locked, the layout's nav drawer can't be opened or closed by the user.
     */
    public void setNavDrawerLocked(boolean locked) {
        View drawer = findViewById(R.id.drawer_layout);
        if (drawer instanceof DrawerLayout) {
            ((DrawerLayout) drawer).setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    private void addContentFragment(Bundle extras) {
        if (getDisabledFeature() != null) {
            // The feature is turned off: its screen says so and closes instead of showing it.
            Toast.makeText(this, R.string.DISABLED_explanation, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Fragment contentFragment = createContentFragment(extras);
        if (contentFragment != null) {
            // Also called from a database event, which may come after the state was saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, contentFragment, FRAGMENT_TAG_CONTENT).commitAllowingStateLoss();
        }
    }

    private class DatabaseEventHandler {
        private final Bundle m_extras;

        DatabaseEventHandler(Bundle extras) {
            m_extras = extras;
        }

        @Subscribe
        public void onDatabaseStatusChanged(DatabaseStatusChangeEvent event) {
            if (BnetApp.assetManager().areDatabasesReady() && m_databaseEventHandler == this && !isFinishing()) {
                BusProvider.get().unregister(this);
                m_databaseEventHandler = null;
                addContentFragment(m_extras);
            }
        }
    }
}
