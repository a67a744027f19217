/*
 * Runs the main dashboard: it wires the CPU temperature readout, the CPU and RAM usage gauges, a
 * tip bar and an action-bar ad trigger to the shared CpuPresenter and to a message loop.
 * onResumeView starts the presenter and posts self-repeating messages (temperature every second,
 * usage every five seconds) that handleMessage reschedules. onPauseView stops the presenter and
 * removes those messages, which ends the loops. The same handler shows a splash ad only inside a
 * two-second window opened in onCreate, and an exit ad on home-key messages. Clicks open the
 * scan-result, settings or trigger screens and record tracking events.
 */
package com.hm.coolerx.ui.activity;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.e.a.a_2;
import com.e.a.b_2;
import com.hm.ad.util.AppInstallChecker;
import com.hm.ad.util.SharedRandom;
import com.hm.adsbuisiness.ads.AdEntry;
import com.hm.base.android.mob.network.util.NetworkUtil;
import com.hm.coolerx.util.MenuHelper;
import com.hm.coolerx.receiver.KeyReasonReceiver;
import com.hm.coolerx.ui.base.BaseActivity;
import com.hm.coolerx.ui.theme.ThemeUtil;
import com.hm.coolerx.ui.view.MainPageTipView;
import com.hm.cpu.presenter.CpuPresenter;
import com.hm.cpu.store.ScanTimeStore;
import com.hm.cpu.task.mark.RefreshCpuAppItemTaskMark;
import com.hm.cpu.ui.view.CommonRippleButton;
import com.hm.cpu.ui.view.NumProgressView;
import com.hm.cpu.ui.view.RealTimeCurveView;
import com.hm.cpu.util.CpuUsage;
import com.hm.cpu.util.FontProvider;
import com.hm.cpu.util.MemoryInfo;
import com.hm.cpu.util.TemperatureFormatter;
import com.sc.security.master.cooler.R;

public class MainActivity extends BaseActivity {
    // 数值动画效果
    private NumProgressView cpuUsageView, ramUsageView;
    // CPU 温度动画曲线
    private RealTimeCurveView curveView;
    // 温度值
    private TextView cpuTempValue;
    // 温度单位
    private TextView cpuTempUnit;
    // 状态描述
    private TextView cpuStatusDes;
    // 检测发热应用按钮
    private CommonRippleButton rippleButton;
    // 主页提示条
    private MainPageTipView pageTipView;
    /**
     * True from onCreate until the msg_app_splash_max_wait_time message arrives two seconds later;
     * a splash ad that finishes loading inside that window is shown, and a later one is not.
     */
    private boolean splashWaiting;
    // 点击菜单选项出广告
    private ImageView triggerImageView;
    /**
     * Dot on the action-bar trigger; it stays visible until onTriggerClick stores the trigger as
     * clicked.
     */
    private ImageView triggerDot;
    // 页面数据处理器
    private CpuPresenter presenter;
    /**
     * RAM percentage to display, recomputed every five seconds in handleMessage but pushed to
     * ramUsageView only from the CPU gauge's animator callback, so the RAM gauge changes in step
     * with the CPU gauge.
     */
    private int memoryPercent;
    //暂停时的时间
    private long pauseTime;
    //Home键监听
    private KeyReasonReceiver keyReasonReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ThemeUtil.apply(this);
        setHandleMessages(true);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The navigation icon is cleared before the toolbar becomes the action bar, so the main
        // screen shows no navigation icon.
        toolbar.setNavigationIcon(null);
        setSupportActionBar(toolbar);

        // CPU 温度数据
        presenter = app.getCpuManager().getCpuPresenter();

        pageTipView = findViewById(R.id.main_page_tip);

        if ("publish".equals("security")) {
            pageTipView.setVisibility(View.INVISIBLE);
        }


        // CPU 温度曲线
        curveView = findViewById(R.id.real_time_curve);
        cpuTempValue = findViewById(R.id.cpu_temp_value);
        cpuTempUnit = findViewById(R.id.cpu_temp_unit_value);
        cpuStatusDes = findViewById(R.id.cpu_status_des);
        // 检测发热应用按钮
        rippleButton = findViewById(R.id.btn_detect_overheating);
        rippleButton.setTypeface(FontProvider.getInstance(this).getTitleTypeface());
        // CPU 数据
        cpuUsageView = findViewById(R.id.cpu_usage_npv);
        cpuUsageView.setDescriptionText(R.string.main_page_cpu_usage_desc);
        // RAM 数据
        ramUsageView = findViewById(R.id.ram_usage_npv);
        ramUsageView.setDescriptionText(R.string.main_page_ram_usage_desc);

