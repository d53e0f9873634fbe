/*
 * Loads the students of the section saved in PrefManager and lists them with an attendence_rv
 * adapter. onCreate shows the section and starts GetStudents. Its background step turns the JSON
 * reply into Attendece_Model rows tagged with that section. onPostExecute gives the adapter the
 * update button, the section, the faculty member's mobile number and the device address before
 * attaching it.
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
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendaLin.school.Adapters.attendence_rv;
import com.fendaLin.school.ConnectionDetector;
import com.fendaLin.school.Model.Attendece_Model;
import com.fendaLin.school.PrefManager;
import com.fendaLin.school.R;
import com.fendaLin.school.URLS.Config_URL;
import com.fendaLin.school.helper.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

// Faculty mark the students of their class present or absent with attendence_rv.
public class Take_Attendence extends AppCompatActivity {
    private static final String TAG = "Take_Attendence";
    private PrefManager pref;
    /**
     * Saved at login only when who isn't 1; it serves as the screen title, the query parameter and
     * every student's class.
     */
    private String _section;
    private ProgressBar progressBar;
    private RecyclerView Students_rv;
    private ArrayList<Attendece_Model> mItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_attendence);
        Toolbar toolbar = findViewById(R.id.toolbar_logged);
        setSupportActionBar(toolbar);
        pref = new PrefManager(getApplicationContext());
        _section = pref.getSection();
        ((TextView) findViewById(R.id.textView24)).setText(_section);
        progressBar = findViewById(R.id.progressBarStudents);
        Students_rv = findViewById(R.id.students_rv);
        Students_rv.setLayoutManager(new LinearLayoutManager(this));
        new GetStudents().execute();
    }

    private class GetStudents extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Uri.encode keeps spaces or symbols in the section name from breaking the query; a
            // null reply leaves the list empty.
            String jsonStr = new HttpHandler().makeServiceCall(Config_URL.GET_STUDENTS + "?section=" + Uri.encode(_section));
            mItems.clear();
            if (jsonStr != null) {
                try {
                    // A missing Students key or a bad field throws JSONException and ends the
                    // loop, keeping the students parsed before it.
                    JSONArray students = new JSONObject(jsonStr).getJSONArray("Students");
                    for (int i = 0; i < students.length(); i++) {
                        JSONObject c = students.getJSONObject(i);
                        Attendece_Model student = new Attendece_Model();
                        student.setId(c.getInt("ID"));
                        student.set_name(c.getString("Name"));
                        student.set_rollNo(c.getString("Roll_No"));
                        student.set_image(c.getString("Image"));
                        // The class comes from the section that was queried, not from the reply.
                        student.set_class(_section);
                        mItems.add(student);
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
            attendence_rv adapter = new attendence_rv(Take_Attendence.this, mItems);
            // The update button is found in the activity layout and handed to the adapter, which
            // owns what happens on submit.
            adapter.setButton((Button) findViewById(R.id.attendance_update));
            adapter.ClassID(_section);
            // The faculty id passed here is the signed-in user's mobile number from the session.
            adapter.FacultyId(pref.getUserDetails().get(PrefManager.KEY_MOBILE));
            adapter.mobileIP(ConnectionDetector.getIPAddress(getApplicationContext()));
            Students_rv.setAdapter(adapter);
        }
    }
}
