/*
 * The launcher: if PrefManager already holds a session, it opens LoggedIn and finishes without
 * showing the form. Otherwise a tap on the login button validates the form and starts UserLogin.
 * UserLogin posts the mobile number and password as a multipart form with OkHttp. The JSON reply
 * then either shows the server's error message or saves name, mobile, who and, for who other than
 * 1, section before opening LoggedIn.
 */
package com.fendaLin.school;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fendaLin.school.LoggedIn.LoggedIn;
import com.fendaLin.school.URLS.Config_URL;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

// The launcher: signs a student or a faculty member in and keeps the session in PrefManager.
public class Login extends AppCompatActivity implements View.OnClickListener {
    private EditText _mobile, _password;
    private ProgressBar progressBar;
    private PrefManager pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new PrefManager(getApplicationContext());
        // Checked before setContentView; the return keeps onCreate from reaching views that were
        // never inflated.
        if (pref.isLoggedIn()) {
            startActivity(new Intent(Login.this, LoggedIn.class));
            finish();
            return;
        }
        setContentView(R.layout.login);
        _mobile = findViewById(R.id.login_mobile);
        _password = findViewById(R.id.login_password);
        progressBar = findViewById(R.id.progressBarLogin);
        findViewById(R.id.login_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The mobile number is trimmed, but the password is sent exactly as typed.
        String mobile = _mobile.getText().toString().trim();
        String password = _password.getText().toString();
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            Toast.makeText(getApplicationContext(), "Enter your mobile number and password", Toast.LENGTH_SHORT).show();
            return;
        }
        new UserLogin(mobile, password).execute();
    }

    private class UserLogin extends AsyncTask<Void, Void, String> {
        /**
         * Values are captured at tap time, so edits made while the request runs don't change it.
         */
        private final String mobile, password;

        UserLogin(String mobile, String password) {
            this.mobile = mobile;
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("mobile", mobile)
                        .addFormDataPart("password", password)
                        .build();
                Request request = new Request.Builder().url(Config_URL.LOGIN).post(requestBody).build();
                // Returns the raw body for any HTTP status; an exception such as no network ends
                // with null instead.
                return new OkHttpClient().newCall(request).execute().body().string();
            } catch (Exception e) {
                Log.e("TAG", "Error: " + e.getLocalizedMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            try {
                // A null result makes this constructor throw NullPointerException, which the catch
                // below handles with the same toast as malformed JSON.
                JSONObject reply = new JSONObject(result);
                // A reply with error true shows the server's message and saves nothing.
                if (reply.getBoolean("error")) {
                    Toast.makeText(getApplicationContext(), reply.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The session is saved before navigating, so LoggedIn and later launches read it
                // from PrefManager.
                pref.createLogin(reply.getString("name"), reply.getString("mobile"));
                pref.setWho(reply.getInt("who"));
                // Only who values other than 1 read a section; Take_Attendence later loads
                // students by it.
                if (reply.getInt("who") != 1) {
                    pref.setSection(reply.getString("section"));
                }
                startActivity(new Intent(Login.this, LoggedIn.class));
                // Finishing removes the login form from the back stack.
                finish();
            } catch (JSONException | NullPointerException e) {
                Toast.makeText(getApplicationContext(), "Couldn't reach the server", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
