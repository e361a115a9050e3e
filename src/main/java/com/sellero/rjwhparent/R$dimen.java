package com.sellero.rjwhparent;

/**
 * Dimension IDs resolve to sizes at run time through the resources, so the actual value depends on
 * the device configuration.
 */
public final class R$dimen {
    public static final int bottomBar_height = 0x7f09000a;
    public static final int class_mood_comment_text_size = 0x7f090013;
    public static final int color_button_height = 0x7f090002;
    public static final int color_picker_gradient_margin = 0x7f090001;
    public static final int config_min_scaling_span = 0x7f090005;
    public static final int config_min_scaling_touch_major = 0x7f090006;
    public static final int dropdown_item_divider_height = 0x7f090004;
    public static final int dropdown_item_height = 0x7f090003;
    public static final int exit_title_height = 0x7f090008;
    public static final int grid_mood_img_height = 0x7f090012;
    public static final int head_img_size = 0x7f090011;
    public static final int input_et_height = 0x7f09000f;
    public static final int item_msg_contact_height = 0x7f090014;
    public static final int item_msg_contact_img_height = 0x7f090015;
    public static final int link_preview_overlay_radius = 0x7f090000;
    public static final int msg_input_rootview_height = 0x7f090009;
    public static final int text_size_smaller = 0x7f09000d;
    public static final int time_margin_bottom = 0x7f09000c;
    public static final int toptitle_txt_size = 0x7f09000b;
    public static final int title_height = 0x7f090007;
    public static final int title_left_arrow_height = 0x7f090010;
    public static final int title_right_iv_size = 0x7f09000e;
}
