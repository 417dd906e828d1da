/*
 * Collects the analytics attributes of one event in two lists: dimensions hold text attributes,
 * and metrics hold numbers stored as strings. Each public add method maps its argument onto a
 * fixed key and goes through addDimension or addMetric. Those two first drop any entry with the
 * same key, so each list holds at most one value per key. Some adders convert units or set an
 * extra key, as a content type setting newspaperOrMagazine. Callers read the result through
 * getDimensions, getMetrics and getTitle, and remove clears a key from both lists.
 */
package com.meltemex.dergilik.models.analytics;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.storage.reminder.ReminderPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnalyticsList implements Serializable {

  //<editor-fold desc="Keys">
  public static final String READ_DURATION = "duration";
  public static final String DURATION_READ = "durationRead";
  public static final String LISTEN_DURATION = "listenDuration";
  public static final String LANGUAGE = "magazineLanguage";

  private final String SEGMENT = "segment";
  private final String IS_SYSABEX = "isSysabex";
  private final String GIFT_DATA = "giftData";
  private final String USAGE_OF_GIFT_DATA = "usageOfGiftData";
  private final String QUATA = "quata";
  private final String PAYMENT_METHOD = "paymentMethod";
  private final String CONTENT_TYPE = "contentType";
  private final String CONTENT_NAME = "contentName";
  private final String CONTENT_STATUS = "contentStatus";
  public static final String PAGE_NUMBER = "pageNumber";
  private final String PAGE_TYPE = "pageType";
  /**
   * Same string as READ_DURATION. The primitive long overload of addDuration writes it as a metric
   * in seconds, and the Long overload writes it as a dimension in milliseconds.
   */
  public static final String DURATION = "duration";
  private final String CATEGORY1 = "category1";
  private final String CATEGORY2 = "category2";
  private final String SORT = "sort";
  private final String ARTICLE_NAME = "articleName";
  private final String NEWSPAPER_OR_MAGAZINE = "newspaperOrMagazine";
  private final String NATIONAL_OR_LOCAL = "nationalOrLocal";
  private final String LIMITING_PERSON = "limitingPerson";
  private final String SUBSCRIBER = "subscriber";
  private final String DOWNLOAD = "download";
  private final String ERROR_TYPE = "errorType";
  private final String COUNT_WATCH = "countWatch";
  private final String COUNT_ERROR = "countError";
  private final String COUNT_OF_DOWNLOAD = "countOfDownload";
  private final String DOWNLOAD_MB = "downloadMb";
  private final String FOLLOW = "follow";
  private final String ABONE_OLMA = "aboneOlma";
  private final String INVITE_FRIEND = "inviteFriend";
  private final String SOURCE_TYPE = "sourceType";
  private final String BADGE_COUNT = "badgeCount";
  private final String BADGE_STATUS = "badgeStatus";
  private final String BADGE_NAME = "badgeName";
  private final String SOURCE_NAME = "sourceName";
  private final String CLEAR_STORAGE_REMINDER = "clearStorageReminder";
  private final String SELECTED_CONTENT_COUNT = "selectedContentCount";
  private final String DELETED_CONTENT_TYPE = "deletedContentType";

    //</editor-fold>

  private List<Dimension> dimensions = new ArrayList<>();
  private List<Metric> metrics = new ArrayList<>();

  //<editor-fold desc="add one">
  private void addDimension(@NonNull String key, @NonNull String value) {
    // Null or empty values are skipped and leave any earlier value for the key in place. A
    // non-empty value replaces the earlier one, so each key appears at most once.
    if (!TextUtils.isEmpty(value)) {
      removeDimension(key);
      dimensions.add(new Dimension(key, value));
    }
  }

  private void addMetric(@NonNull String key, @NonNull Object value) {
    // Replaces any earlier metric with this key. The value is kept as its toString text, so a
    // float 5 is stored as "5.0".
    removeMetric(key);
    metrics.add(new Metric(key, value.toString()));
  }

  private void addNewspaperOrMagazine(@NonNull String value) {
    addDimension(NEWSPAPER_OR_MAGAZINE, value);
  }

  private float millisecondToSecond(long milliseconds) {
    // toSeconds truncates before the float conversion, so 1999 ms becomes 1.0 and 999 ms becomes
    // 0.0. The result never has a fractional part.
    return Float.parseFloat(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(milliseconds)));
  }

  private void removeDimension(@NonNull String key) {
    Iterator<Dimension> iterator = dimensions.iterator();
    while (iterator.hasNext()) {
      Dimension dimension = iterator.next();
      // Iterator.remove lets matching entries be dropped while looping without a
      // ConcurrentModificationException.
      if (dimension.getKey().equals(key)) iterator.remove();
    }
  }

  private void removeMetric(@NonNull String key) {
    Iterator<Metric> iterator = metrics.iterator();
    while (iterator.hasNext()) {
      Metric metric = iterator.next();
      if (metric.getKey().equals(key)) iterator.remove();
    }
  }
