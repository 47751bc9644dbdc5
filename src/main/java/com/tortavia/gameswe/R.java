package com.tortavia.gameswe;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 0x7f060039;
        public static final int colorAccent = 0x7f060048;
        public static final int colorPrimary = 0x7f060049;
        public static final int colorPrimaryDark = 0x7f06004a;
        public static final int green100 = 0x7f060081;
        public static final int grey = 0x7f060082;
        public static final int hotPink = 0x7f060085;
        public static final int light_blue = 0x7f060086;
        public static final int lime = 0x7f060087;
        public static final int orange90 = 0x7f060263;
        public static final int purple_200 = 0x7f06026c;
        public static final int purple_500 = 0x7f06026d;
        public static final int purple_700 = 0x7f06026e;
        public static final int red = 0x7f060270;
        public static final int teal_200 = 0x7f06027d;
        public static final int teal_300 = 0x7f06027e;
        public static final int teal_600 = 0x7f06027f;
        public static final int teal_700 = 0x7f060280;
        public static final int transparent = 0x7f060286;
        public static final int white = 0x7f060287;
        public static final int yellow = 0x7f060288;
        public static final int yellow_900 = 0x7f060289;
        public static final int yellow_A200 = 0x7f06028a;

        private color() {}
    }

    public static final class drawable {
        public static final int btn_next = 0x7f0800e2;
        public static final int btn_ok = 0x7f0800e3;
        public static final int ic_launcher_background = 0x7f0800f9;
        public static final int ic_launcher_foreground = 0x7f0800fa;
        public static final int ic_more_options = 0x7f080101;
        public static final int ic_pp_app = 0x7f080107;
        public static final int ic_qu = 0x7f080108;
        public static final int ic_rating_app = 0x7f080109;
        public static final int ic_screen_show = 0x7f08010a;
        public static final int ic_sharingapp = 0x7f08010c;
        public static final int img_for_app = 0x7f080111;

        private drawable() {}
    }

    public static final class id {
        public static final int ProgressBar = 0x7f0a0007;
        public static final int Relative_StartSocialPage = 0x7f0a0008;
        public static final int add_btn = 0x7f0a004f;
        public static final int anime_loading = 0x7f0a0083;
        public static final int banner_ads = 0x7f0a0094;
        public static final int btn_start = 0x7f0a00a7;
        public static final int button_mypage_1 = 0x7f0a00a9;
        public static final int button_mypage_2 = 0x7f0a00aa;
        public static final int button_mypage_3 = 0x7f0a00ab;
        public static final int button_page_1 = 0x7f0a00ac;
        public static final int button_page_2 = 0x7f0a00ad;
        public static final int button_page_3 = 0x7f0a00ae;
        public static final int button_page_4 = 0x7f0a00af;
        public static final int button_settings = 0x7f0a00b0;
        public static final int button_start = 0x7f0a00b1;
        public static final int cardview = 0x7f0a00b6;
        public static final int desc_mypage_1 = 0x7f0a00ed;
        public static final int desc_mypage_2 = 0x7f0a00ee;
        public static final int desc_mypage_3 = 0x7f0a00ef;
        public static final int descteption_page_1 = 0x7f0a00f2;
        public static final int descteption_page_2 = 0x7f0a00f3;
        public static final int descteption_page_3 = 0x7f0a00f4;
        public static final int descteption_page_4 = 0x7f0a00f5;
        public static final int feedback = 0x7f0a0129;
        public static final int image_bg_item = 0x7f0a0167;
        public static final int image_logo = 0x7f0a0168;
        public static final int image_mypage_1 = 0x7f0a0169;
        public static final int image_mypage_2 = 0x7f0a016a;
        public static final int image_mypage_3 = 0x7f0a016b;
        public static final int image_no_internet = 0x7f0a016c;
        public static final int image_page_1 = 0x7f0a016d;
        public static final int image_page_2 = 0x7f0a016e;
        public static final int image_page_3 = 0x7f0a016f;
        public static final int image_page_4 = 0x7f0a0170;
        public static final int liner_a = 0x7f0a0194;
        public static final int liner_social = 0x7f0a0195;
        public static final int linerlayout_spl = 0x7f0a0196;
        public static final int loading_page = 0x7f0a019a;
        public static final int loading_start = 0x7f0a019b;
        public static final int more_apps = 0x7f0a01c0;
        public static final int mylogo_spl = 0x7f0a01dd;
        public static final int native_ad = 0x7f0a01de;
        public static final int privacy_policy = 0x7f0a0229;
        public static final int rate = 0x7f0a022e;
        public static final int recyclerview_list = 0x7f0a0236;
        public static final int relative_click_item = 0x7f0a0238;
        public static final int relative_mypage_1 = 0x7f0a0239;
        public static final int relative_page_1 = 0x7f0a023a;
        public static final int relative_page_2 = 0x7f0a023b;
        public static final int relative_page_3 = 0x7f0a023c;
        public static final int relative_page_4 = 0x7f0a023d;
        public static final int share_app = 0x7f0a0265;
        public static final int short_desc = 0x7f0a0268;
        public static final int title_desc = 0x7f0a02c1;
        public static final int title_text = 0x7f0a02c3;
        public static final int topAd = 0x7f0a02c8;
        public static final int tv_description_spl = 0x7f0a02d3;
        public static final int tv_item_titile = 0x7f0a02d4;
        public static final int tv_mypage_1 = 0x7f0a02d5;
        public static final int tv_mypage_2 = 0x7f0a02d6;
        public static final int tv_mypage_3 = 0x7f0a02d7;
        public static final int tv_page_1 = 0x7f0a02d8;
        public static final int tv_page_2 = 0x7f0a02d9;
        public static final int tv_page_3 = 0x7f0a02da;
        public static final int tv_page_4 = 0x7f0a02db;
        public static final int tv_title_spl = 0x7f0a02dc;

        private id() {}
    }

    public static final class layout {
        public static final int activity_list_1 = 0x7f0d001c;
        public static final int activity_list_2 = 0x7f0d001d;
        public static final int activity_list_3 = 0x7f0d001e;
        public static final int activity_list_4 = 0x7f0d001f;
        public static final int activity_main = 0x7f0d0020;
        public static final int layout_first_activity = 0x7f0d0040;
        public static final int layout_first_screen = 0x7f0d0041;
        public static final int layout_intent_check = 0x7f0d0042;
        public static final int layout_item = 0x7f0d0043;
        public static final int layout_progress = 0x7f0d0044;
        public static final int layout_second_activity = 0x7f0d0045;
        public static final int layout_show_content = 0x7f0d0046;
        public static final int layout_social_page = 0x7f0d0047;
        public static final int layout_third_activity = 0x7f0d0048;
        public static final int layout_wait_progress = 0x7f0d0049;

        private layout() {}
    }

    public static final class menu {
        public static final int main_menu = 0x7f0e0000;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;
        public static final int ic_launcher_round = 0x7f0f0001;

        private mipmap() {}
    }

    public static final class raw {
        public static final int loading_anime = 0x7f110000;
        public static final int loading_start = 0x7f110001;
        public static final int raw_disconnect_intent = 0x7f110003;

        private raw() {}
    }

    public static final class string {
        public static final int Thanks = 0x7f120000;
        public static final int app_name = 0x7f120054;
        public static final int applovin_sdk_key = 0x7f120057;
        public static final int available = 0x7f120058;
        public static final int desc = 0x7f120065;
        public static final int desc_internet_error = 0x7f120066;
        public static final int feedback = 0x7f12006b;
        public static final int feedback_desc = 0x7f12006c;
        public static final int feedback_email = 0x7f12006d;
        public static final int internet_btn_ok = 0x7f120071;
        public static final int loading = 0x7f120074;
        public static final int more_apps = 0x7f120099;
        public static final int privacy_desc_app = 0x7f1200c7;
        public static final int privacy_policy = 0x7f1200c8;
        public static final int privacy_url = 0x7f1200c9;
        public static final int share_app = 0x7f1200cb;
        public static final int share_desc_app = 0x7f1200cc;
        public static final int splash_desc = 0x7f1200cd;
        public static final int splash_title = 0x7f1200ce;
        public static final int title = 0x7f1200d1;
        public static final int title_AgePage = 0x7f1200d2;
        public static final int title_GenderPage = 0x7f1200d3;
        public static final int title_LangPage = 0x7f1200d4;
        public static final int title_internet_error = 0x7f1200d5;
        public static final int todo = 0x7f1200d6;

        private string() {}
    }

    public static final class style {
        public static final int Theme_MyApplication = 0x7f130282;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f150000;
        public static final int data_extraction_rules = 0x7f150001;

        private xml() {}
    }
}
