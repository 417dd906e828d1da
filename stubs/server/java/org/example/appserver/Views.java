// Stand-in for the app's server (test side): how the catalogue looks to one user (null = signed out): access rules and the JSON shape of each record, keyed by the app models' @Json names.
package org.example.appserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static org.example.appserver.Json.obj;

final class Views {

    /** An id the data set does not have; the server answers 404. */
    static final class NotFound extends RuntimeException {
        NotFound(String what) { super(what + " bulunamadı"); }
    }

    final Catalog catalog;
    final String base;
    private final Map<Integer, String> issueKeys = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    Views(Catalog catalog, String base) {
        this.catalog = catalog;
        this.base = base;
    }

    // ---- look-ups that answer 404 ----
    private static <T> T found(Map<Integer, T> byId, int id, String what) {
        T found = byId.get(id);
        if (found == null) throw new NotFound(what + " " + id);
        return found;
    }

    Catalog.Issue issue(int id) { return found(catalog.issues, id, "Dergi"); }

    Catalog.Paper paper(int id) { return found(catalog.papers, id, "Gazete"); }

    Catalog.ArticleData article(int id) { return found(catalog.articleById, id, "Makale"); }

    Catalog.PodcastData podcast(int id) { return found(catalog.podcastById, id, "Podcast"); }

    Catalog.EpisodeData episode(int id) { return found(catalog.episodeById, id, "Bölüm"); }

    // ---- access ----
    boolean holds(Accounts.User u, int groupId) {
        if (u == null) return false;
        for (int id : u.packages) if (catalog.packageCovers(catalog.pack(id), groupId)) return true;
        return false;
    }

    boolean canRead(Accounts.User u, Catalog.Issue i) { return i.free || holds(u, i.title.groupId); }

    boolean canRead(Accounts.User u, Catalog.Paper p) { return p.title.free || holds(u, p.title.groupId); }

    /** Whether the publication of an article (0 = independent) is open to the user. */
    boolean canReadPublication(Accounts.User u, int publicationId) {
        if (publicationId == 0) return true;
        if (catalog.issues.containsKey(publicationId)) return canRead(u, catalog.issues.get(publicationId));
        if (catalog.papers.containsKey(publicationId)) return canRead(u, catalog.papers.get(publicationId));
        throw new NotFound("Yayın " + publicationId);
    }

    boolean publicationFree(int publicationId) {
        if (catalog.issues.containsKey(publicationId)) return catalog.issues.get(publicationId).free;
        if (catalog.papers.containsKey(publicationId)) return catalog.papers.get(publicationId).title.free;
        return true;
    }

    private String footer(Accounts.User u, boolean free, int groupId) {
        if (free) return "free";
        return holds(u, groupId) ? "inPackage" : null;
    }

    // ---- files ----
    String url(String path) { return base + path; }

    String img(String kind, int id) { return base + "/img/" + kind + "/" + id + ".png"; }

    /** The issue's own key, made once per run. */
    synchronized String issueKey(int issueId) { return issueKeys.computeIfAbsent(issueId, id -> Media.issueKey()); }

    synchronized byte[] issuePdf(Catalog.Issue i) {
        return files.computeIfAbsent("issue" + i.id, k -> Media.pdf(
                Arrays.asList(i.title.title, i.term(), i.title.description), 1, i.title.pages, i.title.pages));
    }

    synchronized byte[] encryptedIssue(Catalog.Issue i) {
        byte[] plain = issuePdf(i);
        return files.computeIfAbsent("enc" + i.id, k -> Media.aes(issueKey(i.id), plain));
    }

    synchronized byte[] pagePdf(Catalog.Issue i, int page) {
        return files.computeIfAbsent("page" + i.id + "/" + page, k -> Media.pdf(
                Arrays.asList(i.title.title, i.term()), page, 1, i.title.pages));
    }

    synchronized byte[] paperPdf(Catalog.Paper p) {
        return files.computeIfAbsent("paper" + p.id, k -> Media.pdf(
                Arrays.asList(p.name(), Catalog.trDate(p.date)), 1, p.title.pages, p.title.pages));
    }

    /** Id of a bookmarked page as a file of its own (issue ids are below 10000, so these never clash). */
    static int pageId(int issueId, int page) { return issueId * 1000 + page; }

