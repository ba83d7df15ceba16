package com.lanvolor.xpresslite;

public final class R {

    public static final class styleable
    {
        public static final int[] LoadingImageView =
                {
                        2130771968, 2130771969, 2130771970
                };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;

        public static final int[] SignInButton =
                {
                        2130771971, 2130771972, 2130771973
                };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }

    public static final class style
    {
        public static final int AppTheme = 2131230720;
    }

    public static final class string {
    public static final int common_google_play_services_enable_button=2130968576;
    public static final int common_google_play_services_enable_text=2130968577;
    public static final int common_google_play_services_enable_title=2130968578;
    public static final int common_google_play_services_install_button=2130968579;
    public static final int common_google_play_services_install_text=2130968580;
    public static final int common_google_play_services_install_title=2130968581;
    public static final int common_google_play_services_notification_ticker=2130968582;
    public static final int common_google_play_services_unknown_issue=2130968583;
    public static final int common_google_play_services_unsupported_text=2130968584;
    public static final int common_google_play_services_update_button=2130968585;
    public static final int common_google_play_services_update_text=2130968586;
    public static final int common_google_play_services_update_title=2130968587;
    public static final int common_google_play_services_updating_text=2130968588;
    public static final int common_google_play_services_wear_update_text=2130968589;
    public static final int common_open_on_phone=2130968590;
    public static final int common_signin_button_text=2130968591;
    public static final int common_signin_button_text_long=2130968592;
    public static final int fatal_error_msg=2130968593;
    public static final int ministro_needed_msg=2130968594;
    public static final int ministro_not_found_msg=2130968595;
    public static final int unsupported_android_version=2130968596;
    }

    public static final class array {
        public static final int bundled_in_assets=2131099648;
        public static final int bundled_in_lib=2131099649;
        public static final int bundled_libs=2131099650;
        public static final int qt_libs=2131099651;
        public static final int qt_sources=2131099652;
    }

    public static final class layout
    {
        public static final int splash = 2130903040;
    }

    public static final class color {
    public static final int common_google_signin_btn_text_dark_default = 2131034112;
    public static final int common_google_signin_btn_text_dark_disabled = 2131034113;
    public static final int common_google_signin_btn_text_dark_focused = 2131034114;
    public static final int common_google_signin_btn_text_dark_pressed = 2131034115;
    public static final int common_google_signin_btn_text_light_default = 2131034116;
    public static final int common_google_signin_btn_text_light_disabled = 2131034117;
    public static final int common_google_signin_btn_text_light_focused = 2131034118;
    public static final int common_google_signin_btn_text_light_pressed = 2131034119;
    public static final int common_google_signin_btn_tint = 2131034122;
    public static final int common_google_signin_btn_text_dark = 2131034120;
    public static final int common_google_signin_btn_text_light = 2131034121;
    }

    public static final class drawable {
    public static final int common_full_open_on_phone = 2130837504;
    public static final int common_google_signin_btn_icon_dark = 2130837505;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837506;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837507;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2130837508;
    public static final int common_google_signin_btn_icon_disabled = 2130837509;
    public static final int common_google_signin_btn_icon_light = 2130837510;
    public static final int common_google_signin_btn_icon_light_focused = 2130837511;
    public static final int common_google_signin_btn_icon_light_normal = 2130837512;
    public static final int common_google_signin_btn_icon_light_normal_background = 2130837513;
    public static final int common_google_signin_btn_text_dark = 2130837514;
    public static final int common_google_signin_btn_text_dark_focused = 2130837515;
    public static final int common_google_signin_btn_text_dark_normal = 2130837516;
    public static final int common_google_signin_btn_text_dark_normal_background = 2130837517;
    public static final int common_google_signin_btn_text_disabled = 2130837518;
    public static final int common_google_signin_btn_text_light = 2130837519;
    public static final int common_google_signin_btn_text_light_focused = 2130837520;
    public static final int common_google_signin_btn_text_light_normal = 2130837521;
    public static final int common_google_signin_btn_text_light_normal_background = 2130837522;
    public static final int googleg_disabled_color_18 = 2130837523;
    public static final int googleg_standard_color_18 = 2130837524;
        public static final int icon = 2130837525;
        public static final int splash = 2130837526;
    }

    public static final class attr
    {
        public static final int buttonSize = 0x7f010003;
        public static final int circleCrop = 0x7f010002;
        public static final int colorScheme = 0x7f010004;
        public static final int imageAspectRatio = 0x7f010001;
        public static final int imageAspectRatioAdjust = 0x7f010000;
        public static final int scopeUris = 0x7f010005;
    }

    public static final class id
    {
        public static final int adjust_height = 2131296256;
        public static final int adjust_width = 2131296257;
        public static final int auto = 2131296262;
        public static final int dark = 2131296263;
        public static final int icon_only = 2131296259;
        public static final int light = 2131296264;
        public static final int none = 2131296258;
        public static final int standard = 2131296260;
        public static final int wide = 2131296261;
    }


    public static final class integer
            {
        public static final int google_play_services_version=2131165184;
            }
}
