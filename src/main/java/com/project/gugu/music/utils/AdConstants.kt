/*
 * Holds AdMob ad unit IDs as static fields that Java code can read directly; because they are var,
 * any caller can replace them at runtime.
 */
package com.project.gugu.music.utils

class AdConstants {
    companion object {
        @JvmField var ADMOB_OPEN                  = "ADMOB_OPEN_UNIT_ID_PLACEHOLDER"
        @JvmField var ADMOB_BANNER                = "ADMOB_BANNER_UNIT_ID_PLACEHOLDER"
        @JvmField var ADMOB_INTERSTITIAL          = "ADMOB_INTERSTITIAL_UNIT_ID_PLACEHOLDER"
        @JvmField var ADMOB_REWARDED              = "ADMOB_REWARDED_UNIT_ID_PLACEHOLDER"
        @JvmField var ADMOB_NATIVE_01              = "ADMOB_NATIVE_UNIT_ID_PLACEHOLDER"
        @JvmField var ADMOB_NATIVE_02              = "ADMOB_NATIVE_UNIT_ID_PLACEHOLDER"
        @JvmField var ADMOB_NATIVE_03              = "ADMOB_NATIVE_UNIT_ID_PLACEHOLDER"
    }
}
