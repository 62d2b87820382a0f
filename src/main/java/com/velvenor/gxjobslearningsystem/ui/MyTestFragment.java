/*
 * Lists the current user's unified exams and, when one is tapped, fetches its details and decides
 * whether to open it, refuse it, or first verify the user's face. Before opening, the tap handler
 * checks the exam's time window, its submission flag and its verification type. Face verification
 * runs in stages. The camera writes a photo to captureFile, onActivityResult rotates and re-saves
 * it as faceFile, and then the photo is either checked on the server or uploaded to the user's
 * record. Each stage hands off to the next by sending a numbered message (1 to 6) to the MyHanlder
 * handler. The stages share state through fields: tempFileName names the current photo, and
 * mSelectedItem and mDeatilInfo keep the tapped exam until openExamDetail finally uses them.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.MyTestListAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.DefaultAsyncHttpClient;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.ExamDeatilInfo;
import com.velvenor.gxjobslearningsystem.entity.MyTestList;
import com.velvenor.gxjobslearningsystem.entity.MyTestListBean;
import com.velvenor.gxjobslearningsystem.entity.SuccessMessage;
import com.velvenor.gxjobslearningsystem.utils.LogUtil;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.MyUtils;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;
import com.velvenor.gxjobslearningsystem.utils.ViewUtil;
import com.velvenor.gxjobslearningsystem.widget.CustomProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTestFragment extends BaseListFragment {
	private final String TAG = MyTestFragment.class.getSimpleName();
	private MyTestListAdapter mAdapter;
	/**
	 * One progress dialog kept in a static field, created lazily by showMyDialog and set back to
	 * null by disMissMyDialog, so the next show builds a fresh one bound to the current mActivity.
	 */
	private static CustomProgressDialog mDialog = null;
	private ArrayList<MyTestListBean> mExamList;
	private ArrayList<MyTestListBean> mLoadedExamList;
	/**
	 * Set on every tap and read again only after the asynchronous verification or upload steps, by
	 * openExamDetail.
	 */
	private MyTestListBean mSelectedItem;//用户点击的考试
	/**
	 * Detail of the last tapped exam; openExamDetail reads its picture count, so a tap must
	 * complete before any verification path can open the exam.
	 */
	private ExamDeatilInfo mDeatilInfo;
	/**
	 * Request codes: 100 for the permission request, 101 for a photo taken for face verification,
	 * 102 for a photo taken to upload as the profile picture.
	 */
	private final int permissionRequestCode = 100;
	private File captureFile;//拍照生成的原图
	private File faceFile;//旋转压缩后的照片
	/**
	 * Base name "temp_" plus the current milliseconds. verifyFaceOnServer and uploadFace rebuild
	 * the faceFile path from it, so it must still hold the name set in onActivityResult when they
	 * run.
	 */
	private String tempFileName;
	private final int faceVerifyRequestCode = 101;
	private final int photoUploadRequestCode = 102;
	/**
	 * Dialog and view built once by showVerifyDialog and reused for all three verification
	 * outcomes.
	 */
	private AlertDialog alertDlg;
	private View mAlertView;

	private void showMyDialog(String message) {
		// Reuses the existing dialog and only swaps its message, so repeated calls never stack
		// dialogs.
		if (mDialog == null) mDialog = CustomProgressDialog.createDialog(mActivity);
		mDialog.setMessageText(message);
		mDialog.show();
	}

	private void disMissMyDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
			// Clearing the field makes the next showMyDialog create a new dialog instead of
			// reusing a dismissed one.
			mDialog = null;
		}
	}

	@Override
	public void onDestroy() {
		// Both dialogs are closed before the base teardown runs.
		disMissMyDialog();
		dismissAlertDialog();
		super.onDestroy();
	}

	@Override
	public void initData() {
		super.initData();
		// The same list object is cleared and refilled by resolveResponse and indexed by the item
		// click handler, so it has to exist before either runs.
		mLoadedExamList = new ArrayList<>();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the exam list every time the fragment comes back, for example after returning
		// from the exam screen.
		refreshFromTop();
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		mListview.setDividerHeight(0);
		setTitleCustom("考试");
		// Automatic request switched off; in this class the list is loaded from onResume through
		// refreshFromTop.
		setAutoRequestData(false);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mListview.getLayoutParams();
		params.setMargins(0, ViewUtil.dip2px(mActivity, 10f), 0, 0);
		mListview.setLayoutParams(params);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BaseParams baseParams = new BaseParams();
				// The click position counts header views, so the header count is subtracted; with
				// one header, a tap at position 3 reads index 2.
				mSelectedItem = mLoadedExamList.get(position - mListview.getHeaderViewsCount());
				String examId = mSelectedItem.getId();
				String examStaffId = mSelectedItem.getTrPaperStudent();
				//根据考试id和考生id获取考试详情
				String url = "/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trTesttaskList/appGetExamDetailInfo.ht";
				// The relative path is turned into a full URL by ApiConst.getUrl.
				url = ApiConst.getUrl(url);
				HashMap<String, String> params = new HashMap<>();
				params.clear();
				params.put("examId", examId);
				params.put("examStaffId", examStaffId);
				params.put("jobno", mCurrentUser.getJobNumber());
				mActivity.volleyPost(url, params, new VolleyResponse() {
					@Override
					public void onVolleyError(VolleyError volleyError) {
						ToastUtil.show(R.string.deatilAcquireTemptErrorFix);
					}

					@Override
					public void onVolleyResponse(String s) {
						Gson gson = new Gson();
						// The parsed detail is kept in a field because openExamDetail needs its
						// picture count after the asynchronous face steps.
						mDeatilInfo = gson.fromJson(s, ExamDeatilInfo.class);
						mDeatilInfo.getHasFinisfed();
						String hasSubmited = mDeatilInfo.getHasSubmited();
						Date currenctDate = new Date(System.currentTimeMillis());
						String startTime = mDeatilInfo.getExamInfo().getExamStartDate();
						String endTime = mDeatilInfo.getExamInfo().getExamEndDate();
						// Times must match "yyyy-MM-dd HH:mm:ss". If the start time fails to
						// parse, the exception skips both parses and both dates keep the value
						// created at the line above. That value is not earlier than currenctDate,
						// so the exam falls outside its window.
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						Date startDate = new Date(), endDate = new Date();
						try {
							startDate = sdf.parse(startTime);
							endDate = sdf.parse(endTime);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						//判断当前时间是否在在考时间内
						boolean isExamTime = currenctDate.after(startDate) && currenctDate.before(endDate);
						if (isExamTime) {
							//判断是否已提交答案
							boolean notSubmitted = MyStringUtil.equalsSafe("F", hasSubmited);
							if (notSubmitted) {
								// Only unifyExam tasks are checked for verification; other types
								// open directly without setType(100).
								if ("unifyExam".equals(mDeatilInfo.getExamInfo().getTaskType())) {
									//判断是否需要认证
									if (!TextUtils.isEmpty(mDeatilInfo.getExamInfo().getVerifyType())
											&& !"0".equals(mDeatilInfo.getExamInfo().getVerifyType())) {
										if (mDeatilInfo.getExamInfo().getVerifyType().equals("1")) {
											//认证类型1-直接进入考试
											BaseVolleyActivity.newInstance(mActivity, MyTestDeatilActivity.class,
													baseParams.setItem(mSelectedItem).setFrom(mDeatilInfo.getPicturesNum()).setType(100), 0 );
										} else if (mDeatilInfo.getExamInfo().getVerifyType().equals("2")) {
											//适配安卓 M以上版本 动态权限
											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
												if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
														&& ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
														&& ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
													launchCamera();
												} else {
													// If the system advises a rationale for any of the
													// three permissions, an explanatory dialog comes
													// first; its positive button makes the same request,
													// and its negative button only closes it.
													if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
														AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
																.setTitle("授权提醒")
																.setMessage("需要进行人脸识别验证,请您点击'请求权限'并授予相关权限。\n拒绝授权，则无法进行人脸识别验证。将视作放弃本次考试，请您悉知。")
																.setPositiveButton("请求权限", new DialogInterface.OnClickListener() {
																	@Override
																	public void onClick(DialogInterface dialog, int which) {
																		requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
																	}
																}).setNegativeButton("放弃考试", new DialogInterface.OnClickListener() {
																	@Override
																	public void onClick(DialogInterface dialog, int which) {
																		dialog.dismiss();
																	}
																}).create();
														alertDialog.show();
													} else {
														requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
													}
												}
											} else {
												launchCamera();
											}
										} else {
											Toast.makeText(mActivity, "考试认证类型维护异常", Toast.LENGTH_SHORT).show();
										}
									} else {
										// The no-verification path omits setType(100), unlike the
										// paths that open the exam through verification.
										BaseVolleyActivity.newInstance(mActivity, MyTestDeatilActivity.class,
												baseParams.setItem(mSelectedItem).setFrom(mDeatilInfo.getPicturesNum()), 0 );
									}
								} else {
									BaseVolleyActivity.newInstance(mActivity, MyTestDeatilActivity.class,
											baseParams.setItem(mSelectedItem).setFrom(mDeatilInfo.getPicturesNum()), 0 );
								}
							} else {
								AlertDialog alertDialog = new AlertDialog.Builder(mActivity).setMessage("您已交卷,请于本次考试截止时间后,移步到您的考试中查看")
										.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										}).create();
								alertDialog.show();
							}
						} else {
							// Outside the window, a time before the start reports "not started";
							// every other case, including a time exactly at the start, reports
							// "ended".
							if (currenctDate.before(startDate)) {
								AlertDialog alertDialog = new AlertDialog.Builder(mActivity).setMessage("考试尚未开始")
										.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										}).create();
								alertDialog.show();

							} else {
								AlertDialog alertDialog = new AlertDialog.Builder(mActivity).setMessage("考试截止")
										.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										}).create();
								alertDialog.show();
							}
						}
					}
				});
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both capture codes take the same steps. The full photo in captureFile is decoded,
		// rotated, written as a JPEG at quality 100 into faceFile under a new name, and the
		// original is deleted. A message then moves to the next stage.
		if (requestCode == faceVerifyRequestCode) {//抓拍
			if (resultCode == Activity.RESULT_OK) {
				// This new name is the one verifyFaceOnServer and uploadFace use later to locate
				// faceFile.
				tempFileName = "temp_" + System.currentTimeMillis();
				// External app storage is used when mounted, otherwise a tempFaceDir folder under
				// internal files, the same choice made everywhere a photo path is built.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					faceFile = new File(mActivity.getExternalFilesDir("tempFaceDir"), tempFileName + ".jpg");//外部存储
				} else {
					faceFile = new File(mActivity.getFilesDir() + File.separator + "tempFaceDir", tempFileName + ".jpg");//内部存储
				}
				// Removes any file already at the new path before it is written.
				if (faceFile.exists()) faceFile.delete();
				try {
					FileInputStream fis = new FileInputStream(captureFile);
					Bitmap bm = BitmapFactory.decodeStream(fis);
					bm = rotateBitmap(bm, -90);
					// If decoding yields no bitmap, nothing is written and no message is sent, so
					// the flow stops here without feedback.
					if(bm!=null) {
						FileOutputStream fos = new FileOutputStream(faceFile);
						bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						fos.flush();
						fos.close();
						fis.close();
						if (captureFile != null && captureFile.exists()) captureFile.delete();
						// Message 1 makes the handler run verifyFaceOnServer on the main thread.
						handler.sendEmptyMessage(1);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				// On cancel the file handed to the camera is removed.
				if (captureFile != null && captureFile.exists()) captureFile.delete();
				Toast.makeText(mActivity, "用户取消拍照", Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == photoUploadRequestCode) {//抓拍
			if (resultCode == Activity.RESULT_OK) {
				tempFileName = "temp_" + System.currentTimeMillis();
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					faceFile = new File(mActivity.getExternalFilesDir("tempFaceDir"), tempFileName + ".jpg");//外部存储
				} else {
					faceFile = new File(mActivity.getFilesDir() + File.separator + "tempFaceDir", tempFileName + ".jpg");//内部存储
				}
				if (faceFile.exists()) faceFile.delete();
				try {
					FileInputStream fis = new FileInputStream(captureFile);
					Bitmap bm = BitmapFactory.decodeStream(fis);
					bm = rotateBitmap(bm, -90);
					if(bm!=null) {
						FileOutputStream fos = new FileOutputStream(faceFile);
						bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						fos.flush();
						fos.close();
						fis.close();
						bm.recycle();
						if (captureFile != null && captureFile.exists()) captureFile.delete();
						// Message 2 makes the handler run uploadFace.
						handler.sendEmptyMessage(2);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				if (captureFile != null && captureFile.exists()) captureFile.delete();
				Toast.makeText(mActivity, "用户取消拍照", Toast.LENGTH_SHORT).show();
			}
		} else {
			// Other request codes go to the base class.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Rotates the bitmap by the given degrees into a new bitmap, with filtering. A null input is
	 * returned unchanged. At -90 the width and height swap, so a 4000x3000 photo becomes
	 * 3000x4000.
	 */
	public static Bitmap rotateBitmap(Bitmap origin, int degrees) {
		if (origin != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			origin = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
		}
		return origin;
	}

	/**
	 * state 1 means the face passed, 0 means it failed, and -1 means the user's record has no
	 * photo; any other value returns without showing anything.
	 */
	private void showVerifyDialog(final int state) {
		// Built only once; dismissAlertDialog clears the field only when the dialog was showing.
		if (alertDlg == null) {
			mAlertView = LayoutInflater.from(mActivity).inflate(R.layout.alertviewlayout, null);
			alertDlg = new AlertDialog.Builder(mActivity).setView(mAlertView).setCancelable(true).create();
		}
		TextView msgTv = (TextView) mAlertView.findViewById(R.id.msgTv);
		Button confirmBtn = (Button) mAlertView.findViewById(R.id.confirmBtn);
		ImageView closeImg = (ImageView) mAlertView.findViewById(R.id.closeImg);
		if (state == 1) {
			msgTv.setText("验证通过");
			confirmBtn.setText("点击考试考试");
			closeImg.setImageResource(R.drawable.successx);
		} else if (state == 0) {
			msgTv.setText("人脸识别未通过，请您核查确认后参加考试！");
			confirmBtn.setText("返回");
			closeImg.setImageResource(R.drawable.error);
		} else if (state == -1) {
			msgTv.setText("您的档案无照片,请先拍照完善个人照片");
			confirmBtn.setText("拍照-上传");
			closeImg.setImageResource(R.drawable.error);
		} else return;
		// The listener is replaced on every call so that it acts on this call's state.
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (state == 1) {
					alertDlg.dismiss();
					//验证通过开始考试
					openExamDetail();
				} else if (state == -1) {
					alertDlg.dismiss();
					// Prepares captureFile like launchCamera, but the result comes back with code
					// 102, so the photo is uploaded rather than verified.
					tempFileName = "temp_" + System.currentTimeMillis();
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						captureFile = new File(mActivity.getExternalFilesDir("tempFaceDir"), tempFileName + ".jpg");//外部存储
					} else {
						captureFile = new File(mActivity.getFilesDir() + File.separator + "tempFaceDir", tempFileName + ".jpg");//内部存储
					}
					if (captureFile.exists()) captureFile.delete();
					Uri fileUri;
					// From Android N on, the file is shared through a FileProvider with authority
					// package name plus ".fileprovider"; older versions get a file Uri.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						fileUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", captureFile);
					} else {
						fileUri = Uri.fromFile(captureFile);
					}

					if (fileUri != null) {
						Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						captureIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
						// With EXTRA_OUTPUT the camera app writes the full image into captureFile,
						// so onActivityResult reads that file and ignores the returned intent.
						captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
						captureIntent.putExtra("autofocus", false);
						captureIntent.putExtra("fullScreen", false);
						captureIntent.putExtra("showActionIcons", false);
						startActivityForResult(captureIntent, photoUploadRequestCode);
					}
				} else {
					alertDlg.dismiss();
				}
			}
		});
		// Size and background are applied only after show() and only when the dialog was not
		// already up. The width is the screen width minus ViewUtil.dip2px(60); if that gives 180
		// on a 1080-pixel screen, the dialog is 900 pixels wide.
		if (!alertDlg.isShowing()) {
			alertDlg.show();
			Window dialogWindow = alertDlg.getWindow();
			if (dialogWindow != null) {
				int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();//屏幕宽度
				WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
				layoutParams.gravity = Gravity.CENTER;
				layoutParams.width = width - ViewUtil.dip2px(mActivity, 60F);
				layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
				dialogWindow.setAttributes(layoutParams);
				dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_up_bg);
			}
		}
	}

	private void dismissAlertDialog() {
		if (alertDlg != null) {
			// A dialog that is not showing is kept in the field and reused.
			if (alertDlg.isShowing()) {
				alertDlg.dismiss();
				alertDlg = null;
			}
		}
	}

	/**
	 * Uploads faceFile as the user's photo. It needs the network and the file named by
	 * tempFileName. A result of "1" with a non-empty message sends message 3, which opens the
	 * exam.
	 */
	private void uploadFace() {
		if (!MyUtils.isNetworkAvailable(mActivity)) {
			ToastUtil.show(R.string.requireNetWork);
			return;
		}
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			faceFile = new File(mActivity.getExternalFilesDir("tempFaceDir"), tempFileName + ".jpg");//外部存储
		} else {
			faceFile = new File(mActivity.getFilesDir() + File.separator + "tempFaceDir", tempFileName + ".jpg");//内部存储
		}
		if (!faceFile.exists()) {
			Toast.makeText(mActivity, "拍照失败,源文件不存在", Toast.LENGTH_SHORT).show();
			return;
		}

		RequestParams params = new RequestParams();
		params.put("curid", mCurrentUser.getUserId());
		params.put("curtabName", "sys_user");
		params.put("curtabsystem", "基础管理");
		params.put("p_type", "images");
		params.put("p_action", "doCompressByByte");
		// Target width and height for the image, sent with the upload.
		params.put("p_imgWidth", "118");
		params.put("p_imgHeight", "90");
		try {
			params.put("fileBlob", faceFile);
			params.put("fileBlob", faceFile);
		} catch (FileNotFoundException e) {
			Toast.makeText(mActivity, "头像源文件不存在", Toast.LENGTH_SHORT).show();
			return;
		}
		// The progress dialog is closed in both the success and the failure callback.
		showMyDialog("照片上传中...");
		DefaultAsyncHttpClient.post("/Util/FileDownUploadController/fileUpload.ht", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
				String response = new String(bytes);
				SuccessMessage message;
				try {
					message = new Gson().fromJson(response, SuccessMessage.class);
				} catch (JsonSyntaxException e) {
					// An answer that is not JSON (e.g. the login page of an ended session) fails
					// as an empty one does.
					message = null;
				}
				// Success needs result "1" and a non-empty message; anything else, including an
				// unparsable or empty body, takes the failure branch.
				if (message != null && message.getResult() != null && message.getResult().equals("1") && !TextUtils.isEmpty(message.getMessage())) {
					disMissMyDialog();
					//照片上传成功,进入考试
					handler.sendEmptyMessage(3);
				} else {
					disMissMyDialog();
					Log.e(TAG, "照片上传失败，考试操作终止，请重新操作" + faceFile.getAbsolutePath());
					Toast.makeText(mActivity, "照片上传失败", Toast.LENGTH_SHORT).show();
				}
				// The uploaded photo is deleted whatever the server answered.
				faceFile.delete();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
				disMissMyDialog();
				Log.e(TAG, "照片上传失败，考试操作终止，请重新操作" + faceFile.getAbsolutePath());
				Toast.makeText(mActivity, "照片上传失败,服务端异常", Toast.LENGTH_SHORT).show();
				faceFile.delete();
			}
		});
	}

	/**
	 * Sends faceFile and the job number for server-side face matching, then converts the result
	 * (1, 0 or -1) into handler message 4, 5 or 6.
	 */
	private void verifyFaceOnServer() {
		if (!MyUtils.isNetworkAvailable(mActivity)) {
			ToastUtil.show(R.string.requireNetWork);
			return;
		}
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			faceFile = new File(mActivity.getExternalFilesDir("tempFaceDir"), tempFileName + ".jpg");//外部存储
		} else {
			faceFile = new File(mActivity.getFilesDir() + File.separator + "tempFaceDir", tempFileName + ".jpg");//内部存储
		}
		if (!faceFile.exists()) {
			Toast.makeText(mActivity, "拍照失败,源文件不存在", Toast.LENGTH_SHORT).show();
			return;
		}

		RequestParams params = new RequestParams();
		try {
			params.put("file", faceFile);
			params.put("jobNo", mCurrentUser.getJobNumber());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ToastUtil.show(R.string.noFileFix);
			return;
		}
		DefaultAsyncHttpClient.post("/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trPaperStudent/getVerifyUser.ht", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				// The progress dialog is opened inside onStart(), after super.onStart() has run.
				showMyDialog("人脸识别中,请稍后...");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
				String resp = new String(bytes);
				// A body containing the XHTML namespace string is taken to be an HTML page rather
				// than JSON and reported as a parse error.
				if (resp.contains("http://www.w3.org/1999/xhtml")) {
					disMissMyDialog();
					Toast.makeText(mActivity, "服务端数据解析异常", Toast.LENGTH_SHORT).show();
				} else {
					try {
						JSONObject jobj = new JSONObject(resp);
						if (jobj.has("result") && jobj.getInt("result") == 1) {//认证成功  1 认证成功 0  认证失败
							faceFile.delete();
							disMissMyDialog();
							handler.sendEmptyMessage(4);
						} else if (jobj.has("result") && jobj.getInt("result") == 0) {
							// The server's failure text, or a default, is only logged; the dialog
							// for state 0 shows a fixed text.
							String message = jobj.has("message") && !TextUtils.isEmpty(jobj.getString("message")) ? jobj.getString("message") : "认证失败,请核验";
							Log.e(TAG, "认证失败：" + message);
							faceFile.delete();
							disMissMyDialog();
							handler.sendEmptyMessage(5);
						} else if (jobj.has("result") && jobj.getInt("result") == -1) {//档案无照片
							disMissMyDialog();
							faceFile.delete();
							handler.sendEmptyMessage(6);
						}
					} catch (JSONException e) {
						faceFile.delete();
						disMissMyDialog();
						Toast.makeText(mActivity, "服务端异常 json 解析失败", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
				LogUtil.error("statusecode=" + statusCode + ",文件上传失败", throwable);
				faceFile.delete();
				disMissMyDialog();
				ToastUtil.show(R.string.faceVerifyErrorJump);
			}
		});
	}

	/**
	 * Callbacks post numbered messages here so each next stage runs on the main thread.
	 */
	private MyHanlder handler = new MyHanlder(this);

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The camera starts only when the answer carries code 100 and all three grants are given;
		// any denial leaves the user where they were.
		if (requestCode == permissionRequestCode && grantResults.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
				launchCamera();
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Both temporary photos are deleted when the view is torn down.
		if (captureFile != null && captureFile.exists()) captureFile.delete();
		if (faceFile != null && faceFile.exists()) faceFile.delete();
		super.onDestroyView();
	}

	/**
	 * Starts a capture for face verification: a fresh captureFile under the same directory rule,
	 * and a result code of 101.
	 */
	private void launchCamera() {
		tempFileName = "temp_" + System.currentTimeMillis();
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			captureFile = new File(mActivity.getExternalFilesDir("tempFaceDir"), tempFileName + ".jpg");//外部存储
		} else {
			captureFile = new File(mActivity.getFilesDir() + File.separator + "tempFaceDir", tempFileName + ".jpg");//内部存储
		}
		if (captureFile.exists()) captureFile.delete();
		Uri fileUri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			fileUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", captureFile);
		} else {
			fileUri = Uri.fromFile(captureFile);
		}

		if (fileUri != null) {
			Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			captureIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
			captureIntent.putExtra("autofocus", false);
			captureIntent.putExtra("fullScreen", false);
			captureIntent.putExtra("showActionIcons", false);
			startActivityForResult(captureIntent, faceVerifyRequestCode);
		}
	}

	/**
	 * Opens the exam in verified mode (type 100) for the item and picture count saved at the last
	 * tap.
	 */
	private void openExamDetail() {
		BaseParams baseParam = new BaseParams();
		BaseVolleyActivity.newInstance(mActivity, MyTestDeatilActivity.class,
				baseParam.setItem(mSelectedItem).setType(100).setFrom(mDeatilInfo.getPicturesNum()), 0);
	}

	@Override
	public String getUrl() {
		// Relative path of the exam list request.
		return "/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trTesttaskList/appGetTrTesttaskList.ht";
	}

	@Override
	public HashMap<String, String> getparameters() {
		HashMap<String, String> map = new HashMap<>();
		// Only unified exam tasks are requested.
		map.put("testType", "unifyExam");
		return map;
	}

	@Override
	public void resolveResponse(String response) {
		Gson gson = new Gson();
		MyTestList myTestList = gson.fromJson(response, MyTestList.class);
		// The rows replace the old contents of mLoadedExamList in place, since the click handler
		// indexes that same list.
		mExamList = myTestList.getRows();
		mLoadedExamList.clear();
		mLoadedExamList.addAll(mExamList);
		// A new adapter is built on each load and given the current user's job number.
		mAdapter = new MyTestListAdapter(mActivity, mLoadedExamList, mCurrentUser.getJobNumber());
		mListview.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Holds the fragment through a WeakReference, so a queued message does not keep the fragment
	 * strongly reachable.
	 */
	public static class MyHanlder extends Handler {
		WeakReference<MyTestFragment> fragment;

		public MyHanlder(MyTestFragment fragment) {
			this.fragment = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes 1 and 2 come from onActivityResult, 3 from uploadFace, and 4 to 6 from
			// verifyFaceOnServer; any other code is ignored.
			if (msg.what == 1) {//拍摄的图片压缩后校验
				fragment.get().verifyFaceOnServer();
			} else if (msg.what == 2) {//上传拍摄的照片
				fragment.get().uploadFace();
			} else if (msg.what == 3) {//照片上传成功，进入考试
				fragment.get().openExamDetail();
			} else if (msg.what == 4) {//人脸校验通过
				fragment.get().showVerifyDialog(1);
			} else if (msg.what == 5) {//人脸校验未通过，弹窗提示
				fragment.get().showVerifyDialog(0);
			} else if (msg.what == 6) {//档案无照片，提示拍照上传
				fragment.get().showVerifyDialog(-1);
			}
		}
	}
}
