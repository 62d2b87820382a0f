/*
 * Runs a batch overtime request from one dialog: tapping confirm loads the user's sign-in records
 * for the entered date range, saves a parent record, then posts one overtime sub-form for each
 * qualifying row. The three steps chain through Volley callbacks, so each request starts only from
 * the reply of the one before. batchId links the parent record to its sub-forms, and
 * signSummaryContents carries the rows from the query to the loop. pendingCount tracks sub-form
 * posts still awaiting a reply, and the dialog shows a toast and closes when the last one answers.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.Base;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.CurrentUser;
import com.velvenor.gxjobslearningsystem.entity.SignSummaryOriginal;
import com.velvenor.gxjobslearningsystem.utils.MyDateUtil;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;
import com.velvenor.gxjobslearningsystem.widget.SingleLineView;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

public class BatchOverDialog extends BaseDialogFragment {
    @BindView(R.id.slvStartTime)
    SingleLineView slvStartTime;
    @BindView(R.id.slvEndTime)
    SingleLineView slvEndTime;
    @BindView(R.id.slvMainContent)
    SingleLineView slvMainContent;
    @BindView(R.id.slvSubContent)
    SingleLineView slvSubContent;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    /**
     * Rows from the sign-record query, kept so the loop after the parent save can read them. Null
     * until a non-empty reply arrives.
     */
    private ArrayList<SignSummaryOriginal.SignSummaryContent> signSummaryContents;
    /**
     * Sub-form posts not yet answered. Each reply, success or error, lowers it, and the reply that
     * brings it to zero shows the toast and dismisses the dialog.
     */
    private int pendingCount;
    /**
     * Id of the parent record; every sub-form sends it as pid.
     */
    private String batchId;

    @Override
    public void initData() {
        super.initData();
        // A fresh id for each dialog instance, used as id when saving the parent and as pid on
        // every sub-form, so all forms of one run share it.
        batchId = UUID.randomUUID().toString();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_batch_overtime, null);
        ButterKnife.bind(this, view);
        // Confirm starts the chain: query, then parent save, then sub-forms.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSignRecords();
            }
        });
        return builder.setView(view).create();
    }

    /**
     * Posts the sign-record query for the current user and the entered dates; a non-empty reply
     * stores the rows and moves on to the parent save.
     */
    private void loadSignRecords() {
        String url = ApiConst.buildUrl("/velvenorUI/hrManagement/standard/attendanceManage/rSignInData/getList.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Only page 1 with up to 1000 rows is requested; rows beyond that are not fetched.
        params.put("curPage", "1");
        params.put("pageSize", "1000");
        params.put("type", "mobile");
        params.put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode());
        params.put("arrJobNames", CurrentUser.newInstance(mActivity).getRealName());
        // The start and end fields are parsed with the yyyyMMdd pattern and reformatted as
        // date-time text for the query range.
        params.put("beginrecordDate", MyDateUtil.formatDateTime(MyDateUtil.parseDateFlexible(slvStartTime.getTextContent(), "yyyyMMdd")));
        params.put("endrecordDate", MyDateUtil.formatDateTime(MyDateUtil.parseDateFlexible(slvEndTime.getTextContent(), "yyyyMMdd")));
        mActivity.volleyPost(url, params.build(), new VolleyResponse() {

            @Override
            public void onVolleyError(VolleyError error) {

            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson = new Gson();
                SignSummaryOriginal signSummaryOriginal = gson.fromJson(response, SignSummaryOriginal.class);
                ArrayList<SignSummaryOriginal.SignSummaryContent> rows = signSummaryOriginal.getRows();
                // An empty result ends the flow here: no parent record is saved and the dialog
                // stays open.
                if (rows == null || rows.size() == 0) {
                    return;
                }
                signSummaryContents = rows;
                submitOvertimeRequests();
            }
        });
    }

    /**
     * Saves the parent overtime record with the main text, then walks the stored rows and submits
     * a sub-form for each that qualifies.
     */
    private void submitOvertimeRequests() {
        String url = ApiConst.buildUrl("/platform/mobile/mobileTask/rAttendSaveAndRunDispatch.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", batchId);
        params.put("saveOrRun", "save");
        params.put("totalDesc", slvMainContent.getTextContent());
        params.put("attendType", "overnew");
        mActivity.volleyPost(url, params.build(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {

            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson = new Gson();
                Base base = gson.fromJson(response, Base.class);
                // Only a result of 1 with stored rows continues; any other reply stops with no
                // sub-forms sent.
                if (base.getResult() != 1 || signSummaryContents == null || signSummaryContents.size() == 0)
                    return;

                for (SignSummaryOriginal.SignSummaryContent content : signSummaryContents) {
                    Date rsignInDate = MyDateUtil.parseDateTime(content.getRsignInTime());
                    Date rsignOutDate = MyDateUtil.parseDateTime(content.getRsignOutTime());
                    Date psignInDate = MyDateUtil.parseDateTime(content.getPsignInTime());
                    Date psignOutDate = MyDateUtil.parseDateTime(content.getPsignOutTime());
                    // No actual sign-in/out: overtime spans the whole planned period
                    if (rsignInDate == null && rsignOutDate == null && psignInDate != null && psignOutDate != null) {
                        String actSTime = content.getPsignInTime();
                        String actETime = content.getPsignOutTime();
                        long diff = psignOutDate.getTime() - psignInDate.getTime();
                        // Milliseconds become hours: a planned 09:00 to 17:30 gives 30,600,000 /
                        // 3,600,000 = 8.5.
                        double workNum = diff / (1000 * 60 * 60.0);
                        String workNumString = MyStringUtil.toStringOrEmpty(workNum);
                        // Cuts the text one digit after the decimal point instead of rounding, so
                        // "2.75" becomes "2.7".
                        workNumString = MyStringUtil.safeSubstring(workNumString, 0, workNumString.indexOf(".")+2);
                        submitOvertimeForm(actSTime,actETime,workNumString);
                    }
                    // Rows from the branch above have no actual times and stop here, so no row
                    // yields both kinds of form. Rows missing any of the four times are skipped.
                    if (rsignInDate == null || rsignOutDate == null || psignInDate == null || psignOutDate == null) {
                        continue;
                    }
                    // Planned sign-out more than an hour after actual sign-out
                    if (psignOutDate.after(rsignOutDate)) {
                        long diff = psignOutDate.getTime() - rsignOutDate.getTime();
                        // The gap must be strictly over one hour. Actual out at 18:00 and planned
                        // out at 20:30 give 9,000,000 ms, or 2.5 hours, and a form from 18:00 to
                        // 20:30. A gap of exactly one hour submits nothing.
                        if (diff > 1000 * 60 * 60.0) {
                            String actSTime = content.getRsignOutTime();
                            String actETime = content.getPsignOutTime();
                            double workNum = diff / (1000 * 60 * 60.0);
                            String workNumString = MyStringUtil.toStringOrEmpty(workNum);
                            workNumString = MyStringUtil.safeSubstring(workNumString, 0, workNumString.indexOf(".")+2);
                            submitOvertimeForm(actSTime,actETime,workNumString);
                        }
                    }
                }

            }
        });
    }

    /**
     * Posts one overtime sub-form with the reason text, the time span and the hour count, linked
     * to the parent through batchId.
     */
    private void submitOvertimeForm(String actSTime, String actETime, String workNum) {
        pendingCount++;
        // A blank start or end time sends no request.
        if(MyStringUtil.isBlank(actSTime)||MyStringUtil.isBlank(actETime)){
            return;
        }
        String url = ApiConst.buildUrl("/velvenorUI/hrManagement/standard/flowManage/rAttendOverTimeApp/saveSubForMobile.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("pid",batchId);
        // Each sub-form gets its own random id, while pid ties it to the parent record.
        params.put("id",UUID.randomUUID().toString());
        params.put("overtimeReason",slvSubContent.getTextContent());
        params.put("actSTime",actSTime);
        params.put("actETime",actETime);
        params.put("actWorkNum",workNum);
        mActivity.volleyPost(url, params.build(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                // An error counts as a reply, so one failed post still lets the dialog close once
                // the rest have answered.
                pendingCount--;
                if(pendingCount==0){
                    ToastUtil.showToast("自动生成加班单完成,请到考勤填报中查看");
                    dismiss();
                }
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                pendingCount--;
                if(pendingCount==0){
                    ToastUtil.showToast("自动生成加班单完成,请到考勤填报中查看");
                    dismiss();
                }
            }
        });

    }


}
