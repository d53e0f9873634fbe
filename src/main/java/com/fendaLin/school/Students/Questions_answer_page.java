/*
 * Shows the outcome of one answered multiple-choice question and then moves the student on.
 * onCreate reads the chosen option from the "press" extra and the mode from "test", and loads the
 * user, topic, subtopic and question counters from PrefManager. Each onResume that finds a
 * connection starts GetQuestions, which downloads the question list, keeps the entry matching the
 * stored IDs, fills the option boxes and explanations, and marks the choice right or wrong,
 * setting Marks. onClick then opens the details screen, goes to the next question or the
 * congratulations screen in Training mode, or otherwise runs PostMarks, which sends the Marks and
 * mItems that GetQuestions left behind.
 */
package com.fendaLin.school.Students;

import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaLin.school.ConnectionDetector;
import com.fendaLin.school.Model.Ans;
import com.fendaLin.school.PrefManager;
import com.fendaLin.school.Questions.Sub_Topic;
import com.fendaLin.school.R;
import com.fendaLin.school.URLS.Config_URL;
import com.fendaLin.school.helper.HttpHandler;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Questions_answer_page extends AppCompatActivity implements View.OnClickListener {

    private ProgressBar progressBar;
    private ConnectionDetector cd;

    private RadioGroup Rda;
    /**
     * URL_ is assigned only when the stored topic id is non-zero. mobileIp is sent as the "IP"
     * form field by PostMarks.
     */
    private String URL_,mobileIp;

    /**
     * Stored topic and subtopic ids. They filter the downloaded questions and are posted with the
     * marks.
     */
    private int SubtopicId=0,TopicId=0;
    /**
     * Questions whose ID, topic and subtopic all match the stored values. Only the first entry is
     * displayed, but the list size is the divisor of the posted percentage.
     */
    private ArrayList<Ans> mItems = new ArrayList<>();
    private Button Detail_ans,Ok_nxt_q;
    private TextView A_toolbar;
    private CardView C1,C2, Card1, Card2,Card3,Card4;
    private EditText Correct_ans;
    private EditText Correct_explanation;
    /**
     * The ID of the question to show, compared with each row's "ID" field.
     */
    private int Q_No=0;
    private TextView Explanation;
    /**
     * The option number, 1 to 4, chosen on the previous screen. It defaults to 0 when the extra is
     * absent, which matches no branch, so nothing is marked.
     */
    private int press=0;
    private RelativeLayout Rq2;

    /**
     * Set to 1 when press equals the correct option number. Otherwise it keeps its initial 0.
     */
    private int Marks=0;
    /**
     * The "test" extra. Containing "Training" switches to the practice flow, which posts no marks.
     */
    private String Mode;
    private TextView topicName, subtopicName;

    private CheckBox A1,A2,A3,A4;

    private TextView QuestionNo;
    private TextView Options;

    private ImageView _home;

    private LinearLayout layoutBottomSheet;
    BottomSheetBehavior sheetBehavior;

    private String _userEmail;

    private LinearLayout Ln1;
    /**
     * Question counters from prefs. When the current number equals the total, the Training flow
     * treats the question as the last one.
     */
    private int _totalQ=0;
    private int _currentQ = 0;

    private PrefManager pref;

    private int _topicTotalQ = 0;
    private String _topicName;
    private String _subtopicName;
    private int WHO;

    private Toolbar toolbar;
    private String _userMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        press = getIntent().getIntExtra("press", 0);
        Mode = getIntent().getStringExtra("test");

        setContentView(R.layout.answer_page);

        cd = new ConnectionDetector(getApplicationContext());

        progressBar = findViewById(R.id.progressBarQa);
        C1 =  findViewById(R.id.c1);
        C2 =  findViewById(R.id.c2);
        toolbar = findViewById(R.id.toolbar_logged);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden and set empty so the topic and subtopic TextViews carry the
        // heading.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");

        pref = new PrefManager(getApplicationContext());
        HashMap<String,String> userDetails = pref.getUserDetails();
        WHO = pref.getWho();
        _userMobile = userDetails.get("mobile");
        _totalQ = pref.getTotalQ();
        _currentQ = pref.getCurrentQuestion();

        Q_No = pref.getQ_no();
        _topicName = pref.getTopic();
        TopicId = pref.getTopicId();
        _subtopicName = pref.getsubTopic();
        SubtopicId = pref.getsubTopicId();


        Detail_ans = findViewById(R.id.Ok_detail);
        Ok_nxt_q = findViewById(R.id.Ok_next);
        Rda = findViewById(R.id.rda);
        Correct_explanation = findViewById(R.id.q_additional);
        Explanation= findViewById(R.id.explanation_q);
        Correct_ans = findViewById(R.id.q_ans);
        Rq2 = findViewById(R.id.Rq2);
        A_toolbar = findViewById(R.id.ans_toolbar);
        Ln1= findViewById(R.id.Relt2);

        Detail_ans.setOnClickListener(this);
        Ok_nxt_q.setOnClickListener(this);

        A1 = findViewById(R.id.a1);
        A2 = findViewById(R.id.a2);
        A3 = findViewById(R.id.a3);
        A4 = findViewById(R.id.a4);

        // Back navigation always returns to Sub_Topic with "test" set to "Test", whatever Mode is,
        // and closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Questions_answer_page.this, Sub_Topic.class);
                intent.putExtra("test", "Test");
                startActivity(intent);
                finish();
            }
        });


        if (TopicId != 0){
            URL_ = Config_URL.GET_USER;
        }
        // Prefers the first non-loopback interface address and falls back to the Wi-Fi address
        // when that comes back null or empty.
        mobileIp = getMobileIPAddress();

        if (TextUtils.isEmpty(mobileIp)) {
            mobileIp = getWifiIPAddress();
        }
        topicName = findViewById(R.id.textView24);
        subtopicName = findViewById(R.id.topics);
        // Null names leave the layout's default text in place.
        if (_topicName != null) {
            topicName.setText(_topicName);
        }
        if (_subtopicName != null) {
            subtopicName.setText(_subtopicName);
        }

    }


    public static String getMobileIPAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return null;
    }

    public String getWifiIPAddress() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
        return Formatter.formatIpAddress(ipAddress);
    }


    /**
     * Runs on every resume. It resets the four option icons and clears mItems before a fresh
     * download, so returning to the screen redraws the result. Offline, only a snackbar appears
     * and the screen stays unfilled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (cd.isConnectingToInternet()){

            A1.setButtonDrawable(R.mipmap.ic_blank);
            A2.setButtonDrawable(R.mipmap.ic_blank);
            A3.setButtonDrawable(R.mipmap.ic_blank);
            A4.setButtonDrawable(R.mipmap.ic_blank);

            // Training shows C1. Other modes hide both C1 and Rq2. GetQuestions later sets C1
            // again from the link fields.
            if (Mode.contains("Training")){
                C1.setVisibility(View.VISIBLE);
            }else {
                C1.setVisibility(View.GONE);
                Rq2.setVisibility(View.GONE);
            }
            mItems.clear();
            new GetQuestions().execute();
        }else {
            Snackbar snackbar = Snackbar
                    .make(getWindow().getDecorView().getRootView(), "No internet connection!", Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
        }

    }


    //get data from server
    private class GetQuestions extends AsyncTask<Void, Void, Void> {

        /**
         * Downloads on a background thread and updates views in onPostExecute on the UI thread.
         */
        private static final String TAG = "Questions";

        /**
         * The correct option number, 1 to 4, taken from Answer_hint_No of the matched row.
         */
        private int Answer=0;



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
            // Cleared again here so the list holds only matches from this response.
            mItems.clear();

            Log.e(TAG, "Response from url: " + jsonStr);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    JSONArray qa = jsonObj.getJSONArray("Questions");
                    for (int i = 0; i < qa.length(); i++) {
                        JSONObject c = qa.getJSONObject(i);

                        // Keeps a row only when all three IDs match. With Q_No 12, TopicId 3 and
                        // SubtopicId 7, only the row {ID:12, Topic_ID:3, Subtopic_ID:7} is added.
                        // A missing key throws JSONException, which ends the loop but keeps any
                        // rows already added.
                        if (Q_No == c.getInt("ID") && TopicId == c.getInt("Topic_ID") && SubtopicId == c.getInt("Subtopic_ID")) {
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

                } catch (final JSONException e) {
                    // A parse failure is only logged. If nothing was added, onPostExecute takes
                    // the "No question" path.
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                }

            } else {
                // A null response leaves mItems empty, which leads to the same "No question" exit.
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
            // An empty list means the question was not found. The screen then returns to Sub_Topic
            // instead of showing blanks.
            if (mItems.size() != 0) {

                // C1 is hidden only when all five links are empty. TextUtils.isEmpty counts null
                // as empty.
                if (TextUtils.isEmpty(mItems.get(0).getLink1(0)) && TextUtils.isEmpty(mItems.get(0).getLink2(0)) && TextUtils.isEmpty(mItems.get(0).getLink3(0)) && TextUtils.isEmpty(mItems.get(0).getLink4(0)) && TextUtils.isEmpty(mItems.get(0).getLink5(0))) {
                    C1.setVisibility(View.GONE);
                } else {
                    C1.setVisibility(View.VISIBLE);
                }

                // An empty hint leaves that option box with its layout text.
                if (mItems.get(0).getHint_1(0) != null && !TextUtils.isEmpty(mItems.get(0).getHint_1(0)) ) {

                    A1.setText(mItems.get(0).getHint_1(0));
                }
                if (mItems.get(0).getHint_2(0) != null && !TextUtils.isEmpty(mItems.get(0).getHint_2(0))) {
                    A2.setText(mItems.get(0).getHint_2(0));
                }
                if (mItems.get(0).getHint_3(0) != null && !TextUtils.isEmpty(mItems.get(0).getHint_3(0))) {
                    A3.setText(mItems.get(0).getHint_3(0));
                }
                if (mItems.get(0).getHint_4(0) != null && !TextUtils.isEmpty(mItems.get(0).getHint_4(0))) {
                    A4.setText(mItems.get(0).getHint_4(0));
                }

                // The explanation is rendered as HTML into Correct_ans with clickable red links.
                // An empty explanation hides the field.
                if (mItems.get(0).getExplanation(0) != null && !TextUtils.isEmpty(mItems.get(0).getExplanation(0))) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Correct_ans.setText(Html.fromHtml(mItems.get(0).getExplanation(0), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        Correct_ans.setText(Html.fromHtml(mItems.get(0).getExplanation(0)));
                    }

                    Correct_ans.setMovementMethod(LinkMovementMethod.getInstance());
                    Correct_ans.setLinkTextColor(Color.RED);
                    Correct_ans.setLinksClickable(true);

                } else {
                    Correct_ans.setVisibility(View.GONE);
                }

                // An empty additional explanation hides both the field and its container Ln1.
                if (mItems.get(0).getAdditionalExplanation(0) != null && !TextUtils.isEmpty(mItems.get(0).getAdditionalExplanation(0))) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Correct_explanation.setText(Html.fromHtml(mItems.get(0).getAdditionalExplanation(0), Html.FROM_HTML_MODE_LEGACY)); // for 24 api and more
                    }
                    else {
                        Correct_explanation.setText(Html.fromHtml(mItems.get(0).getAdditionalExplanation(0)));
                    }

                    Correct_explanation.setMovementMethod(LinkMovementMethod.getInstance());
                    Correct_explanation.setLinkTextColor(Color.RED);
                    Correct_explanation.setLinksClickable(true);

                } else {
                    Correct_explanation.setVisibility(View.GONE);
                    Ln1.setVisibility(View.GONE);
                }

                Rq2.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ripple));
                // Shows the first option's text at first. When press is 1 to 4, the branches below
                // overwrite it with the verdict.
                A_toolbar.setText("Answer-1: " + mItems.get(0).getHint_1(0));
                // Explanation shows the question counter and the correct option's text. With
                // _currentQ 3, Answer 2 and Hint_2 "Paris" it reads "3 : Paris". Values outside 1
                // to 4 leave it unchanged.
                Answer = mItems.get(0).getAnsHintNo(0);
                if (Answer == 1) {
                    Explanation.setText(_currentQ + " : " + mItems.get(0).getHint_1(0));
                } else if (Answer == 2) {
                    Explanation.setText(_currentQ + " : "  + mItems.get(0).getHint_2(0));
                } else if (Answer == 3) {
                    Explanation.setText(_currentQ + " : "  + mItems.get(0).getHint_3(0));
                } else if (Answer == 4) {
                    Explanation.setText(_currentQ + " : "  + mItems.get(0).getHint_4(0));
                }

                // The four branches mirror each other. The chosen box is always checked. A match
                // gets the right icon and sets Marks to 1. A miss gets the wrong icon on the
                // chosen box and the right icon on the correct one. For example, press 2 with
                // Answer 4 marks A2 wrong and A4 right, and Marks stays 0.
                if (press == 1) {
                    if (Answer == 1) {
                        A_toolbar.setText("Correct Answer");
                        A1.setChecked(true);
                        A1.setButtonDrawable(R.mipmap.ic_right_q);

                        Marks = 1;

                    } else {
                        A_toolbar.setText("Wrong Answer");
                        A_toolbar.setTextColor(Color.WHITE);
                        A1.setChecked(true);
                        A1.setButtonDrawable(R.mipmap.ic_wrong);
                        if (Answer == 2) {
                            A2.setChecked(true);
                            A2.setButtonDrawable(R.mipmap.ic_right_q);
                        } else if (Answer == 3) {
                            A3.setChecked(true);
                            A3.setButtonDrawable(R.mipmap.ic_right_q);
                        } else if (Answer == 4) {
                            A4.setChecked(true);
                            A4.setButtonDrawable(R.mipmap.ic_right_q);
                        }
                    }
                } else if (press == 2) {
                    if (Answer == 2) {

                        A_toolbar.setText("Correct Answer");
                        A2.setChecked(true);
                        A2.setButtonDrawable(R.mipmap.ic_right_q);
                        Marks = 1;

                    } else {

                        A_toolbar.setText("Wrong Answer");
                        A_toolbar.setTextColor(Color.WHITE);
                        A2.setChecked(true);
                        A2.setButtonDrawable(R.mipmap.ic_wrong);
                        if (Answer == 1) {
                            A1.setChecked(true);
                            A1.setButtonDrawable(R.mipmap.ic_right_q);
                        } else if (Answer == 3) {
                            A3.setChecked(true);
                            A3.setButtonDrawable(R.mipmap.ic_right_q);
                        } else if (Answer == 4) {
                            A4.setChecked(true);
                            A4.setButtonDrawable(R.mipmap.ic_right_q);
                        }
                    }
                } else if (press == 3) {
                    if (Answer == 3) {
                        A_toolbar.setText("Correct Answer");
                        A3.setChecked(true);
                        A3.setButtonDrawable(R.mipmap.ic_right_q);

                        Marks = 1;

                    } else {
                        A_toolbar.setText("Wrong Answer");
                        A_toolbar.setTextColor(Color.WHITE);
                        A3.setChecked(true);
                        A3.setButtonDrawable(R.mipmap.ic_wrong);
                        if (Answer == 1) {
                            A1.setChecked(true);
                            A1.setButtonDrawable(R.mipmap.ic_right_q);
                        } else if (Answer == 2) {
                            A2.setChecked(true);
                            A2.setButtonDrawable(R.mipmap.ic_right_q);
                        } else if (Answer == 4) {
                            A4.setChecked(true);
                            A4.setButtonDrawable(R.mipmap.ic_right_q);
                        }
                    }
                } else if (press == 4) {
                    if (Answer == 4) {

                        A_toolbar.setText("Correct Answer");
                        A4.setChecked(true);
                        A4.setButtonDrawable(R.mipmap.ic_right_q);

                        Marks = 1;


                    } else {
                        A_toolbar.setText("Wrong Answer");
                        A_toolbar.setTextColor(Color.WHITE);
                        A4.setChecked(true);
                        A4.setButtonDrawable(R.mipmap.ic_wrong);
                        if (Answer == 1) {
                            A1.setChecked(true);
                            A1.setButtonDrawable(R.mipmap.ic_right_q);
                        } else if (Answer == 2) {
                            A2.setChecked(true);
                            A2.setButtonDrawable(R.mipmap.ic_right_q);
                        } else if (Answer == 3) {
                            A3.setChecked(true);
                            A3.setButtonDrawable(R.mipmap.ic_right_q);
                        }
                    }
                }
            } else {
                // The "No question" exit starts Sub_Topic in a new task, finishes this screen and
                // slides out.
                Toast.makeText(getApplicationContext(), "No question", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(Questions_answer_page.this, Sub_Topic.class);
                intent.putExtra("test", "Test");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }
    }

    /**
     * The details button forwards press and Mode so the next screen knows the choice and the flow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.Ok_detail:

                Intent intent = new Intent(Questions_answer_page.this, Questions_details_link.class);
                intent.putExtra("press", press);
                intent.putExtra("test", Mode);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                break;

            case R.id.Ok_next:
                // Training never posts marks. Before the last question it opens Questions again.
                // When _currentQ equals _totalQ, for example 10 of 10, it lowers the stored topic
                // total by one and opens the congratulations screen with "Brain Train".
                if (Mode.contains("Training")) {
                    if (_currentQ != _totalQ) {
                        Intent intent1 = new Intent(Questions_answer_page.this, Questions.class);
                        intent1.putExtra("press", press);
                        intent1.putExtra("test", Mode);
                        startActivity(intent1);
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }else {
                        //when total Question exam are over
                        _topicTotalQ = pref.getTotalTopicQ();
                        pref.setTotalTopicQ(_topicTotalQ-1);//every topic after reduce 1 q
                        Intent intent1 = new Intent(Questions_answer_page.this, Congratulations_student.class);
                        intent1.putExtra("press", press);
                        intent1.putExtra("test", "Brain Train");
                        startActivity(intent1);
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                    break;
                }

                // Non-training modes post the mark. Navigation waits for the server reply in
                // PostMarks.
                new PostMarks().execute();

                break;

        }


    }

    /**
     * Posts the score as a multipart form and decides success from the response text.
     */
    private class PostMarks extends AsyncTask<Void,Integer, String> {


        /**
         * Starts false, so any exception or unexpected reply leads to the failure toast.
         */
        private boolean success;

        private double Total_marks = 0;

        @Override
        protected void onPreExecute() {
            // Computed on the UI thread before the upload, as a percentage of matched questions.
            // Marks 1 with one item gives 100.0, Marks 1 with two items gives 50.0, and Marks 0
            // gives 0.0.
            Total_marks =((double)Marks/mItems.size())*100;
        }

        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }


        private String uploadFile() {
            String responseString = null;

            try {

                // The "email" field carries the mobile number from the user details. "marks" is
                // the double as text, such as "100.0". "attempt" is Marks, 0 or 1.
                MultipartBody requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("email",_userMobile)
                        .addFormDataPart("topic",String.valueOf(TopicId))
                        .addFormDataPart("subtopic",String.valueOf(SubtopicId))
                        .addFormDataPart("marks",String.valueOf(Total_marks))
                        .addFormDataPart("totalq",String.valueOf(mItems.size()))
                        .addFormDataPart("attempt",String.valueOf(Marks))
                        .addFormDataPart("IP",mobileIp)
                        .build();

                Request request = new Request.Builder()
                        .url(Config_URL.ADD_MARKS)
                        .post(requestBody)
                        .build();

                OkHttpClient client = new OkHttpClient();

                // execute() is synchronous, which is why it runs in doInBackground.
                Response response = client.newCall(request).execute();
                responseString= response.body().string();

                // Success is judged by the text after the first "error" in the body. For a body of
                // {"error":false,...} the second part starts with ":false", so success becomes
                // true. A body without "error" makes parts[1] throw, the generic catch logs it,
                // and success stays false.
                String[] parts = responseString.split("error");
                String error = parts[1];
                if (error.contains("false")){
                    success = true;
                }
                else
                {
                    success = false;
                }


                Log.e("TAG", "Response : " + responseString);
            }catch (UnknownHostException e){
                Log.e("TAG", "Error: " + e.getLocalizedMessage());
            }catch (UnsupportedEncodingException e){
                Log.e("TAG", "Error: " + e.getLocalizedMessage());
            } catch (Exception e) {
                Log.e("TAG", "Other Error: " + e.getLocalizedMessage());
            }


            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            // On success, the congratulations screen opens in a new task with "Test" and this
            // screen finishes. On failure, the toast shows and the screen stays, so tapping next
            // again repeats the upload.
            if (success) {
                Intent intent = new Intent(Questions_answer_page.this, Congratulations_student.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("test", "Test");
                startActivity(intent);
                finish();

            } else {
                Toast.makeText(getApplicationContext(), "Couldn't send the marks", Toast.LENGTH_SHORT).show();
            }


        }
    }

}
