/*
 * A plain mutable row with no JSON mapping; every field has a getter and setter, and the caller
 * fills each one per search hit. Nothing is set in a constructor, so the strings start null and
 * the three flags start false until set.
 */
package com.meltemex.dergilik.models;

import java.io.Serializable;

/**
 * A row of the mixed search list, made from a search hit.
 */
public class SearchObject implements Serializable {

    private int id;
    private String name;
    private String header;
    private String description;
    private String thumbnailUrl;
    private String actionUrl;
    /**
     * Held as a plain string next to actionUrl. The class neither reads nor checks either value,
     * so whatever format the caller stores passes through unchanged.
     */
    private String nextApi;
    /**
     * The flags are independent booleans and nothing here keeps them consistent; for example, a
     * row may have both showHeader and showMore true.
     */
    private boolean showHeader;
    private boolean magazine;
    private boolean showMore;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getNextApi() {
        return nextApi;
    }

    public void setNextApi(String nextApi) {
        this.nextApi = nextApi;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public boolean isMagazine() {
        return magazine;
    }

    public void setMagazine(boolean magazine) {
        this.magazine = magazine;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
