/*
 * Response model for a user's pages, combining per-issue data (Id, MagazineId, Term, one
 * ThumbnailUrl, auto-download flag) with group data (GroupId, Name, Count, a list of
 * ThumbnailUrls). Every field has a plain getter and setter with no checks.
 */
package com.meltemex.dergilik.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetAllUserPages implements Serializable {

    private int Id;
    private int MagazineId;
    private String Term;
    private String ThumbnailUrl;
    /**
     * Read through isIsAutoDownload(), not isAutoDownload(); code that looks up accessors by name
     * must use that spelling.
     */
    private boolean IsAutoDownload;
    private int GroupId;
    private String Name;
    /**
     * Int count, 0 when unset; nothing here ties it to the size of ThumbnailUrls.
     */
    private int Count;
    /**
     * Stored and returned as given, so callers share the same list and may see null if it was
     * never set.
     */
    private List<String> ThumbnailUrls;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getMagazineId() {
        return MagazineId;
    }

    public void setMagazineId(int magazineId) {
        MagazineId = magazineId;
    }

    public String getTerm() {
        return Term;
    }

    public void setTerm(String term) {
        Term = term;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public boolean isIsAutoDownload() {
        return IsAutoDownload;
    }

    public void setIsAutoDownload(boolean isAutoDownload) {
        IsAutoDownload = isAutoDownload;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public List<String> getThumbnailUrls() {
        return ThumbnailUrls;
    }

    public void setThumbnailUrls(List<String> thumbnailUrls) {
        ThumbnailUrls = thumbnailUrls;
    }
}
