/*
 * Shows one picture in a zoomable view. The path taken from the arguments is decoded from disk
 * when a file exists there. Otherwise it is turned into a server URL and fetched through the
 * shared Volley image loader while a progress dialog is shown. onCreate reads the path and hides
 * the action bar before onCreateView uses that path, and tapping the picture finishes the host
 * activity.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.RequestManager;
import com.velvenor.gxjobslearningsystem.utils.MyUtils;
import com.velvenor.gxjobslearningsystem.utils.PictureUtil;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;
import com.velvenor.gxjobslearningsystem.widget.GestureImageView;

import java.io.File;

public class PictureFragment extends BaseFragment {
    /**
     * Argument key: newInstance stores the path under it and onCreate reads it back.
     */
    private static final String EXTRA_PICTURE = "com.velvenor.joblearningsystem.ui.EXTRA_PICTURE";
    /**
     * Holds either a local file path or a server-relative path; onCreateView tells them apart by
     * checking the file system.
     */
    private String picturePath;
    private ImageLoader imageLoader;

    public PictureFragment() {
    }

    /**
     * The String is stored with putSerializable but read back with getString in onCreate, which
     * returns the same String object from the Bundle.
     */
    public static Fragment newInstance(String picture) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PICTURE, picture);
        PictureFragment fragment = new PictureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.photograph);
        imageLoader = RequestManager.getImageLoader();
        // Requires the fragment to have been built through newInstance; without arguments
        // getArguments() returns null here.
        picturePath = getArguments().getString(EXTRA_PICTURE);
        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().hide();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture, container, false);
        GestureImageView imageView = (GestureImageView) view.findViewById(R.id.imageView);
        File pictureFile = new File(picturePath);
        // Any path that does not name an existing file goes to the network, so a missing local
        // file is also requested from the server.
        if (pictureFile.exists()) {
            showLocalImage(imageView, picturePath);
        } else {
            loadRemoteImage(imageView, picturePath);
        }
        // A tap closes the whole activity rather than just this page, so in the pager any picture
        // dismisses the viewer; the null check skips the call when the activity reference is gone.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });
        return view;
    }

    /**
     * A null path leaves the view without an image.
     */
    private void showLocalImage(GestureImageView imageView, String path) {
        if (path != null) {
            Bitmap image = PictureUtil.decodeBitmap(path);
            imageView.setImageBitmap(image);
        }
    }

    protected void loadRemoteImage(final GestureImageView imageView, String path) {
        String url = ApiConst.getUrl(path);
        MyUtils.showProgressMessage(getActivity(), "图片加载中...");
        ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley's ImageLoader calls onResponse at once with a null bitmap when the image
                // is not cached, then again with the bitmap, so this check keeps the progress
                // dialog up until the real image arrives.
                if (response.getBitmap() != null) {
                    MyUtils.dismissProgressDialog();
                    imageView.setImageBitmap(response.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show("图片加载失败!");
                imageView.setImageResource(R.drawable.ic_default_2);
            }
        };
        imageLoader.get(url, listener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