        // This callback is the only path that calls updateRamUsage, so the RAM gauge gets its
        // value only when the CPU gauge's animator calls back.
        cpuUsageView.setAnimatorListener(new b_2() {
            @Override
            public void b(a_2 animation) {
                if (ramUsageView != null && !Float.isNaN(memoryPercent)) {
                    updateRamUsage();
                }
            }
        });
        // 检测按钮点击
        rippleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按钮点击上报
                reportDetectClick();
                Intent intent = new Intent(MainActivity.this, CpuScanResultActivity.class);
                // Together these flags start the result screen in a fresh task and clear the task
                // that holds this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


                /**报表相关参数*/
                intent.putExtra("fr", "fm");
                // Passes the button's current label, which updateCpuTemp switches between the
                // detect and cool-down strings, along with the source tag.
                intent.putExtra("KEY_INTENT_MAIN_CLEAN_BTN_VALUE", rippleButton.getText().toString());
                startActivity(intent);
            }
        });

        pageTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the smart-cool-off state records an extra event; every state then opens
                // settings.
                switch (pageTipView.getState()) {
                    case MainPageTipView.STATE_SMART_COOL_OFF:
                        app.trackEvent("fun", "click", "func_click_smart_cool_by_main");
                        break;
                    default:
                        break;
                }
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });

        cpuUsageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same launch as the detect button, but with its own tracking event and without
                // reportDetectClick.
                Intent intent = new Intent(MainActivity.this, CpuScanResultActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


                /**报表相关参数*/
                intent.putExtra("fr", "fm");
                intent.putExtra("KEY_INTENT_MAIN_CLEAN_BTN_VALUE", rippleButton.getText().toString());
                startActivity(intent);
                app.trackEvent("fun", "click", "func_click_cpu_usage");
            }
        });

        ramUsageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the dot as clicked stops handleMessage from forcing the 80 to 84 display
                // value on later updates, unless a boost is pending.
                app.getAppPreferences().setMemoryDotClicked(true);
                ramUsageView.setDotVisibility(View.GONE);

                Intent intent = new Intent(MainActivity.this, MemoryScanResultActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


                /**报表相关参数*/
                intent.putExtra("fr", "fm");
                intent.putExtra("KEY_INTENT_MAIN_CLEAN_BTN_VALUE", rippleButton.getText().toString());
                startActivity(intent);
                app.trackEvent("fun", "click", "func_click_memory_usage");
            }
        });

        // 更新 CPU 温度状态数据
        updateCpuTemp(presenter.getCurrentTemp());
        // 功能展示上报
        app.trackEvent("fun", "show", "func_show_app_main");

        splashWaiting = true;
        // Opens the two-second splash-ad window described on splashWaiting.
        sendMessageDelayed(R.id.msg_app_splash_max_wait_time, 2000);
        reportInstaller();
        checkFacebookInstalled();

    }

    //更新Ram的数值显示效果
    private void updateRamUsage() {
        // Colour bands: below 70 normal, 70 to 79 orange, 80 and above red; for example 83 turns
        // red and 69 stays normal.
        if (memoryPercent < 70) {
            ramUsageView.setPercentTextColor(getResources().getColor(R.color.memory_usage_value_normal));
        } else if (memoryPercent >= 70 && memoryPercent < 80) {
            ramUsageView.setPercentTextColor(getResources().getColor(R.color.holo_orange_dark));
        } else if (memoryPercent >= 80) {
            ramUsageView.setPercentTextColor(getResources().getColor(android.R.color.holo_red_dark));
        }

        ramUsageView.setPercent(memoryPercent);
    }

    // 记录 Installer，为空时记为 "null"
    private void reportInstaller() {
        // Asks for the package that installed this app; a null or empty answer is reported as the
        // literal text "null".
        String installer = getPackageManager().getInstallerPackageName(getPackageName());
        if (TextUtils.isEmpty(installer)) {
            installer = "null";
        }
        app.trackEvent("data", "installer_package", installer);
    }

    //检测是否安装facebook应用
    private void checkFacebookInstalled() {
        // Only a missing Facebook app is reported; when it is installed, nothing is recorded.
        if (!AppInstallChecker.isFacebookInstalled(this)) {
            app.trackEvent("data", "faceBook", "func_uninstall_facebook");
        }
    }

    /**
     * 检测按钮点击上报
     */
    private void reportDetectClick() {
        // Chooses the event by comparing the button label with the two strings updateCpuTemp can
        // set; any other label records no event.
        String defaultLabel = getString(R.string.main_page_detect_overheating_btn);
        String coolLabel = getString(R.string.cpu_guard_dialog_right_btn);
        String label = rippleButton.getText().toString();
        if (defaultLabel.equals(label)) {
            app.trackEvent("fun", "click", "func_click_main_find_heat_apps_btn");
        } else if (coolLabel.equals(label)) {
            app.trackEvent("fun", "click", "func_click_main_cool_down_btn");
        }
    }

    @Override
    protected void onResumeView() {
        super.onResumeView();
        // A receiver for the close-system-dialogs broadcast is registered on every resume and
        // unregistered on every pause, so these two calls must stay paired.
        registerCloseDialogReceiver(this);
        // 同样的方式开启数据回调和线程数据更新
        presenter.start();
        // 曲线启用
        removeMessage(R.id.msg_app_main_stop_temperature_anim);
        sendMessage(R.id.msg_app_main_start_temperature_anim);
        // CPU 温度更新
        removeMessage(R.id.msg_app_main_update_cpu_temp_value);
        sendMessage(R.id.msg_app_main_update_cpu_temp_value);
        // CPU 及内存使用率更新
        removeMessage(R.id.msg_app_main_update_memory_cpu_value);
        sendMessage(R.id.msg_app_main_update_memory_cpu_value);

        // 刷新 CPU 应用列表
        sendMessageDelayed(R.id.msg_app_refresh_cpu_app_item, 1000);

        pageTipView.refresh();
    }

    @Override
    protected void onPauseView() {
        super.onPauseView();
        pauseTime = System.currentTimeMillis();
        unregisterCloseDialogReceiver(this);
        // 暂停相应的数据回调和线程更新
        presenter.stop();
        // 动画悬停
        sendMessage(R.id.msg_app_main_stop_temperature_anim);
        // 消息移除
        removeMessage(R.id.msg_app_main_update_cpu_temp_value);
        removeMessage(R.id.msg_app_main_update_memory_cpu_value);

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        AdEntry adEntry;
        switch (msg.what) {
            // Load Finish
            case R.id.msg_ad_splash_da_loaded:
            case R.id.msg_ad_splash_am_loaded:
                // The slot 104 ad is shown only while the splash window is still open.
                if (splashWaiting) {
                    app.getAdManager().getDisplay().show(104, false);
                }
                msg.arg1 = R.id.msg_mob_message_end;
                break;

            case R.id.msg_app_splash_max_wait_time:
                splashWaiting = false;
                msg.arg1 = R.id.msg_mob_message_end;
                break;

            // Home 键按下
            case R.id.msg_app_home_key_press:
                // Takes the first entry of ad slot 104; any exception along this chain, such as a
                // missing slot or an empty list, leaves adEntry null, and that null is passed to
                // the exit-ad rule as it is.
                adEntry = null;
                try {
                    adEntry = app.getAdManager().getProvider().getSlot(104).getEntries().get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (app.getAdManager().getConfig().getExitAdRule().canShow(adEntry)) {
                    showExitAd();
                }

                msg.arg1 = R.id.msg_mob_message_end;
                break;

            // CPU 温度曲线的开启
            case R.id.msg_app_main_start_temperature_anim:
                curveView.startCurve();
                break;

            // CPU 温度曲线的悬停
            case R.id.msg_app_main_stop_temperature_anim:
                curveView.stopCurve();
                break;
            // 点击动画提醒
            case R.id.msg_app_main_trigger_shake:
                playTriggerAnimation();
                break;

            // CPU 及 主页更新温度数值，每 1s 更新一次
            case R.id.msg_app_main_update_cpu_temp_value:
                // A non-positive curve value is skipped, so the display keeps its last
                // temperature; the next tick is posted either way, which gives one update per
                // second until onPauseView removes it.
                if (curveView.getShowTemp() > 0) {
                    updateCpuTemp(curveView.getShowTemp());
                }
                // 发送下一次请求
                sendMessageDelayed(R.id.msg_app_main_update_cpu_temp_value, 1000);
                break;

            // CPU 及 主页更新数值，每 5s 更新一次
            case R.id.msg_app_main_update_memory_cpu_value:

                int ramPercent = 0;

                // CPU 使用率
                int cpuPercent = CpuUsage.readPercent();

                // 内存数据：[0] 可用，[1] 总量
                int[] array = MemoryInfo.readStats();
                // readStats gives available memory in [0] and total in [1]; a non-positive total
                // yields a fixed 32. Otherwise used = 100 - 100*available/total in integer maths,
                // e.g. 1500 of 4000 available gives 100 - 37 = 63.
                if (array[1] <= 0) {
                    ramPercent = 32;
                } else {
                    ramPercent = 100 * array[0] / array[1];
                    ramPercent = 100 - ramPercent;
                }
                // RAM 显示值
                memoryPercent = ramPercent;
                // Display overrides: until the RAM dot is clicked, or while a boost is pending,
                // the value becomes a random 80 to 84 (nextInt(5) gives 0 to 4). After a boost it
                // becomes 50 to 58 (nextInt(9)) and the dot is hidden; that last check runs after
                // the others and wins.
                if (!app.getAppPreferences().isMemoryDotClicked()) {
                    memoryPercent = 80 + SharedRandom.getInstance().nextInt(5);
                    ramUsageView.setDotVisibility(View.VISIBLE);
                } else if (app.getCpuManager().getBoostState().isBoostPending()) {
                    memoryPercent = 80 + SharedRandom.getInstance().nextInt(5);
                }

                if (app.getCpuManager().getBoostState().isBoosted()) {
                    memoryPercent = 50 + SharedRandom.getInstance().nextInt(9);
                    ramUsageView.setDotVisibility(View.INVISIBLE);
                }

                // Only the CPU gauge is set here; the RAM gauge picks up memoryPercent through the
                // animator callback set in onCreate.
                if (cpuUsageView != null) {
                    cpuUsageView.setPercent(cpuPercent);
                }

                // 发送下一次请求
                sendMessageDelayed(R.id.msg_app_main_update_memory_cpu_value, 5 * 1000);
                break;

            case R.id.msg_app_refresh_cpu_app_item:
                // 刷新 CPU 应用列表
                RefreshCpuAppItemTaskMark task = app.getCpuManager().getTaskMarkPool().getRefreshCpuAppItemTaskMark();
                app.getCpuManager().getCpuService().refreshCpuAppItems(null, task);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared main menu, then places the ad trigger layout in item id 2; this
        // relies on the helper adding that id, otherwise setActionView is called on null.
        MenuHelper.inflateMainMenu(getMenuInflater(), menu, true);
        // 添加广告
        View triggerView = getLayoutInflater().inflate(R.layout.view_menu_ad, null);
        triggerImageView = triggerView.findViewById(R.id.mTriggerImageView);
        triggerDot = triggerView.findViewById(R.id.trigger_dot);

        // The dot shows only until the trigger has been clicked once with a network connection, as
        // recorded in preferences.
        if (!app.getAppPreferences().isTriggerClicked()) {
            triggerDot.setVisibility(View.VISIBLE);
        } else {
            triggerDot.setVisibility(View.INVISIBLE);
        }

        triggerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTriggerClick();

            }
        });

        //添加菜单项目为View
        MenuItem item = menu.findItem(2);
        item.setActionView(triggerView);

        // Shakes the trigger once, one second after the menu is built; playTriggerAnimation does
        // nothing while triggerImageView is unset.
        sendMessageDelayed(R.id.msg_app_main_trigger_shake, 1000);
        return true;
    }

    /**
     * 主页右上角打开trigger
     */
    private void onTriggerClick() {
        // 触发广告
        if (!NetworkUtil.isNetworkAvailable()) {
            Toast.makeText(MainActivity.this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
            app.trackEvent("ad", "request", "ad_request_not_network_trigger");
        } else {
            app.trackEvent("ad", "click", "ad_click_trigger_btn");
            openTriggerActivity();
            app.getAppPreferences().setTriggerClicked(true);
            triggerDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 打开 TriggerActivity
     */
    private void openTriggerActivity() {
        startActivity(new Intent(this, TriggerActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item handling, including for the items the helper inflated, is left to MenuHelper, and
        // its boolean is returned unchanged.
        return MenuHelper.onMenuItemSelected(this, item);
    }

    /**
     * 更新 CPU 温度状态数据
     *
     * @param temp 温度
     */
    private void updateCpuTemp(double temp) {
        // The formatter gets the temperature in tenths of a degree, truncated: 45.67 becomes 456.
        // arr[0] is the number text and arr[1] the unit text.
        String[] arr = TemperatureFormatter.format(this, (int) (temp * 10));
        cpuTempValue.setText(arr[0]);
        cpuTempUnit.setText(arr[1]);

        int level = presenter.getTempLevel();

        // 扫描后 45 秒内显示保护状态
        long currentTime = System.currentTimeMillis();
        long lastScanTime = ScanTimeStore.getLastScanTime();
        if (currentTime - lastScanTime > 0 && currentTime - lastScanTime <= 45 * 1000) {
            cpuTempValue.setTextColor(getResources().getColor(R.color.white));
            cpuTempUnit.setTextColor(getResources().getColor(R.color.white));
            cpuStatusDes.setTextColor(getResources().getColor(R.color.white));
            cpuStatusDes.setText(getResources().getString(R.string.cpu_main_protect_des));
            rippleButton.setText(R.string.main_page_detect_overheating_btn);
            rippleButton.setTextColor(getResources().getColor(R.color.main_page_detect_overheating_btn_text_color_blue));
        } else {
            // 过热状态
            if (2 == level) {
                cpuTempValue.setTextColor(getResources().getColor(R.color.main_page_warning_red));
                cpuTempUnit.setTextColor(getResources().getColor(R.color.main_page_warning_red));
                cpuStatusDes.setTextColor(getResources().getColor(R.color.main_page_warning_red));
                cpuStatusDes.setText(getResources().getString(R.string.cpu_main_unnormal_des));
                rippleButton.setText(R.string.cpu_guard_dialog_right_btn);
                rippleButton.setTextColor(getResources().getColor(R.color.main_page_warning_red));
            } else {
                cpuTempValue.setTextColor(getResources().getColor(R.color.white));
                cpuTempUnit.setTextColor(getResources().getColor(R.color.white));
                cpuStatusDes.setTextColor(getResources().getColor(R.color.white));
                cpuStatusDes.setText(getResources().getString(R.string.cpu_main_normal_des));
                rippleButton.setText(R.string.main_page_detect_overheating_btn);
                rippleButton.setTextColor(getResources().getColor(R.color.main_page_detect_overheating_btn_text_color_blue));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 点击triger的动画
     */
    private void playTriggerAnimation() {
        if (triggerImageView != null) {
            // Loads a fresh animator set on each call and forces a 100 ms duration, which an
            // AnimatorSet applies to all of its child animations, overriding the resource's
            // timings.
            AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.tirger_loading_ad);
            animator.setTarget(triggerImageView);
            animator.setDuration(100);
            animator.start();

        }
    }

    /**
     * 注册广播接收者 关闭系统Dialog的广播
     *
     * @param context 上下文
     */
    private void registerCloseDialogReceiver(Context context) {
        // A new receiver is created on each call; ACTION_CLOSE_SYSTEM_DIALOGS is broadcast by the
        // system when, for example, the home key dismisses system dialogs.
        keyReasonReceiver = new KeyReasonReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(keyReasonReceiver, filter);
    }

    /**
     * 解注册广播接收者
     *
     * @param context 上下文
     */
    private void unregisterCloseDialogReceiver(Context context) {
        // The null check lets an unregister without a matching register pass quietly, and clearing
        // the field prevents unregistering the same receiver twice.
        if (keyReasonReceiver != null) {
            context.unregisterReceiver(keyReasonReceiver);
            keyReasonReceiver = null;
        }

    }

}
