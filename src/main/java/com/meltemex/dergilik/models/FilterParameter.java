/*
 * Request body that Moshi writes as ids, languages and tabName; the caller fills the lists and the
 * tab name through setters before sending.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;
import java.io.Serializable;
import java.util.List;

/**
 * Category and language filter sent with a magazine list request.
 */
public class FilterParameter implements Serializable {

    @Json(name = "ids")
    private List<Integer> ids;
    @Json(name = "languages")
    private List<String> languages;
    @Json(name = "tabName")
    private String tabName;

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    /**
     * tabName has a setter but no getter, so only the JSON writer reads it.
     */
    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
