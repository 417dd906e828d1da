/*
 * Extends ObsalioUser with extra attributes, each held in a private Optional field. A setter
 * replaces a field's earlier value without validating or converting it. The class has no getters,
 * so the values leave the object only through reflection-based serialization. Gson writes each
 * field under the short key in its @SerializedName annotation. A field that no setter has touched
 * holds a plain null, not an Optional.
 */
package com.meltemex.dergilik.models.obsalio;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioUser;
import com.obsalio.internal.Optional;

import java.util.List;

/**
 * Obsalio user with extra attributes. Each setter wraps its nullable argument in Optional before
 * storing it.
 */
public class MyObsalioUser extends ObsalioUser {
    /**
     * Every setter has the same shape: it passes its argument, null included, to
     * Optional.fromNullable and stores the result.
     */
    public void setNoSubscriptions(@Nullable List<String> value) {
        this.noSubscriptions = Optional.fromNullable(value);
    }

    public void setCategories(@Nullable List<String> value) {
        this.categories = Optional.fromNullable(value);
    }

    public void setFavoriteMagazines(@Nullable List<String> value) {
        this.favoriteMagazines = Optional.fromNullable(value);
    }

    /**
     * Integer setters take boxed values so that a caller can pass null, which a primitive int
     * parameter could not carry.
     */
    public void setOpenApp(@Nullable Integer value) {
        this.openApp = Optional.fromNullable(value);
    }

    public void setFinishGamePoint(@Nullable Integer value) {
        this.finishGamePoint = Optional.fromNullable(value);
    }

    public void setStartGame(@Nullable Integer value) {
        this.startGame = Optional.fromNullable(value);
    }

    public void setStartGameDifferentWeeks(@Nullable Integer value) {
        this.startGameDifferentWeeks = Optional.fromNullable(value);
    }

    public void setOpenNews(@Nullable Integer value) {
        this.openNews = Optional.fromNullable(value);
    }

    public void setMagazineDownload(@Nullable Integer value) {
        this.magazineDownload = Optional.fromNullable(value);
    }

    public void setSameMagazineDownload(@Nullable Integer value) {
        this.sameMagazineDownload = Optional.fromNullable(value);
    }

    public void setNewspaperDownload(@Nullable Integer value) {
        this.newspaperDownload = Optional.fromNullable(value);
    }

    public void setSameNewspaperDownload(@Nullable Integer value) {
        this.sameNewspaperDownload = Optional.fromNullable(value);
    }

    public void setAddToFavorite(@Nullable Integer value) {
        this.addToFavorite = Optional.fromNullable(value);
    }

    public void setReadingTime(@Nullable Integer value) {
        this.readingTime = Optional.fromNullable(value);
    }

    public void setListenArticle(@Nullable Integer value) {
        this.listenArticle = Optional.fromNullable(value);
    }

    public void setReadArticle(@Nullable Integer value) {
        this.readArticle = Optional.fromNullable(value);
    }

    public void setListenPodcast(@Nullable Integer value) {
        this.listenPodcast = Optional.fromNullable(value);
    }

    public void setPodcastListenDuration(@Nullable Integer value) {
        this.podcastListenDuration = Optional.fromNullable(value);
    }

    public void setActiveSubscriptions(@Nullable List<String> value) {
        this.activeSubscriptions = Optional.fromNullable(value);
    }

    public void setAutomaticDownloadMagazines(@Nullable List<String> value) {
        this.automaticDownloadMagazines = Optional.fromNullable(value);
    }

    /**
     * followedPodcasts is the only list of Integer. All the other list attributes are lists of
     * String.
     */
    public void setFollowedPodcasts(@Nullable List<Integer> value) {
        this.followedPodcasts = Optional.fromNullable(value);
    }

    public void setAutodownload(@Nullable Integer value) {
        this.autodownload = Optional.fromNullable(value);
    }

    public void setArticleListenDuration(@Nullable Integer value) {
        this.articleListenDuration = Optional.fromNullable(value);
    }

    public void setArticleReadingTime(@Nullable Integer value) {
        this.articleReadingTime = Optional.fromNullable(value);
    }

    public void setNotificationTypes(@Nullable List<String> value) {
        this.notificationTypes = Optional.fromNullable(value);
    }

    /**
     * whitelist and freeUpStorageReminder are the only two Boolean attributes.
     */
    public void setWhitelist(@Nullable Boolean value) {
        this.whitelist = Optional.fromNullable(value);
    }

    public void setFreeUpStorageReminder(@Nullable Boolean value) {
        this.freeUpStorageReminder = Optional.fromNullable(value);
    }

    public void setAutoDownloadMagazinesGroupID(@Nullable List<String> value) {
        this.autoDownloadMagazinesGroupID = Optional.fromNullable(value);
    }

    @SerializedName("pca")
    private Optional<List<String>> noSubscriptions;
    @SerializedName("pcb")
    private Optional<List<String>> categories;
    @SerializedName("pcd")
    private Optional<List<String>> favoriteMagazines;
    @SerializedName("dw")
    private Optional<Integer> openApp;
    @SerializedName("ad")
    private Optional<Integer> finishGamePoint;
    @SerializedName("rx")
    private Optional<Integer> startGame;
    @SerializedName("wj")
    private Optional<Integer> startGameDifferentWeeks;
    @SerializedName("xg")
    private Optional<Integer> openNews;
    @SerializedName("ur")
    private Optional<Integer> magazineDownload;
    @SerializedName("xd")
    private Optional<Integer> sameMagazineDownload;
    @SerializedName("bp")
    private Optional<Integer> newspaperDownload;
    @SerializedName("ts")
    private Optional<Integer> sameNewspaperDownload;
    @SerializedName("iz")
    private Optional<Integer> addToFavorite;
    @SerializedName("wt")
    private Optional<Integer> readingTime;
    @SerializedName("up")
    private Optional<Integer> listenArticle;
    @SerializedName("kz")
    private Optional<Integer> readArticle;
    @SerializedName("gd")
    private Optional<Integer> listenPodcast;
    @SerializedName("wv")
    private Optional<Integer> podcastListenDuration;
    /**
     * The five three-letter keys (pca, pcb, pcd, pdj, pdi) all hold lists of String.
     */
    @SerializedName("pdj")
    private Optional<List<String>> activeSubscriptions;
    @SerializedName("pdi")
    private Optional<List<String>> automaticDownloadMagazines;
    @SerializedName("jx")
    private Optional<List<Integer>> followedPodcasts;
    @SerializedName("oq")
    private Optional<Integer> autodownload;
    @SerializedName("nl")
    private Optional<Integer> articleListenDuration;
    @SerializedName("lb")
    private Optional<Integer> articleReadingTime;
    @SerializedName("wb")
    private Optional<List<String>> notificationTypes;
    @SerializedName("tg")
    private Optional<Boolean> whitelist;
    @SerializedName("wd")
    private Optional<Boolean> freeUpStorageReminder;
    /**
     * The last mapped field. A new attribute needs three pieces: a field, its own unique key, and
     * a setter that wraps its value in Optional the same way.
     */
    @SerializedName("mo")
    private Optional<List<String>> autoDownloadMagazinesGroupID;
}
