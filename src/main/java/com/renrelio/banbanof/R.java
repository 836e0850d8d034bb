package com.renrelio.banbanof;

public final class R {

    public static final class color {
        public static final int bg_app = 2131099713;
        public static final int bg_btn_ads = 2131099714;
        public static final int bg_header = 2131099715;
        public static final int black = 2131099716;
        public static final int btn_download = 2131099729;
        public static final int btn_download_shadow = 2131099730;
        public static final int btn_install = 2131099731;
        public static final int btn_install_shadow = 2131099732;
        public static final int btn_menu = 2131099733;
        public static final int btn_menu_shadow = 2131099734;
        public static final int color_042834 = 2131099742;
        public static final int color_ads = 2131099743;
        public static final int color_black_30 = 2131099744;
        public static final int color_gray_2_ads = 2131099745;
        public static final int color_white = 2131099746;
        public static final int color_white_60 = 2131099747;
        public static final int light_transparent = 2131099812;
        public static final int placeholder = 2131100354;
        public static final int purple_200 = 2131100363;
        public static final int purple_500 = 2131100364;
        public static final int purple_700 = 2131100365;
        public static final int stocke_card = 2131100374;
        public static final int teal_200 = 2131100384;
        public static final int teal_700 = 2131100385;
        public static final int text_btn_ads = 2131100386;
        public static final int text_color = 2131100387;
        public static final int text_color_2 = 2131100388;
        public static final int white = 2131100395;


        private color() {}
    }


    public static final class dimen {
        public static final int banner_height = 2131165313;


        private dimen() {}
    }


    public static final class drawable {
        public static final int ads_icon = 2131230852;
        public static final int bg_border = 2131230988;
        public static final int bg_btn_download = 2131230989;
        public static final int bg_btn_install = 2131230990;
        public static final int bg_card_ads = 2131230991;
        public static final int border_header = 2131230993;
        public static final int btn_bg_ads = 2131230994;
        public static final int craft = 2131231022;
        public static final int header = 2131231036;
        public static final int ic_back = 2131231038;
        public static final int ic_launcher_background = 2131231042;
        public static final int ic_launcher_foreground = 2131231043;
        public static final int ic_loading = 2131231044;
        public static final int ic_refresh_black = 2131231052;
        public static final int ic_search = 2131231053;
        public static final int no_image = 2131231114;
        public static final int rate = 2131231127;
        public static final int share = 2131231129;
        public static final int splash = 2131231130;


        private drawable() {}
    }


    public static final class font {
        public static final int neue = 2131296256;


        private font() {}
    }


    public static final class id {
        public static final int RelativeLayout1 = 2131361799;
        public static final int ad_advertiser = 2131361864;
        public static final int ad_app_icon = 2131361865;
        public static final int ad_body = 2131361866;
        public static final int ad_call_to_action = 2131361867;
        public static final int ad_choices_container = 2131361868;
        public static final int ad_headline = 2131361871;
        public static final int ad_media = 2131361872;
        public static final int ad_options_view = 2131361873;
        public static final int ad_price = 2131361875;
        public static final int ad_stars = 2131361876;
        public static final int ad_store = 2131361877;
        public static final int ad_unit = 2131361878;
        public static final int advertiser_textView = 2131361883;
        public static final int animation_view = 2131361936;
        public static final int banner_container = 2131361968;
        public static final int body_text_view = 2131361978;
        public static final int btnOpen = 2131361990;
        public static final int clTop = 2131362009;
        public static final int cta_button = 2131362031;
        public static final int cvAddons = 2131362038;
        public static final int cvCancel = 2131362039;
        public static final int cvHeader = 2131362040;
        public static final int cvMaps = 2131362041;
        public static final int cvNative = 2131362042;
        public static final int cvNativeSmall = 2131362043;
        public static final int cvRate = 2131362044;
        public static final int cvShare = 2131362045;
        public static final int cvSkin = 2131362046;
        public static final int cvYes = 2131362047;
        public static final int edSearch = 2131362084;
        public static final int flNative = 2131362119;
        public static final int flNativeMax = 2131362120;
        public static final int flNativeSmall = 2131362121;
        public static final int flNativeSmallMax = 2131362122;
        public static final int frame_container = 2131362127;
        public static final int icon_image_view = 2131362148;
        public static final int imageView9 = 2131362155;
        public static final int imgSkin = 2131362157;
        public static final int ivAddons = 2131362168;
        public static final int ivBack = 2131362169;
        public static final int ivCraft = 2131362170;
        public static final int ivMaps = 2131362171;
        public static final int ivSkin = 2131362172;
        public static final int linearLayout = 2131362186;
        public static final int llAddons = 2131362190;
        public static final int llBtn = 2131362191;
        public static final int llExit = 2131362192;
        public static final int llMaps = 2131362193;
        public static final int llMenu = 2131362194;
        public static final int llSkin = 2131362195;
        public static final int media_view_container = 2131362229;
        public static final int native_ad_body = 2131362268;
        public static final int native_ad_call_to_action = 2131362269;
        public static final int native_ad_icon = 2131362270;
        public static final int native_ad_media = 2131362271;
        public static final int native_ad_social_context = 2131362272;
        public static final int native_ad_sponsored_label = 2131362273;
        public static final int native_ad_title = 2131362274;
        public static final int rlAddons = 2131362348;
        public static final int rlBanner = 2131362349;
        public static final int rlMaps = 2131362350;
        public static final int rlNative = 2131362351;
        public static final int rlSkin = 2131362352;
        public static final int rvAddons = 2131362356;
        public static final int rvMaps = 2131362357;
        public static final int rvSkin = 2131362358;
        public static final int shimmer_container = 2131362399;
        public static final int shimmer_container_banner = 2131362400;
        public static final int tb_download = 2131362461;
        public static final int tb_install = 2131362462;
        public static final int textView = 2131362470;
        public static final int textViewx4 = 2131362471;
        public static final int title_text_view = 2131362487;
        public static final int toolbar = 2131362490;
        public static final int toolbar2 = 2131362491;
        public static final int tvAddons = 2131362504;
        public static final int tvCancel = 2131362505;
        public static final int tvDetail = 2131362506;
        public static final int tvExit = 2131362507;
        public static final int tvGet = 2131362508;
        public static final int tvMaps = 2131362509;
        public static final int tvResult = 2131362510;
        public static final int tvSkin = 2131362511;
        public static final int tvSkinName = 2131362512;
        public static final int tvTitle = 2131362513;
        public static final int tvYes = 2131362514;
        public static final int tv_title = 2131362515;
        public static final int wvDetail = 2131362542;


