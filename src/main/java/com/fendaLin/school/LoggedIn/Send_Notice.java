/*
 * A screen where a notice is composed from a title, a message and an optional image picked through
 * the system content chooser. GetClasses loads the class list and builds a Classes_rv adapter.
 * onPostExecute hands that adapter the send-all checkbox, the submit button, the progress bar, the
 * image view, the sender's mobile number and the device address, so the adapter does the sending.
 * Text edits reach the adapter through afterTextChanged, which copies both fields whenever either
 * changes.
 */
package com.fendaLin.school.LoggedIn;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fendaLin.school.Adapters.Classes_rv;
import com.fendaLin.school.ConnectionDetector;
import com.fendaLin.school.Model.Classes;
import com.fendaLin.school.PrefManager;
import com.fendaLin.school.R;
import com.fendaLin.school.URLS.Config_URL;
import com.fendaLin.school.helper.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

// Faculty write a notice, pick classes or all of them, and send it with Classes_rv.
public class Send_Notice extends AppCompatActivity implements TextWatcher {
    private static final String TAG = "Send_Notice";
    /**
     * Request code that matches the chooser's result to this screen's image pick in
     * onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    private EditText _title, _message;
    private ImageView _image;
    private ProgressBar progressBar;
    /**
     * The field named Classes_rv is the RecyclerView, while the adapter type with the same name is
     * held in adapter; in expressions Java resolves the bare name to the field.
     */
    private RecyclerView Classes_rv;
    /**
     * Null until GetClasses finishes; text typed before then is copied in by the
     * afterTextChanged(null) call in onPostExecute.
     */
    private Classes_rv adapter;
    private ArrayList<Classes> mItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_notice);
        Toolbar toolbar = findViewById(R.id.toolbar_logged);
        setSupportActionBar(toolbar);
        _title = findViewById(R.id.notice_title);
        _message = findViewById(R.id.notice_message);
        // Both fields share this listener, so editing either one re-sends both texts to the
        // adapter.
        _title.addTextChangedListener(this);
        _message.addTextChangedListener(this);
        _image = findViewById(R.id.notice_image);
        _image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        progressBar = findViewById(R.id.progressBarNotice);
        Classes_rv = findViewById(R.id.classes_rv);
        Classes_rv.setLayoutManager(new LinearLayoutManager(this));
        new GetClasses().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick carrying a content Uri is decoded; a cancelled chooser leaves the
        // current image unchanged.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // The bitmap goes into the same ImageView that onPostExecute passes to the adapter
                // via setImage.
                _image.setImageBitmap(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
            } catch (Exception e) {
                // An exception while opening or decoding the stream is only logged.
                Log.e(TAG, "Error: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * The TextWatcher interface requires this method and onTextChanged; only afterTextChanged
     * acts.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The argument is ignored and both fields are read directly, which is why onPostExecute
        // can call this with null.
        if (adapter != null) {
            adapter.setTitle(_title.getText().toString());
            adapter.setMessage(_message.getText().toString());
        }
    }

    /**
     * There is no onPreExecute here, so the progress bar isn't shown while classes load; it is
     * handed to the adapter instead.
     */
    private class GetClasses extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            String jsonStr = new HttpHandler().makeServiceCall(Config_URL.GET_CLASSES);
            mItems.clear();
            if (jsonStr != null) {
                try {
                    // Each class needs an integer ID and Standard plus string Main and Section; a
                    // malformed entry stops parsing, keeping the classes read so far.
                    JSONArray classes = new JSONObject(jsonStr).getJSONArray("Classes");
                    for (int i = 0; i < classes.length(); i++) {
                        JSONObject c = classes.getJSONObject(i);
                        Classes item = new Classes();
                        item.setId(c.getInt("ID"));
                        item.set_Main(c.getString("Main"));
                        item.setStandards(c.getInt("Standard"));
                        item.setSections(c.getString("Section"));
                        mItems.add(item);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            adapter = new Classes_rv(Send_Notice.this, mItems);
            adapter.setCheckBox(findViewById(R.id.send_all));
            adapter.setSubmit(findViewById(R.id.notice_submit));
            adapter.setProgressBar(progressBar);
            adapter.setImage(_image);
            // The sender's mobile number from the session and the device address from
            // ConnectionDetector are stored on the adapter along with the views it uses.
            adapter.setMobile(new PrefManager(getApplicationContext()).getUserDetails().get(PrefManager.KEY_MOBILE));
            adapter.setPhoneIP(ConnectionDetector.getIPAddress(getApplicationContext()));
            // Copies any title and message typed while the classes were loading into the new
            // adapter.
            afterTextChanged(null);
            Classes_rv.setAdapter(adapter);
        }
    }
}
