package com.hm.coolerx.config;

import com.hm.base.android.mob.config.BaseConfig;

/**
 * Cooler应用的配置
 */
public class CoolerConfig extends BaseConfig {
}
