package com.telrimex.mobile;

/**
 * The Class R.
 *
 */
public final class R {
	
	/**
	 * The Class anim.
	 *
	 */
	public static final class anim {
		
		/** The loading_animation. */
		public static final int loading_animation=0x7f040000;
		
		/** The push_bottom_in. */
		public static final int push_bottom_in=0x7f040001;
		
		/** The push_bottom_out. */
		public static final int push_bottom_out=0x7f040002;
		
		/** The push_top_in2. */
		public static final int push_top_in2=0x7f040003;
		
		/** The push_top_out2. */
		public static final int push_top_out2=0x7f040004;
	}
	
	/**
	 * The Class attr.
	 *
	 */
	public static final class attr {
	}
	
	/**
	 * The Class color.
	 *
	 */
	public static final class color {
		
		/** The contents_text. */
		public static final int contents_text=0x7f060000;
		
		/** The encode_view. */
		public static final int encode_view=0x7f060001;
		
		/** The help_button_view. */
		public static final int help_button_view=0x7f060002;
		
		/** The help_view. */
		public static final int help_view=0x7f060003;
		
		/** The possible_result_points. */
		public static final int possible_result_points=0x7f060004;
		
		/** The result_image_border. */
		public static final int result_image_border=0x7f060005;
		
		/** The result_minor_text. */
		public static final int result_minor_text=0x7f060006;
		
		/** The result_points. */
		public static final int result_points=0x7f060007;
		
		/** The result_text. */
		public static final int result_text=0x7f060008;
		
		/** The result_view. */
		public static final int result_view=0x7f060009;
		
		/** The sbc_header_text. */
		public static final int sbc_header_text=0x7f06000a;
		
		/** The sbc_header_view. */
		public static final int sbc_header_view=0x7f06000b;
		
		/** The sbc_list_item. */
		public static final int sbc_list_item=0x7f06000c;
		
		/** The sbc_layout_view. */
		public static final int sbc_layout_view=0x7f06000d;
		
		/** The sbc_page_number_text. */
		public static final int sbc_page_number_text=0x7f06000e;
		
		/** The sbc_snippet_text. */
		public static final int sbc_snippet_text=0x7f06000f;
		
		/** The share_text. */
		public static final int share_text=0x7f060010;
		
		/** The share_view. */
		public static final int share_view=0x7f060011;
		
		/** The status_view. */
		public static final int status_view=0x7f060012;
		
		/** The status_text. */
		public static final int status_text=0x7f060013;
		
		/** The transparent. */
		public static final int transparent=0x7f060014;
		
		/** The viewfinder_frame. */
		public static final int viewfinder_frame=0x7f060015;
		
		/** The viewfinder_laser. */
		public static final int viewfinder_laser=0x7f060016;
		
		/** The viewfinder_laser_trs. */
		public static final int viewfinder_laser_trs=0x7f060017;
		
		/** The viewfinder_mask. */
		public static final int viewfinder_mask=0x7f060018;
		
		/** The page_bg. */
		public static final int page_bg=0x7f060019;
		
		/** The tab_bg. */
		public static final int tab_bg=0x7f06001a;
		
		/** The tab_bg_click. */
		public static final int tab_bg_click=0x7f06001b;
		
		/** The gray. */
		public static final int gray=0x7f06001e;
		
		/** The blue. */
		public static final int blue=0x7f06001f;
		
		/** The white. */
		public static final int white=0x7f06001c;
		
		/** The red. */
		public static final int red=0x7f06001d;
		
		/** The bg_red. */
		public static final int bg_red=0x7f060021;
		
		/** The word_black. */
		public static final int word_black=0x7f060020;
		
		/** The tab_blue. */
		public static final int tab_blue = 0x7f060023;
		
		/** The tab_gray. */
		public static final int tab_gray = 0x7f060022;
		
		/** The text_red. */
		public static final int text_red = 0x7f060024;
		
		/** The bar_bg. */
		public static final int bar_bg = 0x7f060025;
		
		/** The line_gray. */
		public static final int line_gray = 0x7f060026;
		
		/** The bar_gray. */
		public static final int bar_gray = 0x7f060027;
	}
	
	/**
	 * The Class dimen.
	 *
	 */
	public static final class dimen {
		
		/** The activity_horizontal_margin. */
		public static final int activity_horizontal_margin=0x7f070000;
	}
	
	/**
	 * The Class drawable.
	 *
	 */
	public static final class drawable {
		
		/** The appraise_score_bg. */
		public static final int appraise_score_bg=0x7f020000;
		
		/** The bottom_bar. */
		public static final int bottom_bar=0x7f020001;
		
		/** The btn_add_shoppingcart. */
		public static final int btn_add_shoppingcart=0x7f020002;
		
		/** The btn_add_shoppingcart_normal. */
		public static final int btn_add_shoppingcart_normal=0x7f020003;
		
		/** The btn_add_shoppingcart_pressed. */
		public static final int btn_add_shoppingcart_pressed=0x7f020004;
		
		/** The btn_appraise. */
		public static final int btn_appraise=0x7f020005;
		
		/** The btn_blue. */
		public static final int btn_blue=0x7f020006;
		
		/** The btn_blue_normal. */
		public static final int btn_blue_normal=0x7f020007;
		
		/** The btn_blue_press. */
		public static final int btn_blue_press=0x7f020008;
		
		/** The btn_dialog_background. */
		public static final int btn_dialog_background=0x7f020009;
		
		/** The btn_dialog_button. */
		public static final int btn_dialog_button=0x7f02000a;
		
		/** The btn_dialog_button_normal. */
		public static final int btn_dialog_button_normal=0x7f02000b;
		
		/** The btn_dialog_button_pressed. */
		public static final int btn_dialog_button_pressed=0x7f02000c;
		
		/** The btn_dialog_cancel. */
		public static final int btn_dialog_cancel=0x7f02000d;
		
