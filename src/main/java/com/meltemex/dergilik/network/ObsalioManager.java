/*
 * Collects a user's profile, chosen category names, favourite and auto-download magazine titles
 * and subscription packet names from the app's APIs, then sends them to Obsalio in one update.
 * startObsalio enqueues the profile request, and each callback enqueues the next request from
 * inside its own onResponse, so the calls run strictly one after another. All steps share one
 * MyObsalioUser, created once the profile arrives, and each step sets one attribute on it before
 * moving on. Along the way the profile goes to AutoDownloadManager, and the matched category names
 * are stored on the DergilikApplication.
 */
package com.meltemex.dergilik.network;

import android.app.Activity;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.obsalio.Obsalio;
import com.obsalio.ObsalioUser;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.models.AutoDownloadList;
import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.Packet;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.obsalio.MyObsalioUser;
import com.meltemex.dergilik.models.responses.ResponsePackets;
import com.meltemex.dergilik.models.responses.ResponseSettings;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds Obsalio user attributes through a chain of requests: profile, categories, favourites, all
 * magazines, settings, user downloads, packets. Each request starts only after the previous one
 * succeeded. A non-2xx reply or a failure at any step ends the chain, and MyObsalioUser is then
 * never sent.
 */
public class ObsalioManager {

    /**
     * Receives the matched category names during the category step; this code sets it only through
     * the constructor.
     */
    public DergilikApplication dergilikApplication;
    /**
     * Passed to AutoDownloadManager when the profile arrives, so it reaches the download queue.
     */
    private Activity activity;

    public ObsalioManager(Activity activity, DergilikApplication dergilikApplication) {
        this.activity = activity;
        this.dergilikApplication = dergilikApplication;
    }

