/*
 * Adds a friends, notifications and messages bar to the action bar of every subclass, with count
 * badges on each button. On phones each button opens its own activity; on tablets the same button
 * toggles an overlay that slides down over the content frame. Each overlay controller lists
 * fragment accessors, and those fragments are placed into the child panes of the controller's
 * layout in order. Counts are fetched from the user service when the stored ones are stale, stored
 * through UserData, and read back by a background task that updates the badges. The activity is
 * also the listener for the overlay fragments and routes their clicks between them; only the open
 * overlay's type is saved across recreation, and tablet-only state exists only when onCreate built
 * it.
 */
package com.valdelor.bungiemobile.experiences.common.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.GCMReceiver;
import com.valdelor.bungiemobile.NotificationReceiver;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.friends.FriendsActivity;
import com.valdelor.bungiemobile.experiences.friends.fragments.FriendsFragment;
import com.valdelor.bungiemobile.experiences.friends.fragments.FriendsProviderFragment;
import com.valdelor.bungiemobile.experiences.messages.MessagesActivity;
import com.valdelor.bungiemobile.experiences.messages.datamodel.BnetMessageConversationDetailWithUsers;
import com.valdelor.bungiemobile.experiences.messages.fragments.AddMessageRecipientFragment;
import com.valdelor.bungiemobile.experiences.messages.fragments.MessagesDetailFragment;
import com.valdelor.bungiemobile.experiences.messages.fragments.MessagesConversationListFragment;
import com.valdelor.bungiemobile.experiences.messages.listeners.AddRecipientListener;
import com.valdelor.bungiemobile.experiences.notifications.NotificationsActivity;
import com.valdelor.bungiemobile.experiences.notifications.dialogs.NotificationNotImplementedDialog;
import com.valdelor.bungiemobile.experiences.notifications.fragments.NotificationsFragment;
import com.valdelor.bungiemobile.experiences.notifications.listeners.NotificationClickListener;
import com.valdelor.bungiemobile.experiences.profile.NoProfileActivity;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotification;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetPushEventMessageType;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserCounts;
import com.valdelor.bungiemobile.utilities.FragmentUtilities;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;
import com.squareup.otto.Subscribe;

