/*
 * Drives the single main screen, in which onClick swaps the adapter of one RecyclerView according
 * to the tapped button. About pushes SecondFragment onto the back stack over the list. showList
 * pops that stack before each swap, so any list button also leaves the About page. Chat buttons
 * record the chosen app in FBloadads before querying DBHelper, and the file lists read fixed
 * folders under external storage through files. onCreate adds the banner view from
 * loadintertialads and requests storage permissions.
 */
package com.android.whatsapprevocer;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The launcher: eight buttons above one list, and the banner at the bottom. The social buttons
 * show saved chats, Status the messenger's statuses, Saved the files saved from them, Apps the
 * "more apps" links and About the second page.
 */
public class MainActivity extends AppCompatActivity implements SocialAdapter.ClickAdapterListener, View.OnClickListener {
    /**
     * The path is relative to external storage, and files returns an empty list while this folder
     * is missing.
     */
    static final String STATUS_DIR = "WhatsApp/Media/.Statuses";
    /** Where MyAdapter saves statuses. */
    static final String SAVED_DIR = "Status Saver/Status Saver";

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        for (int id : new int[]{R.id.btn_gmail, R.id.btn_facebook, R.id.btn_instagram, R.id.btn_messages,
                R.id.btn_status, R.id.btn_saved, R.id.btn_apps, R.id.btn_about}) {
            findViewById(id).setOnClickListener(this);
        }
        ((FrameLayout) findViewById(R.id.banner)).addView(loadintertialads.getInstance().banner(this));
        // Request code 1; storage is read only later, when a list button is tapped.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_gmail:
                showChats("gmail");
                break;
            case R.id.btn_facebook:
                showChats("facebook");
                break;
            case R.id.btn_instagram:
                showChats("instagram");
                break;
            case R.id.btn_messages:
                showChats("message");
                break;
            case R.id.btn_status:
                showList(new MyAdapter(files(STATUS_DIR), this));
                break;
            case R.id.btn_saved:
                showList(new media_adapter(files(SAVED_DIR), this));
                break;
            case R.id.btn_apps:
                // The two arrays pair by index, so links must have at least as many entries as
                // icons or the loop throws.
                String[] icons = getResources().getStringArray(R.array.app_icons);
                String[] links = getResources().getStringArray(R.array.app_links);
                ArrayList<AppData> apps = new ArrayList<>();
                for (int i = 0; i < icons.length; i++) {
                    apps.add(new AppData(icons[i], links[i]));
                }
                showList(new MovieAdapter(apps, this));
                break;
            case R.id.btn_about:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new SecondFragment()).addToBackStack(null).commit();
                break;
        }
    }

    private void showChats(String social) {
        // Set before the adapter is built, so code reading FBloadads.social sees the app now
        // listed.
        FBloadads.getInstance().social = social;
        showList(new SocialAdapter(new DBHelper(this).getChats(social), this, this, null));
    }

    /** Leaves the second page, if shown, and shows the adapter in the list. */
    private void showList(RecyclerView.Adapter<?> adapter) {
        // popBackStack is asynchronous: the About fragment leaves on the next main-loop pass,
        // while the adapter changes at once.
        getSupportFragmentManager().popBackStack();
        recyclerView.setAdapter(adapter);
    }

    /** The files of a folder under external storage, by name; none when it does not exist. */
    private ArrayList<File> files(String dir) {
        File[] files = new File(Environment.getExternalStorageDirectory(), dir).listFiles();
        if (files == null) return new ArrayList<>();
        // File.compareTo orders by path name, so a.jpg precedes b.mp4, and the adapters receive
        // the files in that order.
        Arrays.sort(files);
        return new ArrayList<>(Arrays.asList(files));
    }
}
