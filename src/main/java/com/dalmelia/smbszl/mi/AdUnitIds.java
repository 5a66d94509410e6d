/*
 * Ad ids kept as compile-time constants; FullScreenInterstitialViewModel passes
 * FULL_SCREEN_INTERSTITIAL_POS_ID to each loader it creates.
 */
package com.dalmelia.smbszl.mi;

/** The ad ids; these are placeholders, the real ones are the publisher's. */
public class AdUnitIds {
    public static final String APP_ID = "placeholder_app_id";
    public static final String BANNER_POS_ID = "placeholder_banner_pos_id";
    public static final String FULL_SCREEN_INTERSTITIAL_POS_ID = "placeholder_full_screen_interstitial_pos_id";
}
