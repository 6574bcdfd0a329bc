package com.velderel.login;

public final class R {

	public static final class anim {
		public static final int enter = 2130968578;
		public static final int left2right = 2130968584;
		public static final int out = 2130968587;
		public static final int right2left = 2130968594;
		public static final int shake_umeng_socialize_cycle_5 = 2130968595;
		public static final int shake_umeng_socialize_dlg_alpha = 2130968596;
		public static final int shake_umeng_socialize_dlg_scale = 2130968597;
		public static final int shake_umeng_socialize_edit_anim = 2130968598;
		public static final int shake_umeng_socialize_imageview_rotate = 2130968599;
		public static final int shake_umeng_socialize_scrshot_dlg = 2130968600;
		public static final int umeng_socialize_fade_in = 2130968609;
		public static final int umeng_socialize_fade_out = 2130968610;
		public static final int umeng_socialize_shareboard_animation_in = 2130968611;
		public static final int umeng_socialize_shareboard_animation_out = 2130968612;
		public static final int umeng_socialize_slide_in_from_bottom = 2130968613;
		public static final int umeng_socialize_slide_out_from_bottom = 2130968614;
	}

	public static final class attr {
		public static final int border_color = 2130771981;
		public static final int border_width = 2130771980;
		public static final int com_facebook_auxiliary_view_position = 2130771978;
		public static final int com_facebook_confirm_logout = 2130771968;
		public static final int com_facebook_foreground_color = 2130771974;
		public static final int com_facebook_horizontal_alignment = 2130771979;
		public static final int com_facebook_is_cropped = 2130771973;
		public static final int com_facebook_login_text = 2130771969;
		public static final int com_facebook_logout_text = 2130771970;
		public static final int com_facebook_object_id = 2130771975;
		public static final int com_facebook_object_type = 2130771976;
		public static final int com_facebook_preset_size = 2130771972;
		public static final int com_facebook_style = 2130771977;
		public static final int com_facebook_tooltip_mode = 2130771971;
		/**
		 * 正常状态时的颜色
		 */
		public static final int normalTextColor = 2130771982;
		/**
		 * 正常状态的字号
		 */
		public static final int normalTextSize = 2130771983;
		/**
		 * 选中状态时的颜色
		 */
		public static final int selecredTextColor = 2130771984;
		/**
		 * 选中状态时的字号
		 */
		public static final int selecredTextSize = 2130771985;
		/**
		 * 每一项(一个数字)的高度
		 */
		public static final int unitHight = 2130771986;
		/**
		 * 要显示的个数
		 */
		public static final int itemNumber = 2130771987;
		/**
		 * 分割线的颜色
		 */
		public static final int lineColor = 2130771988;
		/**
		 * 蒙板的透明度
		 */
		public static final int maskHight = 2130771989;
		/**
		 * 数字不能为空
		 */
		public static final int noEmpty = 2130771990;
		/**
		 * 是否需要多页滑动
		 */
		public static final int isEnable = 2130771991;
		public static final int mode = 2130771992;
	}

	public static final class color {
		public static final int activity_bg = 2131230747;
		public static final int activity_graybg = 2131230757;
		public static final int activity_orangebg = 2131230759;
		public static final int bg = 2131230771;
		public static final int bg_blue = 2131230796;
		public static final int bg_gray = 2131230768;
		public static final int black = 2131230795;
		public static final int black2 = 2131230788;
		public static final int black_black_text_color = 2131230752;
		public static final int black_overlay = 2131230790;
		public static final int black_text_color = 2131230751;
		public static final int blue = 2131230785;
		public static final int blue_text_color = 2131230756;
		public static final int buttom_buttom = 2131230793;
		public static final int buttom_centre = 2131230792;
		public static final int buttom_top = 2131230791;
		public static final int click_color = 2131230789;
		public static final int coffee = 2131230787;
		public static final int com_facebook_blue = 2131230720;
		public static final int com_facebook_button_background_color = 2131230725;
		public static final int com_facebook_button_background_color_disabled = 2131230726;
		public static final int com_facebook_button_background_color_pressed = 2131230727;
		public static final int com_facebook_button_like_background_color_selected = 2131230728;
		public static final int com_facebook_button_login_silver_background_color = 2131230729;
		public static final int com_facebook_button_login_silver_background_color_pressed = 2131230730;
		public static final int com_facebook_button_send_background_color = 2131230731;
		public static final int com_facebook_button_send_background_color_pressed = 2131230732;
		public static final int com_facebook_likeboxcountview_border_color = 2131230722;
		public static final int com_facebook_likeboxcountview_text_color = 2131230723;
		public static final int com_facebook_likeview_text_color = 2131230721;
		public static final int com_facebook_share_button_text_color = 2131230724;
		public static final int gray = 2131230779;
		public static final int gray_bg_color = 2131230758;
		public static final int gray_line_color = 2131230754;
		public static final int gray_text_color = 2131230753;
		public static final int green = 2131230775;
		public static final int green_text_color = 2131230761;
		public static final int light_blue = 2131230780;
		public static final int light_gray = 2131230781;
		public static final int light_orange = 2131230786;
		public static final int lightblue = 2131230772;
		public static final int lightorange = 2131230773;
		public static final int nomalGray = 2131230784;
		public static final int orange = 2131230769;
		public static final int orange_red = 2131230782;
		public static final int order_list_item_bg = 2131230755;
		public static final int pink_bg_color = 2131230749;
		public static final int pink_light_bg_color = 2131230750;
		public static final int press_click_color = 2131230763;
		public static final int press_normal_color = 2131230762;
		public static final int red = 2131230774;
		public static final int red_text_color = 2131230748;
		public static final int top_color = 2131230746;
		public static final int transparent = 2131230770;
		public static final int transparentdarkgray = 2131230776;
		public static final int transparentgray = 2131230777;
		public static final int txt_black = 2131230794;
		public static final int txt_blue = 2131230764;
		public static final int txt_gray = 2131230765;
		public static final int txt_orange = 2131230767;
		public static final int umeng_socialize_color_group = 2131230734;
		public static final int umeng_socialize_comments_bg = 2131230733;
		public static final int umeng_socialize_divider = 2131230737;
		public static final int umeng_socialize_edit_bg = 2131230744;
		public static final int umeng_socialize_grid_divider_line = 2131230745;
		public static final int umeng_socialize_list_item_bgcolor = 2131230736;
		public static final int umeng_socialize_list_item_textcolor = 2131230735;
		public static final int umeng_socialize_text_friends_list = 2131230740;
		public static final int umeng_socialize_text_share_content = 2131230741;
		public static final int umeng_socialize_text_time = 2131230738;
		public static final int umeng_socialize_text_title = 2131230739;
		public static final int umeng_socialize_text_ucenter = 2131230743;
		public static final int umeng_socialize_ucenter_bg = 2131230742;
		public static final int white = 2131230766;
		public static final int whiteGray = 2131230783;
		public static final int white_text_color = 2131230760;
		public static final int yellow = 2131230778;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131296278;
		public static final int activity_vertical_margin = 2131296279;
		public static final int alphabet_size = 2131296275;
		public static final int com_facebook_likeboxcountview_border_radius = 2131296261;
		public static final int com_facebook_likeboxcountview_border_width = 2131296262;
		public static final int com_facebook_likeboxcountview_caret_height = 2131296260;
		public static final int com_facebook_likeboxcountview_caret_width = 2131296259;
		public static final int com_facebook_likeboxcountview_text_padding = 2131296264;
		public static final int com_facebook_likeboxcountview_text_size = 2131296263;
		public static final int com_facebook_likeview_edge_padding = 2131296257;
		public static final int com_facebook_likeview_internal_padding = 2131296258;
		public static final int com_facebook_likeview_text_size = 2131296256;
		public static final int com_facebook_profilepictureview_preset_size_large = 2131296267;
		public static final int com_facebook_profilepictureview_preset_size_normal = 2131296266;
		public static final int com_facebook_profilepictureview_preset_size_small = 2131296265;
		public static final int com_facebook_share_button_compound_drawable_padding = 2131296268;
		public static final int com_facebook_share_button_padding_bottom = 2131296269;
		public static final int com_facebook_share_button_padding_left = 2131296270;
		public static final int com_facebook_share_button_padding_right = 2131296271;
		public static final int com_facebook_share_button_padding_top = 2131296272;
		public static final int com_facebook_share_button_text_size = 2131296273;
		public static final int com_facebook_tooltip_horizontal_padding = 2131296274;
		public static final int erpx = 2131296295;
		public static final int image_def_size = 2131296305;
		public static final int line_gray_halving_height = 2131296306;
		public static final int marginbottom_normal = 2131296288;
		public static final int marginleft_normal = 2131296289;
		public static final int marginright_normal = 2131296290;
		public static final int margintop_normal = 2131296287;
		public static final int more_left_right_padding = 2131296299;
		public static final int more_right_margin = 2131296300;
		public static final int more_top_bottom_padding = 2131296297;
		public static final int more_top_margin = 2131296298;
		public static final int popmenu_width = 2131296280;
		public static final int popmenu_yoff = 2131296281;
		public static final int shiSP = 2131296293;
		public static final int shiba = 2131296291;
		public static final int shier = 2131296292;
		public static final int text_big_size = 2131296301;
		public static final int text_mid_size = 2131296302;
		public static final int text_small_size = 2131296303;
		public static final int text_toosmall_size = 2131296304;
		public static final int title_body_size = 2131296283;
		public static final int txt_body_big = 2131296286;
		public static final int txt_body_general = 2131296285;
		public static final int txt_body_small = 2131296284;
		public static final int umeng_socialize_pad_window_height = 2131296276;
		public static final int umeng_socialize_pad_window_width = 2131296277;
		public static final int window_title_height = 2131296282;
		public static final int wushipx = 2131296296;
		public static final int yipx = 2131296294;
	}

