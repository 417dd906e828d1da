package com.meltemex.dergilik;

/**
 * Ids of the bindable properties and layout variables. The binding classes and models use these
 * numbers as literals, so they must not change.
 */
public class BR {
    public static final int _all = 0;

    public static final int activityOffline = 1;

    public static final int activitySubscriptions = 2;

    public static final int answerDrawableEnd = 3;

    public static final int answerVisibility = 4;

    public static final int article = 5;

    public static final int badge = 6;

    public static final int contactInfo = 7;

    public static final int dialog = 8;

    public static final int episode = 9;

    public static final int faqFragment = 10;

    public static final int faqItem = 11;

    public static final int fragmentArchive = 12;

    public static final int helpActivity = 13;

    public static final int isDeleteSelected = 14;

    public static final int isLogin = 15;

    public static final int listener = 16;

    public static final int module = 17;

    public static final int numberOfTicket = 18;

    public static final int podcast = 19;

    public static final int podcastResponse = 20;

    public static final int settingsActivity = 21;

    public static final int settingsResponse = 22;

    public static final int signInActivity = 23;

    public static final int tooltip = 24;

    public static final int ttsAvailable = 25;

    public static final int viewType = 26;
}
