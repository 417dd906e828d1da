// Stand-in for the app's server (test side): the endpoints the app's Retrofit interfaces (AuthenticationService, MagazineService, NewspaperService, the news feed service) call, the files they point at, and the support chat page.
package org.example.appserver;

import java.security.GeneralSecurityException;
import java.text.Collator;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;

import static org.example.appserver.AppTestServer.Kind.ANYONE;
import static org.example.appserver.AppTestServer.Kind.OPEN;
import static org.example.appserver.AppTestServer.Kind.USER;
import static org.example.appserver.AppTestServer.bytes;
import static org.example.appserver.AppTestServer.error;
import static org.example.appserver.AppTestServer.html;
import static org.example.appserver.AppTestServer.ok;
import static org.example.appserver.AppTestServer.status;
import static org.example.appserver.Json.obj;

/**
 * Registers the server's HTTP routes on the Router and answers them. Run-wide counters and link
 * state are kept in the fields below, and per-user state lives in Accounts.User. Lookups through
 * v.issue, v.paper, v.article, v.episode and v.podcast, and the local magazineGroup and pack,
 * throw Views.NotFound for an unknown id. Handlers let that exception propagate instead of
 * building an error reply themselves.
 */
final class Api {

    /**
     * Used only for article share links. Magazine and newspaper links in share() use SCREEN_HOST
     * instead.
     */
    private static final String SHARE_HOST = "https://open.reader.example/";
    /** Host of the VIEW links that the magazine and newspaper screens read themselves (the manifest's filters). */
    private static final String SCREEN_HOST = "https://open.reader-app.example/";
    /**
     * The order here is the order of the groups in a searchAll reply. Every entry must also be a
     * case in matches(), which throws NotFound for any other type.
     */
    private static final List<String> SEARCH_TYPES = List.of("magazine", "newspaper", "article", "podcast", "episode");

    private final Catalog c;
    private final Views v;
    private final Accounts accounts;
    /** Downloads per title group during the run; they add to the data set's popularity. */
    private final Map<Integer, Integer> groupDownloads = new HashMap<>();
    /**
     * Reads counted by getArticle during the run, keyed by article id. withReads adds them to the
     * data set's own read count.
     */
    private final Map<Integer, Integer> articleReads = new HashMap<>();
    /** Download links handed out by /api/download: ticket -> user and issue. */
    private final Map<String, Object[]> tickets = new HashMap<>();
    /**
     * Keyed by the logId that contact() returns, in arrival order, so contactMessages() lists the
     * oldest first. Each stored map is the same object that is added to the sender's
     * User.contactMessages, so when uploadLog adds "logBytes" it shows in both.
     */
    private final Map<String, Map<String, Object>> contactMessages = new LinkedHashMap<>();
    /**
     * Source of the "id" field in follow replies. It starts at 1 and rises on every follow call,
     * including repeats for a podcast that is already followed.
     */
    private int followSequence = 1;
    private int newsTabOpens;

    Api(Catalog catalog, Views views, Accounts accounts) {
        this.c = catalog;
        this.v = views;
        this.accounts = accounts;
    }