	public static final class drawable {
		public static final int arrow_right = 2130837512;
		public static final int bg_health = 2130837515;
		public static final int bg_kuang = 2130837516;
		public static final int bg_touming = 2130837517;
		public static final int checkbox_delete_status = 2130837613;
		public static final int checkbox_remember_status = 2130837614;
		public static final int checkbox_state = 2130837615;
		public static final int com_facebook_button_background = 2130837617;
		public static final int com_facebook_button_icon = 2130837618;
		public static final int com_facebook_button_like_background = 2130837619;
		public static final int com_facebook_button_like_icon_selected = 2130837620;
		public static final int com_facebook_button_login_silver_background = 2130837621;
		public static final int com_facebook_button_send_background = 2130837622;
		public static final int com_facebook_button_send_icon = 2130837623;
		public static final int com_facebook_close = 2130837624;
		public static final int com_facebook_profile_picture_blank_portrait = 2130837625;
		public static final int com_facebook_profile_picture_blank_square = 2130837626;
		public static final int com_facebook_tooltip_black_background = 2130837627;
		public static final int com_facebook_tooltip_black_bottomnub = 2130837628;
		public static final int com_facebook_tooltip_black_topnub = 2130837629;
		public static final int com_facebook_tooltip_black_xout = 2130837630;
		public static final int com_facebook_tooltip_blue_background = 2130837631;
		public static final int com_facebook_tooltip_blue_bottomnub = 2130837632;
		public static final int com_facebook_tooltip_blue_topnub = 2130837633;
		public static final int com_facebook_tooltip_blue_xout = 2130837634;
		public static final int common_title_back = 2130837636;
		public static final int default_gridview = 2130837649;
		public static final int default_user_head = 2130837653;
		public static final int default_viewpager = 2130837654;
		public static final int delete = 2130837655;
		public static final int ic_add = 2130837703;
		public static final int ic_address = 2130837705;
		public static final int ic_affirm = 2130837706;
		public static final int ic_bg = 2130837707;
		public static final int ic_chk_pwd_normal = 2130837711;
		public static final int ic_chk_pwd_press = 2130837712;
		public static final int ic_choose_normal = 2130837713;
		public static final int ic_classify = 2130837714;
		public static final int ic_close = 2130837716;
		public static final int ic_code = 2130837717;
		public static final int ic_common_add = 2130837718;
		public static final int ic_common_ckb_normal = 2130837720;
		public static final int ic_common_ckb_press = 2130837721;
		public static final int ic_common_delete = 2130837722;
		public static final int ic_common_edit = 2130837723;
		public static final int ic_common_start = 2130837724;
		public static final int ic_common_top_bar = 2130837725;
		public static final int ic_dels = 2130837729;
		public static final int ic_go_login = 2130837734;
		public static final int ic_input_bg = 2130837736;
		public static final int ic_input_box_white = 2130837738;
		public static final int ic_intro = 2130837739;
		public static final int ic_kongbai = 2130837741;
		public static final int ic_launcher = 2130837742;
		public static final int ic_login_in = 2130837743;
		public static final int ic_mall_search = 2130837746;
		public static final int ic_mall_sex_blue = 2130837747;
		public static final int ic_next = 2130837753;
		public static final int ic_page = 2130837755;
		public static final int ic_page_now = 2130837756;
		public static final int ic_pan_white = 2130837757;
		public static final int ic_posting = 2130837759;
		public static final int ic_press = 2130837760;
		public static final int ic_pulltorefresh_arrow = 2130837761;
		public static final int ic_pwd = 2130837762;
		public static final int ic_register = 2130837763;
		public static final int ic_sanjiaoxing = 2130837765;
		public static final int ic_search_input_kuang = 2130837766;
		public static final int ic_single_delete = 2130837773;
		public static final int ic_success = 2130837774;
		public static final int ic_tel = 2130837775;
		public static final int ic_top_bar = 2130837776;
		public static final int ic_up = 2130837779;
		public static final int img_add_img = 2130837787;
		public static final int img_login = 2130837788;
		public static final int img_register = 2130837789;
		public static final int item_system_service_line = 2130837796;
		public static final int line_shu = 2130837797;
		public static final int logo_qq = 2130837801;
		public static final int logo_weibo = 2130837803;
		public static final int logo_weixin = 2130837804;
		public static final int mall_check_classify = 2130837806;
		public static final int mall_ic_classify = 2130837807;
		public static final int mall_right_arrow = 2130837808;
		public static final int messenger_bubble_large_blue = 2130837810;
		public static final int messenger_bubble_large_white = 2130837811;
		public static final int messenger_bubble_small_blue = 2130837812;
		public static final int messenger_bubble_small_white = 2130837813;
		public static final int messenger_button_blue_bg_round = 2130837814;
		public static final int messenger_button_blue_bg_selector = 2130837815;
		public static final int messenger_button_send_round_shadow = 2130837816;
		public static final int messenger_button_white_bg_round = 2130837817;
		public static final int messenger_button_white_bg_selector = 2130837818;
		public static final int progress_bg = 2130837840;
		public static final int pulltorefresh_down_arrow = 2130837842;
		public static final int pulltorefresh_up_arrow = 2130837843;
		public static final int rule_shu = 2130837865;
		public static final int search = 2130837867;
		public static final int search_btn_background = 2130837869;
		public static final int search_frame = 2130837873;
		public static final int shake_umeng_socialize_close = 2130837878;
		public static final int shake_umeng_socialize_close_button_style = 2130837879;
		public static final int shake_umeng_socialize_close_pressed = 2130837880;
		public static final int shake_umeng_socialize_edittext_corner = 2130837881;
		public static final int shake_umeng_socialize_imgview_border = 2130837882;
		public static final int shake_umeng_socialize_preview_edit_corners_style = 2130837883;
		public static final int shake_umeng_socialize_shake_layout_corner = 2130837884;
		public static final int shake_umeng_socialize_share_btn_style = 2130837885;
		public static final int shape = 2130837886;
		public static final int system_service_line = 2130837901;
		public static final int tips = 2130837907;
		public static final int umeng_socialize_action_back = 2130837914;
		public static final int umeng_socialize_action_back_normal = 2130837915;
		public static final int umeng_socialize_action_back_selected = 2130837916;
		public static final int umeng_socialize_action_like = 2130837917;
		public static final int umeng_socialize_action_personal_icon = 2130837918;
		public static final int umeng_socialize_action_personal_normal = 2130837919;
		public static final int umeng_socialize_action_personal_selected = 2130837920;
		public static final int umeng_socialize_action_share_icon = 2130837921;
		public static final int umeng_socialize_action_share_normal = 2130837922;
		public static final int umeng_socialize_action_share_selected = 2130837923;
		public static final int umeng_socialize_action_unlike = 2130837924;
		public static final int umeng_socialize_actionbar_bg = 2130837925;
		public static final int umeng_socialize_at_button = 2130837926;
		public static final int umeng_socialize_at_normal = 2130837927;
		public static final int umeng_socialize_at_selected = 2130837928;
		public static final int umeng_socialize_bind_bg = 2130837929;
		public static final int umeng_socialize_button_blue = 2130837930;
		public static final int umeng_socialize_button_grey = 2130837931;
		public static final int umeng_socialize_button_grey_blue = 2130837932;
		public static final int umeng_socialize_button_login = 2130837933;
		public static final int umeng_socialize_button_login_normal = 2130837934;
		public static final int umeng_socialize_button_login_pressed = 2130837935;
		public static final int umeng_socialize_button_red = 2130837936;
		public static final int umeng_socialize_button_red_blue = 2130837937;
		public static final int umeng_socialize_button_white = 2130837938;
		public static final int umeng_socialize_button_white_blue = 2130837939;
		public static final int umeng_socialize_checked = 2130837940;
		public static final int umeng_socialize_comment_bg = 2130837941;
		public static final int umeng_socialize_comment_icon = 2130837942;
		public static final int umeng_socialize_comment_item_bg_shape = 2130837943;
		public static final int umeng_socialize_comment_normal = 2130837944;
		public static final int umeng_socialize_comment_selected = 2130837945;
		public static final int umeng_socialize_commnet_header_bg = 2130837946;
		public static final int umeng_socialize_default_avatar = 2130837947;
		public static final int umeng_socialize_divider_line = 2130837948;
		public static final int umeng_socialize_douban_off = 2130837949;
		public static final int umeng_socialize_douban_on = 2130837950;
		public static final int umeng_socialize_evernote = 2130837951;
		public static final int umeng_socialize_evernote_gray = 2130837952;
		public static final int umeng_socialize_facebook = 2130837953;
		public static final int umeng_socialize_facebook_close = 2130837954;
		public static final int umeng_socialize_facebook_off = 2130837955;
		public static final int umeng_socialize_fetch_image = 2130837956;
		public static final int umeng_socialize_fetch_location_disabled = 2130837957;
		public static final int umeng_socialize_flickr = 2130837958;
		public static final int umeng_socialize_flickr_gray = 2130837959;
		public static final int umeng_socialize_follow_check = 2130837960;
		public static final int umeng_socialize_follow_off = 2130837961;
		public static final int umeng_socialize_follow_on = 2130837962;
		public static final int umeng_socialize_foursquare = 2130837963;
		public static final int umeng_socialize_foursquare_gray = 2130837964;
		public static final int umeng_socialize_gmail_off = 2130837965;
		public static final int umeng_socialize_gmail_on = 2130837966;
		public static final int umeng_socialize_google = 2130837967;
		public static final int umeng_socialize_instagram_off = 2130837968;
		public static final int umeng_socialize_instagram_on = 2130837969;
		public static final int umeng_socialize_kakao = 2130837970;
		public static final int umeng_socialize_kakao_gray = 2130837971;
		public static final int umeng_socialize_laiwang = 2130837972;
		public static final int umeng_socialize_laiwang_dynamic = 2130837973;
		public static final int umeng_socialize_laiwang_dynamic_gray = 2130837974;
		public static final int umeng_socialize_laiwang_gray = 2130837975;
		public static final int umeng_socialize_light_bar_bg = 2130837976;
		public static final int umeng_socialize_light_bar_bg_pad = 2130837977;
		public static final int umeng_socialize_line = 2130837978;
		public static final int umeng_socialize_line_gray = 2130837979;
		public static final int umeng_socialize_linkedin = 2130837980;
		public static final int umeng_socialize_linkedin_gray = 2130837981;
		public static final int umeng_socialize_location_grey = 2130837982;
		public static final int umeng_socialize_location_ic = 2130837983;
		public static final int umeng_socialize_location_mark = 2130837984;
		public static final int umeng_socialize_location_off = 2130837985;
		public static final int umeng_socialize_location_on = 2130837986;
		public static final int umeng_socialize_nav_bar_bg = 2130837987;
		public static final int umeng_socialize_nav_bar_bg_pad = 2130837988;
		public static final int umeng_socialize_oauth_check = 2130837989;
		public static final int umeng_socialize_oauth_check_off = 2130837990;
		public static final int umeng_socialize_oauth_check_on = 2130837991;
		public static final int umeng_socialize_pinterest = 2130837992;
		public static final int umeng_socialize_pinterest_gray = 2130837993;
		public static final int umeng_socialize_pocket = 2130837994;
		public static final int umeng_socialize_pocket_gray = 2130837995;
		public static final int umeng_socialize_pulltorefresh_arrow = 2130837996;
		public static final int umeng_socialize_pv = 2130837997;
		public static final int umeng_socialize_qq_off = 2130837998;
		public static final int umeng_socialize_qq_on = 2130837999;
		public static final int umeng_socialize_qzone_off = 2130838000;
		public static final int umeng_socialize_qzone_on = 2130838001;
		public static final int umeng_socialize_refersh = 2130838002;
		public static final int umeng_socialize_renren_off = 2130838003;
		public static final int umeng_socialize_renren_on = 2130838004;
		public static final int umeng_socialize_search_icon = 2130838005;
		public static final int umeng_socialize_shape_solid_black = 2130838006;
		public static final int umeng_socialize_shape_solid_grey = 2130838007;
		public static final int umeng_socialize_share_music = 2130838008;
		public static final int umeng_socialize_share_pic = 2130838009;
		public static final int umeng_socialize_share_to_button = 2130838010;
		public static final int umeng_socialize_share_transparent_corner = 2130838011;
		public static final int umeng_socialize_share_video = 2130838012;
		public static final int umeng_socialize_shareboard_item_background = 2130838013;
		public static final int umeng_socialize_sidebar_normal = 2130838014;
		public static final int umeng_socialize_sidebar_selected = 2130838015;
		public static final int umeng_socialize_sidebar_selector = 2130838016;
		public static final int umeng_socialize_sina_off = 2130838017;
		public static final int umeng_socialize_sina_on = 2130838018;
		public static final int umeng_socialize_sms_off = 2130838019;
		public static final int umeng_socialize_sms_on = 2130838020;
		public static final int umeng_socialize_switchimage_choose = 2130838021;
		public static final int umeng_socialize_switchimage_unchoose = 2130838022;
		public static final int umeng_socialize_title_back_bt = 2130838023;
		public static final int umeng_socialize_title_back_bt_normal = 2130838024;
		public static final int umeng_socialize_title_back_bt_selected = 2130838025;
		public static final int umeng_socialize_title_right_bt = 2130838026;
		public static final int umeng_socialize_title_right_bt_normal = 2130838027;
		public static final int umeng_socialize_title_right_bt_selected = 2130838028;
		public static final int umeng_socialize_title_tab_button_left = 2130838029;
		public static final int umeng_socialize_title_tab_button_right = 2130838030;
		public static final int umeng_socialize_title_tab_left_normal = 2130838031;
		public static final int umeng_socialize_title_tab_left_pressed = 2130838032;
		public static final int umeng_socialize_title_tab_right_normal = 2130838033;
		public static final int umeng_socialize_title_tab_right_pressed = 2130838034;
		public static final int umeng_socialize_tumblr = 2130838035;
		public static final int umeng_socialize_tumblr_gray = 2130838036;
		public static final int umeng_socialize_twitter = 2130838037;
		public static final int umeng_socialize_tx_off = 2130838038;
		public static final int umeng_socialize_tx_on = 2130838039;
		public static final int umeng_socialize_wechat = 2130838040;
		public static final int umeng_socialize_wechat_gray = 2130838041;
		public static final int umeng_socialize_whatsapp = 2130838042;
		public static final int umeng_socialize_whatsapp_gray = 2130838043;
		public static final int umeng_socialize_window_shadow_pad = 2130838044;
		public static final int umeng_socialize_wxcircle = 2130838045;
		public static final int umeng_socialize_wxcircle_gray = 2130838046;
		public static final int umeng_socialize_x_button = 2130838047;
		public static final int umeng_socialize_yixin = 2130838048;
		public static final int umeng_socialize_yixin_circle = 2130838049;
		public static final int umeng_socialize_yixin_circle_gray = 2130838050;
		public static final int umeng_socialize_yixin_gray = 2130838051;
		public static final int umeng_socialize_ynote = 2130838052;
		public static final int umeng_socialize_ynote_gray = 2130838053;
	}

