/*
 * Shows the user's favourite magazines in a grid and lets each one be removed from favourites on
 * the server. Every onStart fetches the full favourites list, replaces the contents of
 * magazineList in place and refreshes an adapter that holds that same list, with a text message in
 * place of an empty grid. Removal requests come back from the adapter through onRemoveFavorite,
 * which posts the magazine id while the host activity's dialog is up. The host activity is cached
 * in onStart, so removeMagazineFav and the impression in setUserVisibleHint depend on onStart
 * having run first.
 */
package com.meltemex.dergilik.fragments.benimkilerTabbar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.adapters.FavoritesRVAdapter;
import com.meltemex.dergilik.databinding.FragmentDergilerimBinding;
import com.meltemex.dergilik.listeners.FavoriteRemovalListener;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.body.RemoveFavorite;
import com.meltemex.dergilik.network.ServiceFactory;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;

public class FavorilerimFragment extends BaseBenimkilerFragment implements FavoriteRemovalListener {

    /**
     * Created in onCreateView; the grid and the empty-state text both live in it, so
     * noImageVisibilty and the load callback need the view to exist.
     */
    private FragmentDergilerimBinding binding;

    // activity
    private BaseActivity baseActivity;

    // Adapter
    FavoritesRVAdapter favoritesRVAdapter;
    /**
     * The adapter keeps a reference to this same list, so it is cleared and refilled in place and
     * never reassigned.
     */
    ArrayList<Magazine> magazineList = new ArrayList<>();

    /**
     * Zero items shows the favourites-empty string and any other size hides the text. It reads the
     * current list, so it must run after the list has been refilled.
     */
    public void noImageVisibilty() {
        if (magazineList.size() == 0) {
            DergilikLogger.logDebug("Dergilerim - favorilerim size = 0");
            binding.tvEmptyData.setVisibility(View.VISIBLE);
            binding.tvEmptyData.setText(getString(R.string.favoriler_bos));
        } else {
            binding.tvEmptyData.setVisibility(View.GONE);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup,
            @Nullable Bundle bundle) {
        binding = FragmentDergilerimBinding.inflate(inflater, viewGroup, false);

        // The column count comes from an integer resource, so it can differ per screen
        // configuration.
        binding.rvDergiler.setLayoutManager(new GridLayoutManager(
                getContext(),
                getResources().getInteger(R.integer.magazine_column))
        );

        return binding.getRoot();
    }

    @Override
    public void onRemoveFavorite(Magazine magazine) {
        // Reached from the adapter, which received this fragment as its removal listener.
        removeMagazineFav(magazine);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Kept for the dialog calls and impressions. The cast assumes the host is a BaseActivity.
        baseActivity = (BaseActivity) getActivity();

        DergilikLogger.logDebug("Dergilerim - Favorilerim tabi tiklandi");

        // Requested again on every onStart, so returning to the tab reloads the whole list.
        ServiceFactory.getMagazineService().getAllFavourites().enqueue(new Callback<ArrayList<Magazine>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                if (response.isSuccessful()) {
                    ArrayList<Magazine> favorilerimMagazinesList = response.body();

                    // A null activity means the fragment is detached, so the reply is dropped
                    // without touching the view.
                    if (getActivity() != null) {

                        if (favorilerimMagazinesList != null) {

                            // Built on the first successful reply and reused afterwards, with this
                            // fragment as the listener for removals.
                            if (favoritesRVAdapter == null) {
                                favoritesRVAdapter = new FavoritesRVAdapter(getActivity(), magazineList, FavorilerimFragment.this);
                            }
                            // Reattached only when the RecyclerView is not already using it, for
                            // example after the view and binding were recreated while the adapter
                            // field survived.
                            if (binding.rvDergiler.getAdapter() != favoritesRVAdapter) {
                                binding.rvDergiler.setAdapter(favoritesRVAdapter);
                            }

                            // Clearing before adding replaces the contents: five shown items
                            // followed by a reply of three leaves exactly three.
                            magazineList.clear();
                            magazineList.addAll(favorilerimMagazinesList);
                            favoritesRVAdapter.notifyDataSetChanged();
                            noImageVisibilty();

                        }

                    }
                } else {
                    // An error status is recorded as a message-less NullPointerException. A
                    // successful reply with a null body changes nothing.
                    FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {
            }
        });
    }

    /**
     * Shows the blocking dialog, sends a RemoveFavorite holding only the magazine id, and
     * dismisses the dialog on success, error status and network failure alike; the outcome is only
     * logged.
     */
    public void removeMagazineFav(Magazine magazine) {

        baseActivity.showDialog();
        DergilikLogger.logDebug(" BenimkilerActivity - " + magazine.getName() + " - " + magazine.getTitle() + " - " + magazine.getTerm() + " dergisi favorilerden kaldırılıyor");

        RemoveFavorite removeFavorite = new RemoveFavorite();
        removeFavorite.setFavorites(magazine.getMagazineId());

        ServiceFactory.getMagazineService().postDeleteFavourites(removeFavorite).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    DergilikLogger.logDebug(" BenimkilerActivity - favorilerden kaldirma basarili ");
                } else {
                    DergilikLogger.logDebug(" BenimkilerActivity - favorilerden kaldirma basarisiz ");
                }
                baseActivity.dismissDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                baseActivity.dismissDialog();
            }
        });

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setAdapterForDeleteOperation(boolean condition) {
        // Before the first successful load there is no adapter, so the delete-mode toggle is
        // dropped.
        if (favoritesRVAdapter != null) {
            this.favoritesRVAdapter.setDeleteIcon(condition);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Impressions are sent only when the tab becomes visible with at least one item, using the
        // activity cached in onStart.
        if (isVisibleToUser) {
            if (magazineList != null && magazineList.size() > 0) {
                baseActivity.sendImpression(magazineList, "İndirdiklerim - Favorilerim");
            }
            // It's visible to the user
        }
    }

}
