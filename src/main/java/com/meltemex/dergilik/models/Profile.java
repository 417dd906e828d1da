/*
 * Holds a user profile read from JSON through Moshi's @Json key names. It includes lists of
 * integer ids for categories, downloaded magazines and followed podcasts, a list of AutoDownload
 * entries and a nested RemoteConfig. It is Serializable, so any non-null AutoDownload entries must
 * be serializable too for the whole profile to be written. Only getCategories guards against a
 * missing value; every other getter returns its field as is, which stays null when the key was
 * absent.
 */
package com.meltemex.dergilik.models;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Profile implements Serializable {
    @Json(name = "NameSurname")
    private String NameSurname;
    @Json(name = "LoginNumber")
    private String LoginNumber;
    @Json(name = "UserId")
    private String UserId;
    @Json(name = "PhotoUrl")
    private String PhotoUrl;
    /**
     * This is a boxed Boolean, so it stays null when the key is missing, and unboxing the result
     * of getIsMobileEnabled into a boolean would then throw.
     */
    @Json(name = "IsMobileEnabled")
    private Boolean IsMobileEnabled;
    @Json(name = "OperatorType")
    private String OperatorType;
    @Json(name = "Categories")
    private List<Integer> Categories;
    @Json(name = "DownloadedMagazines")
    private List<Integer> DownloadedMagazines;
    @Json(name = "FollowedPodcasts")
    private List<Integer> followedPodcast;
    @Json(name = "AutoDownloadList")
    private List<AutoDownload> AutoDownloadList;

    /**
     * The lowercase key remoteConfig breaks the capitalised pattern of the keys above, so the JSON
     * must match it exactly.
     */
    @Json(name = "remoteConfig")
    private RemoteConfig remoteConfig;

    public Profile(){

    }

    public List<AutoDownload> getAutoDownloadList() {
        return AutoDownloadList;
    }

    /**
     * When Categories is null it records a NullPointerException with Crashlytics without throwing
     * it, and returns a fresh empty list. Items added to that list are lost because the field
     * stays null, and each such call records another report.
     */
    public List<Integer> getCategories() {
        if (Categories != null)
            return Categories;
        else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            return new ArrayList<>();
        }
    }

    public List<Integer> getDownloadedMagazines() {
        return DownloadedMagazines;
    }

    public List<Integer> getFollowedPodcast() {
        return followedPodcast;
    }

    public Boolean getIsMobileEnabled() {
        return IsMobileEnabled;
    }

    public String getLoginNumber() {
        return LoginNumber;
    }

    public String getNameSurname() {
        return NameSurname;
    }

    public String getOperatorType() {
        return OperatorType;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public String getUserId() {
        return UserId;
    }

    public void setAutoDownloadList(List<AutoDownload> autoDownloadList) {
        AutoDownloadList = autoDownloadList;
    }

    public void setCategories(List<Integer> categories) {
        Categories = categories;
    }

    public void setDownloadedMagazines(List<Integer> downloadedMagazines) {
        DownloadedMagazines = downloadedMagazines;
    }

    public void setFollowedPodcast(List<Integer> followedPodcast) {
        this.followedPodcast = followedPodcast;
    }

    public void setIsMobileEnabled(Boolean mobileEnabled) {
        IsMobileEnabled = mobileEnabled;
    }

    public void setLoginNumber(String loginNumber) {
        LoginNumber = loginNumber;
    }

    public void setNameSurname(String nameSurname) {
        NameSurname = nameSurname;
    }

    public void setOperatorType(String operatorType) {
        OperatorType = operatorType;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public void setRemoteConfig(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

}
