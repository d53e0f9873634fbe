/*
 * Shows Topics as cards and sends each tap either to topic creation or to the subtopic list. An
 * entry whose name contains "Add a Topic" is drawn as a coloured card labelled "Add Topics";
 * tapping it opens Design_course with the extra add=topic. Any other entry is drawn white with
 * black text. Tapping it stores the topic's name and id in PrefManager and opens Sub_Topic,
 * passing on the mode set through setMode.
 */
package com.fendaLin.school.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendaLin.school.Model.Topics;
import com.fendaLin.school.PrefManager;
import com.fendaLin.school.Questions.Design_course;
import com.fendaLin.school.Questions.Sub_Topic;
import com.fendaLin.school.R;

import java.util.ArrayList;

public class Topics_Adapter extends RecyclerView.Adapter<Topics_Adapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private ArrayList<Topics> mItems;
    private Context mContext;
    /**
     * Mode is set only through setMode and is passed to Sub_Topic under the key "test"; it stays
     * null if setMode is never called.
     */
    private String Mobile, Mode;
    private double My_lat = 0, My_long = 0;

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);

    }

    public void setMode(String mode) {
        this.Mode = mode;
    }

    // data is passed into the constructor

    public Topics_Adapter(Context context, ArrayList<Topics> oModelList) {
        this.mItems = oModelList;
        this.mContext = context;
    }

    // connects the adapter to the
    // RecyclerView,
    // using the topics_adapter layout.
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topics_adapter, parent, false);
        return new ViewHolder(view);
    }


    // binds the data to the views
    // in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Topics album_pos = mItems.get(position);

        // Both branches set background, text colour and text, so a recycled card is fully restyled
        // whichever kind it showed before, as long as the new name is non-empty.
        if (album_pos.getName(position) != null && !TextUtils.isEmpty(album_pos.getName(position))) {
            // This is a substring test, so any name containing "Add a Topic" is treated as the add
            // card and labelled "Add Topics" instead of its own name.
            if (album_pos.getName(position).contains("Add a Topic")) {
                holder.Ln.setCardBackgroundColor(mContext.getResources().getColor(R.color.forgot));
                holder.Topics.setTextColor(Color.WHITE);
                holder.Topics.setText("Add Topics");
            } else {
                holder.Ln.setCardBackgroundColor(Color.WHITE);
                holder.Topics.setTextColor(Color.BLACK);
                holder.Topics.setText(album_pos.getName(position));
            }
        }
        holder.Ln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent starts out aimed at Design_course and is replaced only for a normal
                // topic, so the add card keeps Design_course plus the "add" extra.
                Intent intent = new Intent(mContext, Design_course.class);
                if (album_pos.getName(position).contains("Add a Topic")) {
                    intent.putExtra("add", "topic");
                } else {
                    // The chosen topic is written to PrefManager before Sub_Topic starts, so the
                    // topic name and id are saved by the time the new screen opens.
                    PrefManager pref = new PrefManager(mContext);
                    pref.setTopic(album_pos.getName(position));
                    pref.setTopicId(album_pos.getId(position));
                    intent = new Intent(mContext, Sub_Topic.class);
                    intent.putExtra("test", Mode);
                }
                // Unlike the subtopic adapter, this does not cast the context or set a transition,
                // so only the Context's startActivity is needed here.
                mContext.startActivity(intent);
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
        private CardView Ln;

        public ViewHolder(View itemView) {
            super(itemView);
            Topics = itemView.findViewById(R.id.topic_name);
            Ln = itemView.findViewById(R.id.topic_lin);

        }
    }

}
