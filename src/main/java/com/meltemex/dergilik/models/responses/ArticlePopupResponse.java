package com.meltemex.dergilik.models.responses;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * Popup shown over an article: its code, name, button text and whether the article is clipped.
 */
public class ArticlePopupResponse implements Serializable {

    @Json(name = "code")
    private String code;
    @Json(name = "name")
    private String name;
    @Json(name = "buttonName")
    private String buttonName;
    @Json(name = "isClipped")
    private boolean isClipped;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getButtonName() {
        return buttonName;
    }

    public boolean isClipped() {
        return isClipped;
    }
}
