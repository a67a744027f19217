package com.hm.base.android.mob.config;

/**
 * Base of the application's configuration.
 */
public class BaseConfig {
}
