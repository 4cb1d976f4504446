/*
 * Shows either one group avatar or the profile pictures of several users in a grid built from four
 * image loader views. setUsers or setGroup stores the data in shared fields (m_users,
 * m_currentUserId, m_group), detaches the three extra views, re-attaches the ones the user count
 * needs and fills each slot through setImage. onLayout later reads the same fields to size the
 * slots. numUsers gives the user count, and getUser picks the user for a slot while skipping the
 * entry whose membershipId equals m_currentUserId. Load callbacks from the views trigger a redraw,
 * and a failed load falls back to the empty placeholder.
 */
package com.valdelor.bungiemobile.experiences.common.views.images;

import com.valdelor.bungiemobile.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.ImageViewLoadListener;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

import java.util.Collection;

/**
 * Custom view which show (2x2 images) (1, 2) (4) users profile pics in a 2x2 grid
 */
public class QuadProfilePicView extends ViewGroup implements ImageViewLoadListener {
    /**
     * Slot identifiers passed to setImage; Invalid matches none of setImage's branches.
     */
    private enum UserPosition {
        TopLeft,
        TopRight,
        BottomLeft,
        BottomRight,
        Invalid
    }

    /**
     * Null until setUsers, setGroup or setImageRequester is called; every loadImage call in
     * setImage passes it.
     */
    private ImageRequester m_imageRequester;
    private Resources m_resources;

    /**
     * Set only by setGroup and cleared by setUsers; when it is non-null, setImage and onLayout use
     * the single full-bleed group mode.
     */
    private BnetGroup m_group;

    private LoaderImageView m_topLeft;
    private LoaderImageView m_topRight;

    private LoaderImageView m_botLeft;
    private LoaderImageView m_botRight;

    /**
     * The list as given, including the current user if present; numUsers and getUser both read it.
     */
    private Collection<BnetGeneralUser> m_users;
    private String m_currentUserId;

    public QuadProfilePicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public QuadProfilePicView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public QuadProfilePicView(Context context) {
        super(context);

        init();
    }

    /**
     * Creates all four slot views with the placeholder and with this view as their load listener,
     * but attaches only the top-left one; setUsers attaches the other three according to the user
     * count. The placeholder drawables are skipped in the layout editor.
     */
    private void init() {
        m_resources = getResources();

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);

        m_topLeft = new LoaderImageView(getContext());
        m_topRight = new LoaderImageView(getContext());
        m_botLeft = new LoaderImageView(getContext());
        m_botRight = new LoaderImageView(getContext());

        if (!isInEditMode()) {
            m_topLeft.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
            m_topRight.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
            m_botLeft.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
            m_botRight.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
        }

        m_topLeft.setImageLoadListener(this);
        m_topRight.setImageLoadListener(this);
        m_botLeft.setImageLoadListener(this);
        m_botRight.setImageLoadListener(this);

