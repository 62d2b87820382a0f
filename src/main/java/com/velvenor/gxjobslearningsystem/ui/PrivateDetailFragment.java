/*
 * Shows a fixed terms-of-service text, taken from a string resource, under a fixed title in the
 * layout returned by initLayoutId.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;

public class PrivateDetailFragment extends BaseFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_private_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Binding must run before tvContent is used below.
        ButterKnife.bind(this, view);
        setTitleCustom("服务条款");
        tvContent.setText(getResources().getString(R.string.private_detail));
    }
}
