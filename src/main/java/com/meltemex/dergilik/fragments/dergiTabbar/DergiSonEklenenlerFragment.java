/*
 * Shows the "latest added" magazines as a paged grid and lets the user narrow it with a category
 * and language filter dialog. onActivityCreated wires the adapter and the filter button, then
 * loads page 1 through magazinePagingRequest. Without a filter, pages of 40 are fetched and more
 * are requested by an endless-scroll listener. With a filter, a single filtered request replaces
 * the list. Selections live in two static lists edited by the spinner adapters through the
 * listener methods, with snapshot copies restored whenever the dialog closes. addMagazine updates
 * the list and the empty-state views, and loaded items are reported as impressions when the
 * fragment is visible.
 */
package com.meltemex.dergilik.fragments.dergiTabbar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.DergilerActivity;
import com.meltemex.dergilik.adapters.CategoryFilterAdapter;
import com.meltemex.dergilik.adapters.LanguageFilterAdapter;
import com.meltemex.dergilik.adapters.MagazineRVAdapter;
import com.meltemex.dergilik.listeners.CategoryLanguageListener;
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener;
import com.meltemex.dergilik.listeners.FilterListener;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.models.FilterParameter;
import com.meltemex.dergilik.models.Language;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.responses.ResponseFilterLanguage;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.utils.AdManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DergiSonEklenenlerFragment extends Fragment implements FilterListener, CategoryLanguageListener {
    /**
     * Used as the adapter's label, the key for the ad feed placement and the category name sent
     * with impressions.
     */
    private final String categoryName = "Son Eklenenler";
    @Bind(R.id.rv_dergiler)
    RecyclerView rvDergiler;
    @Bind(R.id.ll_filtre)
    LinearLayout llFiltre;
    /**
     * Null means "no filter": paging is enabled and the latest-magazines endpoint is used;
     * otherwise the filter endpoint is used.
     */
    private FilterParameter filterParameter;
    private MagazineRVAdapter magazineRVAdapter;
    @Bind(R.id.tv_no_dergi)
    TextView tvNoDergi;

    /**
     * Passed to the adapter and to the scroll listener, and afterwards only cleared or appended
     * to, never reassigned.
     */
    private ArrayList<Magazine> magazineList = new ArrayList<>();
    /**
     * One-based page number sent with each unfiltered request; a value of 1 also makes
     * magazinePagingRequest reset the list and the scroll listener.
     */
    private int page = 1;

    /**
     * Static, so every instance of this fragment shares these selections until onDestroy clears
     * them.
     */
    private static ArrayList<Language> selectedLanguageArrayList = new ArrayList<>();
    private static ArrayList<Category> selectedCategoryArrayList = new ArrayList<>();
    /**
     * Snapshots of the selections taken when a filter is applied; the dismiss listener copies them
     * back so unapplied changes are dropped.
     */
    private ArrayList<Category> tempCategoryList = new ArrayList<>();
    private ArrayList<Language> tempLanguageList = new ArrayList<>();
    private BaseActivity baseActivity;

    /**
     * Magazines already reported as impressions; its size is the position offset for the next
     * page's impressions.
     */
    private ArrayList<Magazine> analyticsList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dergi_son_eklenenler, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DergilikLogger.logDebug(" Tumunu gor ekrani - son eklenenler tumunu gor ekrani acildi");
        // Stored so the visibility callbacks can send impressions; they check it for null because
        // they may run before this point.
        baseActivity = (BaseActivity) getActivity();

        magazineRVAdapter = new MagazineRVAdapter(getActivity(), magazineList, categoryName);
        rvDergiler.setAdapter(magazineRVAdapter);

        // Each click builds a new dialog, so spinners, adapters and network calls are recreated
        // every time the filter is opened.
        llFiltre.setVisibility(View.VISIBLE);
        llFiltre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog filterDialog = new Dialog(getContext());
                filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                filterDialog.setContentView(R.layout.dialog_filter);
                final Spinner spinner = (Spinner) filterDialog.findViewById(R.id.spn_category);
                final Spinner spinnerLanguage = (Spinner) filterDialog.findViewById(R.id.spn_language);
                TextView textView = (TextView) filterDialog.findViewById(R.id.tv_filtrele);
                ImageView imageView = (ImageView) filterDialog.findViewById(R.id.iv_close_icon);

                // Attached before any other step so every way of closing the dialog restores the
                // selections from the snapshots.
                setDismissListener(filterDialog);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterDialog.dismiss();
                    }
                });

                if (getActivity() != null) {
                    if (isActivityRunning()) {

                        // A one-item placeholder adapter holding the "choose" prompt shows until
                        // the categories request returns and replaces it.
                        ArrayList<Category> categories = new ArrayList<>();
                        Category ct = new Category();
                        ct.setTitle(getString(R.string.category_choose));
                        categories.add(ct);
                        CategoryFilterAdapter filterCategorySpinnerAdapter = new CategoryFilterAdapter(getContext(),
                                android.R.layout.simple_spinner_item, categories, selectedCategoryArrayList, DergiSonEklenenlerFragment.this);
                        filterCategorySpinnerAdapter.setDropDownViewResource(R.layout.row_country);
                        spinner.setAdapter(filterCategorySpinnerAdapter);

                        // Same placeholder approach for languages, with the prompt as the only
                        // entry.
                        ArrayList<Language> languages = new ArrayList<>();
                        Language lg = new Language();
                        lg.setName(getString(R.string.language_choose));
                        languages.add(lg);
                        LanguageFilterAdapter filterLanguageSpinnerAdapter = new LanguageFilterAdapter(getContext(),
                                android.R.layout.simple_spinner_item, languages, selectedLanguageArrayList, DergiSonEklenenlerFragment.this);
                        filterLanguageSpinnerAdapter.setDropDownViewResource(R.layout.row_country);
                        spinnerLanguage.setAdapter(filterLanguageSpinnerAdapter);
                    }
                } else {
                    // With no activity the placeholders are skipped, but the network requests
                    // below are still sent.
                    Crashlytics.logException(new NullPointerException());
                }

                // The response gets a "remove filter" entry at index 0 and an "apply filter" entry
                // at the end, and the adapter built from it replaces the placeholder; on failure
                // the placeholder stays.
                Call<ArrayList<Category>> categoryResponseCall = NetworkLayer.getMagazineApi().getCategory();
                categoryResponseCall.enqueue(new Callback<ArrayList<Category>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Category>> call, Response<ArrayList<Category>> response) {
                        if (response.isSuccessful()) {
                            if (getActivity() != null) {
                                if (isActivityRunning()) {
                                    // Both guards run again here because the response can arrive
                                    // after the fragment has left its activity.
                                    ArrayList<Category> serverCategories = response.body();

                                    Category removeFilterCategory = new Category();
                                    removeFilterCategory.setTitle(getString(R.string.remove_filter));
                                    serverCategories.add(0, removeFilterCategory);

                                    Category applyFilterCategory = new Category();
                                    applyFilterCategory.setTitle(getString(R.string.apply_filter));
                                    serverCategories.add(applyFilterCategory);

                                    CategoryFilterAdapter filterCategorySpinnerAdapter = new CategoryFilterAdapter(getContext(), android.R.layout.simple_spinner_item, serverCategories, selectedCategoryArrayList, DergiSonEklenenlerFragment.this);
                                    filterCategorySpinnerAdapter.setDropDownViewResource(R.layout.row_country);
                                    spinner.setAdapter(filterCategorySpinnerAdapter);
                                }
                            } else {
                                Crashlytics.logException(new NullPointerException());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Category>> call, Throwable t) {

                    }
                });

                // Filled inside the callback from the server's value string before the adapter is
                // built from it.
                final ArrayList<Language> languageArrayList = new ArrayList<>();
                String[] languageStr = {"MagazineLanguages"};
                Call<ArrayList<ResponseFilterLanguage>> responseFilterCall = NetworkLayer.getMagazineApi().filterCategoryandLanguage(languageStr);
                responseFilterCall.enqueue(new Callback<ArrayList<ResponseFilterLanguage>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ResponseFilterLanguage>> call, Response<ArrayList<ResponseFilterLanguage>> response) {
                        if (response.isSuccessful()) {
                            Log.e("responseFilter", "Success");
                            if (getActivity() != null) {
                                if (isActivityRunning()) {
                                    // value is a comma separated list of "code:name" pairs
                                    String[] languages = response.body().get(0).getValue().split(",");
                                    // Each entry is split on ":" into code and name; for example
                                    // "a:X,b:Y" yields two languages, with codes "a" and "b" and
                                    // names "X" and "Y".
                                    for (int i = 0; i < languages.length; i++) {
                                        String[] languageCode = languages[i].split(":");
                                        Language language = new Language();
                                        language.setCode(languageCode[0]);
                                        language.setName(languageCode[1]);
                                        languageArrayList.add(language);
                                    }
                                    Language languageRemove = new Language();
                                    languageRemove.setName(getResources().getString(R.string.remove_filter));
                                    // Inserted after parsing so the "remove filter" entry sits at
                                    // index 0 and the "apply filter" entry at the end, as with
                                    // categories.
                                    languageArrayList.add(0, languageRemove);

                                    Language languageFill = new Language();
                                    languageFill.setName(getResources().getString(R.string.apply_filter));
                                    languageArrayList.add(languageFill);

                                    LanguageFilterAdapter filterLanguageSpinnerAdapter = new LanguageFilterAdapter(getActivity(), android.R.layout.simple_spinner_item, languageArrayList, selectedLanguageArrayList, DergiSonEklenenlerFragment.this);
                                    filterLanguageSpinnerAdapter.setDropDownViewResource(R.layout.row_country);
                                    spinnerLanguage.setAdapter(filterLanguageSpinnerAdapter);
                                }
                            } else {
                                Crashlytics.logException(new NullPointerException());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<ResponseFilterLanguage>> call, Throwable t) {

                    }
                });

                // An exception from show is logged to Crashlytics instead of being thrown out of
                // the click handler.
                try {
                    filterDialog.show();
                } catch (Exception e) {
                    Crashlytics.logException(e);

                }

                // The click below creates a new parameter object and fills it, or sets it to null
                // when nothing is selected.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The snapshot is taken before dismiss so that the dismiss listener
                        // restores the selections just applied rather than older ones.
                        addTempList();

                        ((DergilerActivity) getActivity()).showDialog();


                        ArrayList<Integer> categoryFilterid = new ArrayList<>();
                        ArrayList<String> languageFilterid = new ArrayList<>();
                        filterDialog.dismiss();
                        // Categories are sent by id and languages by code.
                        for (int i = 0; i < selectedCategoryArrayList.size(); i++) {
                            categoryFilterid.add(selectedCategoryArrayList.get(i).getCategoryId());
                        }
                        for (int i = 0; i < selectedLanguageArrayList.size(); i++) {
                            languageFilterid.add(selectedLanguageArrayList.get(i).getCode());
                        }

                        filterParameter = new FilterParameter();
                        filterParameter.setIds(categoryFilterid);
                        filterParameter.setLanguages(languageFilterid);
                        filterParameter.setTabName("latest");

                        // For example, with no category and no language selected both lists are
                        // empty, the parameter becomes null and the unfiltered paged listing is
                        // reloaded from page 1.
                        if (filterParameter.getIds().isEmpty() && filterParameter.getLanguages().isEmpty()) {
                            filterParameter = null;
                        }

                        // With page at 1 the request below clears the list and installs a fresh
                        // scroll listener before loading.
                        page = 1;
                        magazinePagingRequest();


                    }
                });
            }
        });

        // Initial load: page 1 of the unfiltered list, since filterParameter starts as null.
        page = 1;
        magazinePagingRequest();

    }

    private void magazinePagingRequest() {
        // A filtered request always replaces the list, and an unfiltered one replaces it only when
        // starting again from page 1; later pages append.
        if (page == 1 || filterParameter != null) {
            magazineList.clear();
            analyticsList.clear();

            // The layout manager is rebuilt on each reset, with the column count from resources
            // and the ad placement for this category.
            rvDergiler.setLayoutManager(AdManager.getInstance().createSpanLayoutManager(getActivity(), getResources().getInteger(R.integer.magazine_column), AdManager.getInstance().getFeedPlacement(categoryName)));

            // Removing the old listener first keeps exactly one endless-scroll listener, so a
            // single scroll does not trigger several page loads.
            rvDergiler.clearOnScrollListeners();
            rvDergiler.addOnScrollListener(new EndlessRecyclerOnScrollListener(getContext(), magazineList, (GridLayoutManager) rvDergiler.getLayoutManager()) {
                @Override
                public void onLoadMore(int current_page) {
                    // Filtered results arrive in one request, so scrolling loads more pages only
                    // when no filter is set.
                    if (filterParameter == null) {
                        page++;
                        magazinePagingRequest();
                    }
                }
            });

            magazineList.clear();
        }
        if (filterParameter == null) {
            if (getActivity() != null && !getActivity().isFinishing())
                ((DergilerActivity) getActivity()).showDialog();

            // Requests 40 items per page; the loading dialog shown above is dismissed in both
            // callbacks and again in addMagazine.
            Call<ArrayList<Magazine>> magazinesCall = NetworkLayer.getMagazineApi().getLatestMagazinesPaging(page, 40);
            magazinesCall.enqueue(new Callback<ArrayList<Magazine>>() {
                @Override
                public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                    if (isActivityRunning())
                        ((BaseActivity) getActivity()).dismissDialog();
                    if (response.isSuccessful()) {
                        addMagazine(response.body());
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                // Items are reported only while the fragment is visible, with the
                                // offset taken before this page is added, e.g. 40 when page 2
                                // arrives after one full page.
                                if (getUserVisibleHint())
                                    baseActivity.sendImpression(response.body(), categoryName, analyticsList.size());

                                // Added even when nothing was sent, so setUserVisibleHint and
                                // onResume can report them later.
                                analyticsList.addAll(response.body());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {
                    if (isActivityRunning())
                        ((BaseActivity) getActivity()).dismissDialog();
                }
            });
        } else {
            // Resetting page to 1 makes addMagazine treat an empty filtered result as "no
            // magazines" rather than as the end of paging.
            page = 1;
            Call<ArrayList<Magazine>> magazinesCall = NetworkLayer.getMagazineApi().filterCategoryLanguage(filterParameter);
            magazinesCall.enqueue(new Callback<ArrayList<Magazine>>() {
                @Override
                public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                    if (isActivityRunning())
                        ((BaseActivity) getActivity()).dismissDialog();
                    if (response.isSuccessful()) {
                        addMagazine(response.body());
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                // Unlike paging, the whole accumulated list is reported after each
                                // filtered response.
                                analyticsList.addAll(response.body());

                                if (getUserVisibleHint())
                                    baseActivity.sendImpression(analyticsList, categoryName);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {
                    if (isActivityRunning())
                        ((BaseActivity) getActivity()).dismissDialog();
                }
            });
        }
    }

    /**
     * True only while the fragment is attached and its activity is not finishing; callbacks use it
     * before touching the activity.
     */
    private boolean isActivityRunning() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Shows the empty-state text only when page 1 comes back empty or null; an empty later page
     * leaves the list as it is.
     */
    private void addMagazine(ArrayList<Magazine> magazines) {
        if (getActivity() != null) {
            if (isActivityRunning()) {
                ((BaseActivity) getActivity()).dismissDialog();
                if (magazines != null) {
                    if (magazines.size() == 0 && page == 1) {
                        tvNoDergi.setVisibility(View.VISIBLE);
                        rvDergiler.setVisibility(View.GONE);
                    } else {

                        // Appends to the list shared with the adapter, then refreshList updates
                        // the grid.
                        magazineList.addAll(magazines);
                        tvNoDergi.setVisibility(View.GONE);
                        rvDergiler.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A null body on a later page keeps the items already shown and only logs the
                    // event.
                    if (page == 1) {
                        tvNoDergi.setVisibility(View.VISIBLE);
                        rvDergiler.setVisibility(View.GONE);
                    }
                    Crashlytics.logException(new NullPointerException());
                }
                magazineRVAdapter.refreshList();
            }
        } else {
            Crashlytics.logException(new NullPointerException());
        }
    }

    /**
     * The filter adapters get this fragment as their listener and use the set, remove and clear
     * methods below to edit the shared selection lists.
     */
    @Override
    public void setLanguage(Language language) {
        selectedLanguageArrayList.add(language);
    }

    @Override
    public void removeLanguage(Language language) {
        for (int i = 0; i < selectedLanguageArrayList.size(); i++) {
            // Languages are matched by getCode(), while categories are matched by getCategoryId().
            if (android.text.TextUtils.equals(language.getCode(), selectedLanguageArrayList.get(i).getCode())) {
                selectedLanguageArrayList.remove(i);
            }
        }
    }

    @Override
    public void removeLanguagies() {
        // Clears every selected language at once.
        selectedLanguageArrayList.clear();
    }

    @Override
    public void setCategory(Category category) {
        selectedCategoryArrayList.add(category);
    }

    @Override
    public void removeCategory(Category category) {
        for (int i = 0; i < selectedCategoryArrayList.size(); i++) {
            // Categories are compared by their id value.
            if (category.getCategoryId() == selectedCategoryArrayList.get(i).getCategoryId()) {
                selectedCategoryArrayList.remove(i);
            }
        }
    }

    @Override
    public void removeCategories() {
        selectedCategoryArrayList.clear();
    }

    @Override
    public void setDismissListener(Dialog dialog) {
        // Replaces the selections with the last applied snapshot on every dismissal, whether by
        // the close icon, the apply button or leaving the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                selectedCategoryArrayList.clear();
                selectedCategoryArrayList.addAll(tempCategoryList);

                selectedLanguageArrayList.clear();
                selectedLanguageArrayList.addAll(tempLanguageList);
            }
        });

    }

    @Override
    public void addTempList() {
        // Copies the current selections so a later dismissal can restore them.
        tempCategoryList.clear();
        tempCategoryList.addAll(selectedCategoryArrayList);

        tempLanguageList.clear();
        tempLanguageList.addAll(selectedLanguageArrayList);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reports every loaded magazine each time the fragment becomes visible.
        if (isVisibleToUser && baseActivity != null && analyticsList != null)
            baseActivity.sendImpression(analyticsList, categoryName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports again on resume, but only when the fragment is marked visible to the user.
        if (getUserVisibleHint() && baseActivity != null && analyticsList != null)
            baseActivity.sendImpression(analyticsList, categoryName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The selection lists are static, so clearing them here keeps a later instance from
        // starting with this one's filters.
        selectedLanguageArrayList.clear();
        selectedCategoryArrayList.clear();
    }


}