    /**
     * Each entry gives the HTTP method, a path template whose {name} segments the handler reads
     * through q.path or q.pathInt, the access Kind, and a handler from Req to MockResponse.
     * Handlers registered with USER read q.user without a null check. ANYONE handlers test q.user
     * for null before using it.
     */
    void routes(AppTestServer.Router r) {
        // The only auth route. It is OPEN because the caller has no token yet.
        r.add("POST", "/api/v1/token", OPEN, this::token);

        // profile and settings
        r.add("GET", "/api/user/profile", USER, q -> ok(profile(q.user)));
        r.add("GET", "/api/user/settings", USER, q -> ok(settings(q.user)));
        // onOff accepts only "enable" and "disable". Any other state throws NotFound before the
        // field is assigned, so the setting stays as it was.
        r.add("GET", "/api/user/settings/mobiledata/{state}", USER, q -> { q.user.mobileData = onOff(q.path("state")); return done(); });
        r.add("GET", "/api/user/settings/autodownload/{state}", USER, q -> { q.user.autoDownload = onOff(q.path("state")); return done(); });
        r.add("GET", "/api/user/settings/autodownload/{action}/{groupId}", USER, this::autoDownloadGroup);
        // An unknown group id throws NotFound. Removing a known group that is not in the map still
        // answers success.
        r.add("DELETE", "/api/removeAutoDownload/{groupId}", USER, q -> {
            q.user.autoDownloads.remove(magazineGroup(q.pathInt("groupId")).groupId);
            return done();
        });
        // Both routes go through autoDownloadIssue, which works on the issue's whole title group
        // and not on the single issue.
        r.add("PUT", "/api/user/magazine/autodownload/add/{magazineId}", USER, q -> autoDownloadIssue(q, true));
        r.add("DELETE", "/api/user/magazine/autodownload/remove/{magazineId}", USER, q -> autoDownloadIssue(q, false));
        r.add("GET", "/api/user/address", USER, q -> ok(address(q.user)));
        r.add("POST", "/api/user/address", USER, this::updateAddress);
        // Open to anonymous callers. adAttributes then reports loggedIn "false" and leaves out the
        // user fields.
        r.add("GET", "/api/user/attributes", ANYONE, q -> ok(adAttributes(q.user)));
        r.add("GET", "/api/download/user/count-of-entries", USER, q -> ok(obj("numberOfEntries", q.user.downloadCount)));
        r.add("GET", "/api/user-badge/all", USER, q -> ok(badges(q.user)));

        // catalogue
        r.add("GET", "/api/homepage", ANYONE, q -> ok(map(c.site.homepage, s -> obj("content", s))));
        // The phone, portrait and landscape URLs all point at the same generated banner image.
        r.add("GET", "/api/banner/all", ANYONE, q -> ok(map(c.site.banners, b -> obj("Id", b.id, "Action", b.action,
                "PhoneUrl", v.img("banner", b.id), "PortraitUrl", v.img("banner", b.id), "LandscapeUrl", v.img("banner", b.id),
                "Types", b.types))));
        r.add("GET", "/api/category", ANYONE, q -> ok(map(c.catalog.categories, cat -> obj("CategoryId", cat.id,
                "Title", cat.title, "ThumbnailUrl", v.img("category", cat.id), "ThumbnailUrlNew", v.img("category", cat.id)))));
        r.add("GET", "/api/category/{categoryId}", ANYONE, this::category);
        r.add("GET", "/api/magazine/recommended", ANYONE, q -> ok(v.magazines(filter(c.latestIssues(), i -> i.title.recommended), q.user)));
        r.add("GET", "/api/magazine/discoveryList", ANYONE, q -> ok(v.magazines(discovery(q.user), q.user)));
        // magazinePage is given firstPage 1 here, so page=1 and page=0 both return the first 20
        // items.
        r.add("GET", "/api/magazine/latest", ANYONE, q -> magazinePage(q, byDate(c.latestIssues()), 1));
        // Built from every issue, not only the latest of each title, so several free issues of one
        // title can appear.
        r.add("GET", "/api/magazine/free", ANYONE, q -> magazinePage(q, byDate(filter(new ArrayList<>(c.issues.values()), i -> i.free)), 1));
        r.add("GET", "/api/magazine/bestSellers", ANYONE, q -> magazinePage(q, bestSellers(), 1));
        r.add("GET", "/api/magazine/all", ANYONE, q -> magazinePage(q, byTitle(c.latestIssues()), 1));
        // Unlike the other magazine lists this one counts pages from 0. It leaves out free issues
        // and titles that v.holds rejects for the user.
        r.add("GET", "/api/magazine/user/v1/packageContents", USER, q -> magazinePage(q,
                filter(c.latestIssues(), i -> !i.free && v.holds(q.user, i.title.groupId)), 0));
        r.add("GET", "/api/magazine/dynamic/{magazineId}", ANYONE, q -> ok(v.magazineDetail(v.issue(q.pathInt("magazineId")), q.user)));
        // Answers the id of the latest issue of the group. An unknown group throws NotFound
        // through magazineGroup.
        r.add("GET", "/api/magazine/getMagazineIdByGroupId/{id}", ANYONE, q -> ok(obj("Id", c.latest(magazineGroup(q.pathInt("id"))).id)));
        r.add("GET", "/api/publishment/topsellers", ANYONE, q -> ok(topSellers()));
        r.add("POST", "/api/categoryByLanguage", ANYONE, this::filterMagazines);
        r.add("POST", "/api/getConfig", ANYONE, this::config);
        r.add("GET", "/api/search/all/{keyword}", ANYONE, this::searchAll);
        r.add("GET", "/api/search/group/{keyword}", ANYONE, this::searchGroups);
        r.add("GET", "/api/search/{version}/{type}/{keyword}", ANYONE, this::searchOne);
        r.add("GET", "/api/help/faq", ANYONE, q -> ok(obj("faqs", map(c.site.faq, f -> obj("Question", f.q, "Answer", f.a, "expanded", false)))));
        r.add("GET", "/api/v1/agreement", ANYONE, this::agreements);
        r.add("POST", "/api/v1/agreement", USER, this::acceptAgreements);
        r.add("GET", "/api/v1/packages", ANYONE, this::packages);
        r.add("GET", "/api/getdate", ANYONE, q -> ok(obj("date", Instant.now().toString())));
        r.add("GET", "/api/share/{type}/{id}", ANYONE, this::share);
        r.add("GET", "/api/news/tabOpenEvent", ANYONE, q -> { newsTabOpens++; return done(); });

        // articles
        r.add("GET", "/api/tags/article", ANYONE, q -> ok(map(c.articles.tags, t -> obj("id", t.id, "tag", t.tr, "image", v.img("tag", t.id)))));
        r.add("GET", "/api/v1/list/{publicationType}/{listId}", ANYONE, this::articleList);
        r.add("GET", "/api/article/getArticle/{articleId}", ANYONE, this::articleDetail);
        // The reply is always 200. "success" carries the answer, and "message" is null when the
        // publication is readable.
        r.add("GET", "/api/article/v2/readArticleDetail/{publicationId}", ANYONE, q -> {
            boolean readable = v.canReadPublication(q.user, q.pathInt("publicationId"));
            return ok(obj("success", readable, "message", readable ? null : "Bu içerik paketinizde yok."));
        });
        // v.article runs first, so an unknown id throws NotFound and records nothing. Anonymous
        // calls are answered but not recorded.
        r.add("GET", "/api/article/listenArticle/{articleId}", ANYONE, q -> {
            Catalog.ArticleData a = v.article(q.pathInt("articleId"));
            if (q.user != null) q.user.listenedArticles.add(a.id);
            return ok(obj("Actions", List.of()));
        });
        r.add("POST", "/api/playback/activity", ANYONE, this::playback);
        r.add("POST", "/api/user/activity/{sessionType}", ANYONE, this::readingSession);

        // podcasts
        r.add("GET", "/api/podcasts", ANYONE, q -> ok(map(c.podcasts.listenPage, id -> v.module(c.module(id), q.user))));
        r.add("GET", "/api/podcasts/modules/{moduleId}", ANYONE, q -> {
            Catalog.Module m = c.module(q.pathInt("moduleId"));
            if (m == null) throw new Views.NotFound("Modül " + q.path("moduleId"));
            return ok(v.module(m, q.user));
        });
        r.add("GET", "/api/podcasts/episodes/{episodeId}", ANYONE, this::episodeDetail);
        r.add("GET", "/api/podcasts/{podcastId}", ANYONE, this::podcastDetail);
        r.add("GET", "/api/user/podcast/all", USER, this::myPodcasts);
        // put only refreshes the timestamp of an episode that is already in the LinkedHashMap and
        // keeps its place. Example: add 5, add 7, add 5 again gives keys [5, 7], so myPodcasts
        // lists 7 first and then 5.
        r.add("PUT", "/api/user/podcast/add/{episodeId}", USER, q -> {
            q.user.libraryEpisodes.put(v.episode(q.pathInt("episodeId")).id, System.currentTimeMillis());
            return done();
        });
        r.add("DELETE", "/api/user/podcast/delete/{episodeId}", USER, q -> {
            q.user.libraryEpisodes.remove(v.episode(q.pathInt("episodeId")).id);
            return done();
        });
        r.add("GET", "/api/user/podcastfollow/add/{podcastChannelId}", USER, this::follow);
        r.add("DELETE", "/api/user/podcastfollow/delete/{podcastChannelId}", USER, q -> {
            q.user.followedPodcasts.remove(v.podcast(q.pathInt("podcastChannelId")).id);
            return done();
        });

        // favourites, downloads, bookmarked pages
        r.add("GET", "/api/user/favorite/all", USER, q -> ok(v.magazines(favourites(q.user), q.user)));
        r.add("PUT", "/api/user/favorite/add/{magazineId}", USER, q -> {
            // The issue's title group is stored, not the issue. Favouriting any issue of a title
            // marks the whole title, and favourites() later shows the title's latest issue.
            q.user.favouriteGroups.add(v.issue(q.pathInt("magazineId")).title.groupId);
            return done();
        });
        // The body is {"favorites": issueId}, with a single id. A missing or non-integer value
        // gives 400, and an unknown issue id gives NotFound.
        r.add("POST", "/api/user/favorite/remove", USER, q -> {
            Map<String, Object> body = Json.map(q.json());
            Integer id = body == null ? null : Json.integer(body.get("favorites"));
            if (id == null) return error(400, "favorites eksik");
            q.user.favouriteGroups.remove(v.issue(id).title.groupId);
            return done();
        });
        // magazineFile moves a re-downloaded id to the end of the set, and newestFirst reverses
        // that order, so the most recent download comes first.
        r.add("GET", "/api/user/magazine/all", USER, q -> magazinePage(q, newestFirst(q.user.magazineDownloads, c.issues), 1));
        r.add("DELETE", "/api/user/magazines", USER, q -> { q.user.magazineDownloads.clear(); return done(); });
        // The path segment is a comma-separated list of issue ids, for example "3, 5". Each part
        // is trimmed and parsed. Ids that are not in the set are ignored.
        r.add("DELETE", "/api/user/magazine/delete/{ids}", USER, q -> {
            for (String id : q.path("ids").split(",")) q.user.magazineDownloads.remove(Integer.parseInt(id.trim()));
            return done();
        });
        // Pages come from a TreeSet, so they are in ascending order. An issue with no bookmarks
        // gives an empty list, while an unknown issue throws NotFound.
        r.add("GET", "/api/user/page/magazine/{magazineId}", USER, q -> {
            Catalog.Issue i = v.issue(q.pathInt("magazineId"));
            return ok(obj("pages", new ArrayList<>(q.user.bookmarks.getOrDefault(i.id, new TreeSet<>()))));
        });
        r.add("GET", "/api/user/page/all", USER, q -> ok(bookmarkedTitles(q.user)));
        r.add("GET", "/api/user/page/all/{groupId}", USER, q -> ok(bookmarkedIssues(q.user, magazineGroup(q.pathInt("groupId")))));
        r.add("GET", "/api/user/page/add/{magazineId}/{pagenumber}", USER, this::bookmark);
        // Clears the bookmarks of every issue of the title. An issue without bookmarks is simply
        // skipped by remove.
        r.add("GET", "/api/user/page/remove/all/{groupId}", USER, q -> {
            Catalog.MagazineTitle t = magazineGroup(q.pathInt("groupId"));
            for (Catalog.Issue i : c.issuesOf(t)) q.user.bookmarks.remove(i.id);
            return done();
        });
        r.add("GET", "/api/user/page/remove/{magazineId}/{pagenumber}", USER, q -> {
            Catalog.Issue i = v.issue(q.pathInt("magazineId"));
            TreeSet<Integer> pages = q.user.bookmarks.get(i.id);
            boolean removed = pages != null && pages.remove(q.pathInt("pagenumber"));
            // The issue entry is dropped once its last page goes, so bookmarkedTitles and
            // bookmarkCount never meet an empty set.
            if (pages != null && pages.isEmpty()) q.user.bookmarks.remove(i.id);
            // The reply is 200 whether or not the page was bookmarked, with "success" telling
            // which.
            return ok(obj("success", removed, "message", removed ? "Sayfa kaldırıldı" : "Sayfa işaretli değil"));
        });
        r.add("POST", "/api/user/page/addBulk", USER, this::bookmarkBulk);
        r.add("GET", "/api/user/page/download/{pageId}", USER, this::pageFile);

        // newspapers
        r.add("GET", "/api/latestNewspapersV2", ANYONE, q -> ok(latestPapers("national", q.user)));
        r.add("GET", "/api/regionalNewspapersV2", ANYONE, q -> ok(latestPapers("regional", q.user)));
        r.add("GET", "/api/getNewspaperv2/{newspaperId}", ANYONE, q -> ok(v.paperDetail(v.paper(q.pathInt("newspaperId")), q.user)));
        r.add("GET", "/api/getNewspaperIdByGroupId/{id}", ANYONE, q -> {
            Catalog.NewspaperTitle t = c.newspaperGroups.get(q.pathInt("id"));
            if (t == null) throw new Views.NotFound("Gazete grubu " + q.path("id"));
            return ok(obj("Id", c.latest(t).id));
        });
        r.add("GET", "/api/userDownloads", USER, this::paperDownloads);
        r.add("GET", "/api/deleteUserDownload/all", USER, q -> { q.user.paperDownloads.clear(); return done(); });
        // Only the paper's id is removed. A valid but undownloaded paper still answers success.
        r.add("GET", "/api/deleteUserDownload/{newspaperId}", USER, q -> {
            q.user.paperDownloads.remove(v.paper(q.pathInt("newspaperId")).id);
            return done();
        });
        // The newspaperId segment is not read. Only the supplement id, looked up as a paper, is
        // removed from the downloads.
        r.add("GET", "/api/deleteUserDownload/{newspaperId}/{supplementId}", USER, q -> {
            q.user.paperDownloads.remove(v.paper(q.pathInt("supplementId")).id);
            return done();
        });
        r.add("DELETE", "/api/user/newspaper", USER, q -> {
            List<Object> items = Json.list(q.json());
            if (items == null) return error(400, "liste eksik");
            for (Object o : items) {
                Map<String, Object> item = Json.map(o);
                // supplementId wins over newspaperId when both are present. Ids are removed
                // without a catalogue lookup, so unknown ids are skipped silently instead of
                // giving NotFound.
                Integer id = item == null ? null : Json.integer(item.get("supplementId") != null ? item.get("supplementId") : item.get("newspaperId"));
                if (id != null) q.user.paperDownloads.remove(id);
            }
            return done();
        });

        // downloads
        r.add("POST", "/api/download", USER, this::downloadLink);
        r.add("GET", "/api/magazine/{magazineId}/download", USER, q -> magazineFile(q.user, v.issue(q.pathInt("magazineId"))));
        // The two-segment form ignores its newspaperId and serves the paper named by the last
        // segment.
        r.add("GET", "/api/downloadNewspaper/{id}", USER, q -> paperFile(q.user, v.paper(q.pathInt("id"))));
        r.add("GET", "/api/downloadNewspaper/{newspaperId}/{id}", USER, q -> paperFile(q.user, v.paper(q.pathInt("id"))));
        // the app keeps a finished download as an offline issue when its address has "/magazine/" in it
        r.add("GET", "/files/{ticket}/magazine/{name}", OPEN, this::ticketFile);

        // purchases: the stand-in has no store and no carrier to charge, so nothing is bought here
        r.add("POST", "/api/user/buyItem/googleplay", USER, q -> ok(obj("success", false, "message", "Satın alma doğrulanamadı.")));
        r.add("POST", "/api/user/purchase/googleplay", USER, q -> ok(obj("success", false, "message", "Satın alma doğrulanamadı.")));
        // An empty or missing receipt list counts as success, since nothing needs restoring. Any
        // receipt gives success false.
        r.add("POST", "/api/user/googleplay/sync", USER, q -> {
            List<Object> receipts = Json.list(q.json());
            boolean none = receipts == null || receipts.isEmpty();
            return ok(obj("success", none, "message", none ? "Geri yüklenecek satın alma yok." : "Satın almalar doğrulanamadı."));
        });
        r.add("GET", "/api/user/subscription/request/{packetId}", USER, q -> {
            // pack() is called only to give NotFound for an unknown packet id. A known packet
            // always ends in 403.
            pack(q.pathInt("packetId"));
            return status(403, obj("success", false, "SubscriptionMessage", "Bu hat için operatör ile ödeme kullanılamıyor."));
        });
        r.add("GET", "/purchase/permission/check", USER, q -> {
            // The packetId query defaults to 0 and goes through pack() as well. The reply always
            // reports status 1 with the same message.
            pack(q.queryInt("packetId", 0));
            return ok(obj("status", 1, "message", "Bu hat için operatör ile ödeme kullanılamıyor."));
        });
        r.add("GET", "/purchase/permission/validate", USER, q -> ok(obj("status", 1, "message", "Doğrulama kodu geçersiz.")));

        // help
        r.add("POST", "/api/help/contactus", ANYONE, this::contact);
        r.add("POST", "/api/help/uploadLog/{logId}", ANYONE, q -> {
            Map<String, Object> message = contactMessages.get(q.path("logId"));
            if (message == null) throw new Views.NotFound("Kayıt " + q.path("logId"));
            // Only the size of the uploaded body is recorded on the stored message, not its
            // content.
            message.put("logBytes", q.raw.getBodySize());
            return ok(obj("success", true, "message", "Kayıt alındı."));
        });

        // files and pages that are no JSON
        r.add("GET", "/img/{kind}/{name}", OPEN, this::image);
        r.add("GET", "/media/{kind}/{name}", OPEN, this::audio);
        r.add("GET", "/pages/agreements/{id}", OPEN, q -> {
            for (Catalog.Agreement a : c.site.agreements) {
                // plain() strips the numbered tags from the agreement title before page() escapes
                // it.
                if (a.id == q.pathInt("id")) return html(page(plain(a.title), a.description));
            }
            throw new Views.NotFound("Sözleşme " + q.path("id"));
        });
        r.add("GET", "/news/{id}", OPEN, q -> {
            for (Catalog.NewsItem n : c.site.news) if (n.id == q.pathInt("id")) return html(page(n.title, n.summary));
            throw new Views.NotFound("Haber " + q.path("id"));
        });
        // Every document name answers with the same generated PDF.
        r.add("GET", "/docs/{name}", OPEN, q -> bytes("application/pdf",
                Media.pdf(List.of("Dergilik", "Kullanım kılavuzu"), 1, 2, 2)));
        r.add("GET", "/chat/index.html", OPEN, this::supportChat);
        r.add("GET", "/engine/experts/web-search/cnzpxc/v1/cnews", OPEN, this::newsFeed);
    }

