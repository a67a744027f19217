package com.hm.base.android.mob.service.impl;

/**
 * Base of the factories that build a service's requests.
 */
public class RequestFactory {
}
