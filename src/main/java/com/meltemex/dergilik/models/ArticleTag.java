package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * An article tag shown as a chip: id, tag text and image.
 */
public class ArticleTag implements Serializable {

    @Json(name = "id")
    private int id;
    @Json(name = "tag")
    private String tag;
    @Json(name = "image")
    private String image;

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public String getImage() {
        return image;
    }
}
