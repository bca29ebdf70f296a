/*
 * Shows the main layout and sets up its role list RecyclerView with a two-column grid and default
 * item animations, all inside onCreate.
 */
package com.torretra.airtel.view.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.R;
import com.torretra.airtel.adapter.CiDashBrordAdapter;
import com.torretra.airtel.model.MainAcivityRoleModel;

import java.util.List;

public class MainActivity extends Activity {
    private RecyclerView mRecyclerRoleList;
    private List<MainAcivityRoleModel> mSuggestionList;
    private CiDashBrordAdapter mCiDashBrordAdapter;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // The id must exist in activity_main, which setContentView has just inflated; looked up
        // before that call, findViewById would return null.
        mRecyclerRoleList = (RecyclerView) findViewById(R.id.mRecyclerRoleList);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setReverseLayout(true);
        // The attached manager is this grid with span count 2, so items fill two columns per row;
        // for example, five items take three rows.
        mRecyclerRoleList.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));

        mRecyclerRoleList.setItemAnimator(new DefaultItemAnimator());
        mRecyclerRoleList.setAdapter(mCiDashBrordAdapter);
    }
}
