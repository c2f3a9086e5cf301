/*
 * Lists status files in cards with save and share buttons, and inserts one native ad row at
 * position 2 once there are more than two files. Binding first maps the adapter position back to a
 * file index, then sets up three actions on the card. Saving copies the file into a fixed folder
 * on external storage and asks the media scanner to index the copy. Sharing hands a FileProvider
 * content URI to a chooser, and tapping the preview opens the file in a viewer app; the save and
 * open actions both come from downloadMediaItem.
 */
package com.android.whatsapprevocer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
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
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Adapter over status files. Position 2 is an ad slot once there are three files; the files from
 * index 2 on follow it.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.FileHolder> {
    /**
     * The ad row casts this to Activity, so the adapter must be built with an Activity context.
     */
    public Context mContext;
    /**
     * The save path adds a second "/Status Saver/" segment after this one, so saved files end up
     * two folders deep.
     */
    private final String DIR_SAVE = "/Status Saver";
    String pth;
    private ArrayList<File> filesList;
    int check = 0;

    public MyAdapter(ArrayList<File> filesList, Context mContext) {
        this.mContext = mContext;
        this.filesList = filesList;
    }

    @Override
    public int getItemCount() {

        // One extra row is added for the ad only when there are three or more files: 5 files give
        // 6 rows, while 2 files give 2 rows and no ad.
        return filesList.size() > 2 ? filesList.size() + 1 : filesList.size();
    }

    @Override
    @NonNull
    public FileHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        return new FileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_item, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull final FileHolder holder, final int position) {

        // Positions after the ad slot shift back by one. With 5 files, positions 0 and 1 show
        // files 0 and 1, position 3 shows file 2 and position 5 shows file 4. At position 2 this
        // still reads file 2, which exists whenever the ad row does.
        final File file = filesList.get(position > 2 ? position - 1 : position);


        // Rows are recycled, so both branches set the visibility of the card and the ad container
        // every time; otherwise a reused ad row could keep its card hidden.
        if (position == 2) {
            holder.cardMain.setVisibility(View.GONE);
            holder.adLayout.setVisibility(View.VISIBLE);


            loadintertialads.getInstance().showNative((Activity) mContext, holder.framelayout, 250);



        } else {
            holder.cardMain.setVisibility(View.VISIBLE);
            holder.adLayout.setVisibility(View.GONE);





            // Mode 0 copies the file into the save folder. Mode 1 (the image tap below) opens the
            // file in a viewer.
            holder.btn_save.setOnClickListener(downloadMediaItem(file, 0));



            holder.btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        // The authority is the package name plus ".provider" and must match the
                        // app's declared FileProvider. If getUriForFile throws, the catch below
                        // prints the stack trace and nothing is shared.
                        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file);
                        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        // The extension, such as "mp4" for a path ending in ".mp4", is mapped to a
                        // MIME type so the chooser offers apps that accept that type.
                        String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        shareIntent.setType(mimetype);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // The read grant lets the receiving app open the content URI.
                        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        mContext.startActivity(Intent.createChooser(shareIntent, "Share using"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // Only the .mp4 suffix marks a video and shows the overlay icon. INVISIBLE, unlike
            // GONE, keeps the icon's space in the layout for other files.
            if (file.getAbsolutePath().endsWith(".mp4")) {
                holder.video_View.setVisibility(View.VISIBLE);
            } else {
                holder.video_View.setVisibility(View.INVISIBLE);
            }

            Log.e("fdf", file.getAbsolutePath());

            Glide.with(mContext).load(file.getAbsolutePath()).into(holder.imageView);


            holder.imageView.setOnClickListener(downloadMediaItem(file, 1));
        }

    }

    /**
     * Builds the click listener for one file. The Runnable is run at once by calling run()
     * directly, so the copy or open happens on the thread that delivers the click.
     */
    private View.OnClickListener downloadMediaItem(final File file, final int mode) {

        return new View.OnClickListener() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(View v) {


                new Runnable() {

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void run() {
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath();

                        String filename = file.getName();
                        // For a file named a.jpg the destination is the external storage root
                        // followed by /Status Saver/Status Saver/a.jpg.
                        File destFile = new File(path + DIR_SAVE + "/Status Saver/" + filename);

                        try {
                            if (mode == 0) {
                                // If the copy throws, the scan and the success toast are skipped,
                                // and the catch below shows "Could not save".
                                copyFile(file, destFile);

                                //Tells the MediaScanner to scan that file so the image appears in Gallery
                                MediaScannerConnection.scanFile(mContext,
                                        new String[]{destFile.getAbsolutePath()}, null,
                                        new MediaScannerConnection.OnScanCompletedListener() {
                                            public void onScanCompleted(String path, Uri uri) {

                                            }
                                        });


                                Toast toast = Toast.makeText(mContext, "Saved to gallery", Toast.LENGTH_SHORT);
                                toast.getView();
                                toast.show();
                                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile)));

                            } else {

                                // Opens the status file itself, saved or not.
                                pth = String.valueOf(file);
                                MimeTypeMap myMime = MimeTypeMap.getSingleton();
                                Intent newIntent = new Intent(Intent.ACTION_VIEW);
                                try {
                                    Uri picUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", new File(pth));
                                    // The MIME type comes from the text after the last dot. A name
                                    // with no dot gives lastIndexOf -1, so the whole name is used
                                    // as the extension.
                                    String mimeType = myMime.getMimeTypeFromExtension(pth.substring(pth.lastIndexOf(".") + 1));
                                    newIntent.setDataAndType(picUri, mimeType);
                                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // If no app handles the type, the ActivityNotFoundException is
                                    // caught and the tap does nothing.
                                    mContext.startActivity(newIntent);
                                } catch (ActivityNotFoundException e) {
                                }

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "Could not save", Toast.LENGTH_SHORT).show();
                        }


                    }
                }.run();
            }

        };
    }

    public void copyFile(File src, File dst) throws IOException {
        // Missing parent folders and the destination file are created first. Opening the output
        // stream then truncates any existing file, so saving the same status again replaces the
        // earlier copy.
        if (!dst.getParentFile().exists()) dst.getParentFile().mkdirs();

        if (!dst.exists()) dst.createNewFile();

        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = null;
        try {
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            // Both channels are closed in the finally block whether or not the transfer throws;
            // outChannel is still null if the output stream failed to open.
            inChannel.close();
            if (outChannel != null) outChannel.close();
        }
    }

    /**
     * Caches the row's views. The card holds the file preview and buttons, and the
     * adLayout/framelayout pair holds the ad.
     */
    static class FileHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView video_View;
        ImageView btn_save;
        ImageView btn_share;
        CardView cardMain;
        RelativeLayout adLayout;
        FrameLayout framelayout;


        FileHolder(@NonNull View itemView) {

            super(itemView);

            imageView = itemView.findViewById(R.id.imageView2);
            // video_View is the overlay icon toggled for .mp4 files, not a player.
            video_View = itemView.findViewById(R.id.imageView3);
            btn_save = itemView.findViewById(R.id.btn_save);
            btn_share = itemView.findViewById(R.id.btn_share);
            cardMain = itemView.findViewById(R.id.cardMain);
            adLayout = itemView.findViewById(R.id.view);
            framelayout = itemView.findViewById(R.id.framelayout);
        }
    }
}