    // ---------------------------------------------------------------- auth

    private MockResponse token(AppTestServer.Req q) {
        Map<String, Object> body = Json.map(q.json());
        // A body that is not a JSON object gives 400 invalid_request before the grant type is
        // read.
        if (body == null) return status(400, obj("error", "invalid_request"));
        String grant = (String) body.get("grantType");
        Map<String, Object> reply;
        if ("authorization_code".equals(grant)) {
            reply = accounts.authorizationCode((String) body.get("code"));
        } else if ("refresh_token".equals(grant)) {
            // The refresh token is read from "code", and from "password" only when "code" is
            // absent. A non-string value becomes null, which Accounts.refresh rejects.
            Object token = body.get("code") != null ? body.get("code") : body.get("password");
            reply = accounts.refresh(token instanceof String ? (String) token : null);
        } else {
            return status(400, obj("error", "unsupported_grant_type"));
        }
        // Accounts answers null for a reused or malformed code, or for an unknown or already used
        // refresh token. Any of these becomes 403 invalid_grant.
        return reply == null ? status(403, obj("error", "invalid_grant")) : ok(reply);
    }

    // ---------------------------------------------------------------- profile and settings

    private Map<String, Object> profile(Accounts.User u) {
        List<Object> autoList = new ArrayList<>();
        // The per-title list is reported only while the user's global auto-download switch is on.
        if (u.autoDownload) {
            for (Map.Entry<Integer, Boolean> e : u.autoDownloads.entrySet()) {
                Catalog.Issue latest = c.latest(c.magazineGroups.get(e.getKey()));
                // A title is listed only when it is switched on, its latest issue is readable, and
                // that issue is not downloaded yet. Once magazineFile records the download, the
                // title drops out of the next profile.
                if (e.getValue() && v.canRead(u, latest) && !u.magazineDownloads.contains(latest.id)) {
                    autoList.add(obj("magazineId", latest.id, "title", latest.title.title, "term", latest.term(),
                            "isEncrypted", true, "imageUrl", v.img("magazine", latest.id)));
                }
            }
        }
        // trim() keeps a blank surname from leaving a trailing space. Users created on first login
        // have surname "" and their account as name, so an account "ali" shows as "ali".
        return obj("NameSurname", (u.name + " " + u.surname).trim(), "LoginNumber", u.msisdn(), "UserId", String.valueOf(u.id),
                "PhotoUrl", v.img("avatar", (int) u.id), "IsMobileEnabled", u.mobileData, "OperatorType", u.data.operator,
                "Categories", u.interests, "DownloadedMagazines", new ArrayList<>(u.magazineDownloads),
                "FollowedPodcasts", new ArrayList<>(u.followedPodcasts.keySet()), "AutoDownloadList", autoList,
                "remoteConfig", withBase(c.site.remoteConfig));
    }

    /** A copy of a data tree with "{base}" replaced by the server's address. */
    private Object withBase(Object o) {
        // Strings get every "{base}" replaced, maps are copied key by key in order, and lists are
        // mapped element by element, all recursively. Any other value is returned as it is.
        // Example: "{base}img/x" becomes v.base followed by "img/x".
        if (o instanceof String) return ((String) o).replace("{base}", v.base);
        Map<String, Object> m = Json.map(o);
        if (m != null) {
            Map<String, Object> copy = new LinkedHashMap<>();
            m.forEach((k, val) -> copy.put(k, withBase(val)));
            return copy;
        }
        List<Object> l = Json.list(o);
        return l != null ? map(l, this::withBase) : o;
    }

    private List<Object> autoDownloadList(Accounts.User u) {
        List<Object> list = new ArrayList<>();
        // Lists every title in the map, switched on or not, in the order first added.
        u.autoDownloads.forEach((group, enabled) -> list.add(obj("id", group, "title", c.magazineGroups.get(group).title, "isEnabled", enabled)));
        return list;
    }

    private Map<String, Object> settings(Accounts.User u) {
        // deleteFlag is true whenever any title is in the auto-download map, whether or not it is
        // switched on.
        return obj("autoDownloads", obj("autoDownloadList", autoDownloadList(u), "isAutoDownloadEnabled", u.autoDownload,
                        "isMobileDataEnabled", u.mobileData),
                "deleteFlag", !u.autoDownloads.isEmpty(), "isNotificationEnabled", u.notifications, "updateProfileVisible", true);
    }

    private static boolean onOff(String state) {
        if ("enable".equals(state)) return true;
        if ("disable".equals(state)) return false;
        throw new Views.NotFound("Ayar " + state);
    }

    /**
     * The group is checked first, so an unknown group gives NotFound for every action. The reply
     * always carries the full, updated list.
     */
    private MockResponse autoDownloadGroup(AppTestServer.Req q) {
        Catalog.MagazineTitle t = magazineGroup(q.pathInt("groupId"));
        Accounts.User u = q.user;
        switch (q.path("action")) {
            case "add":
                // Adding needs the title's latest issue to be readable. Otherwise the reply is 403
                // and the map is unchanged.
                if (!v.canRead(u, c.latest(t))) return error(403, t.title + " paketinizde yok.");
                u.autoDownloads.put(t.groupId, true);
                break;
            case "remove":
                u.autoDownloads.remove(t.groupId);
                break;
            case "enable":
            case "disable":
                // enable and disable work only on titles already added. They store true for
                // "enable" and false for "disable".
                if (!u.autoDownloads.containsKey(t.groupId)) throw new Views.NotFound("Otomatik indirme " + t.groupId);
                u.autoDownloads.put(t.groupId, "enable".equals(q.path("action")));
                break;
            default:
                throw new Views.NotFound("İşlem " + q.path("action"));
        }
        return ok(obj("autoDownloadList", autoDownloadList(u)));
    }

