/*
 * Shows the BHL audit screen by inflating its layout; it holds no state or other behaviour.
 */
package com.torretra.airtel.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torretra.airtel.R;

public class BHLAuditActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bhlaudit);
    }
}
