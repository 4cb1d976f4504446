/*
 * Holds attribute-index constants and the attribute-id arrays they index. A view passes one array,
 * such as BadgedView, to obtainStyledAttributes and reads the returned TypedArray with the
 * matching int, so BadgedView_badge_color, 0, reads the attribute whose id is BadgedView[0],
 * 2130968692. Each array lists its ids in rising order and every index constant depends on its
 * entry's position, so inserting, removing or reordering an entry shifts later indexes. The same
 * id often sits in several arrays at different positions, so an index is valid only with its own
 * array.
 */
package com.valdelor.bungieui;

public abstract class R$styleable {
    /**
     * BadgedView's six ids run 2130968692 to 2130968697 with no gap, so each constant from
     * badge_color at 0 to badge_text_size at 5 is its id minus 2130968692.
     */
    public static final int BadgedView_badge_color = 0;
    public static final int BadgedView_badge_corner_radius = 1;
    public static final int BadgedView_badge_margin = 2;
    public static final int BadgedView_badge_padding = 3;
    /**
     * The order follows the ids, not any grouping by purpose: badge_text_color, 2130968696, falls
     * between badge_padding and badge_text_size.
     */
    public static final int BadgedView_badge_text_color = 4;
    public static final int BadgedView_badge_text_size = 5;
    /**
     * CircleProgressBar holds five ids that are not consecutive: inner_padding reads 2130969311 at
     * 0, percent reads 2130969677 at 1, and the three stroke attributes read 2130969879 to
     * 2130969881 at 2, 3 and 4.
     */
    public static final int CircleProgressBar_inner_padding = 0;
    public static final int CircleProgressBar_percent = 1;
    public static final int CircleProgressBar_stroke_background_color = 2;
    public static final int CircleProgressBar_stroke_color = 3;
    public static final int CircleProgressBar_stroke_size = 4;
    /**
     * ConfigRecyclerView's ten ids run 2130969748 to 2130969757, so each index equals its id minus
     * 2130969748; rv_span_count, 6, reads 2130969748 + 6 = 2130969754.
     */
    public static final int ConfigRecyclerView_rv_auto_grid_size = 0;
    public static final int ConfigRecyclerView_rv_gap_strategy = 1;
    public static final int ConfigRecyclerView_rv_item_decoration = 2;
    public static final int ConfigRecyclerView_rv_layout_manager = 3;
    public static final int ConfigRecyclerView_rv_orientation = 4;
    public static final int ConfigRecyclerView_rv_reverse_layout = 5;
    public static final int ConfigRecyclerView_rv_span_count = 6;
    /**
     * rv_stack_from_end reads ConfigRecyclerView[8], 2130969756, and rv_transactional reads the
     * last entry, 2130969757, at 9.
     */
    public static final int ConfigRecyclerView_rv_stack_from_end = 8;
    public static final int ConfigRecyclerView_rv_transactional = 9;
    /**
     * DisableableViewPager holds the single id 2130969902, so swipingEnabled can only be 0; the
     * same holds for the other one-entry arrays indexed below.
     */
    public static final int DisableableViewPager_swipingEnabled = 0;
    /**
     * ForegroundRelativeLayout's one id is 2130969218; ForegroundLinearLayout holds 2130969219, a
     * different attribute, and this 0 would read 16843017 if used with that array.
     */
    public static final int ForegroundRelativeLayout_foreground = 0;
    /**
     * fill_color reads 2130969715 and fill_color2 reads 2130969716, the two entries of
     * ProgressBarLayout in order.
     */
    public static final int ProgressBarLayout_progress_bar_fill_color = 0;
    public static final int ProgressBarLayout_progress_bar_fill_color2 = 1;
    /**
     * Two constants equal 0 for different arrays: ignoreWrappedSize reads
     * RatioFrameLayout_Layout's only id, 2130969280, while width_height_ratio reads
     * RatioFrameLayout's, 2130970155; pairing either with the other array reads the wrong
     * attribute without any error.
     */
    public static final int RatioFrameLayout_Layout_ignoreWrappedSize = 0;
    public static final int RatioFrameLayout_width_height_ratio = 0;
    /**
     * RatioHeightFrameLayout and RectangleRelativeLayout each hold one id, 2130969243 and
     * 2130969739, read with these 0 constants.
     */
    public static final int RatioHeightFrameLayout_height_width_ratio = 0;
    public static final int RectangleRelativeLayout_relative_size_ratio = 0;
    /**
     * selectedTabTextStyle takes index 0 because its id, 2130969778, is lower than tabTextStyle's
     * 2130969939, not because of any priority between the two.
     */
    public static final int SlidingTabStrip_selectedTabTextStyle = 0;
    public static final int SlidingTabStrip_tabTextStyle = 1;
    /**
     * TextBadgeView holds only 2130969313, which isActionableType at index 0 reads.
     */
    public static final int TextBadgeView_isActionableType = 0;
    /**
     * ActionBar's 29 ids include 2130968955 to 2130968960 at positions 3 to 8; Toolbar holds the
     * same six at 5 to 10, so an ActionBar index cannot be reused with Toolbar.
     */
    public static final int[] ActionBar = {
            2130968657,
            2130968669,
            2130968670,
            2130968955,
            2130968956,
            2130968957,
            2130968958,
            2130968959,
            2130968960,
            2130969002,
            2130969032,
            2130969033,
            2130969072,
            2130969242,
            2130969251,
            2130969258,
            2130969259,
            2130969266,
            2130969300,
            2130969331,
            2130969473,
            2130969631,
            2130969694,
            2130969713,
            2130969714,
            2130969889,
            2130969894,
            2130970058,
            2130970073
    };
    /**
     * ActionBarLayout holds only 16842931, which also opens CoordinatorLayout_Layout,
     * LinearLayoutCompat_Layout and NavigationView, at index 0 in each.
     */
    public static final int[] ActionBarLayout = {
            16842931
    };
    /**
     * ActionMenuItemView holds only 16843071, which is also CardView[0].
     */
    public static final int[] ActionMenuItemView = {
            16843071
    };
    /**
     * An empty array: a TypedArray obtained with it has length 0, so no attribute can be read
     * through it; AppCompatEmojiHelper and the three KeyFrame arrays below are empty too.
     */
    public static final int[] ActionMenuView = new int[0];
    /**
     * ActionMode shares five of its six ids with ActionBar but at other positions: 2130969242 is
     * ActionMode[3] and ActionBar[13]; 2130968844 appears only here of the two.
     */
    public static final int[] ActionMode = {
            2130968657,
            2130968669,
            2130968844,
            2130969242,
            2130969894,
            2130970073
    };
    public static final int[] ActivityChooserView = {
            2130969105,
            2130969308
    };
    /**
     * AlertDialog starts with 16842994, the same id that opens PreferenceFragment,
     * PreferenceFragmentCompat and SeekBarPreference; its other seven ids follow in rising order.
     */
    public static final int[] AlertDialog = {
            16842994,
            2130968749,
            2130968752,
            2130969461,
            2130969462,
            2130969627,
            2130969819,
            2130969828
    };
    /**
     * Holds the same six ids, in the same order, as StateListDrawable, so an index into one reads
     * the same attribute from the other.
     */
    public static final int[] AnimatedStateListDrawableCompat = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    /**
     * 16843161 is index 1 here but index 0 in AnimatedStateListDrawableTransition and
     * StateListDrawableItem, because 16842960 precedes it in this array.
     */
    public static final int[] AnimatedStateListDrawableItem = {
            16842960,
            16843161
    };
    public static final int[] AnimatedStateListDrawableTransition = {
            16843161,
            16843849,
            16843850,
            16843851
    };
    /**
     * AppBarLayout's nine ids begin with 16842964, also the first id of ViewBackgroundHelper and
     * MaterialButton and the second of NavigationView.
     */
    public static final int[] AppBarLayout = {
            16842964,
            16843919,
            16844096,
            2130969072,
            2130969106,
            2130969450,
            2130969451,
            2130969452,
            2130969874
    };
    /**
     * Four state ids, 2130969865, 2130969866, 2130969870 and 2130969871; MaterialCheckBoxStates
     * holds 2130969868 and 2130969869, between them in value but in its own array.
     */
    public static final int[] AppBarLayoutStates = {
            2130969865,
            2130969866,
            2130969870,
            2130969871
    };
    /**
     * Three consecutive ids, 2130969444 to 2130969446, so each index is the id minus 2130969444.
     */
    public static final int[] AppBarLayout_Layout = {
            2130969444,
            2130969445,
            2130969446
    };
    public static final int[] AppCompatEmojiHelper = new int[0];
    public static final int[] AppCompatImageView = {
            16843033,
            2130969852,
            2130970055,
            2130970056
    };
    /**
     * AppCompatSeekBar's first id, 16843074, also sits at index 2 of SwitchCompat; the remaining
     * three, 2130970048 to 2130970050, are consecutive.
     */
    public static final int[] AppCompatSeekBar = {
            16843074,
            2130970048,
            2130970049,
            2130970050
    };
    /**
     * AppCompatTextHelper and AppCompatTextView both begin with 16842804, so index 0 reads the
     * same attribute in each, but from index 1 on the ids differ.
     */
    public static final int[] AppCompatTextHelper = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };
    public static final int[] AppCompatTextView = {
            16842804,
            2130968650,
            2130968651,
            2130968652,
            2130968653,
            2130968654,
            2130969050,
            2130969051,
            2130969052,
            2130969053,
            2130969055,
            2130969056,
            2130969057,
            2130969058,
            2130969076,
            2130969163,
            2130969204,
            2130969214,
            2130969364,
            2130969454,
            2130969947,
            2130970018
    };
    /**
     * The longest array here; colorAccent from R$attr, 2130968861, sits at index 50, after two
     * leading ids and 48 more in rising order.
     */
    public static final int[] AppCompatTheme = {
            16842839,
            16842926,
            2130968578,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968589,
            2130968590,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968609,
            2130968610,
            2130968616,
            2130968620,
            2130968621,
            2130968622,
            2130968623,
            2130968648,
            2130968720,
            2130968741,
            2130968742,
            2130968743,
            2130968744,
            2130968745,
            2130968755,
            2130968756,
            2130968786,
            2130968797,
            2130968861,
            2130968862,
            2130968863,
            2130968867,
            2130968868,
            2130968869,
            2130968870,
            2130968896,
            2130968898,
            2130968920,
            2130968971,
            2130969023,
            2130969028,
            2130969029,
            2130969038,
            2130969043,
            2130969063,
            2130969064,
            2130969068,
            2130969069,
            2130969071,
            2130969258,
            2130969283,
            2130969457,
            2130969458,
            2130969459,
            2130969460,
            2130969463,
            2130969464,
            2130969465,
            2130969466,
            2130969467,
            2130969468,
            2130969469,
            2130969470,
            2130969471,
            2130969667,
            2130969668,
            2130969669,
            2130969693,
            2130969695,
            2130969724,
            2130969726,
            2130969727,
            2130969728,
            2130969768,
            2130969773,
            2130969775,
            2130969776,
            2130969840,
            2130969841,
            2130969907,
            2130969982,
            2130969984,
            2130969985,
            2130969986,
            2130969988,
            2130969989,
            2130969990,
            2130969991,
            2130970006,
            2130970007,
            2130970077,
            2130970078,
            2130970080,
            2130970081,
            2130970134,
            2130970156,
            2130970157,
            2130970158,
            2130970159,
            2130970160,
            2130970161,
            2130970162,
            2130970163,
            2130970164,
            2130970165
    };
    /**
     * BackgroundStyle's second id, 2130969775, also appears in AppCompatTheme, at a far later
     * position there.
     */
    public static final int[] BackgroundStyle = {
            16843534,
            2130969775
    };
    /**
     * Badge holds 28 ids, 17 of them between 2130968674 and 2130968691; none equals any BadgedView
     * id, so Badge and BadgedView indexes are not interchangeable.
     */
    public static final int[] Badge = {
            2130968646,
            2130968663,
            2130968674,
            2130968675,
            2130968676,
            2130968677,
            2130968678,
            2130968679,
            2130968681,
            2130968682,
            2130968683,
            2130968684,
            2130968685,
            2130968686,
            2130968687,
            2130968688,
            2130968689,
            2130968690,
            2130968691,
            2130969263,
            2130969264,
            2130969363,
            2130969541,
            2130969547,
            2130969640,
            2130969642,
            2130970132,
            2130970133
    };
    /**
     * BadgedImageView's six consecutive ids, 2130969288 to 2130969293, are unrelated to
     * BadgedView's 2130968692 to 2130968697 despite the similar names.
     */
    public static final int[] BadgedImageView = {
            2130969288,
            2130969289,
            2130969290,
            2130969291,
            2130969292,
            2130969293
    };
    /**
     * The array read by the six BadgedView_ constants, from 0 for 2130968692 to 5 for 2130968697.
     */
    public static final int[] BadgedView = {
            2130968692,
            2130968693,
            2130968694,
            2130968695,
            2130968696,
            2130968697
    };
    /**
     * BaseProgressIndicator holds 16 ids; its 2130969302 at index 3 also appears in
     * LoadingIndicator, at index 3 there too, so that one index reads the same attribute in both.
     */
    public static final int[] BaseProgressIndicator = {
            16843065,
            2130969248,
            2130969299,
            2130969302,
            2130969307,
            2130969558,
            2130969807,
            2130969809,
            2130970092,
            2130970095,
            2130970112,
            2130970142,
            2130970148,
            2130970150,
            2130970151,
            2130970152
    };
    /**
     * BottomAppBar's 17 ids start with 2130968618 and 2130968671; the latter recurs in many
     * Material arrays below at differing positions.
     */
    public static final int[] BottomAppBar = {
            2130968618,
            2130968671,
            2130969072,
            2130969140,
            2130969141,
            2130969142,
            2130969143,
            2130969145,
            2130969146,
            2130969147,
            2130969252,
            2130969553,
            2130969630,
            2130969657,
            2130969659,
            2130969660,
            2130969740
    };
    /**
     * BottomNavigationView's five ids end with 2130969782 and 2130969793, the same pair
     * MaterialShape holds alone, here at indices 3 and 4.
     */
    public static final int[] BottomNavigationView = {
            16843072,
            2130968927,
            2130969324,
            2130969782,
            2130969793
    };
    /**
     * BottomSheetBehavior_Layout and SideSheetBehavior_Layout share their first five ids,
     * 16843039, 16843040, 16843840, 2130968671 and 2130968705, so indices 0 to 4 read the same
     * attributes in both; beyond that they differ.
     */
    public static final int[] BottomSheetBehavior_Layout = {
            16843039,
            16843040,
            16843840,
            2130968671,
            2130968705,
            2130968706,
            2130968707,
            2130968708,
            2130968709,
            2130968710,
            2130968712,
            2130968713,
            2130968714,
            2130968715,
            2130969224,
            2130969479,
            2130969480,
            2130969481,
            2130969657,
            2130969659,
            2130969660,
            2130969664,
            2130969782,
            2130969793,
            2130969806
    };
    public static final int[] ButtonBarLayout = {
            2130968630
    };
    public static final int[] Capability = {
            2130969723,
            2130969804
    };
    /**
     * CardView's 13 ids include 2130968962, 2130968963, 2130968965, 2130968966 and 2130968968,
     * which ShapeableImageView holds at 0, 1, 3, 4 and 6.
     */
    public static final int[] CardView = {
            16843071,
            16843072,
            2130968759,
            2130968760,
            2130968761,
            2130968763,
            2130968764,
            2130968765,
            2130968962,
            2130968963,
            2130968965,
            2130968966,
            2130968968
    };
    /**
     * Carousel's eleven ids run 2130968768 to 2130968778 without a gap, so each index is the id
     * minus 2130968768.
     */
    public static final int[] Carousel = {
            2130968768,
            2130968769,
            2130968770,
            2130968771,
            2130968772,
            2130968773,
            2130968774,
            2130968775,
            2130968776,
            2130968777,
            2130968778
    };
    /**
     * CheckBoxPreference shares all six of its ids with SwitchPreference, but the last three
     * shift: 2130969031 is CheckBoxPreference[3] and SwitchPreference[5], because SwitchPreference
     * inserts 16843627 and 16843628 before it.
     */
    public static final int[] CheckBoxPreference = {
            16843247,
            16843248,
            16843249,
            2130969031,
            2130969900,
            2130969901
    };
    public static final int[] CheckedTextView = {
            16843016,
            2130968783,
            2130968784,
            2130968785
    };
    /**
     * Chip begins with 16842804, shared at index 0 with AppCompatTextHelper, AppCompatTextView,
     * SearchBar and SearchView, and holds the shape pair 2130969782, 2130969793 before three
     * further ids.
     */
    public static final int[] Chip = {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968789,
            2130968790,
            2130968794,
            2130968795,
            2130968801,
            2130968802,
            2130968803,
            2130968805,
            2130968806,
            2130968807,
            2130968808,
            2130968809,
            2130968810,
            2130968811,
            2130968816,
            2130968817,
            2130968818,
            2130968820,
            2130968837,
            2130968838,
            2130968839,
            2130968840,
            2130968841,
            2130968842,
            2130968843,
            2130969092,
            2130969249,
            2130969267,
            2130969273,
            2130969744,
            2130969782,
            2130969793,
            2130969815,
            2130970008,
            2130970023
    };
    /**
     * ChipGroup shares 2130969779 and 2130969831 with MaterialButtonToggleGroup, at indices 4 and
     * 6 here and 4 and 7 there.
     */
    public static final int[] ChipGroup = {
            2130968788,
            2130968812,
            2130968813,
            2130968814,
            2130969779,
            2130969829,
            2130969831
    };
    /**
     * The five ids read by the CircleProgressBar_ constants, from inner_padding at 0 to
     * stroke_size at 4.
     */
    public static final int[] CircleProgressBar = {
            2130969311,
            2130969677,
            2130969879,
            2130969880,
            2130969881
    };
    /**
     * CircularProgressIndicator's last id, 2130969306, is also the last of LoadingIndicator, index
     * 4 in both.
     */
    public static final int[] CircularProgressIndicator = {
            2130969298,
            2130969301,
            2130969303,
            2130969305,
            2130969306
    };
    public static final int[] ClockFaceView = {
            2130968833,
            2130968836
    };
    /**
     * ClockHandView's 2130969513 at index 1 is the only id of RadialViewGroup, where it is index
     * 0.
     */
    public static final int[] ClockHandView = {
            2130968834,
            2130969513,
            2130969780
    };
    /**
     * CollapsingToolbarLayout holds 33 ids, including a run of eleven, 2130969117 to 2130969127;
     * it shares 2130969889 and 2130970058 with Toolbar at other positions.
     */
    public static final int[] CollapsingToolbarLayout = {
            2130968849,
            2130968850,
            2130968851,
            2130968852,
            2130968853,
            2130968854,
            2130968969,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969127,
            2130969139,
            2130969216,
            2130969546,
            2130969761,
            2130969763,
            2130969875,
            2130969889,
            2130969891,
            2130970058,
            2130970060,
            2130970061,
            2130970068,
            2130970069,
            2130970072,
            2130970076
    };
    /**
     * A separate two-id array, 2130969374 and 2130969375; neither appears in
     * CollapsingToolbarLayout, so indexes do not cross between the two.
     */
    public static final int[] CollapsingToolbarLayout_Layout = {
            2130969374,
            2130969375
    };
    /**
     * ColorStateListItem begins with 16843173, which is also GradientColorItem[0] and
     * NavigationBarActiveIndicator[2].
     */
    public static final int[] ColorStateListItem = {
            16843173,
            16843551,
            16844359,
            2130968631,
            2130969356
    };
    /**
     * CompoundButton and MaterialCheckBox share 16843015 and 2130968746 at indices 0 and 1, but
     * 2130968757 is CompoundButton[2] and MaterialCheckBox[5].
     */
    public static final int[] CompoundButton = {
            16843015,
            2130968746,
            2130968757,
            2130968758
    };
    /**
     * The ten ids read by the ConfigRecyclerView_ constants above.
     */
    public static final int[] ConfigRecyclerView = {
            2130969748,
            2130969749,
            2130969750,
            2130969751,
            2130969752,
            2130969753,
            2130969754,
            2130969755,
            2130969756,
            2130969757
    };
    /**
     * Constraint, ConstraintOverride and ConstraintSet start with the same 13 ids, indices 0 to
     * 12, then part ways: ConstraintSet inserts 16843189 and 16843190, so 16843551 is index 13 in
     * Constraint but 15 in ConstraintSet.
     */
    public static final int[] Constraint = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968635,
            2130968638,
            2130968700,
            2130968701,
            2130968702,
            2130968781,
            2130968933,
            2130968934,
            2130969049,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969202,
            2130969237,
            2130969376,
            2130969377,
            2130969378,
            2130969379,
            2130969380,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969408,
            2130969409,
            2130969410,
            2130969411,
            2130969412,
            2130969413,
            2130969414,
            2130969415,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969423,
            2130969424,
            2130969428,
            2130969429,
            2130969430,
            2130969431,
            2130969432,
            2130969433,
            2130969434,
            2130969437,
            2130969448,
            2130969615,
            2130969622,
            2130969675,
            2130969685,
            2130969691,
            2130969718,
            2130969719,
            2130969720,
            2130970115,
            2130970117,
            2130970119,
            2130970139
    };
    /**
     * ConstraintLayout_Layout shares index 0, 16842948, with Constraint, Layout, RecyclerView and
     * ViewPager2, then diverges at once with 16842965; it also holds 2130968929, the only id of
     * include, and 2130969367, which is MotionLayout[2].
     */
    public static final int[] ConstraintLayout_Layout = {
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16842996,
            16842997,
            16842998,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843701,
            16843702,
            16843840,
            16844091,
            16844092,
            2130968700,
            2130968701,
            2130968702,
            2130968781,
            2130968824,
            2130968825,
            2130968826,
            2130968827,
            2130968828,
            2130968929,
            2130968933,
            2130968934,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969202,
            2130969237,
            2130969367,
            2130969376,
            2130969377,
            2130969378,
            2130969379,
            2130969380,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969408,
            2130969409,
            2130969410,
            2130969411,
            2130969412,
            2130969413,
            2130969414,
            2130969415,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969423,
            2130969424,
            2130969428,
            2130969429,
            2130969430,
            2130969431,
            2130969432,
            2130969433,
            2130969434,
            2130969437,
            2130969442,
            2130969448
    };
    /**
     * Four consecutive ids, 2130969729 to 2130969732, so each index is the id minus 2130969729.
     */
    public static final int[] ConstraintLayout_ReactiveGuide = {
            2130969729,
            2130969730,
            2130969731,
            2130969732
    };
    public static final int[] ConstraintLayout_placeholder = {
            2130968953,
            2130969690
    };
    /**
     * ConstraintOverride tracks Constraint closely but not exactly: it adds 2130969623 after
     * 2130969622 and lacks ids such as 2130968934, so positions from that point on differ between
     * the two.
     */
    public static final int[] ConstraintOverride = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968635,
            2130968638,
            2130968700,
            2130968701,
            2130968702,
            2130968781,
            2130968933,
            2130969049,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969202,
            2130969237,
            2130969376,
            2130969377,
            2130969378,
            2130969382,
            2130969386,
            2130969387,
            2130969388,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969405,
            2130969410,
            2130969411,
            2130969414,
            2130969415,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969423,
            2130969424,
            2130969428,
            2130969429,
            2130969430,
            2130969431,
            2130969432,
            2130969433,
            2130969434,
            2130969437,
            2130969448,
            2130969615,
            2130969622,
            2130969623,
            2130969675,
            2130969685,
            2130969691,
            2130969718,
            2130969719,
            2130969720,
            2130970115,
            2130970117,
            2130970119,
            2130970139
    };
    /**
     * ConstraintSet also holds 2130968928, 2130969022 and 2130969863, which Constraint does not,
     * and ends at 2130970119, whereas Constraint continues to 2130970139.
     */
    public static final int[] ConstraintSet = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968635,
            2130968638,
            2130968700,
            2130968701,
            2130968702,
            2130968781,
            2130968928,
            2130968933,
            2130968934,
            2130969022,
            2130969049,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969202,
            2130969237,
            2130969376,
            2130969377,
            2130969378,
            2130969379,
            2130969380,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969408,
            2130969409,
            2130969410,
            2130969411,
            2130969412,
            2130969413,
            2130969414,
            2130969415,
            2130969416,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969423,
            2130969424,
            2130969428,
            2130969429,
            2130969430,
            2130969431,
            2130969432,
            2130969433,
            2130969434,
            2130969437,
            2130969448,
            2130969615,
            2130969622,
            2130969675,
            2130969685,
            2130969691,
            2130969720,
            2130969863,
            2130970117,
            2130970119
    };
    public static final int[] CoordinatorLayout = {
            2130969355,
            2130969873
    };
    public static final int[] CoordinatorLayout_Layout = {
            16842931,
            2130969371,
            2130969372,
            2130969373,
            2130969422,
            2130969435,
            2130969436
    };
    /**
     * CustomAttribute's eleven ids include a run of six from 2130968996 to 2130969001, then
     * 2130969003 to 2130969005.
     */
    public static final int[] CustomAttribute = {
            2130968645,
            2130968996,
            2130968997,
            2130968998,
            2130968999,
            2130969000,
            2130969001,
            2130969003,
            2130969004,
            2130969005,
            2130969555
    };
    /**
     * DialogPreference begins with six consecutive ids, 16843250 to 16843255, followed by six more
     * between 2130969024 and 2130969696.
     */
    public static final int[] DialogPreference = {
            16843250,
            16843251,
            16843252,
            16843253,
            16843254,
            16843255,
            2130969024,
            2130969025,
            2130969026,
            2130969030,
            2130969634,
            2130969696
    };
    public static final int[] DisableableViewPager = {
            2130969902
    };
    /**
     * DockedToolbar's last id, 2130969664, is the last of Insets as well, index 2 here and 8
     * there.
     */
    public static final int[] DockedToolbar = {
            2130968671,
            2130969657,
            2130969664
    };
    public static final int[] DrawerArrowToggle = {
            2130968643,
            2130968644,
            2130968699,
            2130968860,
            2130969054,
            2130969223,
            2130969839,
            2130970029
    };
    /**
     * DrawerLayout holds only 2130969072, an id that ActionBar, AppBarLayout, BottomAppBar, both
     * floating action button arrays, MaterialButton, NavigationBarView, NavigationView, SearchBar
     * and SnackbarLayout also list, each at its own index.
     */
    public static final int[] DrawerLayout = {
            2130969072
    };
    /**
     * EditTextPreference's one id, 2130970130, is the last of ListPreference, index 4 there.
     */
    public static final int[] EditTextPreference = {
            2130970130
    };
    public static final int[] ExtendedFloatingActionButton = {
            2130968848,
            2130969072,
            2130969129,
            2130969130,
            2130969249,
            2130969815,
            2130969821
    };
    /**
     * FloatingActionButton_Behavior_Layout holds only 2130968703, which is index 0 here too, so
     * index 0 reads the same attribute from either behavior array.
     */
    public static final int[] ExtendedFloatingActionButton_Behavior_Layout = {
            2130968703,
            2130968704
    };
    /**
     * FloatingActionButton holds 17 ids, from 16842766 to 2130970127, including the shape pair
     * 2130969782 and 2130969793 at 13 and 14.
     */
    public static final int[] FloatingActionButton = {
            16842766,
            2130968671,
            2130968672,
            2130968719,
            2130969072,
            2130969092,
            2130969148,
            2130969153,
            2130969249,
            2130969265,
            2130969544,
            2130969711,
            2130969744,
            2130969782,
            2130969793,
            2130969815,
            2130970127
    };
    public static final int[] FloatingActionButton_Behavior_Layout = {
            2130968703
    };
    /**
     * FloatingToolbar's 2130969477, 2130969479, 2130969480 and 2130969481 sit at 1 to 4 here but
     * at 0 to 3 in Insets, because FloatingToolbar starts with 2130968671.
     */
    public static final int[] FloatingToolbar = {
            2130968671,
            2130969477,
            2130969479,
            2130969480,
            2130969481
    };
    /**
     * FlowLayout begins with 16842927, also index 0 of LinearLayoutCompat and Toolbar.
     */
    public static final int[] FlowLayout = {
            16842927,
            2130969260,
            2130969455
    };
    /**
     * FontFamily's eight ids run 2130969205 to 2130969212 with no gap.
     */
    public static final int[] FontFamily = {
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212
    };
    public static final int[] FontFamilyFont = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969203,
            2130969213,
            2130969214,
            2130969215,
            2130970124
    };
    public static final int[] ForegroundLinearLayout = {
            16843017,
            16843264,
            2130969219
    };
    public static final int[] ForegroundRelativeLayout = {
            2130969218
    };
    /**
     * Fragment and FragmentContainerView both start with 16842755, but 16842961 is Fragment[2] and
     * FragmentContainerView[1], because Fragment also holds 16842960.
     */
    public static final int[] Fragment = {
            16842755,
            16842960,
            16842961
    };
    public static final int[] FragmentContainerView = {
            16842755,
            16842961
    };
    /**
     * Global holds ten ids, with a run of five from 2130968658 to 2130968662 and a run of three
     * from 2130969294 to 2130969296 among them.
     */
    public static final int[] Global = {
            2130968658,
            2130968659,
            2130968660,
            2130968661,
            2130968662,
            2130968740,
            2130969012,
            2130969294,
            2130969295,
            2130969296
    };
    /**
     * GradientColor holds twelve ids, ending with four consecutive ones, 16844048 to 16844051;
     * GradientColorItem's second id, 16844052, follows that run but sits in its own array.
     */
    public static final int[] GradientColor = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    public static final int[] GradientColorItem = {
            16843173,
            16844052
    };
    /**
     * Grid's eleven ids run 2130969226 to 2130969236 without a gap.
     */
    public static final int[] Grid = {
            2130969226,
            2130969227,
            2130969228,
            2130969229,
            2130969230,
            2130969231,
            2130969232,
            2130969233,
            2130969234,
            2130969235,
            2130969236
    };
    public static final int[] ImageFilterView = {
            2130968633,
            2130968716,
            2130968739,
            2130968970,
            2130968991,
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969655,
            2130969746,
            2130969747,
            2130969758,
            2130970141
    };
    public static final int[] Insets = {
            2130969477,
            2130969479,
            2130969480,
            2130969481,
            2130969657,
            2130969659,
            2130969660,
            2130969662,
            2130969664
    };
    /**
     * KeyAttribute's 19 ids open with ten consecutive ones, 16843551 to 16843560; Transform holds
     * nine of them, starting at 16843552, so each is one position lower there.
     */
    public static final int[] KeyAttribute = {
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968995,
            2130969222,
            2130969615,
            2130969623,
            2130970115,
            2130970117,
            2130970119
    };
    /**
     * KeyCycle and KeyTimeCycle share their first 16 ids and differ only in the tail: 2130970144
     * is index 16 in KeyCycle but 17 in KeyTimeCycle, where 2130970143 precedes it.
     */
    public static final int[] KeyCycle = {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968995,
            2130969222,
            2130969615,
            2130969623,
            2130970117,
            2130970119,
            2130970144,
            2130970145,
            2130970146,
            2130970147,
            2130970149
    };
    public static final int[] KeyFrame = new int[0];
    public static final int[] KeyFramesAcceleration = new int[0];
    public static final int[] KeyFramesVelocity = new int[0];
    public static final int[] KeyPosition = {
            2130968995,
            2130969049,
            2130969222,
            2130969353,
            2130969623,
            2130969675,
            2130969678,
            2130969679,
            2130969680,
            2130969681,
            2130969832,
            2130970117
    };
    public static final int[] KeyTimeCycle = {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968995,
            2130969222,
            2130969615,
            2130969623,
            2130970117,
            2130970119,
            2130970143,
            2130970144,
            2130970145,
            2130970146,
            2130970147
    };
    /**
     * KeyTrigger's 13 ids end with two runs of three, 2130970121 to 2130970123 and 2130970136 to
     * 2130970138.
     */
    public static final int[] KeyTrigger = {
            2130969222,
            2130969623,
            2130969624,
            2130969625,
            2130969643,
            2130969645,
            2130969646,
            2130970121,
            2130970122,
            2130970123,
            2130970136,
            2130970137,
            2130970138
    };
    /**
     * Layout shares index 0, 16842948, with Constraint, then diverges at index 1, 16842996 against
     * Constraint's 16842960, and includes 2130969543 and 2130969549, the last two ids of
     * PreferenceImageView.
     */
    public static final int[] Layout = {
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968700,
            2130968701,
            2130968702,
            2130968781,
            2130968933,
            2130968934,
            2130969237,
            2130969376,
            2130969377,
            2130969378,
            2130969379,
            2130969380,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969408,
            2130969409,
            2130969411,
            2130969412,
            2130969413,
            2130969414,
            2130969415,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969423,
            2130969424,
            2130969428,
            2130969429,
            2130969430,
            2130969431,
            2130969432,
            2130969433,
            2130969434,
            2130969437,
            2130969448,
            2130969543,
            2130969549,
            2130969557,
            2130969561
    };
    /**
     * LinearLayoutCompat holds nine ids; 16842948 is its index 1, not 0 as in Constraint and
     * RecyclerView, because 16842927 comes first.
     */
    public static final int[] LinearLayoutCompat = {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130969033,
            2130969041,
            2130969551,
            2130969813
    };
    public static final int[] LinearLayoutCompat_Layout = {
            16842931,
            16842996,
            16842997,
            16843137
    };
    /**
     * LinearProgressIndicator's last id, 2130970111, is also the last id of Slider.
     */
    public static final int[] LinearProgressIndicator = {
            2130969297,
            2130969304,
            2130970108,
            2130970110,
            2130970111
    };
    public static final int[] ListPopupWindow = {
            16843436,
            16843437
    };
    /**
     * ListPreference and MultiSelectListPreference share their first four ids at the same
     * positions, so indices 0 to 3 read the same attributes in both; only ListPreference has
     * 2130970130, at 4.
     */
    public static final int[] ListPreference = {
            16842930,
            16843256,
            2130969093,
            2130969094,
            2130970130
    };
    /**
     * LoaderImageView and LoadingImageView hold three ids each with none in common, so their
     * indexes are not interchangeable.
     */
    public static final int[] LoaderImageView = {
            2130968830,
            2130969154,
            2130969155
    };
    public static final int[] LoadingImageView = {
            2130968821,
            2130969281,
            2130969282
    };
    public static final int[] LoadingIndicator = {
            2130968936,
            2130968937,
            2130968952,
            2130969302,
            2130969306
    };
    /**
     * MaterialAlertDialog's first four ids run 2130968664 to 2130968667 and its fifth is
     * 2130968671.
     */
    public static final int[] MaterialAlertDialog = {
            2130968664,
            2130968665,
            2130968666,
            2130968667,
            2130968671
    };
    /**
     * Six consecutive ids, 2130969482 to 2130969487.
     */
    public static final int[] MaterialAlertDialogTheme = {
            2130969482,
            2130969483,
            2130969484,
            2130969485,
            2130969486,
            2130969487
    };
    public static final int[] MaterialAutoCompleteTextView = {
            16843296,
            16843916,
            2130969062,
            2130969824,
            2130969825,
            2130969826,
            2130969827
    };
    /**
     * MaterialButton holds 24 ids; its indices 2 to 5, 16843191 to 16843194, are indices 0 to 3 of
     * MaterialCalendarItem.
     */
    public static final int[] MaterialButton = {
            16842964,
            16843014,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968671,
            2130968672,
            2130968979,
            2130969072,
            2130969266,
            2130969268,
            2130969270,
            2130969271,
            2130969274,
            2130969275,
            2130969650,
            2130969744,
            2130969782,
            2130969793,
            2130969877,
            2130969878,
            2130970075
    };
    /**
     * MaterialButtonGroup and MaterialButtonToggleGroup agree at indices 0, 1 and 3 but differ at
     * 2, 2130968754 against 2130968787; the shape pair sits at 4 and 5 in the group and at 5 and 6
     * in the toggle group.
     */
    public static final int[] MaterialButtonGroup = {
            16842766,
            16843027,
            2130968754,
            2130969310,
            2130969782,
            2130969793
    };
    public static final int[] MaterialButtonToggleGroup = {
            16842766,
            16843027,
            2130968787,
            2130969310,
            2130969779,
            2130969782,
            2130969793,
            2130969831
    };
    public static final int[] MaterialCalendar = {
            16843277,
            2130968671,
            2130969008,
            2130969009,
            2130969010,
            2130969011,
            2130969637,
            2130969725,
            2130970166,
            2130970167,
            2130970168
    };
    public static final int[] MaterialCalendarItem = {
            16843191,
            16843192,
            16843193,
            16843194,
            2130969321,
            2130969335,
            2130969336,
            2130969343,
            2130969344,
            2130969349
    };
    /**
     * MaterialCardView's 13 ids begin with 16843237, which MaterialButton and Chip hold at index
     * 6.
     */
    public static final int[] MaterialCardView = {
            16843237,
            2130968762,
            2130968789,
            2130968791,
            2130968792,
            2130968793,
            2130968794,
            2130969744,
            2130969782,
            2130969793,
            2130969867,
            2130969877,
            2130969878
    };
    /**
     * MaterialCheckBox ends with 2130970129, the only id of SwitchMaterial and the second of
     * MaterialRadioButton.
     */
    public static final int[] MaterialCheckBox = {
            16843015,
            2130968746,
            2130968748,
            2130968750,
            2130968751,
            2130968757,
            2130968779,
            2130968796,
            2130969095,
            2130969102,
            2130970129
    };
    public static final int[] MaterialCheckBoxStates = {
            2130969868,
            2130969869
    };
    /**
     * MaterialDivider's 2130969039 and 2130969040 also appear in NavigationView.
     */
    public static final int[] MaterialDivider = {
            2130969034,
            2130969039,
            2130969040,
            2130969042,
            2130969365
    };
    public static final int[] MaterialRadioButton = {
            2130968757,
            2130970129
    };
    /**
     * MaterialShape holds just the pair 2130969782 and 2130969793, which many other arrays here
     * carry at their own positions.
     */
    public static final int[] MaterialShape = {
            2130969782,
            2130969793
    };
    public static final int[] MaterialSpring = {
            2130969006,
            2130969876
    };
    /**
     * MaterialSwitch holds seven ids, a run of four from 2130970033 to 2130970036 and a run of
     * three from 2130970097 to 2130970099.
     */
    public static final int[] MaterialSwitch = {
            2130970033,
            2130970034,
            2130970035,
            2130970036,
            2130970097,
            2130970098,
            2130970099
    };
    /**
     * MaterialTextAppearance and MaterialTextView both hold 16844159 and 2130969454, at 2 and 4 in
     * MaterialTextAppearance and at 1 and 2 in MaterialTextView.
     */
    public static final int[] MaterialTextAppearance = {
            16843958,
            16844144,
            16844159,
            2130969214,
            2130969454
    };
    public static final int[] MaterialTextView = {
            16842804,
            16844159,
            2130969454
    };
    public static final int[] MaterialTimePicker = {
            2130968671,
            2130968835,
            2130969354
    };
    public static final int[] MaterialToolbar = {
            2130969474,
            2130969476,
            2130969630,
            2130969890,
            2130970059
    };
    /**
     * MenuGroup and MenuItem overlap but never at the same index: 16842766 is MenuGroup[0] and
     * MenuItem[1], and MenuGroup's last id, 16843232, is not in MenuItem.
     */
    public static final int[] MenuGroup = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };
    public static final int[] MenuItem = {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968591,
            2130968611,
            2130968613,
            2130968632,
            2130968954,
            2130969274,
            2130969275,
            2130969641,
            2130969808,
            2130970083
    };
    public static final int[] MenuView = {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969710,
            2130969882
    };
    /**
     * MockView's six ids run 2130969569 to 2130969574 with no gap.
     */
    public static final int[] MockView = {
            2130969569,
            2130969570,
            2130969571,
            2130969572,
            2130969573,
            2130969574
    };
    public static final int[] Motion = {
            2130968635,
            2130968638,
            2130969049,
            2130969614,
            2130969622,
            2130969675,
            2130969718,
            2130969719,
            2130969720,
            2130970117
    };
    /**
     * MotionEffect's eight ids run 2130969604 to 2130969611 with no gap.
     */
    public static final int[] MotionEffect = {
            2130969604,
            2130969605,
            2130969606,
            2130969607,
            2130969608,
            2130969609,
            2130969610,
            2130969611
    };
    public static final int[] MotionHelper = {
            2130969644,
            2130969647
    };
    /**
     * MotionLabel holds 25 ids; 16842927 is its index 4, against index 0 in FlowLayout and
     * Toolbar.
     */
    public static final int[] MotionLabel = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842927,
            16843087,
            16843108,
            16843692,
            16844085,
            2130968717,
            2130968718,
            2130969759,
            2130970000,
            2130970001,
            2130970002,
            2130970003,
            2130970004,
            2130970019,
            2130970020,
            2130970021,
            2130970022,
            2130970024,
            2130970025,
            2130970026,
            2130970027
    };
    public static final int[] MotionLayout = {
            2130968641,
            2130968992,
            2130969367,
            2130969575,
            2130969615,
            2130969816
    };
    /**
     * MotionScene's second id, 2130969368, is index 5 of Transition.
     */
    public static final int[] MotionScene = {
            2130969013,
            2130969368
    };
    public static final int[] MotionTelltales = {
            2130969944,
            2130969945,
            2130969946
    };
    public static final int[] MultiSelectListPreference = {
            16842930,
            16843256,
            2130969093,
            2130969094
    };
    public static final int[] NavigationBarActiveIndicator = {
            16843093,
            16843097,
            16843173,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969114,
            2130969128,
            2130969478,
            2130969782
    };
    /**
     * NavigationBarView's second and third ids, 2130968671 and 2130969072, are the pair
     * BottomAppBar holds at the same indices 1 and 2, so those two indexes read the same
     * attributes in both.
     */
    public static final int[] NavigationBarView = {
            2130968614,
            2130968671,
            2130969072,
            2130969261,
            2130969262,
            2130969269,
            2130969319,
            2130969320,
            2130969322,
            2130969325,
            2130969327,
            2130969328,
            2130969332,
            2130969333,
            2130969334,
            2130969346,
            2130969347,
            2130969348,
            2130969349,
            2130969358,
            2130969359,
            2130969362,
            2130969550,
            2130969552
    };
    /**
     * NavigationRailView ends with the shape pair 2130969782 and 2130969793 followed by
     * 2130969887.
     */
    public static final int[] NavigationRailView = {
            2130968847,
            2130968961,
            2130969106,
            2130969113,
            2130969115,
            2130969116,
            2130969240,
            2130969241,
            2130969330,
            2130969342,
            2130969554,
            2130969657,
            2130969662,
            2130969664,
            2130969764,
            2130969782,
            2130969793,
            2130969887
    };
    /**
     * NavigationView's index 0, 16842931, equals ActionBarLayout's only id, and its index 1,
     * 16842964, is AppBarLayout's index 0.
     */
    public static final int[] NavigationView = {
            16842931,
            16842964,
            16842973,
            16843039,
            2130968722,
            2130969039,
            2130969040,
            2130969060,
            2130969072,
            2130969089,
            2130969240,
            2130969320,
            2130969323,
            2130969326,
            2130969327,
            2130969328,
            2130969329,
            2130969334,
            2130969335,
            2130969336,
            2130969337,
            2130969338,
            2130969339,
            2130969340,
            2130969341,
            2130969345,
            2130969347,
            2130969349,
            2130969350,
            2130969552,
            2130969782,
            2130969793,
            2130969862,
            2130969883,
            2130969884,
            2130969885,
            2130969886,
            2130970084
    };
    public static final int[] OnClick = {
            2130968832,
            2130969941
    };
    /**
     * OnSwipe holds 19 ids, including a run of five from 2130969847 to 2130969851.
     */
    public static final int[] OnSwipe = {
            2130968647,
            2130969046,
            2130969047,
            2130969048,
            2130969453,
            2130969538,
            2130969548,
            2130969626,
            2130969635,
            2130969649,
            2130969745,
            2130969847,
            2130969848,
            2130969849,
            2130969850,
            2130969851,
            2130970086,
            2130970087,
            2130970090
    };
    public static final int[] PgcrTeamStatBarLayout = {
            2130969942,
            2130969943
    };
    /**
     * PopupWindow's 16843126 is index 0 here and index 1 in Spinner, whose index 0, 16842930, also
     * opens ListPreference.
     */
    public static final int[] PopupWindow = {
            16843126,
            16843465,
            2130969654
    };
    public static final int[] PopupWindowBackgroundState = {
            2130969864
    };
    /**
     * Preference holds 36 ids: sixteen from 16842754 to 16844129, then twenty from 2130968627 to
     * 2130970153.
     */
    public static final int[] Preference = {
            16842754,
            16842765,
            16842766,
            16842994,
            16843233,
            16843238,
            16843240,
            16843241,
            16843242,
            16843243,
            16843244,
            16843245,
            16843246,
            16843491,
            16844124,
            16844129,
            2130968627,
            2130968629,
            2130969018,
            2130969021,
            2130969078,
            2130969080,
            2130969221,
            2130969266,
            2130969272,
            2130969318,
            2130969352,
            2130969366,
            2130969651,
            2130969684,
            2130969774,
            2130969805,
            2130969830,
            2130969899,
            2130970058,
            2130970153
    };
    /**
     * PreferenceFragment and PreferenceFragmentCompat hold identical ids in identical order, so an
     * index into one reads the same attribute from the other.
     */
    public static final int[] PreferenceFragment = {
            16842994,
            16843049,
            16843050,
            2130968628
    };
    public static final int[] PreferenceFragmentCompat = {
            16842994,
            16843049,
            16843050,
            2130968628
    };
    public static final int[] PreferenceGroup = {
            16843239,
            2130969309,
            2130969652
    };
    /**
     * PreferenceImageView begins with 16843039 and 16843040, the same first two ids as
     * SideSheetBehavior_Layout and BottomSheetBehavior_Layout.
     */
    public static final int[] PreferenceImageView = {
            16843039,
            16843040,
            2130969543,
            2130969549
    };
    /**
     * PreferenceTheme holds 17 ids with a run of ten, 2130969697 to 2130969706, at indices 4 to
     * 13.
     */
    public static final int[] PreferenceTheme = {
            2130968782,
            2130969027,
            2130969065,
            2130969070,
            2130969697,
            2130969698,
            2130969699,
            2130969700,
            2130969701,
            2130969702,
            2130969703,
            2130969704,
            2130969705,
            2130969706,
            2130969772,
            2130969905,
            2130969906
    };
    /**
     * The two ids read by ProgressBarLayout_progress_bar_fill_color and fill_color2.
     */
    public static final int[] ProgressBarLayout = {
            2130969715,
            2130969716
    };
    /**
     * PropertySet's 16843551 at index 1 is index 0 of KeyAttribute and KeyCycle.
     */
    public static final int[] PropertySet = {
            16842972,
            16843551,
            2130969410,
            2130969615,
            2130970139
    };
    public static final int[] RadialViewGroup = {
            2130969513
    };
    public static final int[] RangeSlider = {
            2130969559,
            2130970131
    };
    /**
     * RatioFrameLayout and RatioFrameLayout_Layout each hold one different id, 2130970155 and
     * 2130969280, each read with its own 0 constant.
     */
    public static final int[] RatioFrameLayout = {
            2130970155
    };
    public static final int[] RatioFrameLayout_Layout = {
            2130969280
    };
    public static final int[] RatioHeightFrameLayout = {
            2130969243
    };
    /**
     * RectangleFrameLayout holds two ids, 2130968932 and 2130969733, neither of which matches
     * RectangleRelativeLayout's 2130969739.
     */
    public static final int[] RectangleFrameLayout = {
            2130968932,
            2130969733
    };
    public static final int[] RectangleRelativeLayout = {
            2130969739
    };
    public static final int[] RecycleListView = {
            2130969656,
            2130969663
    };
    /**
     * RecyclerView's twelve ids include a run of five, 2130969156 to 2130969160, at indices 3 to
     * 7.
     */
    public static final int[] RecyclerView = {
            16842948,
            16842987,
            16842993,
            2130969156,
            2130969157,
            2130969158,
            2130969159,
            2130969160,
            2130969369,
            2130969742,
            2130969838,
            2130969853
    };
    public static final int[] ScrimInsetsFrameLayout = {
            2130969312
    };
    public static final int[] ScrollingViewBehavior_Layout = {
            2130968711
    };
    /**
     * SearchBar and SearchView both begin with 16842804, but 16843039 is index 1 in SearchBar and
     * index 2 in SearchView, where 16842970 comes between.
     */
    public static final int[] SearchBar = {
            16842804,
            16843039,
            16843087,
            16843088,
            2130968671,
            2130969014,
            2130969016,
            2130969072,
            2130969217,
            2130969250,
            2130969450,
            2130969451,
            2130969630,
            2130969877,
            2130969878,
            2130970005,
            2130970057
    };
    /**
     * SearchView holds 29 ids, from 16842804 up to 2130970140.
     */
    public static final int[] SearchView = {
            16842804,
            16842970,
            16843039,
            16843087,
            16843088,
            16843296,
            16843364,
            2130968636,
            2130968637,
            2130968649,
            2130968656,
            2130968671,
            2130968837,
            2130968926,
            2130969015,
            2130969225,
            2130969240,
            2130969250,
            2130969277,
            2130969366,
            2130969721,
            2130969722,
            2130969765,
            2130969766,
            2130969767,
            2130969888,
            2130969898,
            2130970128,
            2130970140
    };
    /**
     * SeekBarPreference begins with 16842994, shared at index 0 with AlertDialog and the two
     * preference fragment arrays.
     */
    public static final int[] SeekBarPreference = {
            16842994,
            16843062,
            2130968619,
            2130969556,
            2130969771,
            2130969817,
            2130970126
    };
    /**
     * ShapeAppearance's ten ids are two runs of five, 2130968974 to 2130968978 and 2130968980 to
     * 2130968984.
     */
    public static final int[] ShapeAppearance = {
            2130968974,
            2130968975,
            2130968976,
            2130968977,
            2130968978,
            2130968980,
            2130968981,
            2130968982,
            2130968983,
            2130968984
    };
    /**
     * ShapeableImageView's first seven ids run 2130968962 to 2130968968 without a gap, followed by
     * the shape pair and then 2130969877 and 2130969878.
     */
    public static final int[] ShapeableImageView = {
            2130968962,
            2130968963,
            2130968964,
            2130968965,
            2130968966,
            2130968967,
            2130968968,
            2130969782,
            2130969793,
            2130969877,
            2130969878
    };
    public static final int[] SideSheetBehavior_Layout = {
            16843039,
            16843040,
            16843840,
            2130968671,
            2130968705,
            2130968973,
            2130969782,
            2130969793
    };
    public static final int[] SignInButton = {
            2130968753,
            2130968904,
            2130969760
    };
    /**
     * Slider's index 2, 16842948, is index 0 of RecyclerView and ViewPager2.
     */
    public static final int[] Slider = {
            16842766,
            16842788,
            16842948,
            16843078,
            16843486,
            16843487,
            2130968780,
            2130969238,
            2130969239,
            2130969357,
            2130969360,
            2130969560,
            2130970030,
            2130970031,
            2130970032,
            2130970037,
            2130970038,
            2130970039,
            2130970043,
            2130970044,
            2130970045,
            2130970046,
            2130970047,
            2130970051,
            2130970052,
            2130970053,
            2130970054,
            2130970092,
            2130970093,
            2130970094,
            2130970096,
            2130970100,
            2130970101,
            2130970102,
            2130970103,
            2130970104,
            2130970105,
            2130970106,
            2130970107,
            2130970109,
            2130970111
    };
    /**
     * The two ids read by the SlidingTabStrip_ constants, 0 for 2130969778 and 1 for 2130969939.
     */
    public static final int[] SlidingTabStrip = {
            2130969778,
            2130969939
    };
    /**
     * Snackbar holds three consecutive ids, 2130969835 to 2130969837, none shared with
     * SnackbarLayout.
     */
    public static final int[] Snackbar = {
            2130969835,
            2130969836,
            2130969837
    };
    public static final int[] SnackbarLayout = {
            16843039,
            2130968612,
            2130968639,
            2130968668,
            2130968671,
            2130968672,
            2130969072,
            2130969539,
            2130969782,
            2130969793
    };
    public static final int[] Spinner = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130969694
    };
    /**
     * State's 2130968935 at index 1 is index 0 of Variant.
     */
    public static final int[] State = {
            16842960,
            2130968935
    };
    /**
     * Same six ids in the same order as AnimatedStateListDrawableCompat.
     */
    public static final int[] StateListDrawable = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    public static final int[] StateListDrawableItem = {
            16843161
    };
    public static final int[] StateListSizeChange = {
            2130970154
    };
    public static final int[] StateSet = {
            2130969017
    };
    /**
     * SwitchCompat holds 14 ids; its index 2, 16843074, is AppCompatSeekBar's index 0.
     */
    public static final int[] SwitchCompat = {
            16843044,
            16843045,
            16843074,
            2130969818,
            2130969846,
            2130969903,
            2130969904,
            2130969908,
            2130970040,
            2130970041,
            2130970042,
            2130970091,
            2130970113,
            2130970114
    };
    public static final int[] SwitchMaterial = {
            2130970129
    };
    /**
     * SwitchPreference and SwitchPreferenceCompat hold the same ten ids in the same order, so
     * indices carry over between the two but not to CheckBoxPreference beyond index 2.
     */
    public static final int[] SwitchPreference = {
            16843247,
            16843248,
            16843249,
            16843627,
            16843628,
            2130969031,
            2130969900,
            2130969901,
            2130969909,
            2130969910
    };
    public static final int[] SwitchPreferenceCompat = {
            16843247,
            16843248,
            16843249,
            16843627,
            16843628,
            2130969031,
            2130969900,
            2130969901,
            2130969909,
            2130969910
    };
    /**
     * TabItem's three ids, 16842754, 16842994 and 16843087, are unrelated to TabLayout's.
     */
    public static final int[] TabItem = {
            16842754,
            16842994,
            16843087
    };
    /**
     * TabLayout's 27 ids run from 2130969911 to 2130969932 without a gap, then continue with
     * 2130969934, 2130969935, 2130969937, 2130969938 and 2130969940, so index equals id minus
     * 2130969911 only up to index 21.
     */
    public static final int[] TabLayout = {
            2130969911,
            2130969912,
            2130969913,
            2130969914,
            2130969915,
            2130969916,
            2130969917,
            2130969918,
            2130969919,
            2130969920,
            2130969921,
            2130969922,
            2130969923,
            2130969924,
            2130969925,
            2130969926,
            2130969927,
            2130969928,
            2130969929,
            2130969930,
            2130969931,
            2130969932,
            2130969934,
            2130969935,
            2130969937,
            2130969938,
            2130969940
    };
    /**
     * TextAppearance holds 16 ids; TextEffects shares its first three, 16842901 to 16842903, then
     * has 16843087 at index 3 where TextAppearance has 16842904.
     */
    public static final int[] TextAppearance = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969204,
            2130969214,
            2130969947,
            2130970018
    };
    public static final int[] TextBadgeView = {
            2130969313
    };
    public static final int[] TextEffects = {
            16842901,
            16842902,
            16842903,
            16843087,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            2130968717,
            2130968718,
            2130970009,
            2130970019,
            2130970020
    };
    public static final int[] TextInputEditText = {
            2130970013
    };
    /**
     * TextInputLayout begins with 16842766, also index 0 of FloatingActionButton,
     * MaterialButtonGroup and Slider.
     */
    public static final int[] TextInputLayout = {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130968728,
            2130968729,
            2130968730,
            2130968731,
            2130968732,
            2130968733,
            2130968734,
            2130968735,
            2130968736,
            2130968737,
            2130968738,
            2130968985,
            2130968986,
            2130968987,
            2130968988,
            2130968989,
            2130968990,
            2130968993,
            2130968994,
            2130969081,
            2130969082,
            2130969083,
            2130969084,
            2130969085,
            2130969086,
            2130969087,
            2130969088,
            2130969096,
            2130969097,
            2130969098,
            2130969099,
            2130969100,
            2130969101,
            2130969103,
            2130969104,
            2130969112,
            2130969244,
            2130969245,
            2130969246,
            2130969247,
            2130969253,
            2130969254,
            2130969255,
            2130969256,
            2130969257,
            2130969670,
            2130969671,
            2130969672,
            2130969673,
            2130969674,
            2130969687,
            2130969688,
            2130969689,
            2130969707,
            2130969708,
            2130969709,
            2130969782,
            2130969793,
            2130969855,
            2130969856,
            2130969857,
            2130969858,
            2130969859,
            2130969860,
            2130969861,
            2130969895,
            2130969896,
            2130969897
    };
    /**
     * ThemeEnforcement begins with 16842804, then two consecutive ids, 2130969090 and 2130969091.
     */
    public static final int[] ThemeEnforcement = {
            16842804,
            2130969090,
            2130969091
    };
    /**
     * Toolbar holds 30 ids; the six from 2130968955 to 2130968960 sit at 5 to 10, two positions
     * later than in ActionBar.
     */
    public static final int[] Toolbar = {
            16842927,
            16843072,
            2130968747,
            2130968845,
            2130968846,
            2130968955,
            2130968956,
            2130968957,
            2130968958,
            2130968959,
            2130968960,
            2130969473,
            2130969475,
            2130969540,
            2130969552,
            2130969628,
            2130969629,
            2130969694,
            2130969889,
            2130969892,
            2130969893,
            2130970058,
            2130970062,
            2130970063,
            2130970064,
            2130970065,
            2130970066,
            2130970067,
            2130970070,
            2130970071
    };
    public static final int[] Tooltip = {
            16842804,
            16842904,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130968671,
            2130969814
    };
    /**
     * Transform's first nine ids are 16843552 to 16843560, each one position lower than in
     * KeyAttribute; its last, 2130970115, also appears in KeyAttribute.
     */
    public static final int[] Transform = {
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130970115
    };
    /**
     * Transition and ViewTransition both start with 16842960 and hold 2130969066 at index 4 in
     * both, but 2130969612 sits at 6 in Transition and 7 in ViewTransition.
     */
    public static final int[] Transition = {
            16842960,
            2130968655,
            2130968930,
            2130968931,
            2130969066,
            2130969368,
            2130969612,
            2130969675,
            2130969854,
            2130970116,
            2130970118
    };
    public static final int[] Variant = {
            2130968935,
            2130969735,
            2130969736,
            2130969737,
            2130969738
    };
    /**
     * View holds five ids, starting with 16842752 and 16842970; 16842970 is also index 1 of
     * SearchView.
     */
    public static final int[] View = {
            16842752,
            16842970,
            2130969658,
            2130969661,
            2130970028
    };
    /**
     * ViewBackgroundHelper's three ids, 16842964, 2130968671 and 2130968672, also appear in
     * MaterialButton, at 0, 7 and 8.
     */
    public static final int[] ViewBackgroundHelper = {
            16842964,
            2130968671,
            2130968672
    };
    public static final int[] ViewPager2 = {
            16842948
    };
    /**
     * ViewStubCompat's 16842994 sits at index 1, as in TabItem, but at index 0 in AlertDialog.
     */
    public static final int[] ViewStubCompat = {
            16842960,
            16842994,
            16842995
    };
    public static final int[] ViewTransition = {
            16842960,
            2130968576,
            2130968577,
            2130968831,
            2130969066,
            2130969278,
            2130969279,
            2130969612,
            2130969623,
            2130969648,
            2130969675,
            2130969781,
            2130970116,
            2130970125,
            2130970135
    };
    /**
     * include holds one id, 2130968929, which ConstraintLayout_Layout also lists.
     */
    public static final int[] include = {
            2130968929
    };
}
