/*
 * Drives sign-in. When no session is authenticated, it lists the authentication providers as
 * clickable options and loads the chosen platform's login page in a web view fragment. Progress is
 * tracked in LoginState, fed by page start and page finish callbacks. An event bus handler,
 * registered from onStart to onStop, watches user, account and database events. It requests the
 * current user's Torrino account, picks an account and its first character, and opens
 * LegendActivity once that character and both databases are ready. A user with no Destiny accounts
 * is sent to NoCharactersActivity instead.
 */
package com.valdelor.bungiemobile.experiences.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.DatabaseStatusChangeEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.account.TorrinoAccountChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoWebViewFragment;
import com.valdelor.bungiemobile.experiences.legend.LegendActivity;
import com.valdelor.bungiemobile.experiences.login.fragments.PlatformLoginWebViewFragment;
import com.valdelor.bungiemobile.experiences.login.listeners.LoginListener;
import com.valdelor.bungiemobile.misc.AuthenticationProviders;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Serves as the click listener for the provider options, as the LoginListener that supplies the
 * credential type and gets login results, and as the login web view's page status listener.
 */
public class DestinyLoginActivity extends FragmentActivity implements android.view.View.OnClickListener, LoginListener, TorrinoWebViewFragment.PageStatusListener {

    private static final String TAG = DestinyLoginActivity.class.getSimpleName();
    private static final String LOGIN_FRAGMENT_TAG = "LoginWebViewFragment";
    /**
     * The first character of the chosen account; tryStartingHomeActivity does nothing until this
     * is set.
     */
    private BnetDestinyCharacterBrief m_currentCharacter;
    /**
     * Non-null from onStart until onStop, or until moving to another activity unregisters it
     * earlier.
     */
    private EventHandler m_eventHandler;

    @InjectView(R.id.destiny_logo)
    ImageView m_destinyLogo;

    @InjectView(R.id.status_text)
    TextView m_statusText;

    @InjectView(R.id.login_container)
    LinearLayout m_loginContainer;

    @InjectView(R.id.progressBar)
    ProgressBar m_progressBar;

    /**
     * True while the account provider reports Loading, so a user-state event at that time does not
     * request the account again.
     */
    private boolean m_accountLoading;
    /**
     * Credential type of the last clicked provider option, read back through getCredentialType.
     */
    private BnetTorrinoCredentialType m_credentialType;

    /**
     * Login steps: ChoosingPlatform, then LoadingPlatformLoginPage when a page starts, then
     * PlatformLoginPage when it finishes. The next page start moves to
     * SubmittingPlatformCredentials. LoggedIn is set on success or when the session is already
     * authenticated.
     */
    private enum LoginState {
        ChoosingPlatform,
        LoadingPlatformLoginPage,
        PlatformLoginPage,
        SubmittingPlatformCredentials,
        CreatingTorrinoAccount,
        LoggedIn,
    }
    private LoginState m_loginState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // BnetApp is initialized before super.onCreate and before any BnetApp accessor below is
        // used.
        BnetApp.initialize(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.destiny_login_activity);
        View view = findViewById(android.R.id.content);
        // Fills the @InjectView fields through the view injector; the provider loop below needs
        // m_loginContainer to be set already.
        ButterKnife.inject(this, view);

        boolean authenticated = GlobalConnectionManager.isAuthenticated();
        if (!authenticated) {
            Context context = DestinyLoginActivity.this;
            Resources resources = getResources();
            LayoutInflater inflater = LayoutInflater.from(context);

            List<AuthenticationProviders.ProviderInfo> authProviders = AuthenticationProviders.getProviders(context);
            View v;
            // Each provider adds one clickable option to the container, tagged with its auth type
            // so that onClick can read it back.
            for (AuthenticationProviders.ProviderInfo info : authProviders) {
                v = AuthenticationProviders.addOption(resources, inflater, m_loginContainer, info);
                v.setOnClickListener(this);
                v.setTag(info.m_authType);
            }

            m_progressBar.setVisibility(View.INVISIBLE);
            // The web view fragment stays hidden until a page starts loading. Registering this
            // activity lets the page callbacks drive the login state.
            setFragmentVisibility(getFragment(), false);
            getFragment().setPageStatusListener(this);
            m_loginState = LoginState.ChoosingPlatform;
        }
        else {
            // Already authenticated: the platform choice is skipped and the screen waits for
            // account and database events.
            m_progressBar.setVisibility(View.VISIBLE);
            m_statusText.setText(R.string.LOGIN_retrieving_character);
            setFragmentVisibility(getFragment(), false);
            m_loginState = LoginState.LoggedIn;
        }