    /**
     * Removal needs no check. Adding checks the latest issue of the title, not the issue named in
     * the path, and switches the whole title on.
     */
    private MockResponse autoDownloadIssue(AppTestServer.Req q, boolean add) {
        Catalog.Issue i = v.issue(q.pathInt("magazineId"));
        if (!add) {
            q.user.autoDownloads.remove(i.title.groupId);
        } else if (v.canRead(q.user, c.latest(i.title))) {
            q.user.autoDownloads.put(i.title.groupId, true);
        } else {
            return error(403, i.title.title + " paketinizde yok.");
        }
        return done();
    }

    private static Map<String, Object> address(Accounts.User u) {
        return obj("name", u.name, "surname", u.surname, "address", u.address);
    }

    /**
     * Only fields sent as strings replace the stored ones. Missing or non-string fields keep their
     * values, and the reply shows the result.
     */
    private MockResponse updateAddress(AppTestServer.Req q) {
        Map<String, Object> body = Json.map(q.json());
        if (body == null) return error(400, "Adres bilgisi eksik.");
        if (body.get("name") instanceof String) q.user.name = (String) body.get("name");
        if (body.get("surname") instanceof String) q.user.surname = (String) body.get("surname");
        if (body.get("address") instanceof String) q.user.address = (String) body.get("address");
        return ok(address(q.user));
    }

    private Map<String, Object> adAttributes(Accounts.User u) {
        // Every value is a string, such as "true" or "false", not a JSON boolean.
        Map<String, Object> m = obj("loggedIn", String.valueOf(u != null));
        if (u != null) {
            m.put("subscriber", String.valueOf(!u.packages.isEmpty()));
            m.put("downloads", String.valueOf(u.downloadCount));
            StringBuilder interests = new StringBuilder();
            // Joins the interest ids with commas, with no leading comma. Example: [3, 7] becomes
            // "3,7", and no interests give "".
            for (int id : u.interests) interests.append(interests.length() == 0 ? "" : ",").append(id);
            m.put("interests", interests.toString());
        }
        return m;
    }

    private Map<String, Object> badges(Accounts.User u) {
        // Maps each badge metric name to the user's current count. A metric name not in this map
        // counts as 0 in the loop below.
        Map<String, Integer> metrics = Map.of("downloads", u.downloadCount, "listened", u.listenedArticles.size(),
                "follows", u.followedPodcasts.size(), "favourites", u.favouriteGroups.size(),
                "bookmarks", u.bookmarkCount(), "reads", u.readArticles.size());
        List<Object> groups = new ArrayList<>();
        int earned = 0;
        int total = 0;
        for (int g = 0; g < c.site.badges.size(); g++) {
            Catalog.BadgeGroup group = c.site.badges.get(g);
            List<Object> items = new ArrayList<>();
            int groupEarned = 0;
            for (int b = 0; b < group.badges.size(); b++) {
                Catalog.Badge badge = group.badges.get(b);
                int value = metrics.getOrDefault(badge.metric, 0);
                // A badge is completed once the count reaches its target. currentValue is capped
                // at the target, so 12 downloads against a target of 10 report 10 of 10.
                boolean completed = value >= badge.target;
                if (completed) groupEarned++;
                // Builds each badge's key and image id from its position. Example: group 2, badge
                // 5 gives 205. The numbers stay unique while each group has fewer than 100 badges.
                int n = g * 100 + b;
                items.add(obj("titleKey", "badge." + n + ".title", "titleValue", badge.title,
                        "descriptionKey", "badge." + n + ".description", "descriptionValue", badge.description,
                        "icon", v.img("badge", n), "popupIcon", v.img("badge", n), "innerColor", badge.color,
                        "middleColor", badge.color, "outerColor", badge.color, "fontColor", "#FFFFFF",
                        "completed", completed, "currentValue", Math.min(value, badge.target), "maxValue", badge.target));
            }
            earned += groupEarned;
            total += group.badges.size();
            groups.add(obj("titleKey", "badgeGroup." + g + ".title", "titleValue", group.title,
                    "descriptionKey", "badgeGroup." + g + ".description", "descriptionValue", group.description,
                    "image", v.img("badgeGroup", g), "completedImage", v.img("badgeGroup", g + 50),
                    "buttonText", "Keşfet", "buttonLink", "homepage", "badgeResponseList", items,
                    "earnedBadgeCount", groupEarned, "totalBadgeCount", group.badges.size()));
        }
        // One star per earned badge, so starCount always equals earnedBadgeCount.
        return obj("badgeGroupResponseList", groups, "earnedBadgeCount", earned, "totalBadgeCount", total,
                "starDescription", "Kazandığın her rozet bir yıldız.", "starCount", earned);
    }

    // ---------------------------------------------------------------- magazines

    private Catalog.MagazineTitle magazineGroup(int groupId) {
        // Shared lookup for group-id paths: an unknown group becomes NotFound, not a null the
        // caller must check.
        Catalog.MagazineTitle t = c.magazineGroups.get(groupId);
        if (t == null) throw new Views.NotFound("Dergi grubu " + groupId);
        return t;
    }

    private Catalog.Package pack(int id) {
        Catalog.Package p = c.pack(id);
        if (p == null) throw new Views.NotFound("Paket " + id);
        return p;
    }

    /** One page of magazines; pages count from firstPage (a page below it is the first page). */
    private MockResponse magazinePage(AppTestServer.Req q, List<Catalog.Issue> issues, int firstPage) {
        // Without a page query the whole list is returned. With one, size defaults to 20. Example
        // with firstPage 1: page=2 returns items 20 to 39.
        if (q.query("page") == null) return ok(v.magazines(issues, q.user));
        return ok(v.magazines(page(issues, q.queryInt("page", firstPage), q.queryInt("size", 20), firstPage), q.user));
    }

    private MockResponse category(AppTestServer.Req q) {
        int id = q.pathInt("categoryId");
        // An unknown category throws NotFound instead of returning an empty list. Known ones list
        // latest issues sorted by title.
        if (c.category(id) == null) throw new Views.NotFound("Kategori " + id);
        return magazinePage(q, byTitle(filter(c.latestIssues(), i -> i.title.categories.contains(id))), 1);
    }

    private List<Catalog.Issue> discovery(Accounts.User u) {
        List<Catalog.Issue> recommended = filter(c.latestIssues(), i -> i.title.recommended);
        // Anonymous callers get the recommended list.
        if (u == null) return recommended;
        List<Integer> interests = new ArrayList<>(u.interests);
        // The interest set is the user's categories plus the categories of every favourite title.
        for (int group : u.favouriteGroups) interests.addAll(c.magazineGroups.get(group).categories);
        // Leaves out favourite titles and downloaded issues. It keeps issues whose title shares at
        // least one category with the interests, then orders them by data-set popularity plus
        // downloads in this run, highest first.
        List<Catalog.Issue> list = filter(c.latestIssues(), i -> !u.favouriteGroups.contains(i.title.groupId)
                && !u.magazineDownloads.contains(i.id) && i.title.categories.stream().anyMatch(interests::contains));
        list.sort(Comparator.comparingInt(i -> -popularity(i.title.groupId, i.title.popularity)));
        // Falls back to the recommended list when nothing is left.
        return list.isEmpty() ? recommended : list;
    }

    /**
     * Example: base popularity 40 and 3 downloads in this run give 43.
     */
    private int popularity(int groupId, int base) { return base + groupDownloads.getOrDefault(groupId, 0); }

    private List<Catalog.Issue> bestSellers() {
        List<Catalog.Issue> list = c.latestIssues();
        list.sort(Comparator.comparingInt(i -> -popularity(i.title.groupId, i.title.popularity)));
        return list;
    }

    /**
     * Magazines and newspapers are scored together by the same popularity, and only the best 10
     * are kept.
     */
    private List<Object> topSellers() {
        List<Object[]> scored = new ArrayList<>();
        for (Catalog.Issue i : c.latestIssues()) {
            scored.add(new Object[]{popularity(i.title.groupId, i.title.popularity), obj("Id", i.id, "Term", i.term(),
                    "ThumbnailUrl", v.img("magazine", i.id), "PublishedYear", i.date.getYear(), "Title", i.title.title,
                    "Language", i.title.language, "type", "magazine", "fileSize", v.encryptedIssue(i).length, "uploadToday", false)});
        }
        for (Catalog.NewspaperTitle t : c.catalog.newspapers) {
            Catalog.Paper p = c.latest(t);
            scored.add(new Object[]{popularity(t.groupId, t.popularity), obj("Id", p.id, "Term", Catalog.trDate(p.date),
                    "ThumbnailUrl", v.img("newspaper", p.id), "PublishedYear", p.date.getYear(), "Title", t.title,
                    "Language", "tr", "type", "newspaper", "fileSize", v.paperPdf(p).length, "uploadToday", p.date.equals(c.today))});
        }
        // Sorted highest first. List.sort is stable, so on equal scores magazines stay ahead of
        // newspapers in the order they were added.
        scored.sort(Comparator.comparingInt(o -> -(Integer) o[0]));
        List<Object> list = new ArrayList<>();
        for (int k = 0; k < Math.min(10, scored.size()); k++) list.add(scored.get(k)[1]);
        return list;
    }