public abstract class TorrinoSocialBarActivity extends TorrinoActivity
            implements  ConnectionDataListener,
                        FriendsProviderFragment.ProviderClickListener,
                        FriendsFragment.OnFriendClickListener,
                        MessagesConversationListFragment.ConversationClickListener,
                        MessagesDetailFragment.MessageDetailListener,
                        NotificationClickListener,
                        AddRecipientListener
{
    /**
     * Identifies which overlay is open so it can be put in the saved-state bundle and mapped back
     * to its controller in onCreate.
     */
    private enum SocialOverlayType
    {
        Friends,
        Notifications,
        Messages,
    }

    private static final String ARG_SOCIAL_OVERLAY_TYPE  = "SOCIAL_OVERLAY_TYPE";
    private static final String NOTIFICATION_NOT_IMPLEMENTED_DIALOG_TAG = "NOTIFICATION_NOT_IMPLEMENTED";

    private static final String TAG = TorrinoSocialBarActivity.class.getSimpleName();

    /**
     * Two-pane messages overlay, with the conversation list first and the detail second; that
     * order decides which child pane of the layout each fragment goes into.
     */
    private class MessagesOverlayController extends SocialOverlayController
    {
        public MessagesOverlayController()
        {
            // Reads the outer accessor fields, so the accessors must already exist when this
            // controller is built.
            m_socialFragmentAccessors = new SocialFragmentAccessor[] { m_messagesFragmentAccessor, m_messagesDetailFragmentAccessor };
        }

        @Override
        public SocialOverlayType getOverlayType() { return SocialOverlayType.Messages; }

        @Override
        public int getOverlayLayoutId() { return R.layout.messages_overlay; }
    }

    /**
     * Single-fragment overlay holding just the notifications list.
     */
    private class NotificationsOverlayController extends SocialOverlayController
    {
        public NotificationsOverlayController()
        {
            m_socialFragmentAccessors = new SocialFragmentAccessor[] { m_notificationsFragmentAccessor };
        }

        @Override
        public SocialOverlayType getOverlayType() { return SocialOverlayType.Notifications; }

        @Override
        public int getOverlayLayoutId() { return R.layout.notifications_overlay; }
    }

    /**
     * Friends overlay, with the provider list in the first pane and the friends list in the
     * second; it inflates the same layout as the messages overlay, so its two fragments fill that
     * layout's first two child panes.
     */
    private class FriendsOverlayController extends SocialOverlayController
    {
        public FriendsOverlayController()
        {
            m_socialFragmentAccessors = new SocialFragmentAccessor[] { m_friendsProviderFragmentAccessor, m_friendsFragmentAccessor };
        }

        @Override
        public SocialOverlayType getOverlayType() { return SocialOverlayType.Friends; }

        @Override
        public int getOverlayLayoutId() { return R.layout.messages_overlay; }
    }

    /**
     * Describes one overlay: its type, the layout that holds its panes, and the fragment accessors
     * that fill them. A layout id of 0, the default here, means there is no pane layout and the
     * first fragment goes straight into the overlay frame.
     */
    private abstract static class SocialOverlayController
    {
        protected SocialFragmentAccessor[] m_socialFragmentAccessors;

        public abstract SocialOverlayType getOverlayType();
        public int getOverlayLayoutId() { return 0; }

        public SocialFragmentAccessor[] getFragmentAccessors()
        {
            return m_socialFragmentAccessors;
        }

        /**
         * Takes every accessor's fragment out in one transaction. getFragment(true) creates an
         * instance if none exists, so each accessor yields a fragment. Accessors keep their
         * fragment object afterwards, so reopening the overlay adds the same instances again.
         */
        public void removeFragments(FragmentManager fm)
        {
            SocialFragmentAccessor[] fragmentAccessors = getFragmentAccessors();
            FragmentTransaction ft = fm.beginTransaction();
            for (SocialFragmentAccessor fragmentAccessor : fragmentAccessors)
            {
                TorrinoInjectedFragment fragment = fragmentAccessor.getFragment(true);
                ft.remove(fragment);
            }
            ft.commit();
        }
    }

    /**
     * Accessors and controllers are created only on tablets, in onCreate; on phones these fields
     * stay null.
     */
    private FriendsFragmentAccessor m_friendsFragmentAccessor;
    private FriendsProviderFragmentAccessor m_friendsProviderFragmentAccessor;
    private NotificationsFragmentAccessor m_notificationsFragmentAccessor;
    private MessagesFragmentAccessor m_messagesFragmentAccessor;
    private MessagesDetailFragmentAccessor m_messagesDetailFragmentAccessor;
    private AddMessageRecipientFragmentAccessor m_addMessageRecipientFragmentAccessor;
    private FriendsOverlayController m_friendsOverlayController;
    private NotificationsOverlayController m_notificationsOverlayController;
    private MessagesOverlayController m_messagesOverlayController;

    /**
     * The overlay currently shown, or null when only the content frame is visible. It is set when
     * an overlay is opened or swapped, and cleared only at the end of the slide-out animation.
     */
    private SocialOverlayController m_currentSocialOverlay;
    private Animation m_slideInFromTopAnimation;
    private Animation m_slideOutToTopAnimation;
    private HideContentFrameOnAnimationEnd m_hideContentFrameOnAnimationEnd;
    /**
     * True while the overlay slides in or out; socialButtonClicked ignores clicks while it is set
     * so two animations never overlap.
     */
    private boolean m_socialOverlayAnimating;

    /**
     * Non-null while a counts request is in flight; onLoadComplete and onLoadFail clear it, which
     * lets the next request go out.
     */
    private ConnectionDataToken m_getCountsToken;
    /**
     * Numbers each accessor in order of construction to build its fragment tag. Because onCreate
     * always builds the accessors in the same order, a recreated activity gets the same tags and
     * can find the fragments restored under them.
     */
    private int m_nextFragmentAccessorId = 1;

    private IntentFilter m_newMessageIntentFilter;
    private MessageBroadcastReceiver m_newMessageBroadcastReceiver;

    /**
     * Last conversation opened from the list; onCancelNewConversation switches the detail pane
     * back to it. It stays null until a conversation has been clicked.
     */
    private BnetMessageConversationDetailWithUsers m_selectedConversation;

    /**
     * Subclasses return false to leave the social menu out of the action bar; without it the
     * badges are never bound and never updated.
     */
    protected boolean displaySocialBar() { return true; }

    @InjectView(R.id.SOCIALBAR_notifications_badge_textview) TextView m_notificationsBadge;
    @InjectView(R.id.SOCIALBAR_messages_badge_textview)      TextView m_messagesBadge;
    /**
     * Not injected; it is bound from the menu's action view in onCreateOptionsMenu, as the other
     * two badges are rebound there.
     */
    TextView m_friendsBadge;

    FrameLayout m_socialOverlayFrame;
    View m_contentFragmentFrame;

    private EventHandler m_eventHandler;

    /**
     * On tablets, builds the accessors, the controllers and the animations, and restores the
     * overlay that was open before recreation. Phones get none of this state, so the broadcast
     * receiver and the overlay fields stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (Utilities.isTablet())
        {
            m_friendsProviderFragmentAccessor = new FriendsProviderFragmentAccessor();
            m_friendsFragmentAccessor = new FriendsFragmentAccessor();
            m_notificationsFragmentAccessor = new NotificationsFragmentAccessor();
            m_messagesFragmentAccessor = new MessagesFragmentAccessor();
            m_messagesDetailFragmentAccessor = new MessagesDetailFragmentAccessor();
            // Accessors are built in a fixed order, which gives them tags 1 to 6
            // (FriendsProviderFragment:1 up to AddMessageRecipientFragment:6). Each one looks up
            // its fragment by tag when it is constructed.
            m_addMessageRecipientFragmentAccessor = new AddMessageRecipientFragmentAccessor();
            //Reattach the listener if the add-recipient fragment already exists
            {
                // A restored add-recipient fragment keeps no listener of its own, so this activity
                // is set again or its recipient picks would go nowhere.
                AddMessageRecipientFragment addMessageRecipientFragment = m_addMessageRecipientFragmentAccessor.getFragment(false);
                if(addMessageRecipientFragment != null)
                    addMessageRecipientFragment.setAddRecipientListener(this);
            }

            // Controllers must come after the accessors because their constructors copy the
            // accessor fields into arrays; built earlier, those arrays would hold nulls.
            m_friendsOverlayController = new FriendsOverlayController();
            m_notificationsOverlayController = new NotificationsOverlayController();
            m_messagesOverlayController = new MessagesOverlayController();

            m_contentFragmentFrame = findViewById(R.id.content_frame);
            m_hideContentFrameOnAnimationEnd = new HideContentFrameOnAnimationEnd();

            m_slideInFromTopAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top);
            // The listeners keep m_socialOverlayAnimating in step with each animation, and the
            // slide-out one also tears the overlay down when it ends.
            m_slideInFromTopAnimation.setAnimationListener(new SocialOverlaySlideInAnimationListener());
            m_slideOutToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_top);
            m_slideOutToTopAnimation.setAnimationListener(new SocialOverlaySlideOutAnimationListener());

            m_socialOverlayFrame = (FrameLayout) findViewById(R.id.social_overlay_frame);
            // Only the pane layout is inflated again here; fragments are not added, because the
            // accessors have already picked up any the fragment manager restored under the same
            // tags.
            if (savedInstanceState != null && savedInstanceState.containsKey(ARG_SOCIAL_OVERLAY_TYPE))
            {
                // For example, a saved Messages value maps back to m_messagesOverlayController,
                // whose two-pane layout is then re-inflated into the overlay frame.
                SocialOverlayType overlayType = (SocialOverlayType) savedInstanceState.getSerializable(ARG_SOCIAL_OVERLAY_TYPE);
                switch (overlayType)
                {
                case Friends:
                    m_currentSocialOverlay = m_friendsOverlayController;
                    break;

                case Notifications:
                    m_currentSocialOverlay = m_notificationsOverlayController;
                    break;

                case Messages:
                    m_currentSocialOverlay = m_messagesOverlayController;
                    break;
                }

                addSocialOverlayFramePanes(m_currentSocialOverlay);
                m_socialOverlayFrame.setVisibility(View.VISIBLE);
            }

            // The receiver only matters while a messages overlay can be open, so it is created
            // just on tablets; onStart and onStop skip it when null.
            m_newMessageBroadcastReceiver = new MessageBroadcastReceiver();
            m_newMessageIntentFilter = new IntentFilter(NotificationReceiver.ACTION_TORRINO_MESSAGE_NOTIFICATION);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        if (m_newMessageBroadcastReceiver != null)
        {
            // From API 33 (TIRAMISU) a runtime receiver must state whether it is exported;
            // RECEIVER_NOT_EXPORTED keeps other apps from sending it broadcasts.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            {
                registerReceiver(m_newMessageBroadcastReceiver, m_newMessageIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            }
            else
            {
                registerReceiver(m_newMessageBroadcastReceiver, m_newMessageIntentFilter);
            }
        }
    }

    @Override
    public void onStop()
    {
        // Paired with the registration in onStart, so the receiver is only live between start and
        // stop.
        super.onStop();

        if (m_newMessageBroadcastReceiver != null)
        {
            unregisterReceiver(m_newMessageBroadcastReceiver);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // setupSocialBar runs the same badge steps again when the bar is shown; the repeated count
        // request is absorbed because updateUserCounts sends nothing while a request is pending.
        setupSocialBar();
        handleBadgeUpdates();
        updateBadges();

        // A fresh handler is registered on every resume and unregistered in onPause, so bus events
        // reach this activity only while it is in the foreground.
        m_eventHandler = new EventHandler();
        BusProvider.get().register(m_eventHandler);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        if (m_eventHandler != null)
        {
            BusProvider.get().unregister(m_eventHandler);
            m_eventHandler = null;
        }
    }

    /**
     * Inflates the social menu and binds the three badges from the menu items' action views. These
     * replace the injected badge references, and UpdateBadgesTask changes nothing until all three
     * are bound.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        if (displaySocialBar())
        {
            inflater.inflate(R.menu.social, menu);

            MenuItem friendsItem = menu.findItem(R.id.MENU_SOCIAL_friends);
            m_friendsBadge = (TextView) friendsItem.getActionView().findViewById(R.id.SOCIALBAR_friends_badge_textview);

            MenuItem notificationsItem = menu.findItem(R.id.MENU_SOCIAL_notifications);
            m_notificationsBadge = (TextView) notificationsItem.getActionView().findViewById(R.id.SOCIALBAR_notifications_badge_textview);

            MenuItem messagesItem = menu.findItem(R.id.MENU_SOCIAL_messages);
            m_messagesBadge = (TextView) messagesItem.getActionView().findViewById(R.id.SOCIALBAR_messages_badge_textview);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * While an overlay is open, refresh goes to its fragments instead of the page content.
     * getFragment(false) creates nothing, and each fragment is refreshed only if FragmentUtilities
     * reports it ready.
     */
    @Override
    public void onRefresh()
    {
        if (m_currentSocialOverlay != null)
        {
            SocialFragmentAccessor[] fragmentAccessors = m_currentSocialOverlay.getFragmentAccessors();
            for (SocialFragmentAccessor accessor : fragmentAccessors)
            {
                TorrinoFragment fragment = (TorrinoFragment) accessor.getFragment(false);
                if (FragmentUtilities.isReady(fragment))
                {
                    fragment.onRefresh();
                }
            }
        }
        else
        {
            super.onRefresh();
        }
    }

    ////
    // Configures ActionBar with desired settings for social menu
    ////
    private void setupSocialBar()
    {
        // Shows home-as-up and hides the title so the bar has room for the social buttons, then
        // refreshes the badges. Without an action bar, or when the bar is turned off, only the
        // progress indicator is hidden.
        final ActionBar actionbar = getActionBar();
        if (actionbar != null && displaySocialBar())
        {
            actionbar.setHomeButtonEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowHomeEnabled(true);
            actionbar.setDisplayShowTitleEnabled(false);

            handleBadgeUpdates();
            updateBadges();
        }
        else
        {
            setProgressBarIndeterminateVisibility(false);
        }
    }

    /**
     * Asks the service for fresh counts only when UserData says the stored ones are out of date;
     * otherwise the badges keep showing the stored values.
     */
    private void handleBadgeUpdates()
    {
        // Only refresh the notification, message and friend counts when the stored ones need updating
        if (UserData.shouldUpdateUserCounts(this))
        {
            updateUserCounts();
        }
    }

    /**
     * Keeps at most one counts request in flight; the token returned here is matched against the
     * callbacks in onLoadComplete and onLoadFail.
     */
    private void updateUserCounts()
    {
        // schedule a task to get the user's notification, message, and friend counts
        if (m_getCountsToken == null)
        {
            m_getCountsToken = BnetServiceUser.GetCountsForCurrentUser(this, this, ConnectionConfig.MANAGED);
        }
    }

    /**
     * Reads the stored counts on a background thread and applies them to the badges on the UI
     * thread; it does not contact the service.
     */
    public void updateBadges()
    {
        UpdateBadgesTask task = new UpdateBadgesTask();
        task.execute();
    }

    ////
    // Overridden to allow restoring the current social overlay
    ////
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);

        // The enum is Serializable, so onCreate can read it back with getSerializable and pick the
        // matching controller.
        if (m_currentSocialOverlay != null)
        {
            SocialOverlayType overlayType = m_currentSocialOverlay.getOverlayType();
            savedInstanceState.putSerializable(ARG_SOCIAL_OVERLAY_TYPE, overlayType);
        }
    }

    ////
    // Called when one of the social nav-bar buttons is clicked
    ////
    public void socialButtonClicked (Class<?> phoneActivityClass, int phoneLoginStringId, SocialOverlayController controller)
    {
        // When not signed in, neither the phone activity nor the overlay opens; the string id
        // picks the login message for this button instead.
        if (BnetApp.userProvider().isSignedIn())
        {
            if (Utilities.isPhone())
            {
                Intent intent = new Intent(this, phoneActivityClass );
                startActivity(intent);
            }
            else
            {
                // Clicks are dropped while an overlay slides in or out, so a second tap cannot
                // start another animation halfway through.
                if (!m_socialOverlayAnimating)
                {
                    FragmentManager fm = getSupportFragmentManager();
                    // A different button either opens an overlay or swaps the open one; pressing
                    // the open overlay's own button closes it.
                    if (controller != m_currentSocialOverlay)
                    {
                        if (m_currentSocialOverlay != null)
                        {
                            m_currentSocialOverlay.removeFragments(fm);
                        }

                        // Swapping between overlays changes them in place without animation. Only
                        // opening from the content view fades the content out over 250 ms, and the
                        // listener then hides the content frame.
                        boolean noOverlayShown = (m_currentSocialOverlay == null);
                        if (noOverlayShown)
                        {
                            m_contentFragmentFrame.animate().alpha(0.0f)
                                                   .setDuration(250)
                                                   .setListener(m_hideContentFrameOnAnimationEnd)
                                                   .start();
                        }

                        // Clears the previous overlay's panes before the new controller inflates
                        // its own layout into the frame.
                        m_socialOverlayFrame.removeAllViews();
                        addSocialOverlayFragments(controller, fm);
                        if (noOverlayShown)
                        {
                            // Set here and not just in the listener's onAnimationStart, which
                            // fires later, so clicks are blocked from this moment.
                            m_socialOverlayAnimating = true;
                            m_socialOverlayFrame.setVisibility(View.VISIBLE);
                            m_socialOverlayFrame.startAnimation(m_slideInFromTopAnimation);
                        }

                        m_currentSocialOverlay = controller;
                    }
                    else
                    {
                        // The slide-out listener hides the frame, removes the fragments and clears
                        // m_currentSocialOverlay when the animation ends, so the current overlay
                        // stays set until then.
                        m_socialOverlayAnimating = true;
                        m_socialOverlayFrame.startAnimation(m_slideOutToTopAnimation);

                        m_contentFragmentFrame.setVisibility(View.VISIBLE);
                        // The listener is cleared so the listener that hides the content frame
                        // after fading out does not also fire once this fade-in ends.
                        m_contentFragmentFrame.animate().alpha(1.0f)
                                              .setDuration(250)
                                              .setListener(null)
                                              .start();
                    }
                }
            }
        }
        else
        {
            //If not signed in, display apropriate login error
            displayLogin(phoneLoginStringId);
        }
    }

    /**
     * Inflates the controller's pane layout into the overlay frame and returns it, or returns null
     * when the controller has no layout (id 0). Inflating with attachToRoot false and then calling
     * addView lets the frame's layout params apply while returning the pane root itself.
     */
    private ViewGroup addSocialOverlayFramePanes(SocialOverlayController controller)
    {
        int overlayLayoutId = controller.getOverlayLayoutId();
        ViewGroup panes = null;

        if (overlayLayoutId != 0)
        {
            LayoutInflater inflater = LayoutInflater.from(this);
            panes = (ViewGroup) inflater.inflate(overlayLayoutId, m_socialOverlayFrame, false);
            m_socialOverlayFrame.addView(panes);
        }

        return panes;
    }

    /**
     * Pairs accessor i with child pane i of the inflated layout and adds each fragment under its
     * accessor's tag, so the fragment can be found again after recreation.
     */
    private void addSocialOverlayFragments(SocialOverlayController controller, FragmentManager fm)
    {
        SocialFragmentAccessor[] fragmentAccessors = controller.getFragmentAccessors();

        ViewGroup panes = addSocialOverlayFramePanes(controller);
        if (panes != null)
        {
            // For example, the messages overlay has 2 accessors; with 2 child panes both are
            // filled, with 3 panes the third stays empty, and with 1 pane only the list is added.
            int numPanes = Math.min(fragmentAccessors.length, panes.getChildCount());
            for (int i = 0; i < numPanes; ++i)
            {
                SocialFragmentAccessor fragmentAccessor = fragmentAccessors[i];
                TorrinoInjectedFragment fragment = fragmentAccessor.getFragment(true);

                View pane = panes.getChildAt(i);

                FragmentTransaction ft = fm.beginTransaction();
                // Each child pane needs its own view id, since the fragment is placed by that id.
                ft.add(pane.getId(), fragment, fragmentAccessor.getFragmentTag());
                ft.commit();
            }
        }
        else
        {
            // With no pane layout, only the first accessor's fragment is shown and it fills the
            // whole overlay frame.
            SocialFragmentAccessor fragmentAccessor = fragmentAccessors[0];
            TorrinoInjectedFragment fragment = fragmentAccessor.getFragment(true);

            FragmentTransaction ft = fm.beginTransaction();
            ft.add(m_socialOverlayFrame.getId(), fragment, fragmentAccessor.getFragmentTag());
            ft.commit();
        }
    }

    /**
     * Handlers for the three social buttons, each passing the phone activity, the login message
     * and the tablet overlay for that button.
     */
    public void friendsClicked(View v)
    {
        socialButtonClicked(FriendsActivity.class, R.string.LOGIN_message_friends, m_friendsOverlayController);
    }

    public void notificationsClicked(View v)
    {
        socialButtonClicked(NotificationsActivity.class, R.string.LOGIN_message_notifications, m_notificationsOverlayController);
    }

    public void messagesClicked(View v)
    {
        socialButtonClicked(MessagesActivity.class, R.string.LOGIN_message_messages, m_messagesOverlayController);
    }

    /**
     * Loads the stored counts through UserData on a background thread, then sets the badges on the
     * UI thread in onPostExecute.
     */
    private class UpdateBadgesTask extends AsyncTask<Void, Void, BnetUserCounts>
    {
        @Override
        protected BnetUserCounts doInBackground(Void... nothing)
        {
            return UserData.getUserCounts(TorrinoSocialBarActivity.this);
        }

        protected void onPostExecute(BnetUserCounts userCounts)
        {
            // Does nothing until all three badges are bound from the menu. Every badge is hidden
            // first, so a signed-out user, null counts or a zero count all leave that badge
            // hidden.
            if (m_friendsBadge != null && m_notificationsBadge != null && m_messagesBadge != null)
            {
                // Default hidden
                m_friendsBadge.setVisibility(View.INVISIBLE);
                m_notificationsBadge.setVisibility(View.INVISIBLE);
                m_messagesBadge.setVisibility(View.INVISIBLE);

                // Show badges if there are relevant numbers to display
                if (BnetApp.userProvider().isSignedIn())
                {
                    if (userCounts != null)
                    {
                        // For example, onlineFriendCount 3 shows "3" on the friends badge, while 0
                        // or null leaves it hidden; the other two counts follow the same rule.
                        if (userCounts.onlineFriendCount != null && userCounts.onlineFriendCount > 0)
                        {
                            m_friendsBadge.setText(userCounts.onlineFriendCount+"");
                            m_friendsBadge.setVisibility(View.VISIBLE);
                        }
                        if (userCounts.notificationCount != null && userCounts.notificationCount > 0)
                        {
                            m_notificationsBadge.setText(userCounts.notificationCount+"");
                            m_notificationsBadge.setVisibility(View.VISIBLE);
                        }
                        if (userCounts.messageCount != null && userCounts.messageCount > 0)
                        {
                            m_messagesBadge.setText(userCounts.messageCount+"");
                            m_messagesBadge.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Choosing a platform in the provider pane tells the friends pane which friends to list;
     * getFragment(true) creates the friends fragment if it does not exist yet.
     */
    @Override
    public void onProviderClick(BnetTorrinoCredentialType credentialType)
    {
        FriendsFragment friendsFragment = m_friendsFragmentAccessor.getFragment(true);
        friendsFragment.setPlatform(credentialType);
    }

    @Override
    public void onFriendClick(BnetFriend friend)
    {
        // Friends with a Torrino.net account open their profile. Others open the no-profile screen
        // with the friend passed whole.
        if (friend != null)
        {
            if (friend.torrinoNetUserInfo != null)
            {
                Intent intent = new Intent(this, ProfileActivity.class);
                // If a ProfileActivity is already in the task, CLEAR_TOP removes the activities
                // above it rather than stacking another copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.putExtra(ProfileActivity.EXTRA_MEMBERSHIP_ID, new DestinyMembershipId(friend.torrinoNetUserInfo).toCoreMembershipId());
                startActivity(intent);
            }
            else
            {
                Intent intent = new Intent(this, NoProfileActivity.class);
                intent.putExtra(NoProfileActivity.EXTRA_FRIEND, friend);
                startActivity(intent);
            }
        }
    }

    /**
     * Replaces the conversation list pane with the recipient picker and starts a blank
     * conversation in the detail pane. The threads pane id comes from the messages overlay layout,
     * so that overlay must be open.
     */
    @Override
    public void onNewConversation()
    {
        AddMessageRecipientFragment addMessageRecipientFragment = m_addMessageRecipientFragmentAccessor.getFragment(true);
        // Recipient picks then arrive at onAddRecipient, which forwards them to the detail
        // fragment.
        addMessageRecipientFragment.setAddRecipientListener(this);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        ft.replace(R.id.MESSAGES_threads_pane, addMessageRecipientFragment, m_addMessageRecipientFragmentAccessor.getFragmentTag());
        ft.commit();

        MessagesDetailFragment messagesDetailFragment = m_messagesDetailFragmentAccessor.getFragment(true);
        messagesDetailFragment.startNewConversation();
    }

    /**
     * Opens the conversation in the detail pane and remembers it for onCancelNewConversation.
     */
    @Override
    public void onConversationClick(BnetMessageConversationDetailWithUsers conversation)
    {
        MessagesDetailFragment messagesDetailFragment = m_messagesDetailFragmentAccessor.getFragment(true);
        messagesDetailFragment.setConversation(conversation, true);

        m_selectedConversation = conversation;
    }

    @Override
    public void onViewProfile(BnetGeneralUser user)
    {
        ProfileActivity.start(this, new DestinyMembershipId(user).toCoreMembershipId());
    }

    /**
     * A click on a user in the recipient picker opens that user's profile, the same as
     * onViewProfile.
     */
    @Override
    public void onClick(BnetGeneralUser user)
    {
        onViewProfile(user);
    }

    /**
     * Once a new conversation has been started, the list fragment is put back in the threads pane
     * and given the conversation.
     */
    @Override
    public void onNewConversationMessage(BnetMessageConversationDetailWithUsers conversation)
    {
        MessagesConversationListFragment messagesFragment = m_messagesFragmentAccessor.getFragment(true);
        // The list counts as not resumed while the recipient picker has replaced it, so this puts
        // it back before the conversation is added.
        if (!messagesFragment.isResumed()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            ft.replace(R.id.MESSAGES_threads_pane, messagesFragment, m_messagesFragmentAccessor.getFragmentTag());
            ft.commit();
        }
        messagesFragment.addConversation(conversation);
    }

    /**
     * Each notification click handler below shows the same dialog, built from the notification's
     * type number, under a shared tag.
     */
    @Override
    public void onClickMessageNotification(BnetNotification notification)
    {
        NotificationNotImplementedDialog dialog =
            NotificationNotImplementedDialog.newInstance(BnetNotificationType.fromInt(notification.notificationType));
        dialog.show(getSupportFragmentManager(), NOTIFICATION_NOT_IMPLEMENTED_DIALOG_TAG);
    }

    @Override
    public void onClickForumNotification(BnetNotification notification)
    {
        NotificationNotImplementedDialog dialog =
            NotificationNotImplementedDialog.newInstance(BnetNotificationType.fromInt(notification.notificationType));
        dialog.show(getSupportFragmentManager(), NOTIFICATION_NOT_IMPLEMENTED_DIALOG_TAG);
    }

    @Override
    public void onClickGroupNotification(BnetNotification notification)
    {
        NotificationNotImplementedDialog dialog =
            NotificationNotImplementedDialog.newInstance(BnetNotificationType.fromInt(notification.notificationType));
        dialog.show(getSupportFragmentManager(), NOTIFICATION_NOT_IMPLEMENTED_DIALOG_TAG);
    }

    @Override
    public void onClickFollowedNotification(BnetNotification notification)
    {
        NotificationNotImplementedDialog dialog =
            NotificationNotImplementedDialog.newInstance(BnetNotificationType.fromInt(notification.notificationType));
        dialog.show(getSupportFragmentManager(), NOTIFICATION_NOT_IMPLEMENTED_DIALOG_TAG);
    }

    @Override
    public void onClickGrimoireNotification(BnetNotification notification)
    {
        NotificationNotImplementedDialog dialog =
            NotificationNotImplementedDialog.newInstance(BnetNotificationType.fromInt(notification.notificationType));
        dialog.show(getSupportFragmentManager(), NOTIFICATION_NOT_IMPLEMENTED_DIALOG_TAG);
    }

    @Override
    public void onClickCommunityCreationNotification(BnetNotification notification)
    {
        NotificationNotImplementedDialog dialog =
            NotificationNotImplementedDialog.newInstance(BnetNotificationType.fromInt(notification.notificationType));
        dialog.show(getSupportFragmentManager(), NOTIFICATION_NOT_IMPLEMENTED_DIALOG_TAG);
    }

    @Override
    public void onUserProfileBannedNotification(BnetNotification notification)
    {
        NotificationNotImplementedDialog dialog =
            NotificationNotImplementedDialog.newInstance(BnetNotificationType.fromInt(notification.notificationType));
        dialog.show(getSupportFragmentManager(), NOTIFICATION_NOT_IMPLEMENTED_DIALOG_TAG);
    }

    /**
     * Recipient picks are forwarded to the detail fragment, which is building the new
     * conversation.
     */
    @Override
    public void onAddRecipient(BnetGeneralUser user)
    {
        MessagesDetailFragment messagesDetailFragment = m_messagesDetailFragmentAccessor.getFragment(true);
        messagesDetailFragment.onAddRecipient(user);
    }

    /**
     * Puts the conversation list back in place of the recipient picker and shows the conversation
     * that was selected before; m_selectedConversation is null if none was clicked.
     */
    @Override
    public void onCancelNewConversation()
    {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        ft.replace(R.id.MESSAGES_threads_pane, m_messagesFragmentAccessor.getFragment(true), m_messagesFragmentAccessor.getFragmentTag());
        ft.commit();

        //Switch back to previously selected conversation
        MessagesDetailFragment messagesDetailFragment = m_messagesDetailFragmentAccessor.getFragment(true);
        messagesDetailFragment.setConversation(m_selectedConversation, false);
    }

    /**
     * Responses for any request other than the pending counts request are ignored. The token is
     * cleared before the type check, so even an unexpected response type ends the pending state
     * and allows the next request.
     */
    @Override
    public void onLoadComplete(ConnectionDataToken token, Object response)
    {
        if (token.equals( m_getCountsToken ))
        {
            m_getCountsToken = null;

            if (response instanceof BnetUserCounts)
            {
                BnetUserCounts userCounts = (BnetUserCounts)response;

                // Stores the counts first, because updateBadges reads them back through UserData
                // and not from this response.
                UserData.setUserCounts(this, userCounts);
                updateBadges();
            }
        }
    }

    /**
     * Clearing the token on failure lets the next handleBadgeUpdates or login event send the
     * request again.
     */
    @Override
    public void onLoadFail(ConnectionDataToken token, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg)
    {
        if (token.equals( m_getCountsToken ))
        {
            m_getCountsToken = null;
        }
    }

    /**
     * Each accessor subclass supplies just a factory for its fragment and the class used to check
     * the type of a fragment found by tag.
     */
    private class FriendsFragmentAccessor extends SocialFragmentAccessor<FriendsFragment>
    {
        protected FriendsFragment newInstance()
        {
            return FriendsFragment.newInstance();
        }

        @Override
        protected Class<FriendsFragment> getFragmentClass()
        {
            return FriendsFragment.class;
        }
    }

    private class FriendsProviderFragmentAccessor extends SocialFragmentAccessor<FriendsProviderFragment>
    {
        @Override
        protected FriendsProviderFragment newInstance()
        {
            return FriendsProviderFragment.newInstance();
        }

        @Override
        protected Class<FriendsProviderFragment> getFragmentClass()
        {
            return FriendsProviderFragment.class;
        }

    }

    private class NotificationsFragmentAccessor extends SocialFragmentAccessor<NotificationsFragment>
    {
        @Override
        protected NotificationsFragment newInstance()
        {
            return NotificationsFragment.newInstance();
        }

        @Override
        protected Class<NotificationsFragment> getFragmentClass()
        {
            return NotificationsFragment.class;
        }
    }

    private class MessagesFragmentAccessor extends SocialFragmentAccessor<MessagesConversationListFragment>
    {
        @Override
        protected MessagesConversationListFragment newInstance()
        {
            return MessagesConversationListFragment.newInstance();
        }

        @Override
        protected Class<MessagesConversationListFragment> getFragmentClass()
        {
            return MessagesConversationListFragment.class;
        }
    }

    private class MessagesDetailFragmentAccessor extends SocialFragmentAccessor<MessagesDetailFragment>
    {
        @Override
        protected MessagesDetailFragment newInstance()
        {
            return MessagesDetailFragment.newInstance();
        }

        @Override
        protected Class<MessagesDetailFragment> getFragmentClass()
        {
            return MessagesDetailFragment.class;
        }
    }

    private class AddMessageRecipientFragmentAccessor extends SocialFragmentAccessor<AddMessageRecipientFragment>
    {
        @Override
        protected AddMessageRecipientFragment newInstance()
        {
            return AddMessageRecipientFragment.newInstance();
        }

        @Override
        protected Class<AddMessageRecipientFragment> getFragmentClass()
        {
            return AddMessageRecipientFragment.class;
        }
    }

    /**
     * Lazily holds one fragment per accessor under a tag that stays the same across recreation. A
     * fragment created here is not added to any container; callers add or replace it themselves.
     */
    private abstract class SocialFragmentAccessor<T extends TorrinoInjectedFragment>
    {
        private final String m_fragmentTag;
        private T m_fragment;

        public SocialFragmentAccessor()
        {
            // Tag is the fragment class name plus this accessor's number, for example
            // MessagesConversationListFragment:4.
            int id = m_nextFragmentAccessorId++;
            Class<T> fragmentClass = getFragmentClass();
            m_fragmentTag = fragmentClass.getSimpleName() + ":" + id;
            // Picks up a fragment the fragment manager restored under this tag. cast returns null
            // when none exists, and throws ClassCastException if the tag belongs to a fragment of
            // another type.
            Fragment f = getSupportFragmentManager().findFragmentByTag(m_fragmentTag);
            m_fragment = fragmentClass.cast(f);
        }

        /**
         * True once a fragment was either found by tag at construction or created through
         * getFragment(true).
         */
        public boolean isFragmentCreated() { return m_fragment != null; }

        /**
         * With false this only reports the cached fragment and may return null; with true it
         * creates the fragment once and returns that same instance on every later call.
         */
        public T getFragment(boolean createIfDoesntExist)
        {
            if (m_fragment == null && createIfDoesntExist) {
                m_fragment = newInstance();
            }

            return m_fragment;
        }

        public String getFragmentTag()
        {
            return m_fragmentTag;
        }

        protected abstract T newInstance();
        protected abstract Class<T> getFragmentClass();
    }

    /**
     * Runs after the content fade-out; GONE takes the faded content out of layout so it no longer
     * sits under the overlay.
     */
    private class HideContentFrameOnAnimationEnd extends AnimatorListenerAdapter
    {
        @Override
        public void onAnimationEnd(Animator animation)
        {
            m_contentFragmentFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the animating flag when the slide-in ends, so the next social button click is
     * handled.
     */
    private class SocialOverlaySlideInAnimationListener implements Animation.AnimationListener
    {
        @Override
        public void onAnimationStart(Animation animation)
        {
            m_socialOverlayAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            m_socialOverlayAnimating = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {
            // no-op
        }
    }

    /**
     * When the slide-out ends, the overlay is hidden and its fragments removed, and
     * m_currentSocialOverlay is cleared so the next click opens an overlay rather than closing
     * one.
     */
    private class SocialOverlaySlideOutAnimationListener implements Animation.AnimationListener
    {
        @Override
        public void onAnimationStart(Animation animation)
        {
            m_socialOverlayAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            m_socialOverlayAnimating = false;
            m_socialOverlayFrame.setVisibility(View.GONE);

            // m_currentSocialOverlay is non-null here because this animation only starts from the
            // close path of socialButtonClicked, where an overlay is open.
            m_currentSocialOverlay.removeFragments(getSupportFragmentManager());
            m_currentSocialOverlay = null;
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {
            // no-op
        }
    }

    /**
     * Refreshes the open messages overlay when a push broadcast reports a new private message; it
     * does nothing while any other overlay, or none, is shown.
     */
    private class MessageBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (m_currentSocialOverlay == m_messagesOverlayController)
            {
                Bundle extras = intent.getExtras();
                if (extras != null)
                {
                    // A missing type extra defaults to Integer.MIN_VALUE, which matches no enum
                    // ordinal, so such broadcasts are ignored.
                    int type = extras.getInt(GCMReceiver.EXTRA_NOTIFICATION_TYPE, Integer.MIN_VALUE);
                    if (type == BnetPushEventMessageType.PrivateBnetMessage.ordinal())
                    {
                        String affectedId = extras.getString(GCMReceiver.EXTRA_NOTIFICATION_AFFECTED_ID);
                        if (affectedId != null)
                        {
                            // getFragment(false) creates nothing; only fragments that exist and
                            // are resumed get refreshed.
                            MessagesConversationListFragment messagesFragment = m_messagesFragmentAccessor.getFragment(false);
                            if (messagesFragment != null && messagesFragment.isResumed())
                            {
                                messagesFragment.onRefresh();
                            }

                            MessagesDetailFragment messagesDetailFragment = m_messagesDetailFragmentAccessor.getFragment(false);
                            if (messagesDetailFragment != null && messagesDetailFragment.isResumed())
                            {
                                BnetMessageConversationDetailWithUsers conversation = messagesDetailFragment.getConversation();
                                String conversationId = (conversation != null)
                                                                ? conversation.detail.conversationId
                                                                : null;
                                // Refreshes the detail pane only when it shows the conversation
                                // named in the broadcast; TextUtils.equals also handles a null id
                                // when no conversation is shown.
                                if (TextUtils.equals(affectedId, conversationId))
                                {
                                    messagesDetailFragment.onRefresh();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Bus subscriber kept as a separate object so onResume and onPause can register and unregister
     * it with the activity's lifecycle.
     */
    private class EventHandler
    {
        @Subscribe
        public void onUserStateChanged(CurrentUserStateChangedEvent event)
        {
            // Login means both a membership id and a user are present; counts are then requested
            // without checking whether the stored ones are stale.
            boolean loggedIn = event.getMembershipId() != null && event.m_user != null;
            if (loggedIn)
            {
                updateUserCounts();
            }
        }
    }
}
