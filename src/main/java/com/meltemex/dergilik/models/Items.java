/*
 * A newspaper issue row parsed by Moshi, plus two list flags kept only in memory; the server
 * fields are read-only except title.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * A newspaper issue in a list, with the list's own display flags.
 */
public class Items implements Serializable {

    @Json(name = "id")
    private int id;
    @Json(name = "newspaperId")
    private int newspaperId;
    @Json(name = "title")
    private String title;
    @Json(name = "issue")
    private String issue;
    @Json(name = "thumbnail")
    private String thumbnail;
    @Json(name = "fileSize")
    private int fileSize;
    @Json(name = "major")
    private boolean isMajor;
    private boolean ivDownloadImageVisibility;
    private boolean deleteMagazineBoolean;

    public int getId() {
        return id;
    }

    public int getNewspaperId() {
        return newspaperId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIssue() {
        return issue;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setIvDownloadImageVisibility(boolean ivDownloadImageVisibility) {
        this.ivDownloadImageVisibility = ivDownloadImageVisibility;
    }

    public boolean isDeleteMagazineBoolean() {
        return deleteMagazineBoolean;
    }

    public void setDeleteMagazineBoolean(boolean deleteMagazineBoolean) {
        this.deleteMagazineBoolean = deleteMagazineBoolean;
    }

    public boolean isMajor() {
        return isMajor;
    }
}