        BnetApp.assetManager().checkForUpdates(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A fresh handler is registered on each start, and onStop unregisters it, so a stopped
        // activity gets no bus events.
        m_eventHandler = new EventHandler();
        BusProvider.get().register(m_eventHandler);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (m_eventHandler != null) {
            BusProvider.get().unregister(m_eventHandler);
            m_eventHandler = null;
        }
    }

    /**
     * Looks the fragment up by LOGIN_FRAGMENT_TAG in the support fragment manager on every call
     * instead of caching it.
     */
    private PlatformLoginWebViewFragment getFragment() {
        //noinspection ConstantConditions
        return (PlatformLoginWebViewFragment) getSupportFragmentManager().findFragmentByTag(LOGIN_FRAGMENT_TAG);
    }

    /**
     * Each show or hide is committed in its own transaction; a null fragment is ignored.
     */
    private void setFragmentVisibility(final Fragment fragment, boolean isVisible) {

        if (fragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            if (isVisible) {
                manager.beginTransaction().show(fragment).commit();
            }
            else {
                manager.beginTransaction().hide(fragment).commit();
            }
        }
    }

    private class EventHandler {
        @Subscribe
        public void onUserStateChanged(CurrentUserStateChangedEvent event) {
            Log.d(TAG, "onUserStateChanged " + event.getMembershipId());
            String currentUserId = BnetApp.userProvider().getUserId();
            if (event != null && event.getMembershipId() != null && currentUserId != null) {
                if (!m_accountLoading && event.getMembershipId().equals(currentUserId)) {
                    DestinyMembershipId membershipId = new DestinyMembershipId(event.m_user.user);
                    BnetApp.torrinoAccountProvider().requestAccount(membershipId);
                }
            }
        }

        @Subscribe
        public void onAccountsChanged(TorrinoAccountChangedEvent event) {
            Log.d(TAG, "onAccountsChanged (" + event.getState().toString() + ")");
            // Any state other than Loading clears the flag, failures included.
            m_accountLoading = event.getState() == DestinyDataState.Loading;
            // Only loaded or cached accounts go on; any other state leaves the screen as it is.
            if (event.getState() == DestinyDataState.LoadSuccess || event.getState() == DestinyDataState.Cached) {
                String currentUserId = BnetApp.userProvider().getUserId();
                DestinyMembershipId destinyMembershipId = event.getDestinyMembershipId();
                Context context = DestinyLoginActivity.this;

                // Events for users other than the current one are ignored.
                if (destinyMembershipId != null && destinyMembershipId.m_membershipId != null && destinyMembershipId.m_membershipId.equals(currentUserId)) {
                    BnetTorrinoAccount torrinoAccount = event.getData();
                    // With at least one Destiny account a character is picked. Otherwise, a null
                    // account included, the user is sent to NoCharactersActivity.
                    if (torrinoAccount != null && torrinoAccount.destinyAccounts != null && torrinoAccount.destinyAccounts.size() > 0) {

                        // Get the current membership type
                        BnetTorrinoMembershipType currentMembershipType = UserData.getCurrentAccountType(context);
                        // Prefers the account that matches the saved membership type.
                        BnetDestinyAccountBrief currentAccount = Utilities.getAccount(torrinoAccount, currentMembershipType);
                        if (currentAccount == null) {
                            // fall back to the first account
                            currentAccount = torrinoAccount.destinyAccounts.get(0);
                            // Saves the fallback account's type so that later lookups find this
                            // same account.
                            UserData.setCurrentAccountType(currentAccount.userInfo.membershipType, context);
                        }

                        // If the chosen account has no characters, nothing happens and the screen
                        // keeps waiting.
                        if (currentAccount != null && currentAccount.characters != null && currentAccount.characters.size() > 0) {
                            //Just get the first one for now
                            m_currentCharacter = currentAccount.characters.get(0);
                            tryStartingHomeActivity();
                        }
                    } else {
                        Intent nextActivity = new Intent(DestinyLoginActivity.this, NoCharactersActivity.class);
                        // On Honeycomb and later the whole task is cleared, so Back cannot return
                        // to login. Older versions use CLEAR_TOP and SINGLE_TOP, because
                        // CLEAR_TASK does not exist there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            nextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                        else {
                            nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        }

                        startActivity(nextActivity);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();

                        // Unregistering right away keeps later events from acting on this
                        // finishing activity; onStop then finds the handler null.
                        if (m_eventHandler != null) {
                            BusProvider.get().unregister(m_eventHandler);
                            m_eventHandler = null;
                        }
                    }
                }
            }
        }

