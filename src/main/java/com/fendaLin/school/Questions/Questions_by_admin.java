/*
 * Lists the questions for the topic and subtopic stored in PrefManager, each followed by its
 * approval status. The ids and titles are read once in onCreate. Every onResume runs GetQuestions,
 * which fetches from GET_USER, keeps only the entries whose Topic_ID and Subtopic_ID both match,
 * and shows them in a plain ListView. The toolbar arrow and the back key both open Sub_Topic and
 * finish this screen with a slide animation.
 */
package com.fendaLin.school.Questions;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendaLin.school.PrefManager;
import com.fendaLin.school.R;
import com.fendaLin.school.URLS.Config_URL;
import com.fendaLin.school.helper.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

// All questions of the subtopic kept in PrefManager, approved or not, for faculty.
public class Questions_by_admin extends AppCompatActivity {
    private static final String TAG = "Questions_by_admin";
    private int TopicId, SubtopicId;
    private ProgressBar progressBar;
    private ListView Questions_list;
    private ArrayList<String> mItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_by_admin);
        Toolbar toolbar = findViewById(R.id.toolbar_logged);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow is routed through onBackPressed, so both ways out take the same path to
        // Sub_Topic.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        PrefManager pref = new PrefManager(getApplicationContext());
        TopicId = pref.getTopicId();
        // Read once at creation; each onResume reload filters with these same ids.
        SubtopicId = pref.getsubTopicId();
        ((TextView) findViewById(R.id.textView24)).setText(pref.getTopic());
        ((TextView) findViewById(R.id.topics)).setText(pref.getsubTopic());
        progressBar = findViewById(R.id.progressBarAdmin);
        Questions_list = findViewById(R.id.admin_questions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        new GetQuestions().execute();
    }

    @Override
    public void onBackPressed() {
        // Starts Sub_Topic explicitly instead of returning to whatever is below on the stack, then
        // finishes this screen.
        startActivity(new Intent(Questions_by_admin.this, Sub_Topic.class));
        finish();
        overridePendingTransition(R.anim.slide_out2, R.anim.slide_in2);
    }

    private class GetQuestions extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // The reply is filtered on the device, so only entries matching both stored ids reach
            // the list.
            String jsonStr = new HttpHandler().makeServiceCall(Config_URL.GET_USER);
            mItems.clear();
            if (jsonStr != null) {
                try {
                    JSONArray qa = new JSONObject(jsonStr).getJSONArray("Questions");
                    for (int i = 0; i < qa.length(); i++) {
                        JSONObject c = qa.getJSONObject(i);
                        // Both ids must match; questions from another subtopic of the same topic
                        // are skipped.
                        if (TopicId == c.getInt("Topic_ID") && SubtopicId == c.getInt("Subtopic_ID")) {
                            // Html.fromHtml turns the stored markup into plain text, and the
                            // status goes on a second line, e.g. "What is 2+2?\nApproved" when
                            // Approved_by_admin is 1; any other value shows Not approved yet.
                            mItems.add(Html.fromHtml(c.getString("Question_added")).toString().trim() + "\n"
                                    + (c.getInt("Approved_by_admin") == 1 ? "Approved" : "Not approved yet"));
                        }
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
            // A new ArrayAdapter is built on each load, so the list shows exactly the rows
            // filtered this time.
            Questions_list.setAdapter(new ArrayAdapter<>(Questions_by_admin.this, android.R.layout.simple_list_item_1, mItems));
        }
    }
}