		/** The btn_dialog_cancel_normal. */
		public static final int btn_dialog_cancel_normal=0x7f02000e;
		
		/** The btn_dialog_special. */
		public static final int btn_dialog_special=0x7f02000f;
		
		/** The btn_dialog_special_normal. */
		public static final int btn_dialog_special_normal=0x7f020010;
		
		/** The btn_dialog_special_pressed. */
		public static final int btn_dialog_special_pressed=0x7f020011;
		
		/** The btn_green. */
		public static final int btn_green=0x7f020012;
		
		/** The btn_green_normal. */
		public static final int btn_green_normal=0x7f020013;
		
		/** The btn_green_press. */
		public static final int btn_green_press=0x7f020014;
		
		/** The btn_more_normal. */
		public static final int btn_more_normal=0x7f020015;
		
		/** The btn_more_press. */
		public static final int btn_more_press=0x7f020016;
		
		/** The btn_notice. */
		public static final int btn_notice=0x7f020017;
		
		/** The btn_notice_normal. */
		public static final int btn_notice_normal=0x7f020018;
		
		/** The btn_notice_press. */
		public static final int btn_notice_press=0x7f020019;
		
		/** The btn_ping. */
		public static final int btn_ping=0x7f02001a;
		
		/** The btn_ping_normal. */
		public static final int btn_ping_normal=0x7f02001b;
		
		/** The btn_ping_pressed. */
		public static final int btn_ping_pressed=0x7f02001c;
		
		/** The btn_red. */
		public static final int btn_red=0x7f02001d;
		
		/** The btn_red_focused. */
		public static final int btn_red_focused=0x7f02001e;
		
		/** The btn_red_normal. */
		public static final int btn_red_normal=0x7f02001f;
		
		/** The btn_red_pressed. */
		public static final int btn_red_pressed=0x7f020020;
		
		/** The btn_refresh_normal. */
		public static final int btn_refresh_normal=0x7f020021;
		
		/** The btn_refresh_press. */
		public static final int btn_refresh_press=0x7f020022;
		
		/** The btn_scan. */
		public static final int btn_scan=0x7f020023;
		
		/** The btn_scan_normal. */
		public static final int btn_scan_normal=0x7f020024;
		
		/** The btn_scan_pressed. */
		public static final int btn_scan_pressed=0x7f020025;
		
		/** The btn_single. */
		public static final int btn_single=0x7f020026;
		
		/** The btn_single_normal. */
		public static final int btn_single_normal=0x7f020027;
		
		/** The btn_single_pressed. */
		public static final int btn_single_pressed=0x7f020028;
		
		/** The btn_submitappraise. */
		public static final int btn_submitappraise=0x7f020029;
		
		/** The btn_submitwords. */
		public static final int btn_submitwords=0x7f02002a;
		
		/** The btn_white. */
		public static final int btn_white=0x7f02002b;
		
		/** The btn_white_focused. */
		public static final int btn_white_focused=0x7f02002c;
		
		/** The btn_white_normal. */
		public static final int btn_white_normal=0x7f02002d;
		
		/** The btn_white_pressed. */
		public static final int btn_white_pressed=0x7f02002e;
		
		/** The btn_wholepraise_bmy. */
		public static final int btn_wholepraise_bmy=0x7f02002f;
		
		/** The btn_wholepraise_bmy_c. */
		public static final int btn_wholepraise_bmy_c=0x7f020030;
		
		/** The btn_wholepraise_fcmy. */
		public static final int btn_wholepraise_fcmy=0x7f020031;
		
		/** The btn_wholepraise_fcmy_c. */
		public static final int btn_wholepraise_fcmy_c=0x7f020032;
		
		/** The btn_wholepraise_jbmy. */
		public static final int btn_wholepraise_jbmy=0x7f020033;
		
		/** The btn_wholepraise_jbmy_c. */
		public static final int btn_wholepraise_jbmy_c=0x7f020034;
		
		/** The btn_wholepraise_my. */
		public static final int btn_wholepraise_my=0x7f020035;
		
		/** The btn_wholepraise_my_c. */
		public static final int btn_wholepraise_my_c=0x7f020036;
		
		/** The building_bg. */
		public static final int building_bg=0x7f020037;
		
		/** The confirm_dialog_bg2. */
		public static final int confirm_dialog_bg2=0x7f020038;
		
		/** The dot_focused. */
		public static final int dot_focused=0x7f020039;
		
		/** The dot_normal. */
		public static final int dot_normal=0x7f02003a;
		
		/** The drop_down_list_arrow. */
		public static final int drop_down_list_arrow=0x7f02003b;
		
		/** The edittext_bg. */
		public static final int edittext_bg=0x7f02003c;
		
		/** The edittext_bg_focused. */
		public static final int edittext_bg_focused=0x7f02003d;
		
		/** The edittext_bg_normal. */
		public static final int edittext_bg_normal=0x7f02003e;
		
		/** The home_btn_appraise_normal. */
		public static final int home_btn_appraise_normal=0x7f02003f;
		
		/** The home_btn_appraise_pressed. */
		public static final int home_btn_appraise_pressed=0x7f020040;
		
		/** The home_btn_bg_normal. */
		public static final int home_btn_bg_normal=0x7f020041;
		
		/** The home_btn_grouppurchase_normal. */
		public static final int home_btn_grouppurchase_normal=0x7f020042;
		
		/** The home_btn_grouppurchase_pressed. */
		public static final int home_btn_grouppurchase_pressed=0x7f020043;
		
		/** The home_btn_more_normal. */
		public static final int home_btn_more_normal=0x7f020044;
		
		/** The home_btn_more_pressed. */
		public static final int home_btn_more_pressed=0x7f020045;
		
		/** The home_btn_news_normal. */
		public static final int home_btn_news_normal=0x7f020046;
		
		/** The home_btn_news_pressed. */
		public static final int home_btn_news_pressed=0x7f020047;
		
		/** The home_btn_notice_normal. */
		public static final int home_btn_notice_normal=0x7f020048;
		
