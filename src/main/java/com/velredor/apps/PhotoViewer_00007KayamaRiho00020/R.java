package com.velredor.apps.PhotoViewer_00007KayamaRiho00020;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int green=0x7f050000;
        public static final int orange=0x7f050001;
        public static final int purple=0x7f050002;
        public static final int violet=0x7f050003;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int button_set_1=0x7f020001;
        public static final int button_set_1b=0x7f020002;
        public static final int cursor=0x7f020003;
        public static final int debugfont9=0x7f020004;
        public static final int def=0x7f020005;
        public static final int dummy=0x7f020006;
        public static final int head_set=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int icon_menu_1=0x7f020009;
        public static final int icon_menu_1b=0x7f02000a;
        public static final int icon_menu_2=0x7f02000b;
        public static final int icon_menu_2b=0x7f02000c;
        public static final int icon_menu_3=0x7f02000d;
        public static final int icon_menu_3b=0x7f02000e;
        public static final int icon_minus=0x7f02000f;
        public static final int icon_minus_g=0x7f020010;
        public static final int icon_play=0x7f020011;
        public static final int icon_play_g=0x7f020012;
        public static final int icon_plus=0x7f020013;
        public static final int icon_plus_g=0x7f020014;
        public static final int icon_setting=0x7f020015;
        public static final int icon_setting_g=0x7f020016;
        public static final int icon_thumb=0x7f020017;
        public static final int icon_thumb_g=0x7f020018;
        public static final int icon_v_left_bs=0x7f020019;
        public static final int icon_v_menu=0x7f02001a;
        public static final int icon_v_right_bs=0x7f02001b;
        public static final int p00000001=0x7f02001c;
        public static final int p00000002=0x7f02001d;
        public static final int p00000003=0x7f02001e;
        public static final int p00000004=0x7f02001f;
        public static final int p00000005=0x7f020020;
        public static final int p00000006=0x7f020021;
        public static final int p00000007=0x7f020022;
        public static final int p00000008=0x7f020023;
        public static final int p00000009=0x7f020024;
        public static final int p00000010=0x7f020025;
        public static final int p00000011=0x7f020026;
        public static final int p00000012=0x7f020027;
        public static final int p00000013=0x7f020028;
        public static final int p00000014=0x7f020029;
        public static final int thum_p00000001=0x7f02002a;
        public static final int thum_p00000002=0x7f02002b;
        public static final int thum_p00000003=0x7f02002c;
        public static final int thum_p00000004=0x7f02002d;
        public static final int thum_p00000005=0x7f02002e;
        public static final int thum_p00000006=0x7f02002f;
        public static final int thum_p00000007=0x7f020030;
        public static final int thum_p00000008=0x7f020031;
        public static final int thum_p00000009=0x7f020032;
        public static final int thum_p00000010=0x7f020033;
        public static final int thum_p00000011=0x7f020034;
        public static final int thum_p00000012=0x7f020035;
        public static final int thum_p00000013=0x7f020036;
        public static final int thum_p00000014=0x7f020037;
        public static final int thum_secret=0x7f020038;
    }
    public static final class id {
        public static final int Button01=0x7f070001;
        public static final int View01=0x7f070000;
        public static final int pad1_textview=0x7f070002;
        public static final int pad2_textview=0x7f070003;
        public static final int website_button=0x7f070004;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int operations=0x7f030001;
        public static final int set=0x7f030002;
    }
    public static final class raw {
        public static final int filelist=0x7f040000;
        public static final int limitedlist=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
        public static final int limitation=0x7f060004;
        public static final int website_url1_comment=0x7f060002;
        public static final int website_url2_comment=0x7f060003;
    }
}
