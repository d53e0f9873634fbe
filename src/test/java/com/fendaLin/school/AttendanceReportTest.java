/*
 * Checks the student's attendance report after one absent day today and one present day earlier in
 * the same month. It checks the absent and present counts saved in PrefManager, the colour of each
 * day in the calendar grid, the smile shown and the list of records. The absent day comes from a
 * faculty run of AttendanceTest.takeAttendance. The present day is written straight into the
 * backend's attendance table.
 */
package com.fendaLin.school;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fendaLin.school.LoggedIn.Attendence_Report;
import com.fendaLin.school.LoggedIn.LoggedIn;
import com.hsalf.smilerating.SmileRating;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import backend.SchoolBackend;

@RunWith(RobolectricTestRunner.class)
public class AttendanceReportTest {
    private SchoolBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = App.start();
    }

    @Test
    public void studentSeesAbsentAndPresentDaysTheSmileAndTheRecords() throws Exception {
        AttendanceTest.takeAttendance("Asha Rao");
        Calendar other = Calendar.getInstance();
        int today = other.get(Calendar.DAY_OF_MONTH);
        // Uses day 1 of this month, or day 2 when today is the 1st, so the present record never
        // falls on today; on the 15th, for example, it is the 1st.
        other.set(Calendar.DAY_OF_MONTH, today == 1 ? 2 : 1);
        // Student_ID 1 is the first row, Asha Rao, whose switched row was posted as 0 today; here
        // Attendence 1 records a present day.
        backend.table("attendance").put(new JSONObject().put("ID", 9).put("Student_ID", 1)
                .put("Date_of_Attendence", new SimpleDateFormat("yyyy-MM-dd").format(other.getTime()))
                .put("Time_of_Attendence", "09:00").put("Faculty_ID", "9100000001").put("Attendence", 1));
        // Ends the faculty session so that the student's sign-in starts fresh.
        new PrefManager(RuntimeEnvironment.getApplication()).logout();

        LoggedIn home = App.signIn("9000000001", "asha123");
        App.click(home, R.id.report);
        Attendence_Report report = App.follow(Attendence_Report.class);
        GridView grid = report.findViewById(R.id.calendar_grid);
        // drawn twice, as on a relayout
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        PrefManager pref = new PrefManager(report);
        // These are read after the second binding, so the counts must stay at one each rather than
        // add up with each drawing.
        assertEquals(1, pref.get_Absent());
        assertEquals(1, pref.get_Present());
        Map<String, Integer> cells = new HashMap<>();
        // The first seven children are skipped, and only cells with a plain colour background are
        // recorded, keyed by their day number.
        for (int i = 7; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (cell.findViewById(R.id._rl1).getBackground() instanceof ColorDrawable) {
                cells.put(((TextView) cell.findViewById(R.id.textView1)).getText().toString(),
                        ((ColorDrawable) cell.findViewById(R.id._rl1).getBackground()).getColor());
            }
        }
        int red = report.getResources().getColor(R.color.red);
        int present = report.getResources().getColor(R.color.colorPrimaryDark);
        assertEquals(red, (int) cells.get(String.valueOf(today)));
        assertEquals(present, (int) cells.get(String.valueOf(other.get(Calendar.DAY_OF_MONTH))));
        assertEquals(2, ((SmileRating) report.findViewById(R.id.smile_rating)).getSelectedSmile());
        assertEquals(2, App.rows(report, R.id.records_rv).size());
    }
}
