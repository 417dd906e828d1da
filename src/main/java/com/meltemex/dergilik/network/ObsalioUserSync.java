/*
 * Sends user attributes to the Obsalio SDK in two ways. The instance path is started only through
 * syncProfile and fills one MyObsalioUser step by step. Each request is enqueued from the previous
 * step's onResponse, so the steps never overlap and each one sees what earlier steps set. The
 * static helpers instead build a new MyObsalioUser holding only the changed field and send it at
 * once, reading local preferences or settings already cached in the application rather than
 * calling the server. Server data also updates app state along the way: the profile is applied
 * through ProfileDownloader and category titles are stored on the application.
 */
package com.meltemex.dergilik.network;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obsalio.Obsalio;
import com.obsalio.ObsalioEvent;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.gamification.model.BadgeGroupItem;
import com.meltemex.dergilik.gamification.model.BadgeItem;
import com.meltemex.dergilik.gamification.model.BadgeResponseItem;
import com.meltemex.dergilik.models.AutoDownloadList;
import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.SubscriptionPackage;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.models.obsalio.MyObsalioUser;
import com.meltemex.dergilik.models.responses.ResponseSettings;
import com.meltemex.dergilik.models.responses.SubscriptionPackageResponse;
import com.meltemex.dergilik.storage.reminder.ReminderPreferences;
import com.meltemex.dergilik.utils.CollectionUtils;
import com.meltemex.dergilik.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds one MyObsalioUser across a chain of requests: syncProfile, syncCategories,
 * syncFavoriteMagazines, syncAutoDownloadSettings, syncSubscriptions, then syncBadges. Only
 * syncBadges calls Obsalio.updateUser, so every field gathered earlier reaches Obsalio once, at
 * the end. A failed or unsuccessful response at any step ends the chain, and nothing is sent.
 */
public class ObsalioUserSync {
    /**
     * Used only to apply the downloaded profile in syncProfile.
     */
    private Activity activity;

    public ObsalioUserSync(Activity activity) {
        this.activity = activity;
    }

    public static void sendObsalioEvent(ObsalioEvent event) {
        Obsalio.sendEvent(event);
    }

    private void syncBadges(final MyObsalioUser user) {
        // Reached only from syncSubscriptions. A non-successful response or an empty body means
        // the collected user is never sent and no analytics event goes out.
        ServiceFactory.getMagazineService().getUserBadges().enqueue(new Callback<BadgeResponseItem>() {
            @Override
            public void onResponse(Call<BadgeResponseItem> call, Response<BadgeResponseItem> response) {
                if (response.isSuccessful()) {
                    // The analytics event carries the earned badge total alongside the
                    // comma-joined keys of completed badges.
                    AnalyticsList analyticsList = new AnalyticsList();
                    BadgeResponseItem badgeResponseItem = response.body();
                    if (badgeResponseItem != null) {
                        int newBadgeCount = badgeResponseItem.getEarnedBadgeCount();
                        analyticsList.addBadgeCount(newBadgeCount);

                        StringBuilder completedTasks = new StringBuilder();

                        // Each group's count is the currentValue of the last badge that has a
                        // non-null currentValue. Incomplete badges with no
                        // value are skipped. Example: badges (completed, 10, "a") then
                        // (incomplete, 4) give a count of 4 and completedTasks "a". A later group
                        // with one completed "b" makes it "a,b".
                        for (BadgeGroupItem badgeGroupItem : badgeResponseItem.getBadgeGroupItem()) {
                            String titleKey = badgeGroupItem.getTitleKey();
                            int gamificationCount = 0;
                            for (BadgeItem badgeItem : badgeGroupItem.getBadgeResponseList()) {
                                if (!badgeItem.getCompleted() && badgeItem.getCurrentValue() != null) {
                                    gamificationCount = badgeItem.getCurrentValue();
                                } else if (badgeItem.getCompleted()) {
                                    gamificationCount = badgeItem.getCurrentValue() != null ? badgeItem.getCurrentValue() : gamificationCount;
                                    if (completedTasks.toString().equals("")) {
                                        completedTasks.append(badgeItem.getTitleKey());
                                    } else {
                                        completedTasks.append(",").append(badgeItem.getTitleKey());
                                    }
                                }
                            }
                            // Groups whose titleKey matches no case in setGamificationCount are
                            // skipped without error.
                            setGamificationCount(user, titleKey, gamificationCount);
                        }
                        Obsalio.updateUser(user);
                        // The label is the joined completed list, which is empty when no badge is
                        // completed.
                        DergilikApplication.getContext().sendEvent("Functions", "Gamification Status", completedTasks.toString(), analyticsList);
                    }
                }
            }

            @Override
            public void onFailure(Call<BadgeResponseItem> call, Throwable t) {

            }
        });
    }