        private id() {}
    }


    public static final class layout {
        public static final int activity_addons = 2131558428;
        public static final int activity_detail_addons = 2131558429;
        public static final int activity_detail_maps = 2131558430;
        public static final int activity_detail_skin = 2131558431;
        public static final int activity_main = 2131558432;
        public static final int activity_maps = 2131558433;
        public static final int activity_result = 2131558434;
        public static final int activity_skin = 2131558435;
        public static final int activity_splash = 2131558436;
        public static final int dialog_exit_app = 2131558474;
        public static final int item_addons_list = 2131558475;
        public static final int item_maps_list = 2131558476;
        public static final int item_skin_list = 2131558477;
        public static final int layout_empty = 2131558478;
        public static final int layout_native_admob = 2131558479;
        public static final int layout_native_facebook = 2131558480;
        public static final int layout_native_max = 2131558481;
        public static final int load_banner = 2131558482;
        public static final int native_admob_list = 2131558552;
        public static final int native_admob_medium = 2131558553;
        public static final int native_admob_small = 2131558554;
        public static final int native_facebook_list = 2131558555;
        public static final int native_max_list = 2131558556;
        public static final int native_max_medium = 2131558557;
        public static final int native_max_small = 2131558558;


        private layout() {}
    }


    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_background = 2131755009;
        public static final int ic_launcher_foreground = 2131755010;
        public static final int ic_launcher_monochrome = 2131755011;
        public static final int ic_launcher_round = 2131755012;
        public static final int ic_launcher_round_background = 2131755013;
        public static final int ic_launcher_round_foreground = 2131755014;
        public static final int ic_launcher_round_monochrome = 2131755015;


        private mipmap() {}
    }


    public static final class raw {
        public static final int loading = 2131886083;


        private raw() {}
    }


    public static final class string {
        public static final int app_name = 2131951699;
        public static final int cancel = 2131951737;
        public static final int dialog_exit = 2131951764;
        public static final int download = 2131951766;
        public static final int exit_app = 2131951769;
        public static final int get = 2131951776;
        public static final int guide_addons = 2131951777;
        public static final int guide_download = 2131951778;
        public static final int guide_install = 2131951779;
        public static final int guide_maps = 2131951780;
        public static final int image_desc = 2131951783;
        public static final int install = 2131951784;
        public static final int install_maps = 2131951785;
        public static final int open_game = 2131951891;
        public static final int rate_us = 2131951897;
        public static final int result_install = 2131951898;
        public static final int sdk_key_applovin = 2131951906;
        public static final int search_skin = 2131951908;
        public static final int share = 2131951912;
        public static final int share_desc = 2131951913;
        public static final int skin = 2131951916;
        public static final int yes = 2131951918;


        private string() {}
    }


    public static final class style {
        public static final int AppTheme = 2132017194;
        public static final int AppTheme_AdAttribution = 2132017195;


        private style() {}
    }


    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;
        public static final int network_security_config = 2132148227;


        private xml() {}
    }


    private R() {}
}
