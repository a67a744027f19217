package com.hm.ad.util;

import java.util.Random;

/**
 * One Random for the whole app.
 */
public class SharedRandom {

    private static final Random random = new Random();

    public static Random getInstance() {
        return random;
    }
}
