/*
 * Shows a square avatar made of up to four tiles: a group's avatar on its own, or the pictures of
 * the users other than the current one. setUsers and setGroup share state (m_group, m_users,
 * m_currentUserId): they detach the extra tiles, store the new source, then re-attach and fill the
 * tiles the user count needs, loading each picture through the given ImageRequester. onLayout
 * reads the same state to split the view into one full tile, two halves or four quadrants, so both
 * must agree on numUsers.
 */
package com.valdelor.bungieui.views.images;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungieui.R;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.ImageViewLoadListener;
import com.valdelor.core.imageloader.views.LoaderImageView;

import java.util.Collection;

public class QuadProfilePicView extends ViewGroup implements ImageViewLoadListener {
    private Resources m_resources;
    private Drawable m_defaultImage;

    private LoaderImageView m_topLeft;
    private LoaderImageView m_topRight;
    private LoaderImageView m_botLeft;
    private LoaderImageView m_botRight;

    private ImageRequester m_imageRequester;

    /**
     * A raw collection whose elements getUser casts to BnetGeneralUser. It is expected to include
     * the current user, whom getUser skips.
     */
    private Collection m_users;
    private BnetGroupV2 m_group;

    private enum UserPosition {
        TopLeft, TopRight, BottomLeft, BottomRight, Invalid,
    }

    /**
     * Membership id of the viewing user; that entry is skipped when choosing pictures.
     */
    private String m_currentUserId;

    public QuadProfilePicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        m_resources = getResources();
        Paint p = new Paint();
        p.setColor(Color.BLACK);
        m_topLeft = new LoaderImageView(getContext());
        m_topRight = new LoaderImageView(getContext());
        m_botLeft = new LoaderImageView(getContext());
        m_botRight = new LoaderImageView(getContext());

        // In the layout editor preview the placeholder drawables are not set.
        if (!isInEditMode()) {
            Context context = this.getContext();
            m_topLeft.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.quad_empty));
            m_topRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.quad_empty));
            m_botLeft.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.quad_empty));
            m_botRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.quad_empty));
        }

        m_topLeft.setImageLoadListener(this);
        m_topRight.setImageLoadListener(this);
        m_botLeft.setImageLoadListener(this);
        m_botRight.setImageLoadListener(this);

        // Only the top-left tile starts attached; setUsers attaches the others when there are
        // enough users.
        addView(m_topLeft);
    }

    /**
     * Sets all images to the quad_empty resource.
     *
     * You will need to set the group/users after this to get your images back
     */
    public void sanitize() {
        Context c = this.getContext();
        m_topLeft.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.quad_empty));
        m_topRight.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.quad_empty));
        m_botLeft.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.quad_empty));
        m_botRight.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.quad_empty));
    }

    public void setDefaultImage(Drawable defaultImage) {
        m_defaultImage = defaultImage;
    }

    public void setImageRequester(ImageRequester imageRequester) {
        m_imageRequester = imageRequester;
    }

    public void setUsers(Collection users, String userId, ImageRequester imageRequester) {
        setImageRequester(imageRequester);

        // Detaching first means the addView calls below never add a view that already has this
        // parent, which addView rejects with an exception.
        removeView(m_topRight);
        removeView(m_botLeft);
        removeView(m_botRight);

        m_group = null;
        m_users = users;
        m_currentUserId = userId;

        setImage(UserPosition.TopLeft, m_topLeft);

        // numUsers excludes the current user. A collection of three entries including the current
        // user gives 2, which selects two side-by-side tiles.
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
     * Group mode shows only the group avatar in one full-size tile. Clearing m_users makes
     * numUsers return -1, so onLayout takes its single-tile branch.
     */
    public void setGroup(BnetGroupV2 group, ImageRequester imageRequester) {
        setImageRequester(imageRequester);

        removeView(m_topRight);
        removeView(m_botLeft);
        removeView(m_botRight);

        m_group = group;
        m_users = null;
        m_currentUserId = null;

        setImage(UserPosition.TopLeft, m_topLeft);
    }

    private void setImage(UserPosition position, LoaderImageView image) {
        Context context = this.getContext();
        int numUsers = numUsers();
        image.loadImage(m_imageRequester, null);
        if (position == UserPosition.TopLeft) {
            if (m_group != null) {
                image.loadImage(m_imageRequester, m_group.getAvatarPath());
                image.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // First user other than the current user
                BnetGeneralUser user = this.getUser(0);
                if (user != null) {
                    image.loadImage(m_imageRequester, user.getProfilePicturePath());
                    // With two users each tile is half-width and full-height, so the picture is
                    // cropped instead of stretched.
                    if (numUsers == 2) {
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        image.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                } else if (m_defaultImage != null) {
                    image.setImageDrawable(m_defaultImage);
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
        } else if (position == UserPosition.TopRight) {
            if (numUsers == 2) {
                BnetGeneralUser user = this.getUser(1);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.loadImage(m_imageRequester, user.getProfilePicturePath());
            } else if (numUsers > 1) {
                BnetGeneralUser user = this.getUser(1);
                image.loadImage(m_imageRequester, user.getProfilePicturePath());
                image.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.quad_empty));
                image.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } else if (position == UserPosition.BottomLeft) {
            if (numUsers > 2) {
                BnetGeneralUser user = this.getUser(2);
                image.loadImage(m_imageRequester, user.getProfilePicturePath());
            } else {
                image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.quad_empty));
            }
        } else if (position == UserPosition.BottomRight) {
            // Exactly four other users fill the last quadrant. Three leave it empty, and five or
            // more show the quad_more drawable instead.
            if (numUsers == 4) {
                BnetGeneralUser user = this.getUser(3);
                image.loadImage(m_imageRequester, user.getProfilePicturePath());
            } else {
                if (numUsers < 4) {
                    image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.quad_empty));
                } else {
                    image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.quad_more));
                }
            }
        }
    }

    /**
     * Counts users other than the current one as size minus 1, assuming the current user is in the
     * collection. Returns -1 when there is no user list, for example in group mode.
     */
    private int numUsers() {
        if (m_users != null) {
            return m_users.size() - 1;
        }
        return -1;
    }

    /**
     * position counts only users whose membership id differs from m_currentUserId. For [A,
     * current, B], position 1 returns B. Every membership id must be non-null because equals is
     * called on it.
     */
    private BnetGeneralUser getUser(int position) {
        int counter = 0;
        for (Object user : m_users) {
            if (!((BnetGeneralUser) user).getMembershipId().equals(m_currentUserId)) {
                if (counter == position) {
                    return (BnetGeneralUser) user;
                } else {
                    counter++;
                }
            }
        }

        return null;
    }

    /**
     * Tiles are placed from the view's own width and height rather than the l, t, r, b arguments.
     * For a 200x100 view with two users, the left tile spans x 0..100 and the right tile spans x
     * 100..200.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = this.getWidth();
        int height = this.getHeight();
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        // Group mode, or at most one other user, uses a single full-frame tile.
        if (m_group != null || numUsers() <= 1) {
            m_topLeft.layout(0, 0, width, height);
        } else if (numUsers() == 2) {
            m_topLeft.layout(0, 0, halfWidth, height);
            m_topRight.layout(halfWidth, 0, width, height);
        } else {
            m_topLeft.layout(0, 0, halfWidth, halfHeight);
            m_topRight.layout(halfWidth, 0, width, halfHeight);
            m_botLeft.layout(0, halfHeight, halfWidth, height);
            m_botRight.layout(halfWidth, halfHeight, width, height);
        }
    }
}
