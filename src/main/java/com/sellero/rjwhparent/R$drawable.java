package com.sellero.rjwhparent;

/**
 * Each constant is a drawable resource id in the form 0xPPTTEEEE: package byte 0x7f, type byte
 * 0x02 for this table, then a 16-bit entry index. Ids run from 0x7f020000 up to 0x7f0201fc, which
 * gives 509 entries. Every field is a static final int set from a literal, so it is a compile-time
 * constant. Java copies the number into every class that reads it, and a class compiled against an
 * older table keeps the old number until it is rebuilt.
 */
public final class R$drawable {
    /**
     * Entry indexes follow the alphabetical order of the names, starting at 0 here. Adding,
     * removing or renaming one drawable moves the index of every name that sorts after it. Code
     * must always go through these fields and never store or compare the raw numbers.
     */
    public static final int about_us_icon=0x7f020000;
    public static final int act_login_bg=0x7f020001;
    public static final int action_head=0x7f020002;
    public static final int add_mood_pic_nor=0x7f020003;
    public static final int add_mood_pic_pre=0x7f020004;
    public static final int address_book_title_bg=0x7f020005;
    /**
     * amp1 through amp8 are consecutive ids, 0x7f020006 to 0x7f02000d. amp1 + (n - 1) gives ampn
     * only while no other name sorts between them.
     */
    public static final int amp1=0x7f020006;
    public static final int amp2=0x7f020007;
    public static final int amp3=0x7f020008;
    public static final int amp4=0x7f020009;
    public static final int amp5=0x7f02000a;
    public static final int amp6=0x7f02000b;
    public static final int amp7=0x7f02000c;
    public static final int amp8=0x7f02000d;
    public static final int answer_icon=0x7f02000e;
    public static final int app_logo=0x7f02000f;
    public static final int approve_write_corner=0x7f020010;
    public static final int ask_icon=0x7f020011;
    public static final int attendance_baby_date_bg=0x7f020012;
    public static final int attendance_ll_bg_shape=0x7f020013;
    public static final int baba=0x7f020014;
    public static final int baby_asign=0x7f020015;
    public static final int baby_card=0x7f020016;
    public static final int baby_photo=0x7f020017;
    public static final int back_arrow_nor=0x7f020018;
    public static final int back_arrow_pre=0x7f020019;
    public static final int background_tab=0x7f02001a;
    public static final int beat_card_nor=0x7f02001b;
    public static final int beat_card_orange_btn_selector=0x7f02001c;
    public static final int beat_card_pre=0x7f02001d;
    public static final int beat_card_undone=0x7f02001e;
    public static final int bg_01=0x7f02001f;
    public static final int bg_01_e=0x7f020020;
    public static final int bg_account_scode_default=0x7f020021;
    public static final int bg_account_scode_pressed=0x7f020022;
    public static final int bg_attendace_baby_month=0x7f020023;
    public static final int bg_attendcace_desc_input=0x7f020024;
    public static final int bg_attendcace_time=0x7f020025;
    public static final int bg_baby_history_date=0x7f020026;
    public static final int bg_baby_history_jointime=0x7f020027;
    public static final int bg_login_normal=0x7f020028;
    public static final int bg_login_pressed=0x7f020029;
    public static final int bg_shadow=0x7f02002a;
    public static final int bg_title_btn_over=0x7f02002b;
    public static final int bg_title_btn_selector=0x7f02002c;
    public static final int bg_title_btn_start=0x7f02002d;
    public static final int bg_title_right_btn=0x7f02002e;
    public static final int bg_userinfo_confirm_default=0x7f02002f;
    public static final int bg_userinfo_confrim_pressed=0x7f020030;
    public static final int black_voice_icon=0x7f020031;
    public static final int black_voice_pic_icon=0x7f020032;
    public static final int black_voice_since_bg=0x7f020033;
    public static final int blue_bg_nor_shape=0x7f020034;
    public static final int blue_bg_pre_shape=0x7f020035;
    public static final int blue_checkbox_cheked=0x7f020036;
    public static final int blue_checkbox_uncheked=0x7f020037;
    public static final int blue_long_btn_bg_selector=0x7f020038;
    public static final int bottom_bar_bg=0x7f020039;
    public static final int bubble=0x7f02003a;
    public static final int bubble_arrow_up=0x7f02003b;
    public static final int bule_long_btn_nor=0x7f02003c;
    public static final int bule_long_btn_pre=0x7f02003d;
    public static final int button_bottom_corner_nor_shape=0x7f02003e;
    public static final int button_bottom_corner_pre_shape=0x7f02003f;
    public static final int button_bottom_corner_selector=0x7f020040;
    public static final int button_bottom_selector=0x7f020041;
    public static final int button_discuss_over=0x7f020042;
    public static final int button_discuss_selector=0x7f020043;
    public static final int button_discuss_start=0x7f020044;
    public static final int button_good_over=0x7f020045;
    public static final int button_good_start=0x7f020046;
    public static final int button_left_corner_nor_shape=0x7f020047;
    public static final int button_left_corner_pre_shape=0x7f020048;
    public static final int button_left_corner_selector=0x7f020049;
    public static final int button_long_corner_nor_shape=0x7f02004a;
    public static final int button_long_corner_pre_shape=0x7f02004b;
    public static final int button_long_corner_selector=0x7f02004c;
    public static final int button_long_corner_unable_shape=0x7f02004d;
    public static final int button_more_over=0x7f02004e;
    public static final int button_more_selector=0x7f02004f;
    public static final int button_more_start=0x7f020050;
    public static final int button_right_corner_nor_shape=0x7f020051;
    public static final int button_right_corner_pre_shape=0x7f020052;
    public static final int button_right_corner_selector=0x7f020053;
    public static final int button_shape=0x7f020054;
    public static final int call_number_btn=0x7f020055;
    public static final int chat_bg=0x7f020056;
    public static final int chat_dark_bg=0x7f020057;
    public static final int chat_edit_content_input=0x7f020058;
    public static final int chat_keybroad_btn=0x7f020059;
    public static final int chat_send_face_btn=0x7f02005a;
    public static final int chat_send_pic=0x7f02005b;
    public static final int chat_send_pic_btn=0x7f02005c;
    public static final int chat_send_sys_pic=0x7f02005d;
    public static final int chat_send_voice_btn=0x7f02005e;
    public static final int check_class_ok=0x7f02005f;
    public static final int check_e=0x7f020060;
    public static final int circle_cb_checkbox=0x7f020061;
    public static final int circle_check_off=0x7f020062;
    public static final int circle_check_on=0x7f020063;
    public static final int class_mood_add_btn_selector=0x7f020064;
    public static final int class_mood_tag_mark_notify_shape=0x7f020065;
    public static final int class_mood_tag_mark_shape=0x7f020066;
    public static final int class_setting_child_check_selector=0x7f020067;
    public static final int class_setting_chlid_checked=0x7f020068;
    public static final int class_setting_chlid_unchecked=0x7f020069;
    public static final int class_table=0x7f02006a;
    public static final int click_comment_icon_nor=0x7f02006b;
    public static final int click_comment_icon_pre=0x7f02006c;
    public static final int click_more_icon_nor=0x7f02006d;
    public static final int click_more_icon_pre=0x7f02006e;
    public static final int cloud_oa_bg=0x7f02006f;
    public static final int color_button_background=0x7f020070;
    public static final int color_picker_advanced_select_handle=0x7f020071;
    public static final int color_picker_border=0x7f020072;
    public static final int comment_click_bg_selector=0x7f020073;
    public static final int comment_click_icon_selector=0x7f020074;
    public static final int comment_dark_icon=0x7f020075;
    public static final int comment_icon_nor=0x7f020076;
    public static final int comment_icon_pre=0x7f020077;
    public static final int create_album_btn_nor=0x7f020078;
    public static final int create_album_btn_pre=0x7f020079;
    public static final int create_album_btn_selector=0x7f02007a;
    public static final int dark_bg_corner_bg=0x7f02007b;
    /**
     * The ids follow string order, not numeric order. defalut_head_10 sits right after
     * defalut_head_1 (0x7f02007d), and defalut_head_2 comes after it at 0x7f02007e. Working out
     * the id for head n from defalut_head_1 plus an offset gives the wrong picture for n from 2 to
     * 10. Picking these from an array of the fields avoids that.
     */
    public static final int defalut_head_1=0x7f02007c;
    public static final int defalut_head_10=0x7f02007d;
    public static final int defalut_head_2=0x7f02007e;
    public static final int defalut_head_3=0x7f02007f;
    public static final int defalut_head_4=0x7f020080;
    public static final int defalut_head_5=0x7f020081;
    public static final int defalut_head_6=0x7f020082;
    public static final int defalut_head_7=0x7f020083;
    public static final int defalut_head_8=0x7f020084;
    public static final int defalut_head_9=0x7f020085;
    public static final int defalut_teacher_head=0x7f020086;
    public static final int default_footprint_image=0x7f020087;
    public static final int delete_btn_nor=0x7f020088;
    public static final int delete_btn_pre=0x7f020089;
    public static final int delete_click_icon_selector=0x7f02008a;
    public static final int delete_voice_btn_nor=0x7f02008b;
    public static final int delete_voice_btn_pre=0x7f02008c;
    public static final int delete_voice_icon_selector=0x7f02008d;
    public static final int dialog_bg_corner_bg=0x7f02008e;
    public static final int down_check_icon=0x7f02008f;
    public static final int dropdown_popup_background=0x7f020090;
    public static final int dropdown_popup_background_down=0x7f020091;
    public static final int dropdown_popup_background_up=0x7f020092;
    public static final int email_icon=0x7f020093;
    public static final int emperty_icon=0x7f020094;
    public static final int empty_logo=0x7f020095;
    public static final int exit_btn_corner_nor_shape=0x7f020096;
    public static final int exit_btn_corner_pre_shape=0x7f020097;
    public static final int exit_click_btn_selector=0x7f020098;
    /**
     * face_000 through face_058 take 59 consecutive ids, 0x7f020099 to 0x7f0200d3 (0xd3 - 0x99 =
     * 58). The three-digit zero padding keeps string order the same as numeric order, so face_000
     * + n gives face_n for n from 0 to 58. A name sorting inside that range, or a face past 058
     * written with a different width, would break that arithmetic.
     */
    public static final int face_000=0x7f020099;
    public static final int face_001=0x7f02009a;
    public static final int face_002=0x7f02009b;
    public static final int face_003=0x7f02009c;
    public static final int face_004=0x7f02009d;
    public static final int face_005=0x7f02009e;
    public static final int face_006=0x7f02009f;
    public static final int face_007=0x7f0200a0;
    public static final int face_008=0x7f0200a1;
    public static final int face_009=0x7f0200a2;
    public static final int face_010=0x7f0200a3;
    public static final int face_011=0x7f0200a4;
    public static final int face_012=0x7f0200a5;
    public static final int face_013=0x7f0200a6;
    public static final int face_014=0x7f0200a7;
    public static final int face_015=0x7f0200a8;
    public static final int face_016=0x7f0200a9;
    public static final int face_017=0x7f0200aa;
    public static final int face_018=0x7f0200ab;
    public static final int face_019=0x7f0200ac;
    public static final int face_020=0x7f0200ad;
    public static final int face_021=0x7f0200ae;
    public static final int face_022=0x7f0200af;
    public static final int face_023=0x7f0200b0;
    public static final int face_024=0x7f0200b1;
    public static final int face_025=0x7f0200b2;
    public static final int face_026=0x7f0200b3;
    public static final int face_027=0x7f0200b4;
    public static final int face_028=0x7f0200b5;
    public static final int face_029=0x7f0200b6;
    public static final int face_030=0x7f0200b7;
    public static final int face_031=0x7f0200b8;
    public static final int face_032=0x7f0200b9;
    public static final int face_033=0x7f0200ba;
    public static final int face_034=0x7f0200bb;
    public static final int face_035=0x7f0200bc;
    public static final int face_036=0x7f0200bd;
    public static final int face_037=0x7f0200be;
    public static final int face_038=0x7f0200bf;
    public static final int face_039=0x7f0200c0;
    public static final int face_040=0x7f0200c1;
    public static final int face_041=0x7f0200c2;
    public static final int face_042=0x7f0200c3;
    public static final int face_043=0x7f0200c4;
    public static final int face_044=0x7f0200c5;
    public static final int face_045=0x7f0200c6;
    public static final int face_046=0x7f0200c7;
    public static final int face_047=0x7f0200c8;
    public static final int face_048=0x7f0200c9;
    public static final int face_049=0x7f0200ca;
    public static final int face_050=0x7f0200cb;
    public static final int face_051=0x7f0200cc;
    public static final int face_052=0x7f0200cd;
    public static final int face_053=0x7f0200ce;
    public static final int face_054=0x7f0200cf;
    public static final int face_055=0x7f0200d0;
    public static final int face_056=0x7f0200d1;
    public static final int face_057=0x7f0200d2;
    public static final int face_058=0x7f0200d3;
    /**
     * face_chat_btn_checkbox sorts right after the last face_ entry. The face_ run therefore ends
     * at 0x7f0200d3, and 0x7f0200d4 is not a face image.
     */
    public static final int face_chat_btn_checkbox=0x7f0200d4;
    public static final int face_icon=0x7f0200d5;
    public static final int feed_back_icon=0x7f0200d6;
    public static final int food_list=0x7f0200d7;
    public static final int food_wancan=0x7f0200d8;
    public static final int food_wucan=0x7f0200d9;
    public static final int food_wudian=0x7f0200da;
    public static final int food_zaocan=0x7f0200db;
    public static final int food_zaodian=0x7f0200dc;
    public static final int game_banner_bg=0x7f0200dd;
    public static final int game_banner_close=0x7f0200de;
    public static final int game_dailog_close=0x7f0200df;
    public static final int go_to_sys_pic_selector=0x7f0200e0;
    public static final int good_click_icon_nor=0x7f0200e1;
    public static final int good_click_icon_pre=0x7f0200e2;
    public static final int good_click_icon_selector=0x7f0200e3;
    public static final int good_dark_icon=0x7f0200e4;
    public static final int goto_sys_pic_nor=0x7f0200e5;
    public static final int goto_sys_pic_pre=0x7f0200e6;
    public static final int gray_corner_nor=0x7f0200e7;
    public static final int gray_corner_pre=0x7f0200e8;
    public static final int health_center=0x7f0200e9;
    public static final int human_call=0x7f0200ea;
    public static final int ic_accendcace_date=0x7f0200eb;
    public static final int ic_account_confirm=0x7f0200ec;
    public static final int ic_appellaction_ok_tip=0x7f0200ed;
    public static final int ic_arrow=0x7f0200ee;
    public static final int ic_attendcace_arrow=0x7f0200ef;
    public static final int ic_class_chat=0x7f0200f0;
    public static final int ic_class_daywet=0x7f0200f1;
    public static final int ic_class_homebool=0x7f0200f2;
    public static final int ic_class_model_pic=0x7f0200f3;
    public static final int ic_class_more=0x7f0200f4;
    public static final int ic_class_notiy_new=0x7f0200f5;
    public static final int ic_class_sendposts=0x7f0200f6;
    public static final int ic_class_tablepic=0x7f0200f7;
    public static final int ic_date_left=0x7f0200f8;
    public static final int ic_date_right=0x7f0200f9;
    public static final int ic_dropdown_week_bg=0x7f0200fa;
    public static final int ic_empty=0x7f0200fb;
    public static final int ic_launcher=0x7f0200fc;
    public static final int ic_logo_parent=0x7f0200fd;
    public static final int ic_menu_search_holo_light=0x7f0200fe;
    public static final int ic_menu_share_holo_light=0x7f0200ff;
    public static final int ic_userinfo_account_add=0x7f020100;
    public static final int ic_userinfo_portrait_1=0x7f020101;
    public static final int icon_empty_classtable=0x7f020102;
    public static final int icon_empty_photo=0x7f020103;
    public static final int icon_geo=0x7f020104;
    public static final int idcard_icon=0x7f020105;
    public static final int imageview_background_smoll=0x7f020106;
    public static final int input_edite_view=0x7f020107;
    public static final int input_txt_dark_bg=0x7f020108;
    public static final int item_bg_gray_selector=0x7f020109;
    public static final int item_bg_transpy_gray_selector=0x7f02010a;
    public static final int item_voice_play_icon_selector=0x7f02010b;
    public static final int item_voice_play_nor=0x7f02010c;
    public static final int item_voice_play_pre=0x7f02010d;
    public static final int item_write_gray_bg_selector=0x7f02010e;
    public static final int laolao=0x7f02010f;
    public static final int laoye=0x7f020110;
    public static final int latter_icon=0x7f020111;
    public static final int latter_station=0x7f020112;
    public static final int left_animation=0x7f020113;
    public static final int left_arrow_btn=0x7f020114;
    public static final int left_chat_img_bg=0x7f020115;
    public static final int left_chat_img_normal_bg=0x7f020116;
    public static final int left_chat_img_pressed_bg=0x7f020117;
    public static final int left_chat_txt_bg=0x7f020118;
    public static final int left_img_bg_selector=0x7f020119;
    public static final int light_bule_bg=0x7f02011a;
    public static final int linearlayout_shape=0x7f02011b;
    /**
     * The twelve load_017_ entries fill 0x7f02011c to 0x7f020127, but in string order: 1, 10, 11,
     * 12, 2, ..., 9. load_017_2 is 0x7f020120, not 0x7f02011d. Playing the frames by stepping
     * through the ids would show them out of sequence.
     */
    public static final int load_017_1=0x7f02011c;
    public static final int load_017_10=0x7f02011d;
    public static final int load_017_11=0x7f02011e;
    public static final int load_017_12=0x7f02011f;
    public static final int load_017_2=0x7f020120;
    public static final int load_017_3=0x7f020121;
    public static final int load_017_4=0x7f020122;
    public static final int load_017_5=0x7f020123;
    public static final int load_017_6=0x7f020124;
    public static final int load_017_7=0x7f020125;
    public static final int load_017_8=0x7f020126;
    public static final int load_017_9=0x7f020127;
    /**
     * location_offline_icon and location_online_icon differ only by the state word, so each pair
     * of related images gets its own separate id. Changing from one to the other means picking the
     * other field.
     */
    public static final int location_offline_icon=0x7f020128;
    public static final int location_online_icon=0x7f020129;
    public static final int login_acount_img=0x7f02012a;
    public static final int login_bg=0x7f02012b;
    public static final int login_password_img=0x7f02012c;
    public static final int logo=0x7f02012d;
    public static final int long_blue_btn_nor=0x7f02012e;
    public static final int long_blue_btn_pre=0x7f02012f;
    public static final int machine_call=0x7f020130;
    public static final int mama=0x7f020131;
    public static final int master_answer_bg=0x7f020132;
    public static final int modify_icon_btn_nor=0x7f020133;
    public static final int modify_icon_btn_pre=0x7f020134;
    public static final int modify_write_btn_bg_selector=0x7f020135;
    public static final int more_carmar_img_select=0x7f020136;
    public static final int more_click_icon_selector=0x7f020137;
    public static final int more_grid_view_wirt_bg=0x7f020138;
    public static final int more_grid_view_wirte_bg=0x7f020139;
    public static final int more_sys_img_select=0x7f02013a;
    public static final int move_album_icon_nor=0x7f02013b;
    public static final int move_album_icon_pre=0x7f02013c;
    public static final int move_album_icon_selector=0x7f02013d;
    public static final int must_input_flag=0x7f02013e;
    public static final int my_class_mood_title_bg=0x7f02013f;
    public static final int my_favorate=0x7f020140;
    public static final int my_linear_register_top=0x7f020141;
    public static final int my_punch_card_btn_nor=0x7f020142;
    public static final int my_punch_card_btn_pre=0x7f020143;
    public static final int my_punch_card_btn_selector=0x7f020144;
    public static final int myprofile_cover_icon_tip=0x7f020145;
    public static final int nainai=0x7f020146;
    public static final int notice_head=0x7f020147;
    public static final int notify_icon=0x7f020148;
    public static final int notify_input_bg=0x7f020149;
    public static final int notify_msg_ybm_btn_bg=0x7f02014a;
    public static final int notify_msg_ybm_btn_nor=0x7f02014b;
    public static final int notify_msg_ybm_btn_pre=0x7f02014c;
    public static final int notify_off_check=0x7f02014d;
    public static final int notify_on_check=0x7f02014e;
    public static final int notify_setting_btn_checkbox=0x7f02014f;
    public static final int oa_care=0x7f020150;
    public static final int oa_game=0x7f020151;
    public static final int oa_help_cicle_blue=0x7f020152;
    public static final int oa_help_cicle_dark_green=0x7f020153;
    public static final int oa_help_cicle_green=0x7f020154;
    public static final int oa_help_cicle_orange=0x7f020155;
    public static final int oa_help_cicle_red=0x7f020156;
    public static final int oa_help_cicle_zise=0x7f020157;
    public static final int oa_helper=0x7f020158;
    public static final int oa_item_notify_active=0x7f020159;
    public static final int oa_item_notify_icon=0x7f02015a;
    public static final int oa_location=0x7f02015b;
    public static final int oa_notify=0x7f02015c;
    public static final int ondemand_overlay=0x7f02015d;
    public static final int orange_btn_bg_selector=0x7f02015e;
    public static final int orange_circle_nor=0x7f02015f;
    public static final int orange_circle_pre=0x7f020160;
    public static final int orange_long_btn=0x7f020161;
    public static final int orenger_nor=0x7f020162;
    public static final int orenger_off=0x7f020163;
    public static final int page_focused=0x7f020164;
    public static final int page_nomal_dot=0x7f020165;
    public static final int page_select_dot=0x7f020166;
    public static final int page_unfocused=0x7f020167;
    public static final int pageinfo_warning_major=0x7f020168;
    public static final int parent_school_icon=0x7f020169;
    public static final int password_icon=0x7f02016a;
    public static final int phone_icon_nor=0x7f02016b;
    public static final int phone_icon_pre=0x7f02016c;
    public static final int phone_icon_selector=0x7f02016d;
    public static final int photo_dataitem=0x7f02016e;
    public static final int photo_icon=0x7f02016f;
    public static final int pic_chat_btn_checkbox=0x7f020170;
    public static final int pic_title_top_icon=0x7f020171;
    public static final int play_voice_write_icon=0x7f020172;
    public static final int progress_circular=0x7f020173;
    public static final int progress_large=0x7f020174;
    public static final int progress_loading2=0x7f020175;
    public static final int publish=0x7f020176;
    public static final int puch_card_btn_nor=0x7f020177;
    public static final int puch_card_btn_pre=0x7f020178;
    public static final int puch_card_btn_selector=0x7f020179;
    public static final int qinshu=0x7f02017a;
    /**
     * rate_bar_star1 and rate_bar_star2 are consecutive, and they are not the same ids as star1
     * and star2 further down. Each name is its own entry even when the names look alike.
     */
    public static final int rate_bar_star1=0x7f02017b;
    public static final int rate_bar_star2=0x7f02017c;
    public static final int rect_cicle_bule_btn_bg=0x7f02017d;
    public static final int rect_select_cb=0x7f02017e;
    public static final int rect_selector_checkbox=0x7f02017f;
    public static final int rect_unselect_cb=0x7f020180;
    public static final int red_alert_point=0x7f020181;
    public static final int red_alert_points=0x7f020182;
    public static final int red_long_btn_nor=0x7f020183;
    public static final int red_long_btn_pre=0x7f020184;
    public static final int right_animation=0x7f020185;
    public static final int right_arrow_btn=0x7f020186;
    public static final int right_arrow_bule_btn=0x7f020187;
    public static final int right_chat_img_bg=0x7f020188;
    public static final int right_chat_img_normal_bg=0x7f020189;
    public static final int right_chat_img_pressed_bg=0x7f02018a;
    public static final int right_chat_txt_bg=0x7f02018b;
    public static final int right_dark_arrow_btn=0x7f02018c;
    public static final int right_img_bg_selector=0x7f02018d;
    public static final int room_rating_bar=0x7f02018e;
    public static final int school_info_icon=0x7f02018f;
    public static final int seacher_icon=0x7f020190;
    public static final int seacher_input_edit_bg=0x7f020191;
    public static final int select_all_person=0x7f020192;
    public static final int select_ok_btn=0x7f020193;
    public static final int select_pic_check_no=0x7f020194;
    public static final int select_pic_check_ok=0x7f020195;
    public static final int select_pic_checker=0x7f020196;
    public static final int selector_bg_blue=0x7f020197;
    public static final int selector_blue_btn_pic=0x7f020198;
    public static final int selector_btn_baby_portrait=0x7f020199;
    public static final int selector_btn_getscode=0x7f02019a;
    public static final int selector_notify_msg_ybm_btn=0x7f02019b;
    public static final int send_button_nor_shape=0x7f02019c;
    public static final int send_button_pre_shape=0x7f02019d;
    public static final int send_button_selector=0x7f02019e;
    public static final int send_class_mood_text_input=0x7f02019f;
    public static final int send_voice_bottom_icon_selector=0x7f0201a0;
    public static final int setting_icon=0x7f0201a1;
    public static final int sex_btn_checkbox=0x7f0201a2;
    /**
     * The three skin_aio_ptt_action_l_ frames (0x7f0201a3 to 0x7f0201a5) come directly before the
     * three _r_ frames (0x7f0201a6 to 0x7f0201a8). Single-digit suffixes keep each run in numeric
     * order.
     */
    public static final int skin_aio_ptt_action_l_1=0x7f0201a3;
    public static final int skin_aio_ptt_action_l_2=0x7f0201a4;
    public static final int skin_aio_ptt_action_l_3=0x7f0201a5;
    public static final int skin_aio_ptt_action_r_1=0x7f0201a6;
    public static final int skin_aio_ptt_action_r_2=0x7f0201a7;
    public static final int skin_aio_ptt_action_r_3=0x7f0201a8;
    public static final int small_ok_select_btn=0x7f0201a9;
    public static final int splash=0x7f0201aa;
    public static final int splashlogo=0x7f0201ab;
    /**
     * star1 and star2 (0x7f0201ac, 0x7f0201ad) sort before star_0 because '1' comes before '_' in
     * character order. The unpadded pair and the underscored set are separate groups of ids.
     */
    public static final int star1=0x7f0201ac;
    public static final int star2=0x7f0201ad;
    /**
     * star_0 through star_5 fill 0x7f0201ae to 0x7f0201b3 in order, so star_0 + n gives star_n for
     * n from 0 to 5. Values outside that range land on other drawables, such as
     * sysclear_card_bg_default at star_0 + 6.
     */
    public static final int star_0=0x7f0201ae;
    public static final int star_1=0x7f0201af;
    public static final int star_2=0x7f0201b0;
    public static final int star_3=0x7f0201b1;
    public static final int star_4=0x7f0201b2;
    public static final int star_5=0x7f0201b3;
    public static final int sysclear_card_bg_default=0x7f0201b4;
    public static final int sysclear_widget_circle_progress2=0x7f0201b5;
    /**
     * The tab_ images come in _nor/_pre pairs. In each pair _nor sorts first, so its id is always
     * one less than its matching _pre.
     */
    public static final int tab_class_mood_nor=0x7f0201b6;
    public static final int tab_class_mood_pre=0x7f0201b7;
    public static final int tab_cloud_oa_nor=0x7f0201b8;
    public static final int tab_cloud_oa_pre=0x7f0201b9;
    public static final int tab_community_nor=0x7f0201ba;
    public static final int tab_community_pre=0x7f0201bb;
    public static final int tab_enlightenment_education_nor=0x7f0201bc;
    public static final int tab_enlightenment_education_pre=0x7f0201bd;
    public static final int tab_linker_book_nor=0x7f0201be;
    public static final int tab_linker_book_pre=0x7f0201bf;
    public static final int tab_mine_nor=0x7f0201c0;
    public static final int tab_mine_pre=0x7f0201c1;
    public static final int tab_more_nor=0x7f0201c2;
    public static final int tab_more_pre=0x7f0201c3;
    public static final int tab_msg_nor=0x7f0201c4;
    public static final int tab_msg_pre=0x7f0201c5;
    public static final int take_photo_icon_selector=0x7f0201c6;
    public static final int take_photo_nor=0x7f0201c7;
    public static final int take_photo_pre=0x7f0201c8;
    public static final int tea_manage_icon=0x7f0201c9;
    public static final int tel=0x7f0201ca;
    public static final int text_input_write_bg=0x7f0201cb;
    public static final int textshape_nol=0x7f0201cc;
    public static final int textshape_pre=0x7f0201cd;
    public static final int tips_i=0x7f0201ce;
    public static final int tips_img_logo=0x7f0201cf;
    public static final int tips_tanhao=0x7f0201d0;
    public static final int title_back_selector=0x7f0201d1;
    public static final int too_short_alert_icon=0x7f0201d2;
    public static final int un_down_btn_checkbox=0x7f0201d3;
    public static final int uninstall_btn=0x7f0201d4;
    public static final int uninstall_btn_tv_bg=0x7f0201d5;
    public static final int unread_btn=0x7f0201d6;
    public static final int unread_btn_tv_bg=0x7f0201d7;
    public static final int unselect_all_person=0x7f0201d8;
    public static final int up_check_icon=0x7f0201d9;
    public static final int update_bg=0x7f0201da;
    public static final int update_cancel=0x7f0201db;
    public static final int update_confirm=0x7f0201dc;
    public static final int upload_title_icon=0x7f0201dd;
    public static final int use_help_icon=0x7f0201de;
    public static final int version_data_icon=0x7f0201df;
    public static final int video_title_top_icon=0x7f0201e0;
    public static final int voice_chat_btn_checkbox=0x7f0201e1;
    public static final int voice_dark_since_icon=0x7f0201e2;
    public static final int voice_dark_since_icon_nor=0x7f0201e3;
    public static final int voice_dark_since_icon_pre=0x7f0201e4;
    public static final int voice_long_btn_nor=0x7f0201e5;
    public static final int voice_long_btn_pre=0x7f0201e6;
    public static final int voice_long_click_btn_selector=0x7f0201e7;
    public static final int voice_rcd_hint=0x7f0201e8;
    public static final int voice_rcd_hint_bg=0x7f0201e9;
    public static final int voice_rcd_normal=0x7f0201ea;
    public static final int voice_rcd_pressed=0x7f0201eb;
    public static final int voice_since_button_selector=0x7f0201ec;
    public static final int voice_title_top_icon=0x7f0201ed;
    public static final int voice_to_short=0x7f0201ee;
    public static final int wheel_bg=0x7f0201ef;
    public static final int wheel_val=0x7f0201f0;
    public static final int white_bg_with_shadow=0x7f0201f1;
    public static final int white_corner_btn_selector=0x7f0201f2;
    public static final int white_corner_nor_shape=0x7f0201f3;
    public static final int white_corner_pre_shape=0x7f0201f4;
    public static final int write_comment_icon_selector=0x7f0201f5;
    public static final int write_corner=0x7f0201f6;
    public static final int write_new_mood_btn_selector=0x7f0201f7;
    public static final int write_new_mood_nor=0x7f0201f8;
    public static final int write_new_mood_pre=0x7f0201f9;
    public static final int write_voice_since_icon=0x7f0201fa;
    public static final int yellow_corner_shape=0x7f0201fb;
    /**
     * yeye has the highest index, 0x1fc. Any new name that sorts after it takes the next index,
     * 0x7f0201fd. A name sorting earlier moves every id that follows it.
     */
    public static final int yeye=0x7f0201fc;
}