	public static final class id {
		public static final int automatic = 2131099648;
		public static final int both = 2131099668;
		public static final int bottom = 2131099660;
		public static final int box_count = 2131099659;
		public static final int btn_area_selection_confirm = 2131100183;
		public static final int btn_delete = 2131100034;
		public static final int btn_login = 2131100051;
		public static final int btn_regist = 2131100052;
		public static final int button = 2131099658;
		public static final int cancelBtn = 2131100278;
		public static final int center = 2131099663;
		public static final int chk_auto_login = 2131099846;
		public static final int chk_mall_classify = 2131100008;
		public static final int chk_remember_pwd = 2131099844;
		public static final int city = 2131099704;
		public static final int citypicker = 2131100182;
		public static final int ckb_select = 2131100035;
		public static final int ckb_selectAll = 2131100027;
		public static final int com_facebook_body_frame = 2131099995;
		public static final int com_facebook_button_xout = 2131099997;
		public static final int com_facebook_fragment_container = 2131099993;
		public static final int com_facebook_login_activity_progress_bar = 2131099994;
		public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131099999;
		public static final int com_facebook_tooltip_bubble_view_text_body = 2131099998;
		public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131099996;
		public static final int contentBtnLayout = 2131100277;
		public static final int contentEdit = 2131100285;
		public static final int contentLayout = 2131100276;
		public static final int couny = 2131099705;
		public static final int display_always = 2131099649;
		public static final int edt_auth_code = 2131099734;
		public static final int edt_contacts_name = 2131099715;
		public static final int edt_email = 2131099717;
		public static final int edt_login_pwd = 2131099736;
		public static final int edt_mobile = 2131099716;
		public static final int edt_name = 2131099722;
		public static final int edt_new_pwd = 2131099737;
		public static final int edt_new_pwds = 2131099738;
		public static final int edt_one_pwd = 2131099853;
		public static final int edt_passwd = 2131099842;
		public static final int edt_profession_card = 2131099730;
		public static final int edt_profession_number = 2131099729;
		public static final int edt_search_input_box = 2131100014;
		public static final int edt_two_pwds = 2131099854;
		public static final int edt_user_name = 2131099733;
		public static final int edt_weisheng_num = 2131099779;
		public static final int edt_yiliao_num = 2131099778;
		public static final int etSearch = 2131099773;
		public static final int gv_weisheng = 2131099780;
		public static final int gv_yiliao = 2131099732;
		public static final int half_textview = 2131100275;
		public static final int head_arrowImageView = 2131100021;
		public static final int head_contentLayout = 2131100020;
		public static final int head_lastUpdatedTextView = 2131100024;
		public static final int head_progressBar = 2131100022;
		public static final int head_tipsTextView = 2131100023;
		public static final int header = 2131100223;
		public static final int imageView = 2131099988;
		public static final int imageView_common_base_search_btn = 2131100009;
		public static final int image_view_pager = 2131100049;
		public static final int image_view_pager_end = 2131100050;
		public static final int inline = 2131099661;
		public static final int iv_add = 2131100030;
		public static final int iv_add_img = 2131099913;
		public static final int iv_back = 2131099742;
		public static final int iv_classify = 2131100015;
		public static final int iv_clear_pwd = 2131099843;
		public static final int iv_cut_up = 2131100033;
		public static final int iv_default = 2131100036;
		public static final int iv_del = 2131100019;
		public static final int iv_delete = 2131099914;
		public static final int iv_enterprice_logo = 2131099712;
		public static final int iv_go_login = 2131100081;
		public static final int iv_head = 2131099721;
		public static final int iv_icon = 2131100041;
		public static final int iv_img1 = 2131100005;
		public static final int iv_img2 = 2131100006;
		public static final int iv_login = 2131099848;
		public static final int iv_other = 2131100018;
		public static final int iv_qq_login = 2131099850;
		public static final int iv_sina_login = 2131099852;
		public static final int iv_wechat_login = 2131099851;
		public static final int large = 2131099653;
		public static final int layout = 2131099811;
		public static final int layout_base_widget_title_bar = 2131100001;
		public static final int left = 2131099664;
		public static final int lin_base = 2131100002;
		public static final int lin_father = 2131100080;
		public static final int lin_type = 2131100012;
		public static final int linearlayout_base = 2131100000;
		public static final int linearlayout_base_search = 2131100007;
		public static final int listView = 2131100334;
		public static final int ll_group = 2131100232;
		public static final int ll_img = 2131099868;
		public static final int ll_menu_container = 2131100025;
		public static final int ll_point_group = 2131100288;
		public static final int ll_registerorlogin = 2131100289;
		public static final int login = 2131100290;
		public static final int lsv_common = 2131100031;
		public static final int lv_department = 2131099772;
		public static final int lv_hospital = 2131099774;
		public static final int lv_location = 2131099775;
		public static final int lv_profession = 2131099776;
		public static final int messenger_send_button = 2131100147;
		public static final int never_display = 2131099650;
		public static final int normal = 2131099652;
		public static final int open_graph = 2131099655;
		public static final int page = 2131099656;
		public static final int page0 = 2131100044;
		public static final int page1 = 2131100045;
		public static final int page2 = 2131100046;
		public static final int page3 = 2131100047;
		public static final int page4 = 2131100048;
		public static final int platform_btn1 = 2131100279;
		public static final int platform_btn2 = 2131100280;
		public static final int platform_btn3 = 2131100281;
		public static final int platform_btn4 = 2131100282;
		public static final int platform_btn5 = 2131100283;
		public static final int progress_bar_parent = 2131100376;
		public static final int province = 2131099703;
		public static final int pullDownFromTop = 2131099666;
		public static final int pullUpFromBottom = 2131099667;
		public static final int pull_to_refresh_image = 2131100185;
		public static final int pull_to_refresh_progress = 2131100186;
		public static final int pull_to_refresh_text = 2131100187;
		public static final int pull_to_refresh_updated_at = 2131100400;
		public static final int realtabcontent = 2131100037;
		public static final int rela_addmenu = 2131100028;
		public static final int relative_widget_third_title = 2131100010;
		public static final int right = 2131099665;
		public static final int rl_search_title_bar = 2131100003;
		public static final int rlt_delete = 2131100032;
		public static final int screen_snapshot_imageview = 2131100272;
		public static final int scrshot_previewImg = 2131100273;
		public static final int search_text = 2131100333;
		public static final int section = 2131100331;
		public static final int sendBtn = 2131100284;
		public static final int slideBar = 2131100335;
		public static final int small = 2131099651;
		public static final int standard = 2131099657;
		public static final int tabcontent = 2131100040;
		public static final int tabhost = 2131100038;
		public static final int tabs = 2131100039;
		public static final int textView = 2131099937;
		public static final int title = 2131099684;
		public static final int toolbar_layout = 2131100274;
		public static final int top = 2131099662;
		public static final int tr_choose_head = 2131099711;
		public static final int tr_home_search_result = 2131100011;
		public static final int tr_search = 2131099692;
		public static final int tv_addtitle = 2131100029;
		public static final int tv_cancel = 2131100017;
		public static final int tv_city = 2131100128;
		public static final int tv_commit = 2131099739;
		public static final int tv_commit_info = 2131099781;
		public static final int tv_confirm_logout = 2131100170;
		public static final int tv_department = 2131099727;
		public static final int tv_dlg_cancel = 2131100026;
		public static final int tv_edit = 2131100016;
		public static final int tv_enterprice = 2131099902;
		public static final int tv_finish = 2131099720;
		public static final int tv_forgot_pwd = 2131099847;
		public static final int tv_health_agency = 2131099815;
		public static final int tv_hospital = 2131099726;
		public static final int tv_hospital_classfy = 2131099713;
		public static final int tv_hospital_name = 2131099700;
		public static final int tv_hushi = 2131099906;
		public static final int tv_icon = 2131100042;
		public static final int tv_man = 2131099724;
		public static final int tv_medic = 2131099907;
		public static final int tv_medical_enterprise = 2131099814;
		public static final int tv_mobile_get_pic = 2131100078;
		public static final int tv_myinfo_location = 2131099714;
		public static final int tv_next = 2131099945;
		public static final int tv_obtain_auth_code = 2131099735;
		public static final int tv_personage = 2131099901;
		public static final int tv_pharmacist = 2131099904;
		public static final int tv_private_hospital = 2131099813;
		public static final int tv_profession = 2131099728;
		public static final int tv_province = 2131100140;
		public static final int tv_public_hospital = 2131099812;
		public static final int tv_register = 2131099849;
		public static final int tv_rememberpwd = 2131099845;
		public static final int tv_search_type = 2131100013;
		public static final int tv_servicing_time = 2131099731;
		public static final int tv_set_permissions = 2131100168;
		public static final int tv_sex = 2131099723;
		public static final int tv_skip = 2131099810;
		public static final int tv_take_photo = 2131100079;
		public static final int tv_titles = 2131100004;
		public static final int tv_woman = 2131099725;
		public static final int tv_yiji_doctor = 2131099905;
		public static final int tv_zhiyezheng_num = 2131099782;
		public static final int tv_zhiyezhengjian_num = 2131099783;
		public static final int tv_zhuzhi_doctor = 2131099903;
		public static final int umeng_socialize_action_comment_im = 2131100316;
		public static final int umeng_socialize_action_comment_tv = 2131100317;
		public static final int umeng_socialize_action_like_tv = 2131100321;
		public static final int umeng_socialize_action_pv_im = 2131100329;
		public static final int umeng_socialize_action_pv_tv = 2131100330;
		public static final int umeng_socialize_action_share_im = 2131100324;
		public static final int umeng_socialize_action_share_tv = 2131100325;
		public static final int umeng_socialize_action_user_center_im = 2131100327;
		public static final int umeng_socialize_action_user_center_tv = 2131100328;
		public static final int umeng_socialize_alert_body = 2131100338;
		public static final int umeng_socialize_alert_button = 2131100340;
		public static final int umeng_socialize_alert_footer = 2131100339;
		public static final int umeng_socialize_avatar_imv = 2131100305;
		public static final int umeng_socialize_bind_cancel = 2131100347;
		public static final int umeng_socialize_bind_douban = 2131100345;
		public static final int umeng_socialize_bind_no_tip = 2131100346;
		public static final int umeng_socialize_bind_qzone = 2131100341;
		public static final int umeng_socialize_bind_renren = 2131100344;
		public static final int umeng_socialize_bind_sina = 2131100343;
		public static final int umeng_socialize_bind_tel = 2131100342;
		public static final int umeng_socialize_comment_avatar = 2131100350;
		public static final int umeng_socialize_comment_bt = 2131100315;
		public static final int umeng_socialize_comment_item = 2131100348;
		public static final int umeng_socialize_comment_item_content = 2131100352;
		public static final int umeng_socialize_comment_item_has_location = 2131100354;
		public static final int umeng_socialize_comment_item_name = 2131100351;
		public static final int umeng_socialize_comment_item_profile_gp = 2131100349;
		public static final int umeng_socialize_comment_item_time = 2131100353;
		public static final int umeng_socialize_comment_list = 2131100364;
		public static final int umeng_socialize_comment_list_progress = 2131100365;
		public static final int umeng_socialize_comment_more_root = 2131100358;
		public static final int umeng_socialize_comment_write = 2131100363;
		public static final int umeng_socialize_content = 2131100359;
		public static final int umeng_socialize_divider = 2131100426;
		public static final int umeng_socialize_first_area = 2131100368;
		public static final int umeng_socialize_first_area_title = 2131100367;
		public static final int umeng_socialize_follow = 2131100373;
		public static final int umeng_socialize_follow_check = 2131100374;
		public static final int umeng_socialize_follow_layout = 2131100391;
		public static final int umeng_socialize_full_alert_dialog_divider = 2131100371;
		public static final int umeng_socialize_full_alert_dialog_item_icon = 2131100307;
		public static final int umeng_socialize_full_alert_dialog_item_status = 2131100309;
		public static final int umeng_socialize_full_alert_dialog_item_text = 2131100308;
		public static final int umeng_socialize_funcation_area = 2131100314;
		public static final int umeng_socialize_ic = 2131100414;
		public static final int umeng_socialize_icon = 2131100423;
		public static final int umeng_socialize_info = 2131100357;
		public static final int umeng_socialize_like_bt = 2131100318;
		public static final int umeng_socialize_like_bt_progress = 2131100322;
		public static final int umeng_socialize_like_bt_show = 2131100319;
		public static final int umeng_socialize_like_icon = 2131100320;
		public static final int umeng_socialize_line_edit = 2131100362;
		public static final int umeng_socialize_line_serach = 2131100332;
		public static final int umeng_socialize_list_fds = 2131100302;
		public static final int umeng_socialize_list_fds_root = 2131100304;
		public static final int umeng_socialize_list_progress = 2131100303;
		public static final int umeng_socialize_list_recently_fds_root = 2131100301;
		public static final int umeng_socialize_load_error = 2131100412;
		public static final int umeng_socialize_location_ic = 2131100381;
		public static final int umeng_socialize_location_progressbar = 2131100382;
		public static final int umeng_socialize_loginAddr = 2131100419;
		public static final int umeng_socialize_loginButton = 2131100418;
		public static final int umeng_socialize_loginNm = 2131100416;
		public static final int umeng_socialize_login_switch = 2131100417;
		public static final int umeng_socialize_map = 2131100355;
		public static final int umeng_socialize_map_invisable = 2131100356;
		public static final int umeng_socialize_msg = 2131100424;
		public static final int umeng_socialize_pb = 2131100361;
		public static final int umeng_socialize_platforms_lv = 2131100312;
		public static final int umeng_socialize_platforms_lv_second = 2131100313;
		public static final int umeng_socialize_post_comment_bottom_area = 2131100378;
		public static final int umeng_socialize_post_comment_edittext = 2131100384;
		public static final int umeng_socialize_post_comment_fetch_img = 2131100385;
		public static final int umeng_socialize_post_comment_location = 2131100379;
		public static final int umeng_socialize_post_comment_previewImg = 2131100380;
		public static final int umeng_socialize_post_comment_titlebar = 2131100377;
		public static final int umeng_socialize_post_cws_ic = 2131100386;
		public static final int umeng_socialize_post_cws_selected = 2131100387;
		public static final int umeng_socialize_post_fetch_image = 2131100399;
		public static final int umeng_socialize_post_ws_area = 2131100383;
		public static final int umeng_socialize_progress = 2131100336;
		public static final int umeng_socialize_second_area = 2131100370;
		public static final int umeng_socialize_second_area_title = 2131100369;
		public static final int umeng_socialize_share_area = 2131100420;
		public static final int umeng_socialize_share_at = 2131100393;
		public static final int umeng_socialize_share_bottom_area = 2131100390;
		public static final int umeng_socialize_share_bt = 2131100323;
		public static final int umeng_socialize_share_config_area = 2131100422;
		public static final int umeng_socialize_share_edittext = 2131100397;
		public static final int umeng_socialize_share_info = 2131100311;
		public static final int umeng_socialize_share_location = 2131100392;
		public static final int umeng_socialize_share_previewImg = 2131100394;
		public static final int umeng_socialize_share_previewImg_progressbar = 2131100396;
		public static final int umeng_socialize_share_previewImg_remove = 2131100395;
		public static final int umeng_socialize_share_root = 2131100388;
		public static final int umeng_socialize_share_titlebar = 2131100389;
		public static final int umeng_socialize_share_tv = 2131100421;
		public static final int umeng_socialize_share_word_num = 2131100398;
		public static final int umeng_socialize_shareboard_image = 2131100401;
		public static final int umeng_socialize_shareboard_pltform_name = 2131100402;
		public static final int umeng_socialize_spinner_img = 2131100403;
		public static final int umeng_socialize_spinner_txt = 2131100404;
		public static final int umeng_socialize_switcher = 2131100300;
		public static final int umeng_socialize_text = 2131100360;
		public static final int umeng_socialize_text_view = 2131100306;
		public static final int umeng_socialize_tipinfo = 2131100337;
		public static final int umeng_socialize_title = 2131100310;
		public static final int umeng_socialize_title_bar_leftBt = 2131100405;
		public static final int umeng_socialize_title_bar_middleTv = 2131100406;
		public static final int umeng_socialize_title_bar_middle_tab = 2131100407;
		public static final int umeng_socialize_title_bar_rightBt = 2131100410;
		public static final int umeng_socialize_title_bar_rightBt_progress = 2131100411;
		public static final int umeng_socialize_title_middle_left = 2131100408;
		public static final int umeng_socialize_title_middle_right = 2131100409;
		public static final int umeng_socialize_title_tv = 2131100415;
		public static final int umeng_socialize_titlebar = 2131100372;
		public static final int umeng_socialize_toggle = 2131100425;
		public static final int umeng_socialize_ucenter_info = 2131100413;
		public static final int umeng_socialize_user_center_bt = 2131100326;
		public static final int umeng_xp_ScrollView = 2131100366;
		public static final int unknown = 2131099654;
		public static final int vp = 2131100287;
		public static final int vp_welcome = 2131100043;
		public static final int webView = 2131100375;
	}