    /**
     * Returns as soon as the profile request is enqueued. All further work happens in callbacks,
     * so the caller gets no result and no sign of completion.
     */
    public void startObsalio() {
        NetworkLayer.getMagazineApi().getProfile().enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                // A non-2xx profile reply is dropped without logging, and nothing after it runs.
                if (response.isSuccessful()) {
                    final Profile profile = response.body();
                    // The try wraps only the code that runs synchronously in this callback. The
                    // nested callbacks run later, outside it, so exceptions thrown inside them are
                    // not caught here.
                    try {
                        // Stores the profile and queues its auto-downloads before the Obsalio
                        // steps begin. With a null body this call only logs; getLoginNumber on the
                        // next lines then throws, and the catch below sends that to Crashlytics
                        // and ends the chain.
                        new AutoDownloadManager().autoDownloadStart(activity, profile);
                        final MyObsalioUser obsalioUser = new MyObsalioUser();
                        // This line also runs when the login number is null, in which case the
                        // user id is set to null.
                        obsalioUser.setUserId(profile.getLoginNumber());

                        // The server's category list supplies the titles for the category ids kept
                        // on the profile.
                        NetworkLayer.getMagazineApi().getCategory().enqueue(new Callback<ArrayList<Category>>() {
                            @Override
                            public void onResponse(Call<ArrayList<Category>> call, Response<ArrayList<Category>> response) {
                                if (response.isSuccessful()) {
                                    final ArrayList<Category> categories = response.body();

                                    // Shadows the outer profile with the copy from shared
                                    // preferences. autoDownloadStart wrote that copy above only
                                    // when the login number was non-null; otherwise whatever
                                    // profile was stored earlier is used here.
                                    final Profile profile = SharedPrefUtils.getInstance().getUserProfile();
                                    // Refers to the same object as obsalioUser, so each later
                                    // setter adds to the single instance that is finally sent.
                                    final MyObsalioUser myObsalioUser = obsalioUser;

                                    // Holds the profile's category ids as strings so they can be
                                    // compared with server ids formatted by String.valueOf below.
                                    // A null id list leaves this empty; the name list then stays
                                    // empty but is still set.
                                    List<String> categori = new ArrayList<>();
                                    if (profile.getCategories() != null) {
                                        for (Integer integer : profile.getCategories()) {
                                            categori.add(integer.toString());
                                            Log.e("articleCategory", integer.toString());
                                        }
                                    }

                                    List<String> categoryNames = new ArrayList<>();

                                    // Names come out in the server's category order, not the
                                    // profile's. Profile ids 7, 3 matched against server
                                    // categories 3 Sport, 5 Art, 7 History give Sport, History. A
                                    // repeated profile id adds its name once per repeat, and an id
                                    // the server does not list adds nothing.
                                    for (int i = 0; i < categories.size(); i++) {

                                        for (int j = 0; j < categori.size(); j++) {
                                            if (categori.get(j).equals(String.valueOf(categories.get(i).getCategoryId()))) {

                                                categoryNames.add(categories.get(i).getTitle());
                                                Log.e("articleCategoryName", categories.get(i).getTitle());

                                            }
                                        }

                                    }

                                    // The same name list is kept on the application and sent to
                                    // Obsalio.
                                    dergilikApplication.setCategories(categoryNames);
                                    myObsalioUser.setCategories(categoryNames);

                                    // Starts only after the category names are stored on the
                                    // application, so those names stay there even if a later step
                                    // fails.
                                    NetworkLayer.getMagazineApi().getAllFavourites().enqueue(new Callback<ArrayList<Magazine>>() {
                                        @Override
                                        public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                                            if (response.isSuccessful()) {
                                                ArrayList<Magazine> magazines = response.body();

                                                // Holds one entry per favourite, in reply order. The
                                                // empty-string prefix turns a null title into the
                                                // text null instead of throwing.
                                                List<String> favorites = new ArrayList<>();
                                                for (Magazine magazine : magazines) {
                                                    favorites.add("" + magazine.getTitle());
                                                }
                                                myObsalioUser.setFavoriteMagazines(favorites);


                                                // This request must succeed before the settings
                                                // request is started.
                                                NetworkLayer.getMagazineApi().getAllMagazines().enqueue(new Callback<ArrayList<Magazine>>() {
                                                    @Override
                                                    public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                                                        if (response.isSuccessful()) {
                                                            final ArrayList<Magazine> magazines = response.body();
                                                            List<String> downloadMagazines = new ArrayList<>();
                                                            for (Magazine magazine : magazines) {
                                                                downloadMagazines.add("" + magazine.getTitle());
                                                            }

                                                            // The settings reply supplies the titles of the
                                                            // automatically downloaded magazines.
                                                            NetworkLayer.getMagazineApi().getSettings().enqueue(new Callback<ResponseSettings>() {
                                                                @Override
                                                                public void onResponse(Call<ResponseSettings> call, Response<ResponseSettings> response) {
                                                                    if (response.isSuccessful()) {
                                                                        ResponseSettings responseSettings = response.body();
                                                                        List<String> autoDownloadList = new ArrayList<>();
                                                                        // A missing auto-download block yields an empty
                                                                        // list, which is still set, so the attribute is sent
                                                                        // empty rather than left out.
                                                                        if (responseSettings.getAutoDownloads() != null) {
                                                                            for (AutoDownloadList autoDownload : responseSettings.getAutoDownloads().getAutoDownloadList()) {
                                                                                autoDownloadList.add("" + autoDownload.getTitle());
                                                                            }
                                                                        }
                                                                        myObsalioUser.setAutomaticDownloadMagazines(autoDownloadList);

                                                                        // Goes to the newspaper API instead of the magazine
                                                                        // API; only a successful reply leads on to the
                                                                        // packets request.
                                                                        NetworkLayer.getNewspaperApi().getUserDownloads().enqueue(new Callback<ArrayList<NewspaperDetail>>() {
                                                                            @Override
                                                                            public void onResponse(Call<ArrayList<NewspaperDetail>> call, Response<ArrayList<NewspaperDetail>> response) {
                                                                                if (response.isSuccessful()) {
                                                                                    ArrayList<NewspaperDetail> items = response.body();
                                                                                    List<String> downloadNewspapers = new ArrayList<>();
                                                                                    for (NewspaperDetail item : items) {
                                                                                        downloadNewspapers.add("" + item.getTitle());
                                                                                    }

                                                                                    // Last request in the chain. The subscription names
                                                                                    // are set only here, right before the update.
                                                                                    NetworkLayer.getMagazineApi().getPackets().enqueue(new Callback<ResponsePackets>() {
                                                                                        @Override
                                                                                        public void onResponse(Call<ResponsePackets> call, Response<ResponsePackets> response) {
                                                                                            if (response.isSuccessful()) {
                                                                                                ResponsePackets responsePackets = response.body();

                                                                                                List<String> activeSubscription = new ArrayList<>();
                                                                                                ArrayList<Packet> packets = responsePackets.getPackets();
                                                                                                for (Packet packet : packets) {
                                                                                                    // Only packets whose id equals 0 are counted. For
                                                                                                    // ids 0, 4, 0 the names of the first and third
                                                                                                    // packets are added, in that order.
                                                                                                    if (packet.getPacketId() == 0) {
                                                                                                        activeSubscription.add(packet.getName());
                                                                                                    }
                                                                                                }

                                                                                                myObsalioUser.setActiveSubscriptions(activeSubscription);
                                                                                                // The single Obsalio update, reached only when every
                                                                                                // request above succeeded.
                                                                                                Obsalio.updateUser(myObsalioUser);
                                                                                            }

                                                                                        }

                                                                                        // A failed packets request discards the otherwise
                                                                                        // complete set of attributes, and nothing is logged
                                                                                        // or retried.
                                                                                        @Override
                                                                                        public void onFailure(Call<ResponsePackets> call, Throwable t) {

                                                                                        }
                                                                                    });

                                                                                }
                                                                            }

                                                                            // Nothing is logged or retried here, and the
                                                                            // attributes already set on myObsalioUser go unsent.
                                                                            @Override
                                                                            public void onFailure(Call<ArrayList<NewspaperDetail>> call, Throwable t) {

                                                                            }
                                                                        });
                                                                    }
                                                                }

                                                                // Like every onFailure in this chain, this one is
                                                                // empty, so a network error here is invisible to the
                                                                // caller.
                                                                @Override
                                                                public void onFailure(Call<ResponseSettings> call, Throwable t) {

                                                                }
                                                            });

                                                        }
                                                    }

                                                    // A failure here stops the chain before the settings
                                                    // request, so no auto-download titles are collected.
                                                    @Override
                                                    public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {

                                                    }
                                                });
                                            }
                                        }

                                        // Ends the chain after the category names are stored on
                                        // the application but before anything reaches Obsalio.
                                        @Override
                                        public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {

                                        }
                                    });
                                }
                            }

                            // On failure the category names are never computed, so the application
                            // keeps its previous list.
                            @Override
                            public void onFailure(Call<ArrayList<Category>> call, Throwable t) {

                            }
                        });
                    } catch (Exception e) {
                        // Reached by exceptions thrown before the category request is enqueued,
                        // such as a null profile body. Crashlytics records the exception, and no
                        // further request starts.
                        Crashlytics.logException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {

            }
        });
    }
}
