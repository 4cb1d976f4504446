/*
 * Styleable tables for the drawer layout and the shared color, font and gradient attribute sets.
 * Each int array lists attribute IDs in the order a styled-attribute lookup reads them. Each int
 * constant is a position in one array, so it must match that array's order. The static initializer
 * assigns every array once, when the class loads.
 */
package androidx.drawerlayout;

public abstract class R$styleable {
    public static final int[] ColorStateListItem;
    public static final int[] DrawerLayout;
    /**
     * Index 0 reads the only entry of the one-element DrawerLayout array.
     */
    public static final int DrawerLayout_elevation = 0;
    public static final int[] FontFamily;
    public static final int[] FontFamilyFont;
    public static final int[] GradientColor;
    public static final int[] GradientColorItem;

    static {
        ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968631, 2130969356};
        DrawerLayout = new int[]{2130969072};
        FontFamily = new int[]{2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212};
        FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969203, 2130969213, 2130969214, 2130969215, 2130970124};
        GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        GradientColorItem = new int[]{16843173, 16844052};
    }
}
