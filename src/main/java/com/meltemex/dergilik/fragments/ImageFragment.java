/*
 * Shows one onboarding page: it picks a drawable from the page number of the Tutorial passed to
 * newInstance and fills the subheader and body text from that Tutorial's string resource ids. On
 * page 4 it also shows the bottom bar and wires the start button. onViewCreated takes the login
 * data from the host activity through ApplicationLoginProvider and reads optional extras from the
 * activity's intent. The button then opens MainActivity, either directly or through tutorialNext,
 * which may fetch the profile and cache it before navigating.
 */
package com.meltemex.dergilik.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obsalio.Obsalio;
import com.obsalio.ObsalioUser;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.databinding.FragmentImageBinding;
import com.meltemex.dergilik.listeners.ApplicationLoginProvider;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.Tutorial;
import com.meltemex.dergilik.models.responses.ResponseLogin;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.SharedPrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Onboading ekranlarındaki resimlerin gösterildiği fragmenttir.
 */
public class ImageFragment extends Fragment {

    /**
     * CLASS_NAME through ARTICLE are keys for the launching activity's intent extras read in
     * onViewCreated; TUTORIAL is the key of this fragment's own argument.
     */
    private static final String CLASS_NAME = "className";
    private static final String MAGAZINE_ID = "magazine";
    private static final String TAB_ID = "tabid";
    private static final String ARTICLE = "article";
    private static final String ARTICLE_PAGE_NUMBER = "article_page_number";
    private static final String TUTORIAL = "tutorial";
    private DergilikApplication dergilikApplication;

    /**
     * Taken from the host activity in onViewCreated; it stays null when the host returns none, and
     * the start button treats null as logged out.
     */
    private ResponseLogin responseLogin;
    private FragmentImageBinding binding;
    private Tutorial tutorial;
    /**
     * tabId, className, magazineId and article are filled only when the activity's intent carries
     * a class name; otherwise they keep their defaults.
     */
    private int tabId;
    /**
     * Copied from the tutorial in onViewCreated before setImages reads it.
     */
    private int page;
    private String className;
    private String magazineId;
    private Article article;

    private BaseActivity baseActivity;
    public ImageFragment() {
        // Required empty public constructor
    }

