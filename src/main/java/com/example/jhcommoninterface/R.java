package com.example.jhcommoninterface;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int font = 2130969214;
        public static final int fontProviderAuthority = 2130969216;
        public static final int fontProviderCerts = 2130969217;
        public static final int fontProviderFetchStrategy = 2130969218;
        public static final int fontProviderFetchTimeout = 2130969219;
        public static final int fontProviderPackage = 2130969220;
        public static final int fontProviderQuery = 2130969221;
        public static final int fontStyle = 2130969222;
        public static final int fontWeight = 2130969223;
    }

    public static final class bool {
        private bool() {}

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        private color() {}

        public static final int notification_action_color_filter = 2131100990;
        public static final int notification_icon_bg_color = 2131100991;
        public static final int notification_material_background_media_default_color = 2131100992;
        public static final int primary_text_default_material_dark = 2131101229;
        public static final int ripple_material_light = 2131101334;
        public static final int secondary_text_default_material_dark = 2131101355;
        public static final int secondary_text_default_material_light = 2131101356;
    }

    public static final class dimen {
        private dimen() {}

        public static final int compat_button_inset_horizontal_material = 2131165389;
        public static final int compat_button_inset_vertical_material = 2131165390;
        public static final int compat_button_padding_horizontal_material = 2131165391;
        public static final int compat_button_padding_vertical_material = 2131165392;
        public static final int compat_control_corner_material = 2131165393;
        public static final int notification_action_icon_size = 2131166262;
        public static final int notification_action_text_size = 2131166263;
        public static final int notification_big_circle_margin = 2131166264;
        public static final int notification_content_margin_start = 2131166265;
        public static final int notification_large_icon_height = 2131166266;
        public static final int notification_large_icon_width = 2131166267;
        public static final int notification_main_column_padding_top = 2131166268;
        public static final int notification_media_narrow_margin = 2131166269;
        public static final int notification_right_icon_size = 2131166270;
        public static final int notification_right_side_padding_top = 2131166271;
        public static final int notification_small_icon_background_padding = 2131166272;
        public static final int notification_small_icon_size_as_large = 2131166273;
        public static final int notification_subtext_size = 2131166274;
        public static final int notification_top_pad = 2131166275;
        public static final int notification_top_pad_large_text = 2131166276;
    }

    public static final class drawable {
        private drawable() {}

        public static final int notification_action_background = 2131235664;
        public static final int notification_bg = 2131235665;
        public static final int notification_bg_low = 2131235666;
        public static final int notification_bg_low_normal = 2131235667;
        public static final int notification_bg_low_pressed = 2131235668;
        public static final int notification_bg_normal = 2131235669;
        public static final int notification_bg_normal_pressed = 2131235670;
        public static final int notification_icon_background = 2131235671;
        public static final int notification_template_icon_bg = 2131235672;
        public static final int notification_template_icon_low_bg = 2131235673;
        public static final int notification_tile_bg = 2131235674;
        public static final int notify_panel_notification_icon_bg = 2131235678;
    }

    public static final class id {
        private id() {}

        public static final int action0 = 2131296382;
        public static final int action_container = 2131296396;
        public static final int action_divider = 2131296401;
        public static final int action_image = 2131296403;
        public static final int action_text = 2131296414;
        public static final int actions = 2131296416;
        public static final int async = 2131296630;
        public static final int blocking = 2131296759;
        public static final int cancel_action = 2131297110;
        public static final int chronometer = 2131297381;
        public static final int end_padder = 2131297952;
        public static final int forever = 2131298312;
        public static final int icon = 2131298711;
        public static final int icon_group = 2131298713;
        public static final int info = 2131298960;
        public static final int italic = 2131299084;
        public static final int line1 = 2131299928;
        public static final int line3 = 2131299930;
        public static final int media_actions = 2131301028;
        public static final int normal = 2131301389;
        public static final int notification_background = 2131301398;
        public static final int notification_main_column = 2131301400;
        public static final int notification_main_column_container = 2131301401;
        public static final int right_icon = 2131302995;
        public static final int right_side = 2131302999;
        public static final int status_bar_latest_event_content = 2131304129;
        public static final int text = 2131304586;
        public static final int text2 = 2131304587;
        public static final int time = 2131304842;
        public static final int title = 2131304871;
    }

    public static final class integer {
        private integer() {}

        public static final int cancel_button_image_alpha = 2131361800;
        public static final int status_bar_notification_info_maxnum = 2131361806;
    }

    public static final class layout {
        private layout() {}

        public static final int notification_action = 2131429495;
        public static final int notification_action_tombstone = 2131429496;
        public static final int notification_media_action = 2131429497;
        public static final int notification_media_cancel_action = 2131429498;
        public static final int notification_template_big_media = 2131429499;
        public static final int notification_template_big_media_custom = 2131429500;
        public static final int notification_template_big_media_narrow = 2131429501;
        public static final int notification_template_big_media_narrow_custom = 2131429502;
        public static final int notification_template_custom_big = 2131429503;
        public static final int notification_template_icon_group = 2131429504;
        public static final int notification_template_lines_media = 2131429505;
        public static final int notification_template_media = 2131429506;
        public static final int notification_template_media_custom = 2131429507;
        public static final int notification_template_part_chronometer = 2131429508;
        public static final int notification_template_part_time = 2131429509;
    }

    public static final class string {
        private string() {}

        public static final int status_bar_notification_info_overflow = 2131692230;
    }

    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification = 2131755418;
        public static final int TextAppearance_Compat_Notification_Info = 2131755419;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755420;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755421;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755422;
        public static final int TextAppearance_Compat_Notification_Media = 2131755423;
        public static final int TextAppearance_Compat_Notification_Time = 2131755424;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755425;
        public static final int TextAppearance_Compat_Notification_Title = 2131755426;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755427;
        public static final int Widget_Compat_NotificationActionContainer = 2131755641;
        public static final int Widget_Compat_NotificationActionText = 2131755642;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] FontFamily = {2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {2130969214, 2130969222, 2130969223};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
    }
}
