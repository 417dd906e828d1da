/*
 * Holds app-wide fixed values: request codes, tab and section codes as ints or digit strings,
 * router path keys, help and settings keys, a day length in milliseconds and month names. Nothing
 * is computed here; the class only groups public static final fields that other code compares
 * against or passes along. Many codes reuse the same small values across groups, for example "0"
 * appears in several string groups, so a value identifies something only together with the group
 * or context it is used in.
 */
package com.meltemex.dergilik.constants;

public class Constants {

    public static final String DEBUG_KEY = "debug_key";
    /**
     * The two search origins are told apart only by the values 0 and 1.
     */
    public static final int GENERAL_SEARCH_ACTIVITY = 0;
    public static final int SETTING_SEARCH_ACTIVITY = 1;
    /**
     * With the value 3, a two-letter query stays below the minimum.
     */
    public static final int MIN_SEARCH_CHARACTER = 3;
    public static final int LOGIN_SDK_KEY_PHONE = 64997;
    public static final int LOGIN_SDK_KEY_TABLET = 62726;
    /**
     * Request codes for activity results; 1212, 5643 and 3443 are all different, so a result can
     * be routed by its code alone.
     */
    public static final int INSTAGRAM_REQUEST_CODE = 1212;
    public static final int MONTHLYSUBS_REQUEST_CODE = 5643;
    public static final int READ_COUNT_CHANGE = 3443;
    public static final int DOWNLOADING_AGAIN = 8;

    /**
     * Int codes with a gap at 1; FAVORILER is 2 while the string FAVORILERIM below is "3", so the
     * int and string codes cannot be swapped for each other.
     */
    public static final int DERGILERIM = 0;
    public static final int FAVORILER = 2;
    public static final int SAYFALARIM = 3;

    public static final String ULUSAL_GAZETELER = "0";
    public static final String YEREL_GAZETELER = "1";
    public static final String SON_EKLENEN = "3";

    /**
     * TUM_DERGI and SAYFALARIMI share the value "4", so these two cannot be told apart by value
     * alone.
     */
    public static final String TUM_DERGI = "4";
    /**
     * The digit strings "0" to "5" carry the same numbers as the DOWNLOAD_ tab indexes in
     * TabConstants, so Integer.parseInt of one gives the other.
     */
    public static final String DERGILERIMI = "0";
    public static final String GAZETELERIM = "1";
    public static final String MYBOOK = "2";
    public static final String FAVORILERIM = "3";
    public static final String SAYFALARIMI = "4";
    public static final String KLIPLERIM = "5";

    // keys for url and classes in router
    public static final String URL = "url";
    public static final String CLASS_NAME = "className";

    // paths for router
    public static final String MESSAGE1 = "message1";
    public static final String MESSAGE2 = "message2";
    public static final String LASTNEWSPAPER = "lastnewspaper";
    public static final String LASTMAGAZINE = "lastmagazine";
    /**
     * PACKETS and SUBSCRIPTION_DETAILS are upper case while most path values are lower case, so
     * they must be used exactly as written.
     */
    public static final String PACKETS = "PACKETS";
    public static final String AUTO_DOWNLOAD = "auto_download";
    public static final String BOOK = "book";
    public static final String WEB_VIEW = "webview";
    public static final String CROPY = "cropy";
    public static final String FRAGMENT_HELP = "fragment_help";
    public static final String FRAGMENT_SETTINGS = "fragment_settings";
    public static final String SUBSCRIPTION_DETAILS = "SUBSCRIPTION_DETAILS";
    public static final String BOOKMARK_PAGES = "bookmarkpages";

    public static final String ALL_MAGAZINES = "allmagazines";
    public static final String NEWSPAPERS = "newspapers";
    public static final String NATIONAL_NEWSPAPER = "nationalnewspapers";
    public static final String LOCAL_NEWSPAPER = "localnewspapers";
    public static final String BESTSELLERS = "bestsellers";
    public static final String DOWNLOADED_MAGAZINES = "downloadedmagazines";
    public static final String DOWNLOADED_NEWSPAPERS = "downloadednewspapers";
    public static final String OFFLINE_MAGAZINES = "offline";
    public static final String PROFILE = "profile";
    public static final String TAB_ID = "tabid";
    public static final String SUBSCRIPTION = "subscription";
    public static final String MYBOOKTAB = "mybooktab";
    public static final String CAMPAIGNS = "campaigns";