		/** The home_btn_notice_pressed. */
		public static final int home_btn_notice_pressed=0x7f020049;
		
		/** The home_btn_ordergoods_normal. */
		public static final int home_btn_ordergoods_normal=0x7f02004a;
		
		/** The home_btn_ordergoods_pressed. */
		public static final int home_btn_ordergoods_pressed=0x7f02004b;
		
		/** The home_btn_passengerwords_normal. */
		public static final int home_btn_passengerwords_normal=0x7f02004c;
		
		/** The home_btn_passengerwords_pressed. */
		public static final int home_btn_passengerwords_pressed=0x7f02004d;
		
		/** The home_btn_safety_normal. */
		public static final int home_btn_safety_normal=0x7f02004e;
		
		/** The home_btn_safety_pressed. */
		public static final int home_btn_safety_pressed=0x7f02004f;
		
		/** The home_btn_shopping_normal. */
		public static final int home_btn_shopping_normal=0x7f020050;
		
		/** The home_btn_shopping_pressed. */
		public static final int home_btn_shopping_pressed=0x7f020051;
		
		/** The home_btn_traintime_normal. */
		public static final int home_btn_traintime_normal=0x7f020052;
		
		/** The home_btn_traintime_pressed. */
		public static final int home_btn_traintime_pressed=0x7f020053;
		
		/** The home_btn_travelnotes_normal. */
		public static final int home_btn_travelnotes_normal=0x7f020054;
		
		/** The home_btn_travelnotes_pressed. */
		public static final int home_btn_travelnotes_pressed=0x7f020055;
		
		/** The home_top_bg. */
		public static final int home_top_bg=0x7f020056;
		
		/** The ic_launcher. */
		public static final int ic_launcher=0x7f020057;
		
		/** The ic_preference_first_normal. */
		public static final int ic_preference_first_normal=0x7f020058;
		
		/** The ic_preference_first_pressed. */
		public static final int ic_preference_first_pressed=0x7f020059;
		
		/** The ic_preference_last_normal. */
		public static final int ic_preference_last_normal=0x7f02005a;
		
		/** The ic_preference_last_pressed. */
		public static final int ic_preference_last_pressed=0x7f02005b;
		
		/** The ic_preference_normal. */
		public static final int ic_preference_normal=0x7f02005c;
		
		/** The ic_preference_pressed. */
		public static final int ic_preference_pressed=0x7f02005d;
		
		/** The ic_preference_single_normal. */
		public static final int ic_preference_single_normal=0x7f02005e;
		
		/** The ic_preference_single_pressed. */
		public static final int ic_preference_single_pressed=0x7f02005f;
		
		/** The ic_star_big_off. */
		public static final int ic_star_big_off=0x7f020060;
		
		/** The ic_star_big_on. */
		public static final int ic_star_big_on=0x7f020061;
		
		/** The ic_star_small_off. */
		public static final int ic_star_small_off=0x7f020062;
		
		/** The ic_star_small_on. */
		public static final int ic_star_small_on=0x7f020063;
		
		/** The ico_map_location_b. */
		public static final int ico_map_location_b=0x7f020064;
		
		/** The ico_map_location_g. */
		public static final int ico_map_location_g=0x7f020065;
		
		/** The icon_1. */
		public static final int icon_1=0x7f020066;
		
		/** The icon_2. */
		public static final int icon_2=0x7f020067;
		
		/** The icon_3. */
		public static final int icon_3=0x7f020068;
		
		/** The icon_4. */
		public static final int icon_4=0x7f020069;
		
		/** The icon_5. */
		public static final int icon_5=0x7f02006a;
		
		/** The icon_6. */
		public static final int icon_6=0x7f02006b;
		
		/** The icon_7. */
		public static final int icon_7=0x7f02006c;
		
		/** The icon_8. */
		public static final int icon_8=0x7f02006d;
		
		/** The icon_add. */
		public static final int icon_add=0x7f02006e;
		
		/** The icon_arrow_r1. */
		public static final int icon_arrow_r1=0x7f02006f;
		
		/** The icon_comment. */
		public static final int icon_comment=0x7f020070;
		
		/** The icon_error. */
		public static final int icon_error=0x7f020071;
		
		/** The icon_info. */
		public static final int icon_info=0x7f020072;
		
		/** The icon_refresh. */
		public static final int icon_refresh=0x7f020073;
		
		/** The icon_right. */
		public static final int icon_right=0x7f020074;
		
		/** The icon_share. */
		public static final int icon_share=0x7f020075;
		
		/** The icon_us. */
		public static final int icon_us=0x7f020076;
		
		/** The icon_user. */
		public static final int icon_user=0x7f020077;
		
		/** The icon_words_success. */
		public static final int icon_words_success=0x7f020078;
		
		/** The info_bg. */
		public static final int info_bg=0x7f020079;
		
		/** The info_bg2. */
		public static final int info_bg2=0x7f02007a;
		
		/** The info_top_bg. */
		public static final int info_top_bg=0x7f02007b;
		
		/** The loading_bg. */
		public static final int loading_bg=0x7f02007c;
		
		/** The loading_bg2. */
		public static final int loading_bg2=0x7f02007d;
		
		/** The loading_img. */
		public static final int loading_img=0x7f02007e;
		
		/** The loading_img2. */
		public static final int loading_img2=0x7f02007f;
		
		/** The login_edit_normal. */
		public static final int login_edit_normal=0x7f020080;
		
		/** The login_edit_pressed. */
		public static final int login_edit_pressed=0x7f020081;
		
		/** The login_editbox. */
		public static final int login_editbox=0x7f020082;
		
		/** The logo_words. */
		public static final int logo_words=0x7f020083;
		
		/** The menu_dropdown_panel_dark. */
		public static final int menu_dropdown_panel_dark=0x7f020084;
		
		/** The menu_item_normal. */
		public static final int menu_item_normal=0x7f020085;
		
