package com.sellero.rjwhparent;

/**
 * Attribute IDs for custom views; the order here is alphabetical, while the low bits give each
 * attribute's slot in the table.
 */
public final class R$attr {
    public static final int border_inside_color = 0x7f010003;
    public static final int border_outside_color = 0x7f010004;
    public static final int border_thickness = 0x7f010002;
    /**
     * The low byte of each ID is its index within the attr type, here 0x1b, which is 27 in
     * decimal.
     */
    public static final int cornersRadius = 0x7f01001b;
    public static final int direction = 0x7f010023;
    public static final int numberProgressBarStyle = 0x7f01001a;
    public static final int progress_current = 0x7f010010;
    public static final int progress_max = 0x7f010011;
    public static final int progress_reached_bar_height = 0x7f010014;
    public static final int progress_reached_color = 0x7f010013;
    public static final int progress_text_color = 0x7f010017;
    public static final int progress_text_offset = 0x7f010018;
    public static final int progress_text_size = 0x7f010016;
    public static final int progress_text_visibility = 0x7f010019;
    public static final int progress_unreached_bar_height = 0x7f010015;
    public static final int progress_unreached_color = 0x7f010012;
    public static final int pstsDividerColor = 0x7f010007;
    public static final int pstsDividerPadding = 0x7f01000a;
    public static final int pstsIndicatorColor = 0x7f010005;
    public static final int pstsIndicatorHeight = 0x7f010008;
    public static final int pstsScrollOffset = 0x7f01000c;
    public static final int pstsShouldExpand = 0x7f01000e;
    public static final int pstsTabBackground = 0x7f01000d;
    public static final int pstsTabPaddingLeftRight = 0x7f01000b;
    public static final int pstsTextAllCaps = 0x7f01000f;
    public static final int pstsUnderlineColor = 0x7f010006;
    public static final int pstsUnderlineHeight = 0x7f010009;
    public static final int riv_border_color = 0x7f01001d;
    public static final int riv_border_width = 0x7f01001c;
    public static final int riv_mutate_background = 0x7f01001e;
    public static final int riv_oval = 0x7f01001f;
    public static final int riv_tile_mode = 0x7f010020;
    public static final int riv_tile_mode_x = 0x7f010021;
    public static final int riv_tile_mode_y = 0x7f010022;
    public static final int select_dialog_multichoice = 0x7f010000;
    public static final int select_dialog_singlechoice = 0x7f010001;
}
