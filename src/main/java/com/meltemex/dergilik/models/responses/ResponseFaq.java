/*
 * Moshi fills the faqs list from the JSON key "faqs"; the list stays null when that key is
 * missing.
 */
package com.meltemex.dergilik.models.responses;

import com.meltemex.dergilik.models.Faq;
import com.squareup.moshi.Json;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Frequently asked questions.
 */
public class ResponseFaq implements Serializable {

    @Json(name = "faqs")
    private ArrayList<Faq> faqs;

    public ArrayList<Faq> getFaqs() {
        return faqs;
    }
}
