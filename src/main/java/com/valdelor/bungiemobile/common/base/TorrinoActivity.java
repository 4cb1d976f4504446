package com.valdelor.bungiemobile.common.base;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.f2prateek.dart.Dart;
import com.valdelor.app.fragments.GlobalCoordinatorLayoutProvider;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.common.base.misc.LoginDialogHandler;
import com.valdelor.bungiemobile.data.login.components.LoginSessionComponentDestiny2;
import com.valdelor.bungiemobile.experiences.disabled.DisabledActivity;
import com.valdelor.bungiemobile.experiences.search.SearchActivity;
import com.valdelor.bungiemobile.utilities.broadcastreceivers.NetworkStateReceiver;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.core.CoreApp;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.dependency.IDependencies;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the current app's screens: an activity whose content is one fragment, which createContentFragment makes
 * from the launch extras (Dart fills the fields of the activity's $$ExtraInjector first, then parseExtras reads the
 * extras) and which goes into R.id.content_frame of the layout getDefaultContentViewLayout names. A screen whose
 * feature dependencies (core settings) are unmet hands over to DisabledActivity; one that requiresAuth asks a
 * signed-out user to sign in. The toolbar is the action bar: Up goes to the manifest's parent (addDataToParentIntent
 * fills its intent), and it offers search (showSearch, to SearchActivity), help (shouldShowHelp, showHelp) and
 * refresh (refreshAvailable, onRefresh). While resumed the activity is BnetApp's currentActivity.
 */
public abstract class TorrinoActivity extends ModelBasedActivity implements GlobalCoordinatorLayoutProvider, NetworkStateReceiver.Listener {
    private static final String FRAGMENT_TAG_CONTENT = "content_fragment";

    /**
     * Bound by TorrinoActivity_ViewBinding; null in a layout without it.
     */
    CoordinatorLayout m_globalCoordinatorLayout;

    protected SearchView m_searchView;
    protected MenuItem m_searchMenuItem;

    private ActionbarHandler m_actionbarHandler;
    private Unbinder m_unbinder;
    private NetworkStateReceiver m_networkStateReceiver;
    private final CompositeSubscription m_subscriptions = new CompositeSubscription();

    /**
     * Reads the launch extras (an empty bundle when there are none), before the content is made.
     */
    protected abstract void parseExtras(Bundle extras);

    protected abstract Fragment createContentFragment(Bundle extras);

    protected abstract boolean requiresAuth();

    protected abstract boolean refreshAvailable();

    /**
     * Puts screen data into the intent that Up starts.
     */
    protected void addDataToParentIntent(Intent parentIntent) {
    }

    protected int getDefaultContentViewLayout() {
        return R.layout.torrino_activity;
    }

    /**
     * A navigation root shows no Up button.
     */
    protected boolean isNavigationRoot() {
        return false;
    }

    protected boolean showSearch() {
        return true;
    }

    protected boolean shouldShowHelp() {
        return false;
    }

    protected void showHelp() {
    }

    protected void onNetworkConnected() {
    }

    protected void onNetworkDisconnected() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final IDependencies dependencies = CoreApp.Companion.getInstance().getDependency();
        if (!dependencies.areDependenciesMet(this)) {
            DisabledActivity.start(this, getIntent(), dependencies.getUnmetDependencies(getClass()));
            finish();
            return;
        }
        // the content databases: downloaded when missing, checked again an hour after the last update began
        bnetApp().assetManager().checkForUpdates(this);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        Dart.inject(this, extras);
        parseExtras(extras);

