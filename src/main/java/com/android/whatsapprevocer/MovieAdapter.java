/*
 * Shows one row per AppData entry, loading its icon from the entry's image URL with Glide and
 * opening its Play Store link through an ACTION_VIEW intent when the row is tapped. The adapter
 * keeps the caller's list itself, so later changes to that list show only after the caller
 * notifies the adapter.
 */
package com.android.whatsapprevocer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MyViewHolder> {

    private ArrayList<AppData> appsList = new ArrayList<>();
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView apo_icon;

        public MyViewHolder(View view) {
            super(view);

            apo_icon = view.findViewById(R.id.apo_icon);
        }
    }

    public MovieAdapter(ArrayList<AppData> list, Context c) {
        this.appsList = list;
        this.context = c;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, final int position) {

        AppData app = appsList.get(position);
        Glide.with(context).load(app.getImageurl()).into(holder.apo_icon);


        Log.d("aaaaa",""+appsList.get(position).getPlaystorelink());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The link is read from the list when the row is clicked, using the position
                // captured when the row was bound, and parsed into the Uri that the viewing
                // activity receives.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appsList.get(position).getPlaystorelink()));
                context.startActivity(browserIntent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Rows map one to one to entries, with no header or ad rows added.
        return appsList.size();
    }
}
