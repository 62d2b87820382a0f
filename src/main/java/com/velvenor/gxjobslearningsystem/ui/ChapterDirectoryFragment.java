/*
 * Shows the chapter tree of one book and lets the user open or download a courseware node.
 * initData takes the book id from mBaseParams and calls loadChapterTree, which posts it with the
 * user's member code and refills treeNodes, the list that DirectoryAdapter is built on; the
 * adapter is also given this fragment. Choosing download runs checkLocalFile, which sets
 * selectedFileName and localFile, then shows a confirmation whose answer comes back through
 * onActivityResult under the same request code. That answer either opens localFile or downloads
 * into it, so both fields must be set before the dialog is answered.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.DirectoryAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.base.SimpleDialogFragment;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.DefaultAsyncHttpClient;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.ALLTreeZTreeNode;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.TreeZTreeNode;
import com.velvenor.gxjobslearningsystem.utils.FileUtil;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.MyUtils;
import com.velvenor.gxjobslearningsystem.utils.MyViewUtil;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

public class ChapterDirectoryFragment extends BaseFragment {
    @BindView(R.id.mLvDiretory)
    ListView mLvDiretory;
    @BindView(R.id.tvEmptyText_emptyView)
    TextView tvEmptyTextEmptyView;
    @BindView(R.id.mCvMulu)
    CardView mCvMulu;
    /**
     * Holds the ButterKnife binding made in onCreateView; calling unbind on it sets the three
     * bound view fields back to null.
     */
    Unbinder viewUnbinder;
    /**
     * Empty until initData copies the id from mBaseParams; it is the book id sent with the tree
     * request.
     */
    private String bookId = "";
    /**
     * The same instance is handed to DirectoryAdapter, so loadChapterTree clears and refills it
     * rather than assigning a new list.
     */
    private ArrayList<TreeZTreeNode> treeNodes;
    private DirectoryAdapter adapter;
    /**
     * Set by checkLocalFile and read later by downloadFile, after the user answers the
     * confirmation dialog.
     */
    private String selectedFileName;
    /**
     * Target path for the file, built from the download directory and the file's name; both the
     * open and the download branches of onActivityResult use it.
     */
    private File localFile;
    private android.app.AlertDialog choiceDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chapter_directory, container, false);
        viewUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // treeNodes is created before the request starts because the response callback clears and
        // fills it.
        super.initData();
        bookId = mBaseParams.getId();
        treeNodes = new ArrayList<>();
        loadChapterTree();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // A divider height of 0 removes the gaps between rows.
        mLvDiretory.setDividerHeight(0);
        setTitleCustom("课件目录");
    }

    /**
     * Builds a two-item menu for one node: position 0 opens the node in a viewer, position 1
     * starts the download check. The items are given no listener of their own; a click listener is
     * set on the list view instead, so the dialog does not close by itself and each handled branch
     * calls dismiss.
     */
    public void showCoursewareMenu(final TreeZTreeNode node) {
        final String[] items = new String[]{"在线阅读", "下载"};

        choiceDialog = new android.app.AlertDialog.Builder(mActivity).setItems(items, null).create();
        choiceDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            // The list listener is attached in the show callback, once the dialog is on screen and
            // its list view exists.
            @Override
            public void onShow(DialogInterface dialog) {
                choiceDialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // customAttrs selects the viewer and which field is passed as the
                                // name: "doc" uses extParam, "images" uses extParam3, and "video"
                                // uses extParam4 or extParam3. Any other value opens nothing, but
                                // the menu is still dismissed.
                                String customAttrs = node.getCustomAttrs();
                                BaseParams baseParams = new BaseParams();
                                // Every viewer activity receives type 2 and an empty id; only the
                                // name differs between branches.
                                baseParams.setType(2);
                                baseParams.setId("");
                                switch (customAttrs) {
                                    case "doc":
                                        baseParams.setName(node.getExtParam());
                                        BaseVolleyActivity.newInstance(mActivity, CoursewareDocActivity.class, baseParams, 0);
                                        break;
                                    case "images":
                                        baseParams.setName(node.getExtParam3());
                                        BaseVolleyActivity.newInstance(mActivity, CoursewareImagesActivity.class, baseParams, 0);
                                        break;
                                    case "video":
                                        // A video node with a non-blank extParam4 is played
                                        // straight from that value; otherwise
                                        // CoursewareVideoActivity is opened with extParam3.
                                        if (!MyStringUtil.isBlankOrNullText(node.getExtParam4())) {
                                            MyViewUtil.playVideo(mActivity, node.getExtParam4(), 2, "");
                                        } else {
                                            baseParams.setName(node.getExtParam3());
                                            BaseVolleyActivity.newInstance(mActivity, CoursewareVideoActivity.class, baseParams, 0);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                choiceDialog.dismiss();
                                break;
                            case 1:
                                // Download always uses extParam3 as the server file path, whatever
                                // the node's kind.
                                checkLocalFile(node.getExtParam3());
                                choiceDialog.dismiss();
                            default:
                                break;
                        }
                    }
                });
            }
        });
        choiceDialog.show();
    }

    /**
     * Resolves where the server file would be stored locally and picks a question from it. For
     * example, if the file exists, code 100 asks to open it; if it is absent, code 200 asks to
     * download it first.
     */
    private void checkLocalFile(String selectedFileName) {
        this.selectedFileName = selectedFileName;
        String filePath = FileUtil.getDownloadDirPath();
        String fileName = FileUtil.getFileName(selectedFileName);
        localFile = new File(filePath.concat("/").concat(fileName));
        // 100: the file is already stored locally, 200: it has to be downloaded first
        if (localFile.exists()) {
            showFileDialog(100);
        } else {
            showFileDialog(200);
        }
    }

    /**
     * The request code serves both as the kind of dialog and as the target request code, so
     * onActivityResult can tell which question was answered. Any code other than 100 or 200 leaves
     * fragment null, and nothing is shown.
     */
    private void showFileDialog(int request) {
        DialogFragment fragment = null;
        switch (request) {
            case 100:
                fragment = SimpleDialogFragment.newInstance(R.string.hint,
                        R.string.fileInstallComfirm,
                        0,
                        android.R.string.cancel);
                break;
            case 200:
                fragment = SimpleDialogFragment.newInstance(R.string.fileNotExist,
                        R.string.downloadFileComfirm,
                        0,
                        android.R.string.cancel);
                break;
            default:
                break;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fragment != null) {
            // The dialog reports back to this fragment's onActivityResult with requestCode equal
            // to request.
            fragment.setTargetFragment(this, request);
            fragment.show(fm, "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null && data.getIntExtra("com.velvenor.managesystem.EXTRA_CHOICE", 1) == 1) {
                        FileUtil.openFile(localFile, getActivity());
                        return;
                    }
                    break;
                case 200:
                    if (data != null && data.getIntExtra("com.velvenor.managesystem.EXTRA_CHOICE", 1) == 1) {
                        downloadFile(localFile);
                        return;
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sends the plain file name, the full server path from selectedFileName and the local path.
     * FileAsyncHttpResponseHandler writes the body into the field localFile, which is the same
     * object the parameter receives when this is called from onActivityResult.
     */
    private void downloadFile(File localFile) {
        RequestParams params = new RequestParams("selcurFileName", FileUtil.getFileName(selectedFileName));
        params.put("selcurFile", selectedFileName);
        params.put("androidPath", localFile.toString());
        DefaultAsyncHttpClient.request("/Util/FileDownUploadController/fileDown.ht", params, new FileAsyncHttpResponseHandler(this.localFile) {
            @Override
            public void onStart() {
                Toast.makeText(getActivity(), R.string.downloadTemplate, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                Toast.makeText(getActivity(), R.string.downloadSuccess, Toast.LENGTH_SHORT).show();
                // On success the downloaded file is opened right away.
                FileUtil.openDownloadedFile(ChapterDirectoryFragment.this.localFile);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // On failure any progress dialog held by MyUtils is closed before the failure
                // toast is shown.
                MyUtils.dismissProgressDialog();
                Toast.makeText(getActivity(), R.string.downloadFailed, Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Posts the book id and member code, then shows either the tree card or the empty text,
     * depending on whether any rows came back.
     */
    private void loadChapterTree() {
        String url = ApiConst.getUrl("/ZTree/TreeNodeData/getCatalogBookTreeApp.ht");
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        params.put("mainIdBook", bookId);
        params.put("memberCode", mCurrentUser.getMemberCode());

        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                // Gson maps the whole body onto ALLTreeZTreeNode, and only its rows are used; null
                // rows are treated like an empty list.
                ArrayList<TreeZTreeNode> rows = new Gson().fromJson(response, ALLTreeZTreeNode.class).getRows();
                if (rows != null && rows.size() > 0) {
                    tvEmptyTextEmptyView.setVisibility(View.GONE);
                    mCvMulu.setVisibility(View.VISIBLE);
                } else {
                    tvEmptyTextEmptyView.setVisibility(View.VISIBLE);
                    mCvMulu.setVisibility(View.GONE);
                }
                // The list is refilled in place so the adapter, which holds this same list, sees
                // the new rows.
                treeNodes.clear();
                if (rows != null) {
                    treeNodes.addAll(rows);
                }
                // Only the first response creates the adapter and attaches it to the list view;
                // later responses just notify it of the change.
                if (adapter == null) {
                    try {
                        adapter = new DirectoryAdapter(mLvDiretory, mActivity, treeNodes, 1, ChapterDirectoryFragment.this);
                        mLvDiretory.setAdapter(adapter);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                // On error only the empty text is made visible; the card and the list keep their
                // current state.
                tvEmptyTextEmptyView.setVisibility(View.VISIBLE);
            }
        });

    }
}
