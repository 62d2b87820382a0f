package com.velvenor.gxjobslearningsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.entity.CustomerDialog;
import com.velvenor.gxjobslearningsystem.entity.SuccessMessage;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 写消息: recipients are picked from friends (MyFriendMultiListActivity), followed experts
 * (MyExpertMultiListActivity) or the organisation (SendMessageDialogFragment); each pick adds to
 * the recipients, 清空 clears them. 发送 sends the text to all of them; the host hears of it
 * through Callbacks when it implements them.
 */
public class MessageSendFragment extends BaseFragment {
    private static final String SEND_PATH = "/velvenorUI/DigitalTrainPlatform/standard/knowledgeMessageManage/messageManage/sendMessage.ht";
    private static final int REQUEST_FRIEND = 1;
    private static final int REQUEST_EXPERT = 2;
    private static final int REQUEST_ORG = 3;

    /**
     * Told once a message has been sent.
     */
    public interface Callbacks {
        void onMessageSent();
    }

    /**
     * Picked recipients, job number to name, in the order they were picked.
     */
    private LinkedHashMap<String, String> receivers = new LinkedHashMap<>();
    private TextView tvMessageReceivers;
    private EditText etMessageContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.message_write);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_message_send;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        tvMessageReceivers = (TextView) view.findViewById(R.id.tv_messageReceivers);
        etMessageContent = (EditText) view.findViewById(R.id.et_messageContent);

        view.findViewById(R.id.btn_pickFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mActivity, MyFriendMultiListActivity.class), REQUEST_FRIEND);
            }
        });
        view.findViewById(R.id.btn_pickExpert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mActivity, MyExpertMultiListActivity.class), REQUEST_EXPERT);
            }
        });
        view.findViewById(R.id.btn_pickOrg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new SendMessageDialogFragment(), REQUEST_ORG, "sendMessageDialog");
            }
        });
        view.findViewById(R.id.btn_clearReceivers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receivers.clear();
                showReceivers();
            }
        });
        view.findViewById(R.id.btn_messageSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        showReceivers();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Each picker hands back comma-joined job numbers and names, in the same order.
        if (requestCode == REQUEST_FRIEND) {
            CustomerDialog picked = (CustomerDialog) data.getSerializableExtra("com.velvenor.joblearningsystem.ui.MyFriendMultiListFragment.EXTRA_VALUE");
            addReceivers(picked.getValue(), picked.getName());
        } else if (requestCode == REQUEST_EXPERT) {
            CustomerDialog picked = (CustomerDialog) data.getSerializableExtra("com.velvenor.joblearningsystem.ui.MyExpertMultiListFragment.EXTRA_VALUE");
            addReceivers(picked.getValue(), picked.getName());
        } else if (requestCode == REQUEST_ORG) {
            addReceivers(data.getStringExtra("com.velvenor.learningsystem.ui.extra_id"),
                    data.getStringExtra("com.velvenor.learningsystem.ui.extra_name"));
        }
    }

    private void addReceivers(String jobNos, String names) {
        if (TextUtils.isEmpty(jobNos)) {
            return;
        }
        String[] jobNoArray = jobNos.split(",");
        String[] nameArray = names.split(",");
        for (int i = 0; i < jobNoArray.length; i++) {
            receivers.put(jobNoArray[i], i < nameArray.length ? nameArray[i] : jobNoArray[i]);
        }
        showReceivers();
    }

    private void showReceivers() {
        if (receivers.isEmpty()) {
            tvMessageReceivers.setText(R.string.message_no_receiver);
        } else {
            tvMessageReceivers.setText(TextUtils.join("，", receivers.values()));
        }
    }

    private void send() {
        if (receivers.isEmpty()) {
            ToastUtil.showToast(R.string.pleaseChooseSendObject);
            return;
        }
        String content = etMessageContent.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtil.showToast(R.string.message_input_content);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("jobno", mCurrentUser.getJobNumber());
        params.put("receiveJobNos", TextUtils.join(",", receivers.keySet()));
        params.put("receiveNames", TextUtils.join(",", receivers.values()));
        params.put("content", content);
        mActivity.volleyPost(ApiConst.getUrl(SEND_PATH), params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                if (successMessage != null && "1".equals(successMessage.getResult())) {
                    ToastUtil.showToast(R.string.notice_sendSuccess);
                    etMessageContent.setText("");
                    if (getActivity() instanceof Callbacks) {
                        ((Callbacks) getActivity()).onMessageSent();
                    }
                } else if (successMessage != null && !TextUtils.isEmpty(successMessage.getMessage())) {
                    ToastUtil.showToast(successMessage.getMessage());
                } else {
                    ToastUtil.showToast(R.string.message_send_failed);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
            }
        });
    }
}
