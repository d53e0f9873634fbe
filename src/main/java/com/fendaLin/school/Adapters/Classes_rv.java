/*
 * Adapter for a list of class sections where the user ticks single sections or a separate send-all
 * checkbox, then submits a notification. The host must pass in the send-all checkbox, submit
 * button, progress bar, image view and text values through the setters before rows are bound or
 * submit is pressed, because binding and the upload use them directly. Row and send-all listeners
 * keep the ticked labels in _totalClasses and the mode in _all. Submit starts PostDataToServer,
 * which saves any shown image as a PNG, posts a multipart form to the message endpoint and, on
 * success, returns to LoggedIn.
 */
package com.fendaLin.school.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaLin.school.LoggedIn.LoggedIn;
import com.fendaLin.school.Model.Classes;
import com.fendaLin.school.R;
import com.fendaLin.school.URLS.Config_URL;
import com.uniquestudio.library.CircleCheckBox;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Classes_rv extends RecyclerView.Adapter<Classes_rv.ViewHolder> {
    /**
     * Backing list held by reference; the adapter only reads it, and getItemCount reports its
     * size.
     */
    private ArrayList<Classes> mItems;
    private Context mContext;
    private String _phoneNo;
    private String regId;
    private ImageView _add_image;
    private String _title;
    private ProgressBar progressBar1;
    private String _message;
    private boolean _checked = false;
    private Button _submit2;
    private String _phoneNoIp;
    private CheckBox _sendAll;
    /**
     * Mode sent as the checked form field: 0 until a listener runs, 1 after send-all is ticked, 2
     * after any row checkbox changes.
     */
    private int _all = 0;
    /**
     * Labels of the ticked rows, in the order they were ticked; it is emptied when send-all is
     * ticked and joined into the section field on submit.
     */
    List<String> _totalClasses = new ArrayList<>();

    public Classes_rv(Context context, ArrayList<Classes> list) {
        this.mItems = list;
        this.mContext = context;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.remarks_rv, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final Classes classes = mItems.get(position);
        // The row label is the main value, the standard and the section joined with no separator,
        // and it is written only when the section is non-empty.
        if (classes.getSections(position) != null && !TextUtils.isEmpty(classes.getSections(position))) {
            viewHolder._remarks.setText(classes.get_Main(position) + String.valueOf(classes.getStandards(position)) + classes.getSections(position));
        }
        // Holders are recycled, so on each bind the tick is restored by looking up the row's label
        // in _totalClasses rather than kept in the view.
        viewHolder._checkBox.setChecked(_totalClasses.contains(viewHolder._remarks.getText().toString()));


        // Each bind installs a new listener on the single shared send-all checkbox, replacing the
        // previous one; the handler reads only adapter fields, so which row installed it does not
        // matter.
        _sendAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    _submit2.setEnabled(true);
                    _submit2.setText("Submit");
                    _checked = true;
                    _all = 1;
                    _totalClasses.clear();
                    // every row is bound again, unchecked
                    notifyDataSetChanged();

                } else if (_totalClasses.isEmpty()) {
                    // Unticking send-all disables submit only when no row is ticked, since a row
                    // selection still gives something to send.
                    _submit2.setEnabled(false);
                }
            }
        });

        // Ticking a row switches to individual mode. If send-all was on, unticking it first runs
        // the send-all listener with the list empty, which disables submit; the ticked branch
        // below then re-enables it and adds the label.
        viewHolder._checkBox.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (_sendAll.isChecked()) {
                    _sendAll.setChecked(false);
                }

                String newString = viewHolder._remarks.getText().toString();
                _all = 2;
                if (isChecked) {
                    _checked = true;
                    _submit2.setEnabled(true);
                    _submit2.setText("Submit");


                    _totalClasses.add(newString);

                } else {
                    // Removes stored labels that contain this row's text, walking the live list by
                    // index.
                    for (int p = 0; p < _totalClasses.size(); p++) {
                        if (_totalClasses.get(p).contains(newString)) {
                            _totalClasses.remove(p);
                        }
                    }
                    // Send-all was turned off above, so with no labels left there is nothing to
                    // submit.
                    if (_totalClasses.isEmpty()) {
                        _submit2.setEnabled(false);
                    }
                }
            }

        });

        // The submit handler is also replaced on every bind, and each press starts a new upload
        // task; onPreExecute disables the button until the result arrives.
        _submit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PostDataToServer().execute();
            }
        });

    }


    @Override

    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Holds the label and round checkbox of one remarks_rv row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleCheckBox _checkBox;

        private TextView _remarks;

        public ViewHolder(View view) {
            super(view);
            _remarks = view.findViewById(R.id.textfirst);
            _checkBox = view.findViewById(R.id.radiofirst);
        }
    }
    /**
     * These setters hand the adapter views and values owned by the host screen; the adapter keeps
     * only references to them.
     */
    public void setCheckBox(CheckBox _sendAll) {
        this._sendAll = _sendAll;
    }
    public void setSubmit(Button _submit2) {
        this._submit2 = _submit2;
    }
    public void setProgressBar(ProgressBar progressBar1) {
        this.progressBar1 = progressBar1;
    }
    public void setMobile(String mobile) {
        _phoneNo = mobile;
    }
    public void setImage(ImageView image) {
        _add_image = image;
    }
    public void setTitle(String title) {
        _title = title;
    }
    public void setMessage(String message) {
        _message = message;
    }
    public void setPhoneIP(String IP) {
        _phoneNoIp = IP;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    /**
     * One-shot upload: onPreExecute builds the section list and image file on the UI thread,
     * doInBackground posts the form, and onPostExecute reports the outcome back on the UI thread.
     */
    private class PostDataToServer extends AsyncTask<Void, Integer, String> {

        /**
         * Set only from the HTTP status in uploadFile; it stays false on any exception, which
         * onPostExecute treats as failure.
         */
        private boolean success = false;
        String commaSeparatedValues = "";
        private String _filePath;
        private File destination;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar1.setVisibility(View.VISIBLE);
            _submit2.setEnabled(false);
            // When sending to all classes no section list is sent
            if (_all != 1) {
                // A single label is sent as it is; several are joined with commas, so A1 and B2
                // become A1,B2. get(0) needs at least one label here.
                if (_totalClasses.size() < 2) {
                    commaSeparatedValues = _totalClasses.get(0);
                } else {
                    commaSeparatedValues = TextUtils.join(",", _totalClasses);
                }
            }
            // The drawable is cast to BitmapDrawable, so any drawable in the image view must be a
            // bitmap. With no drawable, no file is written and _filePath stays null.
            if (_add_image.getDrawable() != null) {
                Bitmap b = ((BitmapDrawable) _add_image.getDrawable()).getBitmap();
                File folder = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/");

                // The file name is IMG_ plus a yyyyMMdd_HHmmss stamp in the device locale, so two
                // submits in the same second write to the same path.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG is lossless and ignores the quality argument; the whole encoded image is
                // held in memory before it is written.
                b.compress(Bitmap.CompressFormat.PNG, 100, bytes);


                destination = new File(folder.getPath() +
                        File.separator + "IMG_" + timeStamp + ".png");

                // This write runs on the UI thread. On failure a toast is shown and _filePath
                // stays null, so the upload goes ahead without an image.
                try (FileOutputStream fo = new FileOutputStream(destination)) {
                    fo.write(bytes.toByteArray());
                    _filePath = destination.getPath();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Couldn't save the picture", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Couldn't save the picture", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }


        /**
         * Runs on the background thread. It builds one of two multipart forms, depending on
         * whether an image was saved, posts it synchronously with a new OkHttpClient, and returns
         * the response body, or null if any exception was thrown.
         */
        private String uploadFile() {
            String responseString = null;
            MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");

            try {
                RequestBody requestBody;
                if (_filePath != null) {
                    File sourceFile = new File(_filePath);
                    requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("mobile", _phoneNo)
                            .addFormDataPart("section", commaSeparatedValues)
                            .addFormDataPart("title", _title)
                            .addFormDataPart("message", _message)
                            .addFormDataPart("checked", String.valueOf(_all))
                            .addFormDataPart("image", sourceFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, sourceFile))
                            .addFormDataPart("IP", _phoneNoIp).build();
                } else {
                    // Without a saved image the image field is still sent as an empty plain value,
                    // so the form carries the same field names in both cases.
                    requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("mobile", _phoneNo)
                            .addFormDataPart("section", commaSeparatedValues)
                            .addFormDataPart("title", _title)
                            .addFormDataPart("message", _message)
                            .addFormDataPart("checked", String.valueOf(_all))
                            .addFormDataPart("image", "")
                            .addFormDataPart("IP", _phoneNoIp).build();
                }

                Request request = new Request.Builder().
                        url(Config_URL.SENT_MESSAGE).
                        post(requestBody).
                        build();

                OkHttpClient client = new OkHttpClient();
                Response response = client.newCall(request).execute();
                responseString = response.body().string();
                // Success means a 2xx status; the body is read first and returned whatever the
                // status.
                success = response.isSuccessful();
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
            progressBar1.setVisibility(View.GONE);
            if (success) {
                _submit2.setEnabled(true);
                // The context is cast to Activity here and in the dialog button, so the adapter
                // must be built with an Activity. No dialog is shown if that activity is
                // finishing.
                if (!((Activity) mContext).isFinishing()) {
                    AlertDialog.Builder R_builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
                    R_builder.setMessage("Succesfully").
                            setTitle("Notification Sent").
                            setCancelable(false).
                            setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                // OK opens LoggedIn with a slide transition and finishes the
                                // current screen, leaving the sent form off the back stack.
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent next_intent = new Intent(mContext, LoggedIn.class);
                                    mContext.startActivity(next_intent);
                                    ((Activity) mContext).overridePendingTransition(R.anim.slide_out2, R.anim.slide_in2);
                                    ((Activity) mContext).finish();
                                    dialog.cancel();
                                }
                            });
                    AlertDialog R_alert = R_builder.create();
                    R_alert.show();
                }
            } else {
                // On failure, including a network exception, submit is re-enabled so the user can
                // try again.
                _submit2.setEnabled(true);
                Toast.makeText(mContext, "Couldn't send the notification", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
