/*
 * Lists the user's books in a grid and reconciles each book with its local download state. Each
 * onStart requests the books and refills magazineList in place. It then loads the stored offline
 * records from shared preferences. For each book it removes a zero-length PDF and runs the offline
 * and storage checks with the matching DownloadInfo, then refreshes the adapter. setAdapter
 * rebuilds the adapter with the delete-icon flag flipped, and becoming visible sends an impression
 * for the loaded list.
 */
package com.meltemex.dergilik.fragments.benimkilerTabbar;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.reflect.TypeToken;
import com.obsalio.Obsalio;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.BookActivity;
import com.meltemex.dergilik.adapters.DergilerimActivityDergilerimAdapter;
import com.meltemex.dergilik.enums.MagazineType;
import com.meltemex.dergilik.events.DownloadedMagazines;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.OfflineMagazine;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.utils.Utils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.content.Context;
import com.meltemex.dergilik.DergilikApplication;
import com.google.gson.Gson;
import com.meltemex.dergilik.utils.SharedPrefUtils;

public class MyBookFragment extends BaseBenimkilerFragment {

    @Bind(R.id.rv_dergiler)
    RecyclerView rvDergiler;
    @Bind(R.id.no_magazine)
    ImageView noMagazine;
    DergilerimActivityDergilerimAdapter dergilerimActivityDergilerimAdapter;
    /**
     * Created once and refilled in place; every adapter is built over this same list, so
     * notifyDataSetChanged is enough after a refill.
     */
    ArrayList<Magazine> magazineList = new ArrayList<>();
    /**
     * Set in onStart; setUserVisibleHint uses it only once the list is non-empty, which can only
     * happen after onStart.
     */
    private BaseActivity baseActivity;
    /**
     * Delete-icon mode; setAdapter flips it, and it is applied whenever an adapter is built.
     */
    private boolean selectedDeleteIcon = false;
    public FirebaseAnalytics firebaseAnalytics;


