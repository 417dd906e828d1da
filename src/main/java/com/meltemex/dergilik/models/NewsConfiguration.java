/*
 * Read-only holder for news settings parsed from JSON, with Moshi filling each private field from
 * the key of the same name. The class offers no setters, so its values arrive through
 * deserialization.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class NewsConfiguration implements Serializable {


    @Json(name = "taboolaPingUrl")
    private String taboolaPingUrl;

    @Json(name = "taboolaFallbackMode")
    private String taboolaFallbackMode;

    @Json(name = "mode")
    private String mode;

    @Json(name = "imageUrlPrefix")
    private String imageUrlPrefix;


    public String getImageUrlPrefix() {
        return imageUrlPrefix;
    }

    public String getMode() {
        return mode;
    }

    public String getTaboolaFallbackMode() {
        return taboolaFallbackMode;
    }

    public String getTaboolaPingUrl() {
        return taboolaPingUrl;
    }

}
