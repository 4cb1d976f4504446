package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.OptionalInputImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

import org.jetbrains.annotations.NotNull;

/**
 * This is a helper class used to manage the action bar view of the forum topic list
 */
public class ForumTopicListActionBarController
        implements View.OnClickListener, View.OnTouchListener {
    // Constants
    private static final String TAG = ForumTopicListActionBarController.class.getSimpleName();

    // Options
    private boolean m_actionBarVisible = true;                  // Is the bar currently visible
    /**
     * Tracks only the last value given to setEnabled. Whether the bar is showing is tracked
     * separately in m_actionBarVisible, because touch scrolling can also move the bar.
     */
    private boolean m_actionBarEnabled = true;                  // Is the bar currently enabled

    // User interaction
    private boolean m_shouldObserveScroll = false;              // Should we care if the user tries to scroll up or down
    /**
     * Start point of the current gesture, set on ACTION_DOWN. Later moves are measured against
     * this point, not against the previous move.
     */
    private float m_initialTouchX = 0;                          // Where the user initially started their finger down
    private float m_initialTouchY = 0;

    // Used when an item is clicked
    private String m_tag = null;                                // The tag we're showing
    private BnetGroupResponse m_group = null;                   // The group we're in
    private boolean m_userIsAdmin = false;                      // Is the current user an admin of the group

    // Data members
    private final ForumTopicListActionBarListener m_externalListener;

    private final View m_actionBar;
    private OptionalInputImageView m_createTopicView;
    private OptionalInputImageView m_createQuestionView;
    private OptionalInputImageView m_createPollView;

    // Construction/Teardown
    public ForumTopicListActionBarController(@NotNull View actionBar, @NotNull ForumTopicListActionBarListener externalListener) {
        // Save parameters
        m_actionBar = actionBar;
        // Stored as given; onClick still checks it for null before notifying.
        m_externalListener = externalListener;

        // Find our views
        m_createTopicView = (OptionalInputImageView)m_actionBar.findViewById(R.id.post_imageview);
        m_createQuestionView = (OptionalInputImageView)m_actionBar.findViewById(R.id.question_imageview);
        m_createPollView = (OptionalInputImageView)m_actionBar.findViewById(R.id.poll_imageview);

        // Logged in?
        if (BnetApp.userProvider().isSignedIn()) {
            // Set the appearance of the action bar
            m_actionBar.setVisibility(View.VISIBLE);
            // Measures the bar with unspecified size limits so getMeasuredHeight has a value for
            // the hide animation, even before layout. The signed-out branch skips this.
            m_actionBar.measure(0, 0);

            // Register for button clicks
            m_createTopicView.setOnClickListener(this);
            // Clicks are only registered when signed in, so a signed-out bar never notifies the
            // listener.
            m_createQuestionView.setOnClickListener(this);
            m_createPollView.setOnClickListener(this);
        } else {
            // Hide the action bar
            m_actionBar.setVisibility(View.GONE);
        }
    }

    // Getters/Setters
    public void setTag(String tag) { m_tag = tag; }
    /**
     * Values are passed unchanged to the listener on each click. They may still be null if never
     * set.
     */
    public void setGroup(BnetGroupResponse group) { m_group = group; }
    public void setUserIsAdmin(boolean isAdmin) { m_userIsAdmin = isAdmin; }

    /**
     * Enable or disabled the action bar. If the state is changing we adjust the position
     * with an animation.
     * @param enabled Enable or disable the bar
     * @param animate If the enabled state is changing, should we animate the change.
     */
    public void setEnabled(boolean enabled, boolean animate) {
        // If the new state is the same as the old one, do nothing
        if (m_actionBarEnabled != enabled) {
            m_actionBarEnabled = enabled;
            // Uses the same animation path as scrolling. It does nothing if the bar is already in
            // the requested position.
            setActionBarState(enabled, animate);
        }
    }

    /**
     * This moves the action bar up and down on the screen. The input of the buttons will also be
     * enabled or disabled.
     *
     * @param visible The action bar should be visible
     * @param animate Should we animate the change if the new state is different from the old one.
     */
    private void setActionBarState(final boolean visible, boolean animate) {
        // If the new state is the same as the old one, do nothing
        if (m_actionBarVisible != visible) {
            // Save the new state
            m_actionBarVisible = visible;

            // Setup the animation duration
            final int durationMillis = animate ? 250 : 0;

            // Show/hide the action bar
            if (visible) {
                // The buttons should do something
                m_createTopicView.setInputEnabled(true);
                // Input is toggled together with position, so a bar moved off screen has inert
                // buttons. onClick also checks m_actionBarVisible.
                m_createQuestionView.setInputEnabled(true);
                m_createPollView.setInputEnabled(true);

                // Move the action bar up
                ObjectAnimator.ofFloat(m_actionBar, "translationY", 0).setDuration(durationMillis).start();
            } else {
               // The buttons shouldn't do anything
               m_createTopicView.setInputEnabled(false);
               m_createQuestionView.setInputEnabled(false);
               m_createPollView.setInputEnabled(false);
               // Moving down by its own measured height puts the bar fully below its laid-out
               // position. A duration of 0 makes the move immediate.
               float height = m_actionBar.getMeasuredHeight();

               // Move the action bar down
               ObjectAnimator.ofFloat(m_actionBar, "translationY", height).setDuration(durationMillis).start();
            }
        }
    }

    // Overridden click methods
    @Override
    public void onClick(View view) {
        // Only allow this if the action bar is visible
        if (m_actionBarVisible) {
            // Allowed click?
            if (m_externalListener != null) {
                // Create topic view
                if (m_createTopicView != null && view.getId() == m_createTopicView.getId()) {
                    // Notify the listener
                    m_externalListener.onClickCreateTopic(m_tag, m_group, m_userIsAdmin);
                } else if (m_createQuestionView != null && view.getId() == m_createQuestionView.getId()) {
                    // Notify the listener
                    m_externalListener.onClickCreateQuestion(m_tag, m_group, m_userIsAdmin);
                } else if (m_createPollView != null && view.getId() == m_createPollView.getId()) {
                    // Notify the listener
                    m_externalListener.onClickCreatePoll(m_tag, m_group, m_userIsAdmin);
                }
            }
        }
    }


    // Overridden touch methods
    /**
     * This is used internally to know when the user is scrolling up or down so we can
     * adjust the action bars visibility.
     * @param view The view being touched
     * @param motionEvent The type of touch event
     * @return  always false, so the event is not consumed
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // What kind of event is this?
        boolean retVal = false;
        // The masked action has the pointer index bits removed, so only the action type is
        // switched on. The method returns false, so the view still handles every event.
        int eventMask = motionEvent.getActionMasked();
        switch (eventMask) {
            case MotionEvent.ACTION_DOWN:
                // The user just touched the screen, find out where they did and observe
                // them move.
                m_shouldObserveScroll = true;
                m_initialTouchX = motionEvent.getX();
                m_initialTouchY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If we are still observing, find out where the user moved to
                if (m_shouldObserveScroll && m_actionBarEnabled) {
                    // Find out where they are now vs where they first touched
                    float newTouchX = motionEvent.getX();
                    float newTouchY = motionEvent.getY();
                    float deltaX = newTouchX - m_initialTouchX;
                    // Both deltas are measured from the ACTION_DOWN point, so slow drags add up
                    // across ACTION_MOVE events.
                    float deltaY = newTouchY - m_initialTouchY;

                    // Ignore mostly horizontal movement, otherwise show or hide the action bar.
                    if (Math.abs(2 * deltaX) >= Math.abs(deltaY)) {
                        // Do nothing
                    } else {
                        // Turn off more adjustments
                        m_shouldObserveScroll = false;

                        // Figure up or down and adjust accordingly
                        if (deltaY > 0) {
                            // A finger moving down the screen (positive deltaY) shows the bar;
                            // moving up hides it.
                            setActionBarState(true, true);
                        } else {
                            setActionBarState(false, true);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The user is done dragging, nothing else to do here
                m_shouldObserveScroll = false;
                break;
            default:
                break;
        }

        // Let other listeners handle this event as well
        return retVal;
    }
}
