/*
 * Holds constant numbers the ad code shares: scene numbers written as literals, and message ids
 * taken from the generated resource class of com.sc.security.master.cooler. The message ids are
 * assigned when resources are compiled, so code must compare against these fields or R.id, never
 * against stored numbers.
 */
package com.hm.ad;

import com.sc.security.master.cooler.R;

/**
 * The ad module's resources: its message ids and the scenes that no other line names.
 */
public final class AdResources {

    /**
     * Literal values, unlike the message ids, so they do not change between builds.
     */
    public static final int SCENE_SWIPE_GUIDE = 207;
    public static final int SCENE_WEATHER_GUIDE = 210;
    public static final int SCENE_WEATHER_INTERSTITIAL = 214;

    /**
     * Message ids of the application's bus, the same values as the R.id of the same name.
     */
    public static final class AdIdRes {
        /**
         * Each field only aliases its R.id value; renaming or removing that id in the resources
         * stops this class from compiling.
         */
        public static final int msg_ad_engine_outer_ad = R.id.msg_ad_engine_outer_ad;
        public static final int msg_ad_prepare_outer_ad = R.id.msg_ad_prepare_outer_ad;
        public static final int msg_ad_sdk_init_finish = R.id.msg_ad_sdk_init_finish;
        public static final int msg_ad_show_hand_line_view = R.id.msg_ad_show_hand_line_view;
        public static final int msg_ad_smart_monitor_app_info = R.id.msg_ad_smart_monitor_app_info;
        public static final int msg_ad_smart_monitor_da_loaded = R.id.msg_ad_smart_monitor_da_loaded;
        public static final int msg_ad_smart_monitor_am_banner_loaded = R.id.msg_ad_smart_monitor_am_banner_loaded;
        public static final int msg_ad_smart_monitor_fb_loaded = R.id.msg_ad_smart_monitor_fb_loaded;
        public static final int msg_ad_smart_monitor_am_native_loaded = R.id.msg_ad_smart_monitor_am_native_loaded;
        public static final int msg_ad_splash_da_loaded = R.id.msg_ad_splash_da_loaded;
        public static final int msg_ad_splash_am_loaded = R.id.msg_ad_splash_am_loaded;
        public static final int msg_swipe_guide_show = R.id.msg_swipe_guide_show;
        public static final int msg_swipe_replace_ad_loaded = R.id.msg_swipe_replace_ad_loaded;
        public static final int msg_weather_guide_show = R.id.msg_weather_guide_show;
        public static final int msg_weather_replace_ad_loaded = R.id.msg_weather_replace_ad_loaded;
    }
}