    private void syncCategories(final MyObsalioUser user) {
        ServiceFactory.getMagazineService().getCategory().enqueue(new Callback<ArrayList<Category>>() {
            @Override
            public void onResponse(Call<ArrayList<Category>> call, Response<ArrayList<Category>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ArrayList<Category> allCategories = response.body();
                        // The user's chosen category ids come from the profile stored in
                        // SharedPrefUtils, not from this response; the server list only supplies
                        // the titles.
                        Profile profile = SharedPrefUtils.getInstance().getUserProfile();
                        List<String> profileCategories = new ArrayList<>();
                        if (profile != null && profile.getCategories() != null) {
                            for (Integer categoryId : profile.getCategories()) {
                                profileCategories.add(categoryId.toString());
                                Log.e("articleCategory", categoryId.toString());
                            }
                        }
                        List<String> selectedCategories = new ArrayList<>();
                        // Titles follow the server's order, not the profile's. Example: server
                        // categories (id 7, A), (id 3, B), (id 5, C) with profile ids [3, 7] give
                        // [A, B]. A profile id listed twice adds its title twice, and ids missing
                        // from the server list are dropped.
                        for (int i = 0; i < allCategories.size(); i++) {
                            for (int n = 0; n < profileCategories.size(); n++) {
                                if (profileCategories.get(n).equals(String.valueOf(allCategories.get(i).getCategoryId()))) {
                                    selectedCategories.add(allCategories.get(i).getTitle());
                                }
                            }
                        }
                        // The same title list is kept on the application object as well as on the
                        // Obsalio user.
                        DergilikApplication.getContext().setCategories(selectedCategories);

                        user.setCategories(selectedCategories);
                        syncFavoriteMagazines(user);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Category>> call, Throwable t) {

            }
        });
    }

    private void syncFavoriteMagazines(final MyObsalioUser user) {
        ServiceFactory.getMagazineService().getAllFavourites().enqueue(new Callback<ArrayList<Magazine>>() {
            @Override
            public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ArrayList<Magazine> favorites = response.body();
                        // Only titles are collected. Appending an empty string turns a null title
                        // into the text null.
                        List<String> favoriteNamesAndGroupIds = new ArrayList<>();
                        for (Magazine mag : favorites) {
                            favoriteNamesAndGroupIds.add(mag.getTitle() + "");
                        }
                        // An empty favorites list is still set, so the user always carries this
                        // field when the chain reaches the next step.
                        user.setFavoriteMagazines(favoriteNamesAndGroupIds);
                        syncAutoDownloadSettings(user);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {

            }
        });
    }

    public static void updateFollowedPodcast(boolean remove, Integer followed) {
        // Builds the changed follow list from the stored profile and sends only that field.
        // Nothing happens when no profile is stored, and the stored profile itself is not written
        // here.
        Profile profile = SharedPrefUtils.getInstance().getUserProfile();
        if (profile != null) {
            // A new list, so adding or removing below never alters the profile's own list.
            ArrayList<Integer> followedList = new ArrayList<>();
            List<Integer> followedProfile = profile.getFollowedPodcast();
            if (CollectionUtils.isNotEmpty(followedProfile)) {
                followedList.addAll(followedProfile);
            }

            if (remove) {
                // followed is an Integer, so remove(Object) runs and removes that value rather
                // than the element at that index. An absent value leaves the list unchanged.
                followedList.remove(followed);
            } else {
                CollectionUtils.addIfAbsent(followedList, followed);
            }

            MyObsalioUser user = new MyObsalioUser();
            user.setFollowedPodcasts(followedList);
            Obsalio.updateUser(user);
        }
    }