    private MockResponse filterMagazines(AppTestServer.Req q) {
        Map<String, Object> body = Json.map(q.json());
        if (body == null) return error(400, "Filtre eksik.");
        List<Catalog.Issue> base;
        // "free" lists every free issue, newest first. "foreign" keeps latest issues whose title
        // has category 29. Any other tab lists all latest issues by title.
        if ("free".equals(body.get("tabName"))) base = byDate(filter(new ArrayList<>(c.issues.values()), i -> i.free));
        else if ("foreign".equals(body.get("tabName"))) base = filter(c.latestIssues(), i -> i.title.categories.contains(29));
        else base = byTitle(c.latestIssues());
        List<Integer> ids = new ArrayList<>();
        List<Object> rawIds = Json.list(body.get("ids"));
        // Non-integer ids are dropped. An empty id list applies no category filter.
        if (rawIds != null) for (Object o : rawIds) if (Json.integer(o) != null) ids.add(Json.integer(o));
        List<Object> languages = Json.list(body.get("languages"));
        // An issue passes when its title shares any category with ids and its language is in the
        // list. An absent or empty languages list allows every language.
        return ok(v.magazines(filter(base, i -> (ids.isEmpty() || i.title.categories.stream().anyMatch(ids::contains))
                && (languages == null || languages.isEmpty() || languages.contains(i.title.language))), q.user));
    }

    private MockResponse config(AppTestServer.Req q) {
        // The body is a JSON array of setting names. Only "MagazineLanguages" is answered, so any
        // other name adds nothing and can leave an empty array.
        List<Object> names = Json.list(q.json());
        if (names == null) return error(400, "Ayar adı eksik.");
        List<Object> reply = new ArrayList<>();
        if (names.contains("MagazineLanguages")) {
            List<String> pairs = new ArrayList<>();
            for (Catalog.Language l : c.catalog.languages) {
                // A language is listed only when at least one magazine title uses its code.
                // Entries are "code:name" joined by commas, such as "tr:Turkish,en:English".
                if (c.catalog.magazines.stream().anyMatch(t -> t.language.equals(l.code))) pairs.add(l.code + ":" + l.name);
            }
            reply.add(obj("value", String.join(",", pairs)));
        }
        return ok(reply);
    }

    private List<Catalog.Issue> favourites(Accounts.User u) {
        List<Catalog.Issue> list = new ArrayList<>();
        // Inserting at index 0 reverses the set's insertion order, so the most recently favourited
        // title comes first. Example: groups added 4 then 9 give the latest issue of 9, then that
        // of 4.
        for (int group : u.favouriteGroups) list.add(0, c.latest(c.magazineGroups.get(group)));
        return list;
    }

    // ---------------------------------------------------------------- bookmarked pages

    private MockResponse bookmark(AppTestServer.Req q) {
        Catalog.Issue i = v.issue(q.pathInt("magazineId"));
        int page = q.pathInt("pagenumber");
        // Pages run from 1 to the title's page count. A page outside that range gives NotFound
        // before the access check.
        if (page < 1 || page > i.title.pages) throw new Views.NotFound("Sayfa " + page);
        if (!v.canRead(q.user, i)) return status(403, obj("success", false, "message", "Bu sayı paketinizde yok."));
        // Adding is idempotent. A page already bookmarked leaves the set unchanged and changes
        // only the message.
        boolean added = q.user.bookmarks.computeIfAbsent(i.id, k -> new TreeSet<>()).add(page);
        return ok(obj("success", true, "message", added ? "Sayfa eklendi" : "Sayfa zaten ekli"));
    }

    private MockResponse bookmarkBulk(AppTestServer.Req q) {
        Map<String, Object> body = Json.map(q.json());
        List<Object> pages = body == null ? null : Json.list(body.get("pages"));
        if (pages == null) return error(400, "Sayfa listesi eksik.");
        for (Object o : pages) {
            Map<String, Object> p = Json.map(o);
            Integer id = p == null ? null : Json.integer(p.get("magazineID"));
            Integer page = p == null ? null : Json.integer(p.get("page"));
            Catalog.Issue i = id == null ? null : c.issues.get(id);
            // Entries with an unknown issue, a missing or out-of-range page, or no access are
            // skipped silently. The request as a whole always answers success.
            if (i != null && page != null && page >= 1 && page <= i.title.pages && v.canRead(q.user, i)) {
                q.user.bookmarks.computeIfAbsent(i.id, k -> new TreeSet<>()).add(page);
            }
        }
        return done();
    }

    private Map<String, Object> pageJson(Catalog.Issue i, int page) {
        int id = Views.pageId(i.id, page);
        return obj("Id", id, "MagazineId", i.id, "PageNumber", page, "PageUrl", v.img("page", id), "ThumbnailUrl", v.img("page", id));
    }

    private List<Object> bookmarkedTitles(Accounts.User u) {
        List<Object> list = new ArrayList<>();
        for (Catalog.MagazineTitle t : c.catalog.magazines) {
            Catalog.Issue newest = null;
            List<String> thumbs = new ArrayList<>();
            for (Catalog.Issue i : c.issuesOf(t)) {
                TreeSet<Integer> pages = u.bookmarks.get(i.id);
                if (pages == null) continue;
                // The first issue of c.issuesOf(t) that has bookmarks stands for the title. The
                // thumbnails collect pages from every bookmarked issue of that title.
                if (newest == null) newest = i;
                for (int p : pages) thumbs.add(v.img("page", Views.pageId(i.id, p)));
            }
            // Titles without any bookmarked page are left out.
            if (newest == null) continue;
            Map<String, Object> item = v.magazine(newest, u);
            // Count is the total number of bookmarked pages over all the title's issues, not the
            // number of issues.
            item.put("Count", thumbs.size());
            item.put("ThumbnailUrls", thumbs);
            list.add(item);
        }
        return list;
    }

    private List<Object> bookmarkedIssues(Accounts.User u, Catalog.MagazineTitle t) {
        List<Object> list = new ArrayList<>();
        for (Catalog.Issue i : c.issuesOf(t)) {
            TreeSet<Integer> pages = u.bookmarks.get(i.id);
            // One entry per bookmarked issue of the title, each with its pages in ascending order.
            if (pages != null) list.add(obj("MagazineId", i.id, "Title", t.title + " - " + i.term(), "Pages", map(new ArrayList<>(pages), p -> pageJson(i, p))));
        }
        return list;
    }

    private MockResponse pageFile(AppTestServer.Req q) {
        int pageId = q.pathInt("pageId");
        // The page id is read as issue id times 1000 plus page number. Example: 812005 gives issue
        // 812, page 5.
        Catalog.Issue i = v.issue(pageId / 1000);
        int page = pageId % 1000;
        // Page 0 or a page past the title's page count gives NotFound. A readable issue gets that
        // single page as a PDF.
        if (page < 1 || page > i.title.pages) throw new Views.NotFound("Sayfa " + pageId);
        if (!v.canRead(q.user, i)) return error(403, "Bu sayı paketinizde yok.");
        return bytes("application/pdf", v.pagePdf(i, page));
    }

    // ---------------------------------------------------------------- newspapers

    private List<Object> latestPapers(String type, Accounts.User u) {
        // type is "national" or "regional". Titles are ordered by popularity plus downloads in
        // this run, and each shows its latest paper.
        List<Catalog.NewspaperTitle> titles = filter(c.catalog.newspapers, t -> type.equals(t.type));
        titles.sort(Comparator.comparingInt(t -> -popularity(t.groupId, t.popularity)));
        return map(titles, t -> v.paperItem(c.latest(t), u));
    }

    private MockResponse paperDownloads(AppTestServer.Req q) {
        List<Catalog.Paper> all = newestFirst(q.user.paperDownloads, c.papers);
        // Downloads, most recent first, paged from 0 with 20 per page by default.
        return ok(map(page(all, q.queryInt("page", 0), q.queryInt("size", 20), 0), p -> v.paperItem(p, q.user)));
    }

    // ---------------------------------------------------------------- downloads

    private MockResponse downloadLink(AppTestServer.Req q) {
        Map<String, Object> body = Json.map(q.json());
        Integer id = body == null ? null : Json.integer(body.get("magazineId"));
        Object publicKey = body == null ? null : body.get("pubKey");
        // Both magazineId and a string pubKey are required. Otherwise the reply is 400 before any
        // lookup.
        if (id == null || !(publicKey instanceof String)) return error(400, "magazineId ve pubKey gerekli.");
        Catalog.Issue i = v.issue(id);
        if (!v.canRead(q.user, i)) return error(403, "Bu sayı paketinizde yok.");
        String encryptedPass;
        try {
            // The issue key is sent encrypted for the caller's public key. A key that cannot be
            // read gives 400, and no ticket is created.
            encryptedPass = Media.encryptForClient((String) publicKey, v.issueKey(i.id));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return error(400, "pubKey okunamadı.");
        }
        String ticket = Media.randomToken(18);
        // Valid for one hour (3,600,000 ms). The ticket stays in the map after use, so it can be
        // fetched again until it expires.
        tickets.put(ticket, new Object[]{q.user, i.id, System.currentTimeMillis() + 3_600_000L});
        return ok(obj("redirectUrl", v.url("/files/" + ticket + "/magazine/" + i.id + ".pdf"), "encryptedPass", encryptedPass, "actions", List.of()));
    }

    private MockResponse ticketFile(AppTestServer.Req q) {
        Object[] t = tickets.get(q.path("ticket"));
        // An unknown ticket, an expired one, or a file name other than "<issue id>.pdf" for the
        // ticket's issue all give the same 403.
        if (t == null || (Long) t[2] < System.currentTimeMillis() || !q.path("name").equals(t[1] + ".pdf")) {
            return error(403, "Bağlantının süresi dolmuş.");
        }
        // The ticket's user is used, not the request's, since this OPEN route carries no token.
        // Each fetch counts as another download.
        return magazineFile((Accounts.User) t[0], c.issues.get((Integer) t[1]));
    }

