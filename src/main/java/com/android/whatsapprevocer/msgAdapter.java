/*
 * Lists ChatModel messages in a RecyclerView, one single_row_chat row per message showing its text
 * and time. The adapter uses the caller's list directly, so add and the delete dialog change that
 * same list. A long press on a row opens a confirmation dialog. Confirming removes the message
 * from the list, updates the rows, and asks DBHelper to delete it by its message text.
 */
package com.android.whatsapprevocer;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class msgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static int currentSelectedIndex = -1;
    public List<ChatModel> mmsgList;
    public Context mContext;
    private RecyclerView mRecyclerV;
    /**
     * Emptied by clearSelections, which then redraws every row.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    public msgAdapter(List<ChatModel> msgList, Context mContext, RecyclerView mRecyclerV, ClickAdapterListener listener) {
        this.mmsgList = msgList;
        this.mContext = mContext;
        this.mRecyclerV = mRecyclerV;
        Log.d("msglog", "vv ");
    }

    /**
     * The location must lie between 0 and the list size. Otherwise List.add throws before any
     * notification is sent.
     */
    public void add(int location, ChatModel model) {
        mmsgList.add(location, model);
        notifyItemInserted(location);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new smsViewholder(LayoutInflater.from(mContext).inflate(R.layout.single_row_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.d("msglog", "bind ");
        final smsViewholder viewholder = (smsViewholder) holder;
        final ChatModel chatModel = mmsgList.get(position);

        viewholder.demochat.setText(chatModel.getMessage());

        viewholder.mtime.setText(chatModel.getMtime());
        Log.d("msglog", "msg " +  chatModel.getMessage());
        viewholder.chatRow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        mContext);
                builder.setMessage("Do you want to delete selected message ? This can not be undone!");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                DBHelper dbH = new DBHelper(mContext);
                                // Removes the first element equal to the one at the captured
                                // position. notifyItemRangeChanged then rebinds the later rows so
                                // their captured positions shift down by one.
                                mmsgList.remove(mmsgList.get(position));
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, mmsgList.size());
                                // The database row is matched by message text, not by list
                                // position.
                                dbH.deletemItem(chatModel.getMessage());
                            }
                        });

                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                return true;
            }
        });

        viewholder.chatRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView calls this often during layout.
        Log.d("msglog", String.valueOf(mmsgList.size()));
        return mmsgList.size();
    }

    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }


    public interface ClickAdapterListener {

    }

    public class smsViewholder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        public View layout;
        TextView dateTxtV;
        TextView demochat;
        TextView mtime;
        LinearLayout chatRow;

        public smsViewholder(@NonNull View itemView) {
            super(itemView);
            this.layout = itemView;
            this.demochat = itemView.findViewById(R.id.demochat);
            this.mtime = itemView.findViewById(R.id.mtime);
            // This whole-item handler returns false and so does not consume the event. The delete
            // dialog comes from the listener that onBindViewHolder sets on chatRow.
            itemView.setOnLongClickListener(this);
            chatRow = itemView.findViewById(R.id.chat_row);
        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }

}