        addView(m_topLeft);
    }

    /**
     * Sets placeholder image for all images
     */
    public void sanitize() {
        // Changes only the drawables; the attached views and the stored users or group stay as
        // they are.
        m_topLeft.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
        m_topRight.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
        m_botLeft.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
        m_botRight.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
    }

    public void setImageRequester(final ImageRequester imageRequester) {
        m_imageRequester = imageRequester;
    }

    /**
     * Set (1, 2, or 4) user profile pics based on users count and current signed in user id
     * If current user is included in list of users, it will be excluded
     *
     * @param users (1, 2, or 4) users
     * @param currentUserId current signed in user
     */
    public void setUsers(final Collection<BnetGeneralUser> users, final String currentUserId, final ImageRequester imageRequester) {
        // The requester must be stored before any setImage call, because every load in setImage
        // uses it.
        setImageRequester(imageRequester);

        // We might have needed to add / remove the imageviews if we were previously a group or single user
        removeView(m_topRight);
        removeView(m_botLeft);
        removeView(m_botRight);

        // Clearing the group makes setImage and onLayout take their user branches.
        m_group = null;
        m_users = users;
        m_currentUserId = currentUserId;
        setImage(UserPosition.TopLeft, m_topLeft);

        // Example: four entries give numUsers() == 3, so all four views are attached; three
        // entries give 2, so the top two are attached; two entries give 1, so only the top-left
        // view stays.
        if (numUsers() == 2) {
            addView(m_topRight);
            setImage(UserPosition.TopRight, m_topRight);
        } else if (numUsers() > 2) {
            addView(m_topRight);
            addView(m_botLeft);
            addView(m_botRight);
            setImage(UserPosition.TopRight, m_topRight);
            setImage(UserPosition.BottomLeft, m_botLeft);
            setImage(UserPosition.BottomRight, m_botRight);
        }
    }

    /**
     * Set single group profile pic
     */
    public void setGroup(final BnetGroup group, final ImageRequester imageRequester) {
        setImageRequester(imageRequester);

        // We might have needed to add / remove the imageviews if we were previously a single user
        removeView(m_topRight);
        removeView(m_botLeft);
        removeView(m_botRight);

        m_group = group;
        m_users = null;
        m_currentUserId = null;
        setImage(UserPosition.TopLeft, m_topLeft);
    }

    /**
     * Issues a load with a null path first, then chooses the user, the scale type or the
     * placeholder from the slot and from numUsers(). A group always fills the top-left slot with
     * FIT_XY. With exactly two users, both halves use CENTER_CROP.
     */
    private void setImage(final UserPosition userPos, final LoaderImageView imageView) {
        imageView.loadImage(m_imageRequester, null);
        final int numberOfUsers = numUsers();

        if (userPos == UserPosition.TopLeft) {
            if (m_group != null) {
                // If we are just a group, render full bleed
                imageView.loadImage(m_imageRequester, m_group.avatarPath);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // getUser(0) is the first entry that is not the current user; when it is null, the
                // view keeps only the initial null load.
                final BnetGeneralUser tmpUser = getUser(0);
                if (tmpUser != null) {
                    imageView.loadImage(m_imageRequester, tmpUser.profilePicturePath);
                    if (numberOfUsers == 2) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                }
            }
        } else if (userPos == UserPosition.TopRight) {
            if (numberOfUsers == 2) {
                final BnetGeneralUser tmpUser = getUser(1);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.loadImage(m_imageRequester, tmpUser.profilePicturePath);
            } else if (numberOfUsers > 1) {
                final BnetGeneralUser tmpUser = getUser(1);
                imageView.loadImage(m_imageRequester, tmpUser.profilePicturePath);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                imageView.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } else if (userPos == UserPosition.BottomLeft) {
            if (numberOfUsers > 2) {
                final BnetGeneralUser tmpUser = getUser(2);
                imageView.loadImage(m_imageRequester, tmpUser.profilePicturePath);
            } else {
                imageView.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
            }
        } else if (userPos == UserPosition.BottomRight) {
            // Exactly four shows the fourth user. More than four shows the quad_more image here,
            // so only three users' pictures appear in that case.
            if (numberOfUsers == 4) {
                final BnetGeneralUser tmpUser = getUser(3);
                imageView.loadImage(m_imageRequester, tmpUser.profilePicturePath);
            } else if (numberOfUsers < 4) {
                imageView.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
            } else if (numberOfUsers > 4) {
                imageView.setImageDrawable(m_resources.getDrawable(R.drawable.quad_more));
            }
        }
    }

    // -1 if null
    // otherwise the number of users minus one (the current user)
    private int numUsers() {
        // Subtracts one from the list size without checking the ids. Example: five entries give 4.
        // A null list gives -1, which the comparisons in setUsers and onLayout treat as the
        // single-image case.
        int retVal = -1;
        if (m_users != null) {
            final int count = m_users.size();
            retVal = count - 1;
        }

        return retVal;
    }

    // 0-1 index of requesting a user after removing current user UNLESS
    //      current id was not part of the group to begin with
    private BnetGeneralUser getUser(final int requestedUserIndex) {
        // Walks m_users in iteration order, counting only entries whose membershipId differs from
        // m_currentUserId, and returns the entry at the requested count, or null if the list runs
        // out. Example: for [A, me, B], index 1 returns B.
        BnetGeneralUser retVal = null;
        int userIndex = 0;

        for (final BnetGeneralUser user : m_users) {
            if (!user.membershipId.equals(m_currentUserId)) {
                if (userIndex == requestedUserIndex) {
                    retVal = user;
                    break;
                }
                ++userIndex;
            }
        }

        return retVal;
    }

    @Override
    public void imageLoadBegan(LoaderImageView imageView) {
    }

    @Override
    public void imageLoadSuccessful(LoaderImageView imageView) {
        // A finished load only needs a redraw; the slot sizes are unchanged, so no relayout is
        // requested.
        invalidate();
    }

    @Override
    public void imageLoadFailed(LoaderImageView imageView) {
        // A failed slot shows the empty tile.
        imageView.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same state that setImage used. Two users split the view into left and right
        // halves, three or more split it into quadrants, and a group or a single user fills the
        // whole view with the top-left slot. Example: a 200x100 view with numUsers() == 3 gives
        // four 100x50 cells.
        final int width = getWidth();
        final int height = getHeight();
        final int halfWidth = width / 2;
        final int halfHeight = height / 2;

        if ((m_group == null) && (numUsers() > 1)) {
            if (numUsers() == 2) {
                m_topLeft.layout(0, 0, halfWidth, height);
                m_topRight.layout(halfWidth, 0, width, height);
            } else {
                m_topLeft.layout(0, 0, halfWidth, halfHeight);
                m_topRight.layout(halfWidth, 0, width, halfHeight);
                m_botLeft.layout(0, halfHeight, halfWidth, height);
                m_botRight.layout(halfWidth, halfHeight, width, height);
            }
        } else {
            m_topLeft.layout(0, 0, width, height);
        }
    }
}
