/*
 * Gathers develop-mode tools on one screen. initView binds the rows, sends taps on fourteen of
 * them to onClick, and ties four check rows to stored boolean flags. onClick does one of four
 * things: it shows a small AlertDialog built from MyUtils, ConfigUtil or ApiConst data; it resets
 * the session and opens LoginActivity; it starts another screen; or it opens a picker dialog under
 * a request code. Pickers answer through onActivityResult, which toasts the chosen item's name.
 * The ButterKnife binding made in initView is released in onDestroyView.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.base.SimpleDialogFragment;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.AppManager;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.CustomerDialog;
import com.velvenor.gxjobslearningsystem.entity.ZTreeNode;
import com.velvenor.gxjobslearningsystem.entity.ZTreeNodeParams;
import com.velvenor.gxjobslearningsystem.receiver.AlarmReceiver;
import com.velvenor.gxjobslearningsystem.utils.ConfigUtil;
import com.velvenor.gxjobslearningsystem.utils.DialogUtil;
import com.velvenor.gxjobslearningsystem.utils.MyDateUtil;
import com.velvenor.gxjobslearningsystem.utils.MyUtils;
import com.velvenor.gxjobslearningsystem.utils.SharedPreferencesUtil;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;
import com.velvenor.gxjobslearningsystem.widget.CheckLineView;
import com.velvenor.gxjobslearningsystem.widget.SingleLineView;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Develop-mode settings (opened from the login screen once "#.dev" was entered): saved accounts
 * and server paths, version facts, sign-out and restart, the switches MyUtils reads, the launch
 * list, and rows that open the app's pickers and dialogs. A row acts when its label is tapped;
 * slvWeb, slvCustomer and slvHandWriting have nothing to open.
 */