    private void setGamificationCount(MyObsalioUser user, String titleKey, int gamificationCount) {
        // Each known badge group key sets its matching counter; any other key leaves the user
        // unchanged.
        switch (titleKey) {
            case "readArticle":
                user.setReadArticle(gamificationCount);
                break;
            case "readingTime":
                user.setReadingTime(gamificationCount);
                break;
            case "magazineDownload":
                user.setMagazineDownload(gamificationCount);
                break;
            case "sameMagazineDownload":
                user.setSameMagazineDownload(gamificationCount);
                break;
            case "newspaperDownload":
                user.setNewspaperDownload(gamificationCount);
                break;
            case "sameNewspaperDownload":
                user.setSameNewspaperDownload(gamificationCount);
                break;
            case "addToFavorite":
                user.setAddToFavorite(gamificationCount);
                break;
            case "listenArticle":
                user.setListenArticle(gamificationCount);
                break;
            case "articleReadingTime":
                user.setArticleReadingTime(gamificationCount);
                break;
            case "articleListenDuration":
                user.setArticleListenDuration(gamificationCount);
                break;
            case "listenPodcast":
                user.setListenPodcast(gamificationCount);
                break;
            case "autoDownload":
                user.setAutodownload(gamificationCount);
                break;
            case "openApp":
                user.setOpenApp(gamificationCount);
                break;
            case "openNews":
                user.setOpenNews(gamificationCount);
                break;
            case "startGame":
                user.setStartGame(gamificationCount);
                break;
            case "startGameDifferentWeeks":
                user.setStartGameDifferentWeeks(gamificationCount);
                break;
            case "finishGamePoint":
                user.setFinishGamePoint(gamificationCount);
                break;
        }
    }

    private void syncAutoDownloadSettings(final MyObsalioUser user) {
        ServiceFactory.getMagazineService().getSettings().enqueue(new Callback<ResponseSettings>() {
            @Override
            public void onResponse(Call<ResponseSettings> call, Response<ResponseSettings> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ResponseSettings settings = response.body();
                        // When the settings lack auto-download data, the user's auto-download and
                        // notification fields stay untouched, but the chain still continues.
                        if (settings.getAutoDownloads() != null) {
                            List<String> autoDownloadMagazines = new ArrayList<>();
                            List<String> autoDownloadMagazinesGroupID = new ArrayList<>();
                            for (AutoDownloadList list : settings.getAutoDownloads().getAutoDownloadList()) {
                                // Only enabled entries count, and the title and id lists stay in
                                // step with one pair per enabled entry.
                                if (list.isIsEnabled()) {
                                    autoDownloadMagazines.add(list.getTitle());
                                    autoDownloadMagazinesGroupID.add(list.getId() + "");
                                }
                            }
                            // Both lists are sent only when the master switch is on and at least
                            // one entry is enabled; otherwise both are set to null. Example: the
                            // switch is on but no entry is enabled, so both become null.
                            if (settings.getAutoDownloads().isIsAutoDownloadEnabled() && !autoDownloadMagazinesGroupID.isEmpty()) {
                                user.setAutoDownloadMagazinesGroupID(autoDownloadMagazinesGroupID);
                                user.setAutomaticDownloadMagazines(autoDownloadMagazines);
                            } else {
                                user.setAutoDownloadMagazinesGroupID(null);
                                user.setAutomaticDownloadMagazines(null);
                            }

                            // The "magazine" notification type needs both the server's
                            // auto-download switch and the local Obsalio notification preference.
                            if (settings.getAutoDownloads().isIsAutoDownloadEnabled() && SharedPrefUtils.getInstance().isObsalioNotificationTypeEnabled()) {
                                ArrayList<String> notificationTypes = new ArrayList<>();
                                notificationTypes.add("magazine");
                                user.setNotificationTypes(notificationTypes);
                            } else {
                                user.setNotificationTypes(null);
                            }
                        }
                        syncSubscriptions(user);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseSettings> call, Throwable t) {

            }
        });
    }

