/*
 * Holds one mutable static flag, shared process-wide, starting false.
 */
package com.mideria.obdiiscannerassistant.utils;

public class Constant {
    public static boolean IS_INTERSTITIAL_LOADED = false;
}