    /** The issue as the app's download code expects it: encrypted with the issue key. */
    private MockResponse magazineFile(Accounts.User u, Catalog.Issue i) {
        if (!v.canRead(u, i)) return error(403, "Bu sayı paketinizde yok.");
        // Removing and re-adding moves the id to the end of the ordered set. Example: [3, 5] with
        // 3 downloaded again becomes [5, 3], so newestFirst lists 3 first.
        u.magazineDownloads.remove(i.id);
        u.magazineDownloads.add(i.id);
        counted(u, i.title.groupId);
        return bytes("application/pdf", v.encryptedIssue(i));
    }

    /** Newspapers travel as plain PDFs. */
    private MockResponse paperFile(Accounts.User u, Catalog.Paper p) {
        if (!v.canRead(u, p)) return error(403, "Bu gazete paketinizde yok.");
        // Same reordering as for magazines, but the PDF is sent unencrypted.
        u.paperDownloads.remove(p.id);
        u.paperDownloads.add(p.id);
        counted(u, p.title.groupId);
        return bytes("application/pdf", v.paperPdf(p));
    }

    private void counted(Accounts.User u, int groupId) {
        // Feeds the user's download count, used by badges and ad attributes, and the per-group
        // popularity used by the sorted lists.
        u.downloadCount++;
        groupDownloads.merge(groupId, 1, Integer::sum);
    }

    // ---------------------------------------------------------------- search

    private List<Object[]> matches(String type, String keyword) {
        // Matching is a substring test on lowered text. A keyword that is blank after trimming
        // matches every item, since contains("") is true.
        String k = Catalog.lower(keyword).trim();
        // Each hit is {id, title, description, thumbnail URL, action path}. resultSet reads these
        // positions.
        List<Object[]> list = new ArrayList<>();
        switch (type) {
            case "magazine":
                for (Catalog.Issue i : byTitle(c.latestIssues())) {
                    if (Catalog.lower(i.title.title).contains(k)) list.add(new Object[]{i.id, i.title.title, i.term(),
                            v.img("magazine", i.id), "magazinedetail/" + i.id});
                }
                break;
            case "newspaper":
                for (Catalog.NewspaperTitle t : c.catalog.newspapers) {
                    Catalog.Paper p = c.latest(t);
                    if (Catalog.lower(t.title).contains(k)) list.add(new Object[]{p.id, t.title, Catalog.trDate(p.date),
                            v.img("newspaper", p.id), "newspaperdetail/" + p.id});
                }
                break;
            case "article":
                for (Catalog.ArticleData a : c.articlesByDate()) {
                    if (Catalog.lower(a.title).contains(k)) list.add(new Object[]{a.id, a.title, a.summary,
                            v.img("article", a.id), "articledetail/" + a.id});
                }
                break;
            case "podcast":
                for (Catalog.PodcastData p : c.podcasts.podcasts) {
                    if (Catalog.lower(p.name).contains(k)) list.add(new Object[]{p.id, p.name, p.publisher,
                            v.img("podcast", p.id), "podcastdetail/" + p.id});
                }
                break;
            case "episode":
                for (Catalog.EpisodeData e : c.episodeById.values()) {
                    if (Catalog.lower(e.name).contains(k)) list.add(new Object[]{e.id, e.name, e.podcast.name,
                            v.img("episode", e.id), "episodedetail/" + e.id});
                }
                break;
            default:
                throw new Views.NotFound("Arama türü " + type);
        }
        return list;
    }

    private static String searchTitle(String type) {
        // Every type not named here, including "episode", gets the episodes heading.
        switch (type) {
            case "magazine": return "Dergiler";
            case "newspaper": return "Gazeteler";
            case "article": return "Makaleler";
            case "podcast": return "Podcastler";
            default: return "Bölümler";
        }
    }

    /** Address of one page of a search group, as SingleSearchActivity reads it. */
    private String searchPath(String type, String keyword, int page, int size) {
        // Built with HttpUrl so the keyword is percent-encoded. The link always names version
        // "v2", whatever version was asked for.
        okhttp3.HttpUrl url = okhttp3.HttpUrl.get(v.base).newBuilder().addPathSegments("api/search/v2").addPathSegment(type)
                .addPathSegment(keyword).addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("size", String.valueOf(size)).build();
        // Only the path and query are returned, without scheme and host.
        return url.encodedPath() + "?" + url.encodedQuery();
    }

    private Map<String, Object> resultSet(String type, String keyword, List<Object[]> all, int page, int size, String next) {
        // Pages count from 0. Example: 7 matches, size 3: page 0 has 3 items and hasMore is true
        // (3 < 7), while page 2 has only item 6 and hasMore is false (9 < 7 fails).
        boolean hasMore = (page + 1) * size < all.size();
        return obj("content", map(page(all, page, size, 0), m -> obj("id", m[0], "title", m[1], "description", m[2],
                        "thumbnailUrl", m[3], "actionUrl", m[4])),
                "hasMore", hasMore, "nextAPI", hasMore ? next : null);
    }

    private MockResponse searchAll(AppTestServer.Req q) {
        String keyword = q.path("keyword");
        List<Object> groups = new ArrayList<>();
        for (String type : SEARCH_TYPES) {
            List<Object[]> all = matches(type, keyword);
            // "show more" opens the whole group from its first page
            if (!all.isEmpty()) groups.add(obj("title", searchTitle(type),
                    "resultSet", resultSet(type, keyword, all, 0, 3, searchPath(type, keyword, 0, 20))));
        }
        return ok(groups);
    }

    private MockResponse searchOne(AppTestServer.Req q) {
        String type = q.path("type");
        String keyword = q.path("keyword");
        int page = q.queryInt("page", 0);
        // The version segment is not read. The next link points at the following page with the
        // same size.
        int size = Math.max(1, q.queryInt("size", 20));
        return ok(resultSet(type, keyword, matches(type, keyword), page, size, searchPath(type, keyword, page + 1, size)));
    }

    private MockResponse searchGroups(AppTestServer.Req q) {
        String k = Catalog.lower(q.path("keyword")).trim();
        List<Object> groups = new ArrayList<>();
        for (Catalog.MagazineTitle t : c.catalog.magazines) {
            if (Catalog.lower(t.title).contains(k)) {
                // isInAutoDownloadList is true for any title in the map, even one switched off
                // there.
                groups.add(obj("id", t.groupId, "name", t.title, "latestMagazineId", c.latest(t).id,
                        "isInAutoDownloadList", q.user != null && q.user.autoDownloads.containsKey(t.groupId)));
            }
        }
        return ok(obj("groups", groups));
    }

    // ---------------------------------------------------------------- articles

    private MockResponse articleList(AppTestServer.Req q) {
        // Only the "article" publication type is served. The listId names a rule in the data set,
        // and an unknown id gives NotFound.
        if (!"article".equals(q.path("publicationType"))) throw new Views.NotFound("Liste türü " + q.path("publicationType"));
        String rule = c.articles.lists.get(q.path("listId"));
        if (rule == null) throw new Views.NotFound("Liste " + q.path("listId"));
        List<Catalog.ArticleData> list = c.articlesByDate();
        switch (rule) {
            case "tag": {
                List<Integer> tags = new ArrayList<>();
                String raw = q.query("tagIdList");
                // tagIdList is comma-separated, and blank entries are skipped. With no tags given,
                // every article passes the tag rule.
                if (raw != null) for (String s : raw.split(",")) if (!s.isBlank()) tags.add(Integer.parseInt(s.trim()));
                list = filter(list, a -> tags.isEmpty() || a.tags.stream().anyMatch(tags::contains));
                break;
            }
            case "featured":
                list = filter(list, a -> a.featured);
                break;
            case "similar": {
                Catalog.ArticleData source = v.article(q.queryInt("articleId", 0));
                // Keeps articles sharing any tag with the source article, leaving out the source
                // itself.
                list = filter(list, a -> a.id != source.id && a.tags.stream().anyMatch(source.tags::contains));
                break;
            }
            case "publication": {
                int publication = q.queryInt("publicationId", -1);
                // groupOfPublication returning 0 marks an unknown publication, which gives
                // NotFound.
                if (c.groupOfPublication(publication) == 0) throw new Views.NotFound("Yayın " + publication);
                list = filter(list, a -> a.publication == publication);
                break;
            }
            // A rule name not listed here keeps every article, newest first.
            default:
                break;
        }
        // ttsStatus=1 keeps only articles with audio.
        if ("1".equals(q.query("ttsStatus"))) list = filter(list, a -> a.audioSeconds > 0);
        String offset = q.query("offset");
        // offset is an article id, not a count. The list restarts at that article, which is
        // included. An id not in the list leaves the list unchanged.
        if (offset != null) {
            for (int k = 0; k < list.size(); k++) {
                if (String.valueOf(list.get(k).id).equals(offset)) {
                    list = new ArrayList<>(list.subList(k, list.size()));
                    break;
                }
            }
        }
        int size = Math.max(1, q.queryInt("size", 10));
        int page = q.queryInt("page", 0);
        // Pages count from 0. pageCount is rounded up: 25 articles with size 10 give 3 pages.
        List<Object> items = map(page(list, page, size, 0), a -> withReads(v.article(a, q.user, false), a));
        return ok(obj("artList", items, "actions", List.of(), "pageCount", (list.size() + size - 1) / size,
                "hasMore", (page + 1) * size < list.size()));
    }

