package com.selrato.ccmiyu;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int ad_bg = 2131034121;
        public static final int bg = 2131034123;
        public static final int black = 2131034113;
        public static final int blue = 2131034120;
        public static final int btn_text_color = 2131034127;
        public static final int btn_text_normal = 2131034128;
        public static final int details_color = 2131034126;
        public static final int gray = 2131034119;
        public static final int green = 2131034115;
        public static final int light_gray = 2131034129;
        public static final int lightgray = 2131034125;
        public static final int orange = 2131034124;
        public static final int purple = 2131034118;
        public static final int red = 2131034116;
        public static final int silver_background = 2131034122;
        public static final int touming = 2131034131;
        public static final int transparence = 2131034112;
        public static final int transparent_background = 2131034130;
        public static final int wheat = 2131034114;
        public static final int white = 2131034117;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    public static final class drawable {
        public static final int background = 2130837504;
        public static final int bottom_category = 2130837505;
        public static final int bottom_category_bn_style = 2130837506;
        public static final int bottom_category_d = 2130837507;
        public static final int bottom_home = 2130837508;
        public static final int bottom_home_bn_style = 2130837509;
        public static final int bottom_home_d = 2130837510;
        public static final int bottom_more = 2130837511;
        public static final int bottom_more_bn_style = 2130837512;
        public static final int bottom_more_d = 2130837513;
        public static final int bottom_select_bg = 2130837514;
        public static final int button = 2130837515;
        public static final int button_name = 2130837516;
        public static final int button_name_pre = 2130837517;
        public static final int button_name_pre_xml = 2130837518;
        public static final int button_pre = 2130837519;
        public static final int button_xml = 2130837520;
        public static final int click_effect_xml = 2130837521;
        public static final int dialog_background = 2130837522;
        public static final int dialog_bt = 2130837523;
        public static final int dialog_bt_pre = 2130837524;
        public static final int dialog_bt_xml = 2130837525;
        public static final int home_bottom_style = 2130837526;
        public static final int ic_launcher = 2130837527;
        public static final int jiantou = 2130837528;
        public static final int name_bg = 2130837529;
        public static final int name_bg_blew = 2130837530;
        public static final int qq_check2 = 2130837531;
        public static final int shape = 2130837532;
        public static final int sort_bg = 2130837533;
        public static final int sort_bg_pre = 2130837534;
        public static final int sort_bg_xml = 2130837535;
        public static final int text_selector = 2130837536;
        public static final int title_band_divider_bg = 2130837537;
        public static final int toolbar_bg = 2130837538;
        public static final int u230_normal = 2130837539;
    }

    public static final class id {
        public static final int action_settings = 2131361827;
        public static final int adonContainerView = 2131361815;
        public static final int anwser_btn = 2131361819;
        public static final int anwser_tv = 2131361818;
        public static final int app = 2131361799;
        public static final int appIcon = 2131361800;
        public static final int bottom_category_layout_ly = 2131361808;
        public static final int bottom_home_layout_ly = 2131361805;
        public static final int bottom_layout = 2131361797;
        public static final int bottom_more_layout_ly = 2131361811;
        public static final int cancle_dialog = 2131361795;
        public static final int content = 2131361794;
        public static final int content_tv = 2131361817;
        public static final int delete_btn = 2131361823;
        public static final int description = 2131361803;
        public static final int favorite_btn = 2131361821;
        public static final int home_bottom_category_bn = 2131361809;
        public static final int home_bottom_category_tv = 2131361810;
        public static final int home_bottom_home_bn = 2131361806;
        public static final int home_bottom_home_tv = 2131361807;
        public static final int home_bottom_more_bn = 2131361812;
        public static final int home_bottom_more_tv = 2131361813;
        public static final int home_title = 2131361796;
        public static final int item_text = 2131361824;
        public static final int line = 2131361793;
        public static final int list_content_view = 2131361814;
        public static final int list_view = 2131361816;
        public static final int notification = 2131361802;
        public static final int progress_bar = 2131361804;
        public static final int progress_text = 2131361801;
        public static final int share_btn = 2131361820;
        public static final int sort_gView = 2131361798;
        public static final int sort_title = 2131361822;
        public static final int titile_layout_ry = 2131361825;
        public static final int title = 2131361792;
        public static final int title_logo_txt = 2131361826;
    }

    public static final class layout {
        public static final int about_dialog = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int download_notification = 2130903042;
        public static final int footbar_layout = 2130903043;
        public static final int list_content = 2130903044;
        public static final int list_content_item = 2130903045;
        public static final int list_favorite_item = 2130903046;
        public static final int main_grid_item = 2130903047;
        public static final int title_layout = 2130903048;
    }

    public static final class menu {
        public static final int main = 2131296256;
    }

    public static final class raw {
        public static final int riddle = 2130968576;
    }

    public static final class string {
        public static final int about_content = 2131165191;
        public static final int action_settings = 2131165185;
        public static final int app_name = 2131165184;
        public static final int cancel = 2131165190;
        public static final int exit = 2131165187;
        public static final int exitOK = 2131165188;
        public static final int hello_world = 2131165186;
        public static final int not_sdcaode = 2131165192;
        public static final int ok = 2131165189;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int dialog = 2131230722;
    }
}
