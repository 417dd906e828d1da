/*
 * Unit tests that parse JSON strings through JsonHelper.INSTANCE.fromJson into the app's models
 * and check what arrives, field by field. The first test reads a full magazine-detail reply whose
 * keys mix capitals and lower case and which holds nested article and magazine lists and an
 * integer list. The second checks that a flag of the wrong JSON type reads as false without
 * stopping the rest of the object.
 */
package com.meltemex.dergilik.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.firebase.MenuVisibility;
import com.meltemex.dergilik.models.responses.ResponseMagazineDetail;

import org.junit.Test;

import java.util.ArrayList;

/**
 * The app's own Moshi set-up reads a magazine-service reply (GET /api/magazine/dynamic/{id}) into
 * its models, each JSON key going to the field its annotation names.
 */
public class JsonHelperTest {

    /**
     * Each key must match the model's annotated name exactly, so changing a key here makes the
     * matching assertion fail rather than the parse.
     */
    private static final String MAGAZINE_DETAIL = "{"
            + "\"MagazineId\": 101, \"Title\": \"Bilim Dergisi\", \"Term\": \"Mart 2026\","
            + "\"isFree\": true, \"IsFavorite\": false, \"Size\": 42,"
            + "\"CategoryIdList\": [3, 7],"
            + "\"FooterType\": \"FREE\","
            + "\"Articles\": [{\"Id\": 9, \"MagazineId\": 101, \"Title\": \"Kara delikler\"}],"
            + "\"PreviousPublishes\": [{\"MagazineId\": 100, \"Title\": \"Bilim Dergisi\", \"Term\": \"Şubat 2026\"}]"
            + "}";

    @Test
    public void readsMagazineDetailWithAnnotatedNames() throws Exception {
        ResponseMagazineDetail detail = JsonHelper.INSTANCE.fromJson(MAGAZINE_DETAIL, ResponseMagazineDetail.class);

        assertEquals(101, detail.getMagazineId());
        assertEquals("Bilim Dergisi", detail.getTitle());
        assertEquals("Mart 2026", detail.getTerm());
        assertTrue(detail.isFree());
        assertFalse(detail.isFavorite());
        assertEquals(42, detail.getSize());
        // "FooterType" and "Articles" go to the lower-case fields footerType and articles.
        assertEquals("FREE", detail.getFooterType());
        // get(0) expects one article to have been read; an empty list would throw
        // IndexOutOfBoundsException instead of failing an assertion.
        assertEquals("Kara delikler", detail.getArticles().get(0).getTitle());
        // ArrayList fields are read through the app's CollectionJsonAdapter.
        ArrayList<Integer> categories = detail.getCategoryIdList();
        assertEquals(2, categories.size());
        // Index 1 holding 7 from [3, 7] shows the items keep their JSON order.
        assertEquals(Integer.valueOf(7), categories.get(1));
        Magazine previous = detail.getPreviousPublishes().get(0);
        assertEquals(100, previous.getMagazineId());
        assertEquals("Şubat 2026", previous.getTerm());
    }

    @Test
    public void aMenuFlagGivenAsANumberReadsFalseAndTheNextFlagStillReads() throws Exception {
        // The value 1 is a number where a boolean is expected, yet fromJson does not throw.
        MenuVisibility menu = JsonHelper.INSTANCE.fromJson("{\"chatbot\": 1, \"podcast\": true}", MenuVisibility.class);

        assertFalse(menu.isChatBotVisible());
        // podcast comes after the bad chatbot value and still reads true, so reading carries on
        // past it.
        assertTrue(menu.isPodcastVisible());
    }
}