    private Map<String, Object> withReads(Map<String, Object> json, Catalog.ArticleData a) {
        // Data-set reads plus getArticle calls in this run.
        json.put("ReadCount", a.reads + articleReads.getOrDefault(a.id, 0));
        return json;
    }

    private MockResponse articleDetail(AppTestServer.Req q) {
        Catalog.ArticleData a = v.article(q.pathInt("articleId"));
        // Every detail call counts as a read, anonymous ones included. The user's readArticles set
        // grows only when the publication is readable for them.
        articleReads.merge(a.id, 1, Integer::sum);
        if (q.user != null && v.canReadPublication(q.user, a.publication)) q.user.readArticles.add(a.id);
        return ok(withReads(v.article(a, q.user, true), a));
    }

    private MockResponse playback(AppTestServer.Req q) {
        Map<String, Object> body = Json.map(q.json());
        Integer media = body == null ? null : Json.integer(body.get("media_id"));
        if (media == null) return error(400, "media_id eksik.");
        // String.valueOf turns a missing type into "null", so anything other than "article" is
        // checked as an episode id. An unknown id throws NotFound before any count.
        if ("article".equalsIgnoreCase(String.valueOf(body.get("media_type")))) v.article(media);
        else v.episode(media);
        if (q.user != null) q.user.playbackEvents++;
        return ok(obj("Actions", List.of()));
    }

    /** One reading device at a time per user: another device that was seen in the last 90 s wins. */
    private MockResponse readingSession(AppTestServer.Req q) {
        String type = q.path("sessionType");
        if (!List.of("read", "continue", "endread").contains(type)) throw new Views.NotFound("Oturum türü " + type);
        Accounts.User u = q.user;
        // Anonymous readers are never blocked.
        if (u == null) return ok(obj("synchronizedUsage", obj("result", true)));
        // A missing terminal-id header counts as the empty terminal.
        String terminal = q.header("terminal-id") == null ? "" : q.header("terminal-id");
        long now = System.currentTimeMillis();
        // Example: device A reads at 0 s. B at 30 s is refused because A was seen under 90 s ago.
        // B at 100 s takes over, unless A sent "continue" in the meantime, which refreshes
        // readingSeenAt.
        boolean otherDevice = u.readingTerminal != null && !u.readingTerminal.equals(terminal) && now - u.readingSeenAt < 90_000;
        if ("endread".equals(type)) {
            // endread frees the slot only when it comes from the device holding it, and it always
            // answers true.
            if (terminal.equals(u.readingTerminal)) u.readingTerminal = null;
            return ok(obj("synchronizedUsage", obj("result", true)));
        }
        if (!otherDevice) {
            u.readingTerminal = terminal;
            u.readingSeenAt = now;
        }
        return ok(obj("synchronizedUsage", obj("result", !otherDevice)));
    }

    // ---------------------------------------------------------------- podcasts

    private MockResponse podcastDetail(AppTestServer.Req q) {
        Catalog.PodcastData p = v.podcast(q.pathInt("podcastId"));
        // Episodes are paged from 1 with 30 per page. hasMore uses max(page, 1), matching page(),
        // which treats a page below 1 as the first. Example: 65 episodes: page 2 gives 60 < 65, so
        // true; page 3 gives false.
        int size = Math.max(1, q.queryInt("size", 30));
        int page = q.queryInt("page", 1);
        Map<String, Object> json = v.podcastHead(p, q.user);
        json.put("episodes", map(page(p.episodes, page, size, 1), e -> v.episode(e, q.user)));
        json.put("hasMore", Math.max(page, 1) * size < p.episodes.size());
        return ok(json);
    }

    private MockResponse episodeDetail(AppTestServer.Req q) {
        Catalog.EpisodeData e = v.episode(q.pathInt("episodeId"));
        int size = Math.max(1, q.queryInt("size", 30));
        int page = q.queryInt("page", 1);
        // Lists the podcast's other episodes, leaving out the one shown.
        List<Catalog.EpisodeData> others = filter(e.podcast.episodes, o -> o.id != e.id);
        Map<String, Object> json = v.episode(e, q.user);
        json.put("episodes", map(page(others, page, size, 1), o -> v.episode(o, q.user)));
        json.put("hasMore", Math.max(page, 1) * size < others.size());
        return ok(json);
    }

    private MockResponse myPodcasts(AppTestServer.Req q) {
        // Library episodes, most recently added first, paged from 1 with 40 per page. Ids missing
        // from episodeById are skipped by newestFirst.
        List<Catalog.EpisodeData> all = newestFirst(q.user.libraryEpisodes.keySet(), c.episodeById);
        int size = Math.max(1, q.queryInt("size", 40));
        int page = q.queryInt("page", 1);
        return ok(obj("hasMore", Math.max(page, 1) * size < all.size(),
                "episodes", map(page(all, page, size, 1), e -> v.episode(e, q.user))));
    }

    private MockResponse follow(AppTestServer.Req q) {
        Catalog.PodcastData p = v.podcast(q.pathInt("podcastChannelId"));
        // putIfAbsent keeps the first follow time, so a repeated follow reports the same createdAt
        // but a new sequence id.
        q.user.followedPodcasts.putIfAbsent(p.id, System.currentTimeMillis());
        return ok(obj("id", followSequence++, "userId", q.user.id, "podcastChannelId", p.id,
                "createdAt", Instant.ofEpochMilli(q.user.followedPodcasts.get(p.id)).toString()));
    }

    // ---------------------------------------------------------------- agreements, packages, share, help

    private Map<String, Object> agreementJson(Catalog.Agreement a, Accounts.User u) {
        boolean accepted = u != null && u.acceptedAgreements.contains(a.id);
        // isChecked and isAlreadyChecked both report past acceptance. Action texts get "{base}"
        // replaced with the server address.
        return obj("id", a.id, "title", a.title, "description", a.description, "isChecked", accepted,
                "isAlreadyChecked", accepted, "isMandatory", a.mandatory, "ignorable", a.ignorable, "cbm", a.cbm,
                "params", map(a.params, p -> obj("actionType", p.type, "actionText", p.text.replace("{base}", v.base))));
    }

    private MockResponse agreements(AppTestServer.Req q) {
        String point = q.query("triggeringPoint");
        Accounts.User u = q.user;
        List<Object> list = new ArrayList<>();
        for (Catalog.Agreement a : c.site.agreements) {
            // Without a triggeringPoint, every agreement is listed.
            if (point != null && !a.points.contains(point)) continue;
            // at login only what the user has not answered yet
            if ("LOGIN".equals(point) && u != null && (u.acceptedAgreements.contains(a.id) || u.ignoredAgreements.contains(a.id))) continue;
            list.add(agreementJson(a, u));
        }
        // The email field is shown only at the two purchase points.
        boolean purchase = "STORE_PACKET".equals(point) || "CARRIER_BILLING".equals(point);
        return ok(obj("title", "Sözleşmeler", "description", "Lütfen aşağıdaki metinleri okuyun.", "agreements", list,
                "email", u == null ? null : u.email, "displayEmail", purchase, "emailMandatory", false));
    }

    private MockResponse acceptAgreements(AppTestServer.Req q) {
        Map<String, Object> body = Json.map(q.json());
        if (body == null) return error(400, "Onay listesi eksik.");
        Map<Integer, Catalog.Agreement> known = new HashMap<>();
        for (Catalog.Agreement a : c.site.agreements) known.put(a.id, a);
        List<Integer> checked = ids(body.get("checkedIds"));
        List<Integer> unchecked = ids(body.get("uncheckedIds"));
        List<Integer> ignored = ids(body.get("ignoredIds"));
        List<Integer> all = new ArrayList<>(checked);
        all.addAll(unchecked);
        all.addAll(ignored);
        // Every id is validated before any state changes, so an unknown id rejects the whole
        // request.
        for (int id : all) if (!known.containsKey(id)) return error(400, "Bilinmeyen sözleşme " + id);
        List<Integer> declined = new ArrayList<>(unchecked);
        declined.addAll(ignored);
        // Unchecking or ignoring a mandatory agreement also rejects the request, with nothing
        // stored.
        for (int id : declined) if (known.get(id).mandatory) return error(400, "Zorunlu sözleşmeler onaylanmalı.");
        Accounts.User u = q.user;
        // The order matters: acceptances are added before declines are removed, so an id sent both
        // as checked and as unchecked ends up not accepted. A checked id leaves the ignored set.
        u.acceptedAgreements.addAll(checked);
        u.ignoredAgreements.removeAll(checked);
        u.acceptedAgreements.removeAll(declined);
        u.ignoredAgreements.addAll(ignored);
        // The email changes only for a non-blank string.
        if (body.get("email") instanceof String && !((String) body.get("email")).isBlank()) u.email = (String) body.get("email");
        return ok(obj("success", true, "message", "Tercihleriniz kaydedildi."));
    }

    private static List<Integer> ids(Object o) {
        List<Integer> ids = new ArrayList<>();
        List<Object> list = Json.list(o);
        // Values that are not integers are dropped. A missing or non-list value gives an empty
        // list.
        if (list != null) for (Object x : list) if (Json.integer(x) != null) ids.add(Json.integer(x));
        return ids;
    }

    private MockResponse packages(AppTestServer.Req q) {
        String publication = q.query("publicationId");
        int group = 0;
        if (publication != null) {
            // groupOfPublication returning 0 marks an unknown publication and gives NotFound.
            // Without publicationId, group stays 0 and every package is listed.
            group = c.groupOfPublication(Integer.parseInt(publication));
            if (group == 0) throw new Views.NotFound("Yayın " + publication);
        }
        List<Object> items = new ArrayList<>();
        for (Catalog.Package p : c.catalog.packages) {
            if (group == 0 || c.packageCovers(p, group)) items.add(v.subscriptionPackage(p, q.user));
        }
        // pc is the user's payment channel, and "ia" for anonymous callers.
        return ok(obj("pc", q.user == null ? "ia" : q.user.data.paymentChannel, "items", items));
    }

