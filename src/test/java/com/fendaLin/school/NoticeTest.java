/*
 * Tests the faculty notice screen under Robolectric against the backend held in SchoolBackend.
 * write opens Send_Notice from a LoggedIn home and types a title and message. submitAndConfirm
 * submits, checks the "Notification Sent" dialog, confirms it and returns the LoggedIn that
 * follows. One test sends a notice to two chosen classes and then one with a picture to all. The
 * other sends once while the server errs and then again. Each test reads what was posted back from
 * backend.table("notices"), where row 0 is the first notice stored.
 */
package com.fendaLin.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.fendaLin.school.LoggedIn.LoggedIn;
import com.fendaLin.school.LoggedIn.Send_Notice;
import com.uniquestudio.library.CircleCheckBox;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import backend.SchoolBackend;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    /**
     * Kept from App.start so the tests can read the tables the app's posts were stored in.
     */
    private SchoolBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = App.start();
    }

    /**
     * Classes are left unchosen, so the returned screen's submit button is still disabled; the
     * caller picks classes or send_all before submitting.
     */
    static Send_Notice write(LoggedIn home, String title, String message) {
        App.click(home, R.id.notice);
        Send_Notice notice = App.follow(Send_Notice.class);
        App.type(notice, R.id.notice_title, title);
        App.type(notice, R.id.notice_message, message);
        return notice;
    }

    /**
     * Needs the sent dialog to be the latest one shown. Pressing its positive button and settling
     * comes before App.follow, so the return to LoggedIn is followed from the confirmed dialog.
     */
    static LoggedIn submitAndConfirm(Send_Notice notice) {
        App.click(notice, R.id.notice_submit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(App.texts(dialog.getWindow().getDecorView()).contains("Notification Sent"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.settle();
        return App.follow(LoggedIn.class);
    }

    @Test
    public void facultySendsNoticesToTwoClassesThenToAll() throws Exception {
        Send_Notice notice = write(App.signIn("9100000001", "meera123"), "Sports day", "Friday at 9.");
        assertFalse(notice.findViewById(R.id.notice_submit).isEnabled());
        // Two taps on Class-5A's check circle check it and then uncheck it. With no class chosen,
        // submit stays disabled.
        App.clickRow(notice, R.id.classes_rv, R.id.textfirst, "Class-5A", R.id.radiofirst);
        App.clickRow(notice, R.id.classes_rv, R.id.textfirst, "Class-5A", R.id.radiofirst);
        assertFalse(notice.findViewById(R.id.notice_submit).isEnabled());
        // With Class-5A and Class-6B both checked, submit becomes enabled.
        App.clickRow(notice, R.id.classes_rv, R.id.textfirst, "Class-5A", R.id.radiofirst);
        App.clickRow(notice, R.id.classes_rv, R.id.textfirst, "Class-6B", R.id.radiofirst);
        assertTrue(notice.findViewById(R.id.notice_submit).isEnabled());
        LoggedIn home = submitAndConfirm(notice);

        JSONObject sent = backend.table("notices").getJSONObject(0);
        assertEquals("9100000001", sent.getString("mobile"));
        // The backend splits the posted section on commas and trims each part. So the app sent
        // both classes in one list, Class-5A first.
        assertEquals("[\"Class-5A\",\"Class-6B\"]", sent.getJSONArray("classes").toString());
        assertEquals("Sports day", sent.getString("title"));
        assertEquals("Friday at 9.", sent.getString("message"));
        // No picture was chosen, so the post had no image file part and the backend stored "".
        assertEquals("", sent.getString("image"));

        notice = write(home, "Holiday", "School is closed on Monday.");
        Uri picture = Uri.parse("content://media/external/images/1");
        // Three bytes are registered under the content URI so the app can read a picture from it.
        // The image button then starts a picker, and receiveResult answers that started activity
        // with RESULT_OK and the URI, as if the user had picked it.
        shadowOf(notice.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        App.click(notice, R.id.notice_image);
        shadowOf(notice).receiveResult(App.nextStarted(), Activity.RESULT_OK, new Intent().setData(picture));
        App.clickRow(notice, R.id.classes_rv, R.id.textfirst, "Class-5A", R.id.radiofirst);
        App.clickRow(notice, R.id.classes_rv, R.id.textfirst, "Class-6B", R.id.radiofirst);
        // send_all leaves every class row unchecked, as the loop checks. It makes the post ask for
        // all classes, so the backend stores ["all"] instead of the split section.
        App.click(notice, R.id.send_all);
        for (View row : App.rows(notice, R.id.classes_rv)) {
            assertFalse(((CircleCheckBox) row.findViewById(R.id.radiofirst)).isChecked());
        }
        submitAndConfirm(notice);

        sent = backend.table("notices").getJSONObject(1);
        assertEquals("[\"all\"]", sent.getJSONArray("classes").toString());
        assertEquals("Holiday", sent.getString("title"));
        // The image is stored under the file part's filename, and image_bytes is the length of
        // that part's content. A length above 0 shows the picture's bytes were uploaded.
        assertTrue(sent.getString("image").startsWith("IMG_"));
        assertTrue(sent.getInt("image_bytes") > 0);
    }

    @Test
    public void aNoticeTheServerRefusesCanBeSentAgain() throws Exception {
        // A refused send must leave the screen usable: no dialog, no stored notice, and a second
        // submit succeeds.
        Send_Notice notice = write(App.signIn("9100000001", "meera123"), "Sports day", "Friday at 9.");
        App.clickRow(notice, R.id.classes_rv, R.id.textfirst, "Class-5A", R.id.radiofirst);
        App.withServerError(() -> App.click(notice, R.id.notice_submit));
        assertEquals("Couldn't send the notification", ShadowToast.getTextOfLatestToast());
        // No dialog at all has been shown in this test, so the refusal gave only the toast.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, backend.table("notices").length());
        submitAndConfirm(notice);
        assertEquals(1, backend.table("notices").length());
    }
}
