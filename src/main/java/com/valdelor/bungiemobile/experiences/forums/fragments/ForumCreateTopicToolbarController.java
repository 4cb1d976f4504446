/*
 * Drives a toolbar of three create buttons (topic, question, poll), shown only to signed-in users,
 * that slides down out of view or back in response to vertical swipes on another view. Callers set
 * the tag, group and admin flag, and each click passes them unchanged to the listener. onTouch
 * follows a gesture from ACTION_DOWN and, on its first mostly vertical move, opens or closes the
 * bar through setActionBarState, which also switches button input. setEnabled forces the bar open
 * or closed, and while it is disabled swipes change nothing.
 */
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
 * Controller for the slide out create topic toolbar. Handles the following UI elements if present:
 *  Create Topic
 *  Create Question
 *  Create Poll
 * Additionally, handles computation to determine if the action bar should be in an open or closed
 * state based on scrolling motion in the view connected to the onTouch method.
 */
public class ForumCreateTopicToolbarController implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = ForumCreateTopicToolbarController.class.getSimpleName();

    private final View m_actionBar;
    private final ForumCreateTopicToolbarListener m_externalListener;

    private OptionalInputImageView m_createTopicView;
    private OptionalInputImageView m_createQuestionView;
    private OptionalInputImageView m_createPollView;

    /**
     * Starts true to match the bar's untranslated layout position; setActionBarState acts only
     * when the requested state differs from this.
     */
    private boolean m_actionBarVisible = true;
    private boolean m_actionBarEnabled = true;
    /**
     * True from ACTION_DOWN until the first qualifying vertical move or ACTION_UP, so each gesture
     * changes the bar at most once.
     */
    private boolean m_shouldObserveScroll = false;
    private float m_initialTouchX = 0;
    private float m_initialTouchY = 0;

    //Use these cached values so we don't have to pass in metadata every time to the listener
    private String m_tag = null;
    private BnetGroupResponse m_group = null;
    private boolean m_userIsAdmin = false;

    public ForumCreateTopicToolbarController(@NotNull View parent, @NotNull final ForumCreateTopicToolbarListener listener) {
        m_actionBar = parent;
        m_externalListener = listener;

        m_createTopicView   = (OptionalInputImageView)m_actionBar.findViewById(R.id.post_imageview);
        m_createQuestionView = (OptionalInputImageView)m_actionBar.findViewById(R.id.question_imageview);
        m_createPollView    = (OptionalInputImageView)m_actionBar.findViewById(R.id.poll_imageview);

        // Signed-out users get a hidden bar with no click listeners attached. Signed-in users get
        // a bar measured up front, because closing slides it by its measured height.
        if (BnetApp.userProvider().isSignedIn()) {
            m_actionBar.setVisibility(View.VISIBLE);
            m_actionBar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            m_createTopicView.setOnClickListener(this);
            m_createQuestionView.setOnClickListener(this);
            m_createPollView.setOnClickListener(this);
        } else {
            m_actionBar.setVisibility(View.GONE);
        }
    }

    public void setTag(String tag) {
        m_tag = tag;
    }

    public void setGroup(BnetGroupResponse group) {
        m_group = group;
    }

    public void setUserIsAdmin(boolean isAdmin) {
        m_userIsAdmin = isAdmin;
    }

    public void setEnabled(boolean enabled, boolean animate) {
        // Calls that repeat the current value do nothing, so no animation is restarted.
        if (m_actionBarEnabled != enabled) {
            m_actionBarEnabled = enabled;
            setActionBarState(enabled, animate);
        }
    }

    private void setActionBarState(final boolean open, final boolean animate) {
        if (m_actionBarVisible != open) {
            m_actionBarVisible = open;

            // With a zero duration the animator still runs but jumps straight to its end value.
            int duration = 0;
            if (animate) {
                duration = 250;
            }

            if (open) {

                // Buttons take input only while the bar is open, so a slid-away bar can't be
                // tapped.
                m_createTopicView.setInputEnabled(true);
                m_createQuestionView.setInputEnabled(true);
                m_createPollView.setInputEnabled(true);

                // A translation of 0 returns the bar to its laid-out position.
                ObjectAnimator animator = ObjectAnimator.ofFloat(m_actionBar, "translationY", 0);
                animator.setDuration(duration).start();
            } else {
                m_createTopicView.setInputEnabled(false);
                m_createQuestionView.setInputEnabled(false);
                m_createPollView.setInputEnabled(false);

                // Sliding by the full measured height moves the bar down by its own size; for
                // example, a bar measured at 120px ends at translationY 120.
                float height = (float)m_actionBar.getMeasuredHeight();
                ObjectAnimator animator = ObjectAnimator.ofFloat(m_actionBar, "translationY", height);
                animator.setDuration(duration).start();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive while the bar is closed are dropped.
        if (m_actionBarVisible) {
            if (m_externalListener != null) {
                if (m_createTopicView != null && v.getId() == m_createTopicView.getId()) {
                    m_externalListener.onClickCreateTopic(m_tag, m_group, m_userIsAdmin);
                } else if (m_createQuestionView != null && v.getId() == m_createQuestionView.getId()) {
                    m_externalListener.onClickCreateQuestion(m_tag, m_group, m_userIsAdmin);
                } else if (m_createPollView != null && v.getId() == m_createPollView.getId()) {
                    m_externalListener.onClickCreatePoll(m_tag, m_group, m_userIsAdmin);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                m_shouldObserveScroll = true;
                m_initialTouchX = motionEvent.getX();
                m_initialTouchY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                m_shouldObserveScroll = false;
                break;
            case android.view.MotionEvent.ACTION_MOVE:
                if (m_shouldObserveScroll) {
                    float currentX = motionEvent.getX();
                    float currentY = motionEvent.getY();
                    float changeX = currentX - m_initialTouchX;
                    // Deltas are measured from the ACTION_DOWN point, not the previous move. A
                    // move counts only when the vertical change is more than twice the horizontal:
                    // dx 10, dy -30 passes (20 < 30) and, being negative, closes the bar. dx 20,
                    // dy 30 fails (40 ≥ 30), and the gesture keeps being checked on later moves.
                    float changeY = currentY - m_initialTouchY;

                    //lets make sure the user is actually trying to scroll and not touch-dragging the recycler view in some other way
                    if (m_actionBarEnabled && Math.abs(2 * changeX) < Math.abs(changeY)) {
                        m_shouldObserveScroll = false; //user is scrolling this operation; don't check anything else except ACTION_UP

                        //user is trying to scroll, determine direction
                        if (changeY > 0) {
                            //user is scrolling up
                            setActionBarState(true, true);
                        } else {
                            //user is scrolling down
                            setActionBarState(false, true);
                        }
                    }
                }
                break;
            default:
                break;
        }

        // Returning false never consumes the event, so the watched view still handles its own
        // scrolling.
        return false;
    }
}
