/*
 * Shows a loading dialog while the contacts of the current user's organisation are fetched, then
 * replaces it with a multiple-choice contact list. On OK, the checked contacts' ids and names are
 * joined with commas and passed to the target fragment through its onActivityResult. The request
 * starts in onCreate, while alertDialog is only set in onCreateDialog, so the callbacks that
 * dismiss it must run after the dialog has been built. The hosting activity must be a
 * BaseVolleyActivity, as onCreate casts it to post the request.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.CurrentUser;
import com.velvenor.gxjobslearningsystem.entity.MessageContact;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class SendMessageDialogFragment extends DialogFragment {
    /**
     * The loading dialog returned by onCreateDialog; every outcome dismisses it except an empty
     * contact list.
     */
    private AlertDialog alertDialog;
    /**
     * The picker dialog's list, set in showContacts and read by the OK handler for checked rows.
     */
    private ListView contactList;
    private ArrayAdapter<MessageContact> contactAdapter;
    private CurrentUser currentUser;
    private BaseVolleyActivity volleyActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        currentUser = CurrentUser.newInstance(getActivity());
        // Throws ClassCastException if the host activity is not a BaseVolleyActivity.
        volleyActivity = (BaseVolleyActivity) getActivity();
        loadContacts();
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The fragment's own dialog only holds the loading layout; the contacts appear in a
        // separate dialog.
        builder.setView(inflater.inflate(R.layout.loading, null));
        alertDialog = builder.create();
        return alertDialog;
    }

    private void loadContacts() {
        String url = ApiConst.getFullUrl("/platform/system/sysOrg/getUserOrg.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "user");
        // The member code is sent as the organisation code.
        params.put("orgCode", currentUser.getMemberCode());

        volleyActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                parseContacts(response);
            }

            // The loading dialog closes; the error itself is shown by volleyPost.
            @Override
            public void onVolleyError(VolleyError error) {
                alertDialog.dismiss();
            }
        });
    }

    private void parseContacts(String response) {
        try {
            // The anonymous TypeToken subclass keeps the generic type ArrayList<MessageContact>
            // for Gson.
            Type type = new TypeToken<ArrayList<MessageContact>>() {
            }.getType();
            Gson gson = new Gson();
            ArrayList<MessageContact> contacts = gson.fromJson(response, type);
            // For a null or empty response nothing is shown, and the loading dialog stays open. An
            // unparseable one closes it.
            if (contacts == null || contacts.size() == 0) return;
            showContacts(contacts);

        } catch (Exception ignored) {
            alertDialog.dismiss();
        }
    }

    private void showContacts(ArrayList<MessageContact> contacts) {
        // The loading dialog is closed before the picker is built and shown.
        alertDialog.dismiss();
        // The adapter is made once; a later load replaces its contents instead.
        if (contactAdapter == null) {
            contactAdapter = new ArrayAdapter<MessageContact>(getActivity(),
                    android.R.layout.select_dialog_singlechoice, contacts) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    MessageContact item = getItem(position);
                    if (convertView == null) {
                        // getView inflates the multichoice row itself, so the singlechoice layout
                        // given to the constructor is never used for rows.
                        convertView = LayoutInflater.from(getContext())
                                .inflate(
                                        android.R.layout.select_dialog_multichoice,
                                        parent, false);
                    }
                    TextView text = (TextView) convertView
                            .findViewById(android.R.id.text1);
                    // Each row shows only the contact's name.
                    text.setText(item.getName());
                    return convertView;
                }
            };
        } else {
            contactAdapter.clear();
            contactAdapter.addAll(contacts);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // No item listener is set; rows are checked through the multiple choice mode set on the
        // list below.
        builder.setAdapter(contactAdapter, null);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuilder stringBuilderIds = new StringBuilder();
                        StringBuilder stringBuilderNames = new StringBuilder();
                        // Walks backwards, so the joined strings run from last to first: checked
                        // rows 0 and 2 with ids 7 and 9 give "9,7".
                        for (int i = contactAdapter.getCount() - 1; i >= 0; i--) {
                            if (contactList.isItemChecked(i)) {
                                // A comma goes only between entries, never before the first.
                                if (stringBuilderIds.length() > 0) {
                                    stringBuilderIds.append(",").append(contactAdapter.getItem(i).getId());
                                } else {
                                    stringBuilderIds.append(contactAdapter.getItem(i).getId());
                                }
                                if (stringBuilderNames.length() > 0) {
                                    stringBuilderNames.append(",").append(contactAdapter.getItem(i).getName());
                                } else {
                                    stringBuilderNames.append(contactAdapter.getItem(i).getName());
                                }
                            }
                        }
                        // Without a target fragment, OK just closes the dialog and nothing is
                        // returned.
                        if (getTargetFragment() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("com.velvenor.learningsystem.ui.extra_id", stringBuilderIds.toString());
                            intent.putExtra("com.velvenor.learningsystem.ui.extra_name", stringBuilderNames.toString());
                            // The target's onActivityResult is called directly, with the target
                            // request code and RESULT_OK.
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        // Taken from the built dialog so the OK handler reads checked state from the list that is
        // shown.
        contactList = dialog.getListView();
        contactList.setAdapter(contactAdapter);
        contactList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        contactList.setDivider(null);
        // Dividers are removed from the contact rows.
        contactList.setDividerHeight(-1);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

            }
        });
        // Shown as a plain dialog, separate from the DialogFragment's own loading dialog.
        dialog.show();
    }
}
