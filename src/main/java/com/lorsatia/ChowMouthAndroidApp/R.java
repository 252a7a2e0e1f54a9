package com.lorsatia.ChowMouthAndroidApp;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        /**  Color of an inner shadow around the text. 
*/
        public static final int innerShadowColor=0x7f010000;
        /**  Radius of an inner shadow around the text. 
*/
        public static final int innerShadowRadius=0x7f010001;
        /**  Delta X of an inner shadow around the text. 
*/
        public static final int innerShadowDx=0x7f010002;
        /**  Delta Y of an inner shadow around the text. 
*/
        public static final int innerShadowDy=0x7f010003;
        /**  Color of an outer shadow around the text. 
*/
        public static final int outerShadowColor=0x7f010004;
        /**  Radius of an outer shadow around the text. 
*/
        public static final int outerShadowRadius=0x7f010005;
        /**  Delta X of an outer shadow around the text. 
*/
        public static final int outerShadowDx=0x7f010006;
        /**  Delta Y of an outer shadow around the text. 
*/
        public static final int outerShadowDy=0x7f010007;
        /**  Custom typeface 
*/
        public static final int typeface=0x7f010008;
        public static final int foreground=0x7f010009;
        public static final int background=0x7f01000a;
        public static final int strokeWidth=0x7f01000b;
        public static final int strokeMiter=0x7f01000c;
        public static final int strokeColor=0x7f01000d;
        public static final int strokeJoinStyle=0x7f01000e;
        /**  This is the text that's in the middle of the progress bar. 
*/
        public static final int text=0x7f01000f;
        /**  This is the color of the text in the middle of the progress bar. 
*/
        public static final int textColor=0x7f010010;
        /**  This is the size of the text in the middle of the progress bar. 
*/
        public static final int textSize=0x7f010011;
        /**  This is the color of the progress bar itself. 
*/
        public static final int barColor=0x7f010012;
        /**  This is the color of the surrounding rim of the progress bar. 
*/
        public static final int rimColor=0x7f010013;
        /**  This is the width of the surrounding rim of the progress bar. 
*/
        public static final int rimWidth=0x7f010014;
        /**  This is the speed of spinning.
*/
        public static final int spinSpeed=0x7f010015;
        /**  This is time in milliseconds between two frames. 15 ms = +-60 fps
*/
        public static final int delayMillis=0x7f010016;
        /**  This is the color of the inner circle of the progress bar. 
*/
        public static final int circleColor=0x7f010017;
        /**  This is the radius of the middle circle of the progress bar. 
*/
        public static final int radius=0x7f010018;
        /**  This is the width of the progress bar. 
*/
        public static final int barWidth=0x7f010019;
        /**  This is the length of the progress bar. 
*/
        public static final int barLength=0x7f01001a;
    }
    public static final class bool {
        /**  Google Analytics configuration values.
*/
        public static final int ga_autoActivityTracking=0x7f060000;
        /**  Track uncaught exceptions with GoogleAnalytics. 
*/
        public static final int ga_reportUncaughtExceptions=0x7f060001;
    }
    public static final class dimen {
        public static final int aboutText=0x7f080000;
    }
    public static final class drawable {
        public static final int about_button_bg=0x7f020000;
        public static final int about_button_grey=0x7f020001;
        public static final int about_button_red=0x7f020002;
        public static final int about_button_selector=0x7f020003;
        public static final int about_buttons_text_color=0x7f020004;
        public static final int appicon=0x7f020005;
        public static final int blackblock=0x7f020006;
        public static final int close_button=0x7f020007;
        public static final int custom_button=0x7f020008;
        public static final int custom_chow_ui_button=0x7f020009;
        public static final int custom_progress_bar=0x7f02000a;
        public static final int download_bg=0x7f02000b;
        public static final int download_button=0x7f02000c;
        public static final int facebook_icon=0x7f02000d;
        public static final int flag_us=0x7f02000e;
        public static final int header=0x7f02000f;
        public static final int list_bg=0x7f020010;
        public static final int mail_icon=0x7f020011;
        public static final int pause_button=0x7f020012;
        public static final int play_button=0x7f020013;
        public static final int playbutton2x=0x7f020014;
        public static final int random_button=0x7f020015;
        public static final int record_button=0x7f020016;
        public static final int region_bg=0x7f020017;
        public static final int section_bg=0x7f020018;
        public static final int select_underline=0x7f020019;
        public static final int splash_page_bg=0x7f02001a;
        public static final int splash_page_get_talkin_button_blank=0x7f02001b;
        public static final int splash_page_get_talkin_button_english=0x7f02001c;
        public static final int splash_page_movie_title_english=0x7f02001d;
        public static final int splash_page_title_english=0x7f02001e;
        public static final int stop_button=0x7f02001f;
        public static final int stop_record_button=0x7f020020;
        public static final int tab_1=0x7f020021;
        public static final int tab_2=0x7f020022;
        public static final int tab_3=0x7f020023;
        public static final int tab_4=0x7f020024;
        public static final int tab_about_grey=0x7f020025;
        public static final int tab_about_white=0x7f020026;
        public static final int tab_chow_grey=0x7f020027;
        public static final int tab_chow_white=0x7f020028;
        public static final int tab_region_grey=0x7f020029;
        public static final int tab_region_white=0x7f02002a;
        public static final int tab_share_grey=0x7f02002b;
        public static final int tab_share_white=0x7f02002c;
        public static final int twitter_icon=0x7f02002d;
        public static final int video_list_bg=0x7f02002e;
    }
    public static final class id {
        public static final int bevel=0x7f070001;
        public static final int miter=0x7f070000;
        public static final int round=0x7f070002;
        public static final int button_group=0x7f070004;
        public static final int button0=0x7f070005;
        public static final int button1=0x7f070006;
        public static final int button2=0x7f070007;
        public static final int aboutTabWebView=0x7f070008;
        public static final int download_indicator=0x7f070003;
        public static final int listBG=0x7f070009;
        public static final int textView_vdo_title=0x7f07000a;
        public static final int progressBar_download=0x7f07000d;
        public static final int button_random=0x7f07000c;
        public static final int videoList=0x7f07000e;
        public static final int close_button=0x7f07000f;
        public static final int titleText=0x7f070010;
        public static final int contentText=0x7f070011;
        public static final int button_download=0x7f07000b;
        public static final int play_button=0x7f070014;
        public static final int save_button=0x7f070016;
        public static final int imageViewTabHeader=0x7f070017;
        public static final int grid_item=0x7f070018;
        public static final int bg_image=0x7f070019;
        public static final int scrollView=0x7f07001a;
        public static final int selectText=0x7f07001b;
        public static final int gridView=0x7f07001c;
        public static final int button_disable_click=0x7f07001d;
        public static final int headerImageview=0x7f07001e;
        public static final int gridViewRegion=0x7f07001f;
        public static final int share_fb=0x7f070020;
        public static final int facebook_icon=0x7f070021;
        public static final int facebook_text=0x7f070022;
        public static final int share_twitter=0x7f070023;
        public static final int twitter_icon=0x7f070024;
        public static final int twitter_text=0x7f070025;
        public static final int share_mail=0x7f070026;
        public static final int mail_icon=0x7f070027;
        public static final int mail_text=0x7f070028;
        public static final int testVideo=0x7f070029;
        public static final int imageView1=0x7f07002b;
        public static final int imageView2=0x7f07002c;
        public static final int startButton=0x7f07002a;
        public static final int imageView=0x7f07002d;
        public static final int button_custom=0x7f07002e;
        public static final int textView_video_title=0x7f07002f;
        public static final int videoBlocker=0x7f070032;
        public static final int videoview_text=0x7f070033;
        public static final int toggle_play_pause=0x7f070034;
        public static final int video_progress_bar=0x7f070035;
        public static final int button_vclose=0x7f070036;
        public static final int custom_video_view=0x7f070012;
        public static final int record_button=0x7f070013;
        public static final int play_relative=0x7f070030;
        public static final int videoView_video=0x7f070031;
        public static final int custom_seek_track=0x7f070015;
        public static final int testerVideo=0x7f070037;
    }
    public static final class layout {
        public static final int about_tab=0x7f030000;
        public static final int button_item=0x7f030001;
        public static final int chow_tab=0x7f030002;
        public static final int custom_chow=0x7f030003;
        public static final int main=0x7f030004;
        public static final int region_item=0x7f030005;
        public static final int region_tab=0x7f030006;
        public static final int religion_item=0x7f030007;
        public static final int section_item=0x7f030008;
        public static final int select_region=0x7f030009;
        public static final int share_tab=0x7f03000a;
        public static final int splash_page=0x7f03000b;
        public static final int video_item=0x7f03000c;
        public static final int video_layout=0x7f03000d;
        public static final int video_tester=0x7f03000e;
    }
    public static final class raw {
        public static final int apollo_creed_hi=0x7f040000;
        public static final int apollo_creed_lo=0x7f040001;
        public static final int app_im_an_international_criminal=0x7f040002;
        public static final int app_thats_the_point_its_funny=0x7f040003;
        public static final int app_toodaloo_motherfuckers=0x7f040004;
        public static final int chinese_paradise_hi=0x7f040005;
        public static final int chinese_paradise_lo=0x7f040006;
        public static final int custom_5sec_hi=0x7f040007;
        public static final int custom_5sec_lo=0x7f040008;
        public static final int easy_peezy_fo_sheezy_legal_hi=0x7f040009;
        public static final int easy_peezy_fo_sheezy_legal_lo=0x7f04000a;
        public static final int gimme_some_sugar_hi=0x7f04000b;
        public static final int gimme_some_sugar_lo=0x7f04000c;
        public static final int give_you_some_sugar_hi=0x7f04000d;
        public static final int give_you_some_sugar_lo=0x7f04000e;
        public static final int i_cant_feel_my_nuts_hi=0x7f04000f;
        public static final int i_cant_feel_my_nuts_lo=0x7f040010;
        public static final int invincible_hi=0x7f040011;
        public static final int invincible_lo=0x7f040012;
        public static final int its_so_gross_hi=0x7f040013;
        public static final int its_so_gross_lo=0x7f040014;
        public static final int suck_my_hi=0x7f040015;
        public static final int suck_my_lo=0x7f040016;
        public static final int suck_my_test=0x7f040017;
        public static final int too_da_loo_hi=0x7f040018;
        public static final int too_da_loo_lo=0x7f040019;
        public static final int you_suck_hi=0x7f04001a;
        public static final int you_suck_lo=0x7f04001b;
        public static final int you_wanna_f__k_on_me_hi=0x7f04001c;
        public static final int you_wanna_f__k_on_me_lo=0x7f04001d;
        public static final int you_want_it_like_a_squirrel_hi=0x7f04001e;
        public static final int you_want_it_like_a_squirrel_lo=0x7f04001f;
    }
    public static final class string {
        public static final int ga_trackingId=0x7f050000;
        public static final int app_name=0x7f050001;
        public static final int get_talkin=0x7f050002;
        public static final int select_region=0x7f050003;
        public static final int legal=0x7f050005;
        public static final int privacy=0x7f050006;
        public static final int officialChows=0x7f050007;
        public static final int facebook=0x7f050008;
        public static final int mail=0x7f050009;
        public static final int twitter=0x7f05000a;
        public static final int about=0x7f050004;
        public static final int close=0x7f05000c;
        public static final int videoplayertext=0x7f05000b;
        public static final int emailSubject=0x7f05000d;
        public static final int emailText=0x7f05000e;
        public static final int facebookText=0x7f05000f;
        public static final int facebookLink=0x7f050011;
        public static final int bonusChows=0x7f050010;
        public static final int facebookImage=0x7f050012;
        public static final int facebookDescription=0x7f050013;
        public static final int twitterText=0x7f050014;
        public static final int downloadMulitpleTitle=0x7f050015;
        public static final int downloadMulitpleMessage=0x7f050016;
        public static final int puppetChows=0x7f050017;
        public static final int customChows=0x7f050018;
        public static final int custom_chow_title=0x7f050019;
        public static final int custom_chow_text=0x7f05001a;
        public static final int ten_sec=0x7f05001b;
        public static final int five_sec=0x7f05001c;
        public static final int save=0x7f05001d;
        public static final int try_again=0x7f05001e;
    }
    public static final class styleable {
        public static final int[] MagicTextView={
					0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
					0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
					0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
					0x7f01000c, 0x7f01000d, 0x7f01000e
				};
        /**  The color of an inner shadow around the text. 
*/
        public static final int MagicTextView_innerShadowColor=0;
        /**  The radius of an inner shadow around the text. 
*/
        public static final int MagicTextView_innerShadowRadius=1;
        /**  The delta X of an inner shadow around the text. 
*/
        public static final int MagicTextView_innerShadowDx=2;
        /**  The delta Y of an inner shadow around the text. 
*/
        public static final int MagicTextView_innerShadowDy=3;
        /**  The color of an outer shadow around the text. 
*/
        public static final int MagicTextView_outerShadowColor=4;
        /**  The radius of an outer shadow around the text. 
*/
        public static final int MagicTextView_outerShadowRadius=5;
        /**  The delta X of an outer shadow around the text. 
*/
        public static final int MagicTextView_outerShadowDx=6;
        /**  The delta Y of an outer shadow around the text. 
*/
        public static final int MagicTextView_outerShadowDy=7;
        /**  Custom typeface 
*/
        public static final int MagicTextView_typeface=8;
        public static final int MagicTextView_foreground=9;
        public static final int MagicTextView_background=10;
        public static final int MagicTextView_strokeWidth=11;
        public static final int MagicTextView_strokeMiter=12;
        public static final int MagicTextView_strokeColor=13;
        public static final int MagicTextView_strokeJoinStyle=14;
        public static final int[] ProgressWheel={
					0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
					0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
					0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a
				};
        /**  This is the text that's in the middle of the progress bar. 
*/
        public static final int ProgressWheel_text=0;
        /**  This is the color of the text in the middle of the progress bar. 
*/
        public static final int ProgressWheel_textColor=1;
        /**  This is the size of the text in the middle of the progress bar. 
*/
        public static final int ProgressWheel_textSize=2;
        /**  This is the color of the progress bar itself. 
*/
        public static final int ProgressWheel_barColor=3;
        /**  This is the color of the surrounding rim of the progress bar. 
*/
        public static final int ProgressWheel_rimColor=4;
        /**  This is the width of the surrounding rim of the progress bar. 
*/
        public static final int ProgressWheel_rimWidth=5;
        /**  This is the speed of spinning.
*/
        public static final int ProgressWheel_spinSpeed=6;
        /**  This is time in milliseconds between two frames. 15 ms = +-60 fps
*/
        public static final int ProgressWheel_delayMillis=7;
        /**  This is the color of the inner circle of the progress bar. 
*/
        public static final int ProgressWheel_circleColor=8;
        /**  This is the radius of the middle circle of the progress bar. 
*/
        public static final int ProgressWheel_radius=9;
        /**  This is the width of the progress bar. 
*/
        public static final int ProgressWheel_barWidth=10;
        /**  This is the length of the progress bar. 
*/
        public static final int ProgressWheel_barLength=11;
    };
}
