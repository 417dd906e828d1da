/*
 * Tab positions for each tabbed screen, with every group numbered from 0 and no gaps. Values
 * repeat across groups, so an index has meaning only together with its screen. The download and
 * account groups use the same numbers as the digit strings in Constants (DERGILERIMI "0" to
 * KLIPLERIM "5", and AYARLAR "0" to YARDIM "2").
 */
package com.meltemex.dergilik.constants;

public class TabConstants {

    // newspapers tabs
    public static final int NEWSPAPER_NATIONAL_NEWSPAPERS = 0;
    public static final int NEWSPAPER_LOCAL_NEWSPAPERS = 1;

    // articles tabs
    public static final int ARTICLE_ALL = 0;
    public static final int ARTICLE_RECOMMENDED = 1;

    // downloads tabs
    public static final int DOWNLOAD_MAGAZINES = 0;
    public static final int DOWNLOAD_NEWSPAPERS = 1;
    public static final int DOWNLOAD_BOOK = 2;
    public static final int DOWNLOAD_FAVORITES = 3;
    public static final int DOWNLOAD_PAGES = 4;
    public static final int DOWNLOAD_CLIPS = 5;

    // magazine tabs
    public static final int MAGAZINE_RECOMMENDED = 0;
    public static final int MAGAZINE_POPULAR_LOCAL = 1;
    public static final int MAGAZINE_POPULAR_FOREIGN = 2;
    public static final int MAGAZINE_CATEGORIES = 3;
    public static final int MAGAZINE_FREE_EDITIONS = 4;
    public static final int MAGAZINE_NEW = 5;
    /**
     * Seven magazine tabs numbered 0 to 6; inserting a tab in the middle renumbers every tab after
     * it.
     */
    public static final int MAGAZINE_ALL_MAGAZINES = 6;


    // account tabs
    public static final int ACCOUNT_SETTINGS = 0;
    public static final int ACCOUNT_SUBSCRIPTIONS = 1;
    public static final int ACCOUNT_HELP = 2;


}
