/*
 * Lets the signed-in user choose categories in a grid and saves the choice to the server. onCreate
 * sends users without an auth key to the login screen and loads the profile first when none is
 * cached. setAnketAdapter then takes the categories from the cached dashboard or requests it.
 * setupViews attaches the adapter, toggles selection on each tap and preselects the profile's
 * categories. selectedTours holds grid positions and is the state the tap handler, the
 * preselection loop and tamamButon share; tamamButon turns those positions into category ids and
 * posts them.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.AnketAdapter;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.body.Anket;
import com.meltemex.dergilik.models.responses.ResponseDashboard;
import com.meltemex.dergilik.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.requests.DergilikRequest;

public class AnketActivity extends BaseActivity {
    DergilikApplication dergilikApplication = DergilikApplication.getContext();
    DergilikRequest dergilikApiRequest = NetworkLayer.getDergilikApi();
    @Bind(R.id.gv_categories)
    GridView gvCategories;
    @Bind(R.id.iv_tamam)
    ImageView ivTamam;

    AnketAdapter anketAdapter;
    /**
     * Category ids from the stored profile, with repeats removed by deleteDuplicateCategories.
     */
    List<Integer> profileCategories;
    ArrayList<Category> categories;
    /**
     * Grid positions of the selected cells, not category ids, so they only make sense as indexes
     * into categories.
     */
    ArrayList<Integer> selectedTours = new ArrayList<>();

    @Override
    int getLayoutId() {
        return R.layout.activity_anket;
    }

    @Override
    Context getContext() {
        return AnketActivity.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivToolbarRight.setVisibility(View.GONE);
        tvToolbarHeader.setVisibility(View.GONE);
        // A null or empty auth key both count as signed out, and the return stops the rest of
        // setup after finish.
        if (dergilikApplication.getAuthKey() == null || dergilikApplication.getAuthKey().equals("")) {
            GirisYapActivity.newIntent(getContext(), "MainActivity");
            finish();
            return;
        }
        // A missing profile and a profile without categories both trigger a fresh fetch, because
        // setAnketAdapter reads the categories from the stored profile.
        if (SharedPrefUtils.getInstance().getUserProfile() == null || SharedPrefUtils.getInstance().getUserProfile().getCategories() == null) {
            showDialog();
            dergilikApiRequest.getProfile(new Callback<Profile>() {
                @Override
                public void success(Profile profile, Response response) {
                    dismissDialog();
                    SharedPrefUtils.getInstance().setUserProfile(profile);
                    setAnketAdapter();
                }

                @Override
                public void failure(RetrofitError error) {
                    dismissDialog();
                    // When the profile can't be loaded, MainActivity.start is called with 0 and
                    // this screen is not finished.
                    MainActivity.start(getContext(), 0);
                }
            });
        } else {
            setAnketAdapter();
        }
    }

    private void setAnketAdapter() {
        // Null when no dashboard is cached, which sends the code into the else branch below to
        // fetch it.
        categories = dergilikApplication.getDashboard() != null ? dergilikApplication.getDashboard().getCategories() : null;
        profileCategories = SharedPrefUtils.getInstance().getUserProfile().getCategories();
        deleteDuplicateCategories();
        leftMenu();
        if (dergilikApplication.getDashboard() != null && categories != null) {
            // A ten-item list is cut to nine by removing its last entry, and a freshly fetched
            // dashboard is not trimmed this way.
            if (categories.size() == 10)
                categories.remove(9);
            anketAdapter = new AnketAdapter(AnketActivity.this, categories);
            setupViews();
        } else {
            showDialog();
            dergilikApiRequest.getDashboard(new Callback<ResponseDashboard>() {
                @Override
                public void success(ResponseDashboard responseDashboard, Response response) {
                    dismissDialog();
                    dergilikApplication.setDashboard(responseDashboard);
                    categories = responseDashboard.getCategories();
                    anketAdapter = new AnketAdapter(AnketActivity.this, categories);
                    setupViews();
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure the grid is left without an adapter and no selection can be made.
                    dismissDialog();
                }
            });
        }
    }

    private void setupViews() {
        gvCategories.setAdapter(anketAdapter);
        gvCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with selectedTours [2,5], tapping 5 finds it at index 1, clears row 5's
                // flag and removes index 1, leaving [2]. Tapping 7 instead sets its flag and
                // appends it, giving [2,5,7].
                int index = 0;
                boolean alreadySelected;
                alreadySelected = selectedTours.contains(position);
                // The flag is set first and cleared below when the cell was already selected, so
                // the net effect is a toggle.
                categories.get(position).setSelectedRow(true);
                if (alreadySelected) {
                    if (selectedTours.contains(position)) {
                        index = selectedTours.indexOf(position);

                    }
                    categories.get(selectedTours.get(index)).setSelectedRow(false);
                    // index is an int, so this removes by index, not by value.
                    selectedTours.remove(index);
                }
                if (!alreadySelected) selectedTours.add(position);
                anketAdapter.notifyDataSetChanged();
            }
        });
        // Preselects each category whose id is in the profile, adding its position once per
        // matching profile id, so the earlier removal of duplicate ids keeps positions from
        // repeating.
        if (profileCategories != null && categories != null) {
            for (int i = 0; i < profileCategories.size(); i++) {
                for (int k = 0; k < categories.size(); k++) {
                    if (profileCategories.get(i) == categories.get(k).getCategoryId()) {
                        categories.get(k).setSelectedRow(true);
                        selectedTours.add(k);
                        anketAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Removes repeated ids from profileCategories in place: [3,1,3] becomes a two-id list, ordered
     * by HashSet iteration rather than the original order.
     */
    private void deleteDuplicateCategories() {
        if (SharedPrefUtils.getInstance().getUserProfile() != null && profileCategories != null) {
            // The cast requires profileCategories to be an ArrayList. profileCategoryArray is the same
            // object, so clearing it empties profileCategories before the set is copied back.
            ArrayList<Integer> profileCategoryArray = (ArrayList<Integer>) profileCategories;
            Set<Integer> set = new HashSet<>();
            set.addAll(profileCategories);
            profileCategoryArray.clear();
            profileCategories.addAll(set);
        }
    }

    @OnClick(R.id.iv_tamam)
    public void tamamButon() {
        DergilikLogger.logDebug(" Ayarlar - Anket  - tamam butonu tiklandi.");
        Anket anket = new Anket();
        List<Integer> categoryList = new ArrayList<>();
        // Maps each selected position to its category id: with categories [A id 4, B id 9] and
        // selectedTours [1,0], the list becomes [9,4].
        for (int i = 0; i < selectedTours.size(); i++) {
            categoryList.add(categories.get(selectedTours.get(i)).getCategoryId());
        }
        // The cast holds because categoryList was created as an ArrayList just above.
        anket.setPreferences((ArrayList<Integer>) categoryList);
        // The success dialog is shown once postCategory succeeds. OK opens MainActivity.
        final Runnable okClick = new Runnable() {
            @Override
            public void run() {
                // Starts MainActivity from this activity's context without finishing this one.
                startActivity(new Intent(getContext(), MainActivity.class));
            }
        };
        final String message = "Bilgileriniz kaydedilmiştir";
        final String title = "BAŞARILI";
        // The dialog closes in both callbacks. After a failure nothing else is shown, and tapping
        // OK again sends the same selection.
        showDialog();
        dergilikApiRequest.postCategory(anket, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                dismissDialog();
                DergilikLogger.logDebug(" Ayarlar - Anket  - yeni anket secimi guncelleme basarili");
                Utils.warningDialog(getContext(), message, title, R.drawable.icon_modal_success, okClick);
            }
            @Override
            public void failure(RetrofitError error) {
                dismissDialog();
                DergilikLogger.logDebug(" Ayarlar - Anket  - yeni anket secimi guncelleme basarisiz");
            }
        });
    }

    /**
     * Turns the toolbar's left icon into a back button that finishes this activity.
     */
    public void leftMenu(){
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DergilikLogger.logDebug(" Ayarlar - Anket  - geri butonu tiklandi");
                finish();
            }
        });
    }

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, AnketActivity.class);
        context.startActivity(intent);
    }
}
