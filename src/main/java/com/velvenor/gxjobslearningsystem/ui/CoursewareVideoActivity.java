/*
 * Reads a server path from the intent's BaseParams, titles the screen with its file name, and
 * streams the file into a VideoView. The request carries the session cookie as a header, so the
 * server sees the logged-in session. Playback starts from the prepared listener, once the stream
 * is ready. A missing or empty path shows a toast and leaves the layout empty.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.RequestManager;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.utils.FileUtil;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;

import java.util.HashMap;

/**
 * Plays a video courseware. Callers pass a BaseParams whose name is the video's path on the
 * server (or an Aliyun vid, from MyViewUtil.playVideo); it is streamed from fileDown1.ht
 * (play=playIOS, as ui/MyTestDeatilsedFragment plays question videos) with the session cookie, and
 * starts once prepared.
 */
public class CoursewareVideoActivity extends BaseVolleyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courseware_video);
        // The extra may be absent; path is then null, and the method stops after the toast.
        BaseParams params = (BaseParams) getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS);
        String path = params == null ? null : params.getName();
        if (TextUtils.isEmpty(path)) {
            ToastUtil.show(R.string.hint_VideoResourceNotExist);
            return;
        }
        setTitle(FileUtil.getFileName(path));
        final VideoView videoView = (VideoView) findViewById(R.id.vv_courseware_video);
        // The controller gives the user pause, seek and resume over the same VideoView.
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starting here rather than right after setVideoURI means playback begins only
                // when the media is prepared.
                videoView.start();
            }
        });
        HashMap<String, String> headers = new HashMap<>();
        // Uses the same cookie string as RequestManager, so the stream is fetched within the
        // current login session.
        headers.put("Cookie", RequestManager.getCookie());
        // The path is passed through FileUtil.encodePath before it goes into the query string.
        String url = ApiConst.getUrl("/Util/FileDownUploadController/fileDown1.ht?filePath="
                + FileUtil.encodePath(path) + "&play=playIOS");
        videoView.setVideoURI(Uri.parse(url), headers);
    }
}
