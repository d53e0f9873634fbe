/*
 * Lists the subtopics of the topic saved in PrefManager and opens them through Stages_adapter.
 * onCreate reads the topic name, the topic ID and the "test" extra, and sets up the toolbar and
 * the list. Every onResume starts GetSubTopics. GetSubTopics fetches through the static
 * getSubTopics in the background, then builds a fresh adapter on the main thread. Because the list
 * is reloaded on each resume, a subtopic added on another screen shows when the user comes back.
 * Back always goes to LoggedIn, not to the screen that came before.
 */
package com.fendaLin.school.Questions;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendaLin.school.Adapters.Stages_adapter;
import com.fendaLin.school.LoggedIn.LoggedIn;
import com.fendaLin.school.Model.SubTopics;
import com.fendaLin.school.PrefManager;
import com.fendaLin.school.R;
import com.fendaLin.school.URLS.Config_URL;
import com.fendaLin.school.helper.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

// The subtopics of the topic kept in PrefManager, and for faculty the "Add a Subtopic" item.
public class Sub_Topic extends AppCompatActivity {
    private static final String TAG = "Sub_Topic";
    private PrefManager pref;
    private String Mode, _topicName;
    private int TopicId;
    private ProgressBar progressBar;
    private RecyclerView Stages_rv;
    private ArrayList<SubTopics> mItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_topic);
        Mode = getIntent().getStringExtra("test");
        // With no "test" extra the mode falls back to "Test"; the value is only handed on to the
        // adapter.
        if (Mode == null) {
            Mode = "Test";
        }
        pref = new PrefManager(getApplicationContext());
        _topicName = pref.getTopic();
        TopicId = pref.getTopicId();
        Toolbar toolbar = findViewById(R.id.toolbar_logged);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.textView24)).setText(_topicName);
        progressBar = findViewById(R.id.progressBarSub);
        Stages_rv = findViewById(R.id.stages_rv);
        Stages_rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        new GetSubTopics().execute();
    }

    @Override
    public void onBackPressed() {
        // A new LoggedIn is started and this screen is finished, so back leads home even when this
        // screen was reached from Design_course.
        startActivity(new Intent(Sub_Topic.this, LoggedIn.class));
        finish();
        overridePendingTransition(R.anim.slide_out2, R.anim.slide_in2);
    }

    // the backend's subtopics of one topic
    static ArrayList<SubTopics> getSubTopics(int topicId, String topicName) {
        ArrayList<SubTopics> items = new ArrayList<>();
        // One call returns the subtopics of every topic, and they are filtered here by Topic_ID; a
        // null body from a failed call gives an empty list.
        String jsonStr = new HttpHandler().makeServiceCall(Config_URL.GET_TOPICS);
        if (jsonStr != null) {
            try {
                JSONArray subtopics = new JSONObject(jsonStr).getJSONArray("Subtopics");
                for (int i = 0; i < subtopics.length(); i++) {
                    JSONObject c = subtopics.getJSONObject(i);
                    if (c.getInt("Topic_ID") == topicId) {
                        items.add(new SubTopics(c.getInt("ID"), topicId, c.getString("Name"), topicName));
                    }
                }
            } catch (JSONException e) {
                // A JSON error stops the loop but keeps the subtopics already added, so the list
                // can be partial.
                Log.e(TAG, "Json parsing error: " + e.getMessage());
            }
        }
        return items;
    }

    private class GetSubTopics extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // The field is replaced, not appended to, so each resume starts again from the
            // backend's list alone.
            mItems = getSubTopics(TopicId, _topicName);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressBar.setVisibility(View.GONE);
            // Unless getWho() is 1, a last row "Add a Subtopic" with ID 0 follows the fetched
            // ones; for example, Fractions and Decimals become three rows.
            if (pref.getWho() != 1) {
                mItems.add(new SubTopics(0, TopicId, "Add a Subtopic", _topicName));
            }
            // A new adapter is made on each load and is given who, mode, topic and ID for its
            // rows.
            Stages_adapter adapter = new Stages_adapter(Sub_Topic.this, mItems);
            adapter.setWho(pref.getWho());
            adapter.setMode(Mode);
            adapter.setTopic(_topicName);
            adapter.setTopicId(TopicId);
            adapter.setTopicName(_topicName);
            Stages_rv.setAdapter(adapter);
        }
    }
}
