/*
 * Inflates activity_ler under a toolbar acting as the action bar, whose up arrow and the system
 * back key both leave with the same slide-out animation.
 */
package com.torretra.airtel.view.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torretra.airtel.R;

/**
 * Opened from the dashboard's LER tile. A titled screen with a back arrow.
 */
public class LERActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ler);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Swaps the default up arrow for the app's back drawable.
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Enter animation 0 leaves the screen beneath still; right_to_left plays on this one
            // as it leaves.
            overridePendingTransition(0, R.anim.right_to_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Matches the up arrow's exit so both ways out look alike.
        overridePendingTransition(0, R.anim.right_to_left);
    }
}