    public MyBookFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_book, container, false);
        ButterKnife.bind(this, view);
        rvDergiler.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.magazine_column)));
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        DergilikLogger.logDebug(" DergilerimFragment - kitaplarim tabi tiklandi");
        // Logged on every start before the request, whatever its result.
        firebaseAnalytics.logEvent("downloadedmagazines", null);
        baseActivity = ((BaseActivity)getActivity());
        // Sent on every start; results replace the list rather than append to it.
        NetworkLayer.getMagazineApi().getAllUserBooks("pdf").enqueue(new Callback<ArrayList<Magazine>>() {
            @Override
            public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                if (response.isSuccessful()) {
                    final ArrayList<Magazine> myMagazines = response.body();
                    // The event is sent for any successful response, before the null-body and
                    // activity checks.
                    Obsalio.sendEvent(new DownloadedMagazines());
                    if (getActivity() != null && myMagazines != null) {
                        // A finishing activity returns here without dismissing the dialog or
                        // touching the list.
                        if (getActivity().isFinishing()) {
                            return;
                        }

                        // The first response builds the adapter with the current delete flag.
                        if (dergilerimActivityDergilerimAdapter == null) {
                            dergilerimActivityDergilerimAdapter = new DergilerimActivityDergilerimAdapter(magazineList, null, null);
                            dergilerimActivityDergilerimAdapter.setUserMagazinesAndDeleteIcon(magazineList, selectedDeleteIcon);
                            rvDergiler.setAdapter(dergilerimActivityDergilerimAdapter);
                        } else if (rvDergiler.getAdapter() != dergilerimActivityDergilerimAdapter) {
                            rvDergiler.setAdapter(dergilerimActivityDergilerimAdapter);
                        }

                        magazineList.clear();
                        magazineList.addAll(myMagazines);
                        // Offline records are stored as one Gson JSON array under the "offline"
                        // key; when nothing is stored, parsing is skipped and the list stays
                        // empty.
                        String offlineJson = DergilikApplication.getContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE).getString("offline", "");
                        ArrayList<OfflineMagazine> arrayListOfflineMagazine = new ArrayList<>();
                        if(!offlineJson.equals("")){
                            Type resultType = new TypeToken<ArrayList<OfflineMagazine>>(){}.getType();
                            arrayListOfflineMagazine = new Gson().fromJson(offlineJson, resultType);
                        }
                            // With an empty result only the loop is skipped; dismissDialog and
                            // notifyDataSetChanged still run for the cleared magazineList.
                            if (!myMagazines.isEmpty()) {
                                for (Magazine magazine : myMagazines) {
                                    File pdfFile = Utils.getPdfFile(magazine.getMagazineId());
                                    // Remove empty leftovers of failed downloads
                                    if (pdfFile.exists() && pdfFile.length() == 0) {
                                        // Deleting first means the checks below treat a zero-byte
                                        // failed download as no file at all.
                                        pdfFile.delete();
                                    }
                                    HashMap<String, DownloadInfo> downloadInfoHashMap = DergilikApplication.getContext().getDownloadInfoHashMap();
                                    DownloadInfo downloadInfo;
                                    // The lookup key joins the magazine id with the profile's
                                    // login number; a key absent from the map gives null, which is
                                    // passed on as is.
                                    if(SharedPrefUtils.getInstance().getUserProfile() != null && SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() != null){
                                        downloadInfo = downloadInfoHashMap.get(magazine.getMagazineId()+SharedPrefUtils.getInstance().getUserProfile().getLoginNumber());
                                    }else {
                                        // Without a profile or login number, a new empty
                                        // DownloadInfo is used instead of a map lookup.
                                        downloadInfo = new DownloadInfo();
                                    }
                                    // Both checks receive this book's DownloadInfo; the offline
                                    // check also gets the stored records and the BOOK type name.
                                    offlineMagazineControl(arrayListOfflineMagazine, magazine, downloadInfo, MagazineType.BOOK.name());
                                    fileExistInStorageControl(magazine, pdfFile, downloadInfo);
                                }

                            }
                            ((BaseActivity)getActivity()).dismissDialog();
                            // A single refresh after the refill and all the per-book checks.
                            dergilerimActivityDergilerimAdapter.notifyDataSetChanged();

                    } else {
                        // Only a null body is recorded; a detached activity is ignored.
                        if (myMagazines == null) {
                            Crashlytics.logException(new NullPointerException());
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {
                // A failed request records the error and still closes the progress dialog if an
                // activity is attached; the list keeps its previous contents.
                Crashlytics.logException(t);
                if (getActivity() != null) {
                    ((BaseActivity)getActivity()).dismissDialog();
                }
            }
        });
    }


    /**
     * Toggles delete-icon mode. When books are loaded, it swaps in a new adapter over magazineList
     * that carries the new flag; with an empty list only the flag changes.
     */
    public void setAdapter() {
        selectedDeleteIcon = !selectedDeleteIcon;
        if (magazineList != null) {

            if (magazineList.size() > 0) {
                dergilerimActivityDergilerimAdapter = new DergilerimActivityDergilerimAdapter(magazineList, null, null);
                dergilerimActivityDergilerimAdapter.setUserMagazinesAndDeleteIcon(magazineList, selectedDeleteIcon);
                rvDergiler.setAdapter(dergilerimActivityDergilerimAdapter);

            }

        } else {
            Crashlytics.logException(new NullPointerException());
        }

    }

    /**
     * Click handler that the view binder wires to the no_magazine image; it passes the context to
     * BookActivity.newIntent.
     */
    @OnClick(R.id.no_magazine)
    public void noMagazine(){
        BookActivity.newIntent(getContext());
    }


    /**
     * Shows the placeholder image when magazineList is empty and hides it otherwise; both branches
     * set the same drawable.
     */
    public void noImageVisibilty() {
        if (magazineList.size() == 0) {
            noMagazine.setVisibility(View.VISIBLE);
            noMagazine.setImageResource(R.drawable.no_magazine);
        } else if (magazineList.size() > 0) {
            noMagazine.setVisibility(View.GONE);
            noMagazine.setImageResource(R.drawable.no_magazine);
        }

    }



    /**
     * Sends an impression for the loaded books each time the tab becomes visible; nothing is sent
     * before any books have loaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(magazineList != null && magazineList.size() > 0) {
                baseActivity.sendImpression(magazineList, "\u0130ndirdiklerim - Kitaplarim");
            }
        }
    }


}
