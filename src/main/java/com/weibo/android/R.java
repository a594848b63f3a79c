package com.weibo.android;

public final class R {
    public static final class color {
        public static final int dialog_title_blue = 2131099650;
        public static final int text_num_gray = 2131099649;
        public static final int transparent = 2131099648;
    }

    public static final class dimen {
        public static final int dialog_bottom_margin = 2131165187;
        public static final int dialog_btn_close_right_margin = 2131165188;
        public static final int dialog_btn_close_top_margin = 2131165189;
        public static final int dialog_left_margin = 2131165184;
        public static final int dialog_right_margin = 2131165186;
        public static final int dialog_title_height = 2131165191;
        public static final int dialog_title_logo_left_margin = 2131165190;
        public static final int dialog_top_margin = 2131165185;
    }

    public static final class drawable {
        public static final int bg_btn = 2130837541;
        public static final int bg_content = 2130837542;
        public static final int bg_delwords = 2130837543;
        public static final int bg_delwords_nor = 2130837544;
        public static final int bg_delwords_sel = 2130837545;
        public static final int bg_title = 2130837546;
        public static final int close_normal = 2130837566;
        public static final int close_press = 2130837567;
        public static final int close_selector = 2130837568;
        public static final int del_pic = 2130837591;
        public static final int dialog_bg = 2130837592;
        public static final int icon = 2130837631;
        public static final int icon_delwords = 2130837647;
        public static final int image_background = 2130837648;
        public static final int title_logo = 2130837843;
    }

    public static final class id {
        public static final int btnClose = 2131362188;
        public static final int btnSend = 2131362189;
        public static final int etEdit = 2131362197;
        public static final int flPic = 2131362194;
        public static final int ivDelPic = 2131362196;
        public static final int ivImage = 2131362195;
        public static final int ll_text_limit_unit = 2131362192;
        public static final int llImage = 2131362190;
        public static final int rlTitle = 2131362187;
        public static final int rlTotal = 2131362191;
        public static final int tv_text_limit = 2131362193;
    }

    public static final class layout {
        public static final int share_mblog_view = 2130903121;
    }

    public static final class string {
        public static final int app_name = 2131230725;
        public static final int attention = 2131230720;
        public static final int cancel = 2131230723;
        public static final int close = 2131230727;
        public static final int del_pic = 2131230732;
        public static final int delete_all = 2131230721;
        public static final int hello = 2131230724;
        public static final int ok = 2131230722;
        public static final int please_login = 2131230729;
        public static final int send = 2131230726;
        public static final int send_failed = 2131230731;
        public static final int send_sucess = 2131230730;
        public static final int share_dialog_title = 2131230728;
    }

    public static final class style {
        public static final int ContentOverlay = 2131296256;
    }
}
