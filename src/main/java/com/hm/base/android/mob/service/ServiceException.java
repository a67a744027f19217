package com.hm.base.android.mob.service;

/**
 * A remote call that failed: no connection, an error status or an unreadable answer.
 */
public class ServiceException extends Exception {

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