		/** The menu_item_pressed. */
		public static final int menu_item_pressed=0x7f020086;
		
		/** The menu_top_right. */
		public static final int menu_top_right=0x7f020087;
		
		/** The mm_edit_focused. */
		public static final int mm_edit_focused=0x7f020088;
		
		/** The mm_edit_normal. */
		public static final int mm_edit_normal=0x7f020089;
		
		/** The mm_editbox. */
		public static final int mm_editbox=0x7f02008a;
		
		/** The mm_submenu. */
		public static final int mm_submenu=0x7f02008b;
		
		/** The mm_submenu_normal. */
		public static final int mm_submenu_normal=0x7f02008c;
		
		/** The mm_submenu_pressed. */
		public static final int mm_submenu_pressed=0x7f02008d;
		
		/** The mm_title_back_focused. */
		public static final int mm_title_back_focused=0x7f02008e;
		
		/** The mm_title_back_normal. */
		public static final int mm_title_back_normal=0x7f02008f;
		
		/** The mm_title_back_pressed. */
		public static final int mm_title_back_pressed=0x7f020090;
		
		/** The mm_title_btn_focused. */
		public static final int mm_title_btn_focused=0x7f020091;
		
		/** The mm_title_btn_normal. */
		public static final int mm_title_btn_normal=0x7f020092;
		
		/** The mm_title_btn_pressed. */
		public static final int mm_title_btn_pressed=0x7f020093;
		
		/** The news_noimg. */
		public static final int news_noimg=0x7f020094;
		
		/** The no_head1. */
		public static final int no_head1=0x7f020095;
		
		/** The no_head2. */
		public static final int no_head2=0x7f020096;
		
		/** The photo_boder. */
		public static final int photo_boder=0x7f020097;
		
		/** The popup_bg. */
		public static final int popup_bg=0x7f020098;
		
		/** The preference_first_item. */
		public static final int preference_first_item=0x7f020099;
		
		/** The preference_item. */
		public static final int preference_item=0x7f02009a;
		
		/** The preference_last_item. */
		public static final int preference_last_item=0x7f02009b;
		
		/** The preference_single_item. */
		public static final int preference_single_item=0x7f02009c;
		
		/** The scan_person. */
		public static final int scan_person=0x7f02009d;
		
		/** The search_bar_edit_normal. */
		public static final int search_bar_edit_normal=0x7f02009e;
		
		/** The search_bar_edit_pressed. */
		public static final int search_bar_edit_pressed=0x7f02009f;
		
		/** The shoppingcart_num. */
		public static final int shoppingcart_num=0x7f0200a0;
		
		/** The star_big. */
		public static final int star_big=0x7f0200a1;
		
		/** The star_progressbar. */
		public static final int star_progressbar=0x7f0200a2;
		
		/** The star_small. */
		public static final int star_small=0x7f0200a3;
		
		/** The tab_bg. */
		public static final int tab_bg=0x7f0200a4;
		
		/** The tab_home_normal. */
		public static final int tab_home_normal=0x7f0200a5;
		
		/** The tab_home_pressed. */
		public static final int tab_home_pressed=0x7f0200a6;
		
		/** The tab_settings_normal. */
		public static final int tab_settings_normal=0x7f0200a7;
		
		/** The tab_settings_pressed. */
		public static final int tab_settings_pressed=0x7f0200a8;
		
		/** The tab_shoppingcart_normal. */
		public static final int tab_shoppingcart_normal=0x7f0200a9;
		
		/** The tab_shoppingcart_pressed. */
		public static final int tab_shoppingcart_pressed=0x7f0200aa;
		
		/** The tab_usercenter_normal. */
		public static final int tab_usercenter_normal=0x7f0200ab;
		
		/** The tab_usercenter_pressed. */
		public static final int tab_usercenter_pressed=0x7f0200ac;
		
		/** The title_bar. */
		public static final int title_bar=0x7f0200ad;
		
		/** The title_bg. */
		public static final int title_bg=0x7f0200ae;
		
		/** The title_btn_back. */
		public static final int title_btn_back=0x7f0200af;
		
		/** The title_btn_more. */
		public static final int title_btn_more=0x7f0200b0;
		
		/** The title_btn_refresh. */
		public static final int title_btn_refresh=0x7f0200b1;
		
		/** The title_btn_right. */
		public static final int title_btn_right=0x7f0200b2;
		
		/** The title_function_bg. */
		public static final int title_function_bg=0x7f0200b3;
		
		/** The welcome_bg. */
		public static final int welcome_bg=0x7f0200b4;
	}
	
	/**
	 * The Class id.
	 *
	 */
	public static final class id {
		
		/** The auto_focus. */
		public static final int auto_focus=0x7f080000;
		
		/** The decode. */
		public static final int decode=0x7f080001;
		
		/** The decode_failed. */
		public static final int decode_failed=0x7f080002;
		
		/** The decode_succeeded. */
		public static final int decode_succeeded=0x7f080003;
		
		/** The encode_failed. */
		public static final int encode_failed=0x7f080004;
		
		/** The encode_succeeded. */
		public static final int encode_succeeded=0x7f080005;
		
		/** The launch_product_query. */
		public static final int launch_product_query=0x7f080006;
		
		/** The quit. */
		public static final int quit=0x7f080007;
		
		/** The restart_preview. */
		public static final int restart_preview=0x7f080008;
		
		/** The return_scan_result. */
		public static final int return_scan_result=0x7f080009;
		
		/** The search_book_contents_failed. */
		public static final int search_book_contents_failed=0x7f08000a;
		
		/** The search_book_contents_succeeded. */
		public static final int search_book_contents_succeeded=0x7f08000b;
		
		/** The ivadminbg. */
		public static final int ivadminbg=0x7f08000c;
		
		/** The btnBack. */
		public static final int btnBack=0x7f08000d;
		
		/** The imglogowords. */
		public static final int imglogowords=0x7f08000e;
		
