package com.prisania.plugin;

public final class R {
    private R() {
    }

    public static final class id {
        public static int back = 2131362033;
        public static int bg = 2131362055;
        public static int bottom_bar = 2131362169;
        public static int cancel = 2131362312;
        public static int close = 2131362566;
        public static int confirm = 2131362606;
        public static int exo_duration = 2131362879;
        public static int exo_position = 2131362899;
        public static int icon = 2131363362;
        public static int indicator = 2131363497;
        public static int indicator_bg = 2131363498;
        public static int loading = 2131364281;
        public static int play_pause = 2131364777;
        public static int play_pause_btn = 2131364778;
        public static int player_view = 2131364781;
        public static int preview_image = 2131364808;
        public static int seekbar = 2131365181;
        public static int skip_button = 2131365260;
        public static int tv_title = 2131366096;
        public static int video_controller = 2131366416;

        private id() {
        }
    }

    public static final class style {
        public static int dialogAnimation = 2132018435;
        public static int dialogStyle = 2132018436;

        private style() {
        }
    }

    public static final class anim {
        public static int dialog_dismiss_anim = 2130772014;

        private anim() {
        }
    }

    public static final class layout {
        public static int exit_tips_dialog = 2131558958;
        public static int video_controller = 2131560685;
        public static int video_layout = 2131560687;

        private layout() {
        }
    }

    public static final class drawable {
        public static int seekbar_bg = 2131231683;
        public static int video_background = 2131231952;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int btn_mainbutton_big = 2131755383;
        public static int btn_mainbutton_big2 = 2131755384;
        public static int card_lose = 2131755402;
        public static int close = 2131755414;
        public static int loser_icon = 2131757003;
        public static int progress_1 = 2131757210;
        public static int video_back = 2131757602;
        public static int video_control_bg = 2131757603;
        public static int video_loading_bg = 2131757604;
        public static int video_loading_indicator = 2131757605;
        public static int video_next = 2131757606;
        public static int video_pause = 2131757607;
        public static int video_play = 2131757608;
        public static int video_slider = 2131757609;
        public static int video_suspend = 2131757610;

        private mipmap() {
        }
    }
}
