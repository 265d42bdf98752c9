package info.free.scp;

/** Resource ids of the app, pinned in res/values/public.xml so that they keep their numbers. */
public final class R {
    /**
     * Holds one int constant per name and nothing else: no instances, no behaviour. Every field is
     * static final and set from a literal, so each is a compile-time constant. javac copies the number
     * into every class that reads it, and a class built against an older copy keeps the old number
     * until it is recompiled. After any value here changes, rebuild every class that uses these names.
     * Being constants is also what lets these fields serve as case labels in a switch.
     */
    public static final class id {
        /**
         * Values rise by exactly one per field in the order the fields appear, from 2131296256 here to
         * 2131296762 on the last field. That gives 507 distinct IDs with no gaps and no repeats. None
         * is zero or negative, so 0 or -1 can mark an unset ID without clashing with any entry. Two
         * names sharing one number could not be told apart by any lookup on the value.
         */
        public static final int ALT = 2131296256;
        public static final int CTRL = 2131296257;
        public static final int FUNCTION = 2131296258;
        public static final int META = 2131296259;
        public static final int SHIFT = 2131296260;
        public static final int SYM = 2131296261;
        /**
         * Field order follows character codes rather than dictionary order. Upper-case letters sort
         * before '_', which sorts before lower-case letters. That is why ALT through SYM open the
         * class and why ablToolbarWrapper (2131296262) precedes abl_about_me (2131296263). Each value
         * follows from its position. So keeping both this order and the gap-free run means a name
         * inserted mid-list takes its neighbour's number and pushes every later value up by one. Any
         * number stored outside the process, for example in saved state or preferences, would then
         * read back as a different entry.
         */
        public static final int ablToolbarWrapper = 2131296262;
        public static final int abl_about_me = 2131296263;
        public static final int abl_download_list = 2131296264;
        public static final int abl_draft_list = 2131296265;
        public static final int about_me_toolbar = 2131296266;
        public static final int about_toolbar = 2131296267;
        public static final int accessibility_action_clickable_span = 2131296268;
        /**
         * The number at the end of these names is not an offset from accessibility_custom_action_0,
         * because the fields are ordered as text and _10 through _19 sit before _2. Adding 2 to
         * accessibility_custom_action_0 (2131296269) gives 2131296271, which is
         * accessibility_custom_action_10. accessibility_custom_action_2 is 2131296281. Look these up
         * by name, or through a table built from the fields, not by arithmetic on the suffix.
         */
        public static final int accessibility_custom_action_0 = 2131296269;
        public static final int accessibility_custom_action_1 = 2131296270;
        public static final int accessibility_custom_action_10 = 2131296271;
        public static final int accessibility_custom_action_11 = 2131296272;
        public static final int accessibility_custom_action_12 = 2131296273;
        public static final int accessibility_custom_action_13 = 2131296274;
        public static final int accessibility_custom_action_14 = 2131296275;
        public static final int accessibility_custom_action_15 = 2131296276;
        public static final int accessibility_custom_action_16 = 2131296277;
        public static final int accessibility_custom_action_17 = 2131296278;
        public static final int accessibility_custom_action_18 = 2131296279;
        public static final int accessibility_custom_action_19 = 2131296280;
        public static final int accessibility_custom_action_2 = 2131296281;
        public static final int accessibility_custom_action_20 = 2131296282;
        public static final int accessibility_custom_action_21 = 2131296283;
        public static final int accessibility_custom_action_22 = 2131296284;
        public static final int accessibility_custom_action_23 = 2131296285;
        public static final int accessibility_custom_action_24 = 2131296286;
        public static final int accessibility_custom_action_25 = 2131296287;
        public static final int accessibility_custom_action_26 = 2131296288;
        public static final int accessibility_custom_action_27 = 2131296289;
        public static final int accessibility_custom_action_28 = 2131296290;
        public static final int accessibility_custom_action_29 = 2131296291;
        public static final int accessibility_custom_action_3 = 2131296292;
        public static final int accessibility_custom_action_30 = 2131296293;
        public static final int accessibility_custom_action_31 = 2131296294;
        public static final int accessibility_custom_action_4 = 2131296295;
        public static final int accessibility_custom_action_5 = 2131296296;
        public static final int accessibility_custom_action_6 = 2131296297;
        public static final int accessibility_custom_action_7 = 2131296298;
        public static final int accessibility_custom_action_8 = 2131296299;
        /**
         * The 32 entries _0 to _31 fill 2131296269 through 2131296300 with no gap. The last one by
         * value is _9, not _31, so a loop bounded by accessibility_custom_action_31 would stop at
         * 2131296294 and skip _4 through _9.
         */
        public static final int accessibility_custom_action_9 = 2131296300;
        public static final int action0 = 2131296301;
        public static final int action_bar = 2131296302;
        public static final int action_bar_activity_content = 2131296303;
        public static final int action_bar_container = 2131296304;
        public static final int action_bar_root = 2131296305;
        public static final int action_bar_spinner = 2131296306;
        public static final int action_bar_subtitle = 2131296307;
        public static final int action_bar_title = 2131296308;
        public static final int action_container = 2131296309;
        public static final int action_context_bar = 2131296310;
        public static final int action_divider = 2131296311;
        public static final int action_image = 2131296312;
        public static final int action_menu_divider = 2131296313;
        public static final int action_menu_presenter = 2131296314;
        public static final int action_mode_bar = 2131296315;
        public static final int action_mode_bar_stub = 2131296316;
        public static final int action_mode_close_button = 2131296317;
        public static final int action_text = 2131296318;
        public static final int actions = 2131296319;
        public static final int activity_chooser_view_content = 2131296320;
        public static final int add = 2131296321;
        public static final int add_draft = 2131296322;
        public static final int add_read_later = 2131296323;
        public static final int alertTitle = 2131296324;
        public static final int all = 2131296325;
        public static final int always = 2131296326;
        public static final int async = 2131296327;
        public static final int auto = 2131296328;
        public static final int barrier = 2131296329;
        public static final int beginning = 2131296330;
        public static final int big_text = 2131296331;
        public static final int blocking = 2131296332;
        public static final int bottom = 2131296333;
        /**
         * btnPelnotraSignIn precedes btn_direct_cn for the same reason: 'Y' sorts before '_'.
         */
        public static final int btnPelnotraSignIn = 2131296334;
        public static final int btn_direct_cn = 2131296335;
        public static final int btn_direct_j = 2131296336;
        public static final int btn_read_later = 2131296337;
        public static final int btn_search = 2131296338;
        public static final int btn_search_read_later = 2131296339;
        public static final int btn_view_game = 2131296340;
        public static final int buttonPanel = 2131296341;
        public static final int calendar_days_header = 2131296342;
        public static final int cancel_action = 2131296343;
        public static final int cancel_button = 2131296344;
        public static final int category_toolbar = 2131296345;
        public static final int center = 2131296346;
        public static final int center_horizontal = 2131296347;
        public static final int center_vertical = 2131296348;
        public static final int chains = 2131296349;
        public static final int change_theme = 2131296350;
        public static final int checkbox = 2131296351;
        public static final int checked = 2131296352;
        public static final int chip = 2131296353;
        public static final int chip_group = 2131296354;
        public static final int chronometer = 2131296355;
        public static final int cl_category_item = 2131296356;
        public static final int cl_detail_container = 2131296357;
        public static final int clear_read_history = 2131296358;
        public static final int clear_text = 2131296359;
        public static final int clip_horizontal = 2131296360;
        public static final int clip_vertical = 2131296361;
        public static final int collapseActionView = 2131296362;
        public static final int confirm_button = 2131296363;
        public static final int container = 2131296364;
        public static final int content = 2131296365;
        public static final int contentPanel = 2131296366;
        public static final int coordinator = 2131296367;
        public static final int copy_link = 2131296368;
        public static final int custom = 2131296369;
        public static final int customPanel = 2131296370;
        public static final int cut = 2131296371;
        public static final int cv_category_item = 2131296372;
        public static final int dataBinding = 2131296373;
        public static final int date_picker_actions = 2131296374;
        public static final int decor_content_parent = 2131296375;
        public static final int default_activity_button = 2131296376;
        public static final int design_bottom_sheet = 2131296377;
        public static final int design_menu_item_action_area = 2131296378;
        public static final int design_menu_item_action_area_stub = 2131296379;
        public static final int design_menu_item_text = 2131296380;
        public static final int design_navigation_view = 2131296381;
        public static final int detail_toolbar = 2131296382;
        public static final int dialog_button = 2131296383;
        public static final int dimensions = 2131296384;
        public static final int direct = 2131296385;
        public static final int direct_toolbar = 2131296386;
        public static final int disableHome = 2131296387;
        public static final int download_help = 2131296388;
        public static final int download_toolbar = 2131296389;
        public static final int draft_list_toolbar = 2131296390;
        public static final int draft_toolbar = 2131296391;
        public static final int dropdown_menu = 2131296392;
        public static final int edit_query = 2131296393;
        public static final int end = 2131296394;
        public static final int end_padder = 2131296395;
        public static final int enterAlways = 2131296396;
        public static final int enterAlwaysCollapsed = 2131296397;
        public static final int et_content = 2131296398;
        public static final int et_report = 2131296399;
        public static final int et_search_input = 2131296400;
        public static final int et_title = 2131296401;
        public static final int exitUntilCollapsed = 2131296402;
        public static final int expand_activities_button = 2131296403;
        public static final int expanded_menu = 2131296404;
        public static final int fade = 2131296405;
        public static final int fill = 2131296406;
        public static final int fill_horizontal = 2131296407;
        public static final int fill_vertical = 2131296408;
        public static final int filled = 2131296409;
        public static final int filter_chip = 2131296410;
        public static final int fitToContents = 2131296411;
        public static final int fixed = 2131296412;
        public static final int flMainContainer = 2131296413;
        public static final int fl_read_settings = 2131296414;
        public static final int fl_scp_list_container = 2131296415;
        public static final int fl_settings = 2131296416;
        public static final int forever = 2131296417;
        public static final int game_list_toolbar = 2131296418;
        public static final int ghost_view = 2131296419;
        public static final int gl_detail_center = 2131296420;
        public static final int glide_custom_view_target_tag = 2131296421;
        public static final int gone = 2131296422;
        public static final int gp_game_first_content = 2131296423;
        public static final int gp_game_second_content = 2131296424;
        public static final int gp_share_content = 2131296425;
        public static final int group_divider = 2131296426;
        public static final int groups = 2131296427;
        public static final int gv_direct_number = 2131296428;
        public static final int hideable = 2131296429;
        public static final int home = 2131296430;
        public static final int homeAsUp = 2131296431;
        public static final int home_toolbar = 2131296432;
        public static final int icon = 2131296433;
        public static final int icon_frame = 2131296434;
        public static final int icon_group = 2131296435;
        public static final int ifRoom = 2131296436;
        public static final int image = 2131296437;
        public static final int imgPelnotraBg = 2131296438;
        public static final int imgPelnotraIcon = 2131296439;
        public static final int imgPelnotraReplay = 2131296440;
        public static final int import_read_list = 2131296441;
        public static final int info = 2131296442;
        public static final int invisible = 2131296443;
        public static final int italic = 2131296444;
        public static final int item_touch_helper_previous_elevation = 2131296445;
        public static final int iv_about_me = 2131296446;
        public static final int iv_cover = 2131296447;
        public static final int iv_download_qrcode = 2131296448;
        public static final int iv_game_cover = 2131296449;
        public static final int iv_label = 2131296450;
        public static final int iv_like_star = 2131296451;
        public static final int iv_read_label = 2131296452;
        public static final int iv_share = 2131296453;
        public static final int iv_user_head = 2131296454;
        public static final int labeled = 2131296455;
        public static final int largeLabel = 2131296456;
        public static final int layout_download_header = 2131296457;
        public static final int left = 2131296458;
        public static final int like = 2131296459;
        public static final int like_toolbar = 2131296460;
        public static final int line1 = 2131296461;
        public static final int line3 = 2131296462;
        public static final int linescroll = 2131296463;
        public static final int listMode = 2131296464;
        public static final int list_item = 2131296465;
        public static final int ll_widget_container = 2131296466;
        public static final int masked = 2131296467;
        public static final int media_actions = 2131296468;
        public static final int message = 2131296469;
        public static final int middle = 2131296470;
        public static final int mini = 2131296471;
        public static final int mintegral_interstitial_iv_close = 2131296472;
        public static final int mintegral_interstitial_pb = 2131296473;
        public static final int mintegral_interstitial_rl_close = 2131296474;
        public static final int mintegral_interstitial_wv = 2131296475;
        public static final int mintegral_iv_adbanner = 2131296476;
        public static final int mintegral_iv_appicon = 2131296477;
        public static final int mintegral_iv_close = 2131296478;
        public static final int mintegral_iv_hottag = 2131296479;
        public static final int mintegral_iv_icon = 2131296480;
        public static final int mintegral_iv_iconbg = 2131296481;
        public static final int mintegral_iv_vastclose = 2131296482;
        public static final int mintegral_iv_vastok = 2131296483;
        public static final int mintegral_jscommon_checkBox = 2131296484;
        public static final int mintegral_jscommon_okbutton = 2131296485;
        public static final int mintegral_jscommon_webcontent = 2131296486;
        public static final int mintegral_ll_bottomlayout = 2131296487;
        public static final int mintegral_playercommon_ll_loading = 2131296488;
        public static final int mintegral_playercommon_ll_sur_container = 2131296489;
        public static final int mintegral_playercommon_rl_root = 2131296490;
        public static final int mintegral_rl_bodycontainer = 2131296491;
        public static final int mintegral_rl_bottomcontainer = 2131296492;
        public static final int mintegral_rl_content = 2131296493;
        public static final int mintegral_rl_playing_close = 2131296494;
        public static final int mintegral_rl_topcontainer = 2131296495;
        public static final int mintegral_sound_switch = 2131296496;
        public static final int mintegral_sv_starlevel = 2131296497;
        public static final int mintegral_tv_adtag = 2131296498;
        public static final int mintegral_tv_appdesc = 2131296499;
        public static final int mintegral_tv_apptitle = 2131296500;
        public static final int mintegral_tv_cta = 2131296501;
        public static final int mintegral_tv_desc = 2131296502;
        public static final int mintegral_tv_install = 2131296503;
        public static final int mintegral_tv_sound = 2131296504;
        public static final int mintegral_tv_vasttag = 2131296505;
        public static final int mintegral_tv_vasttitle = 2131296506;
        public static final int mintegral_vfpv = 2131296507;
        public static final int mintegral_video_common_alertview_cancel_button = 2131296508;
        public static final int mintegral_video_common_alertview_confirm_button = 2131296509;
        public static final int mintegral_video_common_alertview_contentview = 2131296510;
        public static final int mintegral_video_common_alertview_titleview = 2131296511;
        public static final int mintegral_video_templete_container = 2131296512;
        public static final int mintegral_video_templete_progressbar = 2131296513;
        public static final int mintegral_video_templete_videoview = 2131296514;
        public static final int mintegral_video_templete_webview_parent = 2131296515;
        public static final int mintegral_view_bottomline = 2131296516;
        public static final int mintegral_view_shadow = 2131296517;
        public static final int mintegral_viewgroup_ctaroot = 2131296518;
        public static final int mintegral_windwv_close = 2131296519;
        public static final int mintegral_windwv_content = 2131296520;
        public static final int month_bar = 2131296521;
        public static final int month_drop_select = 2131296522;
        public static final int month_grid = 2131296523;
        public static final int month_next = 2131296524;
        public static final int month_pager = 2131296525;
        public static final int month_previous = 2131296526;
        public static final int mtrl_calendar_frame = 2131296527;
        public static final int mtrl_card_checked_layer_id = 2131296528;
        public static final int mtrl_child_content_container = 2131296529;
        public static final int mtrl_internal_children_alpha_tag = 2131296530;
        public static final int mtrl_picker_header = 2131296531;
        public static final int mtrl_picker_header_text = 2131296532;
        public static final int mtrl_picker_title_text = 2131296533;
        public static final int multiply = 2131296534;
        public static final int navigation = 2131296535;
        public static final int navigation_about = 2131296536;
        public static final int navigation_feed = 2131296537;
        public static final int navigation_header_container = 2131296538;
        public static final int navigation_home = 2131296539;
        public static final int never = 2131296540;
        public static final int noScroll = 2131296541;
        public static final int none = 2131296542;
        public static final int normal = 2131296543;
        public static final int notification_background = 2131296544;
        public static final int notification_main_column = 2131296545;
        public static final int notification_main_column_container = 2131296546;
        public static final int nsv_web_wrapper = 2131296547;
        public static final int off = 2131296548;
        public static final int on = 2131296549;
        public static final int onAttachStateChangeListener = 2131296550;
        public static final int onDateChanged = 2131296551;
        public static final int open_in_browser = 2131296552;
        public static final int outline = 2131296553;
        public static final int packed = 2131296554;
        public static final int parallax = 2131296555;
        public static final int parent = 2131296556;
        public static final int parentPanel = 2131296557;
        public static final int parent_matrix = 2131296558;
        public static final int password_toggle = 2131296559;
        public static final int pbLoading = 2131296560;
        public static final int pb_searching = 2131296561;
        public static final int peekHeight = 2131296562;
        public static final int percent = 2131296563;
        public static final int pin = 2131296564;
        public static final int progressBar = 2131296565;
        public static final int progressBar1 = 2131296566;
        public static final int progress_circular = 2131296567;
        public static final int progress_horizontal = 2131296568;
        public static final int radio = 2131296569;
        public static final int random = 2131296570;
        public static final int random_all = 2131296571;
        public static final int random_joke = 2131296572;
        public static final int random_scp = 2131296573;
        public static final int random_tales = 2131296574;
        public static final int recycler_view = 2131296575;
        public static final int report = 2131296576;
        public static final int reverse = 2131296577;
        public static final int right = 2131296578;
        public static final int right_icon = 2131296579;
        public static final int right_side = 2131296580;
        public static final int rl_download_list = 2131296581;
        public static final int rl_draft_list = 2131296582;
        public static final int rounded = 2131296583;
        public static final int rv_bottom = 2131296584;
        public static final int rv_category_list = 2131296585;
        public static final int rv_feed = 2131296586;
        public static final int rv_like = 2131296587;
        public static final int rv_search_result = 2131296588;
        public static final int s_blank_bottom = 2131296589;
        public static final int save_draft = 2131296590;
        public static final int save_image_matrix = 2131296591;
        public static final int save_non_transition_alpha = 2131296592;
        public static final int save_scale_type = 2131296593;
        public static final int scale = 2131296594;
        public static final int screen = 2131296595;
        public static final int scroll = 2131296596;
        public static final int scrollIndicatorDown = 2131296597;
        public static final int scrollIndicatorUp = 2131296598;
        public static final int scrollView = 2131296599;
        public static final int scrollable = 2131296600;
        public static final int search = 2131296601;
        public static final int search_badge = 2131296602;
        public static final int search_bar = 2131296603;
        public static final int search_button = 2131296604;
        public static final int search_close_btn = 2131296605;
        public static final int search_edit_frame = 2131296606;
        public static final int search_go_btn = 2131296607;
        public static final int search_mag_icon = 2131296608;
        public static final int search_plate = 2131296609;
        public static final int search_src_text = 2131296610;
        public static final int search_toolbar = 2131296611;
        public static final int search_voice_btn = 2131296612;
        public static final int seekbar = 2131296613;
        public static final int seekbar_value = 2131296614;
        public static final int select_dialog_listview = 2131296615;
        public static final int selected = 2131296616;
        public static final int series_toolbar = 2131296617;
        public static final int settings_toolbar = 2131296618;
        public static final int share_picture = 2131296619;
        public static final int shortcut = 2131296620;
        public static final int showCustom = 2131296621;
        public static final int showHome = 2131296622;
        public static final int showTitle = 2131296623;
        public static final int skipCollapsed = 2131296624;
        public static final int sl_feed = 2131296625;
        public static final int slide = 2131296626;
        public static final int smallLabel = 2131296627;
        public static final int small_text = 2131296628;
        public static final int snackbar_action = 2131296629;
        public static final int snackbar_text = 2131296630;
        public static final int snap = 2131296631;
        public static final int snapMargins = 2131296632;
        public static final int spacer = 2131296633;
        public static final int spinner = 2131296634;
        public static final int split_action_bar = 2131296635;
        public static final int spread = 2131296636;
        public static final int spread_inside = 2131296637;
        public static final int src_atop = 2131296638;
        public static final int src_in = 2131296639;
        public static final int src_over = 2131296640;
        public static final int standard = 2131296641;
        public static final int start = 2131296642;
        public static final int status_bar_latest_event_content = 2131296643;
        public static final int stretch = 2131296644;
        public static final int submenuarrow = 2131296645;
        public static final int submit_area = 2131296646;
        public static final int sw_auto_download = 2131296647;
        public static final int switchWidget = 2131296648;
        public static final int switch_read_mode = 2131296649;
        /**
         * tabGame and tabMode precede tab_feed under the same character-code order. Java names are
         * case sensitive, so a reflective lookup must match spelling and case exactly.
         * getField("tabgame") would throw NoSuchFieldException.
         */
        public static final int tabGame = 2131296650;
        public static final int tabMode = 2131296651;
        public static final int tab_feed = 2131296652;
        public static final int tab_series_doc = 2131296653;
        public static final int tag_accessibility_actions = 2131296654;
        public static final int tag_accessibility_clickable_spans = 2131296655;
        public static final int tag_accessibility_heading = 2131296656;
        public static final int tag_accessibility_pane_title = 2131296657;
        public static final int tag_screen_reader_focusable = 2131296658;
        public static final int tag_transition_group = 2131296659;
        public static final int tag_unhandled_key_event_manager = 2131296660;
        public static final int tag_unhandled_key_listeners = 2131296661;
        public static final int text = 2131296662;
        public static final int text2 = 2131296663;
        public static final int textEnd = 2131296664;
        public static final int textSpacerNoButtons = 2131296665;
        public static final int textSpacerNoTitle = 2131296666;
        public static final int textStart = 2131296667;
        public static final int textView = 2131296668;
        public static final int textWatcher = 2131296669;
        public static final int text_input_end_icon = 2131296670;
        public static final int text_input_start_icon = 2131296671;
        public static final int textinput_counter = 2131296672;
        public static final int textinput_error = 2131296673;
        public static final int textinput_helper_text = 2131296674;
        public static final int til_title = 2131296675;
        public static final int time = 2131296676;
        public static final int title = 2131296677;
        public static final int titleDividerNoCustom = 2131296678;
        public static final int title_template = 2131296679;
        public static final int top = 2131296680;
        public static final int topPanel = 2131296681;
        public static final int touch_outside = 2131296682;
        public static final int transition_current_scene = 2131296683;
        public static final int transition_layout_save = 2131296684;
        public static final int transition_position = 2131296685;
        public static final int transition_scene_layoutid_cache = 2131296686;
        public static final int transition_transform = 2131296687;
        public static final int translate_to_simple = 2131296688;
        public static final int translate_to_traditional = 2131296689;
        public static final int tvPelnotraClose = 2131296690;
        public static final int tvPelnotraDesc = 2131296691;
        public static final int tvPelnotraTitle = 2131296692;
        public static final int tv_about_doc = 2131296693;
        public static final int tv_ad_point = 2131296694;
        public static final int tv_bottom_like = 2131296695;
        public static final int tv_bottom_next = 2131296696;
        public static final int tv_bottom_preview = 2131296697;
        public static final int tv_bottom_set_has_read = 2131296698;
        public static final int tv_copyright_1 = 2131296699;
        public static final int tv_copyright_2 = 2131296700;
        public static final int tv_copyright_3 = 2131296701;
        public static final int tv_data_desc = 2131296702;
        public static final int tv_data_update_time = 2131296703;
        public static final int tv_detail_toolbar = 2131296704;
        public static final int tv_direct = 2131296705;
        public static final int tv_direct_number = 2131296706;
        public static final int tv_direct_title = 2131296707;
        public static final int tv_donation_alipay = 2131296708;
        public static final int tv_donation_notice = 2131296709;
        public static final int tv_donation_wechat = 2131296710;
        public static final int tv_download_notice = 2131296711;
        public static final int tv_download_progress = 2131296712;
        public static final int tv_download_time = 2131296713;
        public static final int tv_download_title = 2131296714;
        public static final int tv_draft_time = 2131296715;
        public static final int tv_draft_title = 2131296716;
        public static final int tv_empty_draft = 2131296717;
        public static final int tv_feed_created_time = 2131296718;
        public static final int tv_feed_rank = 2131296719;
        public static final int tv_feed_title = 2131296720;
        public static final int tv_game_desc = 2131296721;
        public static final int tv_game_platform = 2131296722;
        public static final int tv_game_price = 2131296723;
        public static final int tv_game_title = 2131296724;
        public static final int tv_go_direst_btn = 2131296725;
        public static final int tv_joke_doc = 2131296726;
        public static final int tv_nickname = 2131296727;
        public static final int tv_qq_group = 2131296728;
        public static final int tv_read_later = 2131296729;
        public static final int tv_scp_title = 2131296730;
        public static final int tv_search_switch = 2131296731;
        public static final int tv_search_title = 2131296732;
        public static final int tv_series_doc = 2131296733;
        public static final int tv_server_data_latest_time = 2131296734;
        public static final int tv_share_notice = 2131296735;
        public static final int tv_show_ad = 2131296736;
        public static final int tv_slogan = 2131296737;
        public static final int tv_story_doc = 2131296738;
        public static final int tv_update_time = 2131296739;
        public static final int tv_user_notice = 2131296740;
        public static final int tv_version = 2131296741;
        public static final int tv_view_time = 2131296742;
        public static final int tv_widget_date = 2131296743;
        public static final int tv_widget_notice = 2131296744;
        public static final int tv_widget_scp_title = 2131296745;
        public static final int unchecked = 2131296746;
        public static final int uniform = 2131296747;
        public static final int unlabeled = 2131296748;
        public static final int up = 2131296749;
        public static final int useLogo = 2131296750;
        public static final int v_blank = 2131296751;
        public static final int v_download_status = 2131296752;
        public static final int view_offset_helper = 2131296753;
        public static final int visible = 2131296754;
        public static final int vpGame = 2131296755;
        public static final int vp_feed = 2131296756;
        public static final int vp_series_doc = 2131296757;
        public static final int webView = 2131296758;
        public static final int withText = 2131296759;
        public static final int wrap = 2131296760;
        public static final int wrap_content = 2131296761;
        /**
         * This is the highest value, 2131296762, which is 506 above the first value. Any int outside
         * 2131296256 through 2131296762 is not one of these IDs.
         */
        public static final int pelnotra_webview = 2131296762;
        /** Appended after that set: names the code uses that it lacked, numbered in the order they were added. */
        public static final int card_view = 2131296763;
        public static final int duplicate_text = 2131296764;
        public static final int parent_list = 2131296765;
        public static final int progress_bar = 2131296766;
        public static final int tv_detail_reload = 2131296767;
    }