    // ---- magazines ----
    Map<String, Object> magazine(Catalog.Issue i, Accounts.User u) {
        Catalog.MagazineTitle t = i.title;
        List<String> previous = new ArrayList<>();
        for (Catalog.Issue other : catalog.issuesOf(t)) if (other.id != i.id) previous.add(img("magazine", other.id));
        Catalog.Category category = catalog.category(t.categories.get(0));
        String cover = img("magazine", i.id);
        return obj("MagazineId", i.id, "Id", i.id, "GroupId", t.groupId, "Title", t.title, "Name", i.term(),
                "Term", i.term(), "PublishedYear", i.date.getYear(), "ThumbnailUrl", cover, "ThumbnailUrls", List.of(cover),
                "PreviousMagazineThumbs", previous, "Size", encryptedIssue(i).length, "Count", t.issues.size(),
                "CategoryName", category == null ? null : category.title, "Language", t.language, "isEncrypted", true,
                "IsAutoDownload", u != null && Boolean.TRUE.equals(u.autoDownloads.get(t.groupId)),
                "FooterType", footer(u, i.free, t.groupId));
    }

    List<Object> magazines(List<Catalog.Issue> issues, Accounts.User u) {
        List<Object> list = new ArrayList<>();
        for (Catalog.Issue i : issues) list.add(magazine(i, u));
        return list;
    }

    List<Object> categoryTags(Catalog.MagazineTitle t) {
        List<Object> list = new ArrayList<>();
        for (int id : t.categories) {
            Catalog.Category c = catalog.category(id);
            if (c != null) list.add(obj("id", c.id, "values", obj("EN", c.titleEn, "TR", c.title)));
        }
        return list;
    }

    /** ResponseMagazineDetail of one issue for the user. */
    Map<String, Object> magazineDetail(Catalog.Issue i, Accounts.User u) {
        Catalog.MagazineTitle t = i.title;
        boolean readable = canRead(u, i);
        List<Object> previous = new ArrayList<>();
        for (Catalog.Issue other : catalog.issuesOf(t)) if (other.id != i.id) previous.add(magazine(other, u));
        List<Object> similar = new ArrayList<>();
        for (Catalog.Issue other : catalog.latestIssues()) {
            if (other.title != t && other.title.categories.stream().anyMatch(t.categories::contains)) similar.add(magazine(other, u));
        }
        List<Object> articles = new ArrayList<>();
        Set<String> tagNames = new LinkedHashSet<>();
        for (Catalog.ArticleData a : catalog.articlesByDate()) {
            if (a.publication != i.id) continue;
            articles.add(obj("Id", a.id, "MagazineId", i.id, "Title", a.title, "Description", a.summary,
                    "DetailMobile", img("article", a.id), "DetailPortrait", img("article", a.id)));
            for (int tag : a.tags) tagNames.add(catalog.tag(tag).tr);
        }
        List<Object> packets = new ArrayList<>();
        Catalog.Package cheapest = null;
        if (!readable) {
            for (Catalog.Package p : catalog.catalog.packages) {
                if (!catalog.packageCovers(p, t.groupId)) continue;
                packets.add(obj("PacketId", p.id, "Name", p.title, "Description", p.description, "Price", price(p),
                        "Cost", price(p), "GoogleId", p.storeId, "IsStorePacket", true, "SubPackets", List.of()));
                if (cheapest == null || p.price < cheapest.price) cheapest = p;
            }
        }
        String priceText = i.free ? "Ücretsiz" : readable ? "Paketinizde" : cheapest == null ? "Satışta değil" : price(cheapest);
        Map<String, Object> priceObj = obj("id", i.id, "text", priceText, "PriceText", priceText,
                "value", !readable && cheapest != null ? cheapest.price : 0.0,
                "PeriodText", !readable && cheapest != null && cheapest.months != null ? "aylık" : null,
                "ShowPriceBar", !readable, "showPriceBar", !readable,
                "GoogleId", !readable && cheapest != null ? cheapest.storeId : null);
        return obj("MagazineId", i.id, "GroupId", t.groupId, "PublisherId", t.publisherId, "Title", t.title,
                "Description", t.description, "Term", i.term(), "PublishedYear", i.date.getYear(),
                "ThumbnailUrl", img("magazine", i.id), "PreviewUrl1", img("page", pageId(i.id, 1)),
                "PreviewUrl2", img("page", pageId(i.id, 2)), "PreviewUrl3", img("page", pageId(i.id, 3)),
                "Size", encryptedIssue(i).length, "Language", t.language, "isFree", i.free, "isEncrypted", true,
                "IsDownloadAvailable", readable, "reason", readable ? null : "package",
                "IsFavorite", u != null && u.favouriteGroups.contains(t.groupId),
                "IsAutodownloadEnabled", u != null && Boolean.TRUE.equals(u.autoDownloads.get(t.groupId)),
                "CanBeAutodownloaded", readable,
                "DownloadedExistingUser", u != null && u.magazineDownloads.contains(i.id),
                "CategoryIdList", t.categories, "CategoryList", categoryTags(t), "TagDetailList", new ArrayList<>(tagNames),
                "PreviousPublishes", previous, "similarMagazines", similar, "Articles", articles,
                "Prices", List.of(priceObj), "priceValue", priceText,
                "OfferingPackages", obj("packets", packets), "FooterType", footer(u, i.free, t.groupId));
    }

