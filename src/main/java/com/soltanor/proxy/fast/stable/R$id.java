/*
 * Holds a flat table of int identifiers, one public static final field per name, with no behaviour
 * beyond storing them. The fields are declared in sorted name order, and their values climb by one
 * from field to field, from 2131296256 at ALT to 2131296902 at x_right, so no two names share a
 * value. Most fields get a constant in their declaration, which the compiler copies into any code
 * that reads them. The rest are declared blank and filled in by the static initializer at the end,
 * so reads of those go through the field at run time. Nothing changes after class initialization,
 * and the class cannot be instantiated.
 */
package com.soltanor.proxy.fast.stable;

/**
 * Final and given only a private constructor, the class acts purely as a namespace: code reaches
 * the constants through the class name and never creates or extends an instance. Because every
 * field is public static final, the table is fixed once class initialization has run.
 */
public final class R$id {
    /**
     * Uppercase names open the table because uppercase letters have lower character codes than
     * lowercase ones. ALT starts the run at 2131296256 and TOP_START closes the uppercase block at
     * 2131296269, fourteen entries and fourteen values later.
     */
    public static final int ALT = 2131296256;
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    public static final int CTRL = 2131296259;
    public static final int FUNCTION = 2131296260;
    public static final int META = 2131296261;
    public static final int NO_DEBUG = 2131296262;
    public static final int SHIFT = 2131296263;
    public static final int SHOW_ALL = 2131296264;
    public static final int SHOW_PATH = 2131296265;
    public static final int SHOW_PROGRESS = 2131296266;
    public static final int SYM = 2131296267;
    public static final int TOP_END = 2131296268;
    public static final int TOP_START = 2131296269;
    /**
     * Left without an initializer and set to 2131296270 in the static block, filling the slot
     * between TOP_START (2131296269) and accelerate (2131296271). Since the declaration carries no
     * constant expression, a_title is not a compile-time constant. Other classes read it from the
     * field rather than having the number copied in, and it cannot appear as a case label in a
     * switch.
     */
    public static final int a_title;
    /**
     * Lowercase names start here and keep the same character-code ordering. accelerate, at
     * 2131296271, is the first lowercase entry with an inline constant, one above the blank
     * a_title before it.
     */
    public static final int accelerate = 2131296271;
    public static final int accessibility_action_clickable_span = 2131296272;
    /**
     * The numbered names sort as text, not as numbers. After _1 come _10 through _19, then _2 at
     * 2131296285, then _20 through _29, then _3 at 2131296296, and so on. A value therefore cannot
     * be worked out by adding the suffix to _0's 2131296273: _2 is twelve above it, not two.
     */
    public static final int accessibility_custom_action_0 = 2131296273;
    public static final int accessibility_custom_action_1 = 2131296274;
    public static final int accessibility_custom_action_10 = 2131296275;
    public static final int accessibility_custom_action_11 = 2131296276;
    public static final int accessibility_custom_action_12 = 2131296277;
    public static final int accessibility_custom_action_13 = 2131296278;
    public static final int accessibility_custom_action_14 = 2131296279;
    public static final int accessibility_custom_action_15 = 2131296280;
    public static final int accessibility_custom_action_16 = 2131296281;
    public static final int accessibility_custom_action_17 = 2131296282;
    public static final int accessibility_custom_action_18 = 2131296283;
    public static final int accessibility_custom_action_19 = 2131296284;
    public static final int accessibility_custom_action_2 = 2131296285;
    public static final int accessibility_custom_action_20 = 2131296286;
    public static final int accessibility_custom_action_21 = 2131296287;
    public static final int accessibility_custom_action_22 = 2131296288;
    public static final int accessibility_custom_action_23 = 2131296289;
    public static final int accessibility_custom_action_24 = 2131296290;
    public static final int accessibility_custom_action_25 = 2131296291;
    public static final int accessibility_custom_action_26 = 2131296292;
    public static final int accessibility_custom_action_27 = 2131296293;
    public static final int accessibility_custom_action_28 = 2131296294;
    public static final int accessibility_custom_action_29 = 2131296295;
    public static final int accessibility_custom_action_3 = 2131296296;
    public static final int accessibility_custom_action_30 = 2131296297;
    public static final int accessibility_custom_action_31 = 2131296298;
    public static final int accessibility_custom_action_4 = 2131296299;
    public static final int accessibility_custom_action_5 = 2131296300;
    public static final int accessibility_custom_action_6 = 2131296301;
    public static final int accessibility_custom_action_7 = 2131296302;
    public static final int accessibility_custom_action_8 = 2131296303;
    public static final int accessibility_custom_action_9 = 2131296304;
    /**
     * The digit 0 sorts before any letter, so action0 (2131296305) comes ahead of actionDown
     * (2131296306) even though both continue the same prefix.
     */
    public static final int action0 = 2131296305;
    /**
     * Entries sharing the prefix action are ordered by the next character's code. The uppercase D
     * and U forms come first (2131296306 to 2131296308), then the underscore forms starting with
     * action_bar at 2131296309, because underscore falls between uppercase and lowercase. The
     * lowercase actions comes last at 2131296326.
     */
    public static final int actionDown = 2131296306;
    public static final int actionDownUp = 2131296307;
    public static final int actionUp = 2131296308;
    public static final int action_bar = 2131296309;
    public static final int action_bar_activity_content = 2131296310;
    public static final int action_bar_container = 2131296311;
    public static final int action_bar_root = 2131296312;
    public static final int action_bar_spinner = 2131296313;
    public static final int action_bar_subtitle = 2131296314;
    public static final int action_bar_title = 2131296315;
    public static final int action_container = 2131296316;
    public static final int action_context_bar = 2131296317;
    public static final int action_divider = 2131296318;
    public static final int action_image = 2131296319;
    public static final int action_menu_divider = 2131296320;
    public static final int action_menu_presenter = 2131296321;
    public static final int action_mode_bar = 2131296322;
    public static final int action_mode_bar_stub = 2131296323;
    public static final int action_mode_close_button = 2131296324;
    public static final int action_text = 2131296325;
    public static final int actions = 2131296326;
    public static final int activity_chooser_view_content = 2131296327;
    /**
     * The eight ad_ entries take 2131296328 through 2131296335 in alphabetical order, with the
     * big_ forms first. As a result, ad_big_button and ad_button differ by four, not by one.
     */
    public static final int ad_big_button = 2131296328;
    public static final int ad_big_content = 2131296329;
    public static final int ad_big_icon = 2131296330;
    public static final int ad_big_title = 2131296331;
    public static final int ad_button = 2131296332;
    public static final int ad_content = 2131296333;
    public static final int ad_icon = 2131296334;
    public static final int ad_title = 2131296335;
    public static final int add = 2131296336;
    public static final int adjust_height = 2131296337;
    public static final int adjust_width = 2131296338;
    public static final int alertTitle = 2131296339;
    public static final int aligned = 2131296340;
    /**
     * A name that is a prefix of another sorts first, so all (2131296341) precedes allStates
     * (2131296342). The same rule later places layout before layout_smart, home before homeAsUp,
     * and text before text2.
     */
    public static final int all = 2131296341;
    public static final int allStates = 2131296342;
    public static final int always = 2131296343;
    public static final int androidx_window_activity_scope = 2131296344;
    public static final int animateToEnd = 2131296345;
    public static final int animateToStart = 2131296346;
    public static final int antiClockwise = 2131296347;
    public static final int anticipate = 2131296348;
    public static final int arc = 2131296349;
    public static final int asConfigured = 2131296350;
    public static final int async = 2131296351;
    public static final int auto = 2131296352;
    public static final int autoComplete = 2131296353;
    public static final int autoCompleteToEnd = 2131296354;
    public static final int autoCompleteToStart = 2131296355;
    public static final int automatic = 2131296356;
    public static final int barrier = 2131296357;
    public static final int baseline = 2131296358;
    public static final int beginOnFirstDraw = 2131296359;
    public static final int beginning = 2131296360;
    public static final int bestChoice = 2131296361;
    public static final int blocking = 2131296362;
    public static final int body = 2131296363;
    public static final int bottom = 2131296364;
    public static final int bounce = 2131296365;
    public static final int bounceBoth = 2131296366;
    public static final int bounceEnd = 2131296367;
    public static final int bounceStart = 2131296368;
    public static final int box_count = 2131296369;
    public static final int browser_actions_header_text = 2131296370;
    public static final int browser_actions_menu_item_icon = 2131296371;
    public static final int browser_actions_menu_item_text = 2131296372;
    public static final int browser_actions_menu_items = 2131296373;
    public static final int browser_actions_menu_view = 2131296374;
    /**
     * btn_close through btn_upgrade are seven blank finals whose values, 2131296375 to 2131296381,
     * come from the static block. They fit exactly between browser_actions_menu_view (2131296374)
     * and button (2131296382), so the run neither overlaps nor leaves a hole among the inline
     * values around it; btn sorts before button because t comes before u.
     */
    public static final int btn_close;
    public static final int btn_ic;
    public static final int btn_left;
    public static final int btn_menu;
    public static final int btn_right;
    public static final int btn_scan;
    public static final int btn_upgrade;
    public static final int button = 2131296382;
    public static final int buttonPanel = 2131296383;
    public static final int cache_measures = 2131296384;
    public static final int callMeasure = 2131296385;
    public static final int cancel_action = 2131296386;
    public static final int cancel_button = 2131296387;
    public static final int card_view = 2131296388;
    public static final int carryVelocity = 2131296389;
    public static final int center = 2131296390;
    public static final int centerCrop = 2131296391;
    public static final int centerInside = 2131296392;
    public static final int center_horizontal = 2131296393;
    public static final int center_vertical = 2131296394;
    public static final int chain = 2131296395;
    public static final int chain2 = 2131296396;
    public static final int chains = 2131296397;
    public static final int checkbox = 2131296398;
    public static final int checked = 2131296399;
    public static final int chronometer = 2131296400;
    public static final int circle_center = 2131296401;
    /**
     * Inline and blank fields interleave in this stretch. clean_f keeps its constant 2131296406,
     * while its neighbours clean_btn (2131296405) and clean_item_contanior (2131296407) are set in
     * the static block. Whether a field is a compile-time constant cannot be told from its
     * position or prefix; only its declaration shows it.
     */
    public static final int cl_animation;
    public static final int cl_info;
    public static final int clean_bk;
    public static final int clean_btn;
    public static final int clean_f = 2131296406;
    public static final int clean_item_contanior;
    public static final int clean_total_back;
    public static final int clear_text = 2131296409;
    public static final int clip_horizontal = 2131296410;
    public static final int clip_vertical = 2131296411;
    public static final int clockwise = 2131296412;
    public static final int closest = 2131296413;
    public static final int collapseActionView = 2131296414;
    public static final int com_facebook_body_frame = 2131296415;
    public static final int com_facebook_button_xout = 2131296416;
    public static final int com_facebook_device_auth_instructions = 2131296417;
    public static final int com_facebook_fragment_container = 2131296418;
    public static final int com_facebook_login_fragment_progress_bar = 2131296419;
    public static final int com_facebook_smart_instructions_0 = 2131296420;
    public static final int com_facebook_smart_instructions_or = 2131296421;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296422;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296423;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296424;
    public static final int compress = 2131296425;
    public static final int confirm_button = 2131296426;
    public static final int confirmation_code = 2131296427;
    public static final int constraint = 2131296428;
    public static final int container = 2131296429;
    public static final int content = 2131296430;
    public static final int contentPanel = 2131296431;
    public static final int contiguous = 2131296432;
    public static final int continuousVelocity = 2131296433;
    public static final int coordinator = 2131296434;
    public static final int cos = 2131296435;
    public static final int counterclockwise = 2131296436;
    public static final int cradle = 2131296437;
    public static final int currentState = 2131296438;
    public static final int custom = 2131296439;
    public static final int customPanel = 2131296440;
    public static final int cut = 2131296441;
    public static final int dark = 2131296442;
    public static final int date_picker_actions = 2131296443;
    public static final int decelerate = 2131296444;
    public static final int decelerateAndComplete = 2131296445;
    public static final int decor_content_parent = 2131296446;
    public static final int default_activity_button = 2131296447;
    public static final int deltaRelative = 2131296448;
    public static final int dependency_ordering = 2131296449;
    public static final int design_bottom_sheet = 2131296450;
    public static final int design_menu_item_action_area = 2131296451;
    public static final int design_menu_item_action_area_stub = 2131296452;
    public static final int design_menu_item_text = 2131296453;
    public static final int design_navigation_view = 2131296454;
    public static final int dialog_button = 2131296455;
    public static final int dimensions = 2131296456;
    public static final int direct = 2131296457;
    public static final int disableHome = 2131296458;
    public static final int disableIntraAutoTransition = 2131296459;
    public static final int disablePostScroll = 2131296460;
    public static final int disableScroll = 2131296461;
    public static final int disjoint = 2131296462;
    public static final int display_always = 2131296463;
    public static final int dragAnticlockwise = 2131296464;
    public static final int dragClockwise = 2131296465;
    public static final int dragDown = 2131296466;
    public static final int dragEnd = 2131296467;
    public static final int dragLeft = 2131296468;
    public static final int dragRight = 2131296469;
    public static final int dragStart = 2131296470;
    public static final int dragUp = 2131296471;
    /**
     * Blank, and set to 2131296472 between dragUp (2131296471) and dropdown_menu (2131296473).
     * dragUp sorts first because g precedes w.
     */
    public static final int drawer_layout;
    public static final int dropdown_menu = 2131296473;
    public static final int easeIn = 2131296474;
    public static final int easeInOut = 2131296475;
    public static final int easeOut = 2131296476;
    public static final int east = 2131296477;
    public static final int edit_query = 2131296478;
    public static final int elastic = 2131296479;
    public static final int embed = 2131296480;
    public static final int end = 2131296481;
    public static final int endToStart = 2131296482;
    public static final int end_padder = 2131296483;
    public static final int enterAlways = 2131296484;
    public static final int enterAlwaysCollapsed = 2131296485;
    public static final int exitUntilCollapsed = 2131296486;
    public static final int expand_activities_button = 2131296487;
    public static final int expanded_menu = 2131296488;
    public static final int fade = 2131296489;
    public static final int fill = 2131296490;
    public static final int fill_horizontal = 2131296491;
    public static final int fill_vertical = 2131296492;
    public static final int filled = 2131296493;
    /**
     * Blank and set to 2131296494, it sorts between filled (2131296493) and fitCenter (2131296495)
     * by comparing the third letters l, n and t.
     */
    public static final int finish_info;
    public static final int fitCenter = 2131296495;
    public static final int fitEnd = 2131296496;
    public static final int fitStart = 2131296497;
    public static final int fitToContents = 2131296498;
    public static final int fitXY = 2131296499;
    public static final int fixed = 2131296500;
    public static final int flip = 2131296501;
    public static final int floating = 2131296502;
    /**
     * Blank and set to 2131296503, placed between floating (2131296502) and forever (2131296504).
     */
    public static final int foot;
    public static final int forever = 2131296504;
    public static final int fragment_container_view_tag = 2131296505;
    /**
     * The three frame_ entries are blank and take 2131296506 through 2131296508. They follow
     * fragment_container_view_tag (2131296505), since g precedes m, and come before frost
     * (2131296509).
     */
    public static final int frame_adview;
    public static final int frame_layout;
    public static final int frame_scan_adview;
    public static final int frost = 2131296509;
    public static final int fullscreen_header = 2131296510;
    public static final int gdd = 2131296511;
    public static final int ghost_view = 2131296512;
    public static final int ghost_view_holder = 2131296513;
    public static final int gone = 2131296514;
    public static final int graph = 2131296515;
    public static final int graph_wrap = 2131296516;
    public static final int group_divider = 2131296517;
    public static final int grouping = 2131296518;
    public static final int groups = 2131296519;
    public static final int hardware = 2131296520;
    public static final int head = 2131296521;
    public static final int header_title = 2131296522;
    public static final int hideable = 2131296523;
    public static final int holder = 2131296524;
    public static final int holder_top = 2131296525;
    public static final int home = 2131296526;
    public static final int homeAsUp = 2131296527;
    /**
     * home_loading and home_percent are blank and set to 2131296528 and 2131296529. They follow
     * homeAsUp (2131296527) because the uppercase A sorts below the underscore.
     */
    public static final int home_loading;
    public static final int home_percent;
    public static final int honorRequest = 2131296530;
    public static final int horizontal_only = 2131296531;
    /**
     * Blank and set to 2131296532. The name is kept exactly as spelled because callers refer to
     * the field by this name, and it sorts before icon (2131296533) since a precedes c.
     */
    public static final int iamge;
    public static final int icon = 2131296533;
    public static final int icon_frame = 2131296534;
    public static final int icon_group = 2131296535;
    public static final int icon_only = 2131296536;
    public static final int ifRoom = 2131296537;
    public static final int ignore = 2131296538;
    public static final int ignoreRequest = 2131296539;
    public static final int image = 2131296540;
    public static final int immediateStop = 2131296541;
    public static final int included = 2131296542;
    public static final int indeterminate = 2131296543;
    public static final int info = 2131296544;
    public static final int inline = 2131296545;
    public static final int invisible = 2131296546;
    public static final int inward = 2131296547;
    public static final int italic = 2131296548;
    public static final int item_touch_helper_previous_elevation = 2131296549;
    public static final int iv = 2131296550;
    public static final int iv_big_img = 2131296551;
    public static final int iv_big_no_icon = 2131296552;
    /**
     * The iv_ prefix mixes both styles. iv_checked, iv_logo, iv_major_anima, iv_result,
     * iv_scan_anima, iv_scan_back and iv_servers are blank, while iv_no_icon and iv_result_scan
     * carry inline constants. A shared prefix therefore says nothing about whether a field can be
     * used where a constant expression is required.
     */
    public static final int iv_checked;
    public static final int iv_logo;
    public static final int iv_major_anima;
    public static final int iv_no_icon = 2131296556;
    public static final int iv_result;
    public static final int iv_result_scan = 2131296558;
    public static final int iv_scan_anima;
    public static final int iv_scan_back;
    public static final int iv_servers;
    public static final int jumpToEnd = 2131296562;
    public static final int jumpToStart = 2131296563;
    public static final int labeled = 2131296564;
    public static final int large = 2131296565;
    public static final int layout = 2131296566;
    public static final int layout_smart;
    public static final int left = 2131296568;
    public static final int leftToRight = 2131296569;
    public static final int legacy = 2131296570;
    public static final int light = 2131296571;
    /**
     * Suffix digits are not offsets here either. line1 and line3 hold the consecutive values
     * 2131296572 and 2131296573.
     */
    public static final int line1 = 2131296572;
    public static final int line3 = 2131296573;
    public static final int linear = 2131296574;
    public static final int listMode = 2131296575;
    public static final int list_item = 2131296576;
    public static final int locale = 2131296577;
    public static final int lottie_layer_name = 2131296578;
    public static final int ltr = 2131296579;
    public static final int m3_side_sheet = 2131296580;
    public static final int main_clean = 2131296581;
    public static final int main_clean_size = 2131296582;
    /**
     * main_clean (2131296581) and main_clean_size (2131296582) are inline, and the next four main_
     * and major_ entries are blank, running 2131296583 through 2131296586. major_adview sorts
     * after main_total_size because j follows i.
     */
    public static final int main_outline;
    public static final int main_store_size;
    public static final int main_total_size;
    public static final int major_adview;
    public static final int marquee = 2131296587;
    public static final int masked = 2131296588;
    public static final int match_constraint = 2131296589;
    public static final int match_parent = 2131296590;
    public static final int material_clock_display = 2131296591;
    public static final int material_clock_display_and_toggle = 2131296592;
    public static final int material_clock_face = 2131296593;
    public static final int material_clock_hand = 2131296594;
    public static final int material_clock_level = 2131296595;
    public static final int material_clock_period_am_button = 2131296596;
    public static final int material_clock_period_pm_button = 2131296597;
    public static final int material_clock_period_toggle = 2131296598;
    public static final int material_hour_text_input = 2131296599;
    public static final int material_hour_tv = 2131296600;
    public static final int material_label = 2131296601;
    public static final int material_minute_text_input = 2131296602;
    public static final int material_minute_tv = 2131296603;
    public static final int material_textinput_timepicker = 2131296604;
    public static final int material_timepicker_cancel_button = 2131296605;
    public static final int material_timepicker_container = 2131296606;
    public static final int material_timepicker_mode_button = 2131296607;
    public static final int material_timepicker_ok_button = 2131296608;
    public static final int material_timepicker_view = 2131296609;
    public static final int material_value_index = 2131296610;
    public static final int matrix = 2131296611;
    public static final int media_actions = 2131296612;
    public static final int media_view = 2131296613;
    /**
     * The six menu_ entries are all blank and take 2131296614 through 2131296619 in alphabetical
     * order. They sit between media_view (2131296613) and message (2131296620), so media, menu and
     * message interleave by their third letter.
     */
    public static final int menu_about_us;
    public static final int menu_close;
    public static final int menu_faq;
    public static final int menu_privacy;
    public static final int menu_rate;
    public static final int menu_share;
    public static final int message = 2131296620;
    public static final int messenger_send_button = 2131296621;
    public static final int middle = 2131296622;
    public static final int mini = 2131296623;
    public static final int month_grid = 2131296624;
    public static final int month_navigation_bar = 2131296625;
    public static final int month_navigation_fragment_toggle = 2131296626;
    public static final int month_navigation_next = 2131296627;
    public static final int month_navigation_previous = 2131296628;
    public static final int month_title = 2131296629;
    public static final int motion_base = 2131296630;
    public static final int mtrl_anchor_parent = 2131296631;
    public static final int mtrl_calendar_day_selector_frame = 2131296632;
    public static final int mtrl_calendar_days_of_week = 2131296633;
    public static final int mtrl_calendar_frame = 2131296634;
    public static final int mtrl_calendar_main_pane = 2131296635;
    public static final int mtrl_calendar_months = 2131296636;
    public static final int mtrl_calendar_selection_frame = 2131296637;
    public static final int mtrl_calendar_text_input_frame = 2131296638;
    public static final int mtrl_calendar_year_selector_frame = 2131296639;
    public static final int mtrl_card_checked_layer_id = 2131296640;
    public static final int mtrl_child_content_container = 2131296641;
    public static final int mtrl_internal_children_alpha_tag = 2131296642;
    public static final int mtrl_motion_snapshot_view = 2131296643;
    public static final int mtrl_picker_fullscreen = 2131296644;
    public static final int mtrl_picker_header = 2131296645;
    public static final int mtrl_picker_header_selection_text = 2131296646;
    public static final int mtrl_picker_header_title_and_selection = 2131296647;
    public static final int mtrl_picker_header_toggle = 2131296648;
    public static final int mtrl_picker_text_input_date = 2131296649;
    public static final int mtrl_picker_text_input_range_end = 2131296650;
    public static final int mtrl_picker_text_input_range_start = 2131296651;
    public static final int mtrl_picker_title_text = 2131296652;
    public static final int mtrl_view_tag_bottom_padding = 2131296653;
    public static final int multiply = 2131296654;
    public static final int navigation_bar_item_active_indicator_view = 2131296655;
    public static final int navigation_bar_item_icon_container = 2131296656;
    public static final int navigation_bar_item_icon_view = 2131296657;
    public static final int navigation_bar_item_labels_group = 2131296658;
    public static final int navigation_bar_item_large_label_view = 2131296659;
    public static final int navigation_bar_item_small_label_view = 2131296660;
    public static final int navigation_header_container = 2131296661;
    public static final int never = 2131296662;
    public static final int neverCompleteToEnd = 2131296663;
    public static final int neverCompleteToStart = 2131296664;
    public static final int never_display = 2131296665;
    public static final int noScroll = 2131296666;
    public static final int noState = 2131296667;
    public static final int none = 2131296668;
    public static final int normal = 2131296669;
    public static final int north = 2131296670;
    public static final int notification_background = 2131296671;
    public static final int notification_main_column = 2131296672;
    public static final int notification_main_column_container = 2131296673;
    public static final int off = 2131296674;
    public static final int on = 2131296675;
    public static final int onInterceptTouchReturnSwipe = 2131296676;
    public static final int open_graph = 2131296677;
    public static final int outline = 2131296678;
    public static final int outward = 2131296679;
    public static final int overshoot = 2131296680;
    public static final int packed = 2131296681;
    public static final int page = 2131296682;
    public static final int parallax = 2131296683;
    public static final int parent = 2131296684;
    public static final int parentPanel = 2131296685;
    public static final int parentRelative = 2131296686;
    public static final int parent_matrix = 2131296687;
    public static final int password_toggle = 2131296688;
    public static final int path = 2131296689;
    public static final int pathRelative = 2131296690;
    public static final int peekHeight = 2131296691;
    public static final int percent = 2131296692;
    public static final int pin = 2131296693;
    /**
     * Blank and set to 2131296694, between pin (2131296693) and position (2131296695).
     */
    public static final int pop_clean;
    public static final int position = 2131296695;
    public static final int postLayout = 2131296696;
    public static final int preferences_detail = 2131296697;
    public static final int preferences_header = 2131296698;
    public static final int preferences_sliding_pane_layout = 2131296699;
    public static final int pressed = 2131296700;
    /**
     * Blank and set to 2131296701. pro_percent sorts after pressed (2131296700) and before
     * progress_bar (2131296702), because the underscore code is lower than g.
     */
    public static final int pro_percent;
    public static final int progress_bar = 2131296702;
    public static final int progress_circular = 2131296703;
    public static final int progress_horizontal = 2131296704;
    public static final int radio = 2131296705;
    public static final int ratio = 2131296706;
    public static final int rectangles = 2131296707;
    /**
     * recycler_view and refresh_layout are blank and take 2131296708 and 2131296709, ordered by
     * their third letters c and f.
     */
    public static final int recycler_view;
    public static final int refresh_layout;
    public static final int restart = 2131296710;
    public static final int reverse = 2131296711;
    public static final int reverseSawtooth = 2131296712;
    public static final int right = 2131296713;
    public static final int rightToLeft = 2131296714;
    public static final int right_icon = 2131296715;
    public static final int right_side = 2131296716;
    /**
     * rocket, rocket_bg, rocket_go and rocket_status are blank and run 2131296717 through
     * 2131296720. The bare rocket comes first as the shortest prefix, and rounded (2131296721)
     * follows because c precedes u.
     */
    public static final int rocket;
    public static final int rocket_bg;
    public static final int rocket_go;
    public static final int rocket_status;
    public static final int rounded = 2131296721;
    public static final int row_index_key = 2131296722;
    public static final int rtl = 2131296723;
    public static final int save_non_transition_alpha = 2131296724;
    public static final int save_overlay_view = 2131296725;
    public static final int sawtooth = 2131296726;
    public static final int scale = 2131296727;
    public static final int scan_adview;
    public static final int scan_title;
    public static final int screen = 2131296730;
    public static final int scroll = 2131296731;
    public static final int scrollIndicatorDown = 2131296732;
    public static final int scrollIndicatorUp = 2131296733;
    /**
     * scrollView (2131296734) precedes scroll_view (2131296735) because the uppercase V sorts
     * below the underscore. The two names are distinct identifiers that differ only in that one
     * character.
     */
    public static final int scrollView = 2131296734;
    public static final int scroll_view = 2131296735;
    public static final int scrollable = 2131296736;
    public static final int search_badge = 2131296737;
    public static final int search_bar = 2131296738;
    public static final int search_bar_text_view = 2131296739;
    public static final int search_button = 2131296740;
    public static final int search_close_btn = 2131296741;
    public static final int search_edit_frame = 2131296742;
    public static final int search_go_btn = 2131296743;
    public static final int search_mag_icon = 2131296744;
    public static final int search_plate = 2131296745;
    public static final int search_src_text = 2131296746;
    public static final int search_view_background = 2131296747;
    public static final int search_view_clear_button = 2131296748;
    public static final int search_view_content_container = 2131296749;
    public static final int search_view_divider = 2131296750;
    public static final int search_view_dummy_toolbar = 2131296751;
    public static final int search_view_edit_text = 2131296752;
    public static final int search_view_header_container = 2131296753;
    public static final int search_view_root = 2131296754;
    public static final int search_view_scrim = 2131296755;
    public static final int search_view_search_prefix = 2131296756;
    public static final int search_view_status_bar_spacer = 2131296757;
    public static final int search_view_toolbar = 2131296758;
    public static final int search_view_toolbar_container = 2131296759;
    public static final int search_voice_btn = 2131296760;
    public static final int seekbar = 2131296761;
    public static final int seekbar_value = 2131296762;
    public static final int select_dialog_listview = 2131296763;
    public static final int selected = 2131296764;
    public static final int selection_type = 2131296765;
    /**
     * set_layout and sev_bar are blank and set to 2131296766 and 2131296767, just before the
     * inline sharedValueSet at 2131296768.
     */
    public static final int set_layout;
    public static final int sev_bar;
    public static final int sharedValueSet = 2131296768;
    public static final int sharedValueUnset = 2131296769;
    public static final int shortcut = 2131296770;
    public static final int showCustom = 2131296771;
    public static final int showHome = 2131296772;
    public static final int showTitle = 2131296773;
    public static final int sin = 2131296774;
    public static final int skipCollapsed = 2131296775;
    public static final int skipped = 2131296776;
    public static final int slide = 2131296777;
    public static final int small = 2131296778;
    public static final int snackbar_action = 2131296779;
    public static final int snackbar_text = 2131296780;
    public static final int snap = 2131296781;
    public static final int snapMargins = 2131296782;
    public static final int software = 2131296783;
    public static final int south = 2131296784;
    public static final int spacer = 2131296785;
    public static final int special_effects_controller_view_tag = 2131296786;
    public static final int spinner = 2131296787;
    public static final int spline = 2131296788;
    public static final int split_action_bar = 2131296789;
    public static final int spread = 2131296790;
    public static final int spread_inside = 2131296791;
    public static final int spring = 2131296792;
    public static final int square = 2131296793;
    public static final int src_atop = 2131296794;
    public static final int src_in = 2131296795;
    public static final int src_over = 2131296796;
    public static final int standard = 2131296797;
    public static final int start = 2131296798;
    public static final int startHorizontal = 2131296799;
    public static final int startToEnd = 2131296800;
    public static final int startVertical = 2131296801;
    /**
     * Blank and set to 2131296802. It falls after startVertical (2131296801), where r precedes t,
     * and before staticLayout (2131296803), where e precedes i.
     */
    public static final int state;
    public static final int staticLayout = 2131296803;
    public static final int staticPostLayout = 2131296804;
    public static final int status_bar_latest_event_content = 2131296805;
    public static final int stop = 2131296806;
    public static final int stretch = 2131296807;
    public static final int submenuarrow = 2131296808;
    public static final int submit_area = 2131296809;
    public static final int supportScrollUp = 2131296810;
    public static final int switchWidget = 2131296811;
    public static final int tabMode = 2131296812;
    public static final int tag_accessibility_actions = 2131296813;
    public static final int tag_accessibility_clickable_spans = 2131296814;
    public static final int tag_accessibility_heading = 2131296815;
    public static final int tag_accessibility_pane_title = 2131296816;
    public static final int tag_on_apply_window_listener = 2131296817;
    public static final int tag_on_receive_content_listener = 2131296818;
    public static final int tag_on_receive_content_mime_types = 2131296819;
    public static final int tag_screen_reader_focusable = 2131296820;
    public static final int tag_state_description = 2131296821;
    public static final int tag_transition_group = 2131296822;
    public static final int tag_unhandled_key_event_manager = 2131296823;
    public static final int tag_unhandled_key_listeners = 2131296824;
    public static final int tag_window_insets_animation_callback = 2131296825;
    /**
     * Blank and set to 2131296826, while the longer names it prefixes, text2 and textEnd onward,
     * carry inline constants starting at 2131296827.
     */
    public static final int text;
    public static final int text2 = 2131296827;
    public static final int textEnd = 2131296828;
    public static final int textSpacerNoButtons = 2131296829;
    public static final int textSpacerNoTitle = 2131296830;
    public static final int textStart = 2131296831;
    public static final int textTop = 2131296832;
    public static final int text_input_end_icon = 2131296833;
    public static final int text_input_error_icon = 2131296834;
    public static final int text_input_start_icon = 2131296835;
    public static final int textinput_counter = 2131296836;
    public static final int textinput_error = 2131296837;
    public static final int textinput_helper_text = 2131296838;
    public static final int textinput_placeholder = 2131296839;
    public static final int textinput_prefix_text = 2131296840;
    public static final int textinput_suffix_text = 2131296841;
    public static final int time = 2131296842;
    public static final int title = 2131296843;
    public static final int titleDividerNoCustom = 2131296844;
    public static final int title_template = 2131296845;
    public static final int toggle = 2131296846;
    public static final int toolbar = 2131296847;
    public static final int top = 2131296848;
    public static final int topPanel = 2131296849;
    /**
     * Blank and set to 2131296850, between topPanel (2131296849) and touch_outside (2131296851).
     */
    public static final int total_size;
    public static final int touch_outside = 2131296851;
    public static final int transitionToEnd = 2131296852;
    public static final int transitionToStart = 2131296853;
    public static final int transition_current_scene = 2131296854;
    public static final int transition_layout_save = 2131296855;
    public static final int transition_position = 2131296856;
    public static final int transition_scene_layoutid_cache = 2131296857;
    public static final int transition_transform = 2131296858;
    public static final int triangle = 2131296859;
    /**
     * Most tv_ entries are blank. tv_down_load (2131296862), tv_up_load (2131296872) and
     * tv_upgrade_title (2131296875) are the inline ones among the range 2131296860 to 2131296876.
     */
    public static final int tv_agreement;
    public static final int tv_content;
    public static final int tv_down_load = 2131296862;
    public static final int tv_down_num;
    public static final int tv_loading_txt;
    public static final int tv_major_txt;
    public static final int tv_result;
    public static final int tv_result_btn;
    public static final int tv_rocket;
    public static final int tv_scan_txt;
    public static final int tv_servers;
    public static final int tv_title;
    public static final int tv_up_load = 2131296872;
    public static final int tv_up_num;
    public static final int tv_upgrade_into;
    public static final int tv_upgrade_title = 2131296875;
    public static final int tv_version;
    public static final int unchecked = 2131296877;
    public static final int uniform = 2131296878;
    public static final int unknown = 2131296879;
    public static final int unlabeled = 2131296880;
    public static final int up = 2131296881;
    public static final int useLogo = 2131296882;
    public static final int vertical_only = 2131296883;
    /**
     * Blank and set to 2131296884. It is the last blank field in declaration order; every entry
     * after it carries an inline constant.
     */
    public static final int view_guide;
    public static final int view_offset_helper = 2131296885;
    public static final int view_transition = 2131296886;
    public static final int view_tree_lifecycle_owner = 2131296887;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131296888;
    public static final int view_tree_saved_state_registry_owner = 2131296889;
    public static final int view_tree_view_model_store_owner = 2131296890;
    public static final int visible = 2131296891;
    public static final int visible_removing_fragment_view_tag = 2131296892;
    public static final int west = 2131296893;
    public static final int wide = 2131296894;
    public static final int withText = 2131296895;
    public static final int with_icon = 2131296896;
    public static final int withinBounds = 2131296897;
    public static final int wrap = 2131296898;
    public static final int wrap_content = 2131296899;
    public static final int wrap_content_constrained = 2131296900;
    /**
     * x_left and x_right close the table. x_right's 2131296902 is the highest value, 646 above
     * ALT, which accounts for 647 fields in all.
     */
    public static final int x_left = 2131296901;
    public static final int x_right = 2131296902;

