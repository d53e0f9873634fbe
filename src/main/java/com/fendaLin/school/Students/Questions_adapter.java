/*
 * Drives a one-question-at-a-time multiple-choice quiz inside a RecyclerView. Each bind reads
 * saved progress from PrefManager to pick which Ans item to show, then fills in the HTML question
 * text and up to four option labels. The radio group records the chosen option in the shared press
 * field. OK either hands the question to Questions_answer_page in a Training mode, or scores the
 * choice, saves progress and scrolls the parent list to the next position. After the last
 * question, PostMarks computes a percentage, finds a device IP, posts the result as a multipart
 * form, and opens Congratulations_student or shows a toast.
 */
package com.fendaLin.school.Students;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaLin.school.Model.Ans;
import com.fendaLin.school.PrefManager;
import com.fendaLin.school.R;
import com.fendaLin.school.URLS.Config_URL;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import me.omidh.liquidradiobutton.LiquidRadioButton;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Callers must call setMode, setRecyler, setEmail and the topic setters before the OK button is
 * used, because the click handler and the upload read those fields directly.
 */
public class Questions_adapter extends RecyclerView.Adapter<Questions_adapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private ArrayList<Ans> mItems;
    private Context mContext;
    /**
     * Answer holds the correct option number (1 to 4) of the displayed item, and Marks is the
     * running count of correct answers across the whole quiz.
     */
    private int Answer = 0;
    private int Marks = 0;
    private NoScrollRecycler Rv;
    /**
     * Total_marks is a percentage, written only in PostMarks.onPreExecute just before upload.
     */
    private double Total_marks = 0;
    private int Q_no = 0;
    /**
     * _next is the index into mItems actually displayed; it can differ from the bound adapter
     * position.
     */
    private int _next = 0;
    private int _totalQ = 0;
    private String _userEmail;
    private Toolbar ToolBar;
    private PrefManager pref;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");

    private int TopicID;
    private int SubtopicID;
    private String Stage;
    private String Topic;
    private String Level;
    private String Mode;

    public Questions_adapter(Context context, ArrayList<Ans> data) {
        this.mItems = data;
        layoutInflater = LayoutInflater.from(context);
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

    public void setEmail(String email) {
        _userEmail = email;
    }

    public void setTopicID(int topicID) {
        TopicID = topicID;
    }

    public void setSubtopicID(int subtopicID) {
        SubtopicID = subtopicID;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    public void setMarks(int marks) {
        Marks = marks;
    }

    public void setRecyler(NoScrollRecycler rv) {
        this.Rv = rv;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.questions_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // pref is kept in a field because the OK click handler later writes progress through the
        // same instance.
        pref = new PrefManager(mContext);
        Q_no = pref.getCurrentQuestion();
        _totalQ = pref.getTotalQ();
        // The item shown comes from saved progress, not the position. For example, with a saved
        // current question 3 and total 10, mItems.get(3) is shown. When current equals total, the
        // last item is shown. When either value is zero, the bound position is used.
        if (Q_no == 0 || _totalQ == 0) {
            _next = position;
        } else if (Q_no != _totalQ) {
            _next = Q_no;
        } else {
            _next = mItems.size() - 1;
        }
         final Ans album_pos = mItems.get(_next);
        // Holders are recycled, so the background, title and scroll view visibility are reset on
        // every bind.
        holder.Rq1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ripple));
        holder.Q_toolbar.setText("Question");
        holder.first.setVisibility(View.VISIBLE);
        if (album_pos.getQuestion(_next) != null && !TextUtils.isEmpty(album_pos.getQuestion(_next))) {
            // The number and the count are concatenated before String.valueOf, so question 3 of a
            // 10-item list reads "Q-3of 10".
            holder.QuestionNo.setText("Q-" + String.valueOf(album_pos.getQuestion_No(_next)
                    + "of " + String.valueOf(mItems.size())));
            // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the
            // single-argument fromHtml overload. Making the movement method a LinkMovementMethod
            // makes links in the question tappable.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                holder.Questions.setText(Html.fromHtml(album_pos.getQuestion(_next),Html.FROM_HTML_MODE_LEGACY));}
            else {
                holder.Questions.setText( Html.fromHtml(album_pos.getQuestion(_next))); }

            holder.Questions.setMovementMethod(LinkMovementMethod.getInstance());
            holder.Questions.setLinkTextColor(Color.RED);
            holder.Questions.setLinksClickable(true);

        }
        // Each option label is set only for a non-empty hint; otherwise the button keeps whatever
        // text it already had.
        if (album_pos.getHint_1(_next) != null && !TextUtils.isEmpty(album_pos.getHint_1(_next))) {
            holder.Q1.setText(album_pos.getHint_1(_next));
        }
        if (album_pos.getHint_2(_next) != null && !TextUtils.isEmpty(album_pos.getHint_2(_next))) {
            holder.Q2.setText(album_pos.getHint_2(_next));
        }
        if (album_pos.getHint_3(_next) != null && !TextUtils.isEmpty(album_pos.getHint_3(_next))) {
            holder.Q3.setText(album_pos.getHint_3(_next));
        }
        if (album_pos.getHint_4(_next) != null && !TextUtils.isEmpty(album_pos.getHint_4(_next))) {
            holder.Q4.setText(album_pos.getHint_4(_next));
        }

         // Answer changes only when the item's answer number is 1 to 4. The click handler reads it
         // again from the item anyway.
         if (album_pos.getAnsHintNo(_next) == 1) {
            Answer = 1;
        } else if (album_pos.getAnsHintNo(_next) == 2) {
            Answer = 2;
        } else if (album_pos.getAnsHintNo(_next) == 3) {
            Answer = 3;
        } else if (album_pos.getAnsHintNo(_next) == 4) {
            Answer = 4;
        }
        // Selecting an option only records its number in press; scoring waits until OK is pressed.
        holder.Rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.questions1:
                        press = 1;
                        break;
                    case R.id.questions2:
                        press = 2;
                        break;
                    case R.id.questions3:
                        press = 3;
                        break;
                    case R.id.questions4:
                        press = 4;
                        break;

                    default:
                        break;
                }
            }
        });
        holder.Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Q_no is taken from the displayed item's question number, so the saved progress
                 // and the scroll target follow the item on screen.
                 Q_no = album_pos.getQuestion_No(_next);
                Answer = album_pos.getAnsHintNo(_next);

                // In any mode containing "Training", nothing is scored. The handler saves a
                // timestamp and progress, passes press (possibly 0) and the mode to the answer
                // page, and finishes the host, so mContext must be an Activity.
                if(Mode.contains("Training")){
                    Date date = Calendar.getInstance().getTime();
                    String Date = simpleDateFormat.format(date);
                    String Time = simpleDateFormat1.format(date);
                    pref.setDate(Date);
                    pref.setTime(Time);
                    pref.setTotalQ(mItems.size());
                    pref.setCurrentQuestion(Q_no);
                    pref.setQ_no(album_pos.getId(_next));
                    Intent mainIntent = new Intent(mContext, Questions_answer_page.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainIntent.putExtra("press",press);
                    mainIntent.putExtra("test", Mode);
                    mContext.startActivity(mainIntent);
                    ((Activity) mContext).finish();

                }
               else if (press != 0) {
                    // An item whose answer number is 0 makes OK do nothing, even with an option
                    // selected.
                    if (Answer != 0) {
                        // A mark is added only when the selected option number equals Answer. For
                        // example, press 2 with Answer 2 moves Marks from 4 to 5, while press 3
                        // leaves it unchanged.
                        if (press == 1) { //questions1 selected
                            if (Answer == 1) {
                                Marks = Marks + 1;
                             }

                        } else if (press == 2) {//questions2 selected
                            if (Answer == 2) {
                                Marks = Marks + 1;
                             }

                        } else if (press == 3) {//questions3 selected
                            if (Answer == 3) {
                                Marks = Marks + 1;
                             }

                        } else if (press == 4) {//questions4 selected
                            if (Answer == 4) {
                                Marks = Marks + 1;
                             }

                        }
                        // Any question number other than the list size means more questions
                        // remain. For example, question 3 of 10 saves progress with current
                        // question 3 and scrolls to position 3. Reaching the size instead triggers
                        // the upload.
                        if (Q_no != mItems.size()) {

                            Date date = Calendar.getInstance().getTime();
                            String Date = simpleDateFormat.format(date);
                            String Time = simpleDateFormat1.format(date);
                            pref.setDate(Date);
                            pref.setTime(Time);
                            pref.setTotalQ(mItems.size());
                            pref.setCurrentQuestion(Q_no);
                            pref.setQ_no(album_pos.getId(_next));

                            // The scroll leads to a bind, which reads the just-saved current
                            // question to decide which item to show.
                            Rv.scrollToPosition(Q_no);
                            // press is cleared so the next question needs a fresh selection before
                            // OK scores it.
                            press = 0;


                        } else {
                            press = 0;
                            new PostMarks().execute();
                        }
                    }
                } else {
                    Toast.makeText(mContext, "Select an answer", Toast.LENGTH_SHORT).show();

                }
            }

        });


    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Returns the host address of the first non-loopback address on any interface, which may be
     * IPv4 or IPv6. It returns null when there is none or when enumeration throws, since the
     * exception is swallowed.
     */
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
        } catch (Exception ex) {
        }

        return null;
    }

    /**
     * WifiManager reports the address as an int, which Formatter.formatIpAddress turns into dotted
     * IPv4 text.
     */
    public String getWifiIPAddress() {
        WifiManager wifiMgr = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        int ip = wifiMgr.getConnectionInfo().getIpAddress();
        return Formatter.formatIpAddress(ip);
    }

    /**
     * A null or empty value hides the field. Otherwise the text is rendered as compact HTML with
     * clickable red links, using the legacy overload below API 24.
     */
    public void html_p(String domain, EditText textView) {
        if (domain == null || TextUtils.isEmpty(domain)) {
            textView.setVisibility(View.GONE);
        } else {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                textView.setText( Html.fromHtml(domain,Html.FROM_HTML_MODE_COMPACT));}
            else {
                textView.setText( Html.fromHtml(domain)); }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setLinkTextColor(Color.RED);
            textView.setLinksClickable(true);

        }

    }
    /**
     * onPreExecute runs on the UI thread before the network work, doInBackground runs the blocking
     * upload off it, and onPostExecute reacts on the UI thread using the success flag set in the
     * background.
     */
    private class PostMarks extends AsyncTask<Void, Integer, String> {
        /**
         * success starts false and becomes true only when the response parses as described in
         * uploadFile.
         */
        private boolean success;
        private String mobileIp;
        @Override
        protected void onPreExecute() {
            // The cast to double avoids integer division. For example, 7 correct out of 10 items
            // gives 70.0, where int division would give 0.
            Total_marks = (Marks/ (double)mItems.size())*100;
            mobileIp = getMobileIPAddress();
            // The Wi-Fi address is used when no interface address was found.
            if (TextUtils.isEmpty(mobileIp)) {
               mobileIp = getWifiIPAddress();

            }

        }

        @Override
        protected String doInBackground(Void... params) {

            return uploadFile();
        }

        private String uploadFile() {
            String responseString = null;
             try {
                // "marks" carries the percentage, while "attempt" carries the raw count of correct
                // answers.
                MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("email", _userEmail)
                        .addFormDataPart("topic", String.valueOf(TopicID))
                        .addFormDataPart("subtopic", String.valueOf(SubtopicID))
                        .addFormDataPart("marks", String.valueOf(Total_marks))
                        .addFormDataPart("totalq", String.valueOf(mItems.size()))
                        .addFormDataPart("attempt", String.valueOf(Marks))
                         .addFormDataPart("IP", mobileIp)
                        .build();

                Request request = new Request.Builder()
                        .url(Config_URL.ADD_MARKS).post(requestBody)
                        .build();
                OkHttpClient client = new OkHttpClient();
                // execute() blocks until the server replies, which is acceptable here only because
                // this runs in doInBackground.
                responseString = client.newCall(request).execute().body().string();

                // Success is inferred from the text after the first "error". For example,
                // {"error":false} splits into a second piece containing "false". A response
                // without "error" yields one piece, so indexing [1] throws; the generic catch logs
                // it and success stays false.
                String[] result =responseString.split("error");
                if(result[1].contains("false")){
                    success = true;
                }
                else{
                    success =false;
                }
                Log.e("TAG", "Response : " + responseString);
            } catch (UnknownHostException | UnsupportedEncodingException e) {
                Log.e("TAG", "Error: " + e.getLocalizedMessage());
            } catch (Exception e) {
                Log.e("TAG", "Other Error: " + e.getLocalizedMessage());
            }
            // The raw response, or null if the call failed before reading, is returned only as the
            // task result; onPostExecute decides by success alone.
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
               if (success) {
                   // Both branches open Congratulations_student and finish the host activity; only
                   // the "test" extra differs by mode.
                   if(Mode.contains("Training")){
                       Intent Intent = new Intent(mContext, Congratulations_student.class);
                       Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       Intent.putExtra("test","Brain Train");
                       mContext.startActivity(Intent);
                       ((Activity) mContext).finish();

                   }
                   else {
                       Intent Intent = new Intent(mContext, Congratulations_student.class);
                       Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       Intent.putExtra("test","Test");

                       mContext.startActivity(Intent);
                       ((Activity) mContext).finish();
                   }
               } else {
                   // On failure the quiz stays on screen and press has already been reset, so the
                   // user must reselect before OK retries the upload.
                   Toast.makeText(mContext, "Couldn't send the marks", Toast.LENGTH_SHORT).show();
               }

        }

    }
    /**
     * Caches the item's views by id once per holder so binding does not repeat findViewById
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private Button Ok;
        private TextView Options;
        private TextView QuestionNo;
        private EditText Questions;
        private RadioGroup Rdg;
        private RadioGroup Rda;
        private LiquidRadioButton Q1;
        private LiquidRadioButton Q2;
        private LiquidRadioButton Q3;

        private LiquidRadioButton Q4;
        private RelativeLayout Rl1;
         private ScrollView first;
          private TextView Q_toolbar;
             private RelativeLayout Rl2;
        private RelativeLayout Rq1;


        public ViewHolder(View itemView) {
            super(itemView);
            Ok = itemView.findViewById(R.id.Ok_ans);
            Options = itemView.findViewById(R.id.options);
            QuestionNo = itemView.findViewById(R.id.questionsno);
            Questions = itemView.findViewById(R.id.questions);
            Rdg = itemView.findViewById(R.id.rdans);
              Q1 = itemView.findViewById(R.id.questions1);
            Q2 = itemView.findViewById(R.id.questions2);
            Q3 = itemView.findViewById(R.id.questions3);
            Q4 = itemView.findViewById(R.id.questions4);
            first = itemView.findViewById(R.id.s12);
            Rl1 = itemView.findViewById(R.id.Relt1);
            Rq1 = itemView.findViewById(R.id.Rq1);
            Q_toolbar = itemView.findViewById(R.id.questions_toolbar);



        }

    }



    /**
     * press is shared by every holder's listeners. 0 means no option chosen, and it is reset after
     * each scored answer.
     */
    private int press = 0;

}
