/*
 * Launcher screen: onCreate inflates the layout, then wires its one button to start the contact
 * list. The button lookup must come after setContentView, or findViewById finds no view to return.
 */
package com.dorvilin.nun.simulator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Home screen, the launcher: its one button opens the contact list.
 */
public class MainActivity extends AppCompatActivity {
    Button open_contacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The cast assumes the view with this id in activity_main is a Button; any other view type
        // would throw ClassCastException here.
        open_contacts = (Button) findViewById(R.id.open_contacts);
        open_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Contact_hero.class));
            }
        });
    }
}