public class TestFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Distinct codes for the three pickers that answer through onActivityResult; the batch-over
     * dialog is shown without one.
     */
    private static final int REQUEST_PROJECT_TYPE = 1;
    private static final int REQUEST_DEPT = 2;
    private static final int REQUEST_REGION = 3;

    @BindView(R.id.slvProjectTypeTest)
    SingleLineView slvProjectTypeTest;
    @BindView(R.id.slvDeptTest)
    SingleLineView slvDeptTest;
    @BindView(R.id.slvRegionTest)
    SingleLineView slvRegionTest;
    @BindView(R.id.slvBatchOver)
    SingleLineView slvBatchOver;
    @BindView(R.id.slvPath)
    SingleLineView slvPath;
    @BindView(R.id.clvIsBugtags)
    CheckLineView clvIsBugtags;
    @BindView(R.id.clvIsLog)
    CheckLineView clvIsLog;
    @BindView(R.id.clvIsPush)
    CheckLineView clvIsPush;
    @BindView(R.id.clvIsMock)
    CheckLineView clvIsMock;
    @BindView(R.id.slvLaunch)
    SingleLineView slvLaunch;
    @BindView(R.id.slvFunction)
    SingleLineView slvFunction;
    @BindView(R.id.slvRestart)
    SingleLineView slvRestart;
    @BindView(R.id.slvAccount)
    SingleLineView slvAccount;
    @BindView(R.id.slvSignOut)
    SingleLineView slvSignOut;
    @BindView(R.id.slvVersion)
    SingleLineView slvVersion;
    @BindView(R.id.slvReleaseDate)
    SingleLineView slvReleaseDate;
    @BindView(R.id.slvReleaseType)
    SingleLineView slvReleaseType;
    @BindView(R.id.slvWeb)
    SingleLineView slvWeb;
    @BindView(R.id.slvDialog)
    SingleLineView slvDialog;
    @BindView(R.id.slvHandWriting)
    SingleLineView slvHandWriting;
    @BindView(R.id.slvCustomer)
    SingleLineView slvCustomer;
    @BindView(R.id.tvTestFunction)
    TextView tvTestFunction;
    /**
     * Kept from the bind in initView so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Binding must come first: until then every @BindView field is null, and the listener loop
        // below would fail on the first row.
        unbinder = ButterKnife.bind(this, view);
        setTitleCustom(R.string.dev_title);
        // Each listed row sends its taps to onClick, which switches on the row's own id, so a row
        // added here also needs a case there.
        SingleLineView[] rows = {slvAccount, slvPath, slvVersion, slvReleaseType, slvReleaseDate,
                slvSignOut, slvRestart, slvLaunch, slvFunction, slvProjectTypeTest, slvDeptTest,
                slvRegionTest, slvDialog, slvBatchOver};
        for (SingleLineView row : rows) {
            row.setOnClickListener(this);
        }
        // Four independent flags; each row only mirrors and writes its own key.
        initSwitch(clvIsLog, "KEY_IS_LOG");
        initSwitch(clvIsPush, "KEY_IS_PUSH");
        initSwitch(clvIsBugtags, "KEY_IS_BUGTAGS");
        initSwitch(clvIsMock, "KEY_IS_MOCK");
    }

    /**
     * Shows the stored flag under key (the key MyUtils reads) and stores every change.
     */
    private void initSwitch(CheckLineView checkLineView, final String key) {
        // A key never stored reads as false, so on a fresh install every switch starts off.
        checkLineView.setChecked(SharedPreferencesUtil.getBoolean(mActivity, key, false));
        // The listener is attached after the initial setChecked, so showing the stored value does
        // not write it straight back.
        checkLineView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Written on each toggle with no confirm step; the new value is stored as soon as
                // the row changes.
                SharedPreferencesUtil.putBoolean(mActivity, key, isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids other than those of the fourteen rows fall to default and do nothing.
        switch (v.getId()) {
            case R.id.slvAccount:
                showAccounts();
                break;
            case R.id.slvPath:
                showPaths();
                break;
            case R.id.slvVersion:
                // The version name and code fill the two placeholders of dev_version_value, name
                // first.
                showValue(R.string.dev_version, getString(R.string.dev_version_value,
                        MyUtils.getVersionName(mActivity), MyUtils.getVersionCode(mActivity)));
                break;
            case R.id.slvReleaseType:
                // MyUtils.isCustomFlavor picks which of two fixed labels is shown.
                showValue(R.string.dev_release_type, getString(MyUtils.isCustomFlavor()
                        ? R.string.dev_release_type_custom : R.string.dev_release_type_standard));
                break;
            case R.id.slvReleaseDate:
                showValue(R.string.dev_release_date, getReleaseDate());
                break;
            case R.id.slvSignOut:
                // As the homepage's safe logout does.
                AlarmReceiver.cancelAlarm(mActivity);
                AppManager.getInstance().finishAllActivities();
                mCurrentUser.setLogin(false);
                startActivity(new Intent(mActivity, LoginActivity.class));
                break;
            case R.id.slvRestart:
                // The login screen is the app's start.
                AppManager.getInstance().finishAllActivities();
                startActivity(new Intent(mActivity, LoginActivity.class));
                break;
            case R.id.slvLaunch:
                // Started without params, so SelectLaunchListActivity falls back to empty
                // BaseParams.
                startActivity(new Intent(mActivity, SelectLaunchListActivity.class));
                break;
            case R.id.slvFunction:
                showFunctions();
                break;
            case R.id.slvProjectTypeTest:
                // The picked item comes back to onActivityResult under REQUEST_PROJECT_TYPE.
                showDialog(new ToipKindDialogFrament(), REQUEST_PROJECT_TYPE, "projectType");
                break;
            case R.id.slvDeptTest:
                // Department and region use the same tree picker, told apart only by dictFlg and
                // the request code.
                showTreeDialog("dept", REQUEST_DEPT);
                break;
            case R.id.slvRegionTest:
                showTreeDialog("region", REQUEST_REGION);
                break;
            case R.id.slvDialog:
                DialogUtil.showDialog(mActivity, SimpleDialogFragment.newInstance(R.string.dev_dialog_title,
                        R.string.dev_dialog_message, 0, android.R.string.cancel), "dialog");
                break;
            case R.id.slvBatchOver:
                // No request code, so onActivityResult has nothing to show for this dialog.
                showDialog(new BatchOverDialog());
                break;
            default:
                break;
        }
    }

    private void showValue(int titleId, String value) {
        // A null listener on OK is enough, since tapping an AlertDialog button dismisses it.
        new AlertDialog.Builder(mActivity)
                .setTitle(titleId)
                .setMessage(value)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The time this build was installed (the package's last update).
     */
    private String getReleaseDate() {
        String rtn = "";
        try {
            // lastUpdateTime is milliseconds since the epoch, so it goes straight into a Date; it
            // changes on each install or update of the package.
            long time = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).lastUpdateTime;
            rtn = MyDateUtil.formatDateTime(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rtn;
    }

    /**
     * The logged-in account, and the accounts saved at develop-mode logins: tapping one removes
     * it; the neutral button removes them all.
     */
    private void showAccounts() {
        LinkedHashMap<String, String> nameMap = MyUtils.loadNameMap();
        // A null map gives no list items, leaving only the title and buttons; names follow the
        // LinkedHashMap's insertion order.
        final String[] names = nameMap == null ? new String[0] : nameMap.keySet().toArray(new String[0]);
        new AlertDialog.Builder(mActivity)
                .setTitle(getString(R.string.dev_account_current, mCurrentUser.getName(), mCurrentUser.getRealName()))
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the names array copied when the dialog opened; tapping a
                        // list item also closes the dialog, so the shown list never outlives a
                        // removal.
                        MyUtils.removeName(names[which]);
                        ToastUtil.show(getString(R.string.dev_account_removed, names[which]));
                    }
                })
                .setNeutralButton(R.string.dev_account_clear, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears without asking again; the effect shows the next time the dialog
                        // opens.
                        MyUtils.clearNameMap();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The server in use and the saved paths: a tapped path is used from now on; the positive
     * button saves the path typed into the row and uses it.
     */
    private void showPaths() {
        ArrayList<String> pathList = MyUtils.loadPathList();
        // Same null handling as the accounts list: no saved paths means no list items.
        final String[] paths = pathList == null ? new String[0] : pathList.toArray(new String[0]);
        new AlertDialog.Builder(mActivity)
                .setTitle(getString(R.string.dev_path_current, ApiConst.getBaseUrl()))
                .setItems(paths, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A saved path is only made current, not saved a second time.
                        usePath(paths[which]);
                    }
                })
                .setPositiveButton(R.string.dev_path_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The path is the text typed into the slvPath row, not anything in the
                        // dialog; empty text saves nothing and the dialog just closes.
                        String path = slvPath.getTextContent();
                        if (!TextUtils.isEmpty(path)) {
                            MyUtils.savePath(path);
                            usePath(path);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void usePath(String path) {
        // A static field, so every piece of code in this process that reads it sees the change
        // until it is set again or the process ends.
        ApiConst.serverPath = path;
        ToastUtil.show(getString(R.string.dev_path_set, path));
    }

    /**
     * The function ids ConfigUtil knows; the tapped one is launched.
     */
    private void showFunctions() {
        // The ids are copied in the map's own iteration order; a tap at position which maps back
        // to ids[which].
        final Integer[] ids = ConfigUtil.getInstance(mActivity).getFunctionMap().keySet().toArray(new Integer[0]);
        String[] names = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Each id is shown as its decimal text, for example id 12 as "12".
            names[i] = String.valueOf(ids[i]);
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.dev_function_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConfigUtil.launchFunction(mActivity, ids[which], null);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The dictionary tree picker for dictFlg, limited to the user's member code.
     */
    private void showTreeDialog(String dictFlg, int requestCode) {
        ZTreeNodeParams params = new ZTreeNodeParams();
        params.setMemberCode(mCurrentUser.getMemberCode());
        params.setDictFlg(dictFlg);
        // newInstance's result is cast to DialogFragment, so ZTreeNodeDialogFragment must be one;
        // both tree pickers share the tag "tree".
        showDialog((DialogFragment) newInstance(params, new ZTreeNodeDialogFragment()), requestCode, "tree");
    }

    /**
     * The pickers answer with their item in a BaseParams; its name is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves nothing to show.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Any OK result must carry a BaseParams extra, since it is read before the request code is
        // checked; a code not matched below then shows nothing.
        Object item = ((BaseParams) data.getSerializableExtra(EXTRA_PARAMS)).getItem();
        if (requestCode == REQUEST_PROJECT_TYPE) {
            // The cast must fit the picker: REQUEST_PROJECT_TYPE yields a CustomerDialog, and the
            // two tree pickers a ZTreeNode.
            ToastUtil.show(getString(R.string.dev_picked, ((CustomerDialog) item).getName()));
        } else if (requestCode == REQUEST_DEPT || requestCode == REQUEST_REGION) {
            ToastUtil.show(getString(R.string.dev_picked, ((ZTreeNode) item).getName()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a new view gets bound again by the next initView.
        unbinder.unbind();
    }
}
