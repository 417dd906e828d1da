/*
 * Lists free magazines in a paged grid and lets the user narrow them by category and language
 * through a filter dialog. onActivityCreated sets up the adapter and the filter button, then loads
 * page 1 through getMagazines. While no filter is set, the endless scroll listener raises page and
 * calls getMagazines again. The dialog edits the static selected lists through the
 * CategoryLanguageListener callbacks. Applying copies those lists into the temp lists and builds a
 * FilterParameter, while any other dismiss restores them from the temp lists. Every loaded
 * magazine is also appended to analyticsList, which is sent as impressions whenever the tab is
 * visible.
 */
package com.meltemex.dergilik.fragments.dergiTabbar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.meltemex.dergilik.adapters.MagazineRVAdapter;
import com.meltemex.dergilik.databinding.FragmentDergiFreeBinding;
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

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;

/**
 * Implements CategoryLanguageListener so the spinner adapters built in the dialog, which receive
 * this fragment, can add and remove selections here.
 */
public class DergiFreeFragment extends Fragment implements CategoryLanguageListener {


    /**
     * Page size sent with every unfiltered request; the filtered request carries no page or size.
     */
    private static final int PAGE_SIZE_FREE_MAGAZINE = 40;
    /**
     * Used as the adapter label, the ad feed placement key and the list name for impressions.
     */
    private final String categoryName = "Ücretsiz Yayınlar";
    /**
     * Static, so the selection is shared by every instance of this class until onDestroy clears it
     * or a dialog dismiss overwrites it.
     */
    static ArrayList<Language> selectedLanguageArrayList = new ArrayList<>();
    static ArrayList<Category> selectedCategoryArrayList = new ArrayList<>();
    private BaseActivity baseActivity;
    /**
     * Every magazine loaded since the last reset, in load order; its size before an append is the
     * position offset for the next unfiltered impression batch.
     */
    private ArrayList<Magazine> analyticsList = new ArrayList<>();
    /**
     * 1-based page of unfiltered results; getMagazines resets the grid whenever it is 1.
     */
    private int page = 1;
    private MagazineRVAdapter magazineRVAdapter;
    /**
     * Backing list handed to magazineRVAdapter and the scroll listener, so it is cleared and
     * appended in place rather than reassigned.
     */
    private ArrayList<Magazine> magazineList = new ArrayList<>();
    private FragmentDergiFreeBinding binding;
    /**
     * Selections as of the last apply; the dialog's dismiss listener copies these back into the
     * static selected lists.
     */
    private ArrayList<Language> tempLanguageList = new ArrayList<>();
    private ArrayList<Category> tempCategoryList = new ArrayList<>();
    /**
     * Null means unfiltered paging; non-null means one filtered request with no further pages.
     */
    private FilterParameter filterParameter;
    /**
     * Kept so the old listener can be removed before a replacement is added on each reset.
     */
    private EndlessRecyclerOnScrollListener scrollListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding is created here, before onActivityCreated, which relies on it.
        binding = FragmentDergiFreeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        baseActivity = (BaseActivity) getActivity();


        // The adapter holds magazineList itself, so addAll followed by refreshList in addMagazine
        // shows new items.
        magazineRVAdapter = new MagazineRVAdapter(getActivity(), magazineList, categoryName);
        binding.rvDergiler.setAdapter(magazineRVAdapter);

