/*
 * Settings screen with four switches, each tied to one CoolerPreferences flag. onCreate loads each
 * stored flag into its switch through bind, and the activity is the listener for all four.
 * onCheckedChanged picks the flag to write from the switch's view id, so each toggle is stored at
 * once, with no save step.
 */
package com.hm.coolerx.ui.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.hm.coolerx.config.CoolerPreferences;
import com.hm.coolerx.ui.base.BaseActivity;
import com.hm.coolerx.ui.theme.ThemeUtil;
import com.sc.security.master.cooler.R;

/**
 * One switch per setting; each shows the stored value and saves a change at once.
 */
public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ThemeUtil.apply(this);
        setSupportActionBar(findViewById(R.id.toolbar));

        CoolerPreferences preferences = app.getAppPreferences();
        bind(R.id.setting_smart_cool, preferences.isSmartCool());
        bind(R.id.setting_hand_line, preferences.isHandLine());
        bind(R.id.setting_swipe, preferences.isSwipe());
        bind(R.id.setting_developer, preferences.isOpenDeveloper());
    }

    private void bind(int id, boolean checked) {
        CompoundButton button = findViewById(id);
        // setChecked runs before the listener is attached, so loading the stored value does not
        // call onCheckedChanged and write it back.
        button.setChecked(checked);
        button.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        CoolerPreferences preferences = app.getAppPreferences();
        // A switch whose id has no case here falls through without writing anything, so a new
        // switch needs both a bind call and a case.
        switch (button.getId()) {
            case R.id.setting_smart_cool:
                preferences.setSmartCool(checked);
                break;
            case R.id.setting_hand_line:
                preferences.setHandLine(checked);
                break;
            case R.id.setting_swipe:
                preferences.setSwipe(checked);
                break;
            case R.id.setting_developer:
                preferences.setOpenDeveloper(checked);
                break;
        }
    }
}
