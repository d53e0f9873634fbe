/*
 * Lists SubTopics names as plain text rows using the tivs_rv_adapter layout. The host passes the
 * list to the constructor, and the RecyclerView binds one entry per position. The setters only
 * store values that binding never reads, and the rows have no click handling.
 */
package com.fendaLin.school.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendaLin.school.Model.SubTopics;
import com.fendaLin.school.R;

import java.util.ArrayList;

public class Tips_adapter extends RecyclerView.Adapter<Tips_adapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private ArrayList<SubTopics> mItems;
    private Context mContext;
    private String Level, Mobile, Mode, Topic,WHO;
    private double My_lat = 0, My_long = 0;
    private int Marks = 0;
    private int Topic_id = 0;
    private Boolean first = false;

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

    public void setTopicId(int i) {
        this.Topic_id = i;
    }

    public void setWho(String i) {
        this.WHO = i;
    }

    // data is passed into the constructor
    public Tips_adapter(Context context, ArrayList<SubTopics> oModelList) {
        // The list is kept by reference, not copied, so the caller's later edits show up once the
        // RecyclerView is told the data changed.
        this.mItems = oModelList;
        this.mContext = context;
    }

    // connects the adapter to the
    // RecyclerView,
    // using the tivs_rv_adapter layout.
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tivs_rv_adapter, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SubTopics album_pos = mItems.get(position);
        // The text is set only for a non-empty name, so a recycled row with no name keeps the text
        // it showed before.
        if (album_pos.getName(position) != null && !TextUtils.isEmpty(album_pos.getName(position))) {
            holder.Topics.setText(album_pos.getName(position));
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly, so an empty list shows no rows.
        return mItems.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView Topics;

        public ViewHolder(View itemView) {
            super(itemView);
            // tips_text must be in tivs_rv_adapter, or Topics is null and binding throws.
            Topics = itemView.findViewById(R.id.tips_text);


        }
    }

}
