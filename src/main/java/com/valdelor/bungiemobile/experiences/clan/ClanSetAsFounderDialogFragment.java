/*
 * Shows a confirmation dialog that lets the user hand the founder role of a clan to one group
 * member. newInstance packs the clan id and member into arguments, the injector copies them into
 * m_clanId and m_groupMember, getViewFromBinding binds the views, and onViewCreated wires them.
 * The action button stays disabled until the typed text matches a confirmation string; a click
 * runs AbdicateFoundership through an auto loader tagged "set_as_founder". A TRUE result is
 * reported to the target fragment and the dialog is dismissed, and onDismiss reports RESULT_OK or
 * RESULT_CANCELED from the value stored under that same tag.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment;
import com.valdelor.bungiemobile.common.base.fragments.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.databinding.ClanSetAsFounderDialogBinding;
import com.valdelor.bungiemobile.experiences.clan.view.ClanMemberIdentityViewHolder;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembership;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.google.android.material.textfield.TextInputEditText;

public class ClanSetAsFounderDialogFragment extends RxDefaultAutoDBFragment {

    /**
     * Package-private so the generated injector in this package can assign these two fields from
     * the CLAN_ID and GROUP_MEMBER extras.
     */
    String m_clanId;
    BnetGroupMember m_groupMember;

    /**
     * These view fields are only set once getViewFromBinding has run.
     */
    Button m_button;
    TextInputEditText m_inputField;
    AutoHideProgressBarLoadingView m_loadingView;
    View m_clanMemberView;

    /**
     * Alpha for the disabled button; onTextChanged sets it back to 1 when the confirmation text
     * matches.
     */
    private static float DISABLED_BUTTON_ALPHA = .25f;

    private ClanMemberIdentityViewHolder m_clanMemberViewHolder;

    public static ClanSetAsFounderDialogFragment newInstance(String clanId, BnetGroupMember groupMember) {
        // Returns null when the member lacks the data the abdicate call needs, so callers must
        // handle a null fragment.
        if (groupMember.getMemberType() == null || groupMember.getDestinyUserInfo() == null) {
            return null;
        }

        BnetUserMembership destinyUserInfo = groupMember.getDestinyUserInfo();
        String membershipId = destinyUserInfo.getMembershipId();
        BnetTorrinoMembershipType membershipType = destinyUserInfo.getMembershipType();
        if (membershipId == null || membershipType == null) {
            return null;
        }

        Bundle args = new Bundle();
        args.putString("CLAN_ID", clanId);
        args.putSerializable("GROUP_MEMBER", groupMember);
        ClanSetAsFounderDialogFragment fragment = new ClanSetAsFounderDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones get a frameless style with the main theme, while tablets keep the default dialog
        // style.
        if (!Utilities.isTablet()) {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Torrino_Main);
        }
        setActionBarTitle(getString(R.string.CLAN_SET_AS_FOUNDER_DIALOG_window_title));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The button starts disabled and dimmed; only TextChangedWatcher enables it.
        m_button.setEnabled(false);
        m_button.setAlpha(DISABLED_BUTTON_ALPHA);
        m_button.setOnClickListener(new ButtonClickListener());
        m_inputField.addTextChangedListener(new TextChangedWatcher());

        m_clanMemberViewHolder = new ClanMemberIdentityViewHolder(m_clanMemberView);
        m_clanMemberViewHolder.populate(m_groupMember);

        // The loading indicator starts hidden and is shown only while the loader runs.
        m_loadingView.onLoadingViewLoadingUpdate(false);
    }

    private void setAsFounder() {
        // The context is captured here so the loader lambda does not call getContext later.
        final Context context = getContext();

        BnetUserMembership destinyUserInfo = m_groupMember.getDestinyUserInfo();
        // These values are checked again because m_groupMember comes from the injected extras; if
        // any is null, the click does nothing.
        if (destinyUserInfo != null && destinyUserInfo.getMembershipId() != null && destinyUserInfo.getMembershipType() != null) {
            final String membershipId = destinyUserInfo.getMembershipId();
            final BnetTorrinoMembershipType membershipType = destinyUserInfo.getMembershipType();

            // The tag "set_as_founder" is also the key onDismiss uses to read the result back from
            // the model, so both must stay the same.
            startLoaderAuto(
                () -> RxBnetServiceGroupv2.AbdicateFoundership(context, m_clanId, membershipType, membershipId),
                null,
                result -> onSetAsFounder(result),
                "set_as_founder"
            );
        }
    }

    /**
     * No loaders are registered up front; the only loader starts when the button is clicked.
     */
    @Override
    protected void registerLoaders(Context context) {

    }

    @Override
    protected void onLoaderStarted(final IRxLoader loader, final RxDefaultAutoModel model) {
        super.onLoaderStarted(loader, model);
        // Null check because m_loadingView is unset until the view has been bound.
        if (m_loadingView != null) {
            m_loadingView.onLoadingViewLoadingUpdate(true);
        }
    }

    @Override
    protected void onLoaderFinished(IRxLoader loader, RxDefaultAutoModel model) {
        super.onLoaderFinished(loader, model);
        if (m_loadingView != null) {
            m_loadingView.onLoadingViewLoadingUpdate(false);
        }
    }

    private void onSetAsFounder(Boolean isAbdicated) {
        // Boolean.TRUE.equals treats null and false alike, so the dialog stays open unless the
        // call returned TRUE.
        if (Boolean.TRUE.equals(isAbdicated)) {
            Fragment targetFragment = getTargetFragment();
            if (targetFragment != null) {
                int resultCode = isAbdicated ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
                targetFragment.onActivityResult(getTargetRequestCode(), resultCode, null);
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            RxDefaultAutoModel model = getModel();
            // This is null if the loader never delivered a result, for example when the user
            // dismisses before confirming, which gives RESULT_CANCELED.
            Boolean isAbdicated = (Boolean) model.getData("set_as_founder");

            int resultCode = Boolean.TRUE.equals(isAbdicated) ? Activity.RESULT_OK : Activity.RESULT_CANCELED;

            targetFragment.onActivityResult(getTargetRequestCode(), resultCode, null);
        }
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container; the fields assigned below must be set
        // before onViewCreated uses them.
        ClanSetAsFounderDialogBinding binding = ClanSetAsFounderDialogBinding.inflate(inflater, container, false);

        m_button = binding.CLANSETASFOUNDERDIALOGButton;
        m_loadingView = binding.CLANSETASFOUNDERDIALOGLoadingView;
        m_clanMemberView = binding.CLANSETASFOUNDERDIALOGClanMemberView.getRoot();
        m_inputField = binding.CLANSETASFOUNDERDIALOGInputField;

        return binding.getRoot();
    }

    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            setAsFounder();
        }
    }

    private class TextChangedWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no-op
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Compares the whole field text to the confirmation string, ignoring case but not
            // surrounding spaces, so a trailing space keeps the button disabled.
            boolean isConfirmationText = getContext()
                .getString(R.string.CLAN_SET_AS_FOUNDER_DIALOG_confirmation_text)
                .equalsIgnoreCase(m_inputField.getText().toString());

            m_button.setEnabled(isConfirmationText);
            float buttonAlpha = isConfirmationText ? 1f : DISABLED_BUTTON_ALPHA;
            m_button.setAlpha(buttonAlpha);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // no-op
        }
    }
}
