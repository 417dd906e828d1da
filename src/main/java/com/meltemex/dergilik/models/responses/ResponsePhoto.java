/*
 * Response holder for one photo URL string.
 */
package com.meltemex.dergilik.models.responses;

import java.io.Serializable;

public class ResponsePhoto implements Serializable {
    /**
     * Package-private field, so classes in this package can read it without going through
     * getPhotoUrl().
     */
    String PhotoUrl;

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }
}