        setContentView(getDefaultContentViewLayout());
        m_unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        final View toolbar = findViewById(R.id.action_bar);
        if (toolbar instanceof Toolbar) {
            setSupportActionBar((Toolbar) toolbar);
            m_actionbarHandler = new ActionbarHandler((Toolbar) toolbar, findViewById(android.R.id.content), savedInstanceState, this);
        }
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!isNavigationRoot());
        }

        // A recreated activity gets its content fragment back from the fragment manager.
        if (savedInstanceState == null) {
            if (requiresAuth() && !bnetApp().loginSession().isSignedIn()) {
                displayLogin(R.string.LOGIN_message_default);
            } else {
                final Fragment contentFragment = createContentFragment(extras);
                if (contentFragment != null) {
                    setContentFragment(R.id.content_frame, FRAGMENT_TAG_CONTENT, contentFragment);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        bnetApp().setCurrentActivity(this);
        m_networkStateReceiver = NetworkStateReceiver.registerReceiver(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bnetApp().getCurrentActivity() == this) {
            bnetApp().setCurrentActivity(null);
        }
        if (m_networkStateReceiver != null) {
            m_networkStateReceiver.unregisterReceiver(this);
            m_networkStateReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        m_subscriptions.clear();
        if (m_unbinder != null) {
            m_unbinder.unbind();
            m_unbinder = null;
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
        if (showSearch()) {
            m_searchMenuItem = menu.add(Menu.NONE, R.id.TORRINO_ACTIVITY_search, Menu.NONE, R.string.TORRINO_ACTIVITY_search);
            m_searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            m_searchView = new SearchView(getSupportActionBar() != null ? getSupportActionBar().getThemedContext() : this);
            m_searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    final Intent intent = new Intent(TorrinoActivity.this, SearchActivity.class);
                    intent.setAction(Intent.ACTION_SEARCH);
                    intent.putExtra(SearchManager.QUERY, query);
                    startActivity(intent);
                    m_searchMenuItem.collapseActionView();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });
            m_searchMenuItem.setActionView(m_searchView);
        } else {
            m_searchMenuItem = null;
            m_searchView = null;
        }
        if (shouldShowHelp()) {
            menu.add(Menu.NONE, R.id.TORRINO_ACTIVITY_help, Menu.NONE, R.string.TORRINO_ACTIVITY_help);
        }
        if (refreshAvailable()) {
            menu.add(Menu.NONE, R.id.TORRINO_ACTIVITY_refresh, Menu.NONE, R.string.TORRINO_ACTIVITY_refresh);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            upClicked();
            return true;
        } else if (itemId == R.id.TORRINO_ACTIVITY_help) {
            showHelp();
            return true;
        } else if (itemId == R.id.TORRINO_ACTIVITY_refresh) {
            onRefresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Up goes to the manifest's parent activity, with addDataToParentIntent's data, or ends this one.
     */
    protected void upClicked() {
        final Intent parentIntent = NavUtils.getParentActivityIntent(this);
        if (parentIntent != null) {
            addDataToParentIntent(parentIntent);
            NavUtils.navigateUpTo(this, parentIntent);
        } else {
            finish();
        }
    }

    /**
     * The content fragment may take the back press first.
     */
    @Override
    public void onBackPressed() {
        final Fragment contentFragment = getContentFragment();
        if (contentFragment instanceof TorrinoMobileFragment && ((TorrinoMobileFragment<?>) contentFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Refreshes the content fragment.
     */
    public void onRefresh() {
        final Fragment contentFragment = getContentFragment();
        if (contentFragment instanceof SwipeRefreshLayout.OnRefreshListener) {
            ((SwipeRefreshLayout.OnRefreshListener) contentFragment).onRefresh();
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
     * The content fragment when it is of the given class, else null.
     */
    public <T extends Fragment> T getContentFragment(Class<T> type) {
        final Fragment contentFragment = getContentFragment();
        return type.isInstance(contentFragment) ? type.cast(contentFragment) : null;
    }

    /**
     * Puts a fragment into a container of the layout. In the content frame, the action bar stays clear of it unless
     * the fragment asks to be overlaid.
     */
    public void setContentFragment(int containerId, String tag, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
        final View container = findViewById(containerId);
        if (m_actionbarHandler != null && containerId == R.id.content_frame && container != null) {
            if (fragment instanceof TorrinoMobileFragment && ((TorrinoMobileFragment<?>) fragment).actionbarShouldOverlay()) {
                m_actionbarHandler.removeContentView(container);
            } else {
                m_actionbarHandler.addContentView(container);
            }
        }
    }

    public ActionbarHandler getActionbarHandler() {
        return m_actionbarHandler;
    }

    public void setIndeterminateProgressBarVisible(boolean visible) {
        final View progressBar = findViewById(R.id.TORRINO_ACTIVITY_progress_bar);
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Whether the activity can take fragment changes now: it is resumed (so its state is not saved).
     */
    public boolean isReady() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /**
     * The signed-in user's selected character: the session's preferred one, given again each time the session's
     * characters update (a character select writes the preferred character).
     */
    public Observable<StatefulData<DestinyCharacterId>> getSelectedCharacterObservable() {
        final LoginSessionComponentDestiny2 destiny2 = bnetApp().loginSession().getDestiny2Component();
        return destiny2.getCharacters(this).map(characters -> new StatefulData<>(characters.state, destiny2.getPreferredCharacterId()));
    }

    /**
     * The subscription ends when the activity is destroyed.
     */
    public void addSubscription(Subscription subscription) {
        m_subscriptions.add(subscription);
    }

    @Override
    public CoordinatorLayout getGlobalCoordinatorLayout() {
        return m_globalCoordinatorLayout;
    }
}
