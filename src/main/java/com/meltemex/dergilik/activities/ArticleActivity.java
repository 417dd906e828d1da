/*
 * Shows the article home screen. It uses a two-tab pager (all and recommended articles) when the
 * server returns recommended articles, and a single all-articles page otherwise. onCreate starts a
 * background scan of an old download folder, asks for the first recommended page, checks for
 * updates and opens an article named by the launching intent or deep link. It then runs work at
 * most once per day, keyed on a stored launch date. hasTab and adapter are shared state:
 * controlRecommendedItems sets them, and the header tap, onNewIntent and onActivityResult read
 * them to reach the fragment on screen.
 */
package com.meltemex.dergilik.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsalio.Obsalio;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.ArticleFragmentPagerAdapter;
import com.meltemex.dergilik.constants.Constants;
import com.meltemex.dergilik.events.ArticleHomepageEvent;
import com.meltemex.dergilik.fragments.articleTabbar.ArticleAllFragment;
import com.meltemex.dergilik.fragments.articleTabbar.ArticleRecommendedFragment;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.models.ArticlePaging;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.network.ObsalioManager;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.dergilik.utils.ArticleManager;
import com.meltemex.dergilik.utils.CryptoUtils;
import com.meltemex.dergilik.utils.UpdateChecker;
import com.meltemex.dergilik.utils.Utils;
import com.meltemex.dergilik.views.CustomTabbarView;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.meltemex.dergilik.DergilikApplication;

public class ArticleActivity extends BaseActivity implements UpdateChecker.OnUpdateNeededListener{
    /**
     * Read when the activity object is constructed, before onCreate; it supplies preferences, the
     * auth key and the analytics calls.
     */
    DergilikApplication dergilikApplication = DergilikApplication.getContext();

    /**
     * Nullable because the binder looks the tab bar up as an optional view.
     */
    @Nullable
    @Bind(R.id.tabbar)
    CustomTabbarView customTabbarView;

    @Bind(R.id.viewpager)
    ViewPager viewPager;

    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;

    /**
     * Replaced, not appended to, by each successful non-empty recommended page;
     * getRecommandedArticle hands out this same list.
     */
    ArrayList<Article> recommandedArticle =new ArrayList<>();

    /**
     * Built anew by each tabAction or untabAction call; it stays null until the first recommended
     * response or failure arrives, which onNewIntent and onActivityResult check for.
     */
    FragmentStatePagerAdapter adapter;

    /**
     * Kept so tabAction can remove the previous listener before adding a new one; without that,
     * each rebuild would add another listener and page selections would send repeated dimensions.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    ArticleManager articleManager;

    /**
     * True after a non-empty recommended page, false after an empty or unsuccessful one, and
     * unchanged on a network failure; it decides the layout and which fragment index holds which
     * list.
     */
    boolean hasTab;

    /**
     * Auth key seen at creation or at the last recommendation refresh; onStart compares it with
     * the current key.
     */
    private String token;

    public ArticleActivity()
    {
        super();
    }

    /**
     * Clears the existing task and starts this activity in a new one, so it becomes the only
     * screen in that task.
     */
    public static void newClearIntent(Context context)
    {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

    }

