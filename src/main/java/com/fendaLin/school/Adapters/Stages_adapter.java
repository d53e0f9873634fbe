/*
 * Shows one row per SubTopics entry, with its name and two icons, and decides where a tap on the
 * open icon leads. The host sets options such as setWho and setMode on the adapter, and the
 * RecyclerView then creates and binds a row for each visible position. Tapping a row whose name
 * contains "Add a Subtopic" opens Design_course. Tapping any other row saves its subtopic name and
 * id in PrefManager, then opens either Questions or Questions_by_admin depending on WHO. The info
 * icon only shows a toast.
 */
package com.fendaLin.school.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaLin.school.Model.Mark;
import com.fendaLin.school.Model.SubTopics;
import com.fendaLin.school.PrefManager;
import com.fendaLin.school.Questions.Design_course;
import com.fendaLin.school.Questions.Questions_by_admin;
import com.fendaLin.school.R;
import com.fendaLin.school.Students.Questions;

import java.util.ArrayList;

public class Stages_adapter extends RecyclerView.Adapter<Stages_adapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private ArrayList<SubTopics> mItems;
    private Context mContext;
    private String Level, Mobile, Mode, Topic;
    private ArrayList<Mark> mMarks = new ArrayList<>();
    private double My_lat = 0, My_long = 0;
    private int Marks = 0;
    private int Topic_id = 0;
    private Boolean first = false;
    private int ID=0;
    private PrefManager pref;
    private String topicName, subtopicName;
    ArrayList<SubTopics> mSubs = new ArrayList<>();
    /**
     * Chooses the screen a normal row opens: 1 leads to Questions, and any other value, including
     * the default 0, leads to Questions_by_admin.
     */
    private int WHO;

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void setLevel(String mode) {
        this.Level = mode;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);

    }

    public void setMode(String mode) {
        this.Mode = mode;
    }

    public void setTopic(String topic) {
        this.Topic = topic;
    }

    /**
     * Copies the given marks into the adapter's own list rather than keeping the caller's list, so
     * later changes to the caller's list do not reach mMarks; passing null makes addAll throw.
     */
    public void setMarks(ArrayList<Mark> marks) {
        this.mMarks.clear();
        this.mMarks.addAll(marks);
    }

    public void setTopicId(int i) {
        this.Topic_id = i;
    }

    // data is passed into the constructor
    public Stages_adapter(Context context, ArrayList<SubTopics> oModelList) {
        this.mItems = oModelList;
        this.mContext = context;
    }

    public void setWho(int i) {
        this.WHO = i;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    // connects the adapter to the
    // RecyclerView,
    // using the stages_adapter layout.
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stages_adapter, parent, false);
        return new ViewHolder(view);
    }


    // binds the data to the views
    // in each row

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SubTopics album_pos = mItems.get(position);

        // The text is set only for a non-empty name; otherwise the recycled TextView keeps
        // whatever it showed before.
        if (album_pos.getName(position) != null && !TextUtils.isEmpty(album_pos.getName(position))) {
            holder.Topics.setText(album_pos.getName(position));
        }
        // A new PrefManager is built on every bind and stored in the field, and the click listener
        // reads that field when tapped, so it uses the instance stored last.
        pref = new PrefManager(mContext);
        holder._open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is a substring match, so any name containing "Add a Subtopic" counts as the
                // add row and opens the course designer without writing anything to PrefManager.
                if (album_pos.getName(position).contains("Add a Subtopic")) {
                    // mContext is cast to Activity right after starting the screen, so the adapter
                    // must be constructed with an Activity context.
                    Intent intent = new Intent(mContext, Design_course.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    if (WHO == 1) {
                        Intent intent = new Intent(mContext, Questions.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        pref.setsubTopic(album_pos.getName(position));
                        pref.setsubTopicId(album_pos.getId(position));
                        // Only the student path resets the stored current question to 0 before
                        // opening; the admin path leaves the stored value as it was.
                        pref.setCurrentQuestion(0);
                        // Mode comes from setMode and is sent under the key "test", so it is null
                        // if setMode was never called; the admin path always sends the fixed value
                        // "Test".
                        intent.putExtra("test", Mode);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        Intent intent = new Intent(mContext, Questions_by_admin.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        pref.setsubTopic(album_pos.getName(position));
                        pref.setsubTopicId(album_pos.getId(position));
                        intent.putExtra("test", "Test");
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                }
            }

        });

        holder.Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info icon has no real action and only shows a short notice.
                Toast.makeText(mContext, "Demo Only", Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    // stores and recycles views as they
    // are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView Topics;
        private ImageView _open, Info;

        public ViewHolder(View itemView) {
            super(itemView);
            // The ids must exist in the stages_adapter layout, or these fields are null and
            // binding fails.
            Topics = itemView.findViewById(R.id.stages_name);
            _open = itemView.findViewById(R.id.img_topic);
            Info = itemView.findViewById(R.id.ic_info);

        }
    }

}
