/*
 * Shows the external links of the question whose number PrefManager holds, fetched once from
 * onCreate by GetLinks. Both back and the OK button return to Questions_answer_page. The "press"
 * and "test" extras received here are passed back unchanged, so the answer page reopens in the
 * state it left.
 */
package com.fendaLin.school.Students;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import java.util.List;

// The links of the question stored in PrefManager, then back to its answer page.
public class Questions_details_link extends AppCompatActivity {
    private static final String TAG = "Questions_details_link";
    private ProgressBar progressBar;
    private TextView Links;
    /**
     * Read on the main thread before the task starts; doInBackground matches each question's ID
     * against it.
     */
    private int Q_No;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_link);
        Q_No = new PrefManager(getApplicationContext()).getQ_no();
        progressBar = findViewById(R.id.progressBarLinks);
        Links = findViewById(R.id.links_text);
        findViewById(R.id.Ok_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        new GetLinks().execute();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Questions_details_link.this, Questions_answer_page.class);
        // press becomes 0 when this screen was opened without it.
        intent.putExtra("press", getIntent().getIntExtra("press", 0));
        intent.putExtra("test", getIntent().getStringExtra("test"));
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_out2, R.anim.slide_in2);
    }

    private class GetLinks extends AsyncTask<Void, Void, List<String>> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<String> doInBackground(Void... arg0) {
            List<String> links = new ArrayList<>();
            // The whole question list comes back and is scanned for the one ID.
            String jsonStr = new HttpHandler().makeServiceCall(Config_URL.GET_USER);
            if (jsonStr != null) {
                try {
                    JSONArray qa = new JSONObject(jsonStr).getJSONArray("Questions");
                    for (int i = 0; i < qa.length(); i++) {
                        JSONObject c = qa.getJSONObject(i);
                        // The ID check sits in the loop condition, so only the matching question
                        // runs its five slots External_Link_1 to External_Link_5; for every other
                        // question the loop ends at once.
                        for (int l = 1; c.getInt("ID") == Q_No && l <= 5; l++) {
                            // optString gives an empty string for a missing key, so absent and
                            // blank links are both skipped; a question with links only in slots 2
                            // and 4 lists two lines.
                            if (!TextUtils.isEmpty(c.optString("External_Link_" + l))) {
                                links.add(c.getString("External_Link_" + l));
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Links parsed before a JSON error are still shown.
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                }
            }
            return links;
        }

        @Override
        protected void onPostExecute(List<String> links) {
            progressBar.setVisibility(View.GONE);
            // No links at all, whether from a failed call or because none are stored, shows the
            // fixed message.
            Links.setText(links.isEmpty() ? "No links for this question" : TextUtils.join("\n", links));
        }
    }
}