    private MockResponse share(AppTestServer.Req q) {
        int id = q.pathInt("id");
        String path;
        switch (q.path("type")) {
            // The id is validated through the lookup before the link is built. The link is
            // returned in "message".
            case "magazine": path = SCREEN_HOST + "magazineDetail/" + v.issue(id).id; break;
            case "newspaper": path = SCREEN_HOST + "newspaper/" + v.paper(id).id; break;
            case "article": path = SHARE_HOST + "articledetail/" + v.article(id).id; break;
            default: throw new Views.NotFound("Paylaşım türü " + q.path("type"));
        }
        return ok(obj("success", true, "message", path));
    }

    /** Copies of the contact messages received so far, oldest first (with "logBytes" once the log came). */
    List<Map<String, Object>> contactMessages() {
        List<Map<String, Object>> copies = new ArrayList<>();
        // Top-level copies, so puts made later to the stored maps, such as "logBytes", do not
        // change lists already returned.
        for (Map<String, Object> m : contactMessages.values()) copies.add(new LinkedHashMap<>(m));
        return copies;
    }

    private MockResponse contact(AppTestServer.Req q) {
        Map<String, Object> body = Json.map(q.json());
        // The message must be a non-blank string. Otherwise the reply is 400 and nothing is
        // stored.
        if (body == null || !(body.get("message") instanceof String) || ((String) body.get("message")).isBlank()) {
            return error(400, "Mesaj boş olamaz.");
        }
        String logId = UUID.randomUUID().toString();
        // The body is stored as received, plus the sender's account, which is null for anonymous
        // callers.
        body.put("account", q.user == null ? null : q.user.data.account);
        contactMessages.put(logId, body);
        if (q.user != null) q.user.contactMessages.add(body);
        return ok(obj("logId", logId, "message", "Mesajınız alındı, teşekkür ederiz."));
    }

    // ---------------------------------------------------------------- files, pages, news feed

    private MockResponse image(AppTestServer.Req q) {
        String name = q.path("name");
        if (!name.endsWith(".png")) throw new Views.NotFound("Dosya " + name);
        // The name must be "<id>.png". The id is passed to Media.png.
        int id = Integer.parseInt(name.substring(0, name.length() - 4));
        int w;
        int h;
        switch (q.path("kind")) {
            case "magazine": w = 300; h = 400; break;
            case "newspaper": case "page": w = 300; h = 420; break;
            case "banner": w = 720; h = 300; break;
            case "article": case "news": w = 600; h = 400; break;
            case "category": case "tag": case "podcast": case "episode": case "package": case "avatar": case "badge": case "badgeGroup":
                w = 300; h = 300; break;
            default: throw new Views.NotFound("Görsel türü " + q.path("kind"));
        }
        // the app asks its image host for a size with width/height
        w = Math.max(8, Math.min(1024, q.queryInt("width", w)));
        h = Math.max(8, Math.min(1024, q.queryInt("height", h)));
        // Lets clients cache the image for one day (86,400 s).
        return bytes("image/png", Media.png(id, w, h)).setHeader("Cache-Control", "max-age=86400");
    }

    private MockResponse audio(AppTestServer.Req q) {
        String name = q.path("name");
        if (!name.endsWith(".wav")) throw new Views.NotFound("Dosya " + name);
        int id = Integer.parseInt(name.substring(0, name.length() - 4));
        int seconds;
        if ("article".equals(q.path("kind"))) {
            seconds = v.article(id).audioSeconds;
            // An article without audio gives NotFound. Otherwise the clip lasts as long as the
            // data set says.
            if (seconds <= 0) throw new Views.NotFound("Ses " + id);
        } else if ("episode".equals(q.path("kind"))) {
            seconds = v.episode(id).seconds;
        } else {
            throw new Views.NotFound("Ses türü " + q.path("kind"));
        }
        return bytes("audio/wav", Media.wav(seconds));
    }

    /** The support chat page; it greets the user whose access token is in the X-Auth-Token cookie. */
    private MockResponse supportChat(AppTestServer.Req q) {
        Accounts.User u = null;
        String cookies = q.header("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] kv = cookie.trim().split("=", 2);
                // Only a cookie named exactly X-Auth-Token is read, and the last one wins. An
                // unknown or expired token falls back to the anonymous greeting.
                if (kv.length == 2 && kv[0].equals("X-Auth-Token")) u = accounts.byAccessToken(kv[1]);
            }
        }
        StringBuilder body = new StringBuilder(u == null ? "<p>Merhaba! Size nasıl yardımcı olabiliriz?</p>"
                : "<p>Merhaba " + escape(u.name) + "! Size nasıl yardımcı olabiliriz?</p>");
        // FAQ text and the user's name are escaped before they go into the HTML.
        for (Catalog.Faq f : c.site.faq) body.append("<h3>").append(escape(f.q)).append("</h3><p>").append(escape(f.a)).append("</p>");
        return html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Destek</title></head><body><h1>Destek</h1>"
                + body + "</body></html>");
    }

    /** The news feed in the shape the news tab parses: {"advice": {"results": [...], "nextResultSet": url}}. */
    private MockResponse newsFeed(AppTestServer.Req q) {
        int limit = Math.max(1, q.queryInt("Limit", 10));
        // Limit is at least 1 and Offset at least 0. Items from Offset up to Offset+Limit are
        // returned, cut at the end of the list.
        int offset = Math.max(0, q.queryInt("Offset", 0));
        List<Catalog.NewsItem> items = c.site.news;
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
        List<Object> results = new ArrayList<>();
        for (int k = offset; k < Math.min(items.size(), offset + limit); k++) {
            Catalog.NewsItem n = items.get(k);
            // the app adds two hours to the time it reads
            String pubDate = LocalDateTime.now().minusHours(2L + n.hoursAgo).format(format);
            results.add(obj("title", n.title, "summary", n.summary, "url", v.url("/news/" + n.id), "displayUrl", n.source,
                    "favIcon", v.img("news", 900 + n.id), "language", "tr", "pubDate", pubDate,
                    "thumbnail", v.img("news", n.id), "coverImage", v.img("news", n.id)));
        }
        String next = "";
        // The next link is left as the empty string when no items remain. Example: 25 items,
        // Offset 20, Limit 10 returns items 20 to 24 and no link.
        if (offset + limit < items.size()) {
            okhttp3.HttpUrl asked = q.raw.getRequestUrl();
            // Rebuilt on v.base with the request's own path and query, replacing only Offset and
            // Limit. Example: Offset 0, Limit 10 leads to Offset=10.
            next = okhttp3.HttpUrl.get(v.base).newBuilder().encodedPath(asked.encodedPath()).encodedQuery(asked.encodedQuery())
                    .setQueryParameter("Offset", String.valueOf(offset + limit)).setQueryParameter("Limit", String.valueOf(limit))
                    .build().toString();
        }
        return ok(obj("advice", obj("results", results, "nextResultSet", next)));
    }

    /**
     * Removes tags made only of digits, such as <1> and </1>. Example: "<1>Terms</1>" becomes
     * "Terms".
     */
    private static String plain(String markedTitle) { return markedTitle.replaceAll("</?\\d+>", ""); }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
    }

    /**
     * "&" is replaced first so the ampersands of "&lt;" and "&gt;" are not escaped again. Quotes
     * are left alone, since the text only ever goes into element content here.
     */
    private static String escape(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    // ---------------------------------------------------------------- small helpers

    private static MockResponse done() { return ok(obj("success", true)); }

    /**
     * Returns a new list and leaves the input unchanged.
     */
    static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (keep.test(t)) out.add(t);
        return out;
    }

    static <T> List<Object> map(List<T> list, java.util.function.Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (T t : list) out.add(f.apply(t));
        return out;
    }

    /** Items of a page; pages count from firstPage, and a page number below it means the first page. */
    static <T> List<T> page(List<T> all, int page, int size, int firstPage) {
        // Example: page 3, firstPage 1, size 20 starts at 40 and ends before 60. A size of 0 or
        // below counts as 1, and a start past the end gives an empty list.
        int from = Math.max(page - firstPage, 0) * Math.max(size, 1);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(size, 1))));
    }

    private static List<Catalog.Issue> byDate(List<Catalog.Issue> list) {
        // Sorts the given list in place, newest date first. Issues of the same date put the more
        // popular title first.
        list.sort(Comparator.<Catalog.Issue, java.time.LocalDate>comparing(i -> i.date).reversed()
                .thenComparingInt(i -> -i.title.popularity));
        return list;
    }

    private static List<Catalog.Issue> byTitle(List<Catalog.Issue> list) {
        // Titles are ordered by the Collator for Catalog.TR, not by char values. The list is
        // sorted in place and returned.
        Collator collator = Collator.getInstance(Catalog.TR);
        list.sort((a, b) -> collator.compare(a.title.title, b.title.title));
        return list;
    }

    /** Records of the ids, most recently added first. */
    private static <T> List<T> newestFirst(java.util.Collection<Integer> ids, Map<Integer, T> records) {
        List<T> list = new ArrayList<>();
        // Inserting at 0 reverses the ids' iteration order. Ids without a record are skipped.
        for (int id : ids) if (records.containsKey(id)) list.add(0, records.get(id));
        return list;
    }
}