		/** The tvandroidversion. */
		public static final int tvandroidversion=0x7f08000f;
		
		/** The tvAppVersion. */
		public static final int tvAppVersion=0x7f080010;
		
		/** The btnScan. */
		public static final int btnScan=0x7f080011;
		
		/** The head_contentLayout. */
		public static final int head_contentLayout=0x7f080012;
		
		/** The lvHeaderArrowIv. */
		public static final int lvHeaderArrowIv=0x7f080013;
		
		/** The lvHeaderProgressBar. */
		public static final int lvHeaderProgressBar=0x7f080014;
		
		/** The lvHeaderTipsTv. */
		public static final int lvHeaderTipsTv=0x7f080015;
		
		/** The lvHeaderLastUpdatedTv. */
		public static final int lvHeaderLastUpdatedTv=0x7f080016;
		
		/** The layout_topbar. */
		public static final int layout_topbar=0x7f080017;
		
		/** The layout_bottombar. */
		public static final int layout_bottombar=0x7f080018;
		
		/** The btnAddShoppingCart. */
		public static final int btnAddShoppingCart=0x7f080019;
		
		/** The layoutShoppingCart. */
		public static final int layoutShoppingCart=0x7f08001a;
		
		/** The tvShoppingCartNum. */
		public static final int tvShoppingCartNum=0x7f08001b;
		
		/** The layoutTitleImage. */
		public static final int layoutTitleImage=0x7f08001c;
		
		/** The tvGoodsName. */
		public static final int tvGoodsName=0x7f08001d;
		
		/** The tvDiscountPrice. */
		public static final int tvDiscountPrice=0x7f08001e;
		
		/** The tvGoodsPrice. */
		public static final int tvGoodsPrice=0x7f08001f;
		
		/** The layoutReplyInfo. */
		public static final int layoutReplyInfo=0x7f080020;
		
		/** The tvInfoContent. */
		public static final int tvInfoContent=0x7f080021;
		
		/** The layoutBuyNotice. */
		public static final int layoutBuyNotice=0x7f080022;
		
		/** The tvBuyNotice. */
		public static final int tvBuyNotice=0x7f080023;
		
		/** The layoutOtherImages. */
		public static final int layoutOtherImages=0x7f080024;
		
		/** The tvTitle. */
		public static final int tvTitle=0x7f080025;
		
		/** The lvGoods. */
		public static final int lvGoods=0x7f080026;
		
		/** The imgTitleImage. */
		public static final int imgTitleImage=0x7f080027;
		
		/** The tvGoodsID. */
		public static final int tvGoodsID=0x7f080028;
		
		/** The tvPrice. */
		public static final int tvPrice=0x7f080029;
		
		/** The tvGoodsNumber. */
		public static final int tvGoodsNumber=0x7f08002a;
		
		/** The tvOldPrice. */
		public static final int tvOldPrice=0x7f08002b;
		
		/** The btnGoodsNumberReduce. */
		public static final int btnGoodsNumberReduce=0x7f08002c;
		
		/** The btnGoodsNumberAdd. */
		public static final int btnGoodsNumberAdd=0x7f08002d;
		
		/** The btnDeleteGoods. */
		public static final int btnDeleteGoods=0x7f08002e;
		
		/** The tvTotalPrice. */
		public static final int tvTotalPrice=0x7f08002f;
		
		/** The btnOrderSure. */
		public static final int btnOrderSure=0x7f080030;
		
		/** The layout_orderInfo. */
		public static final int layout_orderInfo=0x7f080031;
		
		/** The lvGoodsOrder. */
		public static final int lvGoodsOrder=0x7f080032;
		
		/** The tvTrainNumberName. */
		public static final int tvTrainNumberName=0x7f080033;
		
		/** The tvCoachName. */
		public static final int tvCoachName=0x7f080034;
		
		/** The etSeatCode. */
		public static final int etSeatCode=0x7f080035;
		
		/** The etUserName. */
		public static final int etUserName=0x7f080036;
		
		/** The etMobilePhone. */
		public static final int etMobilePhone=0x7f080037;
		
		/** The radioGroupMealType. */
		public static final int radioGroupMealType=0x7f080038;
		
		/** The radioMealType1. */
		public static final int radioMealType1=0x7f080039;
		
		/** The radioMealType2. */
		public static final int radioMealType2=0x7f08003a;
		
		/** The etOrderContent. */
		public static final int etOrderContent=0x7f08003b;
		
		/** The layout_msgInfo. */
		public static final int layout_msgInfo=0x7f08003c;
		
		/** The tvOrderState. */
		public static final int tvOrderState=0x7f08003d;
		
		/** The layoutCloseReason. */
		public static final int layoutCloseReason=0x7f08003e;
		
		/** The tvCloseReason. */
		public static final int tvCloseReason=0x7f08003f;
		
		/** The tvOrderPrice. */
		public static final int tvOrderPrice=0x7f080040;
		
		/** The tvOrderCode. */
		public static final int tvOrderCode=0x7f080041;
		
		/** The tvOrderTime. */
		public static final int tvOrderTime=0x7f080042;
		
		/** The tvSeatCode. */
		public static final int tvSeatCode=0x7f080043;
		
		/** The tvUserName. */
		public static final int tvUserName=0x7f080044;
		
		/** The tvMobilePhone. */
		public static final int tvMobilePhone=0x7f080045;
		
		/** The tvMealType. */
		public static final int tvMealType=0x7f080046;
		
		/** The lvOrderGoods. */
		public static final int lvOrderGoods=0x7f080047;
		
		/** The tvOrderContent. */
		public static final int tvOrderContent=0x7f080048;
		
		/** The etReplyInfo. */
		public static final int etReplyInfo=0x7f080049;
		
		/** The btnEndOrder. */
		public static final int btnEndOrder=0x7f08004a;
		
		/** The btnSubmitReply. */
		public static final int btnSubmitReply=0x7f08004b;
		
