/*
 * Shows a grid of all magazines, loaded from the magazine service 40 at a time as the user
 * scrolls, and lets the user narrow it by category and language through a filter dialog.
 * onCreateView builds the binding and grid layout, and onActivityCreated wires the adapter and the
 * filter button, then starts paging at page 1. magazinePagingRequest fills magazineList, which the
 * adapter displays, and analyticsList, which feeds impression reports sent through BaseActivity
 * while the fragment is visible. Spinner picks reach two static selection lists through the
 * listener callbacks; applying snapshots them, and closing the dialog restores that snapshot. A
 * non-empty filter replaces the grid with one filtered request and stops paging.
 */
package com.meltemex.dergilik.fragments.dergiTabbar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.adapters.CategoryFilterAdapter;
import com.meltemex.dergilik.adapters.LanguageFilterAdapter;
import com.meltemex.dergilik.adapters.TumunuGorAdapter;
import com.meltemex.dergilik.databinding.FragmentDergiTumBinding;
import com.meltemex.dergilik.events.Filter;
import com.meltemex.dergilik.listeners.CategoryLanguageListener;
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener;
import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.models.FilterParameter;
import com.meltemex.dergilik.models.Language;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.responses.ResponseFilterLanguage;
import com.meltemex.dergilik.network.ObsalioUserSync;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AdManager;
import com.meltemex.dergilik.utils.AppUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;

/**
 * Passed as the CategoryLanguageListener to both filter spinner adapters, so their add and remove
 * calls land in the static selection lists below.
 */
public class DergiTumFragment extends Fragment implements CategoryLanguageListener {

    /**
     * Created in onCreateView; every network callback and click handler reaches the views through
     * it.
     */
    private FragmentDergiTumBinding binding;
    private TumunuGorAdapter tumunuGorAdapter;
    /**
     * Recreated each time the filter dialog opens, then filled with category ids, language codes
     * and the tab name "all" when the filter is applied.
     */
    private FilterParameter filterParameter;
    /**
     * The scroll listener currently attached to the grid. It is replaced on every page-1 request
     * and detached when a non-empty filter is applied.
     */
    private EndlessRecyclerOnScrollListener onScrollListener;
    private BaseActivity baseActivity;
    /**
     * Static, so every instance of this fragment shares them until onDestroy clears them. They
     * hold what the spinners currently have selected, including picks the user has not yet
     * applied.
     */
    static ArrayList<Language> selectedLanguageArrayList = new ArrayList<>();
    static ArrayList<Category> selectedCategoryArrayList = new ArrayList<>();
    /**
     * Replaced outright by the category response body each time the dialog loads categories.
     */
    ArrayList<Category> categoriArrayList;
    /**
     * Snapshot of the last applied selection. addTempList writes it and the dialog's dismiss
     * listener copies it back into the shared lists.
     */
    private ArrayList<Category> tempCategoryList = new ArrayList<>();
    private ArrayList<Language> tempLanguageList = new ArrayList<>();

    /**
     * The same list object is handed to the adapter and to each scroll listener. Code here only
     * clears and adds to it in place, so both keep seeing the current data.
     */
    private ArrayList<Magazine> magazineList;

    /**
     * One-based page counter. The scroll listener pre-increments it, so the first load-more asks
     * for page 2.
     */
    private int page = 1;
    /**
     * Label sent with every impression report from this fragment.
     */
    private String categoryName = "Tüm Dergiler";
    /**
     * Magazines already loaded for impression reporting. Its size before a page is added is the
     * offset for that page's report; after a first page of 40, the second page is reported with
     * offset 40.
     */
    private ArrayList<Magazine> analyticsList;

    public DergiTumFragment() {
        categoriArrayList = new ArrayList<>();
        magazineList = new ArrayList<>();
        analyticsList = new ArrayList<>();
    }

