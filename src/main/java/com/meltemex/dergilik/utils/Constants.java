/*
 * Holds shared string keys, numeric indices and limits used across the app; every field is a
 * static final constant, so the class keeps no state. Setting and help keys are built by joining
 * their group name and a suffix with a dot.
 */
package com.meltemex.dergilik.utils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Constants {
    public static final String CATEGORIES = "categories";
    public static final String ALL_MAGAZINES="allmagazines";
    public static final String FAVORITE_MAGAZINES="favoritemagazines";
    public static final String BOOKMARK_PAGES="bookmarkpages";
    public static final String DOWNLOADED_MAGAZINES="downloadedmagazines";
    public static final String FREE_MAGAZINES="freemagazines";
    public static final String OFFLINE_MAGAZINES="offline";
    public static final String OFFLINE_PAGES="offline_pages";
    public static final int MIN_SEARCH_CHARACTER=3;
    public static final String BESTSELLERS = "bestsellers";
    public static final String CAMPAIGNS = "campaigns";
    public static final String MESSAGE1 ="message1";
    public static final String MESSAGE2 ="message2";
    public static final String MAGAZINE_DETAIL ="magazinedetail";
    public static final String RECOMMENDED="recommendedlist";




    public static final String FRAGMENT_HELP ="fragment_help";
    public static final String FRAGMENT_SETTINGS ="fragment_settings";
    public static final String USER_PROFILE ="user_profile";


    /********** SETTINGS ******/
    public static final String SETTINGS ="settings";
    /**
     * Evaluates to "settings.notifications". Every SETTINGS_ and HELP_ key follows this
     * group-dot-name form, so renaming SETTINGS or HELP changes every key derived from it.
     */
    public static final String SETTINGS_NOTIFICATIONS =SETTINGS+".notifications";
    public static final String SETTINGS_AUTODOWNLOAD =SETTINGS+".autodownload";
    public static final String SETTINGS_SUBSCRIPTIONS =SETTINGS+".subscriptions";
    public static final String SETTINGS_SURVEY =SETTINGS+".survey";

    /********** HELP ******/
    public static final String HELP ="help";
    public static final String HELP_ABOUT_US =HELP+".aboutus";
    public static final String HELP_DEMO =HELP+".demo";
    public static final String HELP_CONTACT_US =HELP+".contactus";
    public static final String HELP_FAQ =HELP+".faq";

    public static final String AUTO_DOWNLOAD="auto_download";

    public static final String SEARCH = "search";
    public static final String SUBSCRIPTION = "subscription";

    public static final String WIFI = "WIFI";
    public static final String WEB_VIEW = "webview";
    public static final String HOMEPAGE = "homepage";
    public static final String MAGAZINE_READING = "magazinereading";
    public static final String PROFILE = "profile";

    public static final int DOWNLOADING_AGAIN=8;

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms. The L suffix makes only the last multiplication long;
     * the first products, up to 3,600,000, are computed as int.
     */
    public static final long DAY_MILISECOND=1000 * 60 * 60 * 24L;

    /**
     * Several of these int values repeat: EN_COK_SATANLAR and FAVORILER are both 1, ONERILENLER
     * and DERGILERIM are both 0, and UCRETSIZLER and SAYFALARIM are both 2, so an int alone cannot
     * show which of them was meant.
     */
    public static final int EN_COK_SATANLAR = 1;
     public static final int ONERILENLER=0;
     public static final int  UCRETSIZLER=2;
     public static final int  SON_EKLENENLER=3;
     public static final int  FAVORILER=1;
     public static final int  DERGILERIM=0;
     public static final int  TUM_DERGILER=4;
     public static final int  SAYFALARIM=2;

     /**
      * These two take 0 and 1, the same numbers as constants above, so compare them only with each
      * other.
      */
     public static final  int SETTING_SEARCH_ACTIVITY =1;
     public static final  int GENERAL_SEARCH_ACTIVITY =0;

    /**
     * Public no-argument constructor; instances carry no data.
     */
    public Constants() {
    }
}
