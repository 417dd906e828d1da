/*
 * Moshi-mapped pair of a magazine ID and a page number, serialized as "magazineID" and "page".
 * Both fields default to 0, and Bookmarks holds a list of these.
 */
package com.meltemex.dergilik.models.body;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class PageBulkModel implements Serializable {
  @Json(name = "magazineID") private int magazineID;
  @Json(name = "page") private int page;

  public int getMagazineID() {
    return magazineID;
  }

  public int getPage() {
    return page;
  }

  public void setMagazineID(int magazineID) {
    this.magazineID = magazineID;
  }

  public void setPage(int page) {
    this.page = page;
  }
}