    public static void newIntent(Context context) {

        Intent intent = new Intent(context, ArticleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * No new-task flag here, and the transition animation is turned off; the context must be an
     * Activity because it is cast to one.
     */
    public static void newIntentTabbar(Context context) {
        Intent intent = new Intent(context, ArticleActivity.class);

        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * The articleId extra is read back in onCreate or onNewIntent and passed to the article
     * permission check.
     */
    public static void newIntent(Context context,int articleId) {
        Intent i = new Intent(context, ArticleActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("articleId",articleId);
        context.startActivity(i);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    Context getContext() {
        return this;
    }

    // Processes PDFs left in the old app's download folder; the found list is cached in preferences.
    private void oldPdfEncrypt() {
        // Runs on the background thread started in onCreate. Without the permission nothing is
        // stored, so the scan is tried again on a later launch.
        if(isReadExternalStoragePermissionGranted(0)) {
            List<String> pdfList = new ArrayList<>();
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // "-1" means the folder was never scanned; a scan that found nothing stores "[]", so
            // it is not repeated, and files added to the folder later are not picked up.
            String pdfJson = sharedPreferences.getString("oldPdfs", "-1");
            if (pdfJson.equals("-1")) {
                // Fixed path under external storage; if it does not exist, oldPdfs adds nothing
                // and an empty list is saved.
                String path = Environment.getExternalStorageDirectory() + "/Android/data/com.arneca.dergilik.main3x/files/Downloads";
                File file = new File(path);
                oldPdfs(pdfList, file);
                pdfJson = gson.toJson(pdfList, type);
                edit.putString("oldPdfs", pdfJson);
                edit.apply();
            } else {
                // Gson can return null here, which the null check below covers.
                pdfList = gson.fromJson(pdfJson,type);
            }
            if(pdfList != null && pdfList.size() > 0) {
                for(String pdfPath:pdfList) {
                    CryptoUtils.decryptOldPdf(this, pdfPath);
                }
            }
        }
    }

    /**
     * Depth-first walk that appends the path of each file whose name ends in lower-case ".pdf",
     * descending into subdirectories. Example: Downloads/a.pdf and Downloads/x/b.PDF yield only
     * Downloads/a.pdf.
     */
    private void oldPdfs(List<String> pdfList,File file) {

        // listFiles returns null for a path that is not a directory or cannot be read, so such
        // paths add nothing.
        if (file != null && file.exists() && file.listFiles() != null && file.listFiles().length > 0) {
            for(File f:file.listFiles()) {
                if(f.isDirectory()) {
                    oldPdfs(pdfList,f);
                } else if(f.isFile()) {
                    if(f.getName().endsWith(".pdf")) {
                        pdfList.add(f.getPath());
                    }
                }
            }
        }
    }

    /**
     * Returns the field itself, so callers see the list that the latest successful response
     * stored.
     */
    public ArrayList<Article> getRecommandedArticle() {
        return recommandedArticle;
    }

    /**
     * Always asks for page 1. A successful non-empty page gives two tabs. A successful empty page
     * or an unsuccessful response gives one page. On failure the pager and hasTab keep their
     * previous state; if no adapter is set yet, the one-page layout is shown.
     */
    public void controlRecommendedItems()
    {
        int page = 1;
        NetworkLayer.getMagazineApi().getRecommendedArticlePage(page,"TAG").enqueue(new Callback<ArticlePaging>() {
            @Override
            public void onResponse(Call<ArticlePaging> call, Response<ArticlePaging> response) {
                if (response.isSuccessful()) {
                    ArticlePaging articlePaging = response.body();
                    if (articlePaging != null && articlePaging.getArtList()!=null&& articlePaging.getArtList().size()>0 ) {
                        recommandedArticle = articlePaging.getArtList();
                        hasTab=true;
                        tabAction();
                    }
                    else
                    {
                        untabAction();
                        hasTab=false;
                    }
                }
                else
                {
                    untabAction();
                    hasTab=false;
                }
            }

            @Override
            public void onFailure(Call<ArticlePaging> call, Throwable t) {
                if (adapter == null) untabAction();
            }
        });
    }

    /**
     * Rebuilds the two-tab pager: a new adapter built with true replaces the old one, the tab
     * strip is shown and re-attached, and page selections send the matching screen name.
     * setRefreshWithIcon runs first, so the header tap listener is set again on every rebuild.
     */
    public void tabAction()
    {
        setRefreshWithIcon();
        viewpagertab.setVisibility(View.VISIBLE);
        adapter = new ArticleFragmentPagerAdapter(getSupportFragmentManager(), true);
        viewPager.setAdapter(adapter);

        if (pageChangeListener != null) viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the all-articles tab and 1 the recommended tab; any other position
                // sends nothing.
                switch (position)
                {
                    case 0:
                        sendDimension("Tüm makaleler");
                        break;
                    case 1:
                        sendDimension("Önerilen makaleler");
                        break;
                    default:
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewpagertab.setViewPager(viewPager);
    }

    /**
     * One-page layout: the tab strip is hidden and the adapter is built with false. The
     * all-articles screen name is sent at once, because no page selection fires for the single
     * page.
     */
    public void untabAction()
    {

        viewpagertab.setVisibility(View.GONE);
        setRefreshWithIcon();

        adapter = new ArticleFragmentPagerAdapter(getSupportFragmentManager(), false);
        viewPager.setAdapter(adapter);
        sendDimension("Tüm makaleler");

        // The hidden strip is still attached to the new pager, so it matches the current adapter
        // if tabAction shows it again.
        viewpagertab.setViewPager(viewPager);

    }

    /**
     * ivToolbarHeader may be null, and then no listener is set. A tap jumps to the first page, then
     * rebuilds the pager with the layout that hasTab currently selects.
     */
    public void setRefreshWithIcon()
    {
        if (ivToolbarHeader != null)
        {
            ivToolbarHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(0);

                    if(hasTab) tabAction();
                    else untabAction();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The folder walk runs off the main thread so it does not block the UI; nothing else in
        // onCreate waits for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                oldPdfEncrypt();
            }
        }).start();

        articleManager = new ArticleManager(this);
        // The request is asynchronous, so the pager has no adapter until its callback runs.
        controlRecommendedItems();

        Log.e("singleTask", "Oncreate");

        UpdateChecker.with(this).setOnUpdateNeededListener(this).check();

        Log.d("logArticleRequest","onCreate");

        // The articleId extra takes precedence. Only when it is absent (-1) and the intent is a
        // VIEW action is the id parsed from the deep link. Example: articleId=42 starts the check
        // for 42 without reading the URI. An intent with no extras at all is not checked.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int articleID = extras.getInt("articleId",-1);
            if(articleID == -1) {
                if(Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    articleID = articleManager.getArticleIdFromDeeplink(getIntent().getDataString());
                }
            }
            Log.d("logArticleRequest","getArticlePageDetail");
            if (articleID != -1)
                articleManager.articlePermissionChecker(articleID);

        }

        customTabbarView.setViewType(1);
        findViewById(R.id.tool_bar).setVisibility(View.VISIBLE);
        dailyProgresses();

        ObsalioManager obsalioManager = new ObsalioManager(ArticleActivity.this, dergilikApplication);
        obsalioManager.startObsalio();

        // Stored after the first request, so onStart, which runs right after onCreate, sees the
        // same key and does not request again.
        token =dergilikApplication.getAuthKey();
        viewpagertab.setDistributeEvenly(true);

    }

    /**
     * DATE_PREF is overwritten on every launch. The one-day check compares calendar dates, so the
     * first launch of each new day runs the daily work. The first launch, with no stored date,
     * always runs it.
     */
    private void dailyProgresses() {
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String newDate = dateFormat.format(date);
        String oldDate = dergilikApplication.getSharedPreferences("myprefs", Context.MODE_PRIVATE).getString("DATE_PREF", null);
        // The new stamp is written before oldDate is used, so the value read above is the only
        // copy of the previous launch time. campaignRemoteConfig later reads DATE_PREF as today's
        // stamp; apply updates the in-memory preferences at once, so that read sees newDate.
        dergilikApplication.getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().putString("DATE_PREF", newDate).apply();
        if (oldDate == null) {
            campaignRemoteConfig();
            DergilikLogger.trimOldLogs();
        }

        if (oldDate != null && newDate != null && Utils.isAtLeastOneDayPast(oldDate, newDate)) {
            campaignRemoteConfig();
            DergilikLogger.trimOldLogs();
        }
    }

    /**
     * Sets defaults from XML and fetches with a 3600-second cache expiry. Fetched values are
     * activated only on success, but the campaign check runs either way. Any exception is
     * swallowed, so a config problem never stops the launch.
     */
    private void campaignRemoteConfig() {
        try {

            final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();



            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.campaign_remote_config);
            mFirebaseRemoteConfig.fetch(3600)
                    .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                mFirebaseRemoteConfig.activate();
                            }
                            try {
                                // The range is split on "-". Example: a value with exactly one
                                // hyphen gives two ends; a value with dates that contain "-" gives
                                // more parts, and no campaign is shown.
                                String[] dates = mFirebaseRemoteConfig.getString("marchCampaignDateRange").split("-");
                                if (dates.length == 2) {
                                    String middleDate = dergilikApplication.getSharedPreferences("myprefs", Context.MODE_PRIVATE).getString("DATE_PREF", null);

                                    // middleDate is this launch's stamp from dailyProgresses; the
                                    // campaign page opens when dateRangeCheck accepts it between
                                    // the two ends.
                                    if (Utils.dateRangeCheck(dates[0],dates[1],middleDate)) {
                                            CampaignFullPageActivity.newIntent(getContext());
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {

                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Reached when this activity is reused for a new launch. The article id comes from the
     * articleId extra, then the deep link, then a serialized article extra. After that, slider
     * analytics are sent again through the all-articles fragment if it is on screen. Unexpected
     * pager states are logged to Crashlytics without throwing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("logArticleRequest","onNewIntents ");

        Log.e("singleTask","intent");

        Bundle extras = intent.getExtras();
        if (extras != null) {
            int articleID = extras.getInt("articleId",-1);
            Article article= (Article) extras.getSerializable("article");

            Log.d("logArticleRequest","onNewIntents id: "+articleID);

            // Created here if missing, so the deep-link parse and permission check below have a
            // manager.
            if(articleManager==null)
                articleManager= new ArticleManager(this);

            if(articleID == -1) {
                if(Intent.ACTION_VIEW.equals(intent.getAction())) {
                    articleID = articleManager.getArticleIdFromDeeplink(intent.getDataString());
                }
            }
            if (articleID != -1)
            {
                articleManager.articlePermissionChecker(articleID);
            }
            else if(article !=null)
            {
                articleManager.articlePermissionChecker(article.getId());
            }
        }
        if(hasTab)
        {
            if(adapter!=null) {
                // With two tabs, a missing first fragment but a present second one is logged as an
                // unexpected state, and no analytics are sent.
                if(adapter.getItem(0)==null && adapter.getItem(1)!=null) {
                    Crashlytics.logException(new Exception());
                }
                else {
                    // Analytics are sent only while page 0 is showing and its fragment is the
                    // all-articles type.
                    if (viewPager.getCurrentItem() == 0 && adapter.getItem(viewPager.getCurrentItem()) instanceof ArticleAllFragment) {
                        ((ArticleAllFragment) adapter.getItem(viewPager.getCurrentItem())).sendAnalyticSliderOnNewIntent();
                    }
                }
            }
            else
                Crashlytics.logException(new NullPointerException());


        }
        else {
            if(adapter != null) {
                // With one page, index 0 must be the all-articles fragment; any other type is
                // logged instead.
                if(adapter.getItem(0) !=null){
                    if (adapter.getItem(0) instanceof  ArticleAllFragment)
                        ((ArticleAllFragment) adapter.getItem(0)).sendAnalyticSliderOnNewIntent();
                    else
                        Crashlytics.logException(new Exception());
                }
                else
                    Crashlytics.logException(new NullPointerException());
            }
            else
                Crashlytics.logException(new NullPointerException());
        }
        customTabbarView.setViewType(1);


    }

    /**
     * Each start sends the home event and the all-articles screen name, whichever tab is selected.
     * Null token and null key both become "", so they count as equal. Example: a stored null and a
     * current "abc" differ, so recommendations are requested again and "abc" is stored.
     */
    @Override
    protected void onStart() {
        super.onStart();
        firebaseAnalytics.logEvent("articleHomepage", null);
        Obsalio.sendEvent(new ArticleHomepageEvent());
        sendDimension("Tüm makaleler");
        String lastToken = token == null ? "": token;
        String currentToken = dergilikApplication == null ? "": dergilikApplication.getAuthKey() == null?"":dergilikApplication.getAuthKey();

        if(!lastToken.equals(currentToken)){
            controlRecommendedItems();
            token = dergilikApplication.getAuthKey();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 124 is the request code checked here. Only a grant of the first requested permission
        // starts the pending magazine download; other codes are ignored.
        if (requestCode == 124 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            DownloadCheckService.downloadPendingMagazine(this);
        }
    }

    /**
     * Called back by the update check started in onCreate. The dialog is not shown if the activity
     * is finishing, since showing a window for a finishing activity can fail. Declining closes
     * this activity.
     */
    @Override
    public void onUpdateNeeded(final String updateUrl) {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("New version available")
                .setMessage("Please, update app to new version to continue reposting.")
                .setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                redirectStore(updateUrl);
                            }
                        }).setNegativeButton("No, thanks",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create();
        if(!isFinishing()){
            dialog.show();
        }

    }

    private void redirectStore(String updateUrl) {
        // The URL is parsed as given and opened by whatever app handles VIEW for it.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Masks the size bits of screenLayout. 4 is the value of SCREENLAYOUT_SIZE_XLARGE, so large
     * and xlarge screens both count as tablets.
     */
    public boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // READ_COUNT_CHANGE is the request code matched here. Missing extras default to 0. Only the fragment on
        // the current page gets the new read count; the other tab keeps its old value.
        if (requestCode == Constants.READ_COUNT_CHANGE) {

            if (resultCode == Activity.RESULT_OK) {
                int id = data.getIntExtra("id", 0);
                int readCount = data.getIntExtra("readCount", 0);
                if(adapter!=null) {
                    if(hasTab)
                    {
                        // The casts rely on the two-tab adapter putting the all-articles fragment
                        // at 0 and the recommended fragment at 1.
                        if(viewPager.getCurrentItem()== 0)
                        {
                            ArticleAllFragment fragment = (ArticleAllFragment) adapter.getItem(0);
                            fragment.updateReadCount(id, readCount);
                        }
                        else if(viewPager.getCurrentItem() == 1)
                        {
                            ArticleRecommendedFragment fragment = (ArticleRecommendedFragment) adapter.getItem(1);
                            fragment.updateReadCount(id, readCount);
                        }
                    }
                    else
                    {
                        // With one page, index 0 is treated as the all-articles fragment.
                        ArticleAllFragment fragment = (ArticleAllFragment)adapter.getItem(0);
                        fragment.updateReadCount(id,readCount);
                    }

                }
                else
                    Crashlytics.logException(new NullPointerException());
            }
            else if (resultCode == Activity.RESULT_CANCELED) {
                Log.d("logArticle", "RESULT_CANCELED");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The runnable passed to Utils.yesNoDialog brings up the home screen; this activity is not
        // finished here, so its task stays in the background.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
            }
        };
        Utils.yesNoDialog(getContext(),getString(R.string.exit_message),getString(R.string.warning_upper), R.drawable.icon_modal_warning,runnable);

    }

    /**
     * Each call builds a new AnalyticsList with page type "Category" and sends it under the given
     * screen name. It is called on start, on tab selection and when the one-page layout is built.
     */
    public void sendDimension(String screenName){
        AnalyticsList analyticsList = new AnalyticsList();
        analyticsList.addPageType("Category");

        dergilikApplication.sendCustomDimensionAndMetric(
                screenName, analyticsList);
    }
}
