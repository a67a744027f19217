/*
 * Shows the version screen: it inflates the layout, applies the theme and toolbar, then fills the
 * version line from the package's versionName through a format string.
 */
package com.hm.coolerx.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.hm.coolerx.ui.base.BaseActivity;
import com.hm.coolerx.ui.theme.ThemeUtil;
import com.sc.security.master.cooler.R;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ThemeUtil.apply(this);
        setSupportActionBar(findViewById(R.id.toolbar));

        String versionName;
        try {
            // Flag 0 asks for no extra package data, since only versionName is read.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Not reached: the app's own package is always installed.
            throw new IllegalStateException(e);
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, versionName));
    }
}
