/*
 * Groups fixed analytics strings into nested holder classes, one for each area: games, podcasts,
 * listening, content, pop-ups, discovery, PDF-to-article navigation, general functions, e-commerce
 * and errors. Every holder has a private constructor, so it is never instantiated and is used only
 * through its static constants. Most holders pair a CATEGORY_NAME with ACTION_ and LABEL_ strings.
 * Several values repeat across holders, so changing one constant leaves its twins elsewhere
 * unchanged.
 */
package com.meltemex.dergilik.models.analytics;

public final class AnalyticsEvent {

    /**
     * The private constructor keeps the outer class a pure namespace, and each nested holder
     * repeats the same pattern.
     */
    private AnalyticsEvent() {
    }


    public static final class Game {

        private Game() {
        }

        /**
         * Games have only two actions, a start and a completion.
         */
        public static final String CATEGORY_NAME = "Game Analytics";

        public static final String ACTION_START = "Start";
        public static final String ACTION_COMPLETED = "Completed";

    }

    public static final class Podcast {
        private Podcast() {
        }

        public static final String CATEGORY_NAME = "Podcast Analytics";

        public static final String ACTION_CLICK = "Click";
        public static final String ACTION_DOWNLOAD = "Download";
        public static final String ACTION_FOLLOW = "Follow";
        public static final String ACTION_UNFOLLOW = "Unfollow";
        public static final String ACTION_BANNER_CLICK = "Banner Click";
        public static final String ACTION_BANNER_IMPRESSION = "Banner Impression";

    }

    public static final class ListenAnalytics {
        private ListenAnalytics() {
        }

        public static final String CATEGORY_NAME = "Listen Analytics";

        /**
         * LISTEN_COMPLETED and LISTEN_FINISHED hold different text, so the two events stay
         * distinct wherever they are recorded.
         */
        public static final String LISTEN_COMPLETED = "ListenCompleted";
        public static final String LISTEN_FINISHED = "ListenFinished";
        public static final String LISTEN_START = "ListenStart";

        /**
         * These two values name a content kind rather than an action. ARTICLE here has the same
         * text as ContentAnalytics.ARTICLE and PDFToArticle.LABEL_ARTICLE.
         */
        public static final String PODCAST = "Podcast";
        public static final String ARTICLE = "Makale";

    }

    public static final class ContentAnalytics {
        private ContentAnalytics() {
        }

        public static final String CATEGORY_NAME = "Content Analytics";

        public static final String ACTION_READ_START = "ReadStart";
        public static final String ACTION_READ_COMPLETED = "ReadCompleted";
        public static final String ACTION_CLICK = "Click";
        /**
         * Unlike the other actions here, this value names a timed interval instead of a user step.
         */
        public static final String EVERY_5_MINUTES = "Every 5 Minutes";

        /**
         * Content-kind values whose text matches the CONTENT_TYPE_ constants in Popup and
         * Functions.
         */
        public static final String PODCAST = "Podcast";
        public static final String DERGI = "Dergi";
        public static final String ARTICLE = "Makale";
        public static final String GAZETE = "Gazete";
    }

    public static final class Popup {
        private Popup() {
        }

        public static final String CATEGORY_NAME = "POP UP";
        /**
         * Same text as Functions.ACTION_STORAGE_REMINDER, so both holders yield an identical
         * action string.
         */
        public static final String ACTION_STORAGE_REMINDER = "Clear Storage Reminder";
        public static final String ACTION_CLEAR_PUBLISHING = "Clear Publishing";
        public static final String ACTION_BADGE_OPEN_POPUP = "Rozetlerim";
        public static final String ACTION_BADGE_WIN = "Rozet Kazanma";
        /**
         * Contains non-ASCII Turkish letters, so the source must be compiled as UTF-8 for this
         * value to stay intact.
         */
        public static final String ACTION_SUBSCRIPTION_START_FAIL = "Abonelik İşlemi Başlatılamadı";

        /**
         * LABEL_STORAGE_REMINDER_CLOSE and LABEL_CLEAR_CLOSE below both hold "Close", so their
         * values cannot be told apart.
         */
        public static final String LABEL_STORAGE_REMINDER_YES = "Yes";
        public static final String LABEL_STORAGE_REMINDER_NO = "No";
        public static final String LABEL_STORAGE_REMINDER_LATER = "Remind Me Later";
        public static final String LABEL_STORAGE_REMINDER_CLOSE = "Close";
        public static final String LABEL_STORAGE_REMINDER_IMPRESSION = "Impression";

        public static final String LABEL_CLEAR_CLOSE = "Close";
        public static final String LABEL_CLEAR_FROM_DEVICE = "Clear from device";
        public static final String LABEL_CLEAR_COMPLETELY = "Clear Completely";
        public static final String LABEL_BADGE_OPEN_POPUP = "Bilgi Al";
        public static final String LABEL_SCREEN_VIEW = "Ekran Gösterimi";
        public static final String LABEL_BUY_FROM_STORE = "Store'dan Satın Al";

        public static final String CONTENT_TYPE_MAGAZINE = "Dergi";
        public static final String CONTENT_TYPE_NEWSPAPER = "Gazete";
        public static final String CONTENT_TYPE_PODCAST = "Podcast";
    }

