/*
 * Lets a user report a private message or a forum post. A factory builds a BnetIgnoreItemRequest
 * and stores it in the arguments. onCreate builds spinner adapters for reasons (from core
 * settings) and punishments (from the enum), and onCreateView attaches them, showing the
 * punishment and blast-ban controls only to moderators. Confirm opens a yes/no alert; yes runs
 * ReportSubmitter, which writes the selections into the request and starts the ignore loader or
 * the flag loader, depending on item type. loaderComplete then posts a result toast and dismisses.
 * onCreate must run before onCreateView, because the adapters are created there.
 */
package com.valdelor.bungiemobile.experiences.common.dialogs.ignore;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.EventFragment;
import com.valdelor.bungiemobile.experiences.forums.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.recruitment.create.data.CoreItem;
import com.valdelor.bungiemobile.platform.CoreSettings;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetModeratorRequestedPunishment;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessage;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderIgnore;
import com.valdelor.bungiemobile.utilities.ToastUtils;
import com.f2prateek.dart.InjectExtra;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class IgnoreDialogFragment extends ComponentFragment<IgnoreDialogFragmentModel> {
    /**
     * One mutable request is shared across steps: a factory sets its defaults, ReportSubmitter
     * overwrites reason, punishment and blast ban, and getLocalLoader hands it to the service
     * loader.
     */
    @InjectExtra(ARG_IGNORE_REQUEST) BnetIgnoreItemRequest m_ignoreRequest;
    @BindView(R.id.IgnoreDialogFragment_ReasonsSpinner) Spinner m_reasonsSpinner;
    @BindView(R.id.IgnoreDialogFragment_PunishmentSpinner) Spinner m_punishmentSpinner;
    @BindView(R.id.IgnoreDialogFragment_BlastBan) CheckBox m_blastView;

    private ArrayAdapter<CoreItem> m_reasonAdapter;
    private ArrayAdapter<Punishment> m_punishmentAdapter;
    /**
     * new Handler() binds to the looper of the thread that runs onCreate, which is the thread that
     * loaderComplete later posts its work to.
     */
    private Handler m_uiHandler;

    public static final String ARG_IGNORE_REQUEST = "IGNORE_REQUEST";

    /**
     * Loader indices. getLocalLoader throws for any other value, and loaderComplete shows no toast
     * for any other value.
     */
    private static final int LOAD_IGNORE_ITEM = 0;
    private static final int LOAD_FLAG_USER = 1;

    /**
     * This is assigned only in onCreate. Both the control visibility and the moderator check at
     * submit use this snapshot.
     */
    private BnetUserDetail m_currentUser;

    /**
     * Flags the sender of a private message. ignoredItemId is the sender's id, the message id is
     * the context, and the message body becomes the comment. It defaults to no blast ban and a
     * seven-day ban, which only a moderator's selection replaces. putSerializable requires the
     * request type to be Serializable.
     */
    public static IgnoreDialogFragment newInstanceMessage(BnetMessage message){
        BnetIgnoreItemRequest ignoreRequest = new BnetIgnoreItemRequest();
        ignoreRequest.ignoredItemId = message.memberFromId;
        ignoreRequest.ignoredItemType = BnetIgnoredItemType.UserPrivateMessage;
        ignoreRequest.itemContextId = message.messageId;
        ignoreRequest.itemContextType = BnetIgnoredItemType.UserPrivateMessage;
        ignoreRequest.requestedBlastBan = false;
        ignoreRequest.requestedPunishment = BnetModeratorRequestedPunishment.SevenDayBan;
        ignoreRequest.comment = message.body;

        Bundle args = new Bundle();
        args.putSerializable(ARG_IGNORE_REQUEST, ignoreRequest);
        IgnoreDialogFragment fragment = new IgnoreDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports a post by its postId with an empty comment. The context id and context type are left
     * unset.
     */
    public static IgnoreDialogFragment newInstanceForumPost(BnetPostResponse postDetail){
        BnetIgnoreItemRequest ignoreRequest = new BnetIgnoreItemRequest();
        ignoreRequest.ignoredItemId = postDetail.postId;
        ignoreRequest.ignoredItemType = BnetIgnoredItemType.Post;
        ignoreRequest.comment = StringUtils.EMPTY;
        ignoreRequest.requestedBlastBan = false;
        ignoreRequest.requestedPunishment = BnetModeratorRequestedPunishment.SevenDayBan;

        Bundle args = new Bundle();
        args.putSerializable(ARG_IGNORE_REQUEST, ignoreRequest);
        IgnoreDialogFragment fragment = new IgnoreDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // region Lifecycle methods
    @Override
    public int getDialogTitle() {
        return R.string.ignore_dialog_title;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_ignore;
    }

    @Override
    protected EnumSet<EventFragment.RegisteredEventHandlers> getRegisteredEventHandlers() {
        return EnumSet.of( EventFragment.RegisteredEventHandlers.UserStateChanged );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get the currently logged in user details
        m_currentUser = BnetApp.userProvider().getUserDetail();

        // Must exist before any loader can complete, because loaderComplete posts through it
        // without a null check.
        m_uiHandler = new Handler();

        Context context = getContext();

        // Comes back empty when core settings or their reason list are missing. The reasons
        // spinner is then empty, and at submit its selected item is null.
        List<BnetCoreSetting> ignoreReasons = getIgnoreReasons();
        ArrayList<CoreItem> reasonsToUse = new ArrayList<>();
        //Convert from core settings to UI objects
        for (BnetCoreSetting setting : ignoreReasons) {
            reasonsToUse.add(new CoreItem(setting));
        }

        //Set up the reasons list
        m_reasonAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, reasonsToUse);

        //Set up the punishments list
        BnetModeratorRequestedPunishment[] punishments = BnetModeratorRequestedPunishment.values();
        // Every enum value except Unknown gets an entry. Punishment's constructor throws for any
        // value it does not map, so a new enum constant needs a label case there too.
        ArrayList<Punishment> punishmentsToUse = new ArrayList<>();
        for (BnetModeratorRequestedPunishment punishment : punishments) {
            //Don't include unknown punishment
            if (punishment != BnetModeratorRequestedPunishment.Unknown) {
                punishmentsToUse.add(new Punishment(punishment, context));
            }
        }
        // ArrayAdapter displays each item's toString, which for Punishment is its localized label.
        m_punishmentAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, punishmentsToUse);
    }

    /**
     * Returns a new list, never null: a missing settings object or a missing reason list yields an
     * empty list.
     */
    private List<BnetCoreSetting> getIgnoreReasons() {
        List<BnetCoreSetting> reasons = new ArrayList<>();
        BnetCoreSettingsConfiguration coreSettings = CoreSettings.settings();
        if (coreSettings != null && coreSettings.ignoreReasons != null) {
            reasons.addAll(coreSettings.ignoreReasons);
        }
        return reasons;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // The spinner fields are read only after super.onCreateView returns, and the adapters from
        // onCreate are assigned to them here.
        m_reasonsSpinner.setAdapter(m_reasonAdapter);
        m_punishmentSpinner.setAdapter(m_punishmentAdapter);

        // Uses the same moderator test as ReportSubmitter, so values in the hidden controls are
        // never read for a non-moderator. The request then keeps its factory defaults.
        if (ForumUtils.userIsModerator(m_currentUser)) {
            m_punishmentSpinner.setVisibility(View.VISIBLE);
            m_blastView.setVisibility(View.VISIBLE);
        } else {
            m_punishmentSpinner.setVisibility(View.GONE);
            m_blastView.setVisibility(View.GONE);
        }

        return v;
    }
    // endregion

    // region Loading / Loader
    @Override
    protected void loaderComplete(final Context context, final IgnoreDialogFragmentModel model, final int loaderIndex)
    {
        super.loaderComplete(context, model, loaderIndex);

        // Show the result toast and dismiss on the UI thread
        m_uiHandler.post(new Runnable() {
            public void run() {

                // 0 means "no toast". It stays 0 only when the index matches neither loader.
                int stringResource = 0;

                switch (loaderIndex) {
                    case LOAD_IGNORE_ITEM:
                        // Boolean.TRUE.equals treats a null success flag, meaning neither handler
                        // ran, as failure.
                        if (Boolean.TRUE.equals(model.getSuccess())) {
                            stringResource = R.string.forum_toast_item_ignored;
                        } else {
                            stringResource = R.string.forum_toast_item_ignored_error;
                        }
                        break;

                    case LOAD_FLAG_USER:
                        if (Boolean.TRUE.equals(model.getSuccess())) {
                            stringResource = R.string.forum_dialog_user_reported;
                        } else {
                            stringResource = R.string.forum_dialog_user_reported_error;
                        }
                        break;
                }

                if (stringResource != 0) {
                    ToastUtils.show(context, stringResource, Toast.LENGTH_LONG);
                }

                // The dialog is dismissed whether or not a toast was shown.
                IgnoreDialogFragment.this.dismiss();
            }
        });
    }

    @Override
    protected TorrinoLoader<IgnoreDialogFragmentModel> getLocalLoader(final Context context, final int loaderIndex, final boolean first) {
        // Posts go to IgnoreItem; users and private messages go to FlagItem. Both receive the same
        // m_ignoreRequest instance that ReportSubmitter has just updated.
        TorrinoLoader<IgnoreDialogFragmentModel> loader = null;

        switch (loaderIndex) {
            case LOAD_IGNORE_ITEM:
                loader = new BnetServiceLoaderIgnore.IgnoreItem<>(context, m_ignoreRequest);
                break;

            case LOAD_FLAG_USER:
                loader = new BnetServiceLoaderIgnore.FlagItem<>(context, m_ignoreRequest);
                break;

            default:
                throw new IllegalArgumentException("Unhandled loader index: " + loaderIndex);
        }

        return loader;
    }

    @Override
    public IgnoreDialogFragmentModel createModel() {
        // A new model starts with a null success flag, which loaderComplete reads as failure.
        return new IgnoreDialogFragmentModel();
    }
    // endregion Loading

    @OnClick(R.id.IgnoreDialogFragment_ConfirmButton)
    public void onConfirmClick() {

        // Nothing is sent until the user taps yes. No closes only the alert and leaves this dialog
        // open.
        Activity context = getActivity();

        new AlertDialog.Builder(context)
                .setTitle(R.string.title_forum_report_confirm)
                .setMessage(R.string.body_forum_report_confirm)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new ReportSubmitter())
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Pairs a punishment with its localized label, so the spinner can show text while the submit
     * step reads the enum value. The label is resolved once, from the Context passed in by
     * onCreate.
     */
    private static class Punishment {
        public final BnetModeratorRequestedPunishment m_punishment;
        public final String m_display;

        private Punishment(BnetModeratorRequestedPunishment punishment, Context context) {
            m_punishment = punishment;

            // Warning, SevenDayBan, ThirtyDayBan and PermanentBan are the only mapped values.
            // onCreate skips Unknown, and any other constant throws here, which fails onCreate.
            switch (punishment) {
                case Warning:
                    m_display = context.getString(R.string.moderation_warning_punishment);
                    break;

                case SevenDayBan:
                    m_display = context.getString(R.string.forum_seven_day_ban_punishment);
                    break;

                case ThirtyDayBan:
                    m_display = context.getString(R.string.forum_thirty_day_ban_punishment);
                    break;

                case PermanentBan:
                    m_display = context.getString(R.string.forum_permanent_ban_punishment);
                    break;

                default:
                    throw new IllegalArgumentException("Unhandled punishment: " + punishment);
            }
        }

        @Override
        public String toString() {
            return this.m_display;
        }
    }

    /**
     * Runs on the alert's yes button. It changes the shared request in place, so a second confirm
     * starts from the values the first one wrote.
     */
    private class ReportSubmitter implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The selected item of the reasons spinner, if any, becomes the request reason.
            CoreItem selectedReason = (CoreItem) m_reasonsSpinner.getSelectedItem();
            // With no reasons available, the request's existing reason is left unchanged.
            if (selectedReason != null) {
                m_ignoreRequest.reason = selectedReason.m_setting.identifier;
            }

            // find all the currently selected things
            if (ForumUtils.userIsModerator(m_currentUser)) {
                // This needs a selected punishment. The list is non-empty whenever the enum has a
                // mapped value, and a Spinner with a non-empty adapter selects its first item by
                // default.
                Punishment selectedPunishment = (Punishment) m_punishmentSpinner.getSelectedItem();

                m_ignoreRequest.requestedPunishment = selectedPunishment.m_punishment;
                m_ignoreRequest.requestedBlastBan = m_blastView.isChecked();
            }

            // Every switch branch below either assigns a value or throws, so this initial 0 is
            // never used as it stands.
            int loaderToUse = 0;

            // Checked first because switching on a null enum throws NullPointerException, which
            // would hide the cause.
            if (m_ignoreRequest.ignoredItemType == null) {
                throw new IllegalStateException("ignored item type is null");
            }

            // For example, newInstanceForumPost sets Post, which gives LOAD_IGNORE_ITEM;
            // newInstanceMessage sets UserPrivateMessage, which gives LOAD_FLAG_USER.
            switch (m_ignoreRequest.ignoredItemType) {

                case Post:
                    loaderToUse = LOAD_IGNORE_ITEM;
                    break;

                case User:
                case UserPrivateMessage:
                    loaderToUse = LOAD_FLAG_USER;
                    break;

                default:
                    throw new IllegalStateException(
                            "Unhandled report item type: " + m_ignoreRequest.ignoredItemType +
                            ", context type: " + m_ignoreRequest.itemContextType
                    );
            }

            // loaderComplete maps this same index to the text of the result toast.
            IgnoreDialogFragment.this.startLoader(loaderToUse, true);
        }
    }
}