	public static final class layout {
		public static final int activity_area_single_address = 2130903045;
		public static final int activity_change_pwd = 2130903051;
		public static final int activity_choose_department = 2130903053;
		public static final int activity_choose_hospital = 2130903054;
		public static final int activity_choose_location = 2130903055;
		public static final int activity_choose_profession = 2130903056;
		public static final int activity_commit_enterprise_register_info = 2130903058;
		public static final int activity_commit_register_data = 2130903059;
		public static final int activity_edit_personage_info = 2130903065;
		public static final int activity_enterprise_info = 2130903066;
		public static final int activity_enterprise_member_classfy = 2130903067;
		public static final int activity_found_pwd = 2130903069;
		public static final int activity_health_login = 2130903077;
		public static final int activity_health_register = 2130903078;
		public static final int activity_register_type = 2130903100;
		public static final int activity_register_type_child = 2130903101;
		public static final int activity_second_pass_item = 2130903104;
		public static final int activity_user_agreement = 2130903113;
		public static final int com_facebook_activity_layout = 2130903124;
		public static final int com_facebook_login_fragment = 2130903125;
		public static final int com_facebook_tooltip_bubble = 2130903126;
		public static final int common_base = 2130903128;
		public static final int common_base_img2 = 2130903129;
		public static final int common_base_search = 2130903130;
		public static final int common_head = 2130903131;
		public static final int common_list_head = 2130903132;
		public static final int common_menu = 2130903133;
		public static final int common_menu_grid_item = 2130903134;
		public static final int common_mgr_list = 2130903135;
		public static final int common_mgr_list_item = 2130903136;
		public static final int common_tab = 2130903137;
		public static final int common_tab_nav = 2130903138;
		public static final int common_tab_nav2 = 2130903139;
		public static final int common_welcome = 2130903140;
		public static final int common_welcome_item = 2130903141;
		public static final int common_welcome_item_end = 2130903142;
		public static final int dlg_pic_cut_menu = 2130903154;
		public static final int dlg_register_success = 2130903155;
		public static final int item_city = 2130903170;
		public static final int item_province = 2130903178;
		public static final int messenger_button_send_blue_large = 2130903183;
		public static final int messenger_button_send_blue_round = 2130903184;
		public static final int messenger_button_send_blue_small = 2130903185;
		public static final int messenger_button_send_white_large = 2130903186;
		public static final int messenger_button_send_white_round = 2130903187;
		public static final int messenger_button_send_white_small = 2130903188;
		public static final int pop_register_succeed = 2130903196;
		public static final int popup_window_location = 2130903199;
		public static final int shake_umeng_socialize_scrshot_snapshot = 2130903233;
		public static final int shake_umeng_socialize_share_dlg = 2130903234;
		public static final int splash = 2130903237;
		public static final int umeng_bak_at_list = 2130903239;
		public static final int umeng_bak_at_list_item = 2130903240;
		public static final int umeng_bak_platform_item_simple = 2130903241;
		public static final int umeng_bak_platform_selector_dialog = 2130903242;
		public static final int umeng_socialize_actionbar = 2130903243;
		public static final int umeng_socialize_at_item = 2130903244;
		public static final int umeng_socialize_at_overlay = 2130903245;
		public static final int umeng_socialize_at_view = 2130903246;
		public static final int umeng_socialize_base_alert_dialog = 2130903247;
		public static final int umeng_socialize_base_alert_dialog_button = 2130903248;
		public static final int umeng_socialize_bind_select_dialog = 2130903249;
		public static final int umeng_socialize_comment_content = 2130903250;
		public static final int umeng_socialize_comment_detail = 2130903251;
		public static final int umeng_socialize_comment_detail_nomap = 2130903252;
		public static final int umeng_socialize_comment_item = 2130903253;
		public static final int umeng_socialize_comment_more = 2130903254;
		public static final int umeng_socialize_comment_view = 2130903255;
		public static final int umeng_socialize_composer_header = 2130903256;
		public static final int umeng_socialize_facebook_login_activity_layout = 2130903257;
		public static final int umeng_socialize_failed_load_page = 2130903258;
		public static final int umeng_socialize_full_alert_dialog = 2130903259;
		public static final int umeng_socialize_full_alert_dialog_item = 2130903260;
		public static final int umeng_socialize_full_curtain = 2130903261;
		public static final int umeng_socialize_oauth_dialog = 2130903262;
		public static final int umeng_socialize_post_comment = 2130903263;
		public static final int umeng_socialize_post_comment_platform = 2130903264;
		public static final int umeng_socialize_post_share = 2130903265;
		public static final int umeng_socialize_pull_to_refresh_header = 2130903266;
		public static final int umeng_socialize_shareboard_item = 2130903267;
		public static final int umeng_socialize_simple_spinner_item = 2130903268;
		public static final int umeng_socialize_titile_bar = 2130903269;
		public static final int umeng_socialize_titile_bar_comment = 2130903270;
		public static final int umeng_socialize_ucenter = 2130903271;
		public static final int umeng_socialize_ucenter_platform_item = 2130903272;
	}

