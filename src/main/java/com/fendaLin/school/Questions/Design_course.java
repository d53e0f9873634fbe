/*
 * One screen serves two modes. An "add" extra equal to "topic" creates a new topic and sends 0 as
 * its topic id. Any other intent adds a subtopic under the topic id stored in PrefManager. Each
 * resume loads the existing subtopics through Sub_Topic.getSubTopics into a Tips_adapter. The add
 * button posts the name, topic id and user's mobile number in PostTopic; on success it opens
 * LoggedIn or Sub_Topic, depending on the mode, and finishes.
 */
package com.fendaLin.school.Questions;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaLin.school.Adapters.Tips_adapter;
import com.fendaLin.school.LoggedIn.LoggedIn;
import com.fendaLin.school.Model.SubTopics;
import com.fendaLin.school.PrefManager;
import com.fendaLin.school.R;
import com.fendaLin.school.URLS.Config_URL;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

// Where faculty add a topic ("add" extra "topic") or a subtopic of the current topic.
public class Design_course extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "Design_course";
    private PrefManager pref;
    private boolean _addTopic;
    private int TopicId;
    private String _topicName;
    private EditText _name;
    private ProgressBar progressBar;
    private RecyclerView Tips_rv;
    private ArrayList<SubTopics> mItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_course);
        Toolbar toolbar = findViewById(R.id.toolbar_logged);
        setSupportActionBar(toolbar);
        pref = new PrefManager(getApplicationContext());
        // Calling equals on the literal handles a missing extra, which reads as null and selects
        // subtopic mode.
        _addTopic = "topic".equals(getIntent().getStringExtra("add"));
        // In topic mode 0 is sent as topic; in subtopic mode the stored topic id is sent as the
        // parent.
        TopicId = _addTopic ? 0 : pref.getTopicId();
        // Read in both modes; it labels the screen and is passed to the adapter even when adding a
        // topic.
        _topicName = pref.getTopic();
        ((TextView) findViewById(R.id.textView24)).setText(_addTopic ? "Add a Topic" : "Add a Subtopic to " + _topicName);
        _name = findViewById(R.id.course_name);
        progressBar = findViewById(R.id.progressBarCourse);
        Tips_rv = findViewById(R.id.tips_rv);
        Tips_rv.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.course_add).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume so the list reflects subtopics added since the screen was last
        // shown.
        new GetSubTopics().execute();
    }

    @Override
    public void onClick(View view) {
        String name = _name.getText().toString().trim();
        // A blank or all-space name is rejected before any request is made.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getApplicationContext(), "Enter a name", Toast.LENGTH_SHORT).show();
            return;
        }
        new PostTopic(name).execute();
    }

    private class GetSubTopics extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            // Replaces mItems with the list returned by Sub_Topic.getSubTopics, which runs here on
            // the background thread.
            mItems = Sub_Topic.getSubTopics(TopicId, _topicName);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Tips_adapter adapter = new Tips_adapter(Design_course.this, mItems);
            adapter.setTopic(_topicName);
            adapter.setTopicId(TopicId);
            Tips_rv.setAdapter(adapter);
        }
    }

    private class PostTopic extends AsyncTask<Void, Integer, String> {
        private final String name;
        /**
         * Set in doInBackground and read in onPostExecute; stays false when any exception is
         * caught.
         */
        private boolean success;

        PostTopic(String name) {
            this.name = name;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            String responseString = null;
            try {
                MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("name", name)
                        .addFormDataPart("topic", String.valueOf(TopicId))
                        .addFormDataPart("mobile", pref.getUserDetails().get(PrefManager.KEY_MOBILE))
                        .build();
                Request request = new Request.Builder().url(Config_URL.POST_TOPIC).post(requestBody).build();
                responseString = new OkHttpClient().newCall(request).execute().body().string();
                // Takes the text between the first and second occurrences of error and looks for
                // false in it: {"error":false,"message":"ok"} gives ":false,"message":"ok"}, so
                // success is true. A reply without error throws ArrayIndexOutOfBoundsException,
                // which is caught, leaving success false.
                success = responseString.split("error")[1].contains("false");
            } catch (Exception e) {
                Log.e(TAG, "Error: " + e.getLocalizedMessage());
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            if (success) {
                Toast.makeText(getApplicationContext(), "Added " + name, Toast.LENGTH_SHORT).show();
                // New topics go back to LoggedIn and subtopics to Sub_Topic; finish drops this
                // screen from the back stack.
                startActivity(new Intent(Design_course.this, _addTopic ? LoggedIn.class : Sub_Topic.class));
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Couldn't add " + name, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