    public static final String HOMEPAGE = "homepage";
    public static final String CATEGORIES = "categories";
    public static final String LATEST_MAGAZINE = "latestmagazines";
    public static final String FREE_MAGAZINES = "freemagazines";
    public static final String FAVORITE_MAGAZINES = "favoritemagazines";
    public static final String OFFLINE_PAGES = "offline_pages";

    /**
     * MAGAZINE holds the plural "magazines" and MAGAZINE_ID the singular "magazine"; the two
     * values differ by one letter.
     */
    public static final String MAGAZINE = "magazines";
    public static final String MAGAZINE_ID = "magazine";
    public static final String ARTICLE = "article";
    public static final String ARTICLE_DETAIL = "articledetail";
    public static final String ARTICLE_PAGE_NUMBER = "article_page_number";
    public static final String RECOMMENDED = "recommendedlist";
    public static final String MAGAZINE_DETAIL = "magazinedetail";
    public static final String MAGAZINE_READING = "magazinereading";

    public static final String NEWSPAPER_DETAIL = "newspaperdetail";
    public static final String CAMPAIGN_DETAIL = "campaigndetail";
    /**
     * Each is a full deep link made of the dergilik scheme, the CAMPAIGN_DETAIL path and an id;
     * the test and prod values differ only in the id.
     */
    public static final String CAMPAIGN_DETAIL_TEST = "dergilik://campaigndetail/10004349";
    public static final String CAMPAIGN_DETAIL_PROD = "dergilik://campaigndetail/10005393";
    public static final int CAMPAIGN_VERSION = 3;
 public static final String WIFI = "WIFI";

    public static final String GENERAL_POPUP = "articlepopup";

    public static final String ARTICLE_RECOMMENDED_TYPE_NAME = "TAG";

    public static final String DATE_PREF = "DATE_PREF";
    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000. The L suffix makes it a long, so a product such
     * as 30 × DAY_MILISECOND (2,592,000,000) goes past the int limit without overflowing.
     */
    public static final long DAY_MILISECOND = 86400000L;

    // help
    public static final String HELP = "help";
    /**
     * Each child key is the parent key plus a dot and a suffix, so help.faq starts with the value
     * of HELP.
     */
    public static final String HELP_FAQ = "help.faq";
    public static final String HELP_CONTACT_US = "help.contactus";
    public static final String HELP_ABOUT_US = "help.aboutus";
    public static final String HELP_DEMO = "help.demo";

    public static final String SETTINGS = "settings";
    /**
     * Same scheme as the help keys: each one starts with the value of SETTINGS followed by a dot.
     */
    public static final String SETTINGS_AUTODOWNLOAD = "settings.autodownload";
    public static final String SETTINGS_NOTIFICATIONS = "settings.notifications";
    public static final String SETTINGS_SUBSCRIPTIONS = "settings.subscriptions";
    public static final String SETTINGS_SURVEY = "settings.survey";

    public static final String SEARCH = "search";

    public static final String[] DEBUGGER_MSISDN = new String[]{"5550000001", "5550000002"};


    /**
     * Same numbers as the ACCOUNT_ tab indexes in TabConstants: AYARLAR is 0, ABONELIKLER 1 and
     * YARDIM 2, although they are declared in a different order.
     */
    public static final String ABONELIKLER = "1";
    public static final String AYARLAR = "0";
    public static final String YARDIM = "2";
    // newspaper month strings
    public static final String OCAK = "Ocak";
    public static final String SUBAT = "Şubat";
    public static final String MART = "Mart";
    public static final String NISAN = "Nisan";
    public static final String MAYIS = "Mayıs";
    public static final String HAZIRAN = "Haziran";
    public static final String TEMMUZ = "Temmuz";
    public static final String AGUSTOS = "Ağustos";
    public static final String EYLUL = "Eylül";
    public static final String EKIM = "Ekim";
    public static final String KASIM = "Kasım";
    public static final String ARALIK = "Aralık";

    /**
     * Digit codes "0" to "2" for a three-way choice; the same values occur in other string groups,
     * so compare them only within this group.
     */
    public static final String ONERILEN = "0";
    public static final String POPULER = "1";
    public static final String UCRETSIZ = "2";
}
