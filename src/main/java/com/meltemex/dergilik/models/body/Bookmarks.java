/*
 * Moshi-mapped body holding a list of page entries under the JSON key "pages", exposed as the list
 * itself.
 */
package com.meltemex.dergilik.models.body;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.ArrayList;

public class Bookmarks implements Serializable {

  @Json(name = "pages") private ArrayList<PageBulkModel> pages;

  public ArrayList<PageBulkModel> getPages() {
    return pages;
  }

  public void setPages(ArrayList<PageBulkModel> pages) {
    this.pages = pages;
  }
}
