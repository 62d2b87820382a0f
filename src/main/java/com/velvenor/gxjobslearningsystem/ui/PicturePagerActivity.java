/*
 * Hosts PicturePagerFragment full screen, with no title, status bar or toolbar, and gives it the
 * picture list and start position from the launching Intent.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velvenor.gxjobslearningsystem.R;

import java.util.ArrayList;

public class PicturePagerActivity extends SingleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so the title and status bar
        // are removed ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);//隐藏状态栏
        super.onCreate(savedInstanceState);
        // The toolbar is optional in the layout; it is hidden only if one is found.
        View v = findViewById(R.id.toolbar);
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    @Override
    protected Fragment createFragment() {
        // A missing list becomes an empty pager, and a missing position defaults to 0.
        ArrayList<String> pictures = getIntent().getStringArrayListExtra(PicturePagerFragment.extraPics);
        return PicturePagerFragment.newInstance(pictures == null ? new ArrayList<String>() : pictures,
                getIntent().getIntExtra(PicturePagerFragment.extraPosition, 0));
    }
}
