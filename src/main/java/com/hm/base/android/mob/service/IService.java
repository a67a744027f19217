package com.hm.base.android.mob.service;

/**
 * Marks a remote service interface.
 */
public interface IService {
}