    /**
     * Fetches one page of 40 magazines; start is the page number. Page 1 resets both lists and
     * installs a fresh scroll listener tied to the grid's current layout manager. A progress
     * dialog is shown before the call, and each outcome dismisses it while the activity is alive.
     */
    private void magazinePagingRequest(int start) {
        if (start == 1) {
            magazineList.clear();
            analyticsList.clear();
            if (onScrollListener != null) {
                // Detaching the old listener keeps two listeners from both asking for more pages
                // on the same scroll.
                binding.rvTumdergiler.removeOnScrollListener(onScrollListener);
            }

            onScrollListener = new EndlessRecyclerOnScrollListener(getContext(), magazineList, (GridLayoutManager) binding.rvTumdergiler.getLayoutManager()) {
                @Override
                public void onLoadMore(int current_page) {
                    // Advances the field page rather than using current_page, so the counter reset
                    // elsewhere controls which page comes next.
                    magazinePagingRequest(++page);
                }
            };
            binding.rvTumdergiler.addOnScrollListener(onScrollListener);
        }
        // Skips the progress dialog when the fragment is detached or its activity is closing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).showDialog();
        }
        ServiceFactory.getMagazineService().getAllMagazinesPaging(start, 40).enqueue(new Callback<ArrayList<Magazine>>() {
            @Override
            public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                if(response.isSuccessful()) {
                    ArrayList<Magazine> magazines = response.body();
                    if (getActivity() != null) {
                        if (!getActivity().isFinishing()) {
                            ((BaseActivity)getActivity()).dismissDialog();
                            // Only the first page decides between the empty message and the grid;
                            // an empty later page leaves the view as it was.
                            if (start == 1) {
                                if (magazines == null || magazines.size() == 0) {
                                    binding.tvNoDergi.setVisibility(View.VISIBLE);
                                    binding.rvTumdergiler.setVisibility(View.GONE);
                                } else {
                                    binding.tvNoDergi.setVisibility(View.GONE);
                                    binding.rvTumdergiler.setVisibility(View.VISIBLE);
                                    binding.rvTumdergiler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                }
                            }
                            // Later pages are appended to what is already shown; an empty or null
                            // page adds nothing.
                            if (magazines != null && magazines.size() > 0) {
                                magazineList.addAll(magazines);
                                tumunuGorAdapter.refreshList();
                                // The report goes out only while the tab is visible, but
                                // analyticsList still grows either way, so onResume and
                                // setUserVisibleHint can later report the whole list.
                                if (getUserVisibleHint()) {
                                    baseActivity.sendImpression(response.body(), categoryName, analyticsList.size());
                                }
                                analyticsList.addAll(response.body());
                            }
                        }
                    } else {
                        // A successful body arrived after the fragment lost its activity; a
                        // NullPointerException is recorded to Crashlytics as a marker and nothing
                        // is shown.
                        FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                    }
                } else {
                    // Unsuccessful HTTP status: the progress dialog is closed and the current list
                    // stays as it is.
                    if (getActivity() != null && !getActivity().isFinishing())
                        ((BaseActivity) getActivity()).dismissDialog();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ((BaseActivity) getActivity()).dismissDialog();
                }
            }
        });
    }

    /**
     * Wraps the chosen category titles and language codes in a Filter and hands it to
     * ObsalioUserSync.
     */
    private void sendObsalioEvent(ArrayList<String> categoryList, ArrayList<String> languageList) {
        Filter filterInfo = new Filter();
        filterInfo.setCategoryNameList(categoryList);
        filterInfo.setLanguagePreferences(languageList);
        ObsalioUserSync.sendObsalioEvent(filterInfo);
    }

    /**
     * Copies the current selections into the temp lists as the applied state. The apply button
     * calls it before dismissing the dialog, so the dismiss listener then restores these same
     * values.
     */
    public void addTempList() {

        tempCategoryList.clear();
        tempCategoryList.addAll(selectedCategoryArrayList);
        tempLanguageList.clear();
        tempLanguageList.addAll(selectedLanguageArrayList);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DergilikLogger.logDebug(" Tumunu gor ekrani - all magazine tumunu gor ekrani acildi");
        baseActivity = (BaseActivity)getActivity();
        // The adapter receives magazineList itself, so refreshList after an in-place change is
        // enough to redraw.
        tumunuGorAdapter = new TumunuGorAdapter(getContext(), magazineList, true);
        binding.rvTumdergiler.setAdapter(tumunuGorAdapter);
        AppUtils.addBottomPadding(binding.rvTumdergiler);
        binding.llFiltre.setVisibility(View.VISIBLE);
        binding.llFiltre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap; the only state it carries over is the static
                // selection lists.
                Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_filter);
                Spinner spnCategory = dialog.findViewById(R.id.spn_category);
                Spinner spnLanguage = dialog.findViewById(R.id.spn_language);
                TextView tvFiltrele = dialog.findViewById(R.id.tv_filtrele);
                ImageView ivClosedIcon = dialog.findViewById(R.id.iv_close_icon);
                // The dismiss listener is attached before any path can close the dialog, so every
                // close restores the applied selection.
                setDismissListener(dialog);
                ivClosedIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Until the network lists arrive, each spinner gets an adapter with a single
                // prompt row so it shows something. These adapters already share the static
                // selection lists.
                if (getActivity() != null) {
                    if (!getActivity().isFinishing()) {
                        ArrayList<Category> tempCategoriler = new ArrayList<>();
                        Category category = new Category();
                        category.setTitle(getString(R.string.category_choose));
                        tempCategoriler.add(category);
                        CategoryFilterAdapter cr = new CategoryFilterAdapter(getContext(),
                                android.R.layout.simple_spinner_item, tempCategoriler, selectedCategoryArrayList, DergiTumFragment.this);
                        cr.setDropDownViewResource(R.layout.row_country);
                        spnCategory.setAdapter(cr);
                        ArrayList<Language> tempLanguages = new ArrayList<>();
                        Language language = new Language();
                        language.setName(getString(R.string.language_choose));
                        tempLanguages.add(language);
                        LanguageFilterAdapter languageFilterAdapter = new LanguageFilterAdapter(getContext(),
                                android.R.layout.simple_spinner_item, tempLanguages, selectedLanguageArrayList, DergiTumFragment.this);
                        languageFilterAdapter.setDropDownViewResource(R.layout.row_country);
                        spnLanguage.setAdapter(languageFilterAdapter);
                    }
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                }


                // Categories are fetched every time the dialog opens. On success the placeholder
                // adapter is swapped for one with the full list.
                ServiceFactory.getMagazineService().getCategory().enqueue(new Callback<ArrayList<Category>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Category>> call, Response<ArrayList<Category>> response) {
                        if(response.isSuccessful()) {

                            if (getActivity() != null) {
                                if (!getActivity().isFinishing()) {
                                    categoriArrayList = response.body();
                                    Category tempCategory = new Category();
                                    tempCategory.setTitle(getString(R.string.remove_filter));
                                    // "Remove filter" goes at index 0 and "apply filter" at the
                                    // end, so the real categories sit between two action rows.
                                    categoriArrayList.add(0, tempCategory);
                                    tempCategory = new Category();
                                    tempCategory.setTitle(getString(R.string.apply_filter));
                                    categoriArrayList.add(tempCategory);
                                    CategoryFilterAdapter cr = new CategoryFilterAdapter(getContext(),
                                            android.R.layout.simple_spinner_item, categoriArrayList, selectedCategoryArrayList, DergiTumFragment.this);
                                    cr.setDropDownViewResource(R.layout.row_country);
                                    spnCategory.setAdapter(cr);
                                }
                            } else {
                                FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                            }

                        }
                    }

                    // On failure the spinner keeps its single prompt row.
                    @Override
                    public void onFailure(Call<ArrayList<Category>> call, Throwable t) {

                    }
                });

                // Filled from the language filter response and then given to the language
                // spinner's adapter.
                final ArrayList<Language> languageArrayList = new ArrayList<>();


                // Asks the service for the language filter values only.
                String[] arrayFilter = {"MagazineLanguages"};
                ServiceFactory.getMagazineService().filterCategoryandLanguage(arrayFilter).enqueue(new Callback<ArrayList<ResponseFilterLanguage>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ResponseFilterLanguage>> call, Response<ArrayList<ResponseFilterLanguage>> response) {
                        if(response.isSuccessful()){
                            Log.e("responseFilter","Success");
                            // Only the first element is read. Its value is a comma-separated list
                            // of code:name pairs; for example, "aa:Xx,bb:Yy" yields two Language
                            // rows with codes aa and bb and names Xx and Yy.
                            String languages = response.body().get(0).getValue();
                            String[] arrayLanguages = languages.split(",");
                            for(int i=0;i<arrayLanguages.length;i++){
                                String codeAndLanguage = arrayLanguages[i];
                                String[] responseCodeandLanguage = codeAndLanguage.split(":");
                                Language temp = new Language();
                                temp.setCode(responseCodeandLanguage[0]);
                                temp.setName(responseCodeandLanguage[1]);
                                languageArrayList.add(temp);


                            }
                            if (getActivity() != null) {
                                if (!getActivity().isFinishing()) {
                                    Language tempLanguage = new Language();
                                    tempLanguage.setName(getResources().getString(R.string.remove_filter));
                                    // The real entries are bracketed by two extra rows,
                                    // "remove filter" first and "apply filter" last. The
                                    // category list gets the same treatment.
                                    languageArrayList.add(0, tempLanguage);
                                    tempLanguage = new Language();
                                    tempLanguage.setName(getResources().getString(R.string.apply_filter));
                                    languageArrayList.add(tempLanguage);
                                    LanguageFilterAdapter languageFilterAdapter = new LanguageFilterAdapter(getActivity(),
                                            android.R.layout.simple_spinner_item, languageArrayList, selectedLanguageArrayList, DergiTumFragment.this);
                                    languageFilterAdapter.setDropDownViewResource(R.layout.row_country);
                                    spnLanguage.setAdapter(languageFilterAdapter);
                                }
                            } else {
                                FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<ResponseFilterLanguage>> call, Throwable t) {
                    }
                });

                // A failure to show the dialog is recorded to Crashlytics instead of ending the
                // app; the requests above still complete.
                try
                {
                    dialog.show();
                }
                catch (Exception e)
                {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // A fresh parameter object for each dialog, filled only when the apply button is
                // tapped.
                filterParameter = new FilterParameter();
                tvFiltrele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The snapshot must come before dialog.dismiss, otherwise the dismiss
                        // listener would restore the previous selection and drop the new one.
                        addTempList();
                        ((BaseActivity) getActivity()).showDialog();
                        ArrayList<Integer> selectedCategories = new ArrayList<>();
                        ArrayList<String> selectedLanguages = new ArrayList<>();
                        ArrayList<String> categoryNameList = new ArrayList<>();
                        dialog.dismiss();
                        // Categories contribute ids to the request and titles to the event, while
                        // languages contribute only their codes.
                        for (int i = 0; i < selectedCategoryArrayList.size(); i++) {
                            selectedCategories.add(selectedCategoryArrayList.get(i).getCategoryId());
                            categoryNameList.add(selectedCategoryArrayList.get(i).getTitle());
                        }
                        for (int i = 0; i < selectedLanguageArrayList.size(); i++) {
                            selectedLanguages.add(selectedLanguageArrayList.get(i).getCode());
                        }

                        sendObsalioEvent(categoryNameList, selectedLanguages);
                        filterParameter.setIds(selectedCategories);
                        filterParameter.setLanguages(selectedLanguages);
                        filterParameter.setTabName("all");

                        // With nothing selected, plain paging restarts at page 1, which also
                        // reinstalls the scroll listener that a filtered load removed.
                        if (filterParameter.getIds().isEmpty() && filterParameter.getLanguages().isEmpty()) {
                            page = 1;
                            magazinePagingRequest(page);
                        } else {
                            // Paging stops because the filtered result arrives in one response
                            // with no further pages.
                            binding.rvTumdergiler.removeOnScrollListener(onScrollListener);
                            ServiceFactory.getMagazineService().filterCategoryLanguage(filterParameter).enqueue(new Callback<ArrayList<Magazine>>() {
                                @Override
                                public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                                    if(response.isSuccessful()) {
                                        ArrayList<Magazine> responseList = response.body();

                                        if (getActivity() != null) {
                                            if (!getActivity().isFinishing()) {
                                                ((BaseActivity)getActivity()).dismissDialog();
                                                // Cleared in place and refilled so the adapter and
                                                // scroll listener keep the same list object.
                                                magazineList.clear();
                                                if(responseList.size() == 0){
                                                    binding.tvNoDergi.setVisibility(View.VISIBLE);
                                                    binding.rvTumdergiler.setVisibility(View.GONE);
                                                }else{
                                                    binding.tvNoDergi.setVisibility(View.GONE);
                                                    binding.rvTumdergiler.setVisibility(View.VISIBLE);
                                                    magazineList.addAll(responseList);
                                                }
                                                tumunuGorAdapter.refreshList();
                                                // The impression list is reset to just the filtered
                                                // results and reported without an offset.
                                                analyticsList.clear();
                                                analyticsList.addAll(responseList);
                                                if (getUserVisibleHint()) {
                                                    baseActivity.sendImpression(analyticsList, categoryName);
                                                }
                                            }
                                        } else {
                                            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                                        }
                                    } else {
                                        // Unsuccessful filter response: only the progress dialog
                                        // is closed, and the previous grid stays.
                                        if (getActivity() != null)
                                            ((BaseActivity)getActivity()).dismissDialog();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {
                                    if (getActivity() != null)
                                        ((BaseActivity) getActivity()).dismissDialog();
                                }
                            });
                            return;
                        }
                        return;
                    }
                });
            }
        });

        // Starts again from page 1 each time the view is created, so the first call also sets up
        // paging on the new list.
        page = 1;
        magazinePagingRequest(page);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned root view.
        binding = FragmentDergiTumBinding.inflate(inflater, container, false);
        // The layout manager comes from AdManager with the column count from resources and a
        // banner key. magazinePagingRequest relies on it being a GridLayoutManager when it builds
        // the scroll listener.
        GridLayoutManager manager = AdManager.getInstance()
                .createSpanLayoutManager(getContext(), getResources().getInteger(R.integer.magazine_column), "bannerMagazineAllMagazinesFeed");
        binding.rvTumdergiler.setLayoutManager(manager);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        selectedLanguageArrayList.clear();
        selectedCategoryArrayList.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            if (baseActivity != null) {
                if (analyticsList != null) {
                    baseActivity.sendImpression(analyticsList, categoryName);
                }
            }
        }
    }

    /**
     * Called when the user clears the category filter; drops every selected category.
     */
    @Override
    public void removeCategories() {
        selectedCategoryArrayList.clear();
    }

    /**
     * Drops selections whose category id matches the given category.
     */
    @Override
    public void removeCategory(Category category) {
        for (int i = 0; i < selectedCategoryArrayList.size(); i++) {
            if (category.getCategoryId() == selectedCategoryArrayList.get(i).getCategoryId()) {
                selectedCategoryArrayList.remove(i);
            }
        }
    }

    /**
     * Drops selected languages with the same code as the given language.
     */
    @Override
    public void removeLanguage(Language language) {
        for (int i = 0; i < selectedLanguageArrayList.size(); i++) {
            // Matches on language code, the one field the filter response gives each language.
            if (language.getCode().equals(selectedLanguageArrayList.get(i).getCode())) {
                selectedLanguageArrayList.remove(i);
            }
        }
    }

    @Override
    public void removeLanguagies() {
        selectedLanguageArrayList.clear();
    }

    @Override
    public void setCategory(Category category) {
        selectedCategoryArrayList.add(category);
    }

    /**
     * Fires on every close of the dialog, whether by the close icon, the apply button, back or an
     * outside touch. It replaces the shared selections with the last applied snapshot, so picks
     * made without applying are discarded.
     */
    public void setDismissListener(Dialog dialog) {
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
    public void setLanguage(Language language) {
        selectedLanguageArrayList.add(language);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (baseActivity != null) {
                if (analyticsList != null) {
                    baseActivity.sendImpression(analyticsList, categoryName);
                }
            }
        }
    }
}
