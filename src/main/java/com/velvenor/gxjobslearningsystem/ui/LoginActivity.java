/*
 * Shows the login screen by hosting a LoginFragment inside a SingleFragmentActivity with no title
 * bar, and exits the app on a second back press within two seconds. The shared ok_button is hidden
 * when the layout has one.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.common.AppManager;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;

/**登录界面，包含账号和密码输入框以及登录按钮
 */
public class LoginActivity extends SingleFragmentActivity {
    private long lastBackPressTime;//上次点击返回键的时刻

    /**创建Fragment
     */
    @Override
    protected Fragment createFragment() {
        return new LoginFragment();
    }

    /**监听返回键，两秒内连续点击两次返回键则退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 判断两次返回按钮的时间差
                // lastBackPressTime starts at 0, so the first press always shows the hint.
                // Example: a press at 10000 ms records that time, and a press at 11500 ms is 1500
                // ms later, at most 2000, so the app exits.
                if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                    ToastUtil.show(R.string.two_keyDown);
                    lastBackPressTime = System.currentTimeMillis();
                } else {// 两秒以内按下返回键，直接退出该应用程序
                    AppManager.getAppManager().exitApp();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**Activity创建时调用，设置界面加载后，隐藏相关的视图控件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this runs before
        // super.onCreate and initContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initContentView();
        View okButton = findViewById(R.id.ok_button);
        if (okButton != null) okButton.setVisibility(View.GONE);
    }

}
