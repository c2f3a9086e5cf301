/*
 * Lists saved chats, each row showing the chat name, date and last message, with an icon picked
 * from a shared social setting. Tapping a row opens TextViewActivity for that chat. Opens
 * alternate between starting it directly and starting it from the callback passed to
 * displayInterstitial. Long-pressing asks for confirmation, then removes the chat from the list
 * and from the database by name. A separate selection set, keyed by position, records rows toggled
 * by callers.
 */
package com.android.whatsapprevocer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SocialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, build the delete dialogs and start the chat screen.
     */
    public Activity mContext;
    /**
     * The adapter works on the caller's list directly, and both add and the delete dialog change
     * it in place.
     */
    public List<NameModel> chlist = null;
    private Fragment fragment;
    private DBHelper db;
    /**
     * Keys are adapter positions, and a key is present only while that row is selected.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Static, so the last toggled position is shared by every SocialAdapter instance.
     */
    private static int currentSelectedIndex = -1;
    private ClickAdapterListener listener;
    /**
     * Shared by all rows and by both tap targets. The first open sets it, the next open from any
     * row goes through the interstitial, and that callback clears it again.
     */
    boolean isAdLoad = false;

    SocialAdapter(List<NameModel> chatList, Activity context, ClickAdapterListener clickAdapterListener, Fragment fr) {
        this.chlist = chatList;
        mContext = context;
        listener = clickAdapterListener;
        fragment = fr;

    }

    /**
     * Inserts at index r, which must lie between 0 and the list size, and notifies only that slot
     * so RecyclerView can animate the insertion.
     */
    public void add(int r, NameModel nm) {
        chlist.add(r, nm);
        notifyItemInserted(r);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.activity_social_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        final NameModel nm = chlist.get(position);

        // The icon follows the shared social string, compared without regard to case. Any other
        // value leaves pic showing whatever image the recycled row last had.
        if (FBloadads.getInstance().social.equalsIgnoreCase("gmail")) {
            viewHolder.pic.setImageResource(R.drawable.gmail);
        } else if (FBloadads.getInstance().social.equalsIgnoreCase("facebook")) {
            viewHolder.pic.setImageResource(R.drawable.fb);
        } else if (FBloadads.getInstance().social.equalsIgnoreCase("instagram")) {
            viewHolder.pic.setImageResource(R.drawable.instagram);
        } else if (FBloadads.getInstance().social.equalsIgnoreCase("message")) {
            viewHolder.pic.setImageResource(R.drawable.messge);
        }

        // Only the text before the first dash is shown, so "Sam - Work" shows "Sam". A name made
        // only of dashes splits into an empty array; ss[0] then throws and the full name is shown
        // instead.
        String[] ss = nm.getName().split("-");
        try {
            viewHolder.demoname.setText(ss[0].trim());
        } catch (Exception e) {
            viewHolder.demoname.setText(nm.getName());
        }

        // A recycled row may still be gray from a delete.
        viewHolder.card.setBackgroundColor(Color.WHITE);
        viewHolder.time.setText(nm.getDate());
        viewHolder.last.setText(nm.getLastmsg());

        // The name and the row container get the same open logic, so a tap on either one counts
        // toward the alternation.
        viewHolder.demoname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isAdLoad) {
                    // The chat opens only when the ad helper calls callbackCall1, which also
                    // resets isAdLoad so the following open skips the ad.
                    FBloadads.getInstance().displayInterstitial(mContext, new FBloadads.MyCallback1() {
                        @Override
                        public void callbackCall1() {
                            isAdLoad = false;
                            Intent i = new Intent(mContext, TextViewActivity.class);
                            // The full stored name, dashes included, is passed as "chatname"
                            // rather than the trimmed text shown in the row.
                            i.putExtra("chatname", nm.getName());
                            mContext.startActivity(i);
                            viewHolder.constraintLayout.setBackgroundColor(Color.WHITE);
                        }
                    });
                } else {
                    // Set before starting the activity, so the next open from this row or any
                    // other shows the ad first.
                    isAdLoad = true;
                    Intent i = new Intent(mContext, TextViewActivity.class);
                    i.putExtra("chatname", nm.getName());
                    mContext.startActivity(i);
                    viewHolder.constraintLayout.setBackgroundColor(Color.WHITE);
                }


            }
        });

        viewHolder.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdLoad) {
                    FBloadads.getInstance().displayInterstitial(mContext, new FBloadads.MyCallback1() {
                        @Override
                        public void callbackCall1() {
                            isAdLoad = false;
                            Intent i = new Intent(mContext, TextViewActivity.class);
                            i.putExtra("chatname", nm.getName());
                            mContext.startActivity(i);
                            viewHolder.constraintLayout.setBackgroundColor(Color.WHITE);
                        }
                    });
                } else {
                    isAdLoad = true;
                    Intent i = new Intent(mContext, TextViewActivity.class);
                    i.putExtra("chatname", nm.getName());
                    mContext.startActivity(i);
                    viewHolder.constraintLayout.setBackgroundColor(Color.WHITE);
                }


            }
        });

        viewHolder.demoname.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Gray marks the row while the dialog is up; the No button and cancelling both
                // turn it white again.
                viewHolder.card.setBackgroundColor(Color.GRAY);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                builder1.setMessage("Do you want to delete selected chat ? This can not be undone!");
                builder1.setCancelable(true);

                builder1.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                DBHelper db = new DBHelper(mContext);
                                // position was captured at bind time. notifyItemRangeChanged
                                // rebinds the rows after it, so their listeners pick up their
                                // shifted positions before the next delete.
                                chlist.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, chlist.size());
                                // The stored chat is deleted by its full name after the list and
                                // views have been updated.
                                db.deleteItem(nm.getName());
                            }
                        });

                builder1.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                viewHolder.card.setBackgroundColor(Color.WHITE);
                                dialog.cancel();
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();
                // Because the dialog is cancelable, back or an outside touch also reaches this
                // listener and restores the white background.
                alert11.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        viewHolder.card.setBackgroundColor(Color.WHITE);
                    }
                });

                return true;
            }
        });

        // Gives the whole row the same delete prompt as a long press on the name.
        viewHolder.constraintLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                viewHolder.card.setBackgroundColor(Color.GRAY);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                builder1.setMessage("Do you want to delete selected chat ? This can not be undone!");
                builder1.setCancelable(true);

                builder1.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                DBHelper db = new DBHelper(mContext);
                                chlist.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, chlist.size());
                                db.deleteItem(nm.getName());
                            }
                        });

                builder1.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                viewHolder.card.setBackgroundColor(Color.WHITE);
                                dialog.cancel();
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();
                alert11.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        viewHolder.card.setBackgroundColor(Color.WHITE);
                    }
                });

                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return chlist.size();
    }

    public void toggleSelection(int pos) {
        currentSelectedIndex = pos;
        // Toggling flips membership: a selected position is removed, an unselected one is added,
        // and only that row is redrawn.
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    public void clearSelections() {
        selectedItems.clear();
        // Every row is rebound, since any number of them may have been selected.
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Positions come back in ascending order because SparseBooleanArray keeps its keys sorted, so
     * toggling 4 and then 1 gives [1, 4].
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }


    public interface ClickAdapterListener {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View layout;
        TextView last, time;
        ConstraintLayout constraintLayout;
        RelativeLayout card;
        TextView demoname;
        ImageView pic;

        ViewHolder(View v) {
            super(v);
            layout = v;
            last = v.findViewById(R.id.last);
            time = v.findViewById(R.id.time);
            constraintLayout = v.findViewById(R.id.linearLayout);
            card = v.findViewById(R.id.card);
            demoname = v.findViewById(R.id.demoname);
            pic = v.findViewById(R.id.pic);
        }
    }

}
