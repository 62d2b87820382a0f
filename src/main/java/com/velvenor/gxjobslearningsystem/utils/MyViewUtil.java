/*
 * Stand-in for the Aliyun video player (an outside service that can't be had here): instead of
 * playing the Aliyun video id, it opens the app's own video screen with it, which streams the video
 * that the id names (the backend stand-in does the video service's part of resolving it).
 */
package com.velvenor.gxjobslearningsystem.utils;

import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.ui.CoursewareVideoActivity;

public class MyViewUtil {

    /**
     * Opens CoursewareVideoActivity with BaseParams type = kind (1 course, 2 chapter), id = the
     * course id ("" for a chapter) and name = vid, the way the callers open it for a file.
     */
    public static void playVideo(BaseVolleyActivity activity, String vid, int kind, String id) {
        BaseParams params = new BaseParams();
        params.setType(kind);
        params.setId(id);
        params.setName(vid);
        BaseVolleyActivity.newInstance(activity, CoursewareVideoActivity.class, params, 0);
    }
}
