package com.google.android.gms.appindexing;

public final class R {
  public static final class attr {
    public final static int adSize = 2130772057;
    public final static int adSizes = 2130772058;
    public final static int adUnitId = 2130772059;
    public final static int circleCrop = 2130772076;
    public final static int imageAspectRatio = 2130772075;
    public final static int imageAspectRatioAdjust = 2130772074;
  }
  public static final class color {
    public final static int common_action_bar_splitter = 2131492871;
    public final static int common_signin_btn_dark_text_default = 2131492872;
    public final static int common_signin_btn_dark_text_disabled = 2131492873;
    public final static int common_signin_btn_dark_text_focused = 2131492874;
    public final static int common_signin_btn_dark_text_pressed = 2131492875;
    public final static int common_signin_btn_default_background = 2131492876;
    public final static int common_signin_btn_light_text_default = 2131492877;
    public final static int common_signin_btn_light_text_disabled = 2131492878;
    public final static int common_signin_btn_light_text_focused = 2131492879;
    public final static int common_signin_btn_light_text_pressed = 2131492880;
    public final static int common_signin_btn_text_dark = 2131492882;
    public final static int common_signin_btn_text_light = 2131492883;
  }
  public static final class drawable {
    public final static int common_full_open_on_phone = 2130837591;
    public final static int common_ic_googleplayservices = 2130837592;
    public final static int common_signin_btn_icon_dark = 2130837593;
    public final static int common_signin_btn_icon_disabled_dark = 2130837594;
    public final static int common_signin_btn_icon_disabled_focus_dark = 2130837595;
    public final static int common_signin_btn_icon_disabled_focus_light = 2130837596;
    public final static int common_signin_btn_icon_disabled_light = 2130837597;
    public final static int common_signin_btn_icon_focus_dark = 2130837598;
    public final static int common_signin_btn_icon_focus_light = 2130837599;
    public final static int common_signin_btn_icon_light = 2130837600;
    public final static int common_signin_btn_icon_normal_dark = 2130837601;
    public final static int common_signin_btn_icon_normal_light = 2130837602;
    public final static int common_signin_btn_icon_pressed_dark = 2130837603;
    public final static int common_signin_btn_icon_pressed_light = 2130837604;
    public final static int common_signin_btn_text_dark = 2130837605;
    public final static int common_signin_btn_text_disabled_dark = 2130837606;
    public final static int common_signin_btn_text_disabled_focus_dark = 2130837607;
    public final static int common_signin_btn_text_disabled_focus_light = 2130837608;
    public final static int common_signin_btn_text_disabled_light = 2130837609;
    public final static int common_signin_btn_text_focus_dark = 2130837610;
    public final static int common_signin_btn_text_focus_light = 2130837611;
    public final static int common_signin_btn_text_light = 2130837612;
    public final static int common_signin_btn_text_normal_dark = 2130837613;
    public final static int common_signin_btn_text_normal_light = 2130837614;
    public final static int common_signin_btn_text_pressed_dark = 2130837615;
    public final static int common_signin_btn_text_pressed_light = 2130837616;
    public final static int ic_plusone_medium_off_client = 2130837619;
    public final static int ic_plusone_small_off_client = 2130837620;
    public final static int ic_plusone_standard_off_client = 2130837621;
    public final static int ic_plusone_tall_off_client = 2130837622;
  }
  public static final class id {
    public final static int adjust_height = 2131558419;
    public final static int adjust_width = 2131558420;
    public final static int none = 2131558418;
    public final static int normal = 2131558407;
  }
  public static final class integer {
    public final static int google_play_services_version = 2131427329;
  }
  public static final class raw {
    public final static int gtm_analytics = 2131099648;
  }
  public static final class string {
    public final static int accept = 2131165227;
    public final static int auth_google_play_services_client_facebook_display_name = 2131165230;
    public final static int auth_google_play_services_client_google_display_name = 2131165231;
    public final static int common_android_wear_notification_needs_update_text = 2131165197;
    public final static int common_android_wear_update_text = 2131165198;
    public final static int common_android_wear_update_title = 2131165199;
    public final static int common_google_play_services_api_unavailable_text = 2131165200;
    public final static int common_google_play_services_enable_button = 2131165201;
    public final static int common_google_play_services_enable_text = 2131165202;
    public final static int common_google_play_services_enable_title = 2131165203;
    public final static int common_google_play_services_error_notification_requested_by_msg = 2131165204;
    public final static int common_google_play_services_install_button = 2131165205;
    public final static int common_google_play_services_install_text_phone = 2131165206;
    public final static int common_google_play_services_install_text_tablet = 2131165207;
    public final static int common_google_play_services_install_title = 2131165208;
    public final static int common_google_play_services_invalid_account_text = 2131165209;
    public final static int common_google_play_services_invalid_account_title = 2131165210;
    public final static int common_google_play_services_needs_enabling_title = 2131165211;
    public final static int common_google_play_services_network_error_text = 2131165212;
    public final static int common_google_play_services_network_error_title = 2131165213;
    public final static int common_google_play_services_notification_needs_update_title = 2131165214;
    public final static int common_google_play_services_notification_ticker = 2131165215;
    public final static int common_google_play_services_sign_in_failed_text = 2131165216;
    public final static int common_google_play_services_sign_in_failed_title = 2131165217;
    public final static int common_google_play_services_unknown_issue = 2131165218;
    public final static int common_google_play_services_unsupported_text = 2131165219;
    public final static int common_google_play_services_unsupported_title = 2131165220;
    public final static int common_google_play_services_update_button = 2131165221;
    public final static int common_google_play_services_update_text = 2131165222;
    public final static int common_google_play_services_update_title = 2131165223;
    public final static int common_google_play_services_updating_text = 2131165224;
    public final static int common_google_play_services_updating_title = 2131165225;
    public final static int common_open_on_phone = 2131165226;
    public final static int common_signin_button_text = 2131165232;
    public final static int common_signin_button_text_long = 2131165233;
    public final static int create_calendar_message = 2131165234;
    public final static int create_calendar_title = 2131165235;
    public final static int decline = 2131165236;
    public final static int store_picture_message = 2131165245;
    public final static int store_picture_title = 2131165246;
  }
  public static final class style {
    public final static int Theme_IAPTheme = 2131361894;
  }
  public static final class styleable {
    public final static int[] AdsAttrs = { 2130772057, 2130772058, 2130772059 };
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    public final static int[] LoadingImageView = { 2130772074, 2130772075, 2130772076 };
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
  };
}
