/*
 * Home screen whose controls depend on the WHO value stored in PrefManager: when it is 1 the
 * Brain_train switch and report button show, otherwise the notice and attendance buttons show and
 * an "Add a Topic" item is appended. Topics reload from the server in GetTopics on every onResume.
 * onPostExecute builds a fresh Topics_Adapter each time and applies the switch's current mode. The
 * switch listener changes the mode of whichever adapter exists at that moment.
 */
package com.fendaLin.school.LoggedIn;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendaLin.school.Adapters.Topics_Adapter;
import com.fendaLin.school.Model.Topics;
import com.fendaLin.school.PrefManager;
import com.fendaLin.school.R;
import com.fendaLin.school.URLS.Config_URL;
import com.fendaLin.school.helper.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

// The home: the topics, and for faculty the "Add a Topic" item.
public class LoggedIn extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "LoggedIn";
    private PrefManager pref;
    /**
     * Read once at creation; 1 versus any other value picks the visible buttons and whether the
     * add item is appended.
     */
    private int WHO;
    private ProgressBar progressBar;
    private RecyclerView Topics_rv;
    private ArrayList<Topics> mItems = new ArrayList<>();
    /**
     * Null until the first GetTopics finishes, then replaced by a new adapter on every reload.
     */
    private Topics_Adapter adapter;
    private SwitchCompat Brain_train;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logged_in);
        Toolbar toolbar = findViewById(R.id.toolbar_logged);
        setSupportActionBar(toolbar);
        pref = new PrefManager(getApplicationContext());
        WHO = pref.getWho();
        progressBar = findViewById(R.id.progressBarTopics);
        Topics_rv = findViewById(R.id.topics_rv);
        Topics_rv.setLayoutManager(new LinearLayoutManager(this));
        Brain_train = findViewById(R.id.brain_train);
        Brain_train.setVisibility(WHO == 1 ? View.VISIBLE : View.GONE);
        Brain_train.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch can be flipped before the first load ends, while adapter is still
                // null; that choice is not lost, because onPostExecute reads isChecked.
                if (adapter != null) {
                    adapter.setMode(isChecked ? "Training" : "Test");
                }
            }
        });
        // notice and attendance show only when WHO isn't 1 and report only when it is; all three
        // use this activity as their click listener.
        findViewById(R.id.notice).setVisibility(WHO == 1 ? View.GONE : View.VISIBLE);
        findViewById(R.id.notice).setOnClickListener(this);
        findViewById(R.id.attendance).setVisibility(WHO == 1 ? View.GONE : View.VISIBLE);
        findViewById(R.id.attendance).setOnClickListener(this);
        findViewById(R.id.report).setVisibility(WHO == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.report).setOnClickListener(this);
        ((TextView) findViewById(R.id.welcome)).setText("Welcome " + pref.getUserDetails().get(PrefManager.KEY_NAME));
    }

    @Override
    public void onClick(View view) {
        // Each handled id opens its own screen; any other view id falls through and does nothing.
        switch (view.getId()) {
            case R.id.notice:
                startActivity(new Intent(LoggedIn.this, Send_Notice.class));
                break;
            case R.id.attendance:
                startActivity(new Intent(LoggedIn.this, Take_Attendence.class));
                break;
            case R.id.report:
                startActivity(new Intent(LoggedIn.this, Attendence_Report.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on each resume reloads the list when the user comes back, e.g. after
        // Design_course adds a topic and starts this screen again.
        new GetTopics().execute();
    }

    private class GetTopics extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            String jsonStr = new HttpHandler().makeServiceCall(Config_URL.GET_TOPICS);
            // Cleared first so each reload rebuilds the list instead of adding duplicates.
            mItems.clear();
            if (jsonStr != null) {
                try {
                    JSONArray topics = new JSONObject(jsonStr).getJSONArray("Topics");
                    for (int i = 0; i < topics.length(); i++) {
                        JSONObject c = topics.getJSONObject(i);
                        // Each topic needs an integer ID and a Name; a malformed entry stops
                        // parsing, keeping the topics read before it.
                        mItems.add(new Topics(c.getInt("ID"), c.getString("Name")));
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
            // The placeholder has id 0 and is appended after the server topics, so when WHO isn't
            // 1 it is always the last row.
            if (WHO != 1) {
                mItems.add(new Topics(0, "Add a Topic"));
            }
            adapter = new Topics_Adapter(LoggedIn.this, mItems);
            // Taking the mode from the switch's current state means a reload keeps Training or
            // Test as the user left it.
            adapter.setMode(Brain_train.isChecked() ? "Training" : "Test");
            Topics_rv.setAdapter(adapter);
        }
    }
}
