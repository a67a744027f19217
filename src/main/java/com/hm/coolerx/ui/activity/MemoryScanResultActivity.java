/*
 * Shows RAM in use and the running apps from the CPU service's last refresh, and lets the user
 * stop them. Opening the screen marks the shared BoostState pending. The button kills the listed
 * apps, clears pending, stamps the boost time and records the memory-cleaned preference, then goes
 * home. Back goes home without any of these steps.
 */
package com.hm.coolerx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hm.coolerx.ui.base.BaseActivity;
import com.hm.coolerx.ui.theme.ThemeUtil;
import com.hm.cpu.BoostState;
import com.hm.cpu.util.MemoryInfo;
import com.sc.security.master.cooler.R;

/**
 * RAM use and the running apps. Opening it makes a boost pending; the boost button stops the apps,
 * marks the boost done and goes back home.
 */
public class MemoryScanResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        ThemeUtil.apply(this);
        setSupportActionBar(findViewById(R.id.toolbar));

        // The CpuManager's single BoostState is held final so the click handler below can reach
        // the same object.
        final BoostState boostState = app.getCpuManager().getBoostState();
        boostState.setBoostPending(true);

        // [0] available, [1] total, in MB.
        int[] stats = MemoryInfo.readStats();
        ((TextView) findViewById(R.id.scan_result_title)).setText(getString(R.string.memory_scan_result_title, stats[1] - stats[0], stats[1]));
        // Shows whatever list the last refresh stored, because this screen starts no refresh of
        // its own; before any refresh that list is empty.
        CpuScanResultActivity.showApps(this, app.getCpuManager().getCpuService().getCpuAppItems());

        TextView button = findViewById(R.id.scan_result_btn);
        button.setText(R.string.memory_scan_boost_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The kill walks the same stored list shown above. The state then moves from
                // pending to boosted, so isBoosted holds for BOOSTED_PERIOD from this moment.
                app.getCpuManager().getCpuService().killCpuAppItems();
                boostState.setBoostPending(false);
                boostState.markBoosted();
                app.getAppPreferences().setMemoryCleaned(true);
                CpuScanResultActivity.returnHome(MemoryScanResultActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only the button clears boostPending, so leaving this way keeps it true.
        CpuScanResultActivity.returnHome(this);
    }
}