//</editor-fold>

  public void addArticle(@Nullable Article article) {
    // Content type is set before the null check, so even a null article leaves "Makale" in the
    // list. A null article is reported to Crashlytics rather than thrown.
    addContentType("Makale");
    if (article != null) {
      // Types 1 and 2 set newspaperOrMagazine. Any other type leaves whatever value was set
      // earlier, since "Makale" sets none.
      if (article.getArticleType() == 1) addNewspaperOrMagazine("Magazine");
      else if (article.getArticleType() == 2) addNewspaperOrMagazine("Newspaper");
      // The title feeds both contentName, which getTitle reads back, and articleName. An empty or
      // null title adds neither.
      addContentName(article.getTitle());
      addArticleName(article.getTitle());
      addDownloadMb(article.getSize());
    } else
      FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
  }

  public void addArticleName(@NonNull String name) {
    addDimension(ARTICLE_NAME, name);
  }

  public void addBadgeCount(int count) {
    addDimension(BADGE_COUNT, String.valueOf(count));
  }

  public void addBadgeName(@NonNull String name) {
    addDimension(BADGE_NAME, name);
  }

  public void addBadgeStatus(@NonNull String status) {
    addDimension(BADGE_STATUS, status);
  }

  public void addCategory1(@NonNull String category) {
    addDimension(CATEGORY1, category);
  }

  public void addCategory2(@NonNull String category) {
    addDimension(CATEGORY2, category);
  }

  public void addClearStorageReminder() {
    // Reads the reminder setting from ReminderPreferences at call time and stores it as "enabled"
    // or "disabled".
    addDimension(CLEAR_STORAGE_REMINDER, ReminderPreferences.INSTANCE.isReminderEnabled() ? "enabled" : "disabled");
  }

  public void addContentName(@NonNull String name) {
    addDimension(CONTENT_NAME, name);
  }

  public void addContentStatus(@NonNull AnalyticsList.ContentStatus status) {
    addDimension(CONTENT_STATUS, status.value);
  }

  public void addContentType(@NonNull String type) {
    addDimension(CONTENT_TYPE, type);
    // "Gazete" and "Dergi" also set newspaperOrMagazine. Any other type, "Makale" included, adds
    // only contentType.
    if (type.equals("Gazete")) addNewspaperOrMagazine("Newspaper");
    else if (type.equals("Dergi")) addNewspaperOrMagazine("Magazine");
    else if (type.equals("Makale")) ;
  }

  public void addDeletedContentType(@NonNull String type) {

    addDimension(DELETED_CONTENT_TYPE, type);
  }

  public void addDownload(boolean downloaded) {
    addDimension(DOWNLOAD, downloaded ? "True" : "False");
  }

  public void addDownloadCount(int count) {
    addMetric(COUNT_OF_DOWNLOAD, count);
  }

  public void addDownloadMb(float size) {
    // Divides by 1,048,576, so a size of 5242880 gives a metric of "5.0".
    float mb = size / (1024 * 1024);
    addMetric(DOWNLOAD_MB, mb);
  }

  public void addDuraionWithPage(long durationAsMillisecond) {
    // Stored under durationRead in whole seconds, so 65400 ms gives "65.0".
    addMetric(DURATION_READ, millisecondToSecond(durationAsMillisecond));
  }

  public void addDuration(Long durationAsMillisecond) {
    // Stores raw milliseconds as a dimension, so 65400 stays "65400". A null argument throws on
    // toString.
    addDimension(DURATION, durationAsMillisecond.toString());
  }

  public void addErrorCount(int number) {
    addMetric(COUNT_ERROR, number);
  }

  public void addErrorType(@NonNull String type) {
    addDimension(ERROR_TYPE, type);
  }

  public void addFollow(float number) {
    addMetric(FOLLOW, number);
  }

  public void addGiftData(@NonNull String data) {
    addDimension(GIFT_DATA, data);
  }

  public void addInviteFriend(int count) {
    addMetric(INVITE_FRIEND, count);
  }

  public void addIsSysabex(boolean isSysabex) {
    addDimension(IS_SYSABEX, String.valueOf(isSysabex));
  }

  public void addLanguage(@NonNull String language) {
    addDimension(LANGUAGE, language);
  }

    public void addLimitingPerson(@NonNull String name) {
        addDimension(LIMITING_PERSON, name);
    }

  public void addListenDuration(Long durationAsMillisecond) {
    // Durations above 30000 ms are dropped without a record, while 30000 itself is kept. Unboxing
    // throws on a null argument.
    if (durationAsMillisecond > 30000L) return;
    addDimension(LISTEN_DURATION, durationAsMillisecond.toString());
  }

  public void addNationalOrLocal(@NonNull String nationalOrLocal) {
    addDimension(NATIONAL_OR_LOCAL, nationalOrLocal);
  }

  public void addPageNumber(int pageNumber) {
    addDimension(AnalyticsList.PAGE_NUMBER, String.valueOf(pageNumber));
  }

  public void addPageType(@NonNull String pageType) {
    addDimension(PAGE_TYPE, pageType);
  }

  public void addPaymentMethod(@NonNull String paymentMethod) {
    addDimension(PAYMENT_METHOD, paymentMethod);
  }

  public void addQuata(@NonNull String quata) {
    addDimension(QUATA, quata);
  }

  public void addScreenName(@NonNull String screenName) {
    addDimension("screenName", screenName);
  }

  public void addSegmet(@NonNull String segmet) {
    addDimension(SEGMENT, segmet);
  }

  public void addSelectedContentCount(int count) {
    addDimension(SELECTED_CONTENT_COUNT, String.valueOf(count));
  }

  public void addSort(@NonNull String sort) {
    addDimension(SORT, sort);
  }

  public void addSourceName(@NonNull String name) {
    addDimension(SOURCE_NAME, name);
  }

  public void addSourceType(@NonNull String sourceType) {
    addDimension(SOURCE_TYPE, sourceType);
  }

  public void addSubscribe(float number) {
    addMetric(ABONE_OLMA, number);
  }

  public void addSubscriber(boolean subscriber) {
    addDimension(SUBSCRIBER, String.valueOf(subscriber));
  }

  public void addUsageOfGiftData(@NonNull String usageOfGiftData) {
    addDimension(USAGE_OF_GIFT_DATA, usageOfGiftData);
  }

  public void addWatchCount(int count) {
    addMetric(COUNT_WATCH, count);
  }

  //<editor-fold desc="get and functions">
  public List<Dimension> getDimensions() {
    // Returns the internal list itself, so changes the caller makes alter this object.
    return dimensions;
  }

  public List<Metric> getMetrics() {
    return metrics;
  }

  public String getTitle() {
    for (Dimension dimension : getDimensions()) {
      // Returns the first contentName value, or an empty string when none was added.
      if (dimension.getKey().equals(CONTENT_NAME)) return dimension.getValue();
    }
    return "";
  }

  public void remove(String key) {
    // Clears the key from both lists, which matters for "duration", since it can be both a metric
    // and a dimension.
    removeMetric(key);
    removeDimension(key);
  }

  public void addDuration(long durationMillisecond) {
    // A caller passing a primitive long gets this metric version in seconds, while a Long object
    // selects the dimension overload above.
    addMetric(READ_DURATION, millisecondToSecond(durationMillisecond));
}
//</editor-fold>

  public enum ContentStatus {
    /**
     * Each constant carries the text that addContentStatus stores.
     */
    LISTEN("Listen"), READ("Read");

    private String value;

    ContentStatus(String value) {
      this.value = value;
    }
  }
}
