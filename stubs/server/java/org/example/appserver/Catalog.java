// Stand-in for the app's server (test side): the data set, read from resources/appserver/*.json, with the dates and ids derived from it.
package org.example.appserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Read-only content of the server. Lists keep the order of the data files. */
final class Catalog {

    static final String[] MONTHS = {"Ocak", "Şubat", "Mart", "Nisan", "Mayıs", "Haziran", "Temmuz", "Ağustos",
            "Eylül", "Ekim", "Kasım", "Aralık"};
    static final Locale TR = new Locale("tr", "TR");

    // ---- records as they stand in the data files ----
    static class Category { int id; String title; String titleEn; }
    static class Language { String code; String name; }
    static class IssueRef { int id; Boolean free; }
    static class MagazineTitle {
        int groupId; String title; String description; List<Integer> categories; String language;
        int publisherId; boolean free; boolean recommended; int popularity; int pages; List<IssueRef> issues;
    }
    static class NewspaperTitle {
        int groupId; String title; String description; String type; boolean free; int popularity; int pages;
        int firstIssueId; int days; String supplement;
    }
    static class Package {
        int id; String title; String description; String type; double price; Integer months; String storeId;
        boolean allMagazines; List<Integer> magazineGroups = new ArrayList<>(); List<Integer> newspaperGroups = new ArrayList<>();
    }
    static class Tag { int id; String tr; String en; }
    static class ArticleData {
        int id; int publication; String title; String summary; List<String> paragraphs; List<Integer> tags = new ArrayList<>();
        int startPage; int endPage; int daysAgo; int audioSeconds; boolean featured; int reads;
    }
    static class EpisodeData { int id; String name; String description; int seconds; int daysAgo; transient PodcastData podcast; }
    static class PodcastData { int id; String name; String publisher; String description; List<EpisodeData> episodes; }
    static class Module { int id; String name; int itemType; int viewType; List<Integer> items; }
    static class Banner { int id; String action; List<Integer> types; }
    static class Faq { String q; String a; }
    static class Param { String type; String text; }
    static class Agreement {
        int id; List<String> points; boolean mandatory; boolean ignorable; boolean cbm; String title; String description;
        List<Param> params = new ArrayList<>();
    }
    static class Badge { String title; String description; String metric; int target; String color; }
    static class BadgeGroup { String title; String description; List<Badge> badges; }
    static class NewsItem { int id; String title; String summary; String source; int hoursAgo; }
    static class Account {
        String account; String name; String surname; String msisdn; String email; String operator; String paymentChannel;
        List<Integer> categories = new ArrayList<>(); boolean mobileData; boolean autoDownload = true; boolean notifications = true;
        String address;
    }

    static class CatalogFile { List<Category> categories; List<Language> languages; List<MagazineTitle> magazines;
        List<NewspaperTitle> newspapers; List<Package> packages; }
    static class ArticlesFile { List<Tag> tags; Map<String, String> lists; List<ArticleData> articles; }
    static class PodcastsFile { List<PodcastData> podcasts; List<Module> modules; List<Integer> listenPage; }
    static class SiteFile { List<String> homepage; List<Banner> banners; List<Faq> faq; List<Agreement> agreements;
        List<BadgeGroup> badges; Object remoteConfig; List<NewsItem> news; }
    static class AccountsFile { List<Account> accounts; }

    // ---- derived records ----
    /** One magazine issue; monthsAgo is its place in the title's issue list (0 = current month). */
    static final class Issue {
        final int id; final MagazineTitle title; final boolean free; final LocalDate date;
        Issue(int id, MagazineTitle title, boolean free, LocalDate date) { this.id = id; this.title = title; this.free = free; this.date = date; }
        /** The month's name; the year goes separately as PublishedYear, which the home page's rows add. */
        String term() { return MONTHS[date.getMonthValue() - 1]; }
    }

    /** One newspaper part: the day's paper (major) or its supplement; newspaperId is the day's paper id. */
    static final class Paper {
        final int id; final int newspaperId; final NewspaperTitle title; final LocalDate date; final boolean major;
        Paper(int id, int newspaperId, NewspaperTitle title, LocalDate date, boolean major) {
            this.id = id; this.newspaperId = newspaperId; this.title = title; this.date = date; this.major = major;
        }
        String name() { return major ? title.title : title.title + " - " + title.supplement; }
    }

    final LocalDate today;
    final CatalogFile catalog;
    final ArticlesFile articles;
    final PodcastsFile podcasts;
    final SiteFile site;
    final AccountsFile accounts;

    final Map<Integer, Issue> issues = new LinkedHashMap<>();
    final Map<Integer, MagazineTitle> magazineGroups = new LinkedHashMap<>();
    final Map<Integer, Paper> papers = new LinkedHashMap<>();
    final Map<Integer, NewspaperTitle> newspaperGroups = new LinkedHashMap<>();
    final Map<Integer, ArticleData> articleById = new LinkedHashMap<>();
    final Map<Integer, PodcastData> podcastById = new LinkedHashMap<>();
    final Map<Integer, EpisodeData> episodeById = new LinkedHashMap<>();