    /**
     * Private and empty, so no instance can be made from outside the class; the fields are reached
     * only through the class name.
     */
    private R$id() {}

    static {
        // Runs once, when the class is first initialized, and gives each of the 71 blank finals
        // its value. The compiler rejects the class if any of them is left unassigned or assigned
        // twice. Until this block completes, those fields read as 0, which only code running
        // during this class's own initialization could see. The assignments follow the same sorted
        // order as the declarations.
        a_title = 2131296270;
        // The seven btn_ values jump from a_title's 2131296270 to 2131296375. The 104 inline
        // fields declared between them, from accelerate to browser_actions_menu_view, hold the
        // values in between.
        btn_close = 2131296375;
        btn_ic = 2131296376;
        btn_left = 2131296377;
        btn_menu = 2131296378;
        btn_right = 2131296379;
        btn_scan = 2131296380;
        btn_upgrade = 2131296381;
        // The gap between clean_btn (2131296405) and clean_item_contanior (2131296407) is the
        // inline clean_f. Every gap in these assignments lines up with inline fields declared
        // between the blank ones.
        cl_animation = 2131296402;
        cl_info = 2131296403;
        clean_bk = 2131296404;
        clean_btn = 2131296405;
        clean_item_contanior = 2131296407;
        clean_total_back = 2131296408;
        // drawer_layout jumps from clean_total_back's 2131296408 to 2131296472. Those 64 steps
        // cover the 63 inline fields declared between the two, from clear_text to dragUp.
        drawer_layout = 2131296472;
        finish_info = 2131296494;
        foot = 2131296503;
        frame_adview = 2131296506;
        frame_layout = 2131296507;
        frame_scan_adview = 2131296508;
        home_loading = 2131296528;
        home_percent = 2131296529;
        iamge = 2131296532;
        // Here 2131296556 and 2131296558 are skipped; those values belong to the inline iv_no_icon
        // and iv_result_scan.
        iv_checked = 2131296553;
        iv_logo = 2131296554;
        iv_major_anima = 2131296555;
        iv_result = 2131296557;
        iv_scan_anima = 2131296559;
        iv_scan_back = 2131296560;
        iv_servers = 2131296561;
        // From layout_smart (2131296567) to main_outline (2131296583) the values advance by 16,
        // matching the 15 inline fields declared between them, left through main_clean_size.
        layout_smart = 2131296567;
        main_outline = 2131296583;
        main_store_size = 2131296584;
        main_total_size = 2131296585;
        major_adview = 2131296586;
        // The six menu_ assignments are consecutive, with no inline field among them.
        menu_about_us = 2131296614;
        menu_close = 2131296615;
        menu_faq = 2131296616;
        menu_privacy = 2131296617;
        menu_rate = 2131296618;
        menu_share = 2131296619;
        // pop_clean (2131296694) to pro_percent (2131296701) skips six values, held by the inline
        // position through pressed.
        pop_clean = 2131296694;
        pro_percent = 2131296701;
        recycler_view = 2131296708;
        refresh_layout = 2131296709;
        rocket = 2131296717;
        rocket_bg = 2131296718;
        rocket_go = 2131296719;
        rocket_status = 2131296720;
        scan_adview = 2131296728;
        scan_title = 2131296729;
        set_layout = 2131296766;
        sev_bar = 2131296767;
        // From state (2131296802) to text (2131296826) the 23 values skipped belong to the inline
        // fields from staticLayout to tag_window_insets_animation_callback.
        state = 2131296802;
        text = 2131296826;
        total_size = 2131296850;
        // Of the tv_ assignments, 2131296862, 2131296872 and 2131296875 are skipped because the
        // matching tv_ names are inline.
        tv_agreement = 2131296860;
        tv_content = 2131296861;
        tv_down_num = 2131296863;
        tv_loading_txt = 2131296864;
        tv_major_txt = 2131296865;
        tv_result = 2131296866;
        tv_result_btn = 2131296867;
        tv_rocket = 2131296868;
        tv_scan_txt = 2131296869;
        tv_servers = 2131296870;
        tv_title = 2131296871;
        tv_up_num = 2131296873;
        tv_upgrade_into = 2131296874;
        tv_version = 2131296876;
        // Last assignment in the block. The remaining values, 2131296885 to 2131296902, all belong
        // to inline fields declared after view_guide.
        view_guide = 2131296884;
    }
}
