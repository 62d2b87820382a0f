/*
 * Lets the user pick a tag for the current topic kind, or create a new colored one, and returns
 * the choice to the target fragment. onCreateDialog builds three dialogs: a loading dialog, which
 * is the one returned and so shown first; a tag list backed by tagAdapter; and a color-picker
 * form. loadTagList fetches tags for mBaseParams's code and name, then swaps the loading dialog
 * for the list. A picked row or a newly created tag goes to returnSelectedTag, which calls the
 * target's onActivityResult with RESULT_OK. buildTagParams and getTagListUrl are public and can be
 * overridden to change which list is fetched.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.ColorTagAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.DDictionary;
import com.velvenor.gxjobslearningsystem.entity.DDictionaryDetailOriginal;
import com.velvenor.gxjobslearningsystem.entity.ZTreeNode;
import com.velvenor.gxjobslearningsystem.entity.ZTreeNodeListOriginal;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;
import com.velvenor.gxjobslearningsystem.widget.CustomTextView;
import com.skydoves.colorpickerview.ColorPickerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class ColorTagDialogFragment extends BaseDialogFragment {
    @BindView(R.id.cpvTagColor)
    ColorPickerView cpvTagColor;
    @BindView(R.id.ctvSelectColor)
    CustomTextView ctvSelectColor;
    @BindView(R.id.etTagName)
    EditText etTagName;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    private AlertDialog colorPickerDialog;
    private AlertDialog tagListDialog;
    private AlertDialog loadingDialog;
    private ColorTagAdapter tagAdapter;
    /**
     * Shared with tagAdapter; loadTagList refills it in place.
     */
    private ArrayList<ZTreeNode> tagNodes;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The base dialog is not used; loadingDialog is returned instead.
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = mActivity.getLayoutInflater();
        builder.setView(inflater.inflate(R.layout.fragment_loading, null));
        loadingDialog = builder.create();

        LayoutInflater colorPickerInflater = mActivity.getLayoutInflater();
        View colorPickerView = colorPickerInflater.inflate(R.layout.layout_color_picker_dialog, null);
        // Binds the four view fields into the picker layout, so they belong to colorPickerDialog
        // and not to the dialog that is returned.
        ButterKnife.bind(this, colorPickerView);
        cpvTagColor.setColorListener(new ColorPickerView.ColorListener() {
            @Override
            public void onColorSelected(int color) {
                // Each color the user selects is previewed on ctvSelectColor.
                ctvSelectColor.setSolidColor(color);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTag();
            }
        });
        colorPickerDialog = new AlertDialog.Builder(mActivity)
                .setView(colorPickerView)
                .create();

        // tagAdapter is read here, so initData must already have created it when this runs.
        tagListDialog = new AlertDialog.Builder(mActivity)
                .setTitle("标签")
                .setAdapter(tagAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ZTreeNode item = tagAdapter.getItem(which);
                        returnSelectedTag(item);
                    }
                })
                .setPositiveButton(R.string.new_tag, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        colorPickerDialog.show();
                    }
                }).create();
        // The request starts only after all three dialogs exist, because its callbacks use
        // loadingDialog and tagListDialog.
        loadTagList();
        return loadingDialog;
    }

    /**
     * Wraps the node in BaseParams under EXTRA_PARAMS for the target, and does nothing when there
     * is no target. The picker is closed if it is showing; the list dialog closes itself when a
     * row is clicked.
     */
    private void returnSelectedTag(ZTreeNode item) {
        if (getTargetFragment() != null) {
            Intent intentCallback = new Intent();
            BaseParams params = new BaseParams();
            params.setItem(item);
            intentCallback.putExtra(BaseFragment.EXTRA_PARAMS, params);
            getTargetFragment().onActivityResult(getTargetRequestCode(),
                    Activity.RESULT_OK, intentCallback);
            if (colorPickerDialog != null && colorPickerDialog.isShowing()) {
                colorPickerDialog.dismiss();
            }
        }
    }

    /**
     * Checks the input in order: color 0, then a blank name, then more than 6 characters (for
     * example, a 7-character name is rejected). The first failed check toasts and stops; only
     * input that passes all three is sent.
     */
    private void createTag() {
        int selectedColor = cpvTagColor.getColor();
        String tagName = MyStringUtil.getTextTrimmed(etTagName);
        if (selectedColor == 0) {
            ToastUtil.show("请点击调色盘选择标签颜色");
        } else if (MyStringUtil.isBlank(tagName)) {
            ToastUtil.show("请输入标签名称");
        } else if (tagName.length() > 6) {
            ToastUtil.show("标签不能超过6个字");
        } else {
            String url = ApiConst.getUrl("/ZTree/TreeNodeData/addLabelType.ht");

            ParamsNotEmpty params = new ParamsNotEmpty();
            // Masking with 0xFFFFFF drops the alpha byte, and %06X pads the rest to six hex
            // digits: 0xFF0000FF gives "#0000FF".
            String colorToHex = String.format("#%06X", (0xFFFFFF & selectedColor));
            params.put("extParam", colorToHex);
            params.put("name", tagName);
            params.put("topicKindCode", mBaseParams.getCode());
            params.put("topicKindName", mBaseParams.getName());
            params.put("isCommon", String.valueOf(0));

            mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {
                    // The activity's strings: this fragment is gone once its loading dialog was
                    // swapped for the list.
                    ToastUtil.show(MyStringUtil.joinStrings(new String[]{mActivity.getString(R.string.new_tag),
                            mActivity.getString(R.string.jsonParse)}));
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    // The server message is toasted whatever the result; only result 1 builds a
                    // node from recordText as its name and recordCode as its extParam, and returns
                    // it.
                    DDictionaryDetailOriginal original = new Gson().fromJson(response,
                            DDictionaryDetailOriginal.class);
                    ToastUtil.show(original.getMessage());

                    if (original.getResult() == 1) {
                        DDictionary data = original.getData();
                        ZTreeNode treeNode = new ZTreeNode();
                        treeNode.setName(data.getRecordText());
                        treeNode.setExtParam(data.getRecordCode());
                        returnSelectedTag(treeNode);
                    }
                }
            });
        }
    }

    @Override
    public void initData() {
        // tagNodes and tagAdapter share one list, so loadTagList's refill is what the list dialog
        // shows.
        super.initData();
        tagNodes = new ArrayList<>();
        tagAdapter = new ColorTagAdapter(mActivity, tagNodes);
    }

    private void loadTagList() {
        String url = ApiConst.getUrl(getTagListUrl());
        HashMap<String, String> params = buildTagParams();
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // The loading dialog is swapped for the list before parsing, and the rows are
                // filled in after it is shown.
                loadingDialog.dismiss();
                tagListDialog.show();
                ZTreeNodeListOriginal original = new Gson().fromJson(response, ZTreeNodeListOriginal.class);
                ArrayList<ZTreeNode> list = original.getRows();
                tagNodes.clear();
                tagNodes.addAll(list);
                tagAdapter.notifyDataSetChanged();
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // On error only the loading dialog closes; the list dialog is never shown.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Builds the tag-list request: fixed dictFlag and type values, plus the topic kind code and
     * name from mBaseParams.
     */
    public HashMap<String, String> buildTagParams() {
        return new ParamsNotEmpty().put("dictFlag", "diseaseGrade")
                .put("type", "mobile")
                .put("topicKindCode", mBaseParams.getCode())
                .put("topicKindName", mBaseParams.getName())
                .getParams();
    }

    public String getTagListUrl() {
        return "/ZTree/TreeNodeData/getProjectCodeTree_v293.ht";
    }
}
