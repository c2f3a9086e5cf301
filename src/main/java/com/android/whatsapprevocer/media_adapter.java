/*
 * Shows a list of files as cards in a RecyclerView and puts a native ad row at position 2 once
 * there are three or more files. Adapter positions map to list indexes by subtracting one past the
 * ad row. Each file card loads its thumbnail with Glide, shows an overlay icon for its extension,
 * and has three actions. Sharing sends ACTION_SEND and tapping opens ACTION_VIEW, both through a
 * FileProvider content URI. A long press confirms, then deletes the file from disk and from the
 * list. The context must be an Activity, because the ad row casts it to one.
 */
package com.android.whatsapprevocer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class media_adapter extends RecyclerView.Adapter<media_adapter.FileHolder> {
    public ArrayList<File> filesList;
    public Context mContext;
    RelativeLayout relativeLayout;
    String pth;


    //Constructor of this class
    public media_adapter(ArrayList<File> filesList, Context mContext) {

        this.mContext = mContext;
        this.filesList = filesList;

    }

    /**
     * Example: three files give four rows. Positions 0 and 1 show files 0 and 1, position 2 is the
     * ad, and position 3 shows file 2.
     */
    @Override
    public int getItemCount() {
        // One more row for the ad once there are three files.
        return filesList.size() > 2 ? filesList.size() + 1 : filesList.size();
    }

    @NonNull
    @Override
    public media_adapter.FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_media, parent, false);
        // Searches the parent RecyclerView rather than the inflated row, and replaces the field
        // each time a holder is created.
        relativeLayout = parent.findViewById(R.id.relativeLmayout);

        return new media_adapter.FileHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        // The ad shifts the files from index 2 on one row down.
        File file = filesList.get(position > 2 ? position - 1 : position);

        // The third row shows a native ad instead of the file card
        if (position == 2) {
            // The ad row reuses the file-card layout with the card hidden. Each bind of position 2
            // starts a new 250-dp native load through the shared ad instance.
            holder.cardMain.setVisibility(View.GONE);
            holder.adLayout.setVisibility(View.VISIBLE);
            loadintertialads.getInstance().showNative((Activity) mContext, holder.framelayout, 250);
        } else {
            holder.cardMain.setVisibility(View.VISIBLE);
            holder.adLayout.setVisibility(View.GONE);

            holder.btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // The authority is the package name plus ".provider". Any exception, such
                        // as the file lying outside the provider's paths, is printed and the share
                        // is skipped.
                        Uri url = FileProvider.getUriForFile(mContext,
                                mContext.getPackageName() + ".provider", file);

                        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                        // Returns null for an extension it does not know, in which case the intent
                        // carries no type.
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                        whatsappIntent.setType(mimeType);
                        whatsappIntent.putExtra(Intent.EXTRA_STREAM, url);
                        // Lets the app the user picks read the content URI without needing storage
                        // access itself.
                        whatsappIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        mContext.startActivity(Intent.createChooser(whatsappIntent, "Share using"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        /*
         * Show the overlay icon matching the file type: video, audio, pdf,
         * or a generic icon for anything that is not a video, audio, pdf or image.
         * */

            if (file.getAbsolutePath().endsWith(".mp4")) {

                holder.video_View.setVisibility(View.VISIBLE);
            } else {
                holder.video_View.setVisibility(View.INVISIBLE);
            }
            if (file.getAbsolutePath().endsWith(".mp3")) {

                holder.audio_View.setVisibility(View.VISIBLE);
            } else {
                holder.audio_View.setVisibility(View.INVISIBLE);
            }
            if (file.getAbsolutePath().endsWith(".pdf")) {

                holder.pdf_View.setVisibility(View.VISIBLE);
            } else {
                holder.pdf_View.setVisibility(View.INVISIBLE);
            }
            // The generic icon appears only for extensions outside this list. For example, a
            // ".png" file gets the generic overlay, while ".jpg" gets none.
            if (file.getAbsolutePath().endsWith(".mp4") || file.getAbsolutePath().endsWith(".mp3") || file.getAbsolutePath().endsWith(".pdf") || file.getAbsolutePath().endsWith(".jpg") || file.getAbsolutePath().endsWith(".jpeg") || file.getAbsolutePath().endsWith(".webp")) {

                holder.other_View.setVisibility(View.INVISIBLE);
            } else {
                holder.other_View.setVisibility(View.VISIBLE);

            }

            Log.e("fdf", file.getAbsolutePath());
            Glide.with(mContext).load(file.getAbsolutePath()).into(holder.imageView);
            // 1 is the only value show() acts on; any other mode makes the click do nothing.
            holder.imageView.setOnClickListener(show(file, 1));

            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            mContext);
                    builder.setMessage("Do you want to delete selected media file ? This can not be undone!");
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Position is the one captured at bind time. After a deletion,
                                    // notifyItemRangeChanged rebinds the later rows so their
                                    // captured positions stay current.
                                    int index = position > 2 ? position - 1 : position;
                                    File file_Path = new File(filesList.get(index).getAbsolutePath());
                                    // The entry stays in the list when the file can't be deleted.
                                    if (!file_Path.delete()) {
                                        Toast.makeText(mContext, "Could not delete the file", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    filesList.remove(index);
                                    notifyItemRemoved(position);
                                    // With two files left the ad row goes too.
                                    if (filesList.size() == 2) notifyItemRemoved(position < 2 ? 1 : 2);
                                    notifyItemRangeChanged(position, filesList.size());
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

                    return true;
                }
            });
        }


    }

    private View.OnClickListener show(File file, int mode) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Runnable is run directly inside onClick, so opening the file happens on the
                // UI thread.
                new Runnable() {

                    @Override
                    public void run() {


                        if (mode == 1) {
                            // Stored in the shared pth field, which every row's click overwrites.
                            pth = String.valueOf(file);
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            try {
                                Uri path = FileProvider.getUriForFile(mContext,
                                        mContext.getPackageName() + ".provider", new File(pth));

                                // Takes the text after the last dot. A path with no dot has
                                // lastIndexOf of -1, so the whole path is used.
                                String ext = pth.substring(pth.lastIndexOf(".") + 1);

                                String type = mime.getMimeTypeFromExtension(ext);
                                intent.setDataAndType(path, type);


                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                mContext.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(mContext, "No Application Found!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }.run();
            }
        };
    }



    //The Child View Holder
    static class FileHolder extends RecyclerView.ViewHolder {
        /**
         * One holder type serves both the file cards and the ad row. onBindViewHolder switches
         * between them by setting the visibility of cardMain and adLayout.
         */
        ImageView imageView;
        ImageView btn_share;
        ImageView video_View;
        ImageView audio_View, pdf_View, other_View;
        CardView cardMain;
        RelativeLayout adLayout;
        FrameLayout framelayout;

        FileHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imagem);
            btn_share = itemView.findViewById(R.id.sharem);
            video_View = itemView.findViewById(R.id.imageView31);
            audio_View = itemView.findViewById(R.id.iim1);
            pdf_View = itemView.findViewById(R.id.iim2);
            other_View = itemView.findViewById(R.id.iim3);
            cardMain = itemView.findViewById(R.id.cardMain);
            adLayout = itemView.findViewById(R.id.view);

            framelayout = itemView.findViewById(R.id.framelayout);
        }
    }

    //custom listener interface for row clicks
    public interface ClickAdapterListener {
        void onRowLongClicked(int position);

        void onRowClicked(int position);

    }

}
