package androidx.viewpager;

public final class R {

    private R() {}

    public static final class attr {

        public static final int alpha = 2130903040;
        public static final int font = 2130903041;
        public static final int fontProviderAuthority = 2130903042;
        public static final int fontProviderCerts = 2130903043;
        public static final int fontProviderFetchStrategy = 2130903045;
        public static final int fontProviderFetchTimeout = 2130903046;
        public static final int fontProviderPackage = 2130903047;
        public static final int fontProviderQuery = 2130903048;
        public static final int fontStyle = 2130903050;
        public static final int fontVariationSettings = 2130903051;
        public static final int fontWeight = 2130903052;
        public static final int ttcIndex = 2130903057;

        private attr() {}
    }

    public static final class color {

        public static final int notification_action_color_filter = 2130968731;
        public static final int notification_icon_bg_color = 2130968732;

        private color() {}
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131034144;
        public static final int compat_button_inset_vertical_material = 2131034145;
        public static final int compat_button_padding_horizontal_material = 2131034146;
        public static final int compat_button_padding_vertical_material = 2131034147;
        public static final int compat_control_corner_material = 2131034148;
        public static final int compat_notification_large_icon_max_height = 2131034149;
        public static final int compat_notification_large_icon_max_width = 2131034150;
        public static final int notification_action_icon_size = 2131034157;
        public static final int notification_action_text_size = 2131034158;
        public static final int notification_big_circle_margin = 2131034159;

        public static final int notification_content_margin_start = 2131034160;

        public static final int notification_large_icon_height = 2131034161;

        public static final int notification_large_icon_width = 2131034162;

        public static final int notification_main_column_padding_top = 2131034163;

        public static final int notification_media_narrow_margin = 2131034164;

        public static final int notification_right_icon_size = 2131034165;

        public static final int notification_right_side_padding_top = 2131034166;

        public static final int notification_small_icon_background_padding = 2131034167;

        public static final int notification_small_icon_size_as_large = 2131034168;

        public static final int notification_subtext_size = 2131034169;

        public static final int notification_top_pad = 2131034170;

        public static final int notification_top_pad_large_text = 2131034171;

        private dimen() {}
    }

    public static final class drawable {

        public static final int notification_action_background = 2131099726;

        public static final int notification_bg = 2131099727;

        public static final int notification_bg_low = 2131099728;

        public static final int notification_bg_low_normal = 2131099729;

        public static final int notification_bg_low_pressed = 2131099730;

        public static final int notification_bg_normal = 2131099731;

        public static final int notification_bg_normal_pressed = 2131099732;

        public static final int notification_icon_background = 2131099733;

        public static final int notification_template_icon_bg = 2131099735;

        public static final int notification_template_icon_low_bg = 2131099736;

        public static final int notification_tile_bg = 2131099737;

        public static final int notify_panel_notification_icon_bg = 2131099738;

        private drawable() {}
    }

    public static final class id {

        public static final int action_container = 2131165229;

        public static final int action_divider = 2131165230;

        public static final int action_image = 2131165231;

        public static final int action_text = 2131165232;

        public static final int actions = 2131165233;

        public static final int async = 2131165234;

        public static final int blocking = 2131165236;

        public static final int chronometer = 2131165351;

        public static final int forever = 2131165367;

        public static final int icon = 2131165371;

        public static final int icon_group = 2131165372;

        public static final int info = 2131165390;

        public static final int italic = 2131165391;

        public static final int line1 = 2131166138;

        public static final int line3 = 2131166139;

        public static final int normal = 2131166179;

        public static final int notification_background = 2131166180;

        public static final int notification_main_column = 2131166181;

        public static final int notification_main_column_container = 2131166182;

        public static final int right_icon = 2131166228;

        public static final int right_side = 2131166229;

        public static final int tag_transition_group = 2131166243;

        public static final int tag_unhandled_key_event_manager = 2131166244;

        public static final int tag_unhandled_key_listeners = 2131166245;

        public static final int text = 2131166247;
        public static final int text2 = 2131166248;

        public static final int time = 2131166249;

        public static final int title = 2131166250;

        private id() {}
    }

    public static final class integer {

        public static final int status_bar_notification_info_maxnum = 2131230720;

        private integer() {}
    }

    public static final class layout {

        public static final int notification_action = 2131296334;

        public static final int notification_action_tombstone = 2131296335;

        public static final int notification_template_custom_big = 2131296336;

        public static final int notification_template_icon_group = 2131296337;

        public static final int notification_template_part_chronometer = 2131296338;

        public static final int notification_template_part_time = 2131296339;

        private layout() {}
    }

