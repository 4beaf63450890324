/*
 * Maps drawable names to int identifiers, one public static final field per name, with no methods.
 * Fields given a value where declared are compile-time constants, which callers copy in when
 * compiled and may use as switch case labels. The rest are blank finals assigned once in the
 * static block, so they are read at run time, and the first such read initializes the class. Both
 * forms draw from one number sequence, and listed alphabetically the values strictly increase.
 */
package res;

/**
 * Final and holding only static fields, all reached through the class name, so no instance is
 * involved.
 */
public final class DrawableResources {
    /**
     * Blank final with no initializer here, so the compiler requires the static block to assign it
     * exactly once; dropping that assignment, or adding a second, stops the build.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * Initialized in place with a constant, so classes reading it have 2131230737 compiled into
     * them and must be recompiled to see a changed value.
     */
    public static final int abc_action_bar_item_background_material = 2131230737;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    /**
     * Example of the shared sequence: abc_btn_check_material gets 2131230739 and this field
     * 2131230740 from the static block, while the next field, abc_btn_check_to_on_mtrl_000,
     * carries 2131230741 inline, so a value's place follows the name, not the form of
     * initialization.
     */
    public static final int abc_btn_check_material_anim;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230741;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230742;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230747;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230748;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230749;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230750;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131230754;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230758;
    public static final int abc_ic_clear_material = 2131230759;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131230761;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131230764;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131230768;
    public static final int abc_ic_voice_search_api_material = 2131230769;
    public static final int abc_item_background_holo_dark = 2131230770;
    public static final int abc_item_background_holo_light = 2131230771;
    public static final int abc_list_divider_material = 2131230772;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2131230774;
    public static final int abc_list_longpressed_holo = 2131230775;
    public static final int abc_list_pressed_holo_dark = 2131230776;
    public static final int abc_list_pressed_holo_light = 2131230777;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230778;
    public static final int abc_list_selector_background_transition_holo_light = 2131230779;
    public static final int abc_list_selector_disabled_holo_dark = 2131230780;
    public static final int abc_list_selector_disabled_holo_light = 2131230781;
    public static final int abc_list_selector_holo_dark = 2131230782;
    public static final int abc_list_selector_holo_light = 2131230783;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230790;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230791;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230792;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230793;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_star_black_48dp;
    public static final int abc_star_half_black_48dp;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230804;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl;
    public static final int abc_text_select_handle_middle_mtrl;
    public static final int abc_text_select_handle_right_mtrl;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * Closes the first run: the abc_ names hold consecutive values from 2131230736 up to
     * 2131230814, with no gaps and no repeats.
     */
    public static final int abc_vector_test = 2131230814;
    /**
     * Every field from here to the end is a compile-time constant. The btn_ names start a new run
     * at 2131230855, 41 above abc_vector_test, and go up one at a time to 2131230862; no field
     * here uses the numbers between the two runs.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230855;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230856;
    public static final int btn_checkbox_unchecked_mtrl = 2131230857;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230858;
    public static final int btn_radio_off_mtrl = 2131230859;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230860;
    public static final int btn_radio_on_mtrl = 2131230861;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230862;
    /**
     * The notification and notify names run without gaps from 2131230980 to 2131230991.
     */
    public static final int notification_action_background = 2131230980;
    public static final int notification_bg = 2131230981;
    public static final int notification_bg_low = 2131230982;
    public static final int notification_bg_low_normal = 2131230983;
    public static final int notification_bg_low_pressed = 2131230984;
    public static final int notification_bg_normal = 2131230985;
    public static final int notification_bg_normal_pressed = 2131230986;
    public static final int notification_icon_background = 2131230987;
    public static final int notification_template_icon_bg = 2131230988;
    public static final int notification_template_icon_low_bg = 2131230989;
    public static final int notification_tile_bg = 2131230990;
    public static final int notify_panel_notification_icon_bg = 2131230991;
    /**
     * The tooltip pair skips 2131230992 through 2131230996 and takes 2131230997 and 2131230998.
     */
    public static final int tooltip_frame_dark = 2131230997;
    public static final int tooltip_frame_light = 2131230998;

    static {
        // Runs once, when the class is first initialized, such as on the first read of any field
        // set here. Each line assigns a distinct blank final, and because these fields are not
        // constant expressions they cannot be used as switch case labels.
        abc_ab_share_pack_mtrl_alpha = 2131230736;
        abc_btn_borderless_material = 2131230738;
        abc_btn_check_material = 2131230739;
        abc_btn_check_material_anim = 2131230740;
        abc_btn_colored_material = 2131230743;
        abc_btn_default_mtrl_shape = 2131230744;
        abc_btn_radio_material = 2131230745;
        abc_btn_radio_material_anim = 2131230746;
        abc_cab_background_internal_bg = 2131230751;
        abc_cab_background_top_material = 2131230752;
        abc_cab_background_top_mtrl_alpha = 2131230753;
        abc_dialog_material_background = 2131230755;
        abc_edit_text_material = 2131230756;
        abc_ic_ab_back_material = 2131230757;
        abc_ic_commit_search_api_mtrl_alpha = 2131230760;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230762;
        abc_ic_menu_cut_mtrl_alpha = 2131230763;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230765;
        abc_ic_menu_selectall_mtrl_alpha = 2131230766;
        abc_ic_menu_share_mtrl_alpha = 2131230767;
        abc_list_divider_mtrl_alpha = 2131230773;
        abc_menu_hardkey_panel_mtrl_mult = 2131230784;
        abc_popup_background_mtrl_mult = 2131230785;
        abc_ratingbar_indicator_material = 2131230786;
        abc_ratingbar_material = 2131230787;
        abc_ratingbar_small_material = 2131230788;
        abc_seekbar_thumb_material = 2131230794;
        abc_seekbar_tick_mark_material = 2131230795;
        abc_seekbar_track_material = 2131230796;
        abc_spinner_mtrl_am_alpha = 2131230797;
        abc_spinner_textfield_background_material = 2131230798;
        abc_star_black_48dp = 2131230799;
        abc_star_half_black_48dp = 2131230800;
        abc_switch_thumb_material = 2131230801;
        abc_switch_track_mtrl_alpha = 2131230802;
        abc_tab_indicator_material = 2131230803;
        abc_text_cursor_material = 2131230805;
        abc_text_select_handle_left_mtrl = 2131230806;
        abc_text_select_handle_middle_mtrl = 2131230807;
        abc_text_select_handle_right_mtrl = 2131230808;
        abc_textfield_activated_mtrl_alpha = 2131230809;
        abc_textfield_default_mtrl_alpha = 2131230810;
        abc_textfield_search_activated_mtrl_alpha = 2131230811;
        abc_textfield_search_default_mtrl_alpha = 2131230812;
        // Last assignment; a new blank final must get its own line in this block or the class will
        // not compile, and every value is distinct whichever form sets it.
        abc_textfield_search_material = 2131230813;
    }
}