    public static final class Discover {

        private Discover() {
        }

        public static final String CATEGORY_NAME = "Keşfet";

        /**
         * Discover defines only this single action.
         */
        public static final String ACTION_DISCOVER = "Tümünü Gör";
    }

    /**
     * Unlike the other holders, it defines no CATEGORY_NAME.
     */
    public static final class PDFToArticle {
        private PDFToArticle() {
        }

        public static final String CLICK = "Click";
        /**
         * Same text as Functions.MAKALEYE_GIT.
         */
        public static final String GO_TO_ARTICLE = "Makaleye Git";
        public static final String LABEL_TOP_BAR = "TopBar";
        public static final String LABEL_COVER_PAGE = "CoverPage";
        public static final String ARTICLE_LIST = "Makale Listeleme";
        public static final String BACK_TO_PDF = "Dergiye Dön";

        public static final String LABEL_ARTICLE = "Makale";
        public static final String LABEL_BACK_FROM_DETAIL = "BackFromDetail";
        public static final String LABEL_BACK_FROM_LIST = "BackFromList";
    }

    /**
     * Unlike the other holders, this class is not final. Its private constructor still blocks
     * instances and any subclass declared outside AnalyticsEvent.
     */
    public static class Functions {
        private Functions() {
        }

        public static final String CATEGORY_NAME = "Functions";

        public static final String ACTION_CLEAR_STORAGE = "Clear Storage";
        public static final String ACTION_STORAGE_REMINDER = "Clear Storage Reminder";
        public static final String ACTION_CLEAR_SELECTED_FEATURE = "Clear Selected Features";
        public static final String ACTION_GAMIFICATION_STATUS = "Gamification Status";

        /**
         * LABEL_CLEAR_STORAGE_IGNORE and LABEL_CLEAR_IGNORE both hold "Ignore", and the two clear
         * labels repeat the text used in Popup, so a value alone does not show which constant
         * produced it.
         */
        public static final String LABEL_CLEAR_STORAGE_IGNORE = "Ignore";
        public static final String LABEL_CLEAR_STORAGE_CLEAR_BUTTON = "Clear Button";
        public static final String LABEL_CLEAR_STORAGE_CLEAR_SELECTED = "Clear Selected";
        public static final String LABEL_CLEAR_STORAGE_CLEAR_ALL = "Clear All";
        public static final String LABEL_STORAGE_REMINDER_ENABLED = "Enabled";
        public static final String LABEL_STORAGE_REMINDER_DISABLED = "Disabled";
        public static final String LABEL_CLEAR_IGNORE = "Ignore";
        public static final String LABEL_CLEAR_FROM_DEVICE = "Clear from device";
        public static final String LABEL_CLEAR_COMPLETELY = "Clear Completely";

        public static final String CONTENT_TYPE_MAGAZINE = "Dergi";
        public static final String CONTENT_TYPE_NEWSPAPER = "Gazete";
        public static final String CONTENT_TYPE_PODCAST = "Podcast";

        /**
         * Playback controls, one label for each control.
         */
        public static final String LISTEN_PLAY = "Başlat";
        public static final String LISTEN_PAUSE = "Durdur";
        public static final String LISTEN_REWIND = "Geri Sar";
        public static final String LISTEN_FORWARD = "İleri Sar";
        public static final String LISTEN_CLOSE = "Kapat";

        public static final String LOGIN = "Login";
        public static final String LOGOUT = "Logout";
        public static final String NOTIFICATION = "Notification";
        public static final String SIGNUP = "Signup";
        public static final String REGISTER = "Register";
        public static final String AGREEMENT = "Sözleşme";
        public static final String SUPPORT = "Support";
        public static final String SEARCH = "Search";

        /**
         * Navigation targets, one for each content kind, with MAKALEYE_GIT equal in text to
         * PDFToArticle.GO_TO_ARTICLE.
         */
        public static final String GAZETEYE_GIT = "Gazeteye Git";
        public static final String MAKALEYE_GIT = "Makaleye Git";
        public static final String DERGIYE_GIT = "Dergiye Git";
        public static final String PODCASTE_GIT = "Podcaste Git";

        public static final String FAVORITE = "Favorite";
        public static final String DOWNLOAD = "Download";
        public static final String SHARE = "Share";
        public static final String SUBSCRIBE = "Subscribe";
    }

    public static final class EnhancedEcommerce {
        private EnhancedEcommerce() {
        }

        public static final String CATEGORY_NAME = "Enhanced Ecommerce";

        /**
         * Same text as Podcast.ACTION_CLICK, ContentAnalytics.ACTION_CLICK and PDFToArticle.CLICK.
         */
        public static final String CLICK = "Click";
        public static final String IMPRESSION = "Impression";
        public static final String ADD_TO_CART = "Add to Cart";
        public static final String PURCHASE = "Purchase";
        public static final String DETAIL = "Detail";
    }

    public static final class Errors {

        private Errors() {
        }

        /**
         * Errors splits into two areas, payment and UI, each with its own string.
         */
        public static final String CATEGORY_NAME = "Errors";
        public static final String PAYMENT_ERRORS = "Payment Errors";
        public static final String UI_ERRORS = "UI Errors";

    }
}
