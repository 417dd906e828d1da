/*
 * Turns Android layout resource ids and the tags on inflated root views into this app's
 * data-binding classes, and answers the reverse and naming lookups of the androidx
 * DataBinderMapper contract. getDataBinder maps an R.layout id through INTERNAL_LAYOUT_ID_LOOKUP
 * to a local constant, switches on that constant, and compares the view's tag with the
 * folder-qualified names of that layout to build the binding class for the matching variant.
 * getLayoutId maps a tag back to an R.layout id through LayoutTagMap, convertBrIdToString reads
 * BrIdNames, and collectDependencies adds one base-adapters mapper. All tables are static, filled
 * once in static initializers, and must agree on the same tag strings.
 */
package com.meltemex.dergilik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.databinding.ActivityAgreementBindingImpl;
import com.meltemex.dergilik.databinding.ActivityAgreementDetailBindingImpl;
import com.meltemex.dergilik.databinding.ActivityArticleDetailBindingImpl;
import com.meltemex.dergilik.databinding.ActivityArticleDetailBindingSw600dpImpl;
import com.meltemex.dergilik.databinding.ActivityArticleDetailBindingSw600dpLandImpl;
import com.meltemex.dergilik.databinding.ActivityArticleDetailBindingSw720dpImpl;
import com.meltemex.dergilik.databinding.ActivityArticleDetailBindingSw720dpLandImpl;
import com.meltemex.dergilik.databinding.ActivityAutoDownloadSearchBindingImpl;
import com.meltemex.dergilik.databinding.ActivityBadgeBindingImpl;
import com.meltemex.dergilik.databinding.ActivityContactUsBindingImpl;
import com.meltemex.dergilik.databinding.ActivityCustomShareBindingImpl;
import com.meltemex.dergilik.databinding.ActivityDebugBindingImpl;
import com.meltemex.dergilik.databinding.ActivityDergiDetayBindingImpl;
import com.meltemex.dergilik.databinding.ActivityDergiDetayBindingSw600dpImpl;
import com.meltemex.dergilik.databinding.ActivityDergiDetayBindingSw600dpLandImpl;
import com.meltemex.dergilik.databinding.ActivityDergiDetayBindingSw720dpImpl;
import com.meltemex.dergilik.databinding.ActivityDergiDetayBindingSw720dpLandImpl;
import com.meltemex.dergilik.databinding.ActivityEpisodeDetailBindingImpl;
import com.meltemex.dergilik.databinding.ActivityGazeteDetayBindingImpl;
import com.meltemex.dergilik.databinding.ActivityGazeteDetayBindingLargeImpl;
import com.meltemex.dergilik.databinding.ActivityHelpBindingImpl;
import com.meltemex.dergilik.databinding.ActivityKategoriDetayBindingImpl;
import com.meltemex.dergilik.databinding.ActivityKategoriDetayBindingSw600dpImpl;
import com.meltemex.dergilik.databinding.ActivityKategoriDetayBindingSw600dpLandImpl;
import com.meltemex.dergilik.databinding.ActivityKategoriDetayBindingSw720dpImpl;
import com.meltemex.dergilik.databinding.ActivityKategoriDetayBindingSw720dpLandImpl;
import com.meltemex.dergilik.databinding.ActivityMainBindingImpl;
import com.meltemex.dergilik.databinding.ActivityMonthlySubscriptionPasswordBindingImpl;
import com.meltemex.dergilik.databinding.ActivityNasilKullanirimBindingImpl;
import com.meltemex.dergilik.databinding.ActivityNasilKullanirimBindingSw600dpImpl;
import com.meltemex.dergilik.databinding.ActivityNasilKullanirimBindingSw600dpLandImpl;
import com.meltemex.dergilik.databinding.ActivityNasilKullanirimBindingSw720dpImpl;
import com.meltemex.dergilik.databinding.ActivityNasilKullanirimBindingSw720dpLandImpl;
import com.meltemex.dergilik.databinding.ActivityOfferedPackagesBindingImpl;
import com.meltemex.dergilik.databinding.ActivityOfflineBindingImpl;
import com.meltemex.dergilik.databinding.ActivityPdfArticleBindingImpl;
import com.meltemex.dergilik.databinding.ActivityPodcastCategoryBindingImpl;
import com.meltemex.dergilik.databinding.ActivityPodcastDetailBindingImpl;
import com.meltemex.dergilik.databinding.ActivityPodcastDetailBindingSw600dpImpl;
import com.meltemex.dergilik.databinding.ActivitySayfalarimDetayBindingImpl;
import com.meltemex.dergilik.databinding.ActivitySayfalarimDetayBindingSw600dpImpl;
import com.meltemex.dergilik.databinding.ActivitySayfalarimDetayBindingSw600dpLandImpl;
import com.meltemex.dergilik.databinding.ActivitySayfalarimDetayBindingSw720dpImpl;
import com.meltemex.dergilik.databinding.ActivitySayfalarimDetayBindingSw720dpLandImpl;
import com.meltemex.dergilik.databinding.ActivitySearchBindingImpl;
import com.meltemex.dergilik.databinding.ActivitySettingsBindingImpl;
import com.meltemex.dergilik.databinding.ActivityShareBindingImpl;
import com.meltemex.dergilik.databinding.ActivitySignInBindingImpl;
import com.meltemex.dergilik.databinding.ActivitySingleSearchBindingImpl;
import com.meltemex.dergilik.databinding.ActivitySingleSubscriptionBindingImpl;
import com.meltemex.dergilik.databinding.ActivitySingleSubscriptionBindingSw600dpImpl;
import com.meltemex.dergilik.databinding.ActivitySingleSubscriptionBindingSw600dpLandImpl;
import com.meltemex.dergilik.databinding.ActivitySubscriptionsBindingImpl;
import com.meltemex.dergilik.databinding.ActivitySupportBindingImpl;
import com.meltemex.dergilik.databinding.ActivityUpdateInfoBindingImpl;
import com.meltemex.dergilik.databinding.ActivityWebViewBindingImpl;
import com.meltemex.dergilik.databinding.ArticleHeaderBindingImpl;
import com.meltemex.dergilik.databinding.AudioBottomLayoutBindingImpl;
import com.meltemex.dergilik.databinding.AudioBottomLayoutBindingSw720dpImpl;
import com.meltemex.dergilik.databinding.AudioBottomLayoutBindingSw720dpLandImpl;
import com.meltemex.dergilik.databinding.AudioControllerPanelBindingImpl;
import com.meltemex.dergilik.databinding.AudioControllerPanelBindingSw600dpLandImpl;
import com.meltemex.dergilik.databinding.AudioViewSheetLayoutBindingImpl;
import com.meltemex.dergilik.databinding.AudioViewSheetLayoutBindingSw600dpLandImpl;
import com.meltemex.dergilik.databinding.BannerHeaderBindingImpl;
import com.meltemex.dergilik.databinding.DialogBadgeDetailBindingImpl;
import com.meltemex.dergilik.databinding.DownloadInformationBindingImpl;
import com.meltemex.dergilik.databinding.FragmentArchiveBindingImpl;
import com.meltemex.dergilik.databinding.FragmentArticleBindingImpl;
import com.meltemex.dergilik.databinding.FragmentArticleTagBindingImpl;
import com.meltemex.dergilik.databinding.FragmentAutoDownloadBindingImpl;
import com.meltemex.dergilik.databinding.FragmentBizeUlasinBindingImpl;
import com.meltemex.dergilik.databinding.FragmentBizeUlasinBindingSw600dpImpl;
import com.meltemex.dergilik.databinding.FragmentBizeUlasinBindingSw600dpLandImpl;
import com.meltemex.dergilik.databinding.FragmentBizeUlasinBindingSw720dpImpl;
import com.meltemex.dergilik.databinding.FragmentBizeUlasinBindingSw720dpLandImpl;
import com.meltemex.dergilik.databinding.FragmentCategoryBindingImpl;
import com.meltemex.dergilik.databinding.FragmentDergiFreeBindingImpl;
import com.meltemex.dergilik.databinding.FragmentDergiFreeBindingSw600dpImpl;
import com.meltemex.dergilik.databinding.FragmentDergiFreeBindingSw600dpLandImpl;
import com.meltemex.dergilik.databinding.FragmentDergiFreeBindingSw720dpImpl;
import com.meltemex.dergilik.databinding.FragmentDergiFreeBindingSw720dpLandImpl;
import com.meltemex.dergilik.databinding.FragmentDergiKategorilerBindingImpl;
import com.meltemex.dergilik.databinding.FragmentDergiOnerilenlerBindingImpl;
import com.meltemex.dergilik.databinding.FragmentDergiPaketimdekilerBindingImpl;
import com.meltemex.dergilik.databinding.FragmentDergiPopularBindingImpl;
import com.meltemex.dergilik.databinding.FragmentDergiPopularBindingSw600dpImpl;
import com.meltemex.dergilik.databinding.FragmentDergiPopularBindingSw600dpLandImpl;
import com.meltemex.dergilik.databinding.FragmentDergiPopularBindingSw720dpImpl;
import com.meltemex.dergilik.databinding.FragmentDergiPopularBindingSw720dpLandImpl;
import com.meltemex.dergilik.databinding.FragmentDergiTumBindingImpl;
import com.meltemex.dergilik.databinding.FragmentDergiTumBindingSw600dpImpl;
import com.meltemex.dergilik.databinding.FragmentDergiTumBindingSw600dpLandImpl;
import com.meltemex.dergilik.databinding.FragmentDergiTumBindingSw720dpImpl;
import com.meltemex.dergilik.databinding.FragmentDergiTumBindingSw720dpLandImpl;
import com.meltemex.dergilik.databinding.FragmentDergilerimBindingImpl;
import com.meltemex.dergilik.databinding.FragmentDialogArchiveDeleteBindingImpl;
import com.meltemex.dergilik.databinding.FragmentDialogBadgeNotifBindingImpl;
import com.meltemex.dergilik.databinding.FragmentDialogStorageBindingImpl;
import com.meltemex.dergilik.databinding.FragmentDialogStorageBindingSw600dpImpl;
import com.meltemex.dergilik.databinding.FragmentDialogStorageBindingSw600dpLandImpl;
import com.meltemex.dergilik.databinding.FragmentDialogStorageBindingSw720dpImpl;
import com.meltemex.dergilik.databinding.FragmentDialogStorageBindingSw720dpLandImpl;
import com.meltemex.dergilik.databinding.FragmentDialogStyleBindingImpl;
import com.meltemex.dergilik.databinding.FragmentDiscoverBindingImpl;
import com.meltemex.dergilik.databinding.FragmentImageBindingImpl;
import com.meltemex.dergilik.databinding.FragmentImageBindingSw600dpImpl;
import com.meltemex.dergilik.databinding.FragmentImageBindingSw600dpLandImpl;
import com.meltemex.dergilik.databinding.FragmentImageBindingSw720dpImpl;
import com.meltemex.dergilik.databinding.FragmentImageBindingSw720dpLandImpl;
import com.meltemex.dergilik.databinding.FragmentLibrariesBindingImpl;
import com.meltemex.dergilik.databinding.FragmentListenBindingImpl;
import com.meltemex.dergilik.databinding.FragmentMagazineBindingImpl;
import com.meltemex.dergilik.databinding.FragmentMyPodcastsBindingImpl;
import com.meltemex.dergilik.databinding.FragmentNewsBindingImpl;
import com.meltemex.dergilik.databinding.FragmentNewspaperBindingImpl;
import com.meltemex.dergilik.databinding.FragmentNewspaperTabBindingImpl;
import com.meltemex.dergilik.databinding.FragmentOfflineMagazineBindingImpl;
import com.meltemex.dergilik.databinding.FragmentOfflinePodcastBindingImpl;
import com.meltemex.dergilik.databinding.FragmentSssBindingImpl;
import com.meltemex.dergilik.databinding.FragmentSubscriptionMagazineBindingImpl;
import com.meltemex.dergilik.databinding.FragmentSubscriptionNewspaperBindingImpl;
import com.meltemex.dergilik.databinding.ItemAdaptiveAdContainerBindingImpl;
import com.meltemex.dergilik.databinding.ItemCustomShareBindingImpl;
import com.meltemex.dergilik.databinding.ItemDebugBindingImpl;
import com.meltemex.dergilik.databinding.ItemEpisodeDetailBindingImpl;
import com.meltemex.dergilik.databinding.ItemPodcastCategoryBindingImpl;
import com.meltemex.dergilik.databinding.ItemPodcastDetailBindingImpl;
import com.meltemex.dergilik.databinding.ItemPodcastDetailBindingSw600dpImpl;
import com.meltemex.dergilik.databinding.ItemPodcastMainRvBindingImpl;
import com.meltemex.dergilik.databinding.ItemQueuePodcastBindingImpl;
import com.meltemex.dergilik.databinding.ItemStandardAdContainerBindingImpl;
import com.meltemex.dergilik.databinding.LayoutArchiveTabBindingImpl;
import com.meltemex.dergilik.databinding.LayoutArticleDetailFooterBindingImpl;
import com.meltemex.dergilik.databinding.LayoutArticleListItemBigBindingImpl;
import com.meltemex.dergilik.databinding.LayoutArticleListItemHorizontalBindingImpl;
import com.meltemex.dergilik.databinding.LayoutArticleListItemVerticalBindingImpl;
import com.meltemex.dergilik.databinding.LayoutDiscoverArticleBindingImpl;
import com.meltemex.dergilik.databinding.LayoutDiscoverArticleTagBindingImpl;
import com.meltemex.dergilik.databinding.LayoutDiscoverContinueReadBindingImpl;
import com.meltemex.dergilik.databinding.LayoutDiscoverEpisodeBindingImpl;
import com.meltemex.dergilik.databinding.LayoutDiscoverMagazineCategoryBindingImpl;
import com.meltemex.dergilik.databinding.LayoutDiscoverNewspaperBindingImpl;
import com.meltemex.dergilik.databinding.LayoutDiscoverPodcastBindingImpl;
import com.meltemex.dergilik.databinding.LayoutDiscoverRecommendedMagazineBindingImpl;
import com.meltemex.dergilik.databinding.LayoutDiscoverTopsellerBindingImpl;
import com.meltemex.dergilik.databinding.LayoutDiscoverTtsBindingImpl;
import com.meltemex.dergilik.databinding.LayoutDiscoverYourMagazineBindingImpl;
import com.meltemex.dergilik.databinding.LayoutFabBindingImpl;
import com.meltemex.dergilik.databinding.LayoutFaqItemBindingImpl;
import com.meltemex.dergilik.databinding.LayoutLoginTooltipBindingImpl;
import com.meltemex.dergilik.databinding.LayoutMagazineDetailArticlesBindingImpl;
import com.meltemex.dergilik.databinding.LayoutOfflineMagazineItemBindingImpl;
import com.meltemex.dergilik.databinding.LayoutToolbarMainBindingImpl;
import com.meltemex.dergilik.databinding.LayoutToolbarMenuBindingImpl;
import com.meltemex.dergilik.databinding.SearchToolbarBindingImpl;
import com.meltemex.dergilik.databinding.SplashActivityBindingImpl;
import com.meltemex.dergilik.databinding.ToolbarBindingImpl;
import com.meltemex.dergilik.databinding.ToolbarBindingSw600dpImpl;
import com.meltemex.dergilik.databinding.ToolbarBindingSw600dpLandImpl;
import com.meltemex.dergilik.databinding.ToolbarBindingSw720dpImpl;
import com.meltemex.dergilik.databinding.ToolbarBindingSw720dpLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper with no instance state, so every instance answers
 * identically from the static tables below. Each successful getDataBinder call builds a fresh
 * binding object rather than reusing one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout constants start at 1, not 0, because SparseIntArray.get returns 0 for an id it
   * does not hold, and getDataBinder reads any value not above 0 as a layout this mapper does not
   * handle. Values must also be distinct, since they serve as case labels in getDataBinder and
   * Java rejects two equal case labels at compile time.
   */
  private static final int LAYOUT_ACTIVITYAGREEMENT = 1;

  private static final int LAYOUT_ACTIVITYAGREEMENTDETAIL = 2;

  /**
   * activity_article_detail has five folder variants (default, sw600dp, sw600dp-land, sw720dp,
   * sw720dp-land), so its switch case chooses among five binding classes by tag instead of
   * returning a single one.
   */
  private static final int LAYOUT_ACTIVITYARTICLEDETAIL = 3;

  private static final int LAYOUT_ACTIVITYAUTODOWNLOADSEARCH = 4;

  private static final int LAYOUT_ACTIVITYBADGE = 5;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 6;

  private static final int LAYOUT_ACTIVITYCUSTOMSHARE = 7;

  private static final int LAYOUT_ACTIVITYDEBUG = 8;

  /**
   * activity_dergi_detay also has five folder variants. One local constant covers all of them
   * because INTERNAL_LAYOUT_ID_LOOKUP is keyed by R.layout id, and that id is the same for every
   * variant of a layout.
   */
  private static final int LAYOUT_ACTIVITYDERGIDETAY = 9;

  private static final int LAYOUT_ACTIVITYEPISODEDETAIL = 10;

  /**
   * activity_gazete_detay is the only layout here with a layout-large variant. The other
   * multi-variant layouts differ by the sw600dp or sw720dp smallest-width qualifiers, with or
   * without -land.
   */
  private static final int LAYOUT_ACTIVITYGAZETEDETAY = 11;

  private static final int LAYOUT_ACTIVITYHELP = 12;

  /**
   * activity_kategori_detay has the same five folder variants as activity_article_detail, each
   * with its own binding class chosen by tag.
   */
  private static final int LAYOUT_ACTIVITYKATEGORIDETAY = 13;

  private static final int LAYOUT_ACTIVITYMAIN = 14;

  private static final int LAYOUT_ACTIVITYMONTHLYSUBSCRIPTIONPASSWORD = 15;

  /**
   * activity_nasil_kullanirim has five folder variants, so a tag naming any of the five folders is
   * accepted for this constant.
   */
  private static final int LAYOUT_ACTIVITYNASILKULLANIRIM = 16;

  private static final int LAYOUT_ACTIVITYOFFEREDPACKAGES = 17;

  private static final int LAYOUT_ACTIVITYOFFLINE = 18;

  private static final int LAYOUT_ACTIVITYPDFARTICLE = 19;

  private static final int LAYOUT_ACTIVITYPODCASTCATEGORY = 20;

  /**
   * activity_podcast_detail has only two variants, default and sw600dp, so its case accepts just
   * those two tags.
   */
  private static final int LAYOUT_ACTIVITYPODCASTDETAIL = 21;

  /**
   * activity_sayfalarim_detay has five folder variants and five matching binding classes.
   */
  private static final int LAYOUT_ACTIVITYSAYFALARIMDETAY = 22;

  private static final int LAYOUT_ACTIVITYSEARCH = 23;

  private static final int LAYOUT_ACTIVITYSETTINGS = 24;

  private static final int LAYOUT_ACTIVITYSHARE = 25;

  private static final int LAYOUT_ACTIVITYSIGNIN = 26;

  private static final int LAYOUT_ACTIVITYSINGLESEARCH = 27;

  /**
   * activity_single_subscription has three variants (default, sw600dp, sw600dp-land) and no
   * sw720dp variant, so a tag naming an sw720dp folder for this layout ends in an
   * IllegalArgumentException.
   */
  private static final int LAYOUT_ACTIVITYSINGLESUBSCRIPTION = 28;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONS = 29;

  private static final int LAYOUT_ACTIVITYSUPPORT = 30;

  private static final int LAYOUT_ACTIVITYUPDATEINFO = 31;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 32;

  /**
   * Numbering continues at 33 without a gap for the layouts that are not activity screens, so the
   * full set stays the unbroken range 1 to 105.
   */
  private static final int LAYOUT_ARTICLEHEADER = 33;

  /**
   * audio_bottom_layout has three variants (default, sw720dp, sw720dp-land) and no sw600dp
   * variant, so a tag naming an sw600dp folder for it is rejected.
   */
  private static final int LAYOUT_AUDIOBOTTOMLAYOUT = 34;

  /**
   * audio_controller_panel has two variants, the default folder and sw600dp-land only; a plain
   * sw600dp tag for it is rejected.
   */
  private static final int LAYOUT_AUDIOCONTROLLERPANEL = 35;

  /**
   * audio_view_sheet_layout has the same two variants as audio_controller_panel: default and
   * sw600dp-land.
   */
  private static final int LAYOUT_AUDIOVIEWSHEETLAYOUT = 36;

  private static final int LAYOUT_BANNERHEADER = 37;

  private static final int LAYOUT_DIALOGBADGEDETAIL = 38;

  private static final int LAYOUT_DOWNLOADINFORMATION = 39;

  private static final int LAYOUT_FRAGMENTARCHIVE = 40;

  private static final int LAYOUT_FRAGMENTARTICLE = 41;

  private static final int LAYOUT_FRAGMENTARTICLETAG = 42;

  private static final int LAYOUT_FRAGMENTAUTODOWNLOAD = 43;

  /**
   * fragment_bize_ulasin has five folder variants, each with its own binding class.
   */
  private static final int LAYOUT_FRAGMENTBIZEULASIN = 44;

  private static final int LAYOUT_FRAGMENTCATEGORY = 45;

  /**
   * fragment_dergi_free has five folder variants, each with its own binding class.
   */
  private static final int LAYOUT_FRAGMENTDERGIFREE = 46;

  private static final int LAYOUT_FRAGMENTDERGIKATEGORILER = 47;

  /**
   * This constant, 52, sits out of numeric order between 47 and 48, which is harmless because only
   * uniqueness and positivity matter; 48 through 51 follow below. When adding a layout, the next
   * free value is 106, not 53.
   */
  private static final int LAYOUT_FRAGMENTDERGILERIM = 52;

  private static final int LAYOUT_FRAGMENTDERGIONERILENLER = 48;

  private static final int LAYOUT_FRAGMENTDERGIPAKETIMDEKILER = 49;

  /**
   * fragment_dergi_popular has five folder variants, each with its own binding class.
   */
  private static final int LAYOUT_FRAGMENTDERGIPOPULAR = 50;

  /**
   * fragment_dergi_tum has five folder variants, each with its own binding class.
   */
  private static final int LAYOUT_FRAGMENTDERGITUM = 51;

  private static final int LAYOUT_FRAGMENTDIALOGARCHIVEDELETE = 53;

  private static final int LAYOUT_FRAGMENTDIALOGBADGENOTIF = 54;

  /**
   * fragment_dialog_storage has five folder variants, each with its own binding class.
   */
  private static final int LAYOUT_FRAGMENTDIALOGSTORAGE = 55;

  private static final int LAYOUT_FRAGMENTDIALOGSTYLE = 56;

  private static final int LAYOUT_FRAGMENTDISCOVER = 57;

  /**
   * fragment_image has five folder variants, each with its own binding class.
   */
  private static final int LAYOUT_FRAGMENTIMAGE = 58;

  private static final int LAYOUT_FRAGMENTLIBRARIES = 59;

  private static final int LAYOUT_FRAGMENTLISTEN = 60;

  private static final int LAYOUT_FRAGMENTMAGAZINE = 61;

  private static final int LAYOUT_FRAGMENTMYPODCASTS = 62;

  private static final int LAYOUT_FRAGMENTNEWS = 63;

  private static final int LAYOUT_FRAGMENTNEWSPAPER = 64;

  private static final int LAYOUT_FRAGMENTNEWSPAPERTAB = 65;

  private static final int LAYOUT_FRAGMENTOFFLINEMAGAZINE = 66;

  private static final int LAYOUT_FRAGMENTOFFLINEPODCAST = 67;

  private static final int LAYOUT_FRAGMENTSSS = 68;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONMAGAZINE = 69;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONNEWSPAPER = 70;

  /**
   * The item layouts start at 71. In this block their values run 71 to 79 in the same order as the
   * declarations.
   */
  private static final int LAYOUT_ITEMADAPTIVEADCONTAINER = 71;

  private static final int LAYOUT_ITEMCUSTOMSHARE = 72;

  private static final int LAYOUT_ITEMDEBUG = 73;

  private static final int LAYOUT_ITEMEPISODEDETAIL = 74;

  private static final int LAYOUT_ITEMPODCASTCATEGORY = 75;

  /**
   * item_podcast_detail has two variants, default and sw600dp, so its case accepts only those two
   * tags.
   */
  private static final int LAYOUT_ITEMPODCASTDETAIL = 76;

  private static final int LAYOUT_ITEMPODCASTMAINRV = 77;

  private static final int LAYOUT_ITEMQUEUEPODCAST = 78;

  private static final int LAYOUT_ITEMSTANDARDADCONTAINER = 79;

  /**
   * The layouts whose names start with layout_ take values 80 to 102, continuing the same unbroken
   * sequence.
   */
  private static final int LAYOUT_LAYOUTARCHIVETAB = 80;

  private static final int LAYOUT_LAYOUTARTICLEDETAILFOOTER = 81;

  private static final int LAYOUT_LAYOUTARTICLELISTITEMBIG = 82;

  private static final int LAYOUT_LAYOUTARTICLELISTITEMHORIZONTAL = 83;

  private static final int LAYOUT_LAYOUTARTICLELISTITEMVERTICAL = 84;

  private static final int LAYOUT_LAYOUTDISCOVERARTICLE = 85;

  private static final int LAYOUT_LAYOUTDISCOVERARTICLETAG = 86;

  private static final int LAYOUT_LAYOUTDISCOVERCONTINUEREAD = 87;

  private static final int LAYOUT_LAYOUTDISCOVEREPISODE = 88;

  private static final int LAYOUT_LAYOUTDISCOVERMAGAZINECATEGORY = 89;

  private static final int LAYOUT_LAYOUTDISCOVERNEWSPAPER = 90;

  private static final int LAYOUT_LAYOUTDISCOVERPODCAST = 91;

  private static final int LAYOUT_LAYOUTDISCOVERRECOMMENDEDMAGAZINE = 92;

  private static final int LAYOUT_LAYOUTDISCOVERTOPSELLER = 93;

  private static final int LAYOUT_LAYOUTDISCOVERTTS = 94;

  private static final int LAYOUT_LAYOUTDISCOVERYOURMAGAZINE = 95;

  private static final int LAYOUT_LAYOUTFAB = 96;

  private static final int LAYOUT_LAYOUTFAQITEM = 97;

  private static final int LAYOUT_LAYOUTLOGINTOOLTIP = 98;

  private static final int LAYOUT_LAYOUTMAGAZINEDETAILARTICLES = 99;

  private static final int LAYOUT_LAYOUTOFFLINEMAGAZINEITEM = 100;

  private static final int LAYOUT_LAYOUTTOOLBARMAIN = 101;

  private static final int LAYOUT_LAYOUTTOOLBARMENU = 102;

  private static final int LAYOUT_SEARCHTOOLBAR = 103;

  private static final int LAYOUT_SPLASHACTIVITY = 104;

  /**
   * 105 is the highest constant. Together with 1 to 104 it gives 105 distinct values, matching the
   * 105 entries and the initial capacity of INTERNAL_LAYOUT_ID_LOOKUP. The toolbar layout behind
   * it has five folder variants.
   */
  private static final int LAYOUT_TOOLBAR = 105;

  /**
   * Keyed by R.layout id and valued by the local constants above. SparseIntArray keeps its keys
   * sorted and finds them by binary search, so the order of the puts below does not matter. The
   * capacity of 105 equals the number of puts, so the array need not grow while the static block
   * fills it. It is written only in that block and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(105);

  static {
    // Each R.layout id appears once here, even when the layout has several folder variants,
    // because all variants share one resource id. The variant is told apart later by the view's
    // tag, not by this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement_detail, LAYOUT_ACTIVITYAGREEMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_detail, LAYOUT_ACTIVITYARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_download_search, LAYOUT_ACTIVITYAUTODOWNLOADSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_badge, LAYOUT_ACTIVITYBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_share, LAYOUT_ACTIVITYCUSTOMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    // activity_dergi_detay gets a single entry here, although LayoutTagMap holds five tag keys for
    // it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dergi_detay, LAYOUT_ACTIVITYDERGIDETAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_episode_detail, LAYOUT_ACTIVITYEPISODEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gazete_detay, LAYOUT_ACTIVITYGAZETEDETAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kategori_detay, LAYOUT_ACTIVITYKATEGORIDETAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monthly_subscription_password, LAYOUT_ACTIVITYMONTHLYSUBSCRIPTIONPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nasil_kullanirim, LAYOUT_ACTIVITYNASILKULLANIRIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offered_packages, LAYOUT_ACTIVITYOFFEREDPACKAGES);
    // activity_gazete_detay gets a single entry, and its default and large variants are separated
    // only by the tag check in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline, LAYOUT_ACTIVITYOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_article, LAYOUT_ACTIVITYPDFARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_podcast_category, LAYOUT_ACTIVITYPODCASTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_podcast_detail, LAYOUT_ACTIVITYPODCASTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sayfalarim_detay, LAYOUT_ACTIVITYSAYFALARIMDETAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_search, LAYOUT_ACTIVITYSINGLESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_subscription, LAYOUT_ACTIVITYSINGLESUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscriptions, LAYOUT_ACTIVITYSUBSCRIPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_support, LAYOUT_ACTIVITYSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_info, LAYOUT_ACTIVITYUPDATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_header, LAYOUT_ARTICLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_bottom_layout, LAYOUT_AUDIOBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_controller_panel, LAYOUT_AUDIOCONTROLLERPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_view_sheet_layout, LAYOUT_AUDIOVIEWSHEETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_header, LAYOUT_BANNERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_badge_detail, LAYOUT_DIALOGBADGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_information, LAYOUT_DOWNLOADINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_archive, LAYOUT_FRAGMENTARCHIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article, LAYOUT_FRAGMENTARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_tag, LAYOUT_FRAGMENTARTICLETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auto_download, LAYOUT_FRAGMENTAUTODOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bize_ulasin, LAYOUT_FRAGMENTBIZEULASIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dergi_free, LAYOUT_FRAGMENTDERGIFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dergi_kategoriler, LAYOUT_FRAGMENTDERGIKATEGORILER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dergi_onerilenler, LAYOUT_FRAGMENTDERGIONERILENLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dergi_paketimdekiler, LAYOUT_FRAGMENTDERGIPAKETIMDEKILER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dergi_popular, LAYOUT_FRAGMENTDERGIPOPULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dergi_tum, LAYOUT_FRAGMENTDERGITUM);
    // In put order the values here run 47 to 53 without a gap; only the constant declarations list
    // 52 out of sequence. Any order works because lookup is by key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dergilerim, LAYOUT_FRAGMENTDERGILERIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_archive_delete, LAYOUT_FRAGMENTDIALOGARCHIVEDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_badge_notif, LAYOUT_FRAGMENTDIALOGBADGENOTIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_storage, LAYOUT_FRAGMENTDIALOGSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_style, LAYOUT_FRAGMENTDIALOGSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_libraries, LAYOUT_FRAGMENTLIBRARIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_listen, LAYOUT_FRAGMENTLISTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_magazine, LAYOUT_FRAGMENTMAGAZINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_podcasts, LAYOUT_FRAGMENTMYPODCASTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_newspaper, LAYOUT_FRAGMENTNEWSPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_newspaper_tab, LAYOUT_FRAGMENTNEWSPAPERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline_magazine, LAYOUT_FRAGMENTOFFLINEMAGAZINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline_podcast, LAYOUT_FRAGMENTOFFLINEPODCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sss, LAYOUT_FRAGMENTSSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_magazine, LAYOUT_FRAGMENTSUBSCRIPTIONMAGAZINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_newspaper, LAYOUT_FRAGMENTSUBSCRIPTIONNEWSPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_adaptive_ad_container, LAYOUT_ITEMADAPTIVEADCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_share, LAYOUT_ITEMCUSTOMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_debug, LAYOUT_ITEMDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_episode_detail, LAYOUT_ITEMEPISODEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_podcast_category, LAYOUT_ITEMPODCASTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_podcast_detail, LAYOUT_ITEMPODCASTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_podcast_main_rv, LAYOUT_ITEMPODCASTMAINRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_queue_podcast, LAYOUT_ITEMQUEUEPODCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_standard_ad_container, LAYOUT_ITEMSTANDARDADCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_archive_tab, LAYOUT_LAYOUTARCHIVETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_article_detail_footer, LAYOUT_LAYOUTARTICLEDETAILFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_article_list_item_big, LAYOUT_LAYOUTARTICLELISTITEMBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_article_list_item_horizontal, LAYOUT_LAYOUTARTICLELISTITEMHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_article_list_item_vertical, LAYOUT_LAYOUTARTICLELISTITEMVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_article, LAYOUT_LAYOUTDISCOVERARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_article_tag, LAYOUT_LAYOUTDISCOVERARTICLETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_continue_read, LAYOUT_LAYOUTDISCOVERCONTINUEREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_episode, LAYOUT_LAYOUTDISCOVEREPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_magazine_category, LAYOUT_LAYOUTDISCOVERMAGAZINECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_newspaper, LAYOUT_LAYOUTDISCOVERNEWSPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_podcast, LAYOUT_LAYOUTDISCOVERPODCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_recommended_magazine, LAYOUT_LAYOUTDISCOVERRECOMMENDEDMAGAZINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_topseller, LAYOUT_LAYOUTDISCOVERTOPSELLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_tts, LAYOUT_LAYOUTDISCOVERTTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_your_magazine, LAYOUT_LAYOUTDISCOVERYOURMAGAZINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fab, LAYOUT_LAYOUTFAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_faq_item, LAYOUT_LAYOUTFAQITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login_tooltip, LAYOUT_LAYOUTLOGINTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_magazine_detail_articles, LAYOUT_LAYOUTMAGAZINEDETAILARTICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_offline_magazine_item, LAYOUT_LAYOUTOFFLINEMAGAZINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_main, LAYOUT_LAYOUTTOOLBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_menu, LAYOUT_LAYOUTTOOLBARMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_toolbar, LAYOUT_SEARCHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    // Last entry. A layout left out of this block makes getDataBinder return null for it, even
    // when a case exists in the switch, because the lookup then yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  /**
   * Builds the binding for one inflated root view. It converts layoutId to a local constant,
   * returns null when this mapper does not know the layout, requires a non-null tag on the view,
   * and then matches the tag exactly against the folder-qualified names of that layout. Example:
   * R.layout.activity_article_detail with tag "layout-sw600dp/activity_article_detail_0" maps to
   * 3, misses the sw720dp-land, sw720dp and sw600dp-land strings, matches the fourth, and returns
   * a new ActivityArticleDetailBindingSw600dpImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get answers 0 for an unknown key, so any layout id not put in the static
    // block comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive results are handled. For 0 the method skips straight to return null, so the
    // view's tag is not even read and no exception is thrown for unknown layouts.
    if(localizedLayoutId > 0) {
      // The tag on the root view tells which folder variant of the layout was inflated. The
      // binding classes differ per variant, so the layout id alone cannot pick the class.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to any variant, so this is a
      // hard error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Within each case the tag checks are exact, case-sensitive string comparisons against
      // distinct literals, so at most one can match and their order inside a case does not change
      // the result. Because they are written as literal.equals(tag), a tag that is not a String
      // fails every check and reaches that case's IllegalArgumentException.
      switch(localizedLayoutId) {
        // Single-variant layout: only the default-folder tag is accepted. Any other non-null tag,
        // including one naming a resized folder, ends in the IllegalArgumentException below.
        case  LAYOUT_ACTIVITYAGREEMENT: {
          if ("layout/activity_agreement_0".equals(tag)) {
            // A new binding is constructed on every call and nothing is cached, so two calls for
            // the same view build two separate binding objects.
            return new ActivityAgreementBindingImpl(component, view);
          }
          // The message embeds the received tag through string concatenation. The tag cannot be
          // null here, so its toString output is what appears.
          throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
        }
        // Same single-variant pattern. The literal must equal this layout's LayoutTagMap key so
        // that getLayoutId and this method agree on which tags belong to the layout.
        case  LAYOUT_ACTIVITYAGREEMENTDETAIL: {
          if ("layout/activity_agreement_detail_0".equals(tag)) {
            return new ActivityAgreementDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agreement_detail is invalid. Received: " + tag);
        }
        // Five-way choice. A tag of "layout-sw720dp-land/activity_article_detail_0" matches the
        // first check and builds ActivityArticleDetailBindingSw720dpLandImpl, and
        // "layout/activity_article_detail_0" falls through four checks to the default class. A tag
        // such as "layout-land/activity_article_detail_0" matches none and throws.
        case  LAYOUT_ACTIVITYARTICLEDETAIL: {
          if ("layout-sw720dp-land/activity_article_detail_0".equals(tag)) {
            return new ActivityArticleDetailBindingSw720dpLandImpl(component, view);
          }
          if ("layout-sw720dp/activity_article_detail_0".equals(tag)) {
            return new ActivityArticleDetailBindingSw720dpImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_article_detail_0".equals(tag)) {
            return new ActivityArticleDetailBindingSw600dpLandImpl(component, view);
          }
          if ("layout-sw600dp/activity_article_detail_0".equals(tag)) {
            return new ActivityArticleDetailBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_article_detail_0".equals(tag)) {
            return new ActivityArticleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_detail is invalid. Received: " + tag);
        }
        // A view tagged for a different layout, for example "layout/activity_main_0", throws here
        // even though that tag is valid elsewhere, because each case compares only against its own
        // layout's names.
        case  LAYOUT_ACTIVITYAUTODOWNLOADSEARCH: {
          if ("layout/activity_auto_download_search_0".equals(tag)) {
            return new ActivityAutoDownloadSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auto_download_search is invalid. Received: " + tag);
        }
        // For this and the other one-variant cases, adding a folder variant needs a new check
        // here, a new binding import and a new LayoutTagMap key. Without the check, the new
        // folder's tag would throw here.
        case  LAYOUT_ACTIVITYBADGE: {
          if ("layout/activity_badge_0".equals(tag)) {
            return new ActivityBadgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_badge is invalid. Received: " + tag);
        }
        // The component argument is passed unchanged to the binding's constructor. This method
        // neither reads nor checks it.
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMSHARE: {
          if ("layout/activity_custom_share_0".equals(tag)) {
            return new ActivityCustomShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_share is invalid. Received: " + tag);
        }
        // The view itself is passed as given. Apart from reading its tag, the mapper does not
        // examine it.
        case  LAYOUT_ACTIVITYDEBUG: {
          if ("layout/activity_debug_0".equals(tag)) {
            return new ActivityDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
        }
        // Five variants are checked in a different order than for activity_article_detail
        // (sw720dp-land, sw600dp, default, sw720dp, sw600dp-land). Each comparison is exact, so
        // the order only sets how many comparisons run before a match, at most five.
        case  LAYOUT_ACTIVITYDERGIDETAY: {
          if ("layout-sw720dp-land/activity_dergi_detay_0".equals(tag)) {
            return new ActivityDergiDetayBindingSw720dpLandImpl(component, view);
          }
          if ("layout-sw600dp/activity_dergi_detay_0".equals(tag)) {
            return new ActivityDergiDetayBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_dergi_detay_0".equals(tag)) {
            return new ActivityDergiDetayBindingImpl(component, view);
          }
          if ("layout-sw720dp/activity_dergi_detay_0".equals(tag)) {
            return new ActivityDergiDetayBindingSw720dpImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_dergi_detay_0".equals(tag)) {
            return new ActivityDergiDetayBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dergi_detay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEPISODEDETAIL: {
          if ("layout/activity_episode_detail_0".equals(tag)) {
            return new ActivityEpisodeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_episode_detail is invalid. Received: " + tag);
        }
        // Two variants, the default folder and layout-large. A tag naming any smallest-width
        // folder for this layout is not accepted.
        case  LAYOUT_ACTIVITYGAZETEDETAY: {
          if ("layout/activity_gazete_detay_0".equals(tag)) {
            return new ActivityGazeteDetayBindingImpl(component, view);
          }
          // The large variant is checked after the default one. Both literals are exact, so
          // "layout-large/activity_gazete_detay_0" can never be caught by the default check first.
          if ("layout-large/activity_gazete_detay_0".equals(tag)) {
            return new ActivityGazeteDetayBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gazete_detay is invalid. Received: " + tag);
        }
        // Missing and wrong tags are told apart by exception type: a null tag raised the
        // RuntimeException above, while a present but unmatched tag for this layout raises
        // IllegalArgumentException.
        case  LAYOUT_ACTIVITYHELP: {
          if ("layout/activity_help_0".equals(tag)) {
            return new ActivityHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        // Five variants, with the default checked second. An sw600dp-land tag matches only its own
        // literal, never the sw600dp one, because equals compares the whole string.
        case  LAYOUT_ACTIVITYKATEGORIDETAY: {
          if ("layout-sw600dp/activity_kategori_detay_0".equals(tag)) {
            return new ActivityKategoriDetayBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_kategori_detay_0".equals(tag)) {
            return new ActivityKategoriDetayBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_kategori_detay_0".equals(tag)) {
            return new ActivityKategoriDetayBindingSw600dpLandImpl(component, view);
          }
          if ("layout-sw720dp-land/activity_kategori_detay_0".equals(tag)) {
            return new ActivityKategoriDetayBindingSw720dpLandImpl(component, view);
          }
          if ("layout-sw720dp/activity_kategori_detay_0".equals(tag)) {
            return new ActivityKategoriDetayBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kategori_detay is invalid. Received: " + tag);
        }
        // Like every case, this one runs only after INTERNAL_LAYOUT_ID_LOOKUP returned its
        // constant, 14. The tag check is therefore the only thing still separating a binding from
        // an exception.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONTHLYSUBSCRIPTIONPASSWORD: {
          if ("layout/activity_monthly_subscription_password_0".equals(tag)) {
            return new ActivityMonthlySubscriptionPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monthly_subscription_password is invalid. Received: " + tag);
        }
        // Five variants, tried from the sw720dp-land folder down to the default folder, each
        // returning its own binding class.
        case  LAYOUT_ACTIVITYNASILKULLANIRIM: {
          if ("layout-sw720dp-land/activity_nasil_kullanirim_0".equals(tag)) {
            return new ActivityNasilKullanirimBindingSw720dpLandImpl(component, view);
          }
          if ("layout-sw720dp/activity_nasil_kullanirim_0".equals(tag)) {
            return new ActivityNasilKullanirimBindingSw720dpImpl(component, view);
          }
          if ("layout-sw600dp/activity_nasil_kullanirim_0".equals(tag)) {
            return new ActivityNasilKullanirimBindingSw600dpImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_nasil_kullanirim_0".equals(tag)) {
            return new ActivityNasilKullanirimBindingSw600dpLandImpl(component, view);
          }
          if ("layout/activity_nasil_kullanirim_0".equals(tag)) {
            return new ActivityNasilKullanirimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nasil_kullanirim is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFEREDPACKAGES: {
          if ("layout/activity_offered_packages_0".equals(tag)) {
            return new ActivityOfferedPackagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offered_packages is invalid. Received: " + tag);
        }
        // Tag comparison is case-sensitive and has no trimming, so a tag that differs from the
        // literal only by letter case or surrounding spaces is rejected.
        case  LAYOUT_ACTIVITYOFFLINE: {
          if ("layout/activity_offline_0".equals(tag)) {
            return new ActivityOfflineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFARTICLE: {
          if ("layout/activity_pdf_article_0".equals(tag)) {
            return new ActivityPdfArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPODCASTCATEGORY: {
          if ("layout/activity_podcast_category_0".equals(tag)) {
            return new ActivityPodcastCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_podcast_category is invalid. Received: " + tag);
        }
        // sw600dp is checked before default. A tag from an sw600dp-land or sw720dp folder has no
        // class here and throws.
        case  LAYOUT_ACTIVITYPODCASTDETAIL: {
          if ("layout-sw600dp/activity_podcast_detail_0".equals(tag)) {
            return new ActivityPodcastDetailBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_podcast_detail_0".equals(tag)) {
            return new ActivityPodcastDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_podcast_detail is invalid. Received: " + tag);
        }
        // Five variants in the order sw720dp, sw600dp, sw600dp-land, default, sw720dp-land, each
        // returning its own binding class.
        case  LAYOUT_ACTIVITYSAYFALARIMDETAY: {
          if ("layout-sw720dp/activity_sayfalarim_detay_0".equals(tag)) {
            return new ActivitySayfalarimDetayBindingSw720dpImpl(component, view);
          }
          if ("layout-sw600dp/activity_sayfalarim_detay_0".equals(tag)) {
            return new ActivitySayfalarimDetayBindingSw600dpImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_sayfalarim_detay_0".equals(tag)) {
            return new ActivitySayfalarimDetayBindingSw600dpLandImpl(component, view);
          }
          if ("layout/activity_sayfalarim_detay_0".equals(tag)) {
            return new ActivitySayfalarimDetayBindingImpl(component, view);
          }
          if ("layout-sw720dp-land/activity_sayfalarim_detay_0".equals(tag)) {
            return new ActivitySayfalarimDetayBindingSw720dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sayfalarim_detay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        // The exception message names the layout by its resource name, not its local constant, so
        // a failure can be traced to the layout file directly.
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new ActivitySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGLESEARCH: {
          if ("layout/activity_single_search_0".equals(tag)) {
            return new ActivitySingleSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_search is invalid. Received: " + tag);
        }
        // Three variants. Only the sw600dp folders and the default are covered, so sw720dp tags
        // for this layout throw.
        case  LAYOUT_ACTIVITYSINGLESUBSCRIPTION: {
          if ("layout-sw600dp-land/activity_single_subscription_0".equals(tag)) {
            return new ActivitySingleSubscriptionBindingSw600dpLandImpl(component, view);
          }
          if ("layout/activity_single_subscription_0".equals(tag)) {
            return new ActivitySingleSubscriptionBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_single_subscription_0".equals(tag)) {
            return new ActivitySingleSubscriptionBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTIONS: {
          if ("layout/activity_subscriptions_0".equals(tag)) {
            return new ActivitySubscriptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscriptions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPORT: {
          if ("layout/activity_support_0".equals(tag)) {
            return new ActivitySupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_support is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEINFO: {
          if ("layout/activity_update_info_0".equals(tag)) {
            return new ActivityUpdateInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // Single-variant layout that is not an activity screen. The matching rules are the same as
        // for the activity cases above.
        case  LAYOUT_ARTICLEHEADER: {
          if ("layout/article_header_0".equals(tag)) {
            return new ArticleHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_header is invalid. Received: " + tag);
        }
        // Three variants in the order sw720dp-land, default, sw720dp. Any sw600dp tag for this
        // layout throws.
        case  LAYOUT_AUDIOBOTTOMLAYOUT: {
          if ("layout-sw720dp-land/audio_bottom_layout_0".equals(tag)) {
            return new AudioBottomLayoutBindingSw720dpLandImpl(component, view);
          }
          if ("layout/audio_bottom_layout_0".equals(tag)) {
            return new AudioBottomLayoutBindingImpl(component, view);
          }
          if ("layout-sw720dp/audio_bottom_layout_0".equals(tag)) {
            return new AudioBottomLayoutBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for audio_bottom_layout is invalid. Received: " + tag);
        }
        // Two variants, sw600dp-land and default. A portrait sw600dp tag for this layout is not
        // among them and throws.
        case  LAYOUT_AUDIOCONTROLLERPANEL: {
          if ("layout-sw600dp-land/audio_controller_panel_0".equals(tag)) {
            return new AudioControllerPanelBindingSw600dpLandImpl(component, view);
          }
          if ("layout/audio_controller_panel_0".equals(tag)) {
            return new AudioControllerPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for audio_controller_panel is invalid. Received: " + tag);
        }
        // Same two variants as audio_controller_panel, checked in the same order.
        case  LAYOUT_AUDIOVIEWSHEETLAYOUT: {
          if ("layout-sw600dp-land/audio_view_sheet_layout_0".equals(tag)) {
            return new AudioViewSheetLayoutBindingSw600dpLandImpl(component, view);
          }
          if ("layout/audio_view_sheet_layout_0".equals(tag)) {
            return new AudioViewSheetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for audio_view_sheet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERHEADER: {
          if ("layout/banner_header_0".equals(tag)) {
            return new BannerHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_header is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBADGEDETAIL: {
          if ("layout/dialog_badge_detail_0".equals(tag)) {
            return new DialogBadgeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_badge_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADINFORMATION: {
          if ("layout/download_information_0".equals(tag)) {
            return new DownloadInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_information is invalid. Received: " + tag);
        }
        // Beyond the switch position, nothing ties this case to a specific value; it is selected
        // by the constant 40 returned from the lookup.
        case  LAYOUT_FRAGMENTARCHIVE: {
          if ("layout/fragment_archive_0".equals(tag)) {
            return new FragmentArchiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_archive is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLE: {
          if ("layout/fragment_article_0".equals(tag)) {
            return new FragmentArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLETAG: {
          if ("layout/fragment_article_tag_0".equals(tag)) {
            return new FragmentArticleTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTODOWNLOAD: {
          if ("layout/fragment_auto_download_0".equals(tag)) {
            return new FragmentAutoDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_download is invalid. Received: " + tag);
        }
        // Five variants, with the default folder checked first and the two sw720dp folders last.
        case  LAYOUT_FRAGMENTBIZEULASIN: {
          if ("layout/fragment_bize_ulasin_0".equals(tag)) {
            return new FragmentBizeUlasinBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_bize_ulasin_0".equals(tag)) {
            return new FragmentBizeUlasinBindingSw600dpImpl(component, view);
          }
          if ("layout-sw600dp-land/fragment_bize_ulasin_0".equals(tag)) {
            return new FragmentBizeUlasinBindingSw600dpLandImpl(component, view);
          }
          if ("layout-sw720dp-land/fragment_bize_ulasin_0".equals(tag)) {
            return new FragmentBizeUlasinBindingSw720dpLandImpl(component, view);
          }
          if ("layout-sw720dp/fragment_bize_ulasin_0".equals(tag)) {
            return new FragmentBizeUlasinBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bize_ulasin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORY: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        // Five variants, default checked first, then sw720dp, sw600dp-land, sw600dp and
        // sw720dp-land.
        case  LAYOUT_FRAGMENTDERGIFREE: {
          if ("layout/fragment_dergi_free_0".equals(tag)) {
            return new FragmentDergiFreeBindingImpl(component, view);
          }
          if ("layout-sw720dp/fragment_dergi_free_0".equals(tag)) {
            return new FragmentDergiFreeBindingSw720dpImpl(component, view);
          }
          if ("layout-sw600dp-land/fragment_dergi_free_0".equals(tag)) {
            return new FragmentDergiFreeBindingSw600dpLandImpl(component, view);
          }
          if ("layout-sw600dp/fragment_dergi_free_0".equals(tag)) {
            return new FragmentDergiFreeBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp-land/fragment_dergi_free_0".equals(tag)) {
            return new FragmentDergiFreeBindingSw720dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dergi_free is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDERGIKATEGORILER: {
          if ("layout/fragment_dergi_kategoriler_0".equals(tag)) {
            return new FragmentDergiKategorilerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dergi_kategoriler is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDERGIONERILENLER: {
          if ("layout/fragment_dergi_onerilenler_0".equals(tag)) {
            return new FragmentDergiOnerilenlerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dergi_onerilenler is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDERGIPAKETIMDEKILER: {
          if ("layout/fragment_dergi_paketimdekiler_0".equals(tag)) {
            return new FragmentDergiPaketimdekilerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dergi_paketimdekiler is invalid. Received: " + tag);
        }
        // Five variants, checked starting with sw600dp-land, each returning its own binding class.
        case  LAYOUT_FRAGMENTDERGIPOPULAR: {
          if ("layout-sw600dp-land/fragment_dergi_popular_0".equals(tag)) {
            return new FragmentDergiPopularBindingSw600dpLandImpl(component, view);
          }
          if ("layout-sw720dp-land/fragment_dergi_popular_0".equals(tag)) {
            return new FragmentDergiPopularBindingSw720dpLandImpl(component, view);
          }
          if ("layout/fragment_dergi_popular_0".equals(tag)) {
            return new FragmentDergiPopularBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_dergi_popular_0".equals(tag)) {
            return new FragmentDergiPopularBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/fragment_dergi_popular_0".equals(tag)) {
            return new FragmentDergiPopularBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dergi_popular is invalid. Received: " + tag);
        }
        // Five variants, default checked first, each returning its own binding class.
        case  LAYOUT_FRAGMENTDERGITUM: {
          if ("layout/fragment_dergi_tum_0".equals(tag)) {
            return new FragmentDergiTumBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/fragment_dergi_tum_0".equals(tag)) {
            return new FragmentDergiTumBindingSw600dpLandImpl(component, view);
          }
          if ("layout-sw720dp/fragment_dergi_tum_0".equals(tag)) {
            return new FragmentDergiTumBindingSw720dpImpl(component, view);
          }
          if ("layout-sw600dp/fragment_dergi_tum_0".equals(tag)) {
            return new FragmentDergiTumBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp-land/fragment_dergi_tum_0".equals(tag)) {
            return new FragmentDergiTumBindingSw720dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dergi_tum is invalid. Received: " + tag);
        }
        // The case label uses the constant 52, and its position after 51 in the switch has no
        // effect; Java selects cases by value, not by order.
        case  LAYOUT_FRAGMENTDERGILERIM: {
          if ("layout/fragment_dergilerim_0".equals(tag)) {
            return new FragmentDergilerimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dergilerim is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGARCHIVEDELETE: {
          if ("layout/fragment_dialog_archive_delete_0".equals(tag)) {
            return new FragmentDialogArchiveDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_archive_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGBADGENOTIF: {
          if ("layout/fragment_dialog_badge_notif_0".equals(tag)) {
            return new FragmentDialogBadgeNotifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_badge_notif is invalid. Received: " + tag);
        }
        // Five variants, with the default folder checked last.
        case  LAYOUT_FRAGMENTDIALOGSTORAGE: {
          if ("layout-sw600dp/fragment_dialog_storage_0".equals(tag)) {
            return new FragmentDialogStorageBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/fragment_dialog_storage_0".equals(tag)) {
            return new FragmentDialogStorageBindingSw720dpImpl(component, view);
          }
          if ("layout-sw720dp-land/fragment_dialog_storage_0".equals(tag)) {
            return new FragmentDialogStorageBindingSw720dpLandImpl(component, view);
          }
          if ("layout-sw600dp-land/fragment_dialog_storage_0".equals(tag)) {
            return new FragmentDialogStorageBindingSw600dpLandImpl(component, view);
          }
          if ("layout/fragment_dialog_storage_0".equals(tag)) {
            return new FragmentDialogStorageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_storage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSTYLE: {
          if ("layout/fragment_dialog_style_0".equals(tag)) {
            return new FragmentDialogStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCOVER: {
          if ("layout/fragment_discover_0".equals(tag)) {
            return new FragmentDiscoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
        }
        // Five variants in the order sw720dp, sw600dp-land, default, sw720dp-land, sw600dp.
        case  LAYOUT_FRAGMENTIMAGE: {
          if ("layout-sw720dp/fragment_image_0".equals(tag)) {
            return new FragmentImageBindingSw720dpImpl(component, view);
          }
          if ("layout-sw600dp-land/fragment_image_0".equals(tag)) {
            return new FragmentImageBindingSw600dpLandImpl(component, view);
          }
          if ("layout/fragment_image_0".equals(tag)) {
            return new FragmentImageBindingImpl(component, view);
          }
          if ("layout-sw720dp-land/fragment_image_0".equals(tag)) {
            return new FragmentImageBindingSw720dpLandImpl(component, view);
          }
          if ("layout-sw600dp/fragment_image_0".equals(tag)) {
            return new FragmentImageBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
        }
        // Single-variant layout. The binding class name drops the folder qualifier only because
        // just the default folder exists for it.
        case  LAYOUT_FRAGMENTLIBRARIES: {
          if ("layout/fragment_libraries_0".equals(tag)) {
            return new FragmentLibrariesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_libraries is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTEN: {
          if ("layout/fragment_listen_0".equals(tag)) {
            return new FragmentListenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_listen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAGAZINE: {
          if ("layout/fragment_magazine_0".equals(tag)) {
            return new FragmentMagazineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_magazine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPODCASTS: {
          if ("layout/fragment_my_podcasts_0".equals(tag)) {
            return new FragmentMyPodcastsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_podcasts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if ("layout/fragment_news_0".equals(tag)) {
            return new FragmentNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSPAPER: {
          if ("layout/fragment_newspaper_0".equals(tag)) {
            return new FragmentNewspaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_newspaper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSPAPERTAB: {
          if ("layout/fragment_newspaper_tab_0".equals(tag)) {
            return new FragmentNewspaperTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_newspaper_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFLINEMAGAZINE: {
          if ("layout/fragment_offline_magazine_0".equals(tag)) {
            return new FragmentOfflineMagazineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_magazine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFLINEPODCAST: {
          if ("layout/fragment_offline_podcast_0".equals(tag)) {
            return new FragmentOfflinePodcastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_podcast is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSSS: {
          if ("layout/fragment_sss_0".equals(tag)) {
            return new FragmentSssBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sss is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONMAGAZINE: {
          if ("layout/fragment_subscription_magazine_0".equals(tag)) {
            return new FragmentSubscriptionMagazineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_magazine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONNEWSPAPER: {
          if ("layout/fragment_subscription_newspaper_0".equals(tag)) {
            return new FragmentSubscriptionNewspaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_newspaper is invalid. Received: " + tag);
        }
        // Single-variant item layout. Its tag must still match exactly, even for item views built
        // many times in a list.
        case  LAYOUT_ITEMADAPTIVEADCONTAINER: {
          if ("layout/item_adaptive_ad_container_0".equals(tag)) {
            return new ItemAdaptiveAdContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_adaptive_ad_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMSHARE: {
          if ("layout/item_custom_share_0".equals(tag)) {
            return new ItemCustomShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEBUG: {
          if ("layout/item_debug_0".equals(tag)) {
            return new ItemDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPISODEDETAIL: {
          if ("layout/item_episode_detail_0".equals(tag)) {
            return new ItemEpisodeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_episode_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPODCASTCATEGORY: {
          if ("layout/item_podcast_category_0".equals(tag)) {
            return new ItemPodcastCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_podcast_category is invalid. Received: " + tag);
        }
        // Two variants, sw600dp checked first. No landscape or sw720dp variant exists, so those
        // tags throw.
        case  LAYOUT_ITEMPODCASTDETAIL: {
          if ("layout-sw600dp/item_podcast_detail_0".equals(tag)) {
            return new ItemPodcastDetailBindingSw600dpImpl(component, view);
          }
          if ("layout/item_podcast_detail_0".equals(tag)) {
            return new ItemPodcastDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_podcast_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPODCASTMAINRV: {
          if ("layout/item_podcast_main_rv_0".equals(tag)) {
            return new ItemPodcastMainRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_podcast_main_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUEUEPODCAST: {
          if ("layout/item_queue_podcast_0".equals(tag)) {
            return new ItemQueuePodcastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_queue_podcast is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTANDARDADCONTAINER: {
          if ("layout/item_standard_ad_container_0".equals(tag)) {
            return new ItemStandardAdContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_standard_ad_container is invalid. Received: " + tag);
        }
        // Single-variant layout. Its literal and its LayoutTagMap key must be kept identical by
        // hand.
        case  LAYOUT_LAYOUTARCHIVETAB: {
          if ("layout/layout_archive_tab_0".equals(tag)) {
            return new LayoutArchiveTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_archive_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTARTICLEDETAILFOOTER: {
          if ("layout/layout_article_detail_footer_0".equals(tag)) {
            return new LayoutArticleDetailFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_article_detail_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTARTICLELISTITEMBIG: {
          if ("layout/layout_article_list_item_big_0".equals(tag)) {
            return new LayoutArticleListItemBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_article_list_item_big is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTARTICLELISTITEMHORIZONTAL: {
          if ("layout/layout_article_list_item_horizontal_0".equals(tag)) {
            return new LayoutArticleListItemHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_article_list_item_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTARTICLELISTITEMVERTICAL: {
          if ("layout/layout_article_list_item_vertical_0".equals(tag)) {
            return new LayoutArticleListItemVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_article_list_item_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISCOVERARTICLE: {
          if ("layout/layout_discover_article_0".equals(tag)) {
            return new LayoutDiscoverArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_article is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISCOVERARTICLETAG: {
          if ("layout/layout_discover_article_tag_0".equals(tag)) {
            return new LayoutDiscoverArticleTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_article_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISCOVERCONTINUEREAD: {
          if ("layout/layout_discover_continue_read_0".equals(tag)) {
            return new LayoutDiscoverContinueReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_continue_read is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISCOVEREPISODE: {
          if ("layout/layout_discover_episode_0".equals(tag)) {
            return new LayoutDiscoverEpisodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_episode is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISCOVERMAGAZINECATEGORY: {
          if ("layout/layout_discover_magazine_category_0".equals(tag)) {
            return new LayoutDiscoverMagazineCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_magazine_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISCOVERNEWSPAPER: {
          if ("layout/layout_discover_newspaper_0".equals(tag)) {
            return new LayoutDiscoverNewspaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_newspaper is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISCOVERPODCAST: {
          if ("layout/layout_discover_podcast_0".equals(tag)) {
            return new LayoutDiscoverPodcastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_podcast is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISCOVERRECOMMENDEDMAGAZINE: {
          if ("layout/layout_discover_recommended_magazine_0".equals(tag)) {
            return new LayoutDiscoverRecommendedMagazineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_recommended_magazine is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISCOVERTOPSELLER: {
          if ("layout/layout_discover_topseller_0".equals(tag)) {
            return new LayoutDiscoverTopsellerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_topseller is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISCOVERTTS: {
          if ("layout/layout_discover_tts_0".equals(tag)) {
            return new LayoutDiscoverTtsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_tts is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISCOVERYOURMAGAZINE: {
          if ("layout/layout_discover_your_magazine_0".equals(tag)) {
            return new LayoutDiscoverYourMagazineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_your_magazine is invalid. Received: " + tag);
        }
        // Single-variant layout. The exception below carries the received tag, which shows which
        // folder was actually inflated.
        case  LAYOUT_LAYOUTFAB: {
          if ("layout/layout_fab_0".equals(tag)) {
            return new LayoutFabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFAQITEM: {
          if ("layout/layout_faq_item_0".equals(tag)) {
            return new LayoutFaqItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_faq_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOGINTOOLTIP: {
          if ("layout/layout_login_tooltip_0".equals(tag)) {
            return new LayoutLoginTooltipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_login_tooltip is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAGAZINEDETAILARTICLES: {
          if ("layout/layout_magazine_detail_articles_0".equals(tag)) {
            return new LayoutMagazineDetailArticlesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_magazine_detail_articles is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOFFLINEMAGAZINEITEM: {
          if ("layout/layout_offline_magazine_item_0".equals(tag)) {
            return new LayoutOfflineMagazineItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_offline_magazine_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARMAIN: {
          if ("layout/layout_toolbar_main_0".equals(tag)) {
            return new LayoutToolbarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARMENU: {
          if ("layout/layout_toolbar_menu_0".equals(tag)) {
            return new LayoutToolbarMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTOOLBAR: {
          if ("layout/search_toolbar_0".equals(tag)) {
            return new SearchToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_toolbar is invalid. Received: " + tag);
        }
        // Single-variant layout. Like every case, it returns or throws and never falls out of the
        // switch.
        case  LAYOUT_SPLASHACTIVITY: {
          if ("layout/splash_activity_0".equals(tag)) {
            return new SplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
        }
        // Five variants, with the default checked fourth. As everywhere, order does not change
        // which class is chosen for a given tag.
        case  LAYOUT_TOOLBAR: {
          if ("layout-sw600dp/toolbar_0".equals(tag)) {
            return new ToolbarBindingSw600dpImpl(component, view);
          }
          if ("layout-sw600dp-land/toolbar_0".equals(tag)) {
            return new ToolbarBindingSw600dpLandImpl(component, view);
          }
          if ("layout-sw720dp-land/toolbar_0".equals(tag)) {
            return new ToolbarBindingSw720dpLandImpl(component, view);
          }
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          if ("layout-sw720dp/toolbar_0".equals(tag)) {
            return new ToolbarBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Every case inside the
    // switch either returns or throws, and each local constant declared above has a case, so a
    // known layout never gets here.
    return null;
  }

  /**
   * Form for layouts whose binding spans several root views. It returns null for a null or empty
   * array and requires a tag on the first view of a known layout. Otherwise it also returns null,
   * because the switch below has no case labels, so no layout known to this mapper yields a
   * binding through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so an empty array gives null rather than an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method. An unknown id gives 0 and skips to null without
    // touching any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout with an untagged first view throws here, while a tagged one gets null
        // from the empty switch.
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, control leaves the switch at once for every value.
      switch(localizedLayoutId) {
      }
    }
    // The result of every call to this method that does not throw.
    return null;
  }

  /**
   * Reverse of the tag matching in getDataBinder: returns the R.layout id whose folder variants
   * include this tag, or 0 when none does. Several tags map to one id. For example,
   * "layout/toolbar_0" and "layout-sw600dp-land/toolbar_0" both give R.layout.toolbar, which can
   * then be passed as layoutId to getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before LayoutTagMap is touched, so such calls do not trigger that
    // nested class's static initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagMap.tagToLayoutId initializes the nested class and runs its
    // static block once; later calls read the filled map. Lookup uses the string's hash and exact
    // equality.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a miss becomes 0 first.
    // Example: "layout-xlarge/toolbar_0" is not a key and yields 0, the same as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a binding-variable id to its name through BrIdNames. Ids 0 to 26 have names, and any
   * other id returns null because SparseArray.get yields null for absent keys. Example: 16 gives
   * "listener", 27 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes BrIdNames and fills its 27 entries. The found value is returned
    // unchanged, null included.
    String tmpVal = BrIdNames.idToName.get(localId);
    return tmpVal;
  }

  /**
   * Returns a list with exactly one mapper, the one from
   * androidx.databinding.library.baseAdapters. A new list and a new instance of that mapper are
   * created on every call, so results from separate calls are distinct objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because its simple name, DataBinderMapperImpl, is the same as this class's
    // name, which would otherwise be the one referred to.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding-variable id to name, consulted only by convertBrIdToString. As a nested
   * static class it is initialized on its first use, not when the outer class loads.
   */
  private static class BrIdNames {
    /**
     * Capacity 27 equals the number of puts: ids 0 through 26 with no gaps.
     */
    static final SparseArray<String> idToName = new SparseArray<String>(27);
    static {
      // Id 0 is "_all". The names for ids 1 to 26 that follow are in alphabetical order.
      idToName.put(0, "_all");
      idToName.put(1, "activityOffline");
      idToName.put(2, "activitySubscriptions");
      idToName.put(3, "answerDrawableEnd");
      idToName.put(4, "answerVisibility");
      idToName.put(5, "article");
      idToName.put(6, "badge");
      idToName.put(7, "contactInfo");
      idToName.put(8, "dialog");
      idToName.put(9, "episode");
      idToName.put(10, "faqFragment");
      idToName.put(11, "faqItem");
      idToName.put(12, "fragmentArchive");
      idToName.put(13, "helpActivity");
      idToName.put(14, "isDeleteSelected");
      idToName.put(15, "isLogin");
      idToName.put(16, "listener");
      idToName.put(17, "module");
      idToName.put(18, "numberOfTicket");
      idToName.put(19, "podcast");
      idToName.put(20, "podcastResponse");
      idToName.put(21, "settingsActivity");
      idToName.put(22, "settingsResponse");
      idToName.put(23, "signInActivity");
      idToName.put(24, "tooltip");
      idToName.put(25, "ttsAvailable");
      // Highest id. convertBrIdToString returns null for 27 and above and for negative ids.
      idToName.put(26, "viewType");
    }
  }

  /**
   * Tag-string to R.layout id table, used only by getLayoutId and initialized on the first
   * non-null lookup. Its keys are the same strings getDataBinder compares against, so adding a
   * folder variant means adding the key here and the matching check in the switch, or the two
   * methods will disagree.
   */
  private static class LayoutTagMap {
    /**
     * 162 entries cover 105 layouts. For a requested capacity of 162, HashMap sizes its table to
     * 256 buckets and resizes only past 192 entries at the default 0.75 load factor, so filling it
     * below causes no rehash.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(162);
    static {
      // One key per folder variant. The 57 extra keys beyond one per layout come from 12
      // five-variant layouts (48 keys), 2 three-variant layouts (4) and 5 two-variant layouts (5).
      tagToLayoutId.put("layout/activity_agreement_0", R.layout.activity_agreement);
      tagToLayoutId.put("layout/activity_agreement_detail_0", R.layout.activity_agreement_detail);
      // Five keys map to the same id here. HashMap allows equal values under different keys, so
      // getLayoutId can report which layout a tag came from but not which variant.
      tagToLayoutId.put("layout-sw720dp-land/activity_article_detail_0", R.layout.activity_article_detail);
      tagToLayoutId.put("layout-sw720dp/activity_article_detail_0", R.layout.activity_article_detail);
      tagToLayoutId.put("layout-sw600dp-land/activity_article_detail_0", R.layout.activity_article_detail);
      tagToLayoutId.put("layout-sw600dp/activity_article_detail_0", R.layout.activity_article_detail);
      tagToLayoutId.put("layout/activity_article_detail_0", R.layout.activity_article_detail);
      tagToLayoutId.put("layout/activity_auto_download_search_0", R.layout.activity_auto_download_search);
      tagToLayoutId.put("layout/activity_badge_0", R.layout.activity_badge);
      tagToLayoutId.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      tagToLayoutId.put("layout/activity_custom_share_0", R.layout.activity_custom_share);
      tagToLayoutId.put("layout/activity_debug_0", R.layout.activity_debug);
      tagToLayoutId.put("layout-sw720dp-land/activity_dergi_detay_0", R.layout.activity_dergi_detay);
      tagToLayoutId.put("layout-sw600dp/activity_dergi_detay_0", R.layout.activity_dergi_detay);
      tagToLayoutId.put("layout/activity_dergi_detay_0", R.layout.activity_dergi_detay);
      tagToLayoutId.put("layout-sw720dp/activity_dergi_detay_0", R.layout.activity_dergi_detay);
      tagToLayoutId.put("layout-sw600dp-land/activity_dergi_detay_0", R.layout.activity_dergi_detay);
      tagToLayoutId.put("layout/activity_episode_detail_0", R.layout.activity_episode_detail);
      tagToLayoutId.put("layout/activity_gazete_detay_0", R.layout.activity_gazete_detay);
      // The large-folder key for activity_gazete_detay. It and the default key return the same id.
      tagToLayoutId.put("layout-large/activity_gazete_detay_0", R.layout.activity_gazete_detay);
      tagToLayoutId.put("layout/activity_help_0", R.layout.activity_help);
      tagToLayoutId.put("layout-sw600dp/activity_kategori_detay_0", R.layout.activity_kategori_detay);
      tagToLayoutId.put("layout/activity_kategori_detay_0", R.layout.activity_kategori_detay);
      tagToLayoutId.put("layout-sw600dp-land/activity_kategori_detay_0", R.layout.activity_kategori_detay);
      tagToLayoutId.put("layout-sw720dp-land/activity_kategori_detay_0", R.layout.activity_kategori_detay);
      tagToLayoutId.put("layout-sw720dp/activity_kategori_detay_0", R.layout.activity_kategori_detay);
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/activity_monthly_subscription_password_0", R.layout.activity_monthly_subscription_password);
      tagToLayoutId.put("layout-sw720dp-land/activity_nasil_kullanirim_0", R.layout.activity_nasil_kullanirim);
      tagToLayoutId.put("layout-sw720dp/activity_nasil_kullanirim_0", R.layout.activity_nasil_kullanirim);
      tagToLayoutId.put("layout-sw600dp/activity_nasil_kullanirim_0", R.layout.activity_nasil_kullanirim);
      tagToLayoutId.put("layout-sw600dp-land/activity_nasil_kullanirim_0", R.layout.activity_nasil_kullanirim);
      tagToLayoutId.put("layout/activity_nasil_kullanirim_0", R.layout.activity_nasil_kullanirim);
      tagToLayoutId.put("layout/activity_offered_packages_0", R.layout.activity_offered_packages);
      tagToLayoutId.put("layout/activity_offline_0", R.layout.activity_offline);
      tagToLayoutId.put("layout/activity_pdf_article_0", R.layout.activity_pdf_article);
      tagToLayoutId.put("layout/activity_podcast_category_0", R.layout.activity_podcast_category);
      tagToLayoutId.put("layout-sw600dp/activity_podcast_detail_0", R.layout.activity_podcast_detail);
      tagToLayoutId.put("layout/activity_podcast_detail_0", R.layout.activity_podcast_detail);
      tagToLayoutId.put("layout-sw720dp/activity_sayfalarim_detay_0", R.layout.activity_sayfalarim_detay);
      tagToLayoutId.put("layout-sw600dp/activity_sayfalarim_detay_0", R.layout.activity_sayfalarim_detay);
      tagToLayoutId.put("layout-sw600dp-land/activity_sayfalarim_detay_0", R.layout.activity_sayfalarim_detay);
      tagToLayoutId.put("layout/activity_sayfalarim_detay_0", R.layout.activity_sayfalarim_detay);
      tagToLayoutId.put("layout-sw720dp-land/activity_sayfalarim_detay_0", R.layout.activity_sayfalarim_detay);
      tagToLayoutId.put("layout/activity_search_0", R.layout.activity_search);
      tagToLayoutId.put("layout/activity_settings_0", R.layout.activity_settings);
      tagToLayoutId.put("layout/activity_share_0", R.layout.activity_share);
      tagToLayoutId.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      tagToLayoutId.put("layout/activity_single_search_0", R.layout.activity_single_search);
      tagToLayoutId.put("layout-sw600dp-land/activity_single_subscription_0", R.layout.activity_single_subscription);
      tagToLayoutId.put("layout/activity_single_subscription_0", R.layout.activity_single_subscription);
      tagToLayoutId.put("layout-sw600dp/activity_single_subscription_0", R.layout.activity_single_subscription);
      tagToLayoutId.put("layout/activity_subscriptions_0", R.layout.activity_subscriptions);
      tagToLayoutId.put("layout/activity_support_0", R.layout.activity_support);
      tagToLayoutId.put("layout/activity_update_info_0", R.layout.activity_update_info);
      tagToLayoutId.put("layout/activity_web_view_0", R.layout.activity_web_view);
      tagToLayoutId.put("layout/article_header_0", R.layout.article_header);
      tagToLayoutId.put("layout-sw720dp-land/audio_bottom_layout_0", R.layout.audio_bottom_layout);
      tagToLayoutId.put("layout/audio_bottom_layout_0", R.layout.audio_bottom_layout);
      tagToLayoutId.put("layout-sw720dp/audio_bottom_layout_0", R.layout.audio_bottom_layout);
      tagToLayoutId.put("layout-sw600dp-land/audio_controller_panel_0", R.layout.audio_controller_panel);
      tagToLayoutId.put("layout/audio_controller_panel_0", R.layout.audio_controller_panel);
      tagToLayoutId.put("layout-sw600dp-land/audio_view_sheet_layout_0", R.layout.audio_view_sheet_layout);
      tagToLayoutId.put("layout/audio_view_sheet_layout_0", R.layout.audio_view_sheet_layout);
      tagToLayoutId.put("layout/banner_header_0", R.layout.banner_header);
      tagToLayoutId.put("layout/dialog_badge_detail_0", R.layout.dialog_badge_detail);
      tagToLayoutId.put("layout/download_information_0", R.layout.download_information);
      tagToLayoutId.put("layout/fragment_archive_0", R.layout.fragment_archive);
      tagToLayoutId.put("layout/fragment_article_0", R.layout.fragment_article);
      tagToLayoutId.put("layout/fragment_article_tag_0", R.layout.fragment_article_tag);
      tagToLayoutId.put("layout/fragment_auto_download_0", R.layout.fragment_auto_download);
      tagToLayoutId.put("layout/fragment_bize_ulasin_0", R.layout.fragment_bize_ulasin);
      tagToLayoutId.put("layout-sw600dp/fragment_bize_ulasin_0", R.layout.fragment_bize_ulasin);
      tagToLayoutId.put("layout-sw600dp-land/fragment_bize_ulasin_0", R.layout.fragment_bize_ulasin);
      tagToLayoutId.put("layout-sw720dp-land/fragment_bize_ulasin_0", R.layout.fragment_bize_ulasin);
      tagToLayoutId.put("layout-sw720dp/fragment_bize_ulasin_0", R.layout.fragment_bize_ulasin);
      tagToLayoutId.put("layout/fragment_category_0", R.layout.fragment_category);
      tagToLayoutId.put("layout/fragment_dergi_free_0", R.layout.fragment_dergi_free);
      tagToLayoutId.put("layout-sw720dp/fragment_dergi_free_0", R.layout.fragment_dergi_free);
      tagToLayoutId.put("layout-sw600dp-land/fragment_dergi_free_0", R.layout.fragment_dergi_free);
      tagToLayoutId.put("layout-sw600dp/fragment_dergi_free_0", R.layout.fragment_dergi_free);
      tagToLayoutId.put("layout-sw720dp-land/fragment_dergi_free_0", R.layout.fragment_dergi_free);
      tagToLayoutId.put("layout/fragment_dergi_kategoriler_0", R.layout.fragment_dergi_kategoriler);
      tagToLayoutId.put("layout/fragment_dergi_onerilenler_0", R.layout.fragment_dergi_onerilenler);
      tagToLayoutId.put("layout/fragment_dergi_paketimdekiler_0", R.layout.fragment_dergi_paketimdekiler);
      tagToLayoutId.put("layout-sw600dp-land/fragment_dergi_popular_0", R.layout.fragment_dergi_popular);
      tagToLayoutId.put("layout-sw720dp-land/fragment_dergi_popular_0", R.layout.fragment_dergi_popular);
      tagToLayoutId.put("layout/fragment_dergi_popular_0", R.layout.fragment_dergi_popular);
      tagToLayoutId.put("layout-sw600dp/fragment_dergi_popular_0", R.layout.fragment_dergi_popular);
      tagToLayoutId.put("layout-sw720dp/fragment_dergi_popular_0", R.layout.fragment_dergi_popular);
      tagToLayoutId.put("layout/fragment_dergi_tum_0", R.layout.fragment_dergi_tum);
      tagToLayoutId.put("layout-sw600dp-land/fragment_dergi_tum_0", R.layout.fragment_dergi_tum);
      tagToLayoutId.put("layout-sw720dp/fragment_dergi_tum_0", R.layout.fragment_dergi_tum);
      tagToLayoutId.put("layout-sw600dp/fragment_dergi_tum_0", R.layout.fragment_dergi_tum);
      tagToLayoutId.put("layout-sw720dp-land/fragment_dergi_tum_0", R.layout.fragment_dergi_tum);
      tagToLayoutId.put("layout/fragment_dergilerim_0", R.layout.fragment_dergilerim);
      tagToLayoutId.put("layout/fragment_dialog_archive_delete_0", R.layout.fragment_dialog_archive_delete);
      tagToLayoutId.put("layout/fragment_dialog_badge_notif_0", R.layout.fragment_dialog_badge_notif);
      tagToLayoutId.put("layout-sw600dp/fragment_dialog_storage_0", R.layout.fragment_dialog_storage);
      tagToLayoutId.put("layout-sw720dp/fragment_dialog_storage_0", R.layout.fragment_dialog_storage);
      tagToLayoutId.put("layout-sw720dp-land/fragment_dialog_storage_0", R.layout.fragment_dialog_storage);
      tagToLayoutId.put("layout-sw600dp-land/fragment_dialog_storage_0", R.layout.fragment_dialog_storage);
      tagToLayoutId.put("layout/fragment_dialog_storage_0", R.layout.fragment_dialog_storage);
      tagToLayoutId.put("layout/fragment_dialog_style_0", R.layout.fragment_dialog_style);
      tagToLayoutId.put("layout/fragment_discover_0", R.layout.fragment_discover);
      tagToLayoutId.put("layout-sw720dp/fragment_image_0", R.layout.fragment_image);
      tagToLayoutId.put("layout-sw600dp-land/fragment_image_0", R.layout.fragment_image);
      tagToLayoutId.put("layout/fragment_image_0", R.layout.fragment_image);
      tagToLayoutId.put("layout-sw720dp-land/fragment_image_0", R.layout.fragment_image);
      tagToLayoutId.put("layout-sw600dp/fragment_image_0", R.layout.fragment_image);
      tagToLayoutId.put("layout/fragment_libraries_0", R.layout.fragment_libraries);
      tagToLayoutId.put("layout/fragment_listen_0", R.layout.fragment_listen);
      tagToLayoutId.put("layout/fragment_magazine_0", R.layout.fragment_magazine);
      tagToLayoutId.put("layout/fragment_my_podcasts_0", R.layout.fragment_my_podcasts);
      tagToLayoutId.put("layout/fragment_news_0", R.layout.fragment_news);
      tagToLayoutId.put("layout/fragment_newspaper_0", R.layout.fragment_newspaper);
      tagToLayoutId.put("layout/fragment_newspaper_tab_0", R.layout.fragment_newspaper_tab);
      tagToLayoutId.put("layout/fragment_offline_magazine_0", R.layout.fragment_offline_magazine);
      tagToLayoutId.put("layout/fragment_offline_podcast_0", R.layout.fragment_offline_podcast);
      tagToLayoutId.put("layout/fragment_sss_0", R.layout.fragment_sss);
      tagToLayoutId.put("layout/fragment_subscription_magazine_0", R.layout.fragment_subscription_magazine);
      tagToLayoutId.put("layout/fragment_subscription_newspaper_0", R.layout.fragment_subscription_newspaper);
      tagToLayoutId.put("layout/item_adaptive_ad_container_0", R.layout.item_adaptive_ad_container);
      tagToLayoutId.put("layout/item_custom_share_0", R.layout.item_custom_share);
      tagToLayoutId.put("layout/item_debug_0", R.layout.item_debug);
      tagToLayoutId.put("layout/item_episode_detail_0", R.layout.item_episode_detail);
      tagToLayoutId.put("layout/item_podcast_category_0", R.layout.item_podcast_category);
      tagToLayoutId.put("layout-sw600dp/item_podcast_detail_0", R.layout.item_podcast_detail);
      tagToLayoutId.put("layout/item_podcast_detail_0", R.layout.item_podcast_detail);
      tagToLayoutId.put("layout/item_podcast_main_rv_0", R.layout.item_podcast_main_rv);
      tagToLayoutId.put("layout/item_queue_podcast_0", R.layout.item_queue_podcast);
      tagToLayoutId.put("layout/item_standard_ad_container_0", R.layout.item_standard_ad_container);
      tagToLayoutId.put("layout/layout_archive_tab_0", R.layout.layout_archive_tab);
      tagToLayoutId.put("layout/layout_article_detail_footer_0", R.layout.layout_article_detail_footer);
      tagToLayoutId.put("layout/layout_article_list_item_big_0", R.layout.layout_article_list_item_big);
      tagToLayoutId.put("layout/layout_article_list_item_horizontal_0", R.layout.layout_article_list_item_horizontal);
      tagToLayoutId.put("layout/layout_article_list_item_vertical_0", R.layout.layout_article_list_item_vertical);
      tagToLayoutId.put("layout/layout_discover_article_0", R.layout.layout_discover_article);
      tagToLayoutId.put("layout/layout_discover_article_tag_0", R.layout.layout_discover_article_tag);
      tagToLayoutId.put("layout/layout_discover_continue_read_0", R.layout.layout_discover_continue_read);
      tagToLayoutId.put("layout/layout_discover_episode_0", R.layout.layout_discover_episode);
      tagToLayoutId.put("layout/layout_discover_magazine_category_0", R.layout.layout_discover_magazine_category);
      tagToLayoutId.put("layout/layout_discover_newspaper_0", R.layout.layout_discover_newspaper);
      tagToLayoutId.put("layout/layout_discover_podcast_0", R.layout.layout_discover_podcast);
      tagToLayoutId.put("layout/layout_discover_recommended_magazine_0", R.layout.layout_discover_recommended_magazine);
      tagToLayoutId.put("layout/layout_discover_topseller_0", R.layout.layout_discover_topseller);
      tagToLayoutId.put("layout/layout_discover_tts_0", R.layout.layout_discover_tts);
      tagToLayoutId.put("layout/layout_discover_your_magazine_0", R.layout.layout_discover_your_magazine);
      tagToLayoutId.put("layout/layout_fab_0", R.layout.layout_fab);
      tagToLayoutId.put("layout/layout_faq_item_0", R.layout.layout_faq_item);
      tagToLayoutId.put("layout/layout_login_tooltip_0", R.layout.layout_login_tooltip);
      tagToLayoutId.put("layout/layout_magazine_detail_articles_0", R.layout.layout_magazine_detail_articles);
      tagToLayoutId.put("layout/layout_offline_magazine_item_0", R.layout.layout_offline_magazine_item);
      tagToLayoutId.put("layout/layout_toolbar_main_0", R.layout.layout_toolbar_main);
      tagToLayoutId.put("layout/layout_toolbar_menu_0", R.layout.layout_toolbar_menu);
      tagToLayoutId.put("layout/search_toolbar_0", R.layout.search_toolbar);
      tagToLayoutId.put("layout/splash_activity_0", R.layout.splash_activity);
      // Five toolbar keys all map to R.layout.toolbar, matching the five literals in that layout's
      // switch case.
      tagToLayoutId.put("layout-sw600dp/toolbar_0", R.layout.toolbar);
      tagToLayoutId.put("layout-sw600dp-land/toolbar_0", R.layout.toolbar);
      tagToLayoutId.put("layout-sw720dp-land/toolbar_0", R.layout.toolbar);
      tagToLayoutId.put("layout/toolbar_0", R.layout.toolbar);
      // Last key. A repeated key would silently replace the earlier put instead of failing, so
      // each tag string must appear only once.
      tagToLayoutId.put("layout-sw720dp/toolbar_0", R.layout.toolbar);
    }
  }
}
