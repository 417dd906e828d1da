/*
 * Exercises the contact form against the test server. openContactUs reaches the signed-in home
 * screen and then follows the app's contact link, and pickSubject chooses a subject from the
 * drop-down. The first test fills and sends the form, then checks what the server recorded, the
 * chooser intent offered to the mail app, and that the content field is cleared. The second test
 * checks the validation errors that keep an incomplete form from being sent. The server's records
 * are read as maps keyed by field name.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;
import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.ContactUsActivity;
import com.meltemex.dergilik.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Map;

/** Contact us: the form is checked, the message is sent, the mail app gets it and the log is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest extends ServerTest {

    /** Signed in on the home screen, then the app's contact link. */
    private static ContactUsActivity openContactUs(AppDriver driver) {
        driver.launchToHome();
        driver.open(new Intent(Intent.ACTION_VIEW, Uri.parse("dergilik://contactus")));
        assertTrue(driver.runUntil(() -> driver.current() instanceof ContactUsActivity, 3000));
        return (ContactUsActivity) driver.current();
    }

    /** Opens the subject list and picks the subject at the position. */
    private static void pickSubject(AppDriver driver, ContactUsActivity screen, int position) {
        AutoCompleteTextView subject = screen.findViewById(R.id.act_subject);
        // showDropDown only posts the popup; a zero-delay run lets the list be created before it
        // is looked up.
        subject.showDropDown();
        driver.run(0);
        // The list is taken from the popup window Robolectric recorded last. Depending on the
        // popup's layout, the ListView is either a child with the platform list id or the content
        // view itself, hence the fallback below.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(android.R.id.list);
        if (list == null) {
            list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        }
        // The position serves as both the row index and the item id. The child index matches the
        // position only while the list starts at its first row.
        list.performItemClick(list.getChildAt(position), position, position);
        // Running the looper again lets the choice be written into the subject field before the
        // caller reads it.
        driver.run(0);
    }

    @Test
    public void messageIsSentHandedToTheMailAppAndTheLogUploaded() {
        // The app keeps its log only while the device's storage is mounted, as a device's normally is.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppDriver driver = new AppDriver();
        ContactUsActivity screen = openContactUs(driver);

        // Position 2 is the subject asserted just below.
        pickSubject(driver, screen, 2);
        String subject = ((AutoCompleteTextView) screen.findViewById(R.id.act_subject)).getText().toString();
        assertEquals("İndirme sorunu", subject);
        ((EditText) screen.findViewById(R.id.tie_content)).setText("Son sayı yarıda kalıyor.");
        screen.findViewById(R.id.tv_send).performClick();

        // The message can be recorded before its log size arrives, so the wait covers both, with
        // eight seconds for the two steps.
        assertTrue(driver.runUntil(() -> !server.contactMessages().isEmpty()
                && server.contactMessages().get(0).get("logBytes") != null, 8000));
        Map<String, Object> received = server.contactMessages().get(0);
        assertEquals("demo", received.get("account"));
        assertEquals(subject, received.get("title"));
        assertEquals("Son sayı yarıda kalıyor.", received.get("message"));
        // A positive byte count shows that a non-empty log file was uploaded.
        assertTrue(((Number) received.get("logBytes")).longValue() > 0);

        // The mail app is offered the message with the server's log id and the log attached.
        Intent chooser = driver.outsideIntents().get(driver.outsideIntents().size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail subject is the login number, a spaced hyphen and the chosen subject. Asserting
        // that the number is non-empty keeps the check from passing with a blank prefix.
        String number = SharedPrefUtils.getInstance().getUserProfile().getLoginNumber();
        assertFalse(number.isEmpty());
        assertEquals(number + " - " + subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // startsWith is used because the body may carry text after the message.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Son sayı yarıda kalıyor."));
        assertNotNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
        // and the form is emptied for the next message
        assertEquals("", ((EditText) screen.findViewById(R.id.tie_content)).getText().toString());
    }

    @Test
    public void emptyFormIsNotSent() {
        AppDriver driver = new AppDriver();
        ContactUsActivity screen = openContactUs(driver);

        screen.findViewById(R.id.tv_send).performClick();
        // 300 ms lets the validation errors be set on both fields.
        driver.run(300);
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.til_subject)).getError());
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.til_content)).getError());

        // A subject alone is not enough either.
        pickSubject(driver, screen, 0);
        // Picking a subject clears that field's error straight away, without another send.
        assertNull(((TextInputLayout) screen.findViewById(R.id.til_subject)).getError());
        screen.findViewById(R.id.tv_send).performClick();
        driver.run(500);
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.til_content)).getError());
        // Nothing reached the server and the screen stayed open, so failed validation neither
        // sends nor closes.
        assertTrue(server.contactMessages().isEmpty());
        assertFalse(screen.isFinishing());
    }
}
