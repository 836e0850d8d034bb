/*
 * Holds app-wide settings as static fields: ad unit IDs for AppLovin, AdMob and Audience Network,
 * config and skin viewer URLs, and flags and counts. Only ADS_UNIT is final, so other code can
 * overwrite the rest at run time. The ad managers read the unit IDs each time they build an ad.
 */
package com.renrelio.banbanof.utils;

public class ConfigAds {
   public static final String ADS_UNIT = "YOUR_AD_UNIT_ID";
   public static String URL_JSON =
           "https://config.example/app/config.json";
   /**
    * Ends in a query key, so a skin URL is appended directly after it.
    */
   public static String URL_SKIN_TOOL =
           "https://tools.example/skin/tools/3dskinviewer/index.php?url=";
   public static String APPLOVIN_INTERS = "unit_id";
   public static String APPLOVIN_NATIVE = "unit_id";
   public static String APPLOVIN_BANNER = "unit_id";
   public static String APPLOVIN_MREC = "unit_id";
   public static String ADMOB_INTERS = "";
   public static String ADMOB_NATIVE = "";
   public static String ADMOB_BANNER = "";
   public static String FACEBOOK_INTERS = "";
   public static String FACEBOOK_NATIVE = "";
   public static String FACEBOOK_NATIVE_BANNER = "";
   public static String FACEBOOK_BANNER = "";
   public static String STATUS_APP = "";
   public static int INTERVAL_INTERSTITIAL = 0;
   public static int ITEM_FEED_COUNT = 0;
   public static String ON_OFF_ADS = "";
   public static String INTERS_TYPE = "";
   public static String BANNER_TYPE = "";
   public static String LINK_REDIRECT = "";
   public static String SHOW_MAPS = "";
   public static String SHOW_ADDONS = "";
   public static String NATIVE_TYPE = "";
   public static String MODE_3D_SKIN_VIEW = "1";
}