        @Subscribe
        public void onDatabaseStateChanged(DatabaseStatusChangeEvent event) {
            Log.d(TAG, "onDatabaseStateChanged (" + event.m_state.toString() + ")");
            // A database becoming ready may be the last missing condition, so the start is retried
            // on every database event.
            tryStartingHomeActivity();
        }
    }

    @Override
    public void onClick(View v) {
        // The tag was set in onCreate from the provider's auth type; the fragment is then asked to
        // refresh.
        m_credentialType = (BnetTorrinoCredentialType) v.getTag();
        getFragment().onRefresh();
    }

    @Override
    public void onLoginFailure(String errorMsg) {
        // Shows the server's message in a toast and closes the login screen.
        Toast.makeText(this, getString(R.string.LOGIN_TOAST_server_side_auth_failure, errorMsg), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onLoginSuccess() {
        // In LoggedIn the page callbacks match no case, so later page loads change nothing.
        m_loginState = LoginState.LoggedIn;
        setFragmentVisibility(getFragment(), false);
        m_progressBar.setVisibility(View.VISIBLE);
        m_destinyLogo.setVisibility(View.VISIBLE);
        m_statusText.setVisibility(View.VISIBLE);
        m_statusText.setText(R.string.LOGIN_retrieving_character);

    }

    @Override
    public BnetTorrinoCredentialType getCredentialType() {
        return m_credentialType;
    }

    @Override
    public void onPageStarted() {
        // Only two moves happen here: leaving the platform choice to load the page, and a new page
        // start on the login page, which is taken as credential submission. Any other state
        // ignores the call.
        switch (m_loginState) {
            case ChoosingPlatform:
                setFragmentVisibility(getFragment(), false);
                m_progressBar.setVisibility(View.VISIBLE);
                m_destinyLogo.setVisibility(View.VISIBLE);
                m_statusText.setVisibility(View.INVISIBLE);
                m_loginContainer.setVisibility(View.INVISIBLE);
                m_loginState = LoginState.LoadingPlatformLoginPage;
                break;
            case PlatformLoginPage:
                m_loginState = LoginState.SubmittingPlatformCredentials;
                break;
        }
    }

    @Override
    public void onPageFinished() {
        // Only the first load finishing reveals the web view and moves to PlatformLoginPage; later
        // finishes are ignored.
        switch (m_loginState) {
            case LoadingPlatformLoginPage:
                setFragmentVisibility(getFragment(), true);
                m_progressBar.setVisibility(View.INVISIBLE);
                setFragmentVisibility(getFragment(), true);
                m_destinyLogo.setVisibility(View.INVISIBLE);
                m_loginState = LoginState.PlatformLoginPage;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always stops loading and hides the web view first, then steps back one state.
        getFragment().stopLoading();
        setFragmentVisibility(getFragment(), false);
        m_progressBar.setVisibility(View.INVISIBLE);

        switch (m_loginState) {
            case PlatformLoginPage:
            case LoadingPlatformLoginPage:
                m_destinyLogo.setVisibility(View.VISIBLE);
                m_statusText.setVisibility(View.VISIBLE);
                m_statusText.setText(R.string.LOGIN_log_in_platform);
                m_loginContainer.setVisibility(View.VISIBLE);
                m_loginState = LoginState.ChoosingPlatform;
                break;
            // Reloads the login page instead of leaving, and returns to the page-loading state.
            case SubmittingPlatformCredentials:
                getFragment().onRefresh();
                m_destinyLogo.setVisibility(View.VISIBLE);
                m_statusText.setVisibility(View.INVISIBLE);
                m_loginContainer.setVisibility(View.INVISIBLE);
                m_loginState = LoginState.LoadingPlatformLoginPage;
                break;
            // ChoosingPlatform and LoggedIn both fall back to the default Back behaviour.
            default:
                super.onBackPressed();
                break;
        }
    }

    /**
     * Called from both account and database events. It acts only once a character is chosen and
     * both the world and asset databases are ready, so whichever of these arrives last starts
     * LegendActivity.
     */
    private void tryStartingHomeActivity() {
        if (m_currentCharacter != null && BnetApp.assetManager().isWorldDatabaseReady() && BnetApp.assetManager().isAssetDatabaseReady()) {
            Intent nextActivity = new Intent(DestinyLoginActivity.this, LegendActivity.class);
            nextActivity.putExtra(LegendActivity.EXTRA_CHARACTER_ID, new DestinyCharacterId(m_currentCharacter));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                nextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            else {
                nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

            startActivity(nextActivity);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();

            if (m_eventHandler != null) {
                BusProvider.get().unregister(m_eventHandler);
                m_eventHandler = null;
            }
        }
    }
}
