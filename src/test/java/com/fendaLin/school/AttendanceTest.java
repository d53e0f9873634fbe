/*
 * Covers a faculty member taking attendance for the three seeded students and the records posted
 * to the backend. takeAttendance is shared with AttendanceReportTest and leaves the app on
 * LoggedIn after the post has finished.
 */
package com.fendaLin.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.fendaLin.school.LoggedIn.LoggedIn;
import com.fendaLin.school.LoggedIn.Take_Attendence;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import backend.SchoolBackend;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    private SchoolBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = App.start();
    }

    /** Signs a faculty member in, switches the named students, posts, and returns home. */
    static LoggedIn takeAttendance(String... switched) {
        App.click(App.signIn("9100000001", "meera123"), R.id.attendance);
        Take_Attendence screen = App.follow(Take_Attendence.class);
        assertEquals(Arrays.asList("Asha Rao", "Ben Thomas", "Chitra Nair"),
                App.column(screen, R.id.students_rv, R.id.t44_name));
        // Each name flips that row's switch; a repeated name flips it back.
        for (String name : switched) {
            App.clickRow(screen, R.id.students_rv, R.id.t44_name, name, R.id.switch1);
        }
        // the rows are bound again, as when the list scrolls
        ((RecyclerView) screen.findViewById(R.id.students_rv)).getAdapter().notifyDataSetChanged();
        // Laying out again after the rebind means the post is made only after the rows were bound
        // a second time.
        App.rows(screen, R.id.students_rv);
        App.click(screen, R.id.attendance_update);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(App.texts(dialog.getWindow().getDecorView()).contains("Post Attendence to server"));
        // The post runs only after the dialog's positive button is pressed; settle finishes it
        // before the return home is followed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.settle();
        return App.follow(LoggedIn.class);
    }

    @Test
    public void facultyMarksTwoOfThreeAbsent() throws Exception {
        // Asha and Ben are switched once and Chitra twice, so Asha and Ben are recorded as 0 and
        // Chitra, back where she began, as 1.
        takeAttendance("Asha Rao", "Chitra Nair", "Ben Thomas", "Chitra Nair");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONArray attendance = backend.table("attendance");
        assertEquals(3, attendance.length());
        int[] expected = {0, 0, 1};
        for (int i = 0; i < 3; i++) {
            // Records come in student order, IDs 1 to 3, each with today's date and the faculty's
            // sign-in number as Faculty_ID.
            assertEquals(i + 1, attendance.getJSONObject(i).getInt("Student_ID"));
            assertEquals(today, attendance.getJSONObject(i).getString("Date_of_Attendence"));
            assertEquals("9100000001", attendance.getJSONObject(i).getString("Faculty_ID"));
            assertEquals(expected[i], attendance.getJSONObject(i).getInt("Attendence"));
        }
    }
}
