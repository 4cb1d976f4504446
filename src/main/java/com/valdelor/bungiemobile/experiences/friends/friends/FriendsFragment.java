/*
 * Shows the friends of one credential type in a list split into online and offline sections, or an
 * error panel when the account has no matching membership. onCreate builds the sections and
 * subscribes to the account's memberships; each result is stored in the model and
 * checkIfHasProvider then picks list or error. The error panel's refresh button calls onRefresh.
 * Its reauth button opens a reauth screen, as a dialog on tablets or as an activity on phones. A
 * result for request code 834 triggers a refresh. onRefresh also empties the adapter's rows.
 */
package com.valdelor.bungiemobile.experiences.friends.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.FriendsFragmentBinding;
import com.valdelor.bungiemobile.experiences.login.ReauthActivity;
import com.valdelor.bungiemobile.experiences.login.fragments.ReauthWebViewFragment;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.core.DestinyMembershipId;

import java.util.List;

public class FriendsFragment extends TorrinoMobileFragment<FriendsFragmentModel>
                             implements TextWatcher, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The "ARG_PLATFORM" key must match the one the extra injector reads, or injection fails with
     * IllegalStateException.
     */
    public static FriendsFragment newInstance(BnetTorrinoCredentialType credentialType) {

        Bundle args = new Bundle();
        args.putSerializable("ARG_PLATFORM", credentialType);
        FriendsFragment fragment = new FriendsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Package-private so the generated injector can assign it from the fragment's arguments.
     */
    BnetTorrinoCredentialType m_credentialType;

    /**
     * Section indices returned by addSection; they identify the two sections when their empty
     * texts are set.
     */
    private int                         m_onlineSection;
    private int                         m_offlineSection;

    private UiHeterogeneousAdapter      m_adapter;
    /**
     * Lowercased search text; it stays null until the user types in the search box.
     */
    private String                      m_friendFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        // With no context this whole block is skipped: m_adapter stays null and no membership
        // request is made.
        if (context != null) {
            m_adapter = new UiHeterogeneousAdapter(getActivity());
            // Sections follow the order of addSection, so online friends are listed above offline
            // ones.
            m_onlineSection = m_adapter.addSection(new DefaultSectionHeaderItem(context, R.string.FRIENDS_online));
            m_offlineSection = m_adapter.addSection(new DefaultSectionHeaderItem(context, R.string.FRIENDS_offline));
            m_adapter.setSectionEmptyText(m_onlineSection, R.string.FRIENDS_empty_section_online);
            m_adapter.setSectionEmptyText(m_offlineSection, R.string.FRIENDS_empty_section_offline);

            // Each result replaces the model's memberships and then decides again between list and
            // error; failures go to the default handler with its flag set to false.
            addSubscription(BnetApp.get(getContext()).loginSession().getDestiny2Component().getMemberships(getContext())
                    .compose(RxUtils.unwrapData())
                    .subscribe(
                            data -> {
                                getModel().updateMemberships(data);
                                // This must follow updateMemberships, because the check reads the
                                // model's m_membershipIds.
                                checkIfHasProvider(getContext());
                            },
                            RxUtils.defaultErrorHandler(getContext(), false)));

            // This fragment is passed as the component's refresh listener for the ptr_layout view,
            // so a pull gesture ends in onRefresh.
            addComponent(new PullToRefreshComponent(R.id.ptr_layout, this));
        }
    }

    @Override
    protected void registerLoaders(Context context) { }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        // The view is not attached here; the caller adds the returned root. Views are cached in
        // fields and both error buttons are wired before the root is returned.
        FriendsFragmentBinding binding = FriendsFragmentBinding.inflate(inflater, container, false);

        m_friendsLayout = binding.FRIENDSFriendsLayout;
        m_searchEditText = binding.FRIENDSSearchEdittext;
        m_listView = binding.friendsListview;
        m_errorView = binding.FRIENDSErrorView;
        m_errorMessageTextView = binding.FRIENDSErrorMessageTextView;
        m_reauthButton = binding.FRIENDSErrorReauthButton;
        m_refreshButton = binding.FRIENDSErrorRefreshButton;
        m_refreshButton.setOnClickListener(v -> refreshButtonPressed());
        m_reauthButton.setOnClickListener(v -> reauthButtonPressed());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is built in onCreate, before the view exists, so it can only be attached
        // here.
        m_listView.setAdapter(m_adapter);
        // The text is cleared before the watcher is added, so this reset does not trigger
        // afterTextChanged.
        m_searchEditText.setText("");

        if (Utilities.isTablet()) {
            m_searchEditText.addTextChangedListener(this);
        } else {
            // hide this on phone
            m_searchEditText.setVisibility(View.GONE);
        }
    }

    View m_friendsLayout;
    EditText m_searchEditText;
    RecyclerView m_listView;
    View m_errorView;
    TextView m_errorMessageTextView;
    Button m_reauthButton;
    Button m_refreshButton;

    /**
     * Does nothing when isReady is false, so a late membership result does not change the views.
     */
    private void showFriendsList() {
        if (isReady()) {
            m_errorView.setVisibility(View.GONE);
            m_friendsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the refresh button is shown here; the reauth button stays hidden on this path.
     */
    private void showErrorWithRefreshButton(String errorMessage) {
        if (!isReady()) return;
        m_friendsLayout.setVisibility(View.GONE);
        m_errorView.setVisibility(View.VISIBLE);
        m_errorMessageTextView.setText(errorMessage);
        m_reauthButton.setVisibility(View.GONE);
        m_refreshButton.setVisibility(View.VISIBLE);
    }

    void reauthButtonPressed() {

        BnetTorrinoCredentialType credentialType = m_credentialType;
        FriendsFragmentModel model = getModel();
        // The first press passes false because the flag is set only after launching; every later
        // press asks the reauth screen to clear platform cookies, until the model is cleared.
        boolean clearCookies = model.getManualReauthAttempted();

        FragmentManager fm = getParentFragmentManager();

        if (Utilities.isTablet()) {
            // show as a dialog
            ReauthWebViewFragment fragment = ReauthWebViewFragment.newInstance(credentialType, clearCookies);
            // The activity path uses the same code 834, and onActivityResult matches on it.
            fragment.setTargetFragment(FriendsFragment.this, 834);
            fragment.show(fm, "REAUTH_DIALOG");

        } else {
            // run as activity
            FragmentActivity activity = getActivity();
            Intent intent = new Intent(activity, ReauthActivity.class);
            // The same two values the tablet path passes to newInstance are sent here as intent
            // extras.
            intent.putExtra("credential_type", credentialType);
            intent.putExtra("clear_platform_cookies", clearCookies);

            startActivityForResult(intent, 834);
        }

        // Set after either launch path, so the value sent above is the one from before this press.
        model.setManualReauthAttempted(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result code for 834 triggers a refresh, cancelled or not; other request codes are
        // ignored.
        switch (requestCode) {
            case 834:
                if (isReady()) {
                    onRefresh();
                }
                break;
        }
    }

    void refreshButtonPressed() {
        onRefresh();
    }

    @Override
    public FriendsFragmentModel createModel() {
        return new FriendsFragmentModel();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Runs after the base refresh and empties both sections, so the next load starts from
        // empty sections.
        m_adapter.clearAllChildren();
    }

    // TextWatcher
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is stored lowercased, and forceViewUpdates then redraws with the new filter.
        m_friendFilter = s.toString().toLowerCase();
        forceViewUpdates();
    }

    private void checkIfHasProvider(Context context) {
        // Phones return here, so neither the list nor the error panel is chosen by this method;
        // the views keep their inflated state.
        if (Utilities.isPhone()) return;

        boolean hasPlatform = false;
        for (DestinyMembershipId membershipId : getModel().m_membershipIds) {
            // The map lookup gives the same value on every pass. With no entry for the credential
            // type it returns null, and then only a membership whose type is null would match. For
            // example, if the type maps to X and the memberships are [A, X], the loop stops at the
            // second one.
            BnetTorrinoMembershipType expectedMembershipType = CoreSettings.credentialTypeToMembershipType.get(m_credentialType);
            if (membershipId.m_membershipType == expectedMembershipType) {
                hasPlatform = true;
                break;
            }
        }

        if (hasPlatform) {
            showFriendsList();
        } else {
            // The message is R.string.FRIENDS_no_platform formatted with the localized name of the
            // credential type.
            String errorMessage = context.getString(R.string.FRIENDS_no_platform, Utilities.getLocalizedCredentialTypeName(context, m_credentialType));
            showErrorWithRefreshButton(errorMessage);
        }
    }
}
