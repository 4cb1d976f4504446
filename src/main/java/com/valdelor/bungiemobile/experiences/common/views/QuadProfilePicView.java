/*
 * Shows either one group avatar or the profile pictures of a set of users, in one, two or four
 * tiles, leaving out the user whose membershipId equals the current user ID. The four
 * LoaderImageView tiles are created once. setUsers and setGroup detach every tile except the
 * top-left one, re-attach the ones the user count needs and fill each through setImage. onLayout
 * then splits the bounds using the same count, and the load listener callbacks either repaint or
 * fall back to the empty tile drawable.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.ImageViewLoadListener;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;

import java.util.Collection;

public class QuadProfilePicView extends ViewGroup implements ImageViewLoadListener {

    //
    // Local types
    //
    private enum UserPosition {
        TopLeft,
        TopRight,
        BottomLeft,
        BottomRight,
        Invalid
    }


    //
    // Instance fields
    //
    private Resources m_resources;
    private ImageRequester m_imageRequester;
    /**
     * m_group and m_users never both stay set, because each setter clears the other; a non-null
     * m_group makes setImage and onLayout show a single avatar tile.
     */
    private BnetGroup m_group;
    private Collection<BnetGeneralUser> m_users;
    private String m_currentUserId;

    private LoaderImageView m_topLeft;
    private LoaderImageView m_topRight;
    private LoaderImageView m_botLeft;
    private LoaderImageView m_botRight;


    //
    // Constructor
    //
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


    //
    // Methods
    //
    private void init() {
        m_resources = getResources();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);

        m_topLeft = new LoaderImageView(getContext());
        m_topRight = new LoaderImageView(getContext());
        m_botLeft = new LoaderImageView(getContext());
        m_botRight = new LoaderImageView(getContext());
        if(!isInEditMode()) {
            m_topLeft.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
            m_topRight.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
            m_botLeft.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
            m_botRight.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
        }
        // The view receives load callbacks from all four tiles, so it can repaint on success and
        // put in the empty drawable on failure.
        m_topLeft.setImageLoadListener(this);
        m_topRight.setImageLoadListener(this);
        m_botLeft.setImageLoadListener(this);
        m_botRight.setImageLoadListener(this);

        // Only the top-left tile is attached at first; setUsers adds the other three when there
        // are enough users.
        addView(m_topLeft);
    }

    /**
     * Resets all four tiles to the empty drawable, whether or not they are attached; the stored
     * users and group are kept.
     */
    public void sanitize() {
        m_topLeft.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
        m_topRight.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
        m_botLeft.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
        m_botRight.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
    }

    public void setImageRequester(ImageRequester imageRequester) {
        m_imageRequester = imageRequester;
    }

    /**
     * Sets collection of users for this view to display.
     * The user count excludes the current user.
     * If it is 2, top-left and top-right images are set/visible.
     * If it is more than 2, all 4 images are set/visible.
     * Otherwise only the top-left image is set/visible.
     *
     * @param users Collection of users
     * @param currentUser {@link String} user ID to search for
     * @param imageRequester {@link ImageRequester} to load users profile pictures
     */
    public void setUsers(Collection<BnetGeneralUser> users, String currentUser, ImageRequester imageRequester) {
        setImageRequester(imageRequester);

        // Detaching the three extra tiles first means a repeat call never adds a tile that is
        // already attached, which ViewGroup.addView rejects.
        removeView(m_topRight);
        removeView(m_botLeft);
        removeView(m_botRight);

        m_group = null;
        m_users = users;
        m_currentUserId = currentUser;

        setImage(UserPosition.TopLeft, m_topLeft);

        // numUsers is the collection size minus one. A collection of three (the current user plus
        // two others) shows two side-by-side tiles, four or more show the 2x2 grid, and a count of
        // 1 or less leaves only the top-left tile.
        if(numUsers() == 2) {
            addView(m_topRight);
            setImage(UserPosition.TopRight, m_topRight);

        } else if(numUsers() > 2) {
            addView(m_topRight);
            addView(m_botLeft);
            addView(m_botRight);

            setImage(UserPosition.TopRight, m_topRight);
            setImage(UserPosition.BottomLeft, m_botLeft);
            setImage(UserPosition.BottomRight, m_botRight);
        }
    }

    /**
     * Sets group for this view to display.
     * Only the top-left image is set/visible, showing the group avatar.
     *
     * @param group Group to display
     * @param imageRequester {@link ImageRequester} to load the group avatar
     */
    public void setGroup(BnetGroup group, ImageRequester imageRequester) {
        setImageRequester(imageRequester);

        removeView(m_topRight);
        removeView(m_botLeft);
        removeView(m_botRight);

        m_group = group;
        m_users = null;
        m_currentUserId = null;

        setImage(UserPosition.TopLeft, m_topLeft);
    }

    /**
     * Loads the image for the given {@code UserPosition} into a {@link LoaderImageView}.
     * Parses {@link #m_users} for images in order of iteration. Skips {@code currentUserId}.
     *
     * @param position {@code UserPosition}
     * @param image {@link LoaderImageView}
     */
    private void setImage(UserPosition position, LoaderImageView image) {
        // Clean
        image.loadImage(m_imageRequester, null);

        // n counts the users other than the current one, and each position reads the user at its
        // own index among them: 0, 1, 2 and 3 for the four tiles.
        int n = numUsers();

        if (position == UserPosition.TopLeft) {

            if (m_group != null) {
                image.loadImage(m_imageRequester, m_group.avatarPath);
                image.setScaleType(ImageView.ScaleType.FIT_XY);

            } else {

                BnetGeneralUser user = getUser(0);
                if (user != null) {
                    image.loadImage(m_imageRequester, user.profilePicturePath);
                    // With exactly two tiles, each is half the width and the full height, so
                    // CENTER_CROP keeps the picture's proportions; the other layouts stretch the
                    // image to the tile with FIT_XY.
                    if(n == 2) {
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        image.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                }
            }

        } else if (position == UserPosition.TopRight) {

            if (n == 2) {

                BnetGeneralUser user = getUser(1);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.loadImage(m_imageRequester, user.profilePicturePath);

            } else if (n > 1) {

                BnetGeneralUser user = getUser(1);
                image.loadImage(m_imageRequester, user.profilePicturePath);
                image.setScaleType(ImageView.ScaleType.FIT_XY);

            } else {

                // With one other user or none, the tile shows the empty drawable; setUsers does
                // not attach this tile in that case.
                image.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
                image.setScaleType(ImageView.ScaleType.FIT_XY);

            }

        } else if (position == UserPosition.BottomLeft) {

            if (n > 2) {

                BnetGeneralUser user = getUser(2);
                image.loadImage(m_imageRequester, user.profilePicturePath);

            } else {

                image.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));

            }

        } else if (position == UserPosition.BottomRight) {

            // Exactly four other users fill the last tile with the fourth of them. Five or more
            // show the quad_more drawable here instead of a fifth picture, and three leave the
            // tile empty.
            if (n == 4) {

                BnetGeneralUser user = getUser(3);
                image.loadImage(m_imageRequester, user.profilePicturePath);

            } else if (n < 4) {

                image.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));

            } else if (n > 4) {

                image.setImageDrawable(m_resources.getDrawable(R.drawable.quad_more));

            }
        }
    }

    // Number of users excluding the current user, or -1 when there are no users
    private int numUsers() {
        // An empty collection also gives -1, the same as null.
        int n = -1;
        if (m_users != null) {
            n = m_users.size() - 1;
        }
        return n;
    }

    /**
     * Walks m_users in iteration order, skipping entries whose membershipId equals
     * m_currentUserId, and returns the entry at the requested index among the rest, or null when
     * the walk ends first. With users A, current, B, index 1 returns B.
     */
    private BnetGeneralUser getUser(int requestedUserIndex) {
        BnetGeneralUser requestedUser = null;
        int userIndex = 0;
        for(BnetGeneralUser user : m_users) {
            if(user.membershipId.equals(m_currentUserId)) {
                continue;
            }

            if(userIndex == requestedUserIndex) {
                requestedUser = user;
                break;
            }

            userIndex++;
        }
        return requestedUser;
    }

    @Override
    public void imageLoadBegan(LoaderImageView view) {
        // NO-OP
    }

    @Override
    public void imageLoadSuccessful(LoaderImageView view) {
        invalidate();
    }

    @Override
    public void imageLoadFailed(LoaderImageView view) {
        // After a failed load the tile shows the empty drawable instead of what it showed before.
        view.setImageDrawable(m_resources.getDrawable(R.drawable.quad_empty));
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = getWidth();
        int h = getHeight();
        int hw = w / 2;
        int hh = h / 2;

        // Uses the same tests as setUsers, so the tiles laid out match the tiles attached. A group
        // or at most one other user gets the full bounds, two users get two half-width columns,
        // and more get a quarter each. In a 201 px wide view the halves are 100 and 101 px,
        // because hw is rounded down.
        if (m_group != null || numUsers() <= 1) {

            m_topLeft.layout(0, 0, w, h);

        } else if (numUsers() == 2) {

            m_topLeft.layout(0, 0, hw, h);
            m_topRight.layout(hw, 0, w, h);

        } else {

            m_topLeft.layout(0, 0, hw, hh);
            m_topRight.layout(hw, 0, w, hh);
            m_botLeft.layout(0, hh, hw, h);
            m_botRight.layout(hw, hh, w, h);

        }
    }
}