		/** The rbPraiseStar. */
		public static final int rbPraiseStar=0x7f08004c;
		
		/** The rbPraiseStarSmall. */
		public static final int rbPraiseStarSmall=0x7f08004d;
		
		/** The etReplyContent. */
		public static final int etReplyContent=0x7f08004e;
		
		/** The tvReplyContent. */
		public static final int tvReplyContent=0x7f08004f;
		
		/** The tvOrderID. */
		public static final int tvOrderID=0x7f080050;
		
		/** The tvOrderDetail. */
		public static final int tvOrderDetail=0x7f080051;
		
		/** The tvOrderGoodsReply. */
		public static final int tvOrderGoodsReply=0x7f080052;
		
		/** The tvEndOrder. */
		public static final int tvEndOrder=0x7f080053;
		
		/** The tvBuyPrice. */
		public static final int tvBuyPrice=0x7f080054;
		
		/** The tvCreateTime. */
		public static final int tvCreateTime=0x7f080055;
		
		/** The lvGoodsReply. */
		public static final int lvGoodsReply=0x7f080056;
		
		/** The btnOrder. */
		public static final int btnOrder=0x7f080057;
		
		/** The dialog_view. */
		public static final int dialog_view=0x7f080058;
		
		/** The imgLoading. */
		public static final int imgLoading=0x7f080059;
		
		/** The tvTipText. */
		public static final int tvTipText=0x7f08005a;
		
		/** The layoutMain. */
		public static final int layoutMain=0x7f08005b;
		
		/** The main_bottom. */
		public static final int main_bottom=0x7f08005c;
		
		/** The mainTab0. */
		public static final int mainTab0=0x7f08005d;
		
		/** The imgTab0. */
		public static final int imgTab0=0x7f08005e;
		
		/** The tvTab0. */
		public static final int tvTab0=0x7f08005f;
		
		/** The mainTab1. */
		public static final int mainTab1=0x7f080060;
		
		/** The imgTab1. */
		public static final int imgTab1=0x7f080061;
		
		/** The tvTab1. */
		public static final int tvTab1=0x7f080062;
		
		/** The mainTab2. */
		public static final int mainTab2=0x7f080063;
		
		/** The imgTab2. */
		public static final int imgTab2=0x7f080064;
		
		/** The tvTab2. */
		public static final int tvTab2=0x7f080065;
		
		/** The pagerTab. */
		public static final int pagerTab=0x7f080066;
		
		/** The tvInfoName. */
		public static final int tvInfoName=0x7f080067;
		
		/** The tvBeginTime. */
		public static final int tvBeginTime=0x7f080068;
		
		/** The tvInfoID. */
		public static final int tvInfoID=0x7f080069;
		
		/** The lvNews. */
		public static final int lvNews=0x7f08006a;
		
		/** The lvNotice. */
		public static final int lvNotice=0x7f08006b;
		
		/** The notification_icon. */
		public static final int notification_icon=0x7f08006c;
		
		/** The notification_title. */
		public static final int notification_title=0x7f08006d;
		
		/** The notification_text. */
		public static final int notification_text=0x7f08006e;
		
		/** The notification_time. */
		public static final int notification_time=0x7f08006f;
		
		/** The etAppraiseContent. */
		public static final int etAppraiseContent=0x7f080070;
		
		/** The btnSubmitPassengerWords. */
		public static final int btnSubmitPassengerWords=0x7f080071;
		
		/** The preview_view. */
		public static final int preview_view=0x7f080072;
		
		/** The viewfinder_view. */
		public static final int viewfinder_view=0x7f080073;
		
		/** The layoutHomeImage. */
		public static final int layoutHomeImage=0x7f080074;
		
		/** The btnPing. */
		public static final int btnPing=0x7f080075;
		
		/** The layoutBtnRow1. */
		public static final int layoutBtnRow1=0x7f080076;
		
		/** The btnHomeNews. */
		public static final int btnHomeNews=0x7f080077;
		
		/** The btnHomeNotice. */
		public static final int btnHomeNotice=0x7f080078;
		
		/** The btnHomeTrainTime. */
		public static final int btnHomeTrainTime=0x7f080079;
		
		/** The layoutBtnRow2. */
		public static final int layoutBtnRow2=0x7f08007a;
		
		/** The btnHomePassengerWords. */
		public static final int btnHomePassengerWords=0x7f08007b;
		
		/** The btnHomeSafetyKnowlage. */
		public static final int btnHomeSafetyKnowlage=0x7f08007c;
		
		/** The btnHomeTravelNotes. */
		public static final int btnHomeTravelNotes=0x7f08007d;
		
		/** The layoutUserCenter. */
		public static final int layoutUserCenter=0x7f08007e;
		
		/** The layoutAboutUs. */
		public static final int layoutAboutUs=0x7f08007f;
		
		/** The layoutShare. */
		public static final int layoutShare=0x7f080080;
		
		/** The layoutAboutVersion. */
		public static final int layoutAboutVersion=0x7f080081;
		
		/** The layoutShoppingTop. */
		public static final int layoutShoppingTop=0x7f080082;
		
		/** The pagerShopping. */
		public static final int pagerShopping=0x7f080083;
		
		/** The layoutDots. */
		public static final int layoutDots=0x7f080084;
		
		/** The v_dot0. */
		public static final int v_dot0=0x7f080085;
		
		/** The btnHomeOrderGoods. */
		public static final int btnHomeOrderGoods=0x7f080086;
		
		/** The btnHomeShopping. */
		public static final int btnHomeShopping=0x7f080087;
		
		/** The btnHomeGroupPurchase. */
		public static final int btnHomeGroupPurchase=0x7f080088;
		
		/** The layoutStationToStation. */
		public static final int layoutStationToStation=0x7f080089;
		
		/** The layoutTrainNumber. */
		public static final int layoutTrainNumber=0x7f08008a;
		
		/** The tvTitleInfo. */
		public static final int tvTitleInfo=0x7f08008b;
		
