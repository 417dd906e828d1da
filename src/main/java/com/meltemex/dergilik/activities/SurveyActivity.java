/*
 * Shows a grid of categories that the signed-in user can pick as interests, ticks the ones already
 * stored in the cached profile, and posts the chosen category ids to the server. onCreate makes
 * sure a profile with categories is cached, fetching it if needed, before setAnketAdapter loads
 * the categories and setupViews binds the grid. Selection is kept in selectedTours as grid
 * positions, which tamamButon maps to category ids through categories, so that list must keep its
 * order between selection and submit. Without an auth key the activity hands off to sign-in and
 * closes.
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

import com.crashlytics.android.Crashlytics;
import com.obsalio.Obsalio;
import com.obsalio.ObsalioUser;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.AnketAdapter;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.body.Anket;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import com.meltemex.dergilik.DergilikApplication;

public class SurveyActivity extends BaseActivity {
    /**
     * Application object read for the auth key, the dashboard and shared preferences.
     */
    DergilikApplication dergilikApplication = DergilikApplication.getContext();


    @Bind(R.id.gv_categories)
    GridView gvCategories;
    @Bind(R.id.iv_tamam)
    ImageView ivTamam;
    AnketAdapter anketAdapter;
    /**
     * Set from the isFromSplash intent extra; it decides where back navigation goes.
     */
    boolean isFromSplash = false;
    ArrayList<Category> categories;
    /**
     * Grid positions of the selected rows, in the order they were picked; these are indexes into
     * categories, not category ids.
     */
    ArrayList<Integer> selectedTours = new ArrayList<>();
    /**
     * Category ids from the cached profile, deduplicated in place by deleteDuplicateCategories and
     * used to pre-tick rows.
     */
    List<Integer> profileCategories;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, SurveyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_anket;
    }

    @Override
    Context getContext() {
        return this;
    }

    /**
     * When launched from splash, back opens the article screen and finishes this one instead of
     * popping the stack.
     */
    @Override
    public void onBackPressed() {
        if(isFromSplash){
            ArticleActivity.newIntent(getContext());
            finish();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the toolbar's right icon and title from BaseActivity; this screen only uses the
        // left back icon set in leftMenu.
        ivToolbarRight.setVisibility(View.GONE);
        tvToolbarHeader.setVisibility(View.GONE);

        if (getIntent().getBooleanExtra("isFromSplash", false)) {
            isFromSplash = true;
        }

        // A null key and an empty key both count as signed out; the return keeps the profile fetch
        // below from running on a finishing activity.
        if (dergilikApplication.getAuthKey() == null || dergilikApplication.getAuthKey().equals("")) {
            SignInActivity.newIntent(getContext(), "ArticleActivity");
            finish();
            return;
        }

        // The adapter needs the profile's category list, so a missing profile triggers a profile
        // fetch before setAnketAdapter. On an unsuccessful reply the article screen opens without
        // finishing this one; on a failure only the dialog closes and the grid stays empty.
        if (SharedPrefUtils.getInstance().getUserProfile() == null) {
            showDialog();
            NetworkLayer.getMagazineApi().getProfile().enqueue(new retrofit2.Callback<Profile>() {
                @Override
                public void onResponse(Call<Profile> call, Response<Profile> response) {
                    dismissDialog();
                    if (response.isSuccessful()) {
                        SharedPrefUtils.getInstance().setUserProfile(response.body());
                        setAnketAdapter();
                    } else {
                        ArticleActivity.newIntent(getContext());
                    }
                }

                @Override
                public void onFailure(Call<Profile> call, Throwable t) {
                    dismissDialog();
                }
            });
        } else {
            // A cached profile without a category list is fetched again the same way.
            if (SharedPrefUtils.getInstance().getUserProfile().getCategories() == null) {
                showDialog();
                NetworkLayer.getMagazineApi().getProfile().enqueue(new retrofit2.Callback<Profile>() {
                    @Override
                    public void onResponse(Call<Profile> call, Response<Profile> response) {
                        dismissDialog();
                        if (response.isSuccessful()) {
                            SharedPrefUtils.getInstance().setUserProfile(response.body());
                            setAnketAdapter();
                        } else {
                            ArticleActivity.newIntent(getContext());
                        }
                    }

                    @Override
                    public void onFailure(Call<Profile> call, Throwable t) {
                        dismissDialog();
                    }
                });
            } else {
                setAnketAdapter();
            }
        }


    }

    /**
     * Reads the saved ids first so setupViews can pre-tick them. Categories are reused only when
     * both the dashboard and a categories list exist; otherwise they are fetched.
     */
    private void setAnketAdapter() {
        profileCategories = SharedPrefUtils.getInstance().getUserProfile().getCategories();
        deleteDuplicateCategories();
        leftMenu();
        if (dergilikApplication.getDashboard() != null && categories != null) {
            // A ten-item list is cut to nine by dropping index 9; a list of any other size is kept
            // whole.
            if (categories.size() == 10)
                categories.remove(9);
            anketAdapter = new AnketAdapter(this, categories);
            setupViews();
        } else {
            showDialog();
            NetworkLayer.getMagazineApi().getCategory().enqueue(new retrofit2.Callback<ArrayList<Category>>() {
                @Override
                public void onResponse(Call<ArrayList<Category>> call, Response<ArrayList<Category>> response) {
                    // An unsuccessful response leaves the grid without an adapter; the dialog is
                    // closed in every case.
                    if (response.isSuccessful()) {
                        categories = response.body();
                        anketAdapter = new AnketAdapter(SurveyActivity.this, categories);
                        setupViews();
                    }
                    dismissDialog();
                }

                @Override
                public void onFailure(Call<ArrayList<Category>> call, Throwable t) {
                    dismissDialog();
                }
            });

        }
    }

    private void setupViews() {


        gvCategories.setAdapter(anketAdapter);
        // Each tap toggles a row. A new position is appended to selectedTours; a position already
        // present is removed and its row unmarked. With selectedTours [2, 5], tapping 5 leaves [2]
        // and tapping 7 gives [2, 5, 7].
        gvCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                boolean removeItem = selectedTours.contains(position);
                // Every tap marks the row first; the removal branch below clears the mark again
                // for a row that was already selected.
                categories.get(position).setSelectedRow(true);
                if (removeItem) {
                    int index = 0;
                    if (selectedTours.contains(position)) {

                        index = selectedTours.indexOf(position);
                    }

                    // selectedTours.get(index) equals position here, so this unmarks the tapped
                    // row.
                    categories.get(selectedTours.get(index)).setSelectedRow(false);

                    // remove(int) removes by index, not by value, which is why the index is looked
                    // up first.
                    selectedTours.remove(index);
                }
                if (!removeItem) {
                    selectedTours.add(position);
                }
                anketAdapter.notifyDataSetChanged();
            }
        });

        // Each profile id that matches a category id ticks that row and records its grid position,
        // so the grid opens with the saved interests selected and tamamButon sends them again
        // unless they are deselected. Missing lists and any exception are reported to Crashlytics
        // instead of crashing.
        try {
            if (profileCategories != null && categories != null) {
                for (int i = 0; i < profileCategories.size(); i++)
                    for (int j = 0; j < categories.size(); j++) {
                        if (profileCategories.get(i) == categories.get(j).getCategoryId()) {
                            categories.get(j).setSelectedRow(true);
                            // A repeated profile id would add the same position twice, and one tap
                            // would then remove only one of the copies; deleteDuplicateCategories
                            // runs first to prevent that.
                            selectedTours.add(j);
                            anketAdapter.notifyDataSetChanged();
                        }
                    }
            } else {
                Crashlytics.logException(new NullPointerException());
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Replaces the contents of profileCategories with its distinct values in HashSet iteration
     * order. For example, [3, 7, 3] becomes 3 and 7. The cast requires the list to be an
     * ArrayList.
     */
    private void deleteDuplicateCategories() {
        if (SharedPrefUtils.getInstance().getUserProfile() != null && profileCategories != null) {
            ArrayList<Integer> categoryArray = (ArrayList<Integer>) profileCategories;

            Set<Integer> uniqueCategories = new HashSet<>();

            uniqueCategories.addAll(profileCategories);

            // categoryArray and profileCategories name the same list, so clearing one empties both
            // and the addAll below refills that same list.
            categoryArray.clear();

            profileCategories.addAll(uniqueCategories);

        }

    }

    @OnClick(R.id.iv_tamam)
    public void tamamButon() {

        DergilikLogger.logDebug(" SurveyActivity - tamam butonu tiklandi.");

        Anket anket = new Anket();

        // Collects the category id behind each selected position in selection order. Positions [4,
        // 1] whose rows hold ids 12 and 30 give preferences [12, 30].
        List<Integer> selectedMagazineIds = new ArrayList<>();

        for (int i = 0; i < selectedTours.size(); i++) {
            selectedMagazineIds.add(categories.get(selectedTours.get(i)).getCategoryId());
        }

        anket.setPreferences((ArrayList<Integer>) selectedMagazineIds);

        showDialog();

        // The SURVEYAUTOLOGIN flag in the myprefs file picks the branch. Each branch posts the
        // preferences, writes them into the cached profile and shows a success dialog that is
        // given a runnable to continue navigation.
        if (dergilikApplication.getSharedPreferences("myprefs", Context.MODE_PRIVATE).getBoolean("SURVEYAUTOLOGIN", false)) {

            // The post runs asynchronously and its result is only logged; the success dialog below
            // is shown without waiting for it.
            NetworkLayer.getMagazineApi().postCategory(anket).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        DergilikLogger.logDebug(" SurveyActivity - yeni anket secimi guncelleme basarili");
                    } else {
                        DergilikLogger.logDebug(" SurveyActivity  - yeni anket secimi guncelleme basarisiz");
                    }
                    dismissDialog();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dismissDialog();
                }
            });

            // On Wi-Fi the article screen starts directly and this activity stays in the stack.
            // Otherwise surveyNext makes sure a profile is cached and then finishes this activity.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (Utils.get_network(getContext()).equals("WIFI")) {
                        startActivity(new Intent(getContext(), ArticleActivity.class));
                    } else {
                        surveyNext();
                    }
                }
            };
            // Stores the new ids on the cached profile object. Without a profile, only a
            // Crashlytics report is made.
            if (SharedPrefUtils.getInstance().getUserProfile() != null) {
                SharedPrefUtils.getInstance().getUserProfile().setCategories(selectedMagazineIds);
            } else {
                Crashlytics.logException(new NullPointerException());
            }
            Utils.warningDialog(getContext(), getString(R.string.interests_saved), getString(R.string.success), R.drawable.icon_modal_success, runnable);

        } else {

            // Same post, profile update and dialog as the branch above.
            NetworkLayer.getMagazineApi().postCategory(anket).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        DergilikLogger.logDebug(" SurveyActivity - yeni anket secimi guncelleme basarili");
                    } else {
                        DergilikLogger.logDebug(" SurveyActivity  - yeni anket secimi guncelleme basarisiz");
                    }
                    dismissDialog();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dismissDialog();
                }
            });

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (Utils.get_network(getContext()).equals("WIFI")) {
                        startActivity(new Intent(getContext(), ArticleActivity.class));
                    } else {
                        surveyNext();
                    }
                }
            };
            if (SharedPrefUtils.getInstance().getUserProfile() != null) {
                SharedPrefUtils.getInstance().getUserProfile().setCategories(selectedMagazineIds);
            } else {
                Crashlytics.logException(new NullPointerException());
            }
            Utils.warningDialog(getContext(), getString(R.string.interests_saved), getString(R.string.success), R.drawable.icon_modal_success, runnable);
        }
    }

    /**
     * Turns the toolbar's left icon into a back arrow that takes the same route as the system back
     * button, including the splash redirect.
     */
    public void leftMenu() {
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    /**
     * With a cached profile it goes straight on. Otherwise the profile is fetched, its login
     * number is sent to Obsalio as the user id, and it is saved before moving on. An unsuccessful
     * response still moves on; a failure stays here.
     */
    public void surveyNext() {
        if (SharedPrefUtils.getInstance().getUserProfile() == null) {
            NetworkLayer.getMagazineApi().getProfile().enqueue(new retrofit2.Callback<Profile>() {
                @Override
                public void onResponse(Call<Profile> call, Response<Profile> response) {
                    // Closes the dialog that tamamButon opened before posting, once the profile
                    // reply arrives.
                    dismissDialog();
                    if (response.isSuccessful()) {
                        Profile profile = response.body();
                        ObsalioUser user = new ObsalioUser();
                        user.setUserId(profile.getLoginNumber());
                        Obsalio.updateUser(user);
                        SharedPrefUtils.getInstance().setUserProfile(profile);
                        ArticleActivity.newIntent(getContext());
                        finish();
                    } else {
                        ArticleActivity.newIntent(getContext());
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<Profile> call, Throwable t) {
                    dismissDialog();
                }
            });
        } else {
            ArticleActivity.newIntent(getContext());
            finish();
        }
    }
}