    public static final class layout {
        public static final int activity_detail = 2131492896;
        public static final int activity_download = 2131492897;
        public static final int activity_draft = 2131492898;
        public static final int activity_draft_list = 2131492899;
        public static final int activity_main = 2131492902;
        public static final int activity_search = 2131492903;
        public static final int fragment_user = 2131492927;
        public static final int item_category = 2131492928;
        public static final int item_download = 2131492930;
        public static final int item_draft = 2131492931;
        public static final int item_feed = 2131492932;
        public static final int item_search_result = 2131492935;
        public static final int sub_feed_fragment = 2131493005;
        public static final int widget_layout = 2131493006;
    }

    public static final class string {
        public static final int app_name = 2131755040;
        public static final int storage_permission_rationale = 2131755142;
    }

    public static final class drawable {
        public static final int ic_arrow_back = 2131230832;
    }

    /** aapt 1 puts attr first (type 0x01): the theme colours keep their entry numbers there. */
    public static final class attr {
        public static final int themeBorderColor = 2130772116;
        public static final int themeAccentColor = 2130772152;
        public static final int themeToolbarColor = 2130772187;
        public static final int themeStatusBarColor = 2130772203;
        public static final int themeDividerColor = 2130772320;
        public static final int themeCardColor = 2130772412;
        public static final int themeBackgroundColor = 2130772654;
        public static final int themeTextColor = 2130772665;
    }

    public static final class style {
        public static final int AppTheme = 2131820544;
        public static final int AppTheme_Dark = 2131820545;
    }
}
