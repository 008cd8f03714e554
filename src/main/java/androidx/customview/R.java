package androidx.customview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130903087;
        public static int font = 2130903451;
        public static int fontProviderAuthority = 2130903453;
        public static int fontProviderCerts = 2130903454;
        public static int fontProviderFetchStrategy = 2130903456;
        public static int fontProviderFetchTimeout = 2130903457;
        public static int fontProviderPackage = 2130903458;
        public static int fontProviderQuery = 2130903459;
        public static int fontStyle = 2130903461;
        public static int fontVariationSettings = 2130903462;
        public static int fontWeight = 2130903463;
        public static int ttcIndex = 2130904180;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131034354;
        public static int notification_icon_bg_color = 2131034355;
        public static int ripple_material_light = 2131034369;
        public static int secondary_text_default_material_light = 2131034371;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131099746;
        public static int compat_button_inset_vertical_material = 2131099747;
        public static int compat_button_padding_horizontal_material = 2131099748;
        public static int compat_button_padding_vertical_material = 2131099749;
        public static int compat_control_corner_material = 2131099750;
        public static int compat_notification_large_icon_max_height = 2131099751;
        public static int compat_notification_large_icon_max_width = 2131099752;
        public static int notification_action_icon_size = 2131100264;
        public static int notification_action_text_size = 2131100265;
        public static int notification_big_circle_margin = 2131100266;
        public static int notification_content_margin_start = 2131100267;
        public static int notification_large_icon_height = 2131100268;
        public static int notification_large_icon_width = 2131100269;
        public static int notification_main_column_padding_top = 2131100270;
        public static int notification_media_narrow_margin = 2131100271;
        public static int notification_right_icon_size = 2131100272;
        public static int notification_right_side_padding_top = 2131100273;
        public static int notification_small_icon_background_padding = 2131100274;
        public static int notification_small_icon_size_as_large = 2131100275;
        public static int notification_subtext_size = 2131100276;
        public static int notification_top_pad = 2131100277;
        public static int notification_top_pad_large_text = 2131100278;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131165703;
        public static int notification_bg = 2131165704;
        public static int notification_bg_low = 2131165705;
        public static int notification_bg_low_normal = 2131165706;
        public static int notification_bg_low_pressed = 2131165707;
        public static int notification_bg_normal = 2131165708;
        public static int notification_bg_normal_pressed = 2131165709;
        public static int notification_icon_background = 2131165710;
        public static int notification_template_icon_bg = 2131165712;
        public static int notification_template_icon_low_bg = 2131165713;
        public static int notification_tile_bg = 2131165714;
        public static int notify_panel_notification_icon_bg = 2131165715;

        private drawable() {
        }
    }

    public static final class id_2 {
        public static int action_container = 2131230780;
        public static int action_divider = 2131230782;
        public static int action_image = 2131230783;
        public static int action_text = 2131230789;
        public static int actions = 2131230790;
        public static int async = 2131230828;
        public static int blocking = 2131230842;
        public static int chronometer = 2131230896;
        public static int forever = 2131231006;
        public static int icon = 2131231031;
        public static int icon_group = 2131231032;
        public static int info = 2131231040;
        public static int italic = 2131231046;
        public static int line1 = 2131231725;
        public static int line3 = 2131231726;
        public static int normal = 2131231808;
        public static int notification_background = 2131231810;
        public static int notification_main_column = 2131231812;
        public static int notification_main_column_container = 2131231813;
        public static int right_icon = 2131231861;
        public static int right_side = 2131231862;
        public static int tag_transition_group = 2131231962;
        public static int tag_unhandled_key_event_manager = 2131231963;
        public static int tag_unhandled_key_listeners = 2131231964;
        public static int text = 2131231970;
        public static int text2 = 2131231971;
        public static int time = 2131231987;
        public static int title = 2131231988;

        private id_2() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131296279;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131427618;
        public static int notification_action_tombstone = 2131427619;
        public static int notification_template_custom_big = 2131427620;
        public static int notification_template_icon_group = 2131427621;
        public static int notification_template_part_chronometer = 2131427622;
        public static int notification_template_part_time = 2131427623;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131689730;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131755388;
        public static int TextAppearance_Compat_Notification_Info = 2131755389;
        public static int TextAppearance_Compat_Notification_Line2 = 2131755390;
        public static int TextAppearance_Compat_Notification_Time = 2131755391;
        public static int TextAppearance_Compat_Notification_Title = 2131755392;
        public static int Widget_Compat_NotificationActionContainer = 2131755629;
        public static int Widget_Compat_NotificationActionText = 2131755630;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903087, 2130903651};
        public static int[] FontFamily = {2130903453, 2130903454, 2130903455, 2130903456, 2130903457, 2130903458, 2130903459, 2130903460};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903451, 2130903461, 2130903462, 2130903463, 2130904180};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
