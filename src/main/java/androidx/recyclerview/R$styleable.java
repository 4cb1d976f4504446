/*
 * Styleable table for recycler view attributes. The RecyclerView array holds twelve attribute IDs.
 * Each RecyclerView_ constant is the position of one attribute in that array, from 0 to 11, and
 * the result of a styled-attribute lookup is read at that index.
 */
package androidx.recyclerview;

public abstract class R$styleable {
    public static final int[] RecyclerView;
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    /**
     * For example, spanCount is index 10, which is the eleventh of the twelve entries.
     */
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;

    static {
        RecyclerView = new int[]{16842948, 16842987, 16842993, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969369, 2130969742, 2130969838, 2130969853};
    }
}
