/*
 * Hosts GuideMenuNewFragment as the main screen and registers the user with JPush once a location
 * fix arrives. On a successful fix, sendIdentifiers posts the job number and the member code to
 * MyHandler. The handler sends them as a push alias and a tag set, and MyTagAliasCallback logs the
 * outcome or schedules a retry. The back key needs two presses within two seconds to exit the app.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.common.AppManager;
import com.velvenor.gxjobslearningsystem.entity.CurrentUser;
import com.velvenor.gxjobslearningsystem.utils.LocationUtil;
import com.velvenor.gxjobslearningsystem.utils.LogUtil;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.MyUtils;
import com.velvenor.gxjobslearningsystem.utils.StatusBarUtil;

import java.util.LinkedHashSet;
import java.util.Set;

public class GuideMenuNewActivity extends SingleFragmentActivity {
    /**
     * Created during field setup with no explicit Looper, so messages run on the thread that
     * builds the activity.
     */
    private final Handler handler = new MyHandler();
    private final TagAliasCallback aliasCallback = new MyTagAliasCallback();
    private long lastBackPressTime = 0;

    @Override
    protected Fragment createFragment() {
        return new GuideMenuNewFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mActivity is set before location starts and before super.onCreate, because the handler
        // reads it to check push settings and version data.
        mActivity = this;
        initLocation();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        StatusBarUtil.setStatusBar(this);
    }

    private void initLocation() {
        LocationUtil.SimpleCustomLocationListener customLocationListener = new LocationUtil.SimpleCustomLocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation amapLocation) {
                LogUtil.info("customLocation=" + amapLocation.getLatitude() + ",long=" + amapLocation.getLongitude());
                // Registration waits for a successful fix; a failed fix registers nothing.
                sendIdentifiers();
            }

            @Override
            public void onLocationFailed() {}
        };
        LocationUtil.getInstance(this).setLocationListener(customLocationListener).startLocation();
    }

    private void sendIdentifiers() {
        String jobNumber = CurrentUser.newInstance(this).getJobNumber();
        if (!TextUtils.isEmpty(jobNumber)) {
            // Message 1001 carries the job number, which the handler uses as the alias; an empty
            // value is logged and not sent.
            handler.sendMessage(handler.obtainMessage(1001, jobNumber));
        } else {
            LogUtil.info("jobNO不能为空");
        }

        String memberCode = CurrentUser.newInstance(this).getMemberCode();
        if (!TextUtils.isEmpty(memberCode)) {
            // Message 1002 carries the member code, which becomes the first tag.
            handler.sendMessage(handler.obtainMessage(1002, memberCode));
        } else {
            LogUtil.info("memberCode不能为空");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The first press, or one more than 2000 ms after the last hint, shows the hint
                // and restarts the window; a press inside it exits. For example, presses at 0 ms
                // and 1500 ms exit, but 0 ms and 2500 ms show the hint twice.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    Toast.makeText(this, R.string.exit_hint, Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    AppManager.getInstance().exitApp();
                }
                // Returning true consumes the back key, so super never runs for it.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    private class MyTagAliasCallback implements TagAliasCallback {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    LogUtil.info(MyStringUtil.joinStrings(new String[]{"设置标签和别名成功", ",", alias, ",", MyStringUtil.toStringOrEmpty(tags)}));
                    break;
                case 6002:
                    LogUtil.info("设置标签和别名失败,将在60秒后重试");
                    // On 6002 the reported alias is posted again as a 1001 message after 1000 * 60
                    // ms, that is 60 seconds.
                    handler.sendMessageDelayed(handler.obtainMessage(1001, alias), 1000 * 60);
                    break;
                default:
                    LogUtil.error("设置标签和别名失败,错误码为 = " + code);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String alias;
            switch (msg.what) {
                case 1001:
                    LogUtil.debug("在handler中设置别名");
                    alias = (String) msg.obj;
                    // With push disabled the alias is replaced by an empty string before sending.
                    if (!MyUtils.isPushEnabled(mActivity)) {
                        alias = "";
                    }
                    JPushInterface.setAliasAndTags(getApplicationContext(), alias, null, aliasCallback);
                    break;
                case 1002:
                    LogUtil.debug("在handler中设置标签");
                    String orgCode = (String) msg.obj;
                    // Insertion order is kept, and equal values collapse into one tag.
                    Set<String> tags = new LinkedHashSet<>();
                    tags.add(orgCode);
                    tags.add("android");
                    tags.add("learn");
                    tags.add("release");
                    tags.add(MyStringUtil.toStringOrEmpty(MyUtils.getVersionCode(mActivity)));
                    tags.add(MyUtils.getVersionName(mActivity));
                    tags.add(CurrentUser.newInstance(GuideMenuNewActivity.this).getProvince());
                    if (!MyUtils.isPushEnabled(mActivity)) {
                        // With push disabled an empty tag set is sent in place of the collected
                        // tags.
                        tags = new LinkedHashSet<>();
                    }
                    // The alias argument is null and only tags are given; 1001 does the reverse,
                    // so each message sets one of the two.
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, tags, aliasCallback);
                    break;
                default:
                    LogUtil.info("未处理的信息: " + msg.what);
            }
        }
    }
}