    /**
     * onCreate reads the Tutorial back from these arguments, so instances must be built here
     * rather than through the empty constructor.
     */
    public static ImageFragment newInstance(Tutorial tutorial) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putSerializable(TUTORIAL, tutorial);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Onboarding ekranlarındaki resimler view pagera konuluyor.
     */
    private void setImages() {

        int image;

        // Pages 1 to 4 map to tut1 to tut4, and any other number gives a transparent image. For
        // example, page 4 sets tut4 and also reveals rlBottom, the bar that holds the start
        // button.
        switch (page) {
            case 1:
                image = R.drawable.tut1;
                break;
            case 2:
                image = R.drawable.tut2;
                break;
            case 3:
                image = R.drawable.tut3;
                break;
            case 4:
                image = R.drawable.tut4;
                binding.rlBottom.setVisibility(View.VISIBLE);
                break;
            default:
                image = android.R.color.transparent;
                break;
        }

        // Needs binding, so it can only run between onCreateView and onDestroyView.
        binding.imageView.setImageResource(image);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tutorial = (Tutorial) getArguments().getSerializable(TUTORIAL);
        // The cast requires the host context to be a BaseActivity.
        baseActivity = (BaseActivity) getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentImageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view hierarchy; any code that uses binding after
        // this point would hit null.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before setImages, which switches on page.
        page = tutorial.getPage();

        setImages();

        binding.tvTutSubheader.setText(getString(tutorial.getSubheaderId()));

        binding.tvTutText.setText(getString(tutorial.getTextId()));

        // The host must implement ApplicationLoginProvider for this cast; getActivity is null only
        // when the fragment is detached.
        ApplicationLoginProvider applicationLoginProvider = (ApplicationLoginProvider) getActivity();
        if (applicationLoginProvider != null) {
            dergilikApplication = applicationLoginProvider.getDergilikApplication();
            responseLogin = applicationLoginProvider.getResponseLogin();

        } else {
            // Records a non-fatal report and keeps the page usable; the login fields stay null, so
            // the button takes the logged-out path.
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
        }
        // The extras are read only when a class name is present, so an intent without one leaves
        // the navigation fields untouched.
        Bundle bundle = (getActivity().getIntent().getExtras());
        if (bundle != null && bundle.getString(CLASS_NAME) != null) {
            className = bundle.getString(CLASS_NAME);
            magazineId = bundle.getString(MAGAZINE_ID);
            tabId = bundle.getInt(TAB_ID);
            article = (Article) bundle.getSerializable(ARTICLE);
        }

        //onboarding de son ekrandaki buton
        if (tutorial.getPage() == 4) {
            // Only the last page gets a listener. With no login it opens MainActivity, on Wi-Fi it
            // opens MainActivity directly, and on any other network type it goes through
            // tutorialNext.
            binding.btnStartUsing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    /**
                     *  token yoksa ana ekrana atılır.
                     */

                    if (responseLogin == null) {
                        // Skips navigation when the activity is already finishing, so no second
                        // MainActivity is started from a closing screen.
                        if (!getActivity().isFinishing()) {
                            MainActivity.start(getActivity(), 0);
                        }
                        return;
                    }

                    // Any value other than "WIFI", such as a mobile connection, falls through to
                    // tutorialNext.
                    if (AppUtils.getNetworkType(getContext()).equals("WIFI")) {
                        if (!getActivity().isFinishing()) {
                            MainActivity.start(getActivity(), 0);
                        }
                    } else {
                        tutorialNext();
                    }
                }
            });
        }
    }

    /**
     * Onboarding ekranlarından çıkıldıkları zaman ana ekrana yönlendirme yapılıyor.
     */

    public void tutorialNext() {

        /**
         * Kullanıcının tokenı yoksa ana ekrana atıyoruz.
         */

        if (responseLogin.getToken() == null) {
            if (!getActivity().isFinishing()) {
                MainActivity.start(getActivity(), 0);

            }
            return;
        }

        // When the login response asks for categories, MainActivity opens at once and the profile
        // fetch is skipped.
        if (responseLogin.isShowCategories()) {

            if (!getActivity().isFinishing()) {
                MainActivity.start(getActivity(), 0);

            }

        } else {


            /**
             * Profilim datası yok ise servissten çekilip Netmeraya yükleniyor.
             */

            if (SharedPrefUtils.getInstance().getUserProfile() == null) {
                // The profile is fetched only when none is cached. On success the user id is
                // pushed to Obsalio and the profile is stored, so later calls take the else
                // branch.
                Call<Profile> call = ServiceFactory.getMagazineService().getProfile();
                call.enqueue(new Callback<Profile>() {

                    @Override
                    public void onResponse(
                        Call<Profile> call, Response<Profile> response) {
                        // On success the body is used directly: its user id goes to the tracking
                        // user and the profile is cached before navigation.
                        if (response.isSuccessful()) {
                            Profile profile = response.body();
                            ObsalioUser user = new ObsalioUser();
                            user.setUserId(profile.getUserId());
                            Obsalio.updateUser(user);
                            SharedPrefUtils.getInstance().setUserProfile(profile);

                            // The response can arrive after the fragment is detached; then nothing
                            // navigates and a non-fatal report is recorded instead.
                            if (getActivity() != null) {
                                if (!getActivity().isFinishing()) {
                                    MainActivity.start(getActivity(), 0);
                                }
                            } else {
                                FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                            }
                        } else {
                            // A non-success HTTP status still navigates, but nothing is cached, so
                            // the next call fetches again.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                MainActivity.start(getActivity(), 0);
                            }                        }
                    }

                    // A network failure does nothing: the user stays on the last page and can tap
                    // the button again.
                    @Override
                    public void onFailure(Call<Profile> call, Throwable t) {

                    }
                });
            } else {
                // A cached profile means no request is made; MainActivity opens directly.
                if (!getActivity().isFinishing()) {
                    MainActivity.start(getActivity(), 0);
                }            }

        }
    }
}