		/** The lvTrainTime. */
		public static final int lvTrainTime=0x7f08008c;
		
		/** The tvTrainCode. */
		public static final int tvTrainCode=0x7f08008d;
		
		/** The tvTrainTypeName. */
		public static final int tvTrainTypeName=0x7f08008e;
		
		/** The tvFirstLastStation. */
		public static final int tvFirstLastStation=0x7f08008f;
		
		/** The tvStartStation. */
		public static final int tvStartStation=0x7f080090;
		
		/** The tvStartTime. */
		public static final int tvStartTime=0x7f080091;
		
		/** The tvArriveStation. */
		public static final int tvArriveStation=0x7f080092;
		
		/** The tvArriveTime. */
		public static final int tvArriveTime=0x7f080093;
		
		/** The tvKM. */
		public static final int tvKM=0x7f080094;
		
		/** The etStartStation. */
		public static final int etStartStation=0x7f080095;
		
		/** The etArriveStation. */
		public static final int etArriveStation=0x7f080096;
		
		/** The btnSearchTrain. */
		public static final int btnSearchTrain=0x7f080097;
		
		/** The etTrainCode. */
		public static final int etTrainCode=0x7f080098;
		
		/** The tvJobNumber. */
		public static final int tvJobNumber=0x7f080099;
		
		/** The btnAppraise. */
		public static final int btnAppraise=0x7f08009a;
		
		/** The layoutAppraiseTop. */
		public static final int layoutAppraiseTop=0x7f08009b;
		
		/** The tvAvgStar. */
		public static final int tvAvgStar=0x7f08009c;
		
		/** The tvAppraiseCount. */
		public static final int tvAppraiseCount=0x7f08009d;
		
		/** The tvPersentFCMY. */
		public static final int tvPersentFCMY=0x7f08009e;
		
		/** The pbFCMY. */
		public static final int pbFCMY=0x7f08009f;
		
		/** The tvPersentMY. */
		public static final int tvPersentMY=0x7f0800a0;
		
		/** The pbMY. */
		public static final int pbMY=0x7f0800a1;
		
		/** The tvPersentJBMY. */
		public static final int tvPersentJBMY=0x7f0800a2;
		
		/** The pbJBMY. */
		public static final int pbJBMY=0x7f0800a3;
		
		/** The tvPersentBMY. */
		public static final int tvPersentBMY=0x7f0800a4;
		
		/** The pbBMY. */
		public static final int pbBMY=0x7f0800a5;
		
		/** The tvLKPJ. */
		public static final int tvLKPJ=0x7f0800a6;
		
		/** The tvLKPJBar. */
		public static final int tvLKPJBar=0x7f0800a7;
		
		/** The lvAppraise. */
		public static final int lvAppraise=0x7f0800a8;
		
		/** The btnWholePraiseFCMY. */
		public static final int btnWholePraiseFCMY=0x7f0800a9;
		
		/** The btnWholePraiseMY. */
		public static final int btnWholePraiseMY=0x7f0800aa;
		
		/** The btnWholePraiseJBMY. */
		public static final int btnWholePraiseJBMY=0x7f0800ab;
		
		/** The btnWholePraiseBMY. */
		public static final int btnWholePraiseBMY=0x7f0800ac;
		
		/** The rbServiceAttitudeStar. */
		public static final int rbServiceAttitudeStar=0x7f0800ad;
		
		/** The rbEnvironmentStar. */
		public static final int rbEnvironmentStar=0x7f0800ae;
		
		/** The rbSpiritStar. */
		public static final int rbSpiritStar=0x7f0800af;
		
		/** The rbServicesStar. */
		public static final int rbServicesStar=0x7f0800b0;
		
		/** The btnSubmitAppraise. */
		public static final int btnSubmitAppraise=0x7f0800b1;
		
		/** The tvAppraiseContent. */
		public static final int tvAppraiseContent=0x7f0800b2;
		
		/** The tvAppraiseStar. */
		public static final int tvAppraiseStar=0x7f0800b3;
		
		/** The tvAppraiseTime. */
		public static final int tvAppraiseTime=0x7f0800b4;
		
		/** The tvTransportName. */
		public static final int tvTransportName=0x7f0800b5;
		
		/** The update_progress. */
		public static final int update_progress=0x7f0800b6;
		
		/** The layoutMyOrder. */
		public static final int layoutMyOrder=0x7f0800b7;
		
		/** The layoutLogout. */
		public static final int layoutLogout=0x7f0800b8;
		
		/** The login_top_layout. */
		public static final int login_top_layout=0x7f0800b9;
		
		/** The etLoginName. */
		public static final int etLoginName=0x7f0800ba;
		
		/** The etPassword. */
		public static final int etPassword=0x7f0800bb;
		
		/** The btnLogin. */
		public static final int btnLogin=0x7f0800bc;
		
		/** The btnRegister. */
		public static final int btnRegister=0x7f0800bd;
		
		/** The etEmail. */
		public static final int etEmail=0x7f0800be;
		
		/** The etPasswordV. */
		public static final int etPasswordV=0x7f0800bf;
		
		/** The btnSubmit. */
		public static final int btnSubmit=0x7f0800c0;
	}
	
	/**
	 * The Class layout.
	 *
	 */
	public static final class layout {
		
		/** The about_us. */
		public static final int about_us=0x7f030000;
		
		/** The about_version. */
		public static final int about_version=0x7f030001;
		
		/** The appraise. */
		public static final int appraise=0x7f030002;
		
		/** The appstart. */
		public static final int appstart=0x7f030003;
		
		/** The drop_down_list_header. */
		public static final int drop_down_list_header=0x7f030004;
		
		/** The goods_detail. */
		public static final int goods_detail=0x7f030005;
		
		/** The goods_eat. */
		public static final int goods_eat=0x7f030006;
		
		/** The goods_group. */
		public static final int goods_group=0x7f030007;
		
		/** The goods_item. */
		public static final int goods_item=0x7f030008;
		
