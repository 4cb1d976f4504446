/*
 * Confirmation dialog for a single clan membership action such as joining, applying, accepting,
 * declining or leaving. The clan ID, action and membership type come from arguments built by
 * newInstance, and the action supplies the title, message and button text. Confirming calls the
 * login session's clans component with this fragment as listener. Each callback records the
 * outcome in the model and dismisses the dialog. onDismiss then turns that outcome into RESULT_OK
 * or RESULT_CANCELED for the target fragment.
 */
package com.valdelor.bungiemobile.experiences.clans.clanset;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.common.RxDialogDBFragment;
import com.valdelor.bungiemobile.data.login.components.LoginSessionComponentClans;
import com.valdelor.bungiemobile.databinding.ClanSetDialogFragmentBinding;
import com.valdelor.bungiemobile.utilities.bnetdata.GroupPotentialAction;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;

public class ClanSetDialogFragment extends RxDialogDBFragment<ClanSetDialogFragmentModel> implements LoginSessionComponentClans.LeaveClanListener, LoginSessionComponentClans.JoinClanListener {

    /**
     * Package-private so the generated ExtraInjector in this package can assign these fields
     * directly.
     */
    String m_clanId;
    GroupPotentialAction m_potentialAction;
    BnetTorrinoMembershipType m_membershipType;

    /**
     * Assigned in getViewFromBinding. onCreateView reads them after super.onCreateView returns, so
     * they must be set by then.
     */
    TextView m_titleView;
    TextView m_messageView;
    Button m_confirmButton;

    /**
     * Set as soon as a request starts. If the view is created again on this same instance after
     * that, onViewCreated dismisses the dialog instead of prompting again.
     */
    private boolean m_actionComplete;

    /**
     * Argument keys must match those the ExtraInjector reads, or injection throws.
     */
    public static ClanSetDialogFragment newInstance(final String clanId, final GroupPotentialAction potentialAction, BnetTorrinoMembershipType membershipType) {
        final Bundle args = new Bundle();
        args.putString("CLAN_ID", clanId);
        args.putSerializable("ARG_POTENTIAL_ACTION", potentialAction);
        args.putSerializable("MEMBERSHIP_TYPE", membershipType);

        final ClanSetDialogFragment fragment = new ClanSetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitle() {
        // The dialog title is the same resource as the confirm button label.
        return m_potentialAction.getActionRes();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        final Context context = getContext();

        // The heading text is the action's string formatted for the membership platform.
        final String title = m_potentialAction.formatPlatformString(context, m_membershipType);
        m_titleView.setText(title);

        final int messageResId = m_potentialAction.getMessageRes();
        m_messageView.setText(messageResId);

        final int actionResId = m_potentialAction.getActionRes();
        m_confirmButton.setText(actionResId);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        checkComplete();
    }

    @Override
    protected void registerLoaders(final Context context) {

    }

    @Override
    public ClanSetDialogFragmentModel createModel() {
        return new ClanSetDialogFragmentModel();
    }

    @Override
    public View getViewFromBinding(final LayoutInflater inflater, final ViewGroup container) {
        final ClanSetDialogFragmentBinding binding = ClanSetDialogFragmentBinding.inflate(inflater, container, false);

        m_titleView = binding.CLANSETTitle;
        m_messageView = binding.CLANSETMessage;
        m_confirmButton = binding.CLANSETAccept;
        m_confirmButton.setOnClickListener(v -> onConfirm());

        return binding.getRoot();
    }

    private void checkComplete() {
        if (m_actionComplete) {
            dismissAllowingStateLoss();
        }
    }

    public void onConfirm() {
        // Actions not listed in either group start no request and leave the dialog open.
        switch (m_potentialAction) {
            case Join:
            case AcceptInvitation:
            case Apply:
                requestJoin(m_membershipType);
                break;
            case Leave:
            case RescindApplication:
            case DeclineInvitation:
            // Close goes through the leave path, like leaving or rescinding.
            case Close:
                requestLeave(m_membershipType);
                break;
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);

        final Fragment targetFragment = getTargetFragment();
        if ( targetFragment != null ) {
            // OK only when a callback arrived and reported success; dismissing without any
            // callback yields CANCELED. No data intent is sent.
            final int result = (getModel().m_actionPerformed && getModel().m_success) ? Activity.RESULT_OK : Activity.RESULT_CANCELED;

            targetFragment.onActivityResult(getTargetRequestCode(), result, null);
        }
    }

    public void requestJoin(final BnetTorrinoMembershipType membershipType) {
        // Marked complete before the activity check, so even with no attached activity, and thus
        // no request sent, the dialog counts as done.
        m_actionComplete = true;
        final FragmentActivity ctx = getActivity();
        if (ctx != null) {
            // This fragment receives onClanJoined or onClanJoinFailed; the fourth argument is
            // passed as null.
            BnetApp.get(ctx).loginSession().getClansComponent().joinClan(ctx, m_clanId, membershipType, null, this);
        }
    }

    public void requestLeave(final BnetTorrinoMembershipType membershipType) {
        m_actionComplete = true;
        final FragmentActivity ctx = getActivity();
        if (ctx != null) {
            BnetApp.get(ctx).loginSession().getClansComponent().leaveClan(ctx, m_clanId, membershipType, this);
        }
    }

    // Clan left //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onClanLeft(final boolean success, final boolean groupDeleted) {
        getModel().m_actionPerformed = true;
        getModel().m_success = success;
        // m_groupDeleted is written only on this leave path; joins leave it false.
        getModel().m_groupDeleted = groupDeleted;

        dismissAllowingStateLoss();
    }

    // Clan joined //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onClanJoined(final boolean success) {
        getModel().m_actionPerformed = true;
        getModel().m_success = success;

        dismissAllowingStateLoss();
    }

    @Override
    public void onClanJoinFailed(final Throwable ex) {
        getModel().m_actionPerformed = true;
        getModel().m_success = false;

        // Dismissed before the toast. The toast shows only if a context is still available.
        dismissAllowingStateLoss();

        final Context context = getContext();
        if (context != null) {
            Toast.makeText(context, ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
