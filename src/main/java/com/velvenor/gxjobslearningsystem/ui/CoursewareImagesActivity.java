package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.utils.FileUtil;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Views an images courseware. Callers pass a BaseParams whose name is the picture's path on the
 * server, or several paths joined by ","; they are paged by PicturePagerFragment, each loaded
 * through showImg.ht.
 */
public class CoursewareImagesActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        ArrayList<String> pictures = new ArrayList<>();
        String name = mBaseParams.getName();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(R.string.courseware_no_file);
        } else {
            for (String path : name.split(",")) {
                if (!TextUtils.isEmpty(path)) {
                    // PictureFragment puts the server address in front of this.
                    pictures.add("/Util/FileDownUploadController/showImg.ht?selcurFile=" + FileUtil.encodePath(path));
                }
            }
        }
        return PicturePagerFragment.newInstance(pictures, 0);
    }
}