		/** The goods_item_order. */
		public static final int goods_item_order=0x7f030009;
		
		/** The goods_item_shoppingcart. */
		public static final int goods_item_shoppingcart=0x7f03000a;
		
		/** The goods_order_confirm. */
		public static final int goods_order_confirm=0x7f03000b;
		
		/** The goods_order_detail. */
		public static final int goods_order_detail=0x7f03000c;
		
		/** The goods_order_end_order. */
		public static final int goods_order_end_order=0x7f03000d;
		
		/** The goods_order_goods_reply. */
		public static final int goods_order_goods_reply=0x7f03000e;
		
		/** The goods_order_goods_reply_item. */
		public static final int goods_order_goods_reply_item=0x7f03000f;
		
		/** The goods_order_item. */
		public static final int goods_order_item=0x7f030010;
		
		/** The goods_order_item_goods. */
		public static final int goods_order_item_goods=0x7f030011;
		
		/** The goods_order_list. */
		public static final int goods_order_list=0x7f030012;
		
		/** The goods_reply_item. */
		public static final int goods_reply_item=0x7f030013;
		
		/** The goods_reply_list. */
		public static final int goods_reply_list=0x7f030014;
		
		/** The goods_shopping. */
		public static final int goods_shopping=0x7f030015;
		
		/** The goods_shoppingcart. */
		public static final int goods_shoppingcart=0x7f030016;
		
		/** The loading_dialog. */
		public static final int loading_dialog=0x7f030017;
		
		/** The main. */
		public static final int main=0x7f030018;
		
		/** The more. */
		public static final int more=0x7f030019;
		
		/** The news_detail. */
		public static final int news_detail=0x7f03001a;
		
		/** The news_item. */
		public static final int news_item=0x7f03001b;
		
		/** The news_list. */
		public static final int news_list=0x7f03001c;
		
		/** The notice_detail. */
		public static final int notice_detail=0x7f03001d;
		
		/** The notice_item. */
		public static final int notice_item=0x7f03001e;
		
		/** The notice_list. */
		public static final int notice_list=0x7f03001f;
		
		/** The notification_custom_builder. */
		public static final int notification_custom_builder=0x7f030020;
		
		/** The passenger_words. */
		public static final int passenger_words=0x7f030021;
		
		/** The passenger_words_add. */
		public static final int passenger_words_add=0x7f030022;
		
		/** The passenger_words_success. */
		public static final int passenger_words_success=0x7f030023;
		
		/** The safety_knowlage. */
		public static final int safety_knowlage=0x7f030024;
		
		/** The safety_knowlage_detail. */
		public static final int safety_knowlage_detail=0x7f030025;
		
		/** The scanning. */
		public static final int scanning=0x7f030026;
		
		/** The tab_home. */
		public static final int tab_home=0x7f030027;
		
		/** The tab_setting. */
		public static final int tab_setting=0x7f030028;
		
		/** The tab_shopping. */
		public static final int tab_shopping=0x7f030029;
		
		/** The train_time. */
		public static final int train_time=0x7f03002a;
		
		/** The train_time_list. */
		public static final int train_time_list=0x7f03002b;
		
		/** The train_time_list_item. */
		public static final int train_time_list_item=0x7f03002c;
		
		/** The train_time_station_to_station. */
		public static final int train_time_station_to_station=0x7f03002d;
		
		/** The train_time_traincode. */
		public static final int train_time_traincode=0x7f03002e;
		
		/** The train_user. */
		public static final int train_user=0x7f03002f;
		
		/** The train_user_appraise. */
		public static final int train_user_appraise=0x7f030030;
		
		/** The train_user_appraise_add. */
		public static final int train_user_appraise_add=0x7f030031;
		
		/** The train_user_appraise_item. */
		public static final int train_user_appraise_item=0x7f030032;
		
		/** The transport_info. */
		public static final int transport_info=0x7f030033;
		
		/** The travel_notes. */
		public static final int travel_notes=0x7f030034;
		
		/** The travel_notes_detail. */
		public static final int travel_notes_detail=0x7f030035;
		
		/** The update_progress. */
		public static final int update_progress=0x7f030036;
		
		/** The user_center. */
		public static final int user_center=0x7f030037;
		
		/** The user_login. */
		public static final int user_login=0x7f030038;
		
		/** The user_register. */
		public static final int user_register=0x7f030039;
	}
	
	/**
	 * The Class raw.
	 *
	 */
	public static final class raw {
		
		/** The beep. */
		public static final int beep=0x7f050000;
	}

	/**
	 * The Class string.
	 *
	 */
	public static final class string {
		
		/** The app_name. */
		public static final int app_name=0x7f090000;
	}
	
	/**
	 * The Class style.
	 *
	 */
	public static final class style {
		
		/** The AppBaseTheme. */
		public static final int AppBaseTheme=0x7f0a0000;
		
		/** Application theme. */
		public static final int AppTheme=0x7f0a0001;
		
		/** The AppStartTheme. */
		public static final int AppStartTheme=0x7f0a0002;
		
		/** The AnimTop2. */
		public static final int AnimTop2=0x7f0a0003;
		
		/** The AnimBottom. */
		public static final int AnimBottom=0x7f0a0004;
		
		/** The DialogStyle. */
		public static final int DialogStyle=0x7f0a0005;
		
		/** The DialogStyleTopRight. */
		public static final int DialogStyleTopRight=0x7f0a0006;
		
		/** The DialogStyleBottom. */
		public static final int DialogStyleBottom=0x7f0a0007;
		
		/** The dot_style. */
		public static final int dot_style=0x7f0a0008;
		
		/** The starRatingBarSmall. */
		public static final int starRatingBarSmall=0x7f0a0009;
		
		/** The starRatingBarBig. */
		public static final int starRatingBarBig=0x7f0a000a;
		
		/** The loading_dialog. */
		public static final int loading_dialog=0x7f0a000b;
		
	}
	
}