    static String price(Catalog.Package p) { return String.format(Catalog.TR, "%.2f TL", p.price); }

    // ---- newspapers ----
    Map<String, Object> paperItem(Catalog.Paper p, Accounts.User u) {
        return obj("id", p.id, "newspaperId", p.newspaperId, "title", p.name(), "issue", p.date.toString(),
                "thumbnail", img("newspaper", p.id), "fileSize", paperPdf(p).length, "pageCount", p.title.pages,
                "major", p.major, "active", true, "newspaperType", "regional".equals(p.title.type) ? 2 : 1,
                "footerType", footer(u, p.title.free, p.title.groupId), "uploadToday", p.date.equals(catalog.today));
    }

    /** ResponseGazeteDetay of the day's paper (a supplement id shows its day's paper). */
    Map<String, Object> paperDetail(Catalog.Paper p, Accounts.User u) {
        Catalog.Paper major = catalog.papers.get(p.newspaperId);
        List<Object> items = new ArrayList<>();
        items.add(paperItem(major, u));
        Catalog.Paper supplement = catalog.supplementOf(major);
        if (supplement != null) items.add(paperItem(supplement, u));
        List<Object> previous = new ArrayList<>();
        for (Catalog.Paper other : catalog.papersOf(major.title)) {
            previous.add(obj("id", other.id, "title", other.title.title, "issue", other.date.toString(),
                    "thumbnail", img("newspaper", other.id)));
        }
        boolean readable = canRead(u, major);
        Catalog.Package cheapest = null;
        for (Catalog.Package pk : catalog.catalog.packages) {
            if (catalog.packageCovers(pk, major.title.groupId) && (cheapest == null || pk.price < cheapest.price)) cheapest = pk;
        }
        String priceText = major.title.free ? "Ücretsiz" : readable ? "Paketinizde" : cheapest == null ? "Satışta değil" : price(cheapest);
        return obj("groupId", major.title.groupId, "issue", major.date.toString(), "description", major.title.description,
                "downloadAvailable", readable, "autodownloadEnabled", false, "active", true, "items", items,
                "previousNewspapers", previous, "subscriptionDetail", List.of(), "priceValue", priceText,
                "price", obj("id", major.id, "text", priceText, "PriceText", priceText, "showPriceBar", false, "ShowPriceBar", false,
                        "value", !readable && cheapest != null ? cheapest.price : 0.0));
    }

    // ---- articles ----
    List<Object> tagDetails(Catalog.ArticleData a) {
        List<Object> list = new ArrayList<>();
        for (int id : a.tags) {
            Catalog.Tag t = catalog.tag(id);
            if (t != null) list.add(obj("id", t.id, "values", obj("EN", t.en, "TR", t.tr)));
        }
        return list;
    }

    int articleType(Catalog.ArticleData a) {
        if (a.publication == 0) return 0;
        return catalog.papers.containsKey(a.publication) ? 2 : 1;
    }

