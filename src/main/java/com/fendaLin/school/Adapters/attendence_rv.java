/*
 * Builds the attendance sheet: one row per student with a photo, name, roll number and a
 * present/absent switch, plus a shared update button that posts the result. Before binding, the
 * host supplies the button through setButton and the class, faculty and IP values through ClassID,
 * FacultyId and mobileIP, because every bind wires the button and the upload reads those fields.
 * Each switch change adds or removes the student's id in absentIds. On confirmation the ids are
 * joined with commas, and PostAttendence sends them as a multipart form on a background thread. A
 * successful reply reopens LoggedIn and finishes this screen; otherwise a toast reports the
 * failure.
 */
package com.fendaLin.school.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaLin.school.LoggedIn.LoggedIn;
import com.fendaLin.school.Model.Attendece_Model;
import com.fendaLin.school.R;
import com.fendaLin.school.URLS.Config_URL;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class attendence_rv extends RecyclerView.Adapter<attendence_rv.ViewHolder> {
    private LayoutInflater layoutInflater;
    private ArrayList<Attendece_Model> mItems;
    private Context mContext;
    private String Mobile, Mode, _mobileIp;
    /**
     * Ids of students marked absent, stored as strings. A row shows present unless its id is here,
     * so this list also restores each switch when rows are recycled.
     */
    List<String> absentIds = new ArrayList<>();
    private double My_lat = 0, My_long = 0;
    private Button _update;
    private String classID;
    private String fId;
    /**
     * Filled only when the user confirms the dialog, just before PostAttendence starts, and read
     * by uploadFile on the background thread.
     */
    private String commaSeparatedValues;
    // one image loader for every row and screen
    private static Picasso picasso;

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);

    }

    /**
     * Must be called before any row is bound, since onBindViewHolder sets a listener on this
     * button and would throw on null.
     */
    public void setButton(Button update) {
        this._update = update;
    }

    // data is passed into the constructor
    public attendence_rv(Context context, ArrayList<Attendece_Model> oModelList) {
        this.mItems = oModelList;
        this.mContext = context;
    }

    public void ClassID(String s) {
        this.classID = s;
    }

    public void FacultyId(String s){
        this.fId = s;
    }

    public void mobileIP(String s) {
        this._mobileIp = s;
    }

    // connects the adapter to the
    // RecyclerView,
    // using the attendence_rv layout.
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendence_rv, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView _Name, _RollNo;
        private SwitchCompat _switch;
        private ImageView _profile;
        private CardView Ln;

        public ViewHolder(View itemView) {
            super(itemView);
            _profile = itemView.findViewById(R.id.profile_picture);
            _Name = itemView.findViewById(R.id.t44_name);
            _RollNo = itemView.findViewById(R.id.t44_rollno);
            _switch = itemView.findViewById(R.id.switch1);
        }
    }

    // binds the data to the views
    // in each row
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final Attendece_Model album_pos = mItems.get(position);

        // The roll number and name are set only when the name text is non-empty; otherwise a
        // recycled row keeps its old text.
        if (String.valueOf(album_pos.get_name(position)) != null && !TextUtils.isEmpty(String.valueOf(album_pos.get_name(position)))) {
            viewHolder._RollNo.setText("Roll No -" + album_pos.get_rollNo(position));
            viewHolder._Name.setText(album_pos.get_name(position));
        }
        if (album_pos.get_image(position) != null && !TextUtils.isEmpty(album_pos.get_image(position))) {
            // The Picasso instance is static and built on the first image, so it is created once
            // from the first bind's context and shared by every later row and adapter; load
            // failures are only printed.
            if (picasso == null) {
                Picasso.Builder builder = new Picasso.Builder(mContext);
                builder.listener(new Picasso.Listener() {
                    @Override
                    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                        exception.printStackTrace();
                    }
                });
                picasso = builder.build();
            }
            picasso
                    .load(album_pos.get_image(position))
                    .into(viewHolder._profile);
        }

        // the row may be a recycled one: its old listener must not hear the reset
        viewHolder._switch.setOnCheckedChangeListener(null);
        // Checked means present. For example, with absentIds ["7"] the row for id 7 shows absent
        // on red, and every other row shows present.
        viewHolder._switch.setChecked(!absentIds.contains(String.valueOf(album_pos.getId(position))));
        viewHolder._switch.setText(viewHolder._switch.isChecked() ? R.string.prenset : R.string.ansent);
        viewHolder._switch.setBackgroundResource(viewHolder._switch.isChecked() ? R.color.attend : R.color.red);
        viewHolder._switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    viewHolder._switch.setText(R.string.ansent);
                    viewHolder._switch.setBackgroundResource(R.color.red);
                    // Recording the id here both puts the student in the posted list and makes the
                    // row come back absent after it is recycled.
                    absentIds.add(String.valueOf(album_pos.getId(position)));
                } else {
                    viewHolder._switch.setBackgroundResource(R.color.attend);
                    viewHolder._switch.setText(R.string.prenset);
                    // back to present: no longer listed as absent
                    absentIds.remove(String.valueOf(album_pos.getId(position)));
                }
            }
        });

        // The same button gets a new listener on every bind, replacing the previous one. Each
        // version behaves the same, because it reads only adapter fields and not the row.
        _update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.support.v7.app.AlertDialog.Builder builder1 = new android.support.v7.app.AlertDialog.Builder(mContext, R.style.AlertDialogTheme_new);
                builder1.setIcon(R.mipmap.ic_logo);
                builder1.setTitle("Post Attendence to server");
                builder1.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // TextUtils.join returns a String, so the null test always passes.
                                // For example, ids "3" and "9" become "3,9"; with nobody absent
                                // the joined text is empty and is still posted.
                                commaSeparatedValues = TextUtils.join(",", absentIds);
                                if (commaSeparatedValues != null) {
                                    new PostAttendence().execute();
                                }
                                dialog.cancel();
                            }
                        });

                builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder1.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    private class PostAttendence extends AsyncTask<Void, Integer, String> {
        /**
         * Written by uploadFile in the background and read in onPostExecute; it stays false when
         * the request or the parsing throws.
         */
        private boolean success;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }

        private String uploadFile() {
            String responseString = null;
            try {
                // The four form parts are read from adapter fields at upload time, so ClassID,
                // FacultyId and mobileIP must have been called before the dialog is confirmed.
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("absent", commaSeparatedValues)
                        .addFormDataPart("section", classID)
                        .addFormDataPart("faculty",fId)
                        .addFormDataPart("IP", _mobileIp)
                        .build();
                Request request = new Request.Builder()
                        .url(Config_URL.ATTENDENCE_REPORT)
                        .post(body)
                        .build();

                // execute() blocks until the reply arrives, which is acceptable here because
                // doInBackground runs off the main thread.
                OkHttpClient client = new OkHttpClient();
                Response response = client.newCall(request).execute();
                responseString = response.body().string();
                // Success is judged by splitting the reply on "error" and checking the text after
                // the first occurrence. For example, {"error":false,"msg":"ok"} gives parts[1] =
                // ":false,"msg":"ok"}", which contains false. A reply without "error" has no
                // parts[1]; the resulting exception is caught and success stays false.
                String[] parts = responseString.split("error");
                success = parts[1].contains("false");
                Log.e("TAG", "Response : " + responseString);

            } catch (UnknownHostException | UnsupportedEncodingException e) {
                Log.e("TAG", "Error: " + e.getLocalizedMessage());
            } catch (Exception e) {
                Log.e("TAG", "Other Error: " + e.getLocalizedMessage());
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            // Only the success flag decides the outcome; the returned text is not used here.
            if (success) {
                // mContext must be an Activity, because it is cast to finish the attendance screen
                // once LoggedIn has been started.
                Intent i = new Intent(mContext, LoggedIn.class);
                mContext.startActivity(i);
                ((Activity) mContext).finish();
                ((Activity) mContext).overridePendingTransition(R.anim.slide_out2, R.anim.slide_in2);
            } else {
                Toast.makeText(mContext, "Couldn't post the attendance", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
