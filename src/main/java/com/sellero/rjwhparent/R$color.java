package com.sellero.rjwhparent;

/**
 * Color IDs share the 0x7f08 type prefix; the last four hex digits are only the entry index and
 * carry no color value.
 */
public final class R$color {
    public static final int app_background = 0x7f08003e;
    public static final int background_tab_pressed = 0x7f080004;
    public static final int bg_bottom_menu_color = 0x7f080070;
    public static final int bg_click_item_color = 0x7f08006d;
    public static final int bg_content_color = 0x7f08006f;
    public static final int bg_in_dark = 0x7f08002b;
    public static final int bg_out_light = 0x7f08002c;
    public static final int bg_state_guide_voice_color = 0x7f08006e;
    public static final int bg_white = 0x7f080005;
    public static final int black = 0x7f080013;
    /**
     * The number in a name such as black_alpha_03 is part of the name only; the color itself is
     * looked up through this ID.
     */
    public static final int black_alpha_03 = 0x7f08004f;
    public static final int black_alpha_07 = 0x7f08004e;
    public static final int black_alpha_12 = 0x7f08004d;
    public static final int black_alpha_50 = 0x7f08004c;
    public static final int black_alpha_80 = 0x7f08004b;
    public static final int black_bg = 0x7f080061;
    public static final int black_chenge_bg = 0x7f080062;
    public static final int blue_bg = 0x7f08002f;
    public static final int blue_button_nor = 0x7f08007e;
    public static final int blue_button_pre = 0x7f08007f;
    public static final int blue_change_bg = 0x7f080060;
    public static final int blue_corner_bg_nor = 0x7f080034;
    public static final int blue_corner_bg_pre = 0x7f080035;
    public static final int bottombar_line = 0x7f080007;
    public static final int bottombar_normal = 0x7f080009;
    public static final int bottombar_selected = 0x7f08000a;
    public static final int cl_in_dark = 0x7f08002d;
    public static final int cl_out_light = 0x7f08002e;
    public static final int class_baby_blue_text_color = 0x7f08007c;
    public static final int class_cook_color = 0x7f080069;
    public static final int class_cook_content_color = 0x7f08007b;
    public static final int class_mood_food_mark_color = 0x7f08007d;
    public static final int color_picker_background_color = 0x7f080001;
    public static final int color_picker_border_color = 0x7f080000;
    public static final int comment_content_color = 0x7f08006c;
    public static final int comment_reply_color = 0x7f08006b;
    public static final int common_font_color_1 = 0x7f08001c;
    public static final int common_font_color_10 = 0x7f080025;
    public static final int common_font_color_11 = 0x7f080026;
    public static final int common_font_color_12 = 0x7f080027;
    public static final int common_font_color_13 = 0x7f080028;
    public static final int common_font_color_14 = 0x7f080029;
    public static final int common_font_color_15 = 0x7f08002a;
    public static final int common_font_color_2 = 0x7f08001d;
    public static final int common_font_color_3 = 0x7f08001e;
    public static final int common_font_color_4 = 0x7f08001f;
    public static final int common_font_color_5 = 0x7f080020;
    public static final int common_font_color_6 = 0x7f080021;
    public static final int common_font_color_7 = 0x7f080022;
    public static final int common_font_color_8 = 0x7f080023;
    public static final int common_font_color_9 = 0x7f080024;
    /**
     * Names are kept as they stand, spelling included, because resource lookups and layouts match
     * them exactly.
     */
    public static final int dark_bule = 0x7f080011;
    public static final int dark_color = 0x7f080014;
    public static final int dialogColorBlack = 0x7f08000c;
    public static final int dialog_bg = 0x7f08000b;
    public static final int divider_bg = 0x7f08003f;
    public static final int dropdown_dark_divider_color = 0x7f080003;
    public static final int dropdown_divider_color = 0x7f080002;
    public static final int gray = 0x7f080057;
    public static final int gray_bg = 0x7f080063;
    public static final int gray_bg_normal = 0x7f080044;
    public static final int gray_bg_pressed = 0x7f080045;
    public static final int gray_corner_line = 0x7f080019;
    public static final int gray_dark = 0x7f080056;
    public static final int gray_light = 0x7f080058;
    public static final int gray_line = 0x7f080065;
    public static final int gray_white_bg = 0x7f08001a;
    public static final int green_corner_bg_nor = 0x7f080036;
    public static final int green_corner_bg_pre = 0x7f080037;
    public static final int green_text = 0x7f080066;
    public static final int hafl_black = 0x7f080015;
    public static final int light_blue = 0x7f080012;
    public static final int light_blue_dark = 0x7f08005b;
    public static final int light_blue_light = 0x7f08005c;
    public static final int line_bottom_menu_top_divide_color = 0x7f080072;
    public static final int line_list_divide_color = 0x7f080071;
    public static final int main_blue = 0x7f080040;
    public static final int main_blue_selected = 0x7f080041;
    public static final int main_purple = 0x7f080042;
    public static final int main_purple_selected = 0x7f080043;
    public static final int orange = 0x7f08005f;
    public static final int orange_corner_bg_nor = 0x7f080032;
    public static final int orange_corner_bg_pre = 0x7f080033;
    public static final int orange_nor = 0x7f08000f;
    public static final int orange_pre = 0x7f080010;
    public static final int possible_result_points = 0x7f08003c;
    public static final int profile_shadow = 0x7f080059;
    public static final int purple = 0x7f08000d;
    public static final int red_button_nor = 0x7f080080;
    public static final int red_button_pre = 0x7f080081;
    public static final int red_corner_bg_nor = 0x7f080038;
    public static final int red_corner_bg_pre = 0x7f080039;
    public static final int red_tab = 0x7f08005e;
    public static final int red_text = 0x7f080067;
    public static final int result_view = 0x7f08003a;
    public static final int teacher_parent_color = 0x7f080068;
    /**
     * The hex suffix in textcolor_33 and its neighbours belongs to the name; the ID below is still
     * just a table index.
     */
    public static final int textcolor_33 = 0x7f080046;
    public static final int textcolor_4c = 0x7f080047;
    public static final int textcolor_66 = 0x7f080048;
    public static final int textcolor_80 = 0x7f080049;
    public static final int textcolor_b2 = 0x7f08004a;
    public static final int textcolor_profile_title = 0x7f08005a;
    public static final int time_color = 0x7f08006a;
    public static final int titlbar_city_txt = 0x7f080016;
    public static final int title_bg = 0x7f080006;
    public static final int title_color_red = 0x7f08003d;
    public static final int trade_detail_bg = 0x7f080017;
    public static final int trade_detail_title = 0x7f080018;
    public static final int trade_detail_txt = 0x7f08001b;
    public static final int transparency = 0x7f080008;
    public static final int viewfinder_mask = 0x7f08003b;
    public static final int white = 0x7f08000e;
    public static final int white_alpha_40 = 0x7f080050;
    public static final int white_alpha_50 = 0x7f080051;
    public static final int white_alpha_60 = 0x7f080052;
    public static final int white_alpha_75 = 0x7f080053;
    public static final int white_alpha_80 = 0x7f080054;
    public static final int white_alpha_90 = 0x7f080055;
    public static final int word_default_state_color = 0x7f080076;
    public static final int word_guide_color = 0x7f080073;
    public static final int word_hint_color = 0x7f080075;
    public static final int word_main_color = 0x7f080077;
    public static final int word_main_mark_color = 0x7f080079;
    public static final int word_main_title_color = 0x7f080078;
    public static final int word_time_assist_color = 0x7f080074;
    public static final int word_user_name_color = 0x7f08007a;
    public static final int yellow_bg = 0x7f080064;
    public static final int yellow_bg_light = 0x7f08005d;
    public static final int yellow_corner_bg_nor = 0x7f080030;
    public static final int yellow_corner_bg_pre = 0x7f080031;
}