    public static final class string {

        public static final int status_bar_notification_info_overflow = 2131427350;

        private string() {}
    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 2131492890;

        public static final int TextAppearance_Compat_Notification_Info = 2131492891;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131492892;

        public static final int TextAppearance_Compat_Notification_Time = 2131492893;

        public static final int TextAppearance_Compat_Notification_Title = 2131492894;

        public static final int Widget_Compat_NotificationActionContainer = 2131492899;

        public static final int Widget_Compat_NotificationActionText = 2131492900;

        private style() {}
    }

    public static final class styleable {

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#color}
         * attribute's value can be found in the {@link #ColorStateListItem} array.
         * 
         * @attr name android:color
         */
        public static final int ColorStateListItem_android_color = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#alpha}
         * attribute's value can be found in the {@link #ColorStateListItem} array.
         * 
         * @attr name android:alpha
         */
        public static final int ColorStateListItem_android_alpha = 1;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#lStar}
         * attribute's value can be found in the {@link #ColorStateListItem} array.
         * 
         * @attr name android:lStar
         */
        public static final int ColorStateListItem_android_lStar = 2;
        /**
         * <p>This symbol is the offset where the {@link br.com.zallario.emcforcavenda.R.attr#alpha}
         * attribute's value can be found in the {@link #ColorStateListItem} array.
         * 
         * @attr name androidx.viewpager:alpha
         */
        public static final int ColorStateListItem_alpha = 3;
        /**
         * <p>This symbol is the offset where the {@link br.com.zallario.emcforcavenda.R.attr#lStar}
         * attribute's value can be found in the {@link #ColorStateListItem} array.
         * 
         * @attr name androidx.viewpager:lStar
         */
        public static final int ColorStateListItem_lStar = 4;
        /**
         * <p>This symbol is the offset where the {@link br.com.zallario.emcforcavenda.R.attr#fontProviderAuthority}
         * attribute's value can be found in the {@link #FontFamily} array.
         * 
         * @attr name androidx.viewpager:fontProviderAuthority
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * <p>This symbol is the offset where the {@link br.com.zallario.emcforcavenda.R.attr#fontProviderCerts}
         * attribute's value can be found in the {@link #FontFamily} array.
         * 
         * @attr name androidx.viewpager:fontProviderCerts
         */
        public static final int FontFamily_fontProviderCerts = 1;
        /**
         * <p>This symbol is the offset where the {@link br.com.zallario.emcforcavenda.R.attr#fontProviderFallbackQuery}
         * attribute's value can be found in the {@link #FontFamily} array.
         * 
         * @attr name androidx.viewpager:fontProviderFallbackQuery
         */
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        /**
         * <p>This symbol is the offset where the {@link br.com.zallario.emcforcavenda.R.attr#fontProviderFetchStrategy}
         * attribute's value can be found in the {@link #FontFamily} array.
         * 
         * @attr name androidx.viewpager:fontProviderFetchStrategy
         */
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        /**
         * <p>This symbol is the offset where the {@link br.com.zallario.emcforcavenda.R.attr#fontProviderFetchTimeout}
         * attribute's value can be found in the {@link #FontFamily} array.
         * 
         * @attr name androidx.viewpager:fontProviderFetchTimeout
         */
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        /**
         * <p>This symbol is the offset where the {@link br.com.zallario.emcforcavenda.R.attr#fontProviderPackage}
         * attribute's value can be found in the {@link #FontFamily} array.
         * 
         * @attr name androidx.viewpager:fontProviderPackage
         */
        public static final int FontFamily_fontProviderPackage = 5;
        /**
         * <p>This symbol is the offset where the {@link br.com.zallario.emcforcavenda.R.attr#fontProviderQuery}
         * attribute's value can be found in the {@link #FontFamily} array.
         * 
         * @attr name androidx.viewpager:fontProviderQuery
         */
        public static final int FontFamily_fontProviderQuery = 6;
        /**
         * <p>This symbol is the offset where the {@link br.com.zallario.emcforcavenda.R.attr#fontProviderSystemFontFamily}
         * attribute's value can be found in the {@link #FontFamily} array.
         * 
         * @attr name androidx.viewpager:fontProviderSystemFontFamily
         */
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#color}
         * attribute's value can be found in the {@link #GradientColorItem} array.
         * 
         * @attr name android:color
         */
        public static final int GradientColorItem_android_color = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#offset}
         * attribute's value can be found in the {@link #GradientColorItem} array.
         * 
         * @attr name android:offset
         */
        public static final int GradientColorItem_android_offset = 1;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#startColor}
         * attribute's value can be found in the {@link #GradientColor} array.
         * 
         * @attr name android:startColor
         */
        public static final int GradientColor_android_startColor = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#type}
         * attribute's value can be found in the {@link #GradientColor} array.
         * 
         * @attr name android:type
         */
        public static final int GradientColor_android_type = 2;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#centerX}
         * attribute's value can be found in the {@link #GradientColor} array.
         * 
         * @attr name android:centerX
         */
        public static final int GradientColor_android_centerX = 3;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#centerY}
         * attribute's value can be found in the {@link #GradientColor} array.
         * 
         * @attr name android:centerY
         */
        public static final int GradientColor_android_centerY = 4;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#gradientRadius}
         * attribute's value can be found in the {@link #GradientColor} array.
         * 
         * @attr name android:gradientRadius
         */
        public static final int GradientColor_android_gradientRadius = 5;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#tileMode}
         * attribute's value can be found in the {@link #GradientColor} array.
         * 
         * @attr name android:tileMode
         */
        public static final int GradientColor_android_tileMode = 6;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#centerColor}
         * attribute's value can be found in the {@link #GradientColor} array.
         * 
         * @attr name android:centerColor
         */
        public static final int GradientColor_android_centerColor = 7;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#endColor}
         * attribute's value can be found in the {@link #GradientColor} array.
         * 
         * @attr name android:endColor
         */
        public static final int GradientColor_android_endColor = 1;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#startX}
         * attribute's value can be found in the {@link #GradientColor} array.
         * 
         * @attr name android:startX
         */
        public static final int GradientColor_android_startX = 8;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#startY}
         * attribute's value can be found in the {@link #GradientColor} array.
         * 
         * @attr name android:startY
         */
        public static final int GradientColor_android_startY = 9;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#endX}
         * attribute's value can be found in the {@link #GradientColor} array.
         * 
         * @attr name android:endX
         */
        public static final int GradientColor_android_endX = 10;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#endY}
         * attribute's value can be found in the {@link #GradientColor} array.
         * 
         * @attr name android:endY
         */
        public static final int GradientColor_android_endY = 11;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontStyle}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * 
         * @attr name android:fontStyle
         */
        public static final int FontFamilyFont_android_fontStyle = 2;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#ttcIndex}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * 
         * @attr name android:ttcIndex
         */
        public static final int FontFamilyFont_android_ttcIndex = 3;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontVariationSettings}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * 
         * @attr name android:fontVariationSettings
         */
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#font}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * 
         * @attr name android:font
         */
        public static final int FontFamilyFont_android_font = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontWeight}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * 
         * @attr name android:fontWeight
         */
        public static final int FontFamilyFont_android_fontWeight = 1;
        /**
         * <p>This symbol is the offset where the {@link br.com.zallario.emcforcavenda.R.attr#font}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * 
         * @attr name androidx.viewpager:font
         */
        public static final int FontFamilyFont_font = 5;
        /**
         * <p>This symbol is the offset where the {@link br.com.zallario.emcforcavenda.R.attr#fontStyle}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * 
         * @attr name androidx.viewpager:fontStyle
         */
        public static final int FontFamilyFont_fontStyle = 6;
        /**
         * <p>This symbol is the offset where the {@link br.com.zallario.emcforcavenda.R.attr#fontVariationSettings}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * 
         * @attr name androidx.viewpager:fontVariationSettings
         */
        public static final int FontFamilyFont_fontVariationSettings = 7;
        /**
         * <p>This symbol is the offset where the {@link br.com.zallario.emcforcavenda.R.attr#fontWeight}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * 
         * @attr name androidx.viewpager:fontWeight
         */
        public static final int FontFamilyFont_fontWeight = 8;
        /**
         * <p>This symbol is the offset where the {@link br.com.zallario.emcforcavenda.R.attr#ttcIndex}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * 
         * @attr name androidx.viewpager:ttcIndex
         */
        public static final int FontFamilyFont_ttcIndex = 9;

        public static final int[] ColorStateListItem = { 16843173, 16843551,
                16844359, 2130903040, 2130903053 };

        public static final int[] FontFamily = { 2130903042, 2130903043,
                2130903044, 2130903045, 2130903046, 2130903047, 2130903048,
                2130903049 };

        public static final int[] FontFamilyFont = { 16844082, 16844083,
                16844095, 16844143, 16844144, 2130903041, 2130903050,
                2130903051, 2130903052, 2130903057 };

        public static final int[] GradientColor = { 16843165, 16843166,
                16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051 };

        public static final int[] GradientColorItem = { 16843173, 16844052 };

        private styleable() {}
    }
}
