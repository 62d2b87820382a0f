/*
 * Hosts a ChatPictureFragment full screen. Window features are requested before super.onCreate,
 * because they must be set before content is added, and the toolbar view is hidden if the layout
 * has one. createFragment forwards the picture extra after passing it through
 * MyStringUtil.nullToEmpty.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;

public class ChatPictureActivity extends SingleFragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        View view = findViewById(R.id.mBaseToolBar);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        String picture = intent.getStringExtra("com.velvenor.learningsystem.ui.EXTRA_PICTURE");
        return ChatPictureFragment.newInstance(MyStringUtil.nullToEmpty(picture));
    }
}