	public static final class menu {
		public static final int base_activity_search = 2131623936;
	}

	public static final class raw {
		public static final int shake_sound = 2131034113;
	}

	public static final class string {
		public static final int Hint_Common_Search = 2131165306;
		public static final int Label_Common_Add = 2131165301;
		public static final int Label_Common_Cancel = 2131165304;
		public static final int Label_Common_Delete = 2131165307;
		public static final int Label_Common_Edit = 2131165302;
		public static final int Label_Common_Finish = 2131165303;
		public static final int Label_Common_Photo_Album = 2131165308;
		public static final int Label_Common_SelectAll = 2131165305;
		public static final int Label_Common_Take_Photo = 2131165309;
		public static final int Label_ForgotPwd = 2131165318;
		public static final int Label_InputMobileCode = 2131165313;
		public static final int Label_ObtainMobileCode = 2131165314;
		public static final int app_name = 2131165300;
		public static final int com_facebook_dialogloginactivity_ok_button = 2131165201;
		public static final int com_facebook_image_download_unknown_error = 2131165197;
		public static final int com_facebook_internet_permission_error_message = 2131165195;
		public static final int com_facebook_internet_permission_error_title = 2131165194;
		public static final int com_facebook_like_button_liked = 2131165185;
		public static final int com_facebook_like_button_not_liked = 2131165184;
		public static final int com_facebook_loading = 2131165193;
		public static final int com_facebook_loginview_cancel_action = 2131165192;
		public static final int com_facebook_loginview_log_in_button = 2131165187;
		public static final int com_facebook_loginview_log_in_button_long = 2131165188;
		public static final int com_facebook_loginview_log_out_action = 2131165191;
		public static final int com_facebook_loginview_log_out_button = 2131165186;
		public static final int com_facebook_loginview_logged_in_as = 2131165189;
		public static final int com_facebook_loginview_logged_in_using_facebook = 2131165190;
		public static final int com_facebook_requesterror_password_changed = 2131165202;
		public static final int com_facebook_requesterror_permissions = 2131165204;
		public static final int com_facebook_requesterror_reconnect = 2131165203;
		public static final int com_facebook_send_button_text = 2131165199;
		public static final int com_facebook_share_button_text = 2131165198;
		public static final int com_facebook_tooltip_default = 2131165196;
		public static final int flickr_content = 2131165207;
		public static final int flickr_no_client = 2131165206;
		public static final int flickr_no_content = 2131165208;
		public static final int flickr_showword = 2131165205;
		public static final int foursquare_content = 2131165211;
		public static final int foursquare_no_client = 2131165210;
		public static final int foursquare_showword = 2131165209;
		public static final int kakao_content = 2131165214;
		public static final int kakao_no_client = 2131165213;
		public static final int kakao_no_content = 2131165215;
		public static final int kakao_showword = 2131165212;
		public static final int line_content = 2131165221;
		public static final int line_no_client = 2131165220;
		public static final int line_no_content = 2131165222;
		public static final int line_showword = 2131165219;
		public static final int linkedin_content = 2131165225;
		public static final int linkedin_no_client = 2131165224;
		public static final int linkedin_showword = 2131165223;
		public static final int messenger_send_button_text = 2131165200;
		public static final int pocket_content = 2131165228;
		public static final int pocket_no_client = 2131165227;
		public static final int pocket_showword = 2131165226;
		public static final int pull_to_refresh_pull_label = 2131165229;
		public static final int pull_to_refresh_refreshing_label = 2131165231;
		public static final int pull_to_refresh_release_label = 2131165230;
		public static final int pull_to_refresh_tap_label = 2131165232;
		public static final int tumblr_content = 2131165290;
		public static final int tumblr_no_client = 2131165289;
		public static final int tumblr_no_content = 2131165291;
		public static final int tumblr_showword = 2131165288;
		public static final int txt_AffirmPwd = 2131165320;
		public static final int txt_ExistingUser = 2131165321;
		public static final int txt_InputMobile = 2131165315;
		public static final int txt_InputNewPwd = 2131165310;
		public static final int txt_InputNewPwds = 2131165311;
		public static final int txt_InputPwd = 2131165319;
		public static final int txt_MessageSendInMobile = 2131165312;
		public static final int txt_PleaseInputPwd = 2131165316;
		public static final int txt_RememberPwd = 2131165317;
		public static final int txt_Success = 2131165322;
		public static final int umeng_example_home_btn_plus = 2131165281;
		public static final int umeng_socialize_back = 2131165236;
		public static final int umeng_socialize_cancel_btn_str = 2131165284;
		public static final int umeng_socialize_comment = 2131165234;
		public static final int umeng_socialize_comment_detail = 2131165235;
		public static final int umeng_socialize_content_hint = 2131165283;
		public static final int umeng_socialize_friends = 2131165238;
		public static final int umeng_socialize_img_des = 2131165286;
		public static final int umeng_socialize_laiwang_default_content = 2131165218;
		public static final int umeng_socialize_login = 2131165249;
		public static final int umeng_socialize_login_qq = 2131165248;
		public static final int umeng_socialize_msg_hor = 2131165244;
		public static final int umeng_socialize_msg_min = 2131165243;
		public static final int umeng_socialize_msg_sec = 2131165242;
		public static final int umeng_socialize_near_At = 2131165237;
		public static final int umeng_socialize_network_break_alert = 2131165233;
		public static final int umeng_socialize_send = 2131165239;
		public static final int umeng_socialize_send_btn_str = 2131165285;
		public static final int umeng_socialize_share = 2131165287;
		public static final int umeng_socialize_share_content = 2131165247;
		public static final int umeng_socialize_text_add_custom_platform = 2131165280;
		public static final int umeng_socialize_text_authorize = 2131165251;
		public static final int umeng_socialize_text_choose_account = 2131165250;
		public static final int umeng_socialize_text_comment_hint = 2131165255;
		public static final int umeng_socialize_text_douban_key = 2131165277;
		public static final int umeng_socialize_text_friend_list = 2131165256;
		public static final int umeng_socialize_text_laiwang_dynamic_key = 2131165217;
		public static final int umeng_socialize_text_laiwang_key = 2131165216;
		public static final int umeng_socialize_text_loading_message = 2131165271;
		public static final int umeng_socialize_text_login_fail = 2131165254;
		public static final int umeng_socialize_text_qq_key = 2131165274;
		public static final int umeng_socialize_text_qq_zone_key = 2131165275;
		public static final int umeng_socialize_text_renren_key = 2131165276;
		public static final int umeng_socialize_text_sina_key = 2131165273;
		public static final int umeng_socialize_text_tencent_key = 2131165272;
		public static final int umeng_socialize_text_tencent_no_connection = 2131165258;
		public static final int umeng_socialize_text_tencent_no_install = 2131165261;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131165259;
		public static final int umeng_socialize_text_tencent_version_no_match = 2131165260;
		public static final int umeng_socialize_text_ucenter = 2131165253;
		public static final int umeng_socialize_text_unauthorize = 2131165252;
		public static final int umeng_socialize_text_visitor = 2131165257;
		public static final int umeng_socialize_text_waitting = 2131165262;
		public static final int umeng_socialize_text_waitting_message = 2131165270;
		public static final int umeng_socialize_text_waitting_qq = 2131165267;
		public static final int umeng_socialize_text_waitting_qzone = 2131165268;
		public static final int umeng_socialize_text_waitting_redirect = 2131165269;
		public static final int umeng_socialize_text_waitting_share = 2131165282;
		public static final int umeng_socialize_text_waitting_weixin = 2131165263;
		public static final int umeng_socialize_text_waitting_weixin_circle = 2131165264;
		public static final int umeng_socialize_text_waitting_yixin = 2131165265;
		public static final int umeng_socialize_text_waitting_yixin_circle = 2131165266;
		public static final int umeng_socialize_text_weixin_circle_key = 2131165279;
		public static final int umeng_socialize_text_weixin_key = 2131165278;
		public static final int umeng_socialize_tip_blacklist = 2131165240;
		public static final int umeng_socialize_tip_loginfailed = 2131165241;
		public static final int umeng_socialize_ucenter_login_title_guide = 2131165245;
		public static final int umeng_socialize_ucenter_login_title_platform = 2131165246;
		public static final int whatsapp_content = 2131165294;
		public static final int whatsapp_no_client = 2131165293;
		public static final int whatsapp_no_content = 2131165295;
		public static final int whatsapp_showword = 2131165292;
		public static final int ynote_content = 2131165298;
		public static final int ynote_no_client = 2131165297;
		public static final int ynote_no_content = 2131165299;
		public static final int ynote_showword = 2131165296;
	}

