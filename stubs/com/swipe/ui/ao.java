package com.swipe.ui;

/**
 * Stand-in for an obfuscated Swipe SDK class (a hook's parameter type).
 */
public class ao {
}
