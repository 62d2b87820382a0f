package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.utils.CaptureActivityHandler;

/**
 * Scans a QR code or barcode from the camera's preview frames and shows what it says. While the
 * screen is in front, a CaptureActivityHandler runs the preview and hands frames to its decode
 * thread. Frames come landscape, PREVIEW_WIDTH by PREVIEW_HEIGHT, and are turned upright before
 * decoding; the whole upright frame is searched.
 */
public class ScanQRCodeActivity extends BaseVolleyActivity {
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    private CaptureActivityHandler handler;
    private TextView tvResult;
    private View btnScanAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
        setTitle(R.string.scan_title);
        tvResult = (TextView) findViewById(R.id.tv_scan_result);
        btnScanAgain = findViewById(R.id.btn_scan_again);
        btnScanAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvResult.setText(R.string.scan_hint);
                btnScanAgain.setVisibility(View.GONE);
                handler.sendEmptyMessage(R.id.restart_preview);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler = new CaptureActivityHandler(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.quitSynchronously();
        handler = null;
    }

    /**
     * Where decode results go; null while the screen is not in front.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * A decoded code ("二维码:..." or "条形码:..."); scanning waits for "再扫一次".
     */
    public void handleDecode(String result) {
        tvResult.setText(result);
        btnScanAgain.setVisibility(View.VISIBLE);
    }

    public int getCropX() {
        return 0;
    }

    public int getCropY() {
        return 0;
    }

    /**
     * Width of the upright frame, the preview's height.
     */
    public int getCropWidth() {
        return PREVIEW_HEIGHT;
    }

    /**
     * Height of the upright frame, the preview's width.
     */
    public int getCropHeight() {
        return PREVIEW_WIDTH;
    }
}
