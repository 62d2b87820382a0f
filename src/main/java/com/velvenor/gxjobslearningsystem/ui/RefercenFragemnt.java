/*
 * Lists a book's reference materials, loaded page by page from a server endpoint keyed by the book
 * id in mBaseParams. initData sets the id and the backing list, and initView turns on paging and
 * the item click. resolveResponse parses each reply with Gson and merges it into the list. Tapping
 * an entry opens a two-option dialog: read online in a viewer activity chosen by the entry's
 * bookForm, or download through ExtraDownLoadDialogFragment shown by the overridden showDialog.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.adapter.RrefercenAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.Refercen;
import com.velvenor.gxjobslearningsystem.entity.RefercenOriginal;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class RefercenFragemnt extends BaseListFragment {
    private RrefercenAdapter adapter;
    private String bookId;
    private AlertDialog optionsDialog;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, never replaced,
     * so the adapter sees every change.
     */
    private ArrayList<Refercen> refercens;

    @Override
    public void initData() {
        super.initData();
        // This id is sent as mainidBook and is also passed to the viewer activity.
        bookId = mBaseParams.getId();
        refercens = new ArrayList<>();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setIsPaging(true);
        mListview.setDividerHeight(0);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by one: a tap at position 1 opens refercens.get(0).
                Refercen refercen = refercens.get(position - 1);
                showRefercenOptions(refercen);
            }
        });
        setTitleCustom("参考资料");
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/DigitalTrainPlatform/standard/resourceManage/leTextBookDocument/getListByMainidBook.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("mainidBook", bookId);
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        RefercenOriginal orig = gson.fromJson(response, RefercenOriginal.class);
        ArrayList<Refercen> refercenList = orig.getRows();
        // Page 1 of a paged load replaces the list and later pages append: 10 rows on page 1 leave
        // 10 entries, and 10 more on page 2 leave 20.
        if (isPaging() && getCurrentPage() == 1) {
            refercens.clear();
        }
        refercens.addAll(refercenList);
        // The adapter is created on the first response and reused afterwards; later responses only
        // notify it.
        if (adapter == null) {
            adapter = new RrefercenAdapter(mActivity, refercens);
            mListview.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    public void showRefercenOptions(final Refercen refercen) {
        String[] options = new String[] {
                "在线阅读",
                "下载",
        };
        // Items are given no listener here; clicks are handled by the list listener installed in
        // onShow.
        optionsDialog = new AlertDialog.Builder(mActivity)
                .setItems(options,null)
                .create();
        optionsDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The dialog's ListView is set up when the dialog is shown, so the listener is
                // attached here; it takes over the dialog's own item handling, so each handled
                // case closes the dialog itself.
                optionsDialog.getListView().setOnItemClickListener(new AdapterView
                        .OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long
                            id) {
                        switch (position) {
                            case 0:
                                // Viewer parameters are the book id, type 2 and, set per form
                                // below, a document path as name; String.valueOf turns a null
                                // bookForm into "null", so the switch does not throw on it.
                                BaseParams paramsNet = new BaseParams();
                                paramsNet.setId(bookId);
                                paramsNet.setType(2);
                                // A bookForm other than these three, or none, opens nothing, but
                                // the dialog still closes.
                                switch (String.valueOf(refercen.getBookForm())) {
                                    // The doc form opens the PDF path, while video and images open
                                    // documentPath.
                                    case "doc":
                                        paramsNet.setName(refercen.getDocumentPdfPath());
                                        BaseVolleyActivity.newInstance(mActivity,
                                                CoursewareDocActivity.class, paramsNet, 0);
                                        break;
                                    case "video":
                                        paramsNet.setName(refercen.getDocumentPath());
                                        BaseVolleyActivity.newInstance(mActivity,
                                                CoursewareVideoActivity.class, paramsNet, 0);
                                        break;
                                    case "images":
                                        paramsNet.setName(refercen.getDocumentPath());
                                        BaseVolleyActivity.newInstance(mActivity,
                                                CoursewareImagesActivity.class, paramsNet, 0);
                                        break;
                                }
                                optionsDialog.dismiss();
                                break;
                            case 1:
                                // Download always uses documentPath, whatever the bookForm.
                                String bookUrl = refercen.getDocumentPath();
                                ExtraDownLoadDialogFragment dialogFragment =
                                        ExtraDownLoadDialogFragment.newInstance("", bookUrl);
                                // With an empty tag, showDialog never looks up an existing dialog
                                // and always shows this new fragment.
                                showDialog(dialogFragment, 0, "");
                                optionsDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
        optionsDialog.show();
    }

    @Override
    public void showDialog(DialogFragment fragment, int requestCode, String tag) {
        if (fragment != null) {
            try {
                if (tag == null) {
                    tag = "";
                }
                FragmentManager fm = mActivity.getSupportFragmentManager();
                DialogFragment dialog;
                // For example, tag "dl" with a DialogFragment already registered under "dl" shows
                // that existing one and ignores the fragment passed in.
                if (!MyStringUtil.isBlank(tag) && fm.findFragmentByTag(tag) instanceof DialogFragment) {
                    dialog = (DialogFragment) fm.findFragmentByTag(tag);
                } else {
                    dialog = fragment;
                }
                if (!dialog.isVisible()) {
                    // Sets this fragment and the request code as the target, so the dialog can
                    // send a result back here.
                    dialog.setTargetFragment(this, requestCode);
                    dialog.show(fm, tag);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
