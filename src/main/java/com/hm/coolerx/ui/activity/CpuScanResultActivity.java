package com.hm.coolerx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.hm.coolerx.ui.base.BaseActivity;
import com.hm.coolerx.ui.theme.ThemeUtil;
import com.hm.cpu.bean.CpuAppItem;
import com.hm.cpu.service.CpuService;
import com.hm.cpu.store.ScanTimeStore;
import com.sc.security.master.cooler.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps heating the CPU, as the last refresh found them. The button, labelled as the home
 * screen's, stops them, records the cool-down time and goes back home.
 */
public class CpuScanResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        ThemeUtil.apply(this);
        setSupportActionBar(findViewById(R.id.toolbar));

        final CpuService service = app.getCpuManager().getCpuService();
        List<CpuAppItem> items = service.getCpuAppItems();
        ((TextView) findViewById(R.id.scan_result_title)).setText(getString(R.string.cpu_scan_result_title, items.size()));
        showApps(this, items);

        Button button = findViewById(R.id.scan_result_btn);
        button.setText(getIntent().getStringExtra("KEY_INTENT_MAIN_CLEAN_BTN_VALUE"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                service.killCpuAppItems();
                ScanTimeStore.setLastScanTime(System.currentTimeMillis());
                returnHome(CpuScanResultActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        returnHome(this);
    }

    /** Lists the apps' labels in the screen's list. */
    static void showApps(Activity activity, List<CpuAppItem> items) {
        List<String> labels = new ArrayList<String>();
        for (CpuAppItem item : items) {
            labels.add(item.getLabel());
        }
        ((ListView) activity.findViewById(R.id.scan_result_list)).setAdapter(
                new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, labels));
    }

    /** Starts the home screen in a new task (the scan screens cleared the old one) and finishes. */
    static void returnHome(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        activity.finish();
    }
}
