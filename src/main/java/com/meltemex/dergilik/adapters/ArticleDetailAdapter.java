/*
 * Shows one article's page in a RecyclerView: three fixed rows at positions 0 to 2 (article body,
 * similar articles, recommended articles), then the article list with ad banner rows mixed in at
 * an offset and period read from AdManager. getItemViewType picks each row's kind from its
 * position alone, and onBindViewHolder maps an article row back to an allArticles index by
 * subtracting the fixed rows and the banners before it. The article body is split into two
 * WebViews around an inline banner, each wrapped in an HTML head built from the current
 * ArticleTheme. The activity supplies data through the setType methods and theme or font changes
 * through setColorChanges and setTextSizeChange, each of which rebinds the affected rows. The
 * theme and font index start from saved preferences.
 */
package com.meltemex.dergilik.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.ArticleDetailActivity;
import com.meltemex.dergilik.listeners.ArticleAccessibilityListener;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.models.ArticleTheme;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.utils.AdManager;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.CollectionUtils;
import com.meltemex.dergilik.utils.DergilikSharedPreferences;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;
import com.meltemex.dergilik.views.BrandonMediumTextView;
import com.meltemex.dergilik.views.DynamicHeightImageView;
import com.meltemex.dergilik.views.TouchyWebView;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

/**
 * Uses the generic ViewHolder type because five unrelated holder classes share one list; every
 * bind casts to the class that onCreateViewHolder built for the same view type.
 */
