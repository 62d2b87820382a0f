/*
 * A Robolectric test covers writing a message from start to end. One user opens the messages
 * screen from a home tile, sees a received unread message and starts the write screen. Recipients
 * come from two picker activities, whose results are passed back by hand with receiveResult, and
 * from an organisation dialog that is tried once with the server unreachable and once with the
 * backend running. After sending, the write screen's result goes back to the messages screen, and
 * a second login as the recipient checks that the message arrived.
 */
package com.velvenor.gxjobslearningsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.ui.GuideMenuNewActivity;
import com.velvenor.gxjobslearningsystem.ui.MessagePagerActivity;
import com.velvenor.gxjobslearningsystem.ui.MessageSendActivity;
import com.velvenor.gxjobslearningsystem.ui.MyExpertMultiListActivity;
import com.velvenor.gxjobslearningsystem.ui.MyFriendMultiListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 24: messages (home tile): received ones; writing one picks recipients from friends, followed
 * experts and the organisation; the sent message shows among the sent ones and the recipient's.
 */
public class MessageTest extends AppTest {

    @Test
    public void writeToPickedRecipients() {
        MessagePagerActivity messages = openMessages("zhangwei", "123456");
        // The row text of a received message is its content, a newline, then the unread label.
        waitForText(messages, "明天的安全培训记得带笔记本。\n" + messages.getString(R.string.message_unread)); // from 李娜, unread

        shadowOf(messages).clickMenuItem(R.id.menu_item_write_message);
        // The write screen's intent is kept so that its result can later be matched to this
        // request.
        Intent write = next(messages);
        MessageSendActivity send = open(MessageSendActivity.class, write);
        send.findViewById(R.id.btn_messageSend).performClick();
        // Sending before any recipient is picked must only show the choose-recipient toast.
        assertEquals(send.getString(R.string.pleaseChooseSendObject), ShadowToast.getTextOfLatestToast());

        send.findViewById(R.id.btn_pickFriend).performClick();
        pick(send, MyFriendMultiListActivity.class, "李娜");
        send.findViewById(R.id.btn_pickExpert).performClick();
        pick(send, MyExpertMultiListActivity.class, "陈静");
        // Without the network the org's people can't come: the loading closes and the error shows.
        ApiConst.serverPath = "http://127.0.0.1:1";
        send.findViewById(R.id.btn_pickOrg).performClick();
        waitFor(() -> ShadowToast.showedToast(send.getString(R.string.base_network_error)));
        // By the time the network-error toast shows, the latest dialog, the loading one, must
        // already be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        startBackend();
        send.findViewById(R.id.btn_pickOrg).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null); // the org's people, once loaded
        AlertDialog org = ShadowAlertDialog.getLatestAlertDialog();
        tapRow(org.getListView(), "王强");
        org.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Receivers are joined with a full-width comma in pick order: the friend, the expert, then
        // the organisation person.
        waitFor(() -> "李娜，陈静，王强".equals(((TextView) send.findViewById(R.id.tv_messageReceivers)).getText().toString()));

        ((EditText) send.findViewById(R.id.et_messageContent)).setText("周五下午两点开安全例会。");
        send.findViewById(R.id.btn_messageSend).performClick();
        // Sending finishes the write screen asynchronously, so the test waits for isFinishing.
        waitFor(send::isFinishing);
        // Activities built separately do not pass results to each other, so the write screen's
        // result code and intent are handed to the messages screen under the original request
        // intent.
        shadowOf(messages).receiveResult(write, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        waitForText(messages, "周五下午两点开安全例会。");

        // A new login as the recipient must list the same content among the received messages.
        waitForText(openMessages("lina", "123456"), "周五下午两点开安全例会。");
    }

    /**
     * Logs in, taps the messages tile by its label and builds the screen from the intent that the
     * tap started.
     */
    private MessagePagerActivity openMessages(String user, String password) {
        GuideMenuNewActivity home = logIn(user, password);
        tapRow((GridView) home.findViewById(R.id.gv_common), "消息");
        return open(MessagePagerActivity.class, next(home));
    }

    /** In the picker the form starts, checks the person and sends the pick back. */
    private static void pick(Activity form, Class<? extends Activity> picker, String name) {
        // The picker must be the next activity the form started. The request is kept so the result
        // can be returned under it.
        Intent request = next(form);
        Activity list = open(picker, request);
        // The picker's list loads asynchronously, so the name is awaited before its row is tapped.
        waitForText(list, name);
        tapRow(((PullToRefreshListView) list.findViewById(R.id.ptr_base_list)).getRefreshableView(), name);
        // The send menu item has to end the pick with RESULT_OK, and its result intent is then
        // passed back to the form.
        shadowOf(list).clickMenuItem(R.id.menu_item_send_message);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(list).getResultIntent());
    }
}
