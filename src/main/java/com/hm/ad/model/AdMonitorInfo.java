package com.hm.ad.model;

/**
 * An app event of the smart monitor; ADModule passes it on as msg_ad_smart_monitor_app_info.
 */
public class AdMonitorInfo {
}