    Catalog(LocalDate today) throws IOException {
        this.today = today;
        Moshi moshi = new Moshi.Builder().build();
        catalog = read(moshi, "catalog.json", CatalogFile.class);
        articles = read(moshi, "articles.json", ArticlesFile.class);
        podcasts = read(moshi, "podcasts.json", PodcastsFile.class);
        site = read(moshi, "site.json", SiteFile.class);
        accounts = read(moshi, "accounts.json", AccountsFile.class);

        LocalDate month = today.withDayOfMonth(1);
        for (MagazineTitle t : catalog.magazines) {
            magazineGroups.put(t.groupId, t);
            for (int i = 0; i < t.issues.size(); i++) {
                IssueRef ref = t.issues.get(i);
                issues.put(ref.id, new Issue(ref.id, t, ref.free != null ? ref.free : t.free, month.minusMonths(i)));
            }
        }
        for (NewspaperTitle t : catalog.newspapers) {
            newspaperGroups.put(t.groupId, t);
            for (int day = 0; day < t.days; day++) {
                int id = t.firstIssueId + day;
                papers.put(id, new Paper(id, id, t, today.minusDays(day), true));
                if (t.supplement != null) {
                    int supplementId = id + 10_000_000;
                    papers.put(supplementId, new Paper(supplementId, id, t, today.minusDays(day), false));
                }
            }
        }
        for (ArticleData a : articles.articles) articleById.put(a.id, a);
        for (PodcastData p : podcasts.podcasts) {
            podcastById.put(p.id, p);
            for (EpisodeData e : p.episodes) { e.podcast = p; episodeById.put(e.id, e); }
        }
    }

    private static <T> T read(Moshi moshi, String name, Class<T> type) throws IOException {
        try (InputStream in = Catalog.class.getResourceAsStream("/appserver/" + name)) {
            if (in == null) throw new IOException("missing data file appserver/" + name);
            // lenient: each data file opens with a // comment line
            JsonAdapter<T> adapter = moshi.adapter(type).lenient();
            return adapter.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    // ---- look-ups ----
    List<Issue> issuesOf(MagazineTitle t) {
        List<Issue> list = new ArrayList<>();
        for (IssueRef ref : t.issues) list.add(issues.get(ref.id));
        return list;
    }

    Issue latest(MagazineTitle t) { return issues.get(t.issues.get(0).id); }

    /** Latest issue of every magazine title, in data order. */
    List<Issue> latestIssues() {
        List<Issue> list = new ArrayList<>();
        for (MagazineTitle t : catalog.magazines) list.add(latest(t));
        return list;
    }

    /** The day's papers (no supplements) of one newspaper, newest first. */
    List<Paper> papersOf(NewspaperTitle t) {
        List<Paper> list = new ArrayList<>();
        for (int day = 0; day < t.days; day++) list.add(papers.get(t.firstIssueId + day));
        return list;
    }

    Paper latest(NewspaperTitle t) { return papers.get(t.firstIssueId); }

    Paper supplementOf(Paper major) { return papers.get(major.id + 10_000_000); }

    Category category(int id) {
        for (Category c : catalog.categories) if (c.id == id) return c;
        return null;
    }

    Tag tag(int id) {
        for (Tag t : articles.tags) if (t.id == id) return t;
        return null;
    }

    Package pack(int id) {
        for (Package p : catalog.packages) if (p.id == id) return p;
        return null;
    }

    Module module(int id) {
        for (Module m : podcasts.modules) if (m.id == id) return m;
        return null;
    }

    Account account(String name) {
        for (Account a : accounts.accounts) if (a.account.equals(name)) return a;
        return null;
    }

    /** Title group of a magazine issue id or newspaper part id; 0 when the publication is unknown. */
    int groupOfPublication(int publicationId) {
        if (issues.containsKey(publicationId)) return issues.get(publicationId).title.groupId;
        if (papers.containsKey(publicationId)) return papers.get(publicationId).title.groupId;
        if (magazineGroups.containsKey(publicationId) || newspaperGroups.containsKey(publicationId)) return publicationId;
        return 0;
    }

    boolean packageCovers(Package p, int groupId) {
        if (magazineGroups.containsKey(groupId)) return p.allMagazines || p.magazineGroups.contains(groupId);
        return p.newspaperGroups.contains(groupId);
    }

    /** Articles newest first (then by id), the order of every article list. */
    List<ArticleData> articlesByDate() {
        List<ArticleData> list = new ArrayList<>(articles.articles);
        list.sort(Comparator.<ArticleData>comparingInt(a -> a.daysAgo).thenComparing(a -> -a.id));
        return list;
    }

    /** "12 Ocak 2025", the form the app shows dates in. */
    static String trDate(LocalDate d) {
        return d.getDayOfMonth() + " " + MONTHS[d.getMonthValue() - 1] + " " + d.getYear();
    }

    static String lower(String s) { return s == null ? "" : s.toLowerCase(TR); }
}
