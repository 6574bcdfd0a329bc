package com.common;

public final class R {
    public static final class anim {
        public static final int enter=0x7f040002;
        public static final int left2right=0x7f040008;
        public static final int out=0x7f04000b;
        public static final int right2left=0x7f040012;
    }
    public static final class attr {
        public static final int border_color=0x7f05000d;
        public static final int border_width=0x7f05000c;
        public static final int isEnable=0x7f050017;
        public static final int itemNumber=0x7f050013;
        public static final int lineColor=0x7f050014;
        public static final int maskHight=0x7f050015;
        public static final int mode=0x7f050018;
        public static final int noEmpty=0x7f050016;
        public static final int normalTextColor=0x7f05000e;
        public static final int normalTextSize=0x7f05000f;
        public static final int selecredTextColor=0x7f050010;
        public static final int selecredTextSize=0x7f050011;
        public static final int unitHight=0x7f050012;
    }
    public static final class color {
        public static final int activity_bg=0x7f08001b;
        public static final int activity_graybg=0x7f080025;
        public static final int activity_orangebg=0x7f080027;
        public static final int bg=0x7f080033;
        public static final int bg_blue=0x7f08004c;
        public static final int bg_gray=0x7f080030;
        public static final int black=0x7f08004b;
        public static final int black2=0x7f080044;
        public static final int black_black_text_color=0x7f080020;
        public static final int black_overlay=0x7f080046;
        public static final int black_text_color=0x7f08001f;
        public static final int blue=0x7f080041;
        public static final int blue_text_color=0x7f080024;
        public static final int buttom_buttom=0x7f080049;
        public static final int buttom_centre=0x7f080048;
        public static final int buttom_top=0x7f080047;
        public static final int click_color=0x7f080045;
        public static final int coffee=0x7f080043;
        public static final int gray=0x7f08003b;
        public static final int gray_bg_color=0x7f080026;
        public static final int gray_line_color=0x7f080022;
        public static final int gray_text_color=0x7f080021;
        public static final int green=0x7f080037;
        public static final int green_text_color=0x7f080029;
        public static final int light_blue=0x7f08003c;
        public static final int light_gray=0x7f08003d;
        public static final int light_orange=0x7f080042;
        public static final int lightblue=0x7f080034;
        public static final int lightorange=0x7f080035;
        public static final int nomalGray=0x7f080040;
        public static final int orange=0x7f080031;
        public static final int orange_red=0x7f08003e;
        public static final int order_list_item_bg=0x7f080023;
        public static final int pink_bg_color=0x7f08001d;
        public static final int pink_light_bg_color=0x7f08001e;
        public static final int press_click_color=0x7f08002b;
        public static final int press_normal_color=0x7f08002a;
        public static final int red=0x7f080036;
        public static final int red_text_color=0x7f08001c;
        public static final int top_color=0x7f08001a;
        public static final int transparent=0x7f080032;
        public static final int transparentdarkgray=0x7f080038;
        public static final int transparentgray=0x7f080039;
        public static final int txt_black=0x7f08004a;
        public static final int txt_blue=0x7f08002c;
        public static final int txt_gray=0x7f08002d;
        public static final int txt_orange=0x7f08002f;
        public static final int white=0x7f08002e;
        public static final int whiteGray=0x7f08003f;
        public static final int white_text_color=0x7f080028;
        public static final int yellow=0x7f08003a;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090016;
        public static final int activity_vertical_margin=0x7f090017;
        public static final int erpx=0x7f090027;
        public static final int image_def_size=0x7f090031;
        public static final int line_gray_halving_height=0x7f090032;
        public static final int marginbottom_normal=0x7f090020;
        public static final int marginleft_normal=0x7f090021;
        public static final int marginright_normal=0x7f090022;
        public static final int margintop_normal=0x7f09001f;
        public static final int more_left_right_padding=0x7f09002b;
        public static final int more_right_margin=0x7f09002c;
        public static final int more_top_bottom_padding=0x7f090029;
        public static final int more_top_margin=0x7f09002a;
        public static final int popmenu_width=0x7f090018;
        public static final int popmenu_yoff=0x7f090019;
        public static final int shiSP=0x7f090025;
        public static final int shiba=0x7f090023;
        public static final int shier=0x7f090024;
        public static final int text_big_size=0x7f09002d;
        public static final int text_mid_size=0x7f09002e;
        public static final int text_small_size=0x7f09002f;
        public static final int text_toosmall_size=0x7f090030;
        public static final int title_body_size=0x7f09001b;
        public static final int txt_body_big=0x7f09001e;
        public static final int txt_body_general=0x7f09001d;
        public static final int txt_body_small=0x7f09001c;
        public static final int window_title_height=0x7f09001a;
        public static final int wushipx=0x7f090028;
        public static final int yipx=0x7f090026;
    }
    public static final class drawable {
        public static final int arrow_right=0x7f020008;
        public static final int checkbox_state=0x7f02006f;
        public static final int common_title_back=0x7f020084;
        public static final int default_gridview=0x7f020091;
        public static final int default_user_head=0x7f020095;
        public static final int default_viewpager=0x7f020096;
        public static final int ic_add=0x7f0200c7;
        public static final int ic_address=0x7f0200c9;
        public static final int ic_bg=0x7f0200cb;
        public static final int ic_classify=0x7f0200d2;
        public static final int ic_common_add=0x7f0200d6;
        public static final int ic_common_ckb_normal=0x7f0200d8;
        public static final int ic_common_ckb_press=0x7f0200d9;
        public static final int ic_common_delete=0x7f0200da;
        public static final int ic_common_edit=0x7f0200db;
        public static final int ic_common_start=0x7f0200dc;
        public static final int ic_common_top_bar=0x7f0200dd;
        public static final int ic_dels=0x7f0200e1;
        public static final int ic_go_login=0x7f0200e6;
        public static final int ic_input_box_white=0x7f0200ea;
        public static final int ic_kongbai=0x7f0200ed;
        public static final int ic_launcher=0x7f0200ee;
        public static final int ic_mall_search=0x7f0200f2;
        public static final int ic_page=0x7f0200fb;
        public static final int ic_page_now=0x7f0200fc;
        public static final int ic_pan_white=0x7f0200fd;
        public static final int ic_posting=0x7f0200ff;
        public static final int ic_pulltorefresh_arrow=0x7f020101;
        public static final int ic_sanjiaoxing=0x7f020105;
        public static final int ic_search_input_kuang=0x7f020106;
        public static final int ic_success=0x7f02010e;
        public static final int ic_top_bar=0x7f020110;
        public static final int ic_up=0x7f020113;
        public static final int img_login=0x7f02011c;
        public static final int img_register=0x7f02011d;
        public static final int item_system_service_line=0x7f020124;
        public static final int line_shu=0x7f020125;
        public static final int mall_check_classify=0x7f02012e;
        public static final int mall_ic_classify=0x7f02012f;
        public static final int progress_bg=0x7f020150;
        public static final int pulltorefresh_down_arrow=0x7f020152;
        public static final int pulltorefresh_up_arrow=0x7f020153;
        public static final int rule_shu=0x7f020169;
        public static final int search=0x7f02016b;
        public static final int shape=0x7f02017e;
        public static final int system_service_line=0x7f02018d;
        public static final int tips=0x7f020193;
    }
    public static final class id {
        public static final int both=0x7f060014;
        public static final int btn_area_selection_confirm=0x7f060217;
        public static final int btn_delete=0x7f060182;
        public static final int btn_login=0x7f060193;
        public static final int btn_regist=0x7f060194;
        public static final int chk_mall_classify=0x7f060168;
        public static final int city=0x7f060038;
        public static final int citypicker=0x7f060216;
        public static final int ckb_select=0x7f060183;
        public static final int ckb_selectAll=0x7f06017b;
        public static final int couny=0x7f060039;
        public static final int edt_search_input_box=0x7f06016e;
        public static final int head_arrowImageView=0x7f060175;
        public static final int head_contentLayout=0x7f060174;
        public static final int head_lastUpdatedTextView=0x7f060178;
        public static final int head_progressBar=0x7f060176;
        public static final int head_tipsTextView=0x7f060177;
        public static final int imageView=0x7f060154;
        public static final int imageView_common_base_search_btn=0x7f060169;
        public static final int image_view_pager=0x7f060191;
        public static final int image_view_pager_end=0x7f060192;
        public static final int iv_add=0x7f06017e;
        public static final int iv_back=0x7f06005e;
        public static final int iv_classify=0x7f06016f;
        public static final int iv_cut_up=0x7f060181;
        public static final int iv_default=0x7f060184;
        public static final int iv_del=0x7f060173;
        public static final int iv_icon=0x7f060189;
        public static final int iv_img1=0x7f060165;
        public static final int iv_img2=0x7f060166;
        public static final int iv_other=0x7f060172;
        public static final int layout_base_widget_title_bar=0x7f060161;
        public static final int lin_base=0x7f060162;
        public static final int lin_type=0x7f06016c;
        public static final int linearlayout_base=0x7f060160;
        public static final int linearlayout_base_search=0x7f060167;
        public static final int ll_group=0x7f060248;
        public static final int ll_img=0x7f0600dc;
        public static final int ll_menu_container=0x7f060179;
        public static final int ll_point_group=0x7f060280;
        public static final int ll_registerorlogin=0x7f060281;
        public static final int login=0x7f060282;
        public static final int lsv_common=0x7f06017f;
        public static final int page0=0x7f06018c;
        public static final int page1=0x7f06018d;
        public static final int page2=0x7f06018e;
        public static final int page3=0x7f06018f;
        public static final int page4=0x7f060190;
        public static final int province=0x7f060037;
        public static final int pullDownFromTop=0x7f060012;
        public static final int pullUpFromBottom=0x7f060013;
        public static final int realtabcontent=0x7f060185;
        public static final int rela_addmenu=0x7f06017c;
        public static final int relative_widget_third_title=0x7f06016a;
        public static final int rl_search_title_bar=0x7f060163;
        public static final int rlt_delete=0x7f060180;
        public static final int tabcontent=0x7f060188;
        public static final int tabhost=0x7f060186;
        public static final int tabs=0x7f060187;
        public static final int textView=0x7f060121;
        public static final int tr_home_search_result=0x7f06016b;
        public static final int tr_search=0x7f06002c;
        public static final int tv_addtitle=0x7f06017d;
        public static final int tv_cancel=0x7f060171;
        public static final int tv_dlg_cancel=0x7f06017a;
        public static final int tv_edit=0x7f060170;
        public static final int tv_icon=0x7f06018a;
        public static final int tv_mobile_get_pic=0x7f0601ae;
        public static final int tv_search_type=0x7f06016d;
        public static final int tv_take_photo=0x7f0601af;
        public static final int tv_titles=0x7f060164;
        public static final int vp=0x7f06027f;
        public static final int vp_welcome=0x7f06018b;
    }
    public static final class layout {
        public static final int activity_area_single_address=0x7f030005;
        public static final int common_base=0x7f030058;
        public static final int common_base_img2=0x7f030059;
        public static final int common_base_search=0x7f03005a;
        public static final int common_head=0x7f03005b;
        public static final int common_list_head=0x7f03005c;
        public static final int common_menu=0x7f03005d;
        public static final int common_menu_grid_item=0x7f03005e;
        public static final int common_mgr_list=0x7f03005f;
        public static final int common_mgr_list_item=0x7f030060;
        public static final int common_tab=0x7f030061;
        public static final int common_tab_nav=0x7f030062;
        public static final int common_tab_nav2=0x7f030063;
        public static final int common_welcome=0x7f030064;
        public static final int common_welcome_item=0x7f030065;
        public static final int common_welcome_item_end=0x7f030066;
        public static final int dlg_pic_cut_menu=0x7f030072;
        public static final int popup_window_location=0x7f03009f;
        public static final int splash=0x7f0300c5;
    }
    public static final class menu {
        public static final int base_activity_search=0x7f0e0000;
    }
    public static final class string {
        public static final int Hint_Common_Search=0x7f07007a;
        public static final int Label_Common_Add=0x7f070075;
        public static final int Label_Common_Cancel=0x7f070078;
        public static final int Label_Common_Delete=0x7f07007b;
        public static final int Label_Common_Edit=0x7f070076;
        public static final int Label_Common_Finish=0x7f070077;
        public static final int Label_Common_Photo_Album=0x7f07007c;
        public static final int Label_Common_SelectAll=0x7f070079;
        public static final int Label_Common_Take_Photo=0x7f07007d;
        public static final int app_name=0x7f070074;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a002a;
        public static final int AppTheme=0x7f0a002b;
        public static final int menu_animation_down_up=0x7f0a0029;
        public static final int menu_animation_left2right=0x7f0a0028;
        public static final int two_title_bar_view=0x7f0a002c;
    }
    public static final class styleable {
        public static final int[] CircleImageView={
                0x7f05000c, 0x7f05000d
        };
        public static final int CircleImageView_border_color=1;
        public static final int CircleImageView_border_width=0;
        public static final int[] Gallery={
                0x0101004c
        };
        public static final int Gallery_android_galleryItemBackground=0;
        public static final int[] NumberPicker={
                0x7f05000e, 0x7f05000f, 0x7f050010, 0x7f050011, 0x7f050012,
                0x7f050013, 0x7f050014, 0x7f050015, 0x7f050016, 0x7f050017
        };
        public static final int NumberPicker_isEnable=9;
        public static final int NumberPicker_itemNumber=5;
        public static final int NumberPicker_lineColor=6;
        public static final int NumberPicker_maskHight=7;
        public static final int NumberPicker_noEmpty=8;
        public static final int NumberPicker_normalTextColor=0;
        public static final int NumberPicker_normalTextSize=1;
        public static final int NumberPicker_selecredTextColor=2;
        public static final int NumberPicker_selecredTextSize=3;
        public static final int NumberPicker_unitHight=4;
        public static final int[] PullToRefresh={
                0x7f050018, 0x7f05003b, 0x7f05003c, 0x7f05003d, 0x7f05003e,
                0x7f05003f, 0x7f050040, 0x7f050041, 0x7f050042, 0x7f050043,
                0x7f050044, 0x7f050045, 0x7f050046, 0x7f050047, 0x7f050048,
                0x7f050049, 0x7f05004a, 0x7f05004b, 0x7f05004c, 0x7f05004d
        };
        public static final int PullToRefresh_mode=0;
    }
}
