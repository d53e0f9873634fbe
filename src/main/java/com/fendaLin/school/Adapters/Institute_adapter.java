/*
 * RecyclerView adapter that shows one attendence_rv card per Attendece_Model entry, labelled with
 * the faculty ID at that position. The switch in each card is hidden on every bind, so the rows
 * only show text.
 */
package com.fendaLin.school.Adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaLin.school.Model.Attendece_Model;
import com.fendaLin.school.R;

import java.util.ArrayList;

public class Institute_adapter extends RecyclerView.Adapter<Institute_adapter.ViewHolder> {
    private Context mContext;
    /**
     * Backing list held by reference; its size is the row count.
     */
    private ArrayList<Attendece_Model> mItems;
    private LayoutInflater layoutInflater;
    private String Mode;
    private double My_lat = 0.0, My_long = 0.0;
    private String Mobile;


    public Institute_adapter(Context context, ArrayList<Attendece_Model> list) {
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


    public void setMode(String check) {
        Mode = check;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.attendence_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The entry is fetched by position, and its getter is then called with that same position.
        final Attendece_Model attendece_model = mItems.get(position);

        // Hiding the switch on each bind keeps it gone in every reused holder, whatever the layout
        // default is.
        holder._switch.setVisibility(View.GONE);
        // When the ID is null or empty, the text view is left untouched.
        if (attendece_model.getFaculty_ID(position) != null && !TextUtils.isEmpty(attendece_model.getFaculty_ID(position))) {
            holder._Name.setText(attendece_model.getFaculty_ID(position));
        }


    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Looks up the card, name, picture and switch views once per inflated row; binding uses only
     * the name and switch.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView _Name;
        private ImageView _profile;
        private SwitchCompat _switch;
        private CardView _atCard;

        public ViewHolder(View itemView) {
            super(itemView);
            _profile = itemView.findViewById(R.id.profile_picture);
            _Name = itemView.findViewById(R.id.t44);
            _switch = itemView.findViewById(R.id.switch1);
            _atCard = itemView.findViewById(R.id.atcard);

        }
    }

}