public class ArticleDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * On a six-unit span, a half item takes 3 units (two per row) and a tablet item takes 2 units
     * (three per row), matching the 2 or 3 columns chosen in the constructor.
     */
    public static final int SPAN_SIZE_FULL = 6;
    public static final int SPAN_SIZE_HALF = 3;
    public static final int SPAN_SIZE_TABLET = 2;

    /**
     * Number of rows before the first article: detail, similar and recommended. Article indexes
     * and banner positions are both shifted by this amount.
     */
    public static final int COUNT_FIXED_ITEM = 3;

    /**
     * These three values serve as both view type and adapter position, since each fixed row
     * appears exactly once at that index.
     */
    public static final int TYPE_AND_POSITION_ARTICLE_DETAIL = 0;
    public static final int TYPE_AND_POSITION_SIMILAR_ARTICLE = 1;
    public static final int TYPE_AND_POSITION_RECOMMENDED_ARTICLE = 2;
    /**
     * Article and banner are view types only, so their values start after the three fixed
     * positions and cannot collide with them.
     */
    public static final int TYPE_ARTICLE = 3;
    public static final int TYPE_BANNER_ITEM = 4;

    /**
     * Stays null until setTypeArticleDetail is called; until then the detail row binds as an empty
     * shell.
     */
    private Article article;
    private ArrayList<Article> recommendedArticles;
    private ArrayList<Article> similarArticles;
    private ArrayList<Article> allArticles;
    private ArticleDetailActivity context;

    private ArticleTheme articleTheme;

    /**
     * One-shot flag set by setColorChanges and cleared by the next detail bind, which then only
     * recolours and resizes instead of reloading the whole article.
     */
    private boolean isStyleChange = false;

    /**
     * Index passed to AppUtils.getFontSizeForIndex, not a size in sp.
     */
    private int userFontSize;

    private ArticleRecommendedAdapter articleRecommendedAdapter;

    private SimilarArticleRvAdapter similarArticleRvAdapter;

    /**
     * HTML head and opening body tag prepended to each body half by addHtmlTags; it embeds theme
     * colours, so it is rebuilt whenever the theme changes.
     */
    private String webViewHtml;

    /**
     * The two halves of the split article text are kept so setArticleStyle can reload the web
     * views with new colours without splitting the text again.
     */
    private StringBuilder beforeAdHtml;
    private StringBuilder afterAdHtml;

    private ArticleAccessibilityListener articleAccessibilityListener;

    private String tabName;

    /**
     * bannerFirstIndex is an adapter position that already includes the fixed rows; bannerCount is
     * worked out once, in the constructor, from the initial list size.
     */
    private int bannerPeriod;
    private int bannerFirstIndex;
    private int column;
    private int bannerCount;

    public ArticleDetailAdapter(ArticleDetailActivity context, ArrayList<Article> allArticles,
                                ArticleAccessibilityListener articleAccessibilityListener) {
        this.context = context;
        this.allArticles = allArticles;

        // Key passed to AdManager for both the offset and period lookups and for each banner bind,
        // so all three refer to the same ad setup.
        tabName = "bannerArticleDetailLatestFeed";
        column = AppUtils.isTablet(context) ? 3 : 2;
        // Adding COUNT_FIXED_ITEM turns the AdManager offset, which counts from the first article,
        // into a position in the adapter. With an offset of 2, the first banner sits at position
        // 5.
        bannerFirstIndex = AdManager.getInstance().getOffset(tabName, column) + COUNT_FIXED_ITEM;
        bannerPeriod = AdManager.getInstance().getPeriod(tabName, column);
        // Must run after bannerFirstIndex and bannerPeriod are set, since getBannerCountForList
        // reads both.
        bannerCount = getBannerCountForList(allArticles.size());

        this.articleAccessibilityListener = articleAccessibilityListener;

        // Loads the theme before anything is bound; setWebViewHtml inside it needs articleTheme to
        // be set already.
        setUICustomization();
    }

    /**
     * Expects webViewHtml to hold the head and opening body tag, so a fragment such as "<p>Hi"
     * becomes a full document closed with body and html tags.
     */
    private String addHtmlTags(String html) {
        return webViewHtml + html + "</body></html>";
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 map to their fixed types; all later positions are either a banner or an
        // article.
        switch (position) {
            case TYPE_AND_POSITION_ARTICLE_DETAIL:
                return TYPE_AND_POSITION_ARTICLE_DETAIL;
            case TYPE_AND_POSITION_SIMILAR_ARTICLE:
                return TYPE_AND_POSITION_SIMILAR_ARTICLE;
            case TYPE_AND_POSITION_RECOMMENDED_ARTICLE:
                return TYPE_AND_POSITION_RECOMMENDED_ARTICLE;
            default:
                // A banner sits at bannerFirstIndex and at every bannerPeriod after it. With first
                // 5 and period 4, position 9 gives 9 % 4 = 1 = 5 % 4, so it is a banner; position
                // 7 gives 3, so it is an article. Positions before the first banner are never
                // banners.
                if (bannerPeriod > 0 && bannerFirstIndex >= 0 && position >= bannerFirstIndex &&
                        (position == bannerFirstIndex || position % bannerPeriod == bannerFirstIndex ||
                                position % bannerPeriod == bannerFirstIndex % bannerPeriod)) {
                    return TYPE_BANNER_ITEM;
                }
                return TYPE_ARTICLE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // A view type not listed below can only come from getItemViewType returning something new,
        // so it fails fast with an exception.
        switch (viewType) {

            case TYPE_AND_POSITION_ARTICLE_DETAIL:
                holder = new DetailViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_detail, parent, false));
                break;

            case TYPE_AND_POSITION_SIMILAR_ARTICLE:
                holder = new SimilarViewHolder(LayoutInflater.from(context).inflate(R.layout.item_similar_articles_container, parent, false));
                break;

            case TYPE_AND_POSITION_RECOMMENDED_ARTICLE:
                holder = new RecommendedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommended_articles, parent, false));
                break;

            case TYPE_ARTICLE:
                holder = new ArticleItemViewHolder(LayoutInflater.from(context).inflate(R.layout.gv_article_item, parent, false));
                break;

            case TYPE_BANNER_ITEM:
                holder = new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false));
                break;

            default:
                throw new RuntimeException("There is no type that matches the type "
                        + viewType + " + make sure your using types correctly");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type is computed again from the position instead of read from the holder; it matches
        // the holder class because both come from the same getItemViewType.
        switch (getItemViewType(position)) {
            case TYPE_AND_POSITION_ARTICLE_DETAIL:
                DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
                if (article != null) {
                    fillArticleDetail(detailViewHolder);
                }
                break;

            case TYPE_AND_POSITION_SIMILAR_ARTICLE:
                SimilarViewHolder similarViewHolder = (SimilarViewHolder) holder;
                // With no similar articles, both the section and its list are hidden, so the row
                // takes no visible space.
                if (similarArticles != null && !similarArticles.isEmpty()) {
                    fillSimilarArticles(similarViewHolder);
                } else {
                    similarViewHolder.similarRecyclerView.setVisibility(View.GONE);
                    similarViewHolder.similarLayout.setVisibility(View.GONE);
                }
                break;

            case TYPE_AND_POSITION_RECOMMENDED_ARTICLE:
                RecommendedViewHolder recommendedViewHolder = (RecommendedViewHolder) holder;
                // The outer layout is always shown, but the recommended list is filled only when
                // there is data.
                recommendedViewHolder.articlesLayout.setVisibility(View.VISIBLE);
                if (recommendedArticles != null && !recommendedArticles.isEmpty()) {
                    fillRecomendedArticles(recommendedViewHolder);
                }
                break;

            case TYPE_ARTICLE:
                int indexBeforeCount;
                final ArticleItemViewHolder articleItemViewHolder = (ArticleItemViewHolder) holder;
                // Subtracts the banners at or before this row, then the three fixed rows. With
                // first banner 5 and period 4, position 6 has one banner before it, giving 6 - 1 -
                // 3 = article 2, while positions 3 and 4 give articles 0 and 1.
                int newIndex = articleItemViewHolder.getAdapterPosition();
                // This local count of earlier banners hides the field of the same name, which
                // holds the total.
                int bannerCount = getBannerPositionForRecyclerView(newIndex);
                indexBeforeCount = newIndex - bannerCount;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) articleItemViewHolder.item.getLayoutParams();
                int margin = (int) context.getResources().getDimension(R.dimen.margin_larger);
                // Margins are set on each bind because recycled holders may have come from another
                // position.
                layoutParams.setMargins(margin, 0, margin, 0);

                if (allArticles != null && !allArticles.isEmpty()) {
                    Article article = allArticles.get(indexBeforeCount - COUNT_FIXED_ITEM);
                    if (article != null) {
                        // The index passed here is the article's place in allArticles; the click
                        // handler sends it to analytics as the position.
                        fillArticleItem(articleItemViewHolder, article, indexBeforeCount - COUNT_FIXED_ITEM);
                    }
                }
                break;

            case TYPE_BANNER_ITEM:
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                // AdManager gets the adapter position and column count along with the container.
                AdManager.getInstance().showArticleDetailListsBanner(tabName, context, bannerViewHolder.bannerContainer, bannerViewHolder.getAdapterPosition(), column);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // CollectionUtils works out the row count from the article list, the fixed rows and the
        // banner count from the constructor.
        return CollectionUtils.sizePlusOffsets(allArticles, COUNT_FIXED_ITEM, bannerCount);
    }

    private void fillArticleDetail(DetailViewHolder detailViewHolder) {
        // On a theme change only colours, the web view HTML and font sizes are reapplied; the
        // header image and texts set by the previous full bind stay as they are.
        if (isStyleChange) {
            isStyleChange = false;
            setArticleStyle(detailViewHolder);
            setArticleDetailFontSize(detailViewHolder);
            return;
        }

        // On a tablet in landscape the header block is hidden, so only the body web views and the
        // banner show.
        if (AppUtils.isTablet(context) && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            detailViewHolder.headerImage.setVisibility(View.GONE);
            detailViewHolder.title.setVisibility(View.GONE);
            detailViewHolder.detail.setVisibility(View.GONE);
            detailViewHolder.date.setVisibility(View.GONE);
            detailViewHolder.readingsCount.setVisibility(View.GONE);
        } else {
            // Height-to-width ratio for the header image: a view 768 px wide becomes 319 px tall.
            double imageRatio = 319.0 / 768.0;
            int orientation = context.getResources().getConfiguration().orientation;
            String photo = article.getDetailPortrait();

            if (AppUtils.isTablet(context) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                photo = article.getDetailLandscape();
                imageRatio = 319.0 / 388;
            }
            ImageLoaderUtilsKt.loadImageWithOptions(detailViewHolder.headerImage, photo,
                    new RequestOptions()
                            .placeholder(articleTheme.getPlaceholderColor())
                            .error(articleTheme.getPlaceholderColor()));
            detailViewHolder.headerImage.setHeightRatio(imageRatio);
            detailViewHolder.title.setText(article.getTitle());
            detailViewHolder.date.setText(article.getPublishDate());
            detailViewHolder.detail.setText(article.getDescription());
            detailViewHolder.readingsCount.setText(context.getResources().getString(R.string.views, "" + article.getReadCount()));
        }

        // Transparent backgrounds let the theme's row colour show through behind the HTML text.
        detailViewHolder.beforeAdWebView.setBackgroundColor(0x00000000);
        detailViewHolder.afterAdWebView.setBackgroundColor(0x00000000);

        // Attaches the link handler before loading any HTML, so links are routed from the first
        // load.
        listenTouchyWebView(detailViewHolder);

        String articleDetail = article.getText();

        // The text is split at each "<p>", and the part before the first marker plus the first
        // paragraph go above the ad. For "intro<p>A<p>B" the top half is "<p>intro<p>A" and the
        // bottom half is "<p>B". The array is empty only when the text is nothing but "<p>"
        // markers, since split drops trailing empty strings.
        String[] texts = articleDetail.split("<p>");
        if (texts.length > 0) {
            beforeAdHtml = new StringBuilder();
            afterAdHtml = new StringBuilder();
            for (int i = 0; i < texts.length; i++) {
                if (i <= 1)
                    beforeAdHtml.append("<p>").append(texts[i]);
                else
                    afterAdHtml.append("<p>").append(texts[i]);
            }
            loadDataWebView(detailViewHolder.beforeAdWebView, addHtmlTags(beforeAdHtml.toString()));
            loadDataWebView(detailViewHolder.afterAdWebView, addHtmlTags(afterAdHtml.toString()));

            // The inline banner is requested only when the text was split, so it always sits
            // between the two halves.
            AdManager.getInstance().showSingleBannerAd("bannerArticleDetail", context, detailViewHolder.adBanner);
        } else {
            // With nothing to split, the raw text is loaded without the themed head, and the
            // second web view and the banner are hidden.
            loadDataWebView(detailViewHolder.beforeAdWebView, articleDetail);
            detailViewHolder.afterAdWebView.setVisibility(View.GONE);
            detailViewHolder.adBanner.setVisibility(View.GONE);
        }

        // Font size is applied before setArticleStyle, which rebuilds the head from the current
        // theme and reloads both halves.
        setArticleDetailFontSize(detailViewHolder);
        setArticleStyle(detailViewHolder);
    }

    private void fillArticleItem(final ArticleItemViewHolder articleItemViewHolder, final Article article1, final int position) {
        // Keeps the list image's aspect ratio: an 800 by 600 image gives a ratio of 0.75, so the
        // view's height is three quarters of its width.
        double imageRatio = article1.getListImageHeight() / (double) article1.getListImageWidth();

        articleItemViewHolder.imageView.setHeightRatio(imageRatio);
        // On each bind the click listener is replaced, so a recycled holder reports the article it
        // now shows.
        articleItemViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DergilikApplication appInstance = (DergilikApplication) context.getApplication();
                // Sends a product click and a content event, then lets the listener, if any,
                // decide whether the article may be opened.
                appInstance.sendProductClick(article1, "Makale", position, "");

                AnalyticsList list = new AnalyticsList();
                list.addContentName(article1.getDescription());
                list.addContentType("Makale");
                appInstance.sendEvent("Content Analytics", "Makale", "Click", list);

                if (articleAccessibilityListener != null)
                    articleAccessibilityListener.onCheckArticleAccessibility(article1);
            }
        });
        // Title and description are joined for screen readers because the row reads as one
        // element.
        articleItemViewHolder.item.setContentDescription(article1.getTitle() + ", " + article1.getDescription());
        articleItemViewHolder.header.setText(article1.getTitle());
        articleItemViewHolder.description.setText(article1.getDescription());
        articleItemViewHolder.time.setText(article1.getPublishDate());
        articleItemViewHolder.readCount.setText(context.getString(R.string.views, "" + article1.getReadCount()));

        // The audio icon shows only for a non-null, non-empty audio URL.
        if (article1.getAudioUrl() != null && !article1.getAudioUrl().equals("")) {
            articleItemViewHolder.ttsIcon.setVisibility(View.VISIBLE);
        } else {
            articleItemViewHolder.ttsIcon.setVisibility(View.GONE);
        }

        ImageLoaderUtilsKt.loadPurpleImage(articleItemViewHolder.imageView, article1.getListImage());

        // Article rows use the theme's recommended colours, so setColorChanges, which rebinds
        // every row, also recolours them.
        articleItemViewHolder.header.setTextColor(ContextCompat.getColor(context, articleTheme.getRecommendedHeaderColor()));
        articleItemViewHolder.description.setTextColor(ContextCompat.getColor(context, articleTheme.getRecommendedHeaderColor()));
        articleItemViewHolder.time.setTextColor(ContextCompat.getColor(context, articleTheme.getRecommendedReadCountColor()));
        articleItemViewHolder.readCount.setTextColor(ContextCompat.getColor(context, articleTheme.getRecommendedReadCountColor()));
        articleItemViewHolder.item.setBackgroundColor(ContextCompat.getColor(context, articleTheme.getBgColor()));
        articleItemViewHolder.container.setBackgroundColor(ContextCompat.getColor(context, articleTheme.getBgColor()));
    }

    private void fillRecomendedArticles(RecommendedViewHolder recommendedViewHolder) {
        recommendedViewHolder.recommendedLayout.setVisibility(View.VISIBLE);
        recommendedViewHolder.recommendedRecyclerView.setVisibility(View.VISIBLE);
        recommendedViewHolder.recommendedRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // A fresh child adapter is built on each bind, replacing the one held in the field, so it
        // always reflects the current recommended list.
        articleRecommendedAdapter = new ArticleRecommendedAdapter(context, recommendedArticles);

        // Colour resources from the theme are handed to the child adapter, which styles its own
        // rows with them.
        articleRecommendedAdapter.setStyle(
                articleTheme.getRecommendedHeaderColor(),
                articleTheme.getRecommendedReadCountColor(),
                articleTheme.getSeparatorColor()
        );
        recommendedViewHolder.recommendedRecyclerView.setAdapter(articleRecommendedAdapter);
    }

    private void fillSimilarArticles(SimilarViewHolder similarViewHolder) {
        similarViewHolder.similarRecyclerView.setVisibility(View.VISIBLE);
        similarViewHolder.similarLayout.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        similarViewHolder.similarRecyclerView.setLayoutManager(linearLayoutManager);

        // As with the recommended list, each bind creates a new child adapter from the current
        // similar list and theme.
        similarArticleRvAdapter = new SimilarArticleRvAdapter(context, similarArticles);

        similarArticleRvAdapter.setStyle(
                articleTheme.getRecommendedHeaderColor(),
                articleTheme.getRecommendedReadCountColor(),
                articleTheme.getSeparatorColor());

        similarViewHolder.similarRecyclerView.setAdapter(similarArticleRvAdapter);
    }

    /**
     * Counts banner rows for a list of sizeOfList articles. The bound grows with each banner,
     * because every banner pushes the later articles one row down, and it includes the three
     * fixed rows. With bannerFirstIndex 5, bannerPeriod 4 and 10 articles: 5 <= 13 gives one
     * banner, 9 <= 14 gives two, 13 <= 15 gives three, 17 <= 16 stops, so 3. A value of -1 in
     * either field yields 0.
     */
    private int getBannerCountForList(int sizeOfList) {
        int bannerCount = 0;
        if (bannerFirstIndex != -1 && bannerPeriod != -1) {
            int count = bannerFirstIndex;
            while (count <= (bannerCount + sizeOfList + COUNT_FIXED_ITEM)) {
                bannerCount++;
                count += bannerPeriod;
            }
        }
        return bannerCount;
    }

    /**
     * Counts the banner positions at or before the given adapter position: bannerFirstIndex, then
     * each bannerPeriod after it. With first 5 and period 4, position 9 counts 5 and 9, giving 2,
     * and position 4 gives 0.
     */
    private int getBannerPositionForRecyclerView(int position) {
        int bannerBeforeCount = 0;
        if (bannerFirstIndex != -1 && bannerPeriod != -1) {
            int count = bannerFirstIndex;
            while (count <= position) {
                bannerBeforeCount++;
                count += bannerPeriod;
            }
        }
        return bannerBeforeCount;
    }

    private void listenTouchyWebView(final DetailViewHolder detailViewHolder) {
        // One client is shared by both halves of the article, so links behave the same above and
        // below the ad.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links matching the app's link prefixes or the dergilik scheme are handled inside
                // the app; any other URL goes to an ACTION_VIEW intent.
                if (url.contains("https://open.magazine-app.example/") || url.contains("dergilik://") || url.contains("https://open.reader-app.example/")) {
                    AppUtils.handleDeeplink(context, url, false);
                } else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        context.startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app can open this URL, so the tap is ignored.
                    }
                }
                // Returning true keeps the WebView itself from ever navigating away from the
                // article HTML.
                return true;
            }
        };
        detailViewHolder.beforeAdWebView.setWebViewClient(webViewClient);
        detailViewHolder.afterAdWebView.setWebViewClient(webViewClient);
    }

    private void loadDataWebView(TouchyWebView detailTextView, String html) {
        // Base64 encoding keeps characters such as '#' and '%' in the HTML from being misread by
        // loadData. getBytes uses the platform charset, which is UTF-8 on Android, so it matches
        // the declared charset.
        detailTextView.loadData(Base64.encodeToString(html.getBytes(), Base64.DEFAULT), "text/html; charset=utf-8", "base64");
    }

    /**
     * Every size comes from one base size. A base of 18 sp gives 18 for the title, 21 for the
     * description and 13 for the date and read count, and the web views use the base as their
     * default font size.
     */
    private void setArticleDetailFontSize(DetailViewHolder detailViewHolder) {
        detailViewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppUtils.getFontSizeForIndex(userFontSize));
        detailViewHolder.detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppUtils.getFontSizeForIndex(userFontSize) + 3);
        detailViewHolder.date.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppUtils.getFontSizeForIndex(userFontSize) - 5);
        detailViewHolder.readingsCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppUtils.getFontSizeForIndex(userFontSize) - 5);

        detailViewHolder.beforeAdWebView.getSettings().setDefaultFontSize(AppUtils.getFontSizeForIndex(userFontSize));
        detailViewHolder.afterAdWebView.getSettings().setDefaultFontSize(AppUtils.getFontSizeForIndex(userFontSize));
    }

    /**
     * Recolours the header texts, then rebuilds the head so the web views take up the new link and
     * paragraph colours.
     */
    private void setArticleStyle(DetailViewHolder detailViewHolder) {
        detailViewHolder.title.setTextColor(ContextCompat.getColor(context, articleTheme.getTextColor()));
        detailViewHolder.detail.setTextColor(ContextCompat.getColor(context, articleTheme.getTextColor()));
        detailViewHolder.date.setTextColor(ContextCompat.getColor(context, articleTheme.getTextColor()));
        detailViewHolder.readingsCount.setTextColor(ContextCompat.getColor(context, articleTheme.getTextColor()));

        setWebViewHtml();

        // The halves are null until the first full bind has split a text, so there is nothing to
        // reload before that.
        if (beforeAdHtml != null && afterAdHtml != null) {
            loadDataWebView(detailViewHolder.beforeAdWebView, addHtmlTags(beforeAdHtml.toString()));
            loadDataWebView(detailViewHolder.afterAdWebView, addHtmlTags(afterAdHtml.toString()));
        }
    }

    private void setUICustomization() {
        // Falls back to the "WHITE" theme and font index 5 when nothing has been saved.
        String selectedTheme = DergilikSharedPreferences.getString("userArticleTheme", "WHITE");
        // The theme must exist before setWebViewHtml, which reads its web view text colour.
        articleTheme = new ArticleTheme(selectedTheme);
        setWebViewHtml();
        userFontSize = DergilikSharedPreferences.getInt("userArticleFontSizeProgressValue", 5);
    }

    private void setWebViewHtml() {
        // Both variants colour links and paragraphs with the theme's web view colour; only the
        // phone variant limits images to 90% of the width.
        if (AppUtils.isTablet(context)) {
            webViewHtml = "<html><head>" +
                    "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/BrandonText-Regular.otf\")}" +
                    "body a {" + "color:" + articleTheme.getWebViewTextColor() + ";}" +
                    "p {" + "color:" + articleTheme.getWebViewTextColor() + " !important;} </style></head><body>";
        } else {
            webViewHtml = "<html><head>" +
                    "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/BrandonText-Regular.otf\")}" +
                    "body a {" + "color:" + articleTheme.getWebViewTextColor() + ";}" +
                    "p {" + "color:" + articleTheme.getWebViewTextColor() + "!important;} " +
                    "img{max-width: 90%; height: auto;}</style>" +
                    "</head><body>";
        }
    }

    /**
     * The flag is set before the rebind so the next detail bind takes the recolour-only path;
     * notifyDataSetChanged also rebinds the article rows with the new colours.
     */
    public void setColorChanges(ArticleTheme articleTheme) {
        this.articleTheme = articleTheme;
        this.isStyleChange = true;
        notifyDataSetChanged();
    }

    /**
     * Saves the index so the next adapter starts with it, then rebinds only the detail row. That
     * row runs a full fill, since isStyleChange is false.
     */
    public void setTextSizeChange(int size) {
        userFontSize = size;
        DergilikSharedPreferences.setInt("userArticleFontSizeProgressValue", size);

        notifyItemChanged(TYPE_AND_POSITION_ARTICLE_DETAIL);
    }

    /**
     * The detail row stays empty until this is called, because its bind is skipped while article
     * is null.
     */
    public void setTypeArticleDetail(Article article) {
        this.article = article;
        notifyItemChanged(TYPE_AND_POSITION_ARTICLE_DETAIL);
    }

    /**
     * Only the recommended row, at position 2, is rebound; article and banner positions do not
     * move.
     */
    public void setTypeRecommendedArticle(ArrayList<Article> recommendedArticles) {
        this.recommendedArticles = recommendedArticles;
        notifyItemChanged(TYPE_AND_POSITION_RECOMMENDED_ARTICLE);
    }

    /**
     * Rebinds only the similar row, at position 1.
     */
    public void setTypeSimilarArticle(ArrayList<Article> similarArticles) {
        this.similarArticles = similarArticles;
        notifyItemChanged(TYPE_AND_POSITION_SIMILAR_ARTICLE);
    }

    /**
     * Holds the header views and the two body web views, plus the container where the inline
     * banner is shown.
     */
    static class DetailViewHolder extends RecyclerView.ViewHolder {

        DynamicHeightImageView headerImage;

        BrandonMediumTextView title;
        BrandonMediumTextView detail;
        BrandonMediumTextView date;
        BrandonMediumTextView readingsCount;
        TouchyWebView beforeAdWebView;
        FrameLayout adBanner;
        TouchyWebView afterAdWebView;
        View padding;

        public DetailViewHolder(View itemView) {
            super(itemView);

            headerImage = itemView.findViewById(R.id.iv_header_image);
            title = itemView.findViewById(R.id.tv_title);
            detail = itemView.findViewById(R.id.tv_detail);
            date = itemView.findViewById(R.id.tv_date);
            readingsCount = itemView.findViewById(R.id.tv_number_of_readings);
            beforeAdWebView = itemView.findViewById(R.id.tv_description);
            adBanner = itemView.findViewById(R.id.fl_ad_banner);
            afterAdWebView = itemView.findViewById(R.id.tv_description2);
            padding = itemView.findViewById(R.id.view_padding);
        }
    }

    /**
     * articlesLayout is made visible on every bind; recommendedLayout and the list are shown only
     * when there is data.
     */
    static class RecommendedViewHolder extends RecyclerView.ViewHolder {

        LinearLayout recommendedLayout;
        RecyclerView recommendedRecyclerView;
        LinearLayout articlesLayout;

        public RecommendedViewHolder(View itemView) {
            super(itemView);

            recommendedLayout = itemView.findViewById(R.id.ll_recommended);
            recommendedRecyclerView = itemView.findViewById(R.id.rv_recommended);
            articlesLayout = itemView.findViewById(R.id.ll_articles);
        }
    }

    static class SimilarViewHolder extends RecyclerView.ViewHolder {

        LinearLayout similarLayout;
        RecyclerView similarRecyclerView;

        public SimilarViewHolder(@NonNull View itemView) {
            super(itemView);

            similarLayout = itemView.findViewById(R.id.ll_similar);
            similarRecyclerView = itemView.findViewById(R.id.rv_similar);
        }
    }

    /**
     * The constructor is private, but the outer adapter can still call it because this class is
     * nested inside it. item receives the margins and content description; container receives the
     * clicks.
     */
    static class ArticleItemViewHolder extends RecyclerView.ViewHolder {

        private DynamicHeightImageView imageView;

        private TextView description;
        private TextView header;
        private TextView readCount;
        private TextView time;
        private View ttsIcon;
        private LinearLayout container;
        private LinearLayout item;

        private ArticleItemViewHolder(View v) {
            super(v);

            imageView = v.findViewById(R.id.iv_image);
            description = v.findViewById(R.id.tv_description);
            header = v.findViewById(R.id.tv_header);
            readCount = v.findViewById(R.id.tv_read_count);
            time = v.findViewById(R.id.tv_time);
            ttsIcon = v.findViewById(R.id.iv_tts_icon);
            container = v.findViewById(R.id.ll_article_container);
            item = v.findViewById(R.id.ll_article_item);
        }
    }

    /**
     * Only the banner container is kept; AdManager fills it on each bind.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout bannerContainer;

        public BannerViewHolder(View itemView) {
            super(itemView);

            bannerContainer = itemView.findViewById(R.id.fl_banner_container);
        }
    }
}