	public static final class style {
		public static final int AppBaseTheme = 2131361834;
		public static final int AppTheme = 2131361835;
		public static final int Dialog_Fullscreen = 2131361817;
		public static final int IndexTipStyle = 2131361837;
		public static final int MessengerButton = 2131361799;
		public static final int MessengerButtonText = 2131361806;
		public static final int MessengerButtonText_Blue = 2131361807;
		public static final int MessengerButtonText_Blue_Large = 2131361808;
		public static final int MessengerButtonText_Blue_Small = 2131361809;
		public static final int MessengerButtonText_White = 2131361810;
		public static final int MessengerButtonText_White_Large = 2131361811;
		public static final int MessengerButtonText_White_Small = 2131361812;
		public static final int MessengerButton_Blue = 2131361800;
		public static final int MessengerButton_Blue_Large = 2131361801;
		public static final int MessengerButton_Blue_Small = 2131361802;
		public static final int MessengerButton_White = 2131361803;
		public static final int MessengerButton_White_Large = 2131361804;
		public static final int MessengerButton_White_Small = 2131361805;
		public static final int Notitle_Fullscreen = 2131361818;
		public static final int Theme_UMDefault = 2131361828;
		public static final int Theme_UMDialog = 2131361827;
		public static final int com_facebook_button = 2131361793;
		public static final int com_facebook_button_like = 2131361794;
		public static final int com_facebook_button_send = 2131361797;
		public static final int com_facebook_button_share = 2131361798;
		public static final int com_facebook_loginview_default_style = 2131361795;
		public static final int com_facebook_loginview_silver_style = 2131361796;
		public static final int lan_DialogWindowAnim = 2131361814;
		public static final int menu_animation_down_up = 2131361833;
		public static final int menu_animation_left2right = 2131361832;
		public static final int notitleDialog = 2131361816;
		public static final int scrshot_dlg_style = 2131361813;
		public static final int snapshotDialogWindowAnim = 2131361815;
		public static final int tooltip_bubble_text = 2131361792;
		public static final int two_title_bar_view = 2131361836;
		public static final int umeng_socialize_action_bar_item_im = 2131361820;
		public static final int umeng_socialize_action_bar_item_tv = 2131361821;
		public static final int umeng_socialize_action_bar_itemlayout = 2131361819;
		public static final int umeng_socialize_dialog_anim_fade = 2131361825;
		public static final int umeng_socialize_dialog_animations = 2131361824;
		public static final int umeng_socialize_divider = 2131361829;
		public static final int umeng_socialize_edit_padding = 2131361831;
		public static final int umeng_socialize_list_item = 2131361830;
		public static final int umeng_socialize_popup_dialog = 2131361823;
		public static final int umeng_socialize_popup_dialog_anim = 2131361822;
		public static final int umeng_socialize_shareboard_animation = 2131361826;
	}