        binding.llFiltre.setVisibility(View.VISIBLE);
        // Each click builds a new dialog; both spinners start with a single placeholder adapter
        // that is swapped out once categories and languages arrive from the network.
        binding.llFiltre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_filter);
                Spinner spnCategory = dialog.findViewById(R.id.spn_category);
                Spinner spnLanguage = dialog.findViewById(R.id.spn_language);
                TextView tvFiltrele = dialog.findViewById(R.id.tv_filtrele);
                ImageView ivCloseIcon = dialog.findViewById(R.id.iv_close_icon);

                // Registered first, so any dismiss, including the close icon, reverts to the last
                // applied selection unless the apply button copied the current one into the temp
                // lists beforehand.
                setDismissListener(dialog);

                ivCloseIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                if (getActivity() != null) {
                    if (!getActivity().isFinishing()) {

                        // One "choose" entry keeps the spinner from being empty while the category
                        // request is pending.
                        ArrayList<Category> categoryArrayList = new ArrayList<>();
                        Category category = new Category();
                        category.setTitle(getString(R.string.category_choose));
                        categoryArrayList.add(category);
                        CategoryFilterAdapter categoryAdapter = new CategoryFilterAdapter(getContext(),
                                android.R.layout.simple_spinner_item, categoryArrayList, selectedCategoryArrayList, DergiFreeFragment.this);
                        categoryAdapter.setDropDownViewResource(R.layout.row_country);
                        spnCategory.setAdapter(categoryAdapter);


                        ArrayList<Language> languageArrayList = new ArrayList<>();
                        Language language = new Language();
                        language.setName(getString(R.string.language_choose));
                        languageArrayList.add(language);
                        LanguageFilterAdapter languageAdapter = new LanguageFilterAdapter(getContext(),
                                android.R.layout.simple_spinner_item, languageArrayList, selectedLanguageArrayList, DergiFreeFragment.this);
                        languageAdapter.setDropDownViewResource(R.layout.row_country);
                        spnLanguage.setAdapter(languageAdapter);
                    }
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                }

                // The body is wrapped with a remove-filter entry at index 0 and an apply-filter
                // entry at the end, so 5 categories give 7 rows; on failure the placeholder stays.
                ServiceFactory.getMagazineService().getCategory().enqueue(new Callback<ArrayList<Category>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Category>> call, Response<ArrayList<Category>> response) {

                        if (response.isSuccessful()) {

                            if (getActivity() != null) {
                                if (!getActivity().isFinishing()) {
                                    ArrayList<Category> categoryArrayList = response.body();
                                    Category removeFilterCategory = new Category();
                                    removeFilterCategory.setTitle(getString(R.string.remove_filter));
                                    categoryArrayList.add(0, removeFilterCategory);

                                    Category applyFilterCategory = new Category();
                                    applyFilterCategory.setTitle(getString(R.string.apply_filter));
                                    categoryArrayList.add(applyFilterCategory);

                                    CategoryFilterAdapter categoryAdapter = new CategoryFilterAdapter(getContext(),
                                            android.R.layout.simple_spinner_item, categoryArrayList, selectedCategoryArrayList, DergiFreeFragment.this);
                                    categoryAdapter.setDropDownViewResource(R.layout.row_country);
                                    spnCategory.setAdapter(categoryAdapter);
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


                final ArrayList<Language> languageArrayList = new ArrayList<>();

                // The request asks for a single named setting, whose value holds the language
                // pairs parsed below.
                String[] content = new String[]{"MagazineLanguages"};
                ServiceFactory.getMagazineService().filterCategoryandLanguage(content).enqueue(new Callback<ArrayList<ResponseFilterLanguage>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ResponseFilterLanguage>> call, Response<ArrayList<ResponseFilterLanguage>> response) {

                        if (response.isSuccessful()) {

                            // Value is a comma separated list of "code:name" pairs
                            String languagesValue = response.body().get(0).getValue();
                            // Only the first response element is read. "tr:Türkçe,en:English"
                            // gives two entries: code "tr" with name "Türkçe", and code "en" with
                            // name "English". A piece without ':' throws at codeAndName[1].
                            String[] languagePairs = languagesValue.split(",");

                            for (int i = 0; i < languagePairs.length; i++) {
                                String[] codeAndName = languagePairs[i].split(":");

                                Language language = new Language();
                                language.setCode(codeAndName[0]);
                                language.setName(codeAndName[1]);
                                languageArrayList.add(language);
                            }

                            if (getActivity() != null) {
                                if (!getActivity().isFinishing()) {

                                    // Same wrapping as categories: remove-filter first,
                                    // apply-filter last, so "tr:Türkçe,en:English" gives four
                                    // rows.
                                    Language removeFilterLanguage = new Language();
                                    removeFilterLanguage.setName(getResources().getString(R.string.remove_filter));
                                    languageArrayList.add(0, removeFilterLanguage);

                                    Language applyFilterLanguage = new Language();
                                    applyFilterLanguage.setName(getResources().getString(R.string.apply_filter));
                                    languageArrayList.add(applyFilterLanguage);
                                    LanguageFilterAdapter languageAdapter = new LanguageFilterAdapter(getActivity(),
                                            android.R.layout.simple_spinner_item, languageArrayList, selectedLanguageArrayList, DergiFreeFragment.this);
                                    languageAdapter.setDropDownViewResource(R.layout.row_country);
                                    spnLanguage.setAdapter(languageAdapter);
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

                // Shown before either request replies; an exception from show is recorded instead
                // of propagating.
                try {
                    dialog.show();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                tvFiltrele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Must run before dialog.dismiss below: the dismiss listener copies the
                        // temp lists back into the selected lists, so taking the snapshot first
                        // keeps the choices just made instead of reverting them.
                        addTempList();
                        ((BaseActivity) getActivity()).showDialog();

                        ArrayList<Integer> idList = new ArrayList<>();
                        ArrayList<String> codeList = new ArrayList<>();
                        ArrayList<String> categoryNameList = new ArrayList<>();

                        dialog.dismiss();
                        // Category ids go to the request and titles only to the event; languages
                        // are sent by code.
                        for (int i = 0; i < selectedCategoryArrayList.size(); i++) {
                            idList.add(selectedCategoryArrayList.get(i).getCategoryId());
                            categoryNameList.add(selectedCategoryArrayList.get(i).getTitle());
                        }
                        for (int i = 0; i < selectedLanguageArrayList.size(); i++) {
                            codeList.add(selectedLanguageArrayList.get(i).getCode());
                        }

                        sendObsalioEvent(categoryNameList, codeList);

                        // A new parameter object for each apply. If nothing is selected it is set
                        // back to null below.
                        filterParameter = new FilterParameter();
                        filterParameter.setIds(idList);
                        filterParameter.setLanguages(codeList);
                        filterParameter.setTabName("free");

                        // With no category and no language the filter is dropped and page returns
                        // to 1, so getMagazines requests the plain free list again.
                        if (filterParameter.getIds().isEmpty() && filterParameter.getLanguages().isEmpty()) {
                            filterParameter = null;
                            page = 1;
                        }
                        // With a filter set, getMagazines clears the grid and sends one filtered
                        // request.
                        getMagazines();
                    }
                });
            }
        });
        DergilikLogger.logDebug(" Tumunu gor ekrani - ucretsizler tumunu gor ekrani acildi");
        // Starting at page 1 makes the first getMagazines call reset the lists and install the
        // scroll listener.
        page = 1;
        getMagazines();
    }

    /**
     * Receives the raw response body, possibly null, from both request paths. Non-empty results
     * are appended, because getMagazines already cleared the list for a reset; empty or null
     * results show the no-magazines view only on page 1 and otherwise leave the current rows.
     */
    private void addMagazine(ArrayList<Magazine> magazineArrayList) {

        if (getActivity() != null) {
            if (!getActivity().isFinishing()) {


                ((BaseActivity) getActivity()).dismissDialog();

                if (magazineArrayList != null) {

                    // The filtered path sets page to 1 before sending, so an empty filtered result
                    // also shows the empty view.
                    if (magazineArrayList.size() == 0 && page == 1) {
                        binding.tvNoDergi.setVisibility(View.VISIBLE);
                        binding.rvDergiler.setVisibility(View.GONE);

                    } else {
                        magazineList.addAll(magazineArrayList);
                        binding.tvNoDergi.setVisibility(View.GONE);
                        binding.rvDergiler.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (page == 1) {
                        binding.tvNoDergi.setVisibility(View.VISIBLE);
                        binding.rvDergiler.setVisibility(View.GONE);
                    }
                    FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                }
                magazineRVAdapter.refreshList();
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
        }


    }

    /**
     * Wraps the applied category titles and language codes in a Filter and hands it to
     * ObsalioUserSync.
     */
    private void sendObsalioEvent(ArrayList<String> categoryList, ArrayList<String> languageList) {
        Filter filter = new Filter();
        filter.setCategoryNameList(categoryList);
        filter.setLanguagePreferences(languageList);
        ObsalioUserSync.sendObsalioEvent(filter);
    }


    /**
     * Snapshots the current selections as the applied ones; the dismiss listener restores from
     * these copies.
     */
    public void addTempList() {

        tempCategoryList.clear();
        tempCategoryList.addAll(selectedCategoryArrayList);
        tempLanguageList.clear();
        tempLanguageList.addAll(selectedLanguageArrayList);
    }

    /**
     * Shows the progress dialog, resets the grid on page 1 or when filtered, then sends either the
     * paged free request or the single filtered request; the callbacks close the dialog.
     */
    public void getMagazines() {
        ((BaseActivity) getActivity()).showDialog();

        // Reset case: both lists are emptied and a fresh layout manager is built with the resource
        // column count and this list's ad feed placement.
        if (page == 1 || filterParameter != null) {
            analyticsList.clear();
            magazineList.clear();
            // First page or filtered result: reset the lists and the paging setup
            binding.rvDergiler.setLayoutManager(AdManager.getInstance().createSpanLayoutManager(getContext(),
                    getResources().getInteger(R.integer.magazine_column),
                    AdManager.getInstance().getFeedPlacement(categoryName)));

            // Replaced on every reset, so only one listener is installed at a time.
            if (scrollListener != null) {
                binding.rvDergiler.removeOnScrollListener(scrollListener);
            }
            // onLoadMore ignores its argument and advances the page field instead.
            scrollListener = new EndlessRecyclerOnScrollListener(getContext(), magazineList, (GridLayoutManager) binding.rvDergiler.getLayoutManager()) {
                @Override
                public void onLoadMore(int current_page) {
                    // Filtered results come from a single request, so reaching their end loads
                    // nothing.
                    if (filterParameter == null) {
                        page += 1;
                        getMagazines();
                    }
                }
            };
            binding.rvDergiler.addOnScrollListener(scrollListener);
        }

        if (filterParameter == null) {
            ServiceFactory.getMagazineService().getFreeMagazines(page, PAGE_SIZE_FREE_MAGAZINE).enqueue(new Callback<ArrayList<Magazine>>() {
                @Override
                public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                    if (getActivity() != null) {
                        if (!getActivity().isFinishing()) {
                            ((BaseActivity) getActivity()).dismissDialog();
                        }
                    }
                    if (response.isSuccessful()) {
                        addMagazine(response.body());
                        // The offset is taken before the append: after page 1 returns 40 items,
                        // page 2's batch is sent with offset 40, and analyticsList then grows to
                        // 80.
                        if (response.body() != null && response.body().size() > 0) {
                            if (getUserVisibleHint()) {
                                baseActivity.sendImpression(response.body(), categoryName, analyticsList.size());
                            }
                            analyticsList.addAll(response.body());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {
                    if (getActivity() != null) {
                        if (!getActivity().isFinishing()) {
                            ((BaseActivity) getActivity()).dismissDialog();
                        }
                    }
                }
            });
        } else {
            // Keeps page at 1 so addMagazine treats the filtered result as a first page, and
            // unfiltered paging later restarts from 1.
            page = 1;
            ServiceFactory.getMagazineService().filterCategoryLanguage(filterParameter).enqueue(new Callback<ArrayList<Magazine>>() {
                @Override
                public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ((BaseActivity) getActivity()).dismissDialog();
                    }
                    // Here the whole analyticsList is sent after the append, unlike the unfiltered
                    // branch, which sends only the new batch with an offset.
                    if (response.body() != null && response.body().size() > 0) {
                        analyticsList.addAll(response.body());
                    }
                    if (getUserVisibleHint()) {
                        baseActivity.sendImpression(analyticsList, categoryName);
                    }
                    if (response.isSuccessful()) {
                        addMagazine(response.body());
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Because the lists are static, clearing them keeps the next instance from starting with
        // this one's selections.
        selectedLanguageArrayList.clear();
        selectedCategoryArrayList.clear();
    }


    @Override
    public void removeCategories() {
        selectedCategoryArrayList.clear();
    }

    @Override
    public void removeCategory(Category category) {
        // Removes selected entries whose category id equals the given one's.
        for (int i = 0; i < selectedCategoryArrayList.size(); i++) {
            if (category.getCategoryId() == selectedCategoryArrayList.get(i).getCategoryId()) {
                selectedCategoryArrayList.remove(i);
            }
        }
    }

    @Override
    public void removeLanguage(Language language) {
        // Matches by code, which the applied filters send too.
        for (int i = 0; i < selectedLanguageArrayList.size(); i++) {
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
        // Appends with no duplicate check, so a category added twice yields its id twice in the
        // request.
        selectedCategoryArrayList.add(category);
    }

    public void setDismissListener(Dialog dialog) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Restores the last applied selection; after an apply, the temp lists already
                // equal the current choices, so nothing changes.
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

        // baseActivity is null until onActivityCreated, so a visibility hint arriving earlier
        // sends nothing.
        if (isVisibleToUser) {
            if (baseActivity != null && analyticsList != null) {
                baseActivity.sendImpression(analyticsList, categoryName);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the full analyticsList impression on every resume while the tab is visible.
        if (getUserVisibleHint()) {
            if (baseActivity != null && analyticsList != null) {
                baseActivity.sendImpression(analyticsList, categoryName);
            }
        }
    }
}
