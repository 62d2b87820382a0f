package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * 写消息: hosts MessageSendFragment and, once the message is sent, closes with RESULT_OK.
 */
public class MessageSendActivity extends SingleFragmentActivity implements MessageSendFragment.Callbacks {
    @Override
    protected Fragment createFragment() {
        return new MessageSendFragment();
    }

    @Override
    public void onMessageSent() {
        setResult(RESULT_OK);
        finish();
    }
}
