/*
 * An Android screen that loads questions from a server and shows them in a horizontal recycler,
 * one adapter item per question. onCreate reads a few intent extras, then replaces most of them
 * with values stored in PrefManager (topic, subtopic, question counters and a selection mode).
 * onResume checks connectivity and starts GetQuestions, which parses the JSON off the UI thread
 * into Ans objects filtered by that mode. Back on the UI thread it either hands the list to
 * Questions_adapter or, when nothing matched, returns to Sub_Topic. Up, back and refresh lead to
 * Sub_Topic or to a recreate of this screen.
 */
package com.fendaLin.school.Students;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaLin.school.ConnectionDetector;
import com.fendaLin.school.Model.Ans;
import com.fendaLin.school.PrefManager;
import com.fendaLin.school.Questions.Sub_Topic;
import com.fendaLin.school.R;
import com.fendaLin.school.URLS.Config_URL;
import com.fendaLin.school.helper.HttpHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Questions extends AppCompatActivity implements View.OnClickListener {
    private CardView Card1, Card2, Card3, Card4;
    private String URL_;
    private String Mode, Email, Level, test;
    private int WHO;
    private ConnectionDetector cd;
    /**
     * Written by GetQuestions on its background thread and read in onPostExecute, which AsyncTask
     * runs only after doInBackground returns; onResume swaps in a new list before each fetch.
     */
    private ArrayList<Ans> mItems = new ArrayList<>();
    private boolean isInternetPresent = false;
    private ProgressBar progressBar;
    private static final String TAG = "Stages_ecdeesha";
    private PrefManager pref;
    /**
     * Q_No, like _totalQ below, is read from the intent first and then overwritten by the stored
     * value later in onCreate, so the intent value is never used afterwards.
     */
    private int SubtopicId = 0, TopicId = 0, Marks = 0, Q_No = 0;
    private int press = 0;
    /**
     * _qtopicTotal is only ever set to 1, as a flag that at least one approved question of the
     * current topic was seen in the response, not as a count.
     */
    private int _totalQ = 0, _currentQ = 0, _qtopicTotal = 0;
    /**
     * Selection mode for GetQuestions: 0 keeps approved questions matching both topic and
     * subtopic, 1 keeps those matching the topic, 2 keeps every approved question; any other value
     * keeps none.
     */
    private int _topicTest = 0;
    private Toolbar toolbar;
    private NoScrollRecycler Questions_rv;
    private LinearLayout layoutBottomSheet;
    private TextView topicName, subtopicName;
    private String _userMobile, _userEmail;
    private String _subtopicName, _topicName;
    BottomSheetBehavior sheetBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Mode = intent.getStringExtra("test");
        // These extras are read before setContentView; "qno" and "totalq" are replaced by
        // PrefManager values a few steps later.
        Q_No = intent.getIntExtra("qno", 0);
        press = intent.getIntExtra("press", 0);
        Marks = intent.getIntExtra("marks", 0);
        _totalQ = intent.getIntExtra("totalq", 0);
        setContentView(R.layout.questions);
        cd = new ConnectionDetector(getApplicationContext());
        progressBar = findViewById(R.id.progressBarquestions);
        topicName = findViewById(R.id.textView24);
        subtopicName = findViewById(R.id.topics);
        toolbar = findViewById(R.id.toolbar_logged);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");

        pref = new PrefManager(getApplicationContext());
        HashMap<String, String> user = pref.getUserDetails();
        WHO = pref.getWho();
        _userMobile = user.get("mobile");
        _topicTest = pref.getFinal();
        topicName = findViewById(R.id.textView24);
        subtopicName = findViewById(R.id.topics);
        _topicName = pref.getTopic();
        TopicId = pref.getTopicId();

        _subtopicName = pref.getsubTopic();
        SubtopicId = pref.getsubTopicId();
        // Stored counters take precedence over the intent extras of the same meaning read above.
        _totalQ = pref.getTotalQ();
        _currentQ = pref.getCurrentQuestion();
        Q_No = pref.getQ_no();

        Questions_rv = findViewById(R.id.questions_rv);
        Questions_rv.setNestedScrollingEnabled(false);
        // URL_ is assigned only when a topic ID was stored; with TopicId 0 it keeps its null
        // default when GetQuestions passes it to makeServiceCall.
        if (TopicId != 0)
            URL_ = Config_URL.GET_USER;
        if (_topicName != null)
            topicName.setText(_topicName);
        if (_subtopicName != null)
            subtopicName.setText(_subtopicName);
        // Up navigation starts Sub_Topic in a new task without finishing this activity, so this
        // screen stays on the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Questions.this, Sub_Topic.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_out2, R.anim.slide_in2);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The questions are fetched again into a new list every time the screen returns to the
        // foreground, not just on first creation; the list already shown is left as it is.
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            mItems = new ArrayList<>();
            new GetQuestions().execute();
        } else {
            // Without a connection no task is started and whatever adapter the recycler already
            // holds stays in place.
            Snackbar snackbar = Snackbar
                    .make(getWindow().getDecorView().getRootView(), "No internet connection!", Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

        }
    }


    /**
     * onPreExecute shows the progress bar on the UI thread, doInBackground fetches and filters,
     * and onPostExecute hides the bar and decides between showing the list and leaving.
     */
    private class GetQuestions extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(URL_);
            // Emptying the list here means any items in it are discarded before the parse, so the
            // result holds only this response's questions.
            mItems.clear();
            Log.e(TAG, "Response from url: " + jsonStr);
            // A null response skips parsing, leaves mItems empty, and so ends in the "No question"
            // path of onPostExecute.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray qa = jsonObj.getJSONArray("Questions");
                    for (int i = 0; i < qa.length(); i++) {
                        JSONObject c = qa.getJSONObject(i);
                        // The topic flag is checked for every row before the mode filter, so in
                        // mode 2 with TopicId 5 one approved row of topic 5 sets it even though
                        // rows of other topics are listed too.
                        if (c.getInt("Approved_by_admin") == 1) {
                            if (TopicId == c.getInt("Topic_ID")) {
                                _qtopicTotal = 1;
                            }
                        }
                        // Mode 0 example: TopicId 3 and SubtopicId 7 keep only approved rows whose
                        // Topic_ID is 3 and Subtopic_ID is 7.
                        if (_topicTest == 0) {
                            if (c.getInt("Approved_by_admin") == 1) {
                                if (TopicId == c.getInt("Topic_ID"))
                                        if (SubtopicId == c.getInt("Subtopic_ID")) {
                                            // org.json getString and getInt throw JSONException
                                            // when a key is absent or not convertible, which ends
                                            // the whole loop; rows added before that stay in
                                            // mItems.
                                            Ans ans = new Ans();
                                            ans.setId(c.getInt("ID"));
                                            ans.setQuestion(c.getString("Question_added"));
                                            ans.setExplanation(c.getString("Explanation"));
                                            ans.setHint_1(c.getString("Hint_1"));
                                            ans.setHint_2(c.getString("Hint_2"));
                                            ans.setHint_3(c.getString("Hint_3"));
                                            ans.setHint_4(c.getString("Hint_4"));
                                            ans.setAnsHintNo(c.getInt("Answer_hint_No"));
                                            ans.setAdditionalExplanation(c.getString("Additional_Explanation"));
                                            ans.setLink1(c.getString("External_Link_1"));
                                            ans.setLink2(c.getString("External_Link_2"));
                                            ans.setLink3(c.getString("External_Link_3"));
                                            ans.setLink4(c.getString("External_Link_4"));
                                            ans.setLink5(c.getString("External_Link_5"));
                                            ans.setQuestion_No(c.getInt("Question_No"));
                                            mItems.add(ans);

                                        }
                            }
                        }
                        else if (_topicTest == 1) {
                            // Mode 1 ignores Subtopic_ID, so every approved question of the topic
                            // is listed.
                            if (c.getInt("Approved_by_admin") == 1) {
                                if (TopicId == c.getInt("Topic_ID")) {
                                    Ans ans = new Ans();
                                    ans.setId(c.getInt("ID"));
                                    ans.setQuestion(c.getString("Question_added"));
                                    ans.setExplanation(c.getString("Explanation"));
                                    ans.setHint_1(c.getString("Hint_1"));
                                    ans.setHint_2(c.getString("Hint_2"));
                                    ans.setHint_3(c.getString("Hint_3"));
                                    ans.setHint_4(c.getString("Hint_4"));
                                    ans.setAnsHintNo(c.getInt("Answer_hint_No"));
                                    ans.setAdditionalExplanation(c.getString("Additional_Explanation"));
                                    ans.setLink1(c.getString("External_Link_1"));
                                    ans.setLink2(c.getString("External_Link_2"));
                                    ans.setLink3(c.getString("External_Link_3"));
                                    ans.setLink4(c.getString("External_Link_4"));
                                    ans.setLink5(c.getString("External_Link_5"));
                                    ans.setQuestion_No(c.getInt("Question_No"));
                                    mItems.add(ans);

                                }
                            }
                        }
                        else if (_topicTest == 2) {
                            // Mode 2 applies no topic or subtopic test, only the approval flag.
                            if (c.getInt("Approved_by_admin") == 1) {
                                Ans ans = new Ans();
                                ans.setId(c.getInt("ID"));
                                ans.setQuestion(c.getString("Question_added"));
                                ans.setExplanation(c.getString("Explanation"));
                                ans.setHint_1(c.getString("Hint_1"));
                                ans.setHint_2(c.getString("Hint_2"));
                                ans.setHint_3(c.getString("Hint_3"));
                                ans.setHint_4(c.getString("Hint_4"));
                                ans.setAnsHintNo(c.getInt("Answer_hint_No"));
                                ans.setAdditionalExplanation(c.getString("Additional_Explanation"));
                                ans.setLink1(c.getString("External_Link_1"));
                                ans.setLink2(c.getString("External_Link_2"));
                                ans.setLink3(c.getString("External_Link_3"));
                                ans.setLink4(c.getString("External_Link_4"));
                                ans.setLink5(c.getString("External_Link_5"));
                                ans.setQuestion_No(c.getInt("Question_No"));
                                mItems.add(ans);

                            }
                        }
                    }
                } catch (final JSONException e) {
                    // Parsing stops at the first bad row; the partly filled list still reaches
                    // onPostExecute and is shown if it is not empty.
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }
            } else {
                Log.e(TAG, "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // Only a non-empty list builds an adapter; an empty one, from a null response, a parse
            // failure or no matching row, takes the exit path below.
            if (mItems.size() != 0) {
                if (_qtopicTotal != 0)
                    pref.setTotalTopicQ(_qtopicTotal);
                // A new adapter is built on each fetch and configured through its setters before
                // it is attached; setEmail is given the stored mobile value.
                Questions_adapter questions_adapter = new Questions_adapter(Questions.this, mItems);
                questions_adapter.notifyDataSetChanged();
                questions_adapter.setTopicID(TopicId);
                questions_adapter.setSubtopicID(SubtopicId);
                questions_adapter.setMode(Mode);
                questions_adapter.setMarks(Marks);
                questions_adapter.setEmail(_userMobile);
                questions_adapter.setRecyler(Questions_rv);
                Questions_rv.setAdapter(questions_adapter);
                // A horizontal LinearLayoutManager lays the questions side by side rather than in
                // a vertical list.
                LinearLayoutManager manager = new LinearLayoutManager(Questions.this);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                Questions_rv.setLayoutManager(manager);
            }
            else {
                // Sub_Topic replaces this screen, opened with the "test" extra.
                Toast.makeText(getApplicationContext(), "No question", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Questions.this, Sub_Topic.class);
                intent.putExtra("test", "Test");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu_white menu supplies the refresh item handled below.
        getMenuInflater().inflate(R.menu.menu_white, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // recreate destroys and rebuilds this activity, running onCreate and onResume again and
        // therefore a fresh fetch.
        if (id == R.id.action_refresh1) {
            recreate();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On Honeycomb and later the activity is recreated in place; on older versions it is finished
     * and restarted with the same intent, which rebuilds it from scratch.
     */
    public static void restartActivity(Activity act) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            act.recreate();
        } else {
            Intent intent = act.getIntent();
            act.finish();
            act.startActivity(intent);
        }
    }
    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity first, then a new Sub_Topic is started
        // with the reverse slide animation.
        super.onBackPressed();
        Intent intent = new Intent(Questions.this, Sub_Topic.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_out2, R.anim.slide_in2);
    }
}
