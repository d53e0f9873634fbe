/*
 * Fetches the signed-in user's attendance records by mobile number on a background thread and
 * shows them twice: as dated events on a calendar grid with a smile view, and as a list of
 * records. onCreate reads the mobile number from PrefManager and labels the current month, then
 * starts GetAttendence. Its background step fills two parallel lists from the JSON reply.
 * onPostExecute then hands those lists to CalendarAdapter and Institute_adapter on the UI thread.
 */
package com.fendaLin.school.LoggedIn;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendaLin.school.Adapters.Institute_adapter;
import com.fendaLin.school.Model.Attendece_Model;
import com.fendaLin.school.PrefManager;
import com.fendaLin.school.R;
import com.fendaLin.school.URLS.Config_URL;
import com.fendaLin.school.extendedcalendarview.CalendarAdapter;
import com.fendaLin.school.extendedcalendarview.Event;
import com.fendaLin.school.helper.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

// A student's attendance: this month's present and absent days, the smile, and the records.
public class Attendence_Report extends AppCompatActivity {
    private static final String TAG = "Attendence_Report";
    private String _mobile;
    private ProgressBar progressBar;
    /**
     * Filled in step with mEvents: each parsed JSON record adds one Attendece_Model here and one
     * Event there, and both are read only after the background step ends.
     */
    private ArrayList<Attendece_Model> mItems = new ArrayList<>();
    private ArrayList<Event> mEvents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendence_report);
        Toolbar toolbar = findViewById(R.id.toolbar_logged);
        setSupportActionBar(toolbar);
        // The stored mobile number selects whose records the server returns; it is read once here
        // and used by the background step.
        _mobile = new PrefManager(getApplicationContext()).getUserDetails().get(PrefManager.KEY_MOBILE);
        ((TextView) findViewById(R.id.textView24)).setText(new SimpleDateFormat("MMMM yyyy").format(Calendar.getInstance().getTime()));
        progressBar = findViewById(R.id.progressBarReport);
        // Started last, after progressBar is found, because onPreExecute makes it visible.
        new GetAttendence().execute();
    }

    private class GetAttendence extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Uri.encode keeps characters in the number from breaking the query string; a null
            // reply skips parsing and leaves both lists empty.
            String jsonStr = new HttpHandler().makeServiceCall(Config_URL.GET_ATTENDENCE_REPORTS + "?mobile=" + Uri.encode(_mobile));
            // Both lists are cleared before parsing, so a rerun doesn't append to old records.
            mItems.clear();
            mEvents.clear();
            if (jsonStr != null) {
                try {
                    // A missing Attendence key or a bad field throws JSONException and ends the
                    // loop: records parsed before it stay in both lists, later ones are dropped.
                    JSONArray records = new JSONObject(jsonStr).getJSONArray("Attendence");
                    for (int i = 0; i < records.length(); i++) {
                        JSONObject c = records.getJSONObject(i);
                        Attendece_Model record = new Attendece_Model();
                        record.setId(c.getInt("ID"));
                        record.setDate_of_Attendence(c.getString("Date_of_Attendence"));
                        record.setTime_of_Attendence(c.getString("Time_of_Attendence"));
                        record.setAttendence(c.getInt("Attendence"));
                        record.setFaculty_ID(c.getString("Faculty_ID"));
                        mItems.add(record);
                        Event event = new Event();
                        event.set_date(c.getString("Date_of_Attendence"));
                        // The same Attendence integer stored on the record is passed to the event
                        // as its color value, so calendar and list come from one field.
                        event.setColor(c.getInt("Attendence"));
                        mEvents.add(event);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressBar.setVisibility(View.GONE);
            // The calendar is built from the current date and the full event list; the smile view
            // is passed in before the grid gets the adapter.
            CalendarAdapter calendar = new CalendarAdapter(Attendence_Report.this, Calendar.getInstance(), mEvents);
            calendar.setSmily(findViewById(R.id.smile_rating));
            ((GridView) findViewById(R.id.calendar_grid)).setAdapter(calendar);
            RecyclerView records = findViewById(R.id.records_rv);
            records.setLayoutManager(new LinearLayoutManager(Attendence_Report.this));
            // The records list shows mItems in server order through Institute_adapter.
            records.setAdapter(new Institute_adapter(Attendence_Report.this, mItems));
        }
    }
}
