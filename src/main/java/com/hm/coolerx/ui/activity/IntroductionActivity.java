/*
 * Sets up the introduction screen: it inflates the layout, applies the theme, gives the title the
 * shared title typeface drawn fake-bold and the description the body typeface, then installs the
 * layout's toolbar as the action bar.
 */
package com.hm.coolerx.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.hm.coolerx.ui.base.BaseActivity;
import com.hm.coolerx.ui.theme.ThemeUtil;
import com.hm.cpu.util.FontProvider;
import com.sc.security.master.cooler.R;

public class IntroductionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        ThemeUtil.apply(this);

        //字体
        TextView introTitle = findViewById(R.id.intro_title);
        introTitle.setTypeface(FontProvider.getInstance(this).getTitleTypeface());
        // Fake bold is drawn by the paint, so the title looks thicker even when the title typeface
        // has no bold face.
        introTitle.getPaint().setFakeBoldText(true);
        TextView introDesc = findViewById(R.id.intro_desc);
        introDesc.setTypeface(FontProvider.getInstance(this).getBodyTypeface());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }
}
