/*
 * Holds an issue's publication id and publication type string, which Moshi fills from lowercase
 * keys and which the setters can change.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class IssueDto implements Serializable {

    @Json(name = "publicationId")
    private int publicationId;

    @Json(name = "publicationType")
    private String publicationType;

    public int getPublicationId() {
        return publicationId;
    }

    public String getPublicationType() {
        return publicationType;
    }

    public void setPublicationId(int publicationId) {
        this.publicationId = publicationId;
    }

    public void setPublicationType(String publicationType) {
        this.publicationType = publicationType;
    }
}
