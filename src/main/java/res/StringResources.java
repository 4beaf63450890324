/*
 * Maps string names to int identifiers in the same two forms as the drawable table: values given
 * where declared are compile-time constants copied into callers, while the rest are blank finals
 * set once by the static block during class initialization. Listed alphabetically, the values
 * strictly increase.
 */
package res;

public final class StringResources {
  public static final int abc_action_bar_home_description = 2131820558;

  /**
   * Blank final between two inline constants: 2131820559 from the static block fills the slot
   * between 2131820558 and 2131820560.
   */
  public static final int abc_action_bar_up_description;

  public static final int abc_action_menu_overflow_description = 2131820560;

  public static final int abc_action_mode_done = 2131820561;

  public static final int abc_activity_chooser_view_see_all;

  public static final int abc_activitychooserview_choose_application;

  public static final int abc_capital_off;

  public static final int abc_capital_on;

  public static final int abc_menu_alt_shortcut_label;

  public static final int abc_menu_ctrl_shortcut_label;

  public static final int abc_menu_delete_shortcut_label;

  public static final int abc_menu_enter_shortcut_label;

  public static final int abc_menu_function_shortcut_label;

  public static final int abc_menu_meta_shortcut_label;

  public static final int abc_menu_shift_shortcut_label;

  public static final int abc_menu_space_shortcut_label;

  public static final int abc_menu_sym_shortcut_label;

  public static final int abc_prepend_shortcut_label;

  public static final int abc_search_hint = 2131820576;

  public static final int abc_searchview_description_clear = 2131820577;

  public static final int abc_searchview_description_query = 2131820578;

  public static final int abc_searchview_description_search;

  public static final int abc_searchview_description_submit = 2131820580;

  public static final int abc_searchview_description_voice = 2131820581;

  public static final int abc_shareactionprovider_share_with = 2131820582;

  public static final int abc_shareactionprovider_share_with_application = 2131820583;

  /**
   * Closes an unbroken run from 2131820558 to 2131820584 that mixes both forms of field.
   */
  public static final int abc_toolbar_collapse_description = 2131820584;

  /**
   * Starts apart from that run at 2131820771; the next value, 2131820774, leaves two numbers
   * unused.
   */
  public static final int search_menu_title = 2131820771;

  public static final int status_bar_notification_info_overflow = 2131820774;

  static {
    // Every blank final above gets exactly one assignment here; leaving one out fails compilation,
    // and none of these fields can appear as a switch case label.
    abc_action_bar_up_description = 2131820559;
    abc_activity_chooser_view_see_all = 2131820562;
    abc_activitychooserview_choose_application = 2131820563;
    abc_capital_off = 2131820564;
    abc_capital_on = 2131820565;
    abc_menu_alt_shortcut_label = 2131820566;
    abc_menu_ctrl_shortcut_label = 2131820567;
    abc_menu_delete_shortcut_label = 2131820568;
    abc_menu_enter_shortcut_label = 2131820569;
    abc_menu_function_shortcut_label = 2131820570;
    abc_menu_meta_shortcut_label = 2131820571;
    abc_menu_shift_shortcut_label = 2131820572;
    abc_menu_space_shortcut_label = 2131820573;
    abc_menu_sym_shortcut_label = 2131820574;
    abc_prepend_shortcut_label = 2131820575;
    abc_searchview_description_search = 2131820579;
  }
}