    private void syncSubscriptions(final MyObsalioUser user) {
        ServiceFactory.getMagazineService().getSubscriptionPackages(null).enqueue(new Callback<SubscriptionPackageResponse>() {
            @Override
            public void onResponse(Call<SubscriptionPackageResponse> call, Response<SubscriptionPackageResponse> response) {
                if (response.isSuccessful()) {
                    SubscriptionPackageResponse responseSubs = response.body();
                    // Unlike the other steps, a missing body or item list does not stop the chain.
                    // The field is left unset and syncBadges still runs.
                    if (responseSubs != null && responseSubs.getItems() != null) {
                        List<String> activeSubscriptions = new ArrayList<>();
                        for (SubscriptionPackage subscriptionPackage : responseSubs.getItems()) {
                            // Null entries and packages that are not purchased are skipped, so the
                            // list holds only titles of purchased packages.
                            if (subscriptionPackage != null && subscriptionPackage.isPurchased()) {
                                activeSubscriptions.add(subscriptionPackage.getTitle());
                            }
                        }
                        user.setActiveSubscriptions(activeSubscriptions);
                    }

                    syncBadges(user);
                }
            }

            @Override
            public void onFailure(Call<SubscriptionPackageResponse> call, Throwable t) {

            }
        });
    }

    private void applyFreeUpStorageReminder(MyObsalioUser user) {
        // Read from the local reminder preference, not from the server.
        boolean freeUpStorageReminder = ReminderPreferences.INSTANCE.isReminderEnabled();
        user.setFreeUpStorageReminder(freeUpStorageReminder);
    }

    public static void updateNotificationTypes(boolean isNotificationTypesEnabled) {
        // Sends only the notification types: the single magazine type when enabled, null when
        // disabled. Unlike the chain, it does not consult the auto-download switch.
        MyObsalioUser user = new MyObsalioUser();
        if (isNotificationTypesEnabled) {
            ArrayList<String> notificationTypes = new ArrayList<>();
            notificationTypes.add("magazine");
            user.setNotificationTypes(notificationTypes);
        } else {
            user.setNotificationTypes(null);
        }
        Obsalio.updateUser(user);
    }

    public static void updateFreeUpStorageReminder(boolean isFreeUpStorageReminderEnabled) {
        MyObsalioUser user = new MyObsalioUser();
        user.setFreeUpStorageReminder(isFreeUpStorageReminderEnabled);
        Obsalio.updateUser(user);
    }

    public static void syncAutoDownloadMagazines() {
        // Uses the settings already cached on the application instead of making a request, so
        // those settings must be loaded first. Unlike syncAutoDownloadSettings, it sends only
        // group ids, not titles.
        MyObsalioUser user = new MyObsalioUser();

        List<String> autoDownloadMagazinesGroupID = new ArrayList<>();
        boolean isAutoDownloadEnabled = DergilikApplication.getContext().getResponseSettings().getAutoDownloads().isIsAutoDownloadEnabled();
        for (AutoDownloadList list : DergilikApplication.getContext().getResponseSettings().getAutoDownloads().getAutoDownloadList()) {
            if (list.isIsEnabled()) {
                autoDownloadMagazinesGroupID.add(list.getId() + "");
            }
        }
        if (isAutoDownloadEnabled && !autoDownloadMagazinesGroupID.isEmpty()) {
            user.setAutoDownloadMagazinesGroupID(autoDownloadMagazinesGroupID);
        } else {
            user.setAutoDownloadMagazinesGroupID(null);
        }

        // Same rule as in the chain: the magazine type needs both the cached auto-download switch
        // and the local notification preference.
        if (isAutoDownloadEnabled && SharedPrefUtils.getInstance().isObsalioNotificationTypeEnabled()) {
            ArrayList<String> notificationTypes = new ArrayList<>();
            notificationTypes.add("magazine");
            user.setNotificationTypes(notificationTypes);
        } else {
            user.setNotificationTypes(null);
        }

        Obsalio.updateUser(user);
    }

    public void syncProfile() {
        // Entry point of the chain. A failed or non-successful profile request ends it without any
        // report.
        ServiceFactory.getMagazineService().getProfile().enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                if (response.isSuccessful()) {
                    Profile profile = response.body();
                    try {
                        // The profile is applied to the app first. An exception from applying it,
                        // or from starting the category step, is reported to Crashlytics and the
                        // chain stops. Errors inside later callbacks are not caught here.
                        new ProfileDownloader().applyProfile(activity, profile);
                        MyObsalioUser user = new MyObsalioUser();
                        // Followed podcasts are set only when the profile has them; otherwise the
                        // field stays unset.
                        if (profile != null && profile.getFollowedPodcast() != null)
                            user.setFollowedPodcasts(profile.getFollowedPodcast());
                        applyFreeUpStorageReminder(user);
                        syncCategories(user);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {

            }
        });
    }
}
