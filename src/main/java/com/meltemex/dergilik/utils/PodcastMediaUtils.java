/*
 * Keeps one process-wide play queue of Article and Episode objects and turns its items into
 * MediaMetadataCompat entries, titles and ids for playback. setQueue is the only writer: it keeps
 * just items with a non-empty audio URL, so getQueueMetadata, titleForId and isPodcastQueue see
 * only playable items. getQueue hands out the live shared list, so changes made through it reach
 * every other method here. The remaining helpers convert PodcastModule data to Episode objects and
 * format labels and speeds.
 */
package com.meltemex.dergilik.utils;

import android.content.res.Resources;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.podcast.data.Episode;
import com.meltemex.dergilik.podcast.data.Podcast;
import com.meltemex.dergilik.podcast.data.PodcastModule;
import com.meltemex.dergilik.podcast.data.PodcastResponse;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PodcastMediaUtils {
    /**
     * The list instance is never replaced, since setQueue clears and refills it, so earlier
     * getQueue results stay current.
     */
    private static ArrayList<Object> playQueue = new ArrayList<>();

    /**
     * Keeps only responses whose view type and item type are both 1 or both 2, in input order;
     * mixed pairs are dropped.
     */
    public static List<PodcastResponse> filterMatchingResponses(List<PodcastResponse> matches) {
        List<PodcastResponse> episodes = new ArrayList<>();
        for (PodcastResponse response : matches) {
            if (response.getViewType() == 2 && response.getItemType() == 2) {
                episodes.add(response);
            } else if (response.getViewType() == 1 && response.getItemType() == 1) {
                episodes.add(response);
            }
        }
        return episodes;
    }

    /**
     * Builds a prefix plus id plus "-" plus start page, using the publication id unless it is 0.
     * For example, type 1, publication id 0, magazine id 42 and start page 7 give "M42-7". Types
     * other than 1 and 2 yield null.
     */
    public static String articleMediaId(Article article) {
        if (article.getArticleType() == 0) {
            return null;
        } else if (article.getArticleType() == 1) {
            return "M" + (article.getPublicationId() != 0 ? article.getPublicationId() : article.getMagazineId()) + "-" + article.getStartPage();
        } else if (article.getArticleType() == 2) {
            return "N" + (article.getPublicationId() != 0 ? article.getPublicationId() : article.getMagazineId()) + "-" + article.getStartPage();
        }

        return null;
    }

    /**
     * Null audio URL, duration and publish date become empty strings; the image URL and podcast
     * are passed through unchanged.
     */
    public static Episode toEpisode(PodcastModule module) {
        String url = module.getAudioUrl() != null ? module.getAudioUrl() : "";
        String duration = module.getDuration() != null ? module.getDuration() : "";
        String publishDate = module.getPublishDate() != null ? module.getPublishDate() : "";
        return new Episode(module.getId(), module.getName(), "", module.getImageUrl(), publishDate, url, duration, 0, module.getPodcast(), null, Boolean.FALSE);
    }

    /**
     * Only the exact string "PODCAST" maps to the podcast label; anything else, including null,
     * gets the other label.
     */
    public static String typeLabel(String type) {
        if ("PODCAST".equals(type)) {
            return "Podcast";
        } else {
            return "Makale";
        }
    }

    /**
     * Only Episode items are searched and articles never match. For a podcast named "X" and an
     * episode named "Y" the result is "X | Y". No match gives "".
     */
    public static String titleForId(String id) {
        for (Object item : getQueue()) {
            if (item instanceof Episode) {
                Episode episode = (Episode) item;
                if (id.equals(String.valueOf(episode.getId()))) {
                    // format title, if podcast is present
                    if (episode.getPodcast() != null) {
                        return String.format("%1$s | %2$s", episode.getPodcast().getName(), episode.getName());
                    }

                    return episode.getName();
                }
            }
        }
        return "";
    }

    public static ArrayList<Object> getQueue() {
        if (playQueue == null) {
            return new ArrayList<>();
        }
        return playQueue;
    }

    /**
     * Both separators are set to '.', so output does not depend on locale and is at most two
     * decimals: 1.25f gives "1.25x", 1.0f gives "1x" and 1.5f gives "1.5x".
     */
    public static String formatSpeed(float value) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
        otherSymbols.setGroupingSeparator('.');
        otherSymbols.setDecimalSeparator('.');
        return new DecimalFormat("0.##", otherSymbols).format(value) + "x";
    }

    /**
     * -1 marks any item that is neither an Article nor an Episode.
     */
    public static int idOf(Object item) {
        if (item instanceof Article) {
            return ((Article) item).getId();
        } else if (item instanceof Episode) {
            return ((Episode) item).getId();
        } else {
            return -1;
        }
    }

    /**
     * Uses the system display metrics rather than those of a particular window.
     */
    public static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * This method returns if the received queue is a podcast queue or
     * an article queue. It looks into the first element of the list
     * and decides what type of object it is.
     *
     * @return true if queue is podcast-list, false if queue is an article-list
     */
    public static boolean isPodcastQueue() {
        // Only the first item decides, so a queue starting with an Episode counts as a podcast
        // queue even if articles follow.
        if (CollectionUtils.isNotEmpty(getQueue())) {
            if (getQueue().get(0) instanceof Episode) {
                return true;
            }
        }
        return false;
    }

    /**
     * The result has one Episode per module, in the same order.
     */
    public static List<Episode> toEpisodes(List<PodcastModule> modules) {
        List<Episode> episodes = new ArrayList<>();
        for (PodcastModule module : modules) {
            episodes.add(PodcastMediaUtils.toEpisode(module));
        }
        return episodes;
    }

    /**
     * The title comes from the description and the artist from the article title. The genre slot
     * carries articleMediaId, which is null for article types other than 1 and 2.
     */
    public static MediaMetadataCompat articleMetadata(Article article) {
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(article.getId()))
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, article.getDescription())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, article.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, article.getDetailMobile())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, article.getAudioUrl())
                .putString(MediaMetadataCompat.METADATA_KEY_GENRE, articleMediaId(article))
                .putString("MEDIA_DATA_TYPE", "ARTICLE")
                .putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, MediaDescriptionCompat.STATUS_NOT_DOWNLOADED)
                .build();
    }

    /**
     * With no podcast attached, the artist and genre are empty strings rather than null.
     */
    public static MediaMetadataCompat episodeMetadata(Episode episode) {
        String podcastTitle = "", podcastId = "";
        Podcast podcast = episode.getPodcast();

        if (podcast != null) {
            podcastTitle = episode.getPodcast().getName();
            podcastId = String.valueOf(episode.getPodcast().getId());
        }

        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(episode.getId()))
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, episode.getName())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, podcastTitle)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, episode.getImageUrl())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, episode.getAudioUrl())
                .putString(MediaMetadataCompat.METADATA_KEY_GENRE, podcastId)
                .putString("MEDIA_DATA_TYPE", "PODCAST")
                .putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, MediaDescriptionCompat.STATUS_NOT_DOWNLOADED)
                .build();
    }

    /**
     * Items of other types are skipped; since setQueue stores only articles and episodes, the
     * result matches the queue one to one and in order.
     */
    public static List<MediaMetadataCompat> getQueueMetadata() {
        ArrayList<MediaMetadataCompat> listOfMetadata = new ArrayList<>();
        for (Object item : getQueue()) {
            if (item instanceof Episode) {
                listOfMetadata.add(episodeMetadata((Episode) item));
            } else if (item instanceof Article) {
                listOfMetadata.add(articleMetadata((Article) item));
            }
        }
        return listOfMetadata;
    }

    /**
     * Items of any type other than Article or Episode are dropped along with those lacking an
     * audio URL. The filtering is done into a temporary list first, so passing the list from
     * getQueue does not clear the source while it is being read.
     */
    public static void setQueue(ArrayList<Object> playQueue) {
        ArrayList<Object> temp = new ArrayList<>();
        for (Object item : playQueue) {
            if (item instanceof Article) {
                if (!TextUtils.isEmpty(((Article) item).getAudioUrl())) {
                    temp.add(item);
                }
            } else if (item instanceof Episode) {
                if (!TextUtils.isEmpty(((Episode) item).getAudioUrl())) {
                    temp.add(item);
                }
            }
        }
        PodcastMediaUtils.playQueue.clear();
        PodcastMediaUtils.playQueue.addAll(temp);
    }
}
