package com.meltemex.dergilik.models.body;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * Request body that saves a clipping of a page.
 */
public class AddCropy implements Serializable {

    @Json(name = "magazineId")
    private int magazineId;
    @Json(name = "pageNumber")
    private int pageNumber;
    @Json(name = "image")
    private String image;
}