    Map<String, Object> article(Catalog.ArticleData a, Accounts.User u, boolean withText) {
        int group = catalog.groupOfPublication(a.publication);
        Map<String, Object> json = obj("Id", a.id, "MagazineId", a.publication, "PublicationId", a.publication,
                "IssueId", a.publication, "GroupId", group, "Title", a.title, "Description", a.summary,
                "ListImage", img("article", a.id), "DetailMobile", img("article", a.id), "DetailPortrait", img("article", a.id),
                "DetailLandscape", img("article", a.id), "ListImageWidth", 600, "ListImageHeight", 400,
                "StartPage", a.startPage, "EndPage", a.endPage, "PublishDate", Catalog.trDate(catalog.today.minusDays(a.daysAgo)),
                "ArticleType", articleType(a), "IsMagazine", articleType(a) == 1, "IsAllAccessible", publicationFree(a.publication),
                "ReadCount", a.reads, "TagList", a.tags, "tag", a.tags.isEmpty() ? null : String.valueOf(a.tags.get(0)),
                "TagDetailList", tagDetails(a), "ttsStatus", a.audioSeconds > 0, "Status", true,
                "AudioUrl", a.audioSeconds > 0 ? url("/media/article/" + a.id + ".wav") : null, "Actions", List.of());
        if (withText) {
            boolean full = canReadPublication(u, a.publication);
            List<String> paragraphs = full ? a.paragraphs : a.paragraphs.subList(0, 1);
            StringBuilder html = new StringBuilder();
            for (String p : paragraphs) html.append("<p>").append(p).append("</p>");
            json.put("Text", html.toString());
            json.put("IsFullArticle", full);
            json.put("Size", html.length());
        }
        return json;
    }

    // ---- podcasts ----
    static String duration(int seconds) { return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60); }

    Map<String, Object> podcastHead(Catalog.PodcastData p, Accounts.User u) {
        return obj("id", p.id, "name", p.name, "publisher", p.publisher, "description", p.description,
                "imageUrl", img("podcast", p.id), "followed", u != null && u.followedPodcasts.containsKey(p.id));
    }

    Map<String, Object> episode(Catalog.EpisodeData e, Accounts.User u) {
        LocalDate date = catalog.today.minusDays(e.daysAgo);
        return obj("id", e.id, "name", e.name, "description", e.description, "imageUrl", img("episode", e.id),
                "publishDate", Catalog.trDate(date), "audioUrl", url("/media/episode/" + e.id + ".wav"),
                "duration", duration(e.seconds), "durationMillis", e.seconds * 1000, "podcast", podcastHead(e.podcast, u));
    }

    Map<String, Object> moduleItem(Catalog.Module m, int id, Accounts.User u) {
        if (m.itemType == 1) {
            Catalog.PodcastData p = catalog.podcastById.get(id);
            if (p == null) return null;
            return obj("id", p.id, "name", p.name, "publisher", p.publisher, "imageUrl", img("podcast", p.id),
                    "podcast", podcastHead(p, u));
        }
        Catalog.EpisodeData e = catalog.episodeById.get(id);
        if (e == null) return null;
        return obj("id", e.id, "name", e.name, "publisher", e.podcast.publisher, "imageUrl", img("episode", e.id),
                "duration", duration(e.seconds), "audioUrl", url("/media/episode/" + e.id + ".wav"),
                "publishDate", Catalog.trDate(catalog.today.minusDays(e.daysAgo)), "podcast", podcastHead(e.podcast, u));
    }

    Map<String, Object> module(Catalog.Module m, Accounts.User u) {
        List<Object> data = new ArrayList<>();
        for (int id : m.items) {
            Map<String, Object> item = moduleItem(m, id, u);
            if (item != null) data.add(item);
        }
        return obj("id", m.id, "name", m.name, "itemType", m.itemType, "viewType", m.viewType, "data", data);
    }

    // ---- packages ----
    Map<String, Object> subscriptionPackage(Catalog.Package p, Accounts.User u) {
        boolean held = u != null && u.packages.contains(p.id);
        String expires = null;
        if (held && p.months != null) expires = catalog.today.plusMonths(p.months).toString();
        return obj("id", p.id, "purchased", held, "title", p.title, "description", p.description,
                "imageUrl", img("package", p.id), "priceAmountMicros", (double) Math.round(p.price * 1_000_000),
                "packageType", p.type, "subscribesId", held ? p.id : 0,
                "price", obj("amount", p.price, "locale", "tr-TR",
                        "subscriptionPeriod", p.months == null ? null : obj("numberOfUnits", p.months, "unit", "MONTH")),
                "pid", obj("id", p.id, "googlePlay", p.storeId), "isCancelable", held && p.months != null,
                "isPacket", true, "isStorePacket", true, "expireDate", expires);
    }
}