	public static final class styleable {
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_width = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link android.R.attr#galleryItemBackground} attribute's value can be
		 * found in the {@link #Gallery} array.
		 */
		public static final int Gallery_android_galleryItemBackground = 0;
		/**
		 * 是否需要多页滑动
		 */
		public static final int NumberPicker_isEnable = 9;
		/**
		 * 要显示的个数
		 */
		public static final int NumberPicker_itemNumber = 5;
		/**
		 * 分割线的颜色
		 */
		public static final int NumberPicker_lineColor = 6;
		/**
		 * 蒙板的透明度
		 */
		public static final int NumberPicker_maskHight = 7;
		/**
		 * 数字不能为空
		 */
		public static final int NumberPicker_noEmpty = 8;
		/**
		 * 正常状态时的颜色
		 */
		public static final int NumberPicker_normalTextColor = 0;
		/**
		 * 正常状态的字号
		 */
		public static final int NumberPicker_normalTextSize = 1;
		/**
		 * 选中状态时的颜色
		 */
		public static final int NumberPicker_selecredTextColor = 2;
		/**
		 * 选中状态时的字号
		 */
		public static final int NumberPicker_selecredTextSize = 3;
		/**
		 * 每一项(一个数字)的高度
		 */
		public static final int NumberPicker_unitHight = 4;
		public static final int PullToRefresh_mode = 0;
		public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
		/**
		 * The foreground color for the Like button.
		 */
		public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
		public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
		/**
		 * The object id that the Like button should represent.
		 */
		public static final int com_facebook_like_view_com_facebook_object_id = 1;
		/**
		 * The type of the object that the Like button should represent.
		 */
		public static final int com_facebook_like_view_com_facebook_object_type = 2;
		/**
		 * The visual style of the Like button.
		 */
		public static final int com_facebook_like_view_com_facebook_style = 3;
		public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
		public static final int com_facebook_login_view_com_facebook_login_text = 1;
		public static final int com_facebook_login_view_com_facebook_logout_text = 2;
		public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
		public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
		public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
		public static final int[] CircleImageView = { 2130771980, 2130771981 };
		public static final int[] Gallery = { 16842828 };
		public static final int[] NumberPicker = { 2130771982, 2130771983, 2130771984, 2130771985, 2130771986,
				2130771987, 2130771988, 2130771989, 2130771990, 2130771991 };
		public static final int[] PullToRefresh = { 2130771992, 2130772027, 2130772028, 2130772029, 2130772030,
				2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038,
				2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045 };
		public static final int[] com_facebook_like_view = { 2130771974, 2130771975, 2130771976, 2130771977,
				2130771978, 2130771979 };
		public static final int[] com_facebook_login_view = { 2130771968, 2130771969, 2130771970, 2130771971 };
		public static final int[] com_facebook_profile_picture_view = { 2130771972, 2130771973 };
	}
}
