/*
 * Opened from a chat row with the stored chat name as an extra, it loads that chat's rows oldest
 * first through DBHelper.getMessages. It hands them to msgAdapter together with the list, and
 * passes itself as the adapter's listener.
 */
package com.android.whatsapprevocer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the messages of the chat named by the extra "chatname".
 */
public class TextViewActivity extends AppCompatActivity implements msgAdapter.ClickAdapterListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_view);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        String chatname = getIntent().getStringExtra("chatname");
        recyclerView.setAdapter(new msgAdapter(new DBHelper(this).getMessages(chatname), this, recyclerView, this));
    }
}
