package com.hm.adsbuisiness.remote;

/**
 * Stand-in for the ads SDK's request error; the stand-in never throws it.
 */
public class AdsRequest extends RuntimeException {
}
