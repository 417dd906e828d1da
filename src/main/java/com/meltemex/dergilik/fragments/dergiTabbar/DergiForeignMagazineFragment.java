/*
 * Shows the foreign-magazine tab as a paged grid and lets the user narrow it by category and
 * language through a filter dialog. Without a filter, magazines load one page at a time, and the
 * endless scroll listener asks for the next page. An applied filter replaces the listing with a
 * single unpaged result. The selected categories and languages live in static lists shared by
 * every instance, while the temp lists hold the last applied snapshot, which closing the dialog
 * restores. The spinner adapters are given this fragment as their CategoryLanguageListener, whose
 * methods at the bottom edit the shared selections, and loaded magazines are kept for impression
 * reports to the host activity.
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
import com.meltemex.dergilik.adapters.MagazineRVAdapter;
import com.meltemex.dergilik.adapters.CategoryFilterAdapter;
import com.meltemex.dergilik.adapters.LanguageFilterAdapter;
import com.meltemex.dergilik.databinding.FragmentDergiPopularBinding;
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener;
import com.meltemex.dergilik.listeners.CategoryLanguageListener;
import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.models.FilterParameter;
import com.meltemex.dergilik.models.Language;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.responses.ResponseFilterLanguage;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AdManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DergiForeignMagazineFragment extends Fragment implements CategoryLanguageListener {

    /**
     * Static, so the selection outlives a single fragment instance and is shared by all of them;
     * the apply handler reads it to build the category ids.
     */
    private static ArrayList<Category> selectedCategoryArrayList = new ArrayList<>();
    /**
     * Same as above for languages; besides the listener methods, the language response fills it
     * with every non-"TR" language, so after that response all listed languages count as selected.
     */
    private static ArrayList<Language> selectedLanguageArrayList = new ArrayList<>();
    /**
     * Label passed to the magazine adapter, to the ad placement lookup and to every impression
     * report.
     */
    private final String categoryName = "Yabancı Dergiler";
    private BaseActivity baseActivity;
    private FragmentDergiPopularBinding binding;
    private MagazineRVAdapter magazineRVAdapter;
    /**
     * Snapshot of the selection taken when a filter is applied; the dismiss listener copies it
     * back into the shared lists.
     */
    private ArrayList<Category> tempCategoryList = new ArrayList<>();
    private ArrayList<Language> tempLanguageList = new ArrayList<>();
    /**
     * Magazines loaded on the unfiltered path, in display order; its size gives the start offset
     * for the next page's impression report.
     */
    private ArrayList<Magazine> analyticsList = new ArrayList<>();
    /**
     * One-based page of the unfiltered listing; reset to 1 whenever a filter request is made.
     */
    private int page = 1;
    /**
     * Null means the unfiltered, paged listing; non-null means the next load sends this filter
     * instead.
     */
    private FilterParameter filterParameter;
    /**
     * Backing list handed to the adapter and the scroll listener, so it is cleared and refilled in
     * place rather than replaced.
     */
    private ArrayList<Magazine> magazineList = new ArrayList<>();

    /**
     * Copies the current shared selection into the temp lists, making it the state that a later
     * dismissal restores.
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
        // binding was set in onCreateView, which the fragment lifecycle runs before this method,
        // so it is ready here.
        baseActivity = (BaseActivity) getActivity();

        magazineRVAdapter = new MagazineRVAdapter(getActivity(), magazineList, categoryName);
        binding.rvDergiler.setAdapter(magazineRVAdapter);

        // The filter bar starts hidden; its handler builds a fresh dialog, spinners and network
        // calls on each tap.
        binding.llFiltre.setVisibility(View.GONE);
        binding.llFiltre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_filter);
                final Spinner spnCategory = dialog.findViewById(R.id.spn_category);
                final Spinner spnLanguage = dialog.findViewById(R.id.spn_language);
                TextView tvFilter = dialog.findViewById(R.id.tv_filtrele);
                ImageView ivClose = dialog.findViewById(R.id.iv_close_icon);
                // The language spinner is never shown, so the language part of the filter comes
                // from the selection that the language response fills in, not from user picks.
                spnLanguage.setVisibility(View.GONE);

                // Wired before any other close path, so every dismissal, including the close icon
                // and the back button, restores the last applied selection.
                setDismissListener(dialog);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Placeholder adapters with one "choose" entry keep the spinners filled until the
                // network lists arrive and replace them.
                if (getActivity() != null) {
                    if (!getActivity().isFinishing()) {
                        ArrayList<Category> categories = new ArrayList<>();
                        Category category = new Category();
                        category.setTitle(getString(R.string.category_choose));
                        categories.add(category);
                        ArrayAdapter<Category> catAdapter = new CategoryFilterAdapter(getContext(), android.R.layout.simple_spinner_item, categories, selectedCategoryArrayList, DergiForeignMagazineFragment.this);
                        catAdapter.setDropDownViewResource(R.layout.row_country);
                        spnCategory.setAdapter(catAdapter);
                        ArrayList<Language> languages = new ArrayList<>();
                        Language language = new Language();
                        language.setName(getString(R.string.language_choose));
                        languages.add(language);
                        ArrayAdapter<Language> lanAdapter = new LanguageFilterAdapter(getContext(), android.R.layout.simple_spinner_item, languages, selectedLanguageArrayList, DergiForeignMagazineFragment.this);
                        lanAdapter.setDropDownViewResource(R.layout.row_country);
                        spnLanguage.setAdapter(lanAdapter);
                    }
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                }

                // Fetched on every dialog open; the response rebuilds the category spinner with a
                // remove-filter entry at index 0 and an apply-filter entry last.
                Call<ArrayList<Category>> categoryCall = ServiceFactory.getMagazineService().getCategory();
                categoryCall.enqueue(new Callback<ArrayList<Category>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Category>> call, Response<ArrayList<Category>> response) {
                        if (response.isSuccessful()) {
                            if (getActivity() != null) {
                                if (!getActivity().isFinishing()) {
                                    ArrayList<Category> categories = response.body();
                                    Category passiveCategory = new Category();
                                    passiveCategory.setTitle(getString(R.string.remove_filter));
                                    // Example: a body of three categories becomes five entries:
                                    // remove-filter, the three categories, then apply-filter.
                                    categories.add(0, passiveCategory);
                                    Category activeCategory = new Category();
                                    activeCategory.setTitle(getString(R.string.apply_filter));
                                    categories.add(activeCategory);
                                    ArrayAdapter<Category> adapter = new CategoryFilterAdapter(getContext(), android.R.layout.simple_spinner_item, categories, selectedCategoryArrayList, DergiForeignMagazineFragment.this);
                                    adapter.setDropDownViewResource(R.layout.row_country);
                                    spnCategory.setAdapter(adapter);
                                }
                            } else {
                                FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Category>> call, Throwable t) {

                    }
                });

                final ArrayList<Language> languages = new ArrayList<>();
                // Requests the single setting named "MagazineLanguages"; only the first element of
                // the response is read.
                String[] categories = new String[]{"MagazineLanguages"};
                Call<ArrayList<ResponseFilterLanguage>> responseFilterLanguageCall = ServiceFactory.getMagazineService().filterCategoryandLanguage(categories);
                responseFilterLanguageCall.enqueue(new Callback<ArrayList<ResponseFilterLanguage>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ResponseFilterLanguage>> call, Response<ArrayList<ResponseFilterLanguage>> response) {
                        if (response.isSuccessful()) {
                            Log.e("responseFilter", "Success");
                            String dergiLanguages = response.body().get(0).getValue();
                            // The value is a comma-separated list of code:name pairs; for example
                            // "EN:English,FR:French" yields two languages, with codes EN and FR
                            // and names English and French.
                            String[] split = dergiLanguages.split(",");
                            for (int i = 0; i < split.length; i++) {
                                String[] langlanName = split[i].split(":");
                                Language language = new Language();
                                language.setCode(langlanName[0]);
                                language.setName(langlanName[1]);
                                // "TR" is left out. Every other language is added to the spinner
                                // and to the shared selection, which holds each code once.
                                if (!langlanName[0].equals("TR")) {
                                    languages.add(language);
                                    removeLanguage(language);
                                    selectedLanguageArrayList.add(language);
                                }
                            }

                            // The activity check comes after the parsing, so the shared selection
                            // is updated even when the spinner can no longer be rebuilt.
                            if (getActivity() != null) {
                                if (!getActivity().isFinishing()) {
                                    Language passiveLang = new Language();
                                    passiveLang.setName(getResources().getString(R.string.remove_filter));
                                    languages.add(0, passiveLang);
                                    Language activeLang = new Language();
                                    activeLang.setName(getResources().getString(R.string.apply_filter));
                                    languages.add(activeLang);
                                    ArrayAdapter<Language> adapter = new LanguageFilterAdapter(getActivity(), android.R.layout.simple_spinner_item, languages, selectedLanguageArrayList, DergiForeignMagazineFragment.this);
                                    adapter.setDropDownViewResource(R.layout.row_country);
                                    spnLanguage.setAdapter(adapter);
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

                // show() can throw if the window is gone; the exception is recorded and the dialog
                // is simply not shown.
                try {
                    dialog.show();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                tvFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new parameter object is made only when the filter is applied, so
                        // closing the dialog leaves the listing and its paging as they were.
                        filterParameter = new FilterParameter();
                        // Must run before the dismiss below: dismissal copies the temp lists back
                        // into the selection, so taking the snapshot first makes that copy keep
                        // what is being applied.
                        addTempList();
                        ((BaseActivity) getActivity()).showDialog();
                        ArrayList<Integer> selectedCategoryId = new ArrayList<>();
                        ArrayList<String> selectedLanguageList = new ArrayList<>();
                        dialog.dismiss();

                        // Category entries give their ids and language entries give their codes;
                        // together the two lists form the request.
                        for (int i = 0; i < selectedCategoryArrayList.size(); i++) {
                            selectedCategoryId.add(selectedCategoryArrayList.get(i).getCategoryId());
                        }
                        for (int i = 0; i < selectedLanguageArrayList.size(); i++) {
                            selectedLanguageList.add(selectedLanguageArrayList.get(i).getCode());
                        }

                        filterParameter.setIds(selectedCategoryId);
                        filterParameter.setLanguages(selectedLanguageList);
                        filterParameter.setTabName("foreign");

                        // With nothing selected the parameter is dropped, so getMagazines falls
                        // back to the unfiltered paged listing.
                        if (filterParameter.getIds().isEmpty() && filterParameter.getLanguages().isEmpty()) {
                            filterParameter = null;
                        }
                        getMagazines();
                    }
                });
            }
        });
        page = 1;
        getMagazines();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDergiPopularBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports impressions for everything loaded so far when the fragment resumes while marked
        // visible to the user.
        if (getUserVisibleHint() && baseActivity != null && analyticsList != null) {
            baseActivity.sendImpression(analyticsList, categoryName);
        }
    }

    /**
     * Shows the loading dialog; every response and failure branch below dismisses it again, and so
     * does addMagazine.
     */
    public void getMagazines() {

        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).showDialog();
        }

        // A first page or any filtered load starts over: both lists are emptied, and a new span
        // layout manager and scroll listener are attached for the fresh list.
        if (page == 1 || filterParameter != null) {
            magazineList.clear();
            analyticsList.clear();

            binding.rvDergiler.setLayoutManager(AdManager.getInstance().createSpanLayoutManager(getContext(), getResources().getInteger(R.integer.magazine_column),
                    AdManager.getInstance().getFeedPlacement(categoryName)));
            binding.rvDergiler.addOnScrollListener(new EndlessRecyclerOnScrollListener(getContext(), magazineList, (GridLayoutManager) binding.rvDergiler.getLayoutManager()) {
                @Override
                public void onLoadMore(int current_page) {
                    // Scrolling only pages the unfiltered listing; a filtered result is loaded in
                    // one request.
                    if (filterParameter == null) {
                        page++;
                        getMagazines();
                    }
                }
            });
        }

        if (filterParameter == null) {
            // Sends the current page number; for example, after two pages have loaded, page is 3
            // here and the callback appends that page to the list.
            Call<ArrayList<Magazine>> magazineCall = ServiceFactory.getMagazineService().getMagazineUnderCategoryPaging(29, page, 40);
            magazineCall.enqueue(new Callback<ArrayList<Magazine>>() {
                @Override
                public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {

                    if (response.isSuccessful()) {
                        addMagazine(response.body());

                        if (response.body() != null && response.body().size() > 0) {
                            // The start offset is the count already reported, so with 40 magazines
                            // loaded the next batch is reported from position 40 before it is
                            // appended.
                            if (getUserVisibleHint())
                                baseActivity.sendImpression(response.body(), categoryName, analyticsList.size());

                            analyticsList.addAll(response.body());
                        }
                    }

                    if (getActivity() != null && !getActivity().isFinishing()) {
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
        } else {
            // Resetting to 1 lets addMagazine show the empty-state text when a filter matches
            // nothing.
            page = 1;

            Call<ArrayList<Magazine>> magazineCall = ServiceFactory.getMagazineService().filterCategoryLanguage(filterParameter);
            magazineCall.enqueue(new Callback<ArrayList<Magazine>>() {
                @Override
                public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ((BaseActivity) getActivity()).dismissDialog();

                        if (getUserVisibleHint())
                            baseActivity.sendImpression(analyticsList, categoryName);
                    }

                    // The dialog and impression steps run before the success check, so an
                    // unsuccessful response still clears the loading dialog.
                    if (response.isSuccessful()) {
                        addMagazine(response.body());
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {
                    if (getActivity() != null && !getActivity().isFinishing())
                        ((BaseActivity) getActivity()).dismissDialog();

                }
            });
        }

    }

    /**
     * Only a first page can switch to the empty-state text; for example, if page 3 returns no
     * magazines, the else branch adds nothing and the grid stays visible.
     */
    private void addMagazine(ArrayList<Magazine> magazines) {
        if (getActivity() != null) {
            if (!getActivity().isFinishing()) {
                ((BaseActivity) getActivity()).dismissDialog();
                if (magazines != null) {
                    if (magazines.size() == 0 && page == 1) {
                        binding.tvNoDergi.setVisibility(View.VISIBLE);
                        binding.rvDergiler.setVisibility(View.GONE);
                    } else {
                        magazineList.addAll(magazines);
                        binding.tvNoDergi.setVisibility(View.GONE);
                        binding.rvDergiler.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A null body hides the grid only on page 1; a later page keeps what was
                    // already shown, and the null is recorded either way.
                    if (page == 1) {
                        binding.tvNoDergi.setVisibility(View.VISIBLE);
                        binding.rvDergiler.setVisibility(View.GONE);
                    }
                    FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                }
                // Runs on every branch, so the adapter redraws after magazineList changes.
                magazineRVAdapter.refreshList();
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
        }
    }

    @Override
    public void setCategory(Category category) {
        // Appends to the shared selection that the apply handler turns into category ids.
        selectedCategoryArrayList.add(category);
    }

    @Override
    public void setLanguage(Language language) {
        selectedLanguageArrayList.add(language);
    }

    @Override
    public void removeCategories() {
        // Clears only the shared selection; the temp snapshot is kept, so dismissing without
        // applying brings the old selection back.
        selectedCategoryArrayList.clear();
    }

    @Override
    public void removeLanguagies() {
        selectedLanguageArrayList.clear();
    }

    @Override
    public void removeLanguage(Language language) {
        // Matches languages by code; entries built from the language response set only a code
        // and a name.
        for (int i = 0; i < selectedLanguageArrayList.size(); i++) {
            // Compares by code, so any entry with the same code counts as a match.
            if (language.getCode().equals(selectedLanguageArrayList.get(i).getCode()))
                selectedLanguageArrayList.remove(i);
        }
    }

    @Override
    public void removeCategory(Category category) {
        for (int i = 0; i < selectedCategoryArrayList.size(); i++) {
            // Matches entries by category id.
            if (category.getCategoryId() == selectedCategoryArrayList.get(i).getCategoryId())
                selectedCategoryArrayList.remove(i);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports impressions for everything loaded so far each time the fragment is made visible,
        // once the activity reference has been set.
        if (isVisibleToUser == true && baseActivity != null && analyticsList != null) {
            baseActivity.sendImpression(analyticsList, categoryName);
        }
    }

    /**
     * Restores the shared selection from the temp snapshot on any dismissal. If no filter has been
     * applied in this instance, the snapshot is still empty, so closing clears the selection,
     * including the languages that the language response added.
     */
    public void setDismissListener(Dialog dialog) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                selectedCategoryArrayList.clear();
                selectedCategoryArrayList.addAll(tempCategoryList);
                selectedLanguageArrayList.clear();
                selectedLanguageArrayList.addAll(tempLanguageList);
            }
        });
    }
}
