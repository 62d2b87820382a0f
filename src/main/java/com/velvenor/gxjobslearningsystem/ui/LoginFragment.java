/*
 * Builds the login screen, fills it with the stored name and password, checks the input and posts
 * it to the server's mobile login endpoint. On success it stores the returned user profile through
 * CurrentUser and starts GuideMenuNewActivity. Both the login button and the keyboard's done
 * action call attemptLogin, which leads to postLoginRequest and then handleLoginResponse. The
 * username and password fields are shared state: attemptLogin overwrites them with the trimmed
 * input before the request and the response handler read them. A develop-mode flag, switched from
 * the username field, shows a link to the test screen and a picker of saved accounts.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.RequestManager;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.CurrentUser;
import com.velvenor.gxjobslearningsystem.entity.Login;
import com.velvenor.gxjobslearningsystem.utils.LogUtil;
import com.velvenor.gxjobslearningsystem.utils.MyUtils;
import com.velvenor.gxjobslearningsystem.utils.SharedPreferencesUtil;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：登录界面
 */
public class LoginFragment extends Fragment {

    protected static final String TAG = LoginFragment.class.getSimpleName();
    private EditText usernameInput, passwordInput;
    private CheckBox rememberCheckBox;
    private String username, password;
    private CurrentUser currentUser;
    private ProgressDialog progressDialog;
    private SingleFragmentActivity activity;
    private ImageView clearUsernameButton;
    private ImageView clearPasswordButton;
    private ImageView togglePasswordButton;
    private ImageView logoView;
    private LinearLayout loginForm;
    private TextView titleView;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The stored credentials are read here, before any view exists, and initViews later writes
        // them into the input fields.
        currentUser = CurrentUser.newInstance(getActivity());
        username = currentUser.getName();
        password = currentUser.getPassword();
        // The host must be a SingleFragmentActivity, because postLoginRequest sends through its
        // volleyPost; any other host makes this cast throw.
        activity = (SingleFragmentActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_login, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Looks up every control, wires the listeners and fills in the stored credentials, then builds
     * the progress dialog used by postLoginRequest.
     */
    private void initViews(View view) {
        usernameInput = (EditText) view.findViewById(R.id.username_input);
        clearUsernameButton = (ImageView) view.findViewById(R.id.clear_username_button);
        clearPasswordButton = (ImageView) view.findViewById(R.id.clear_password_button);
        togglePasswordButton = (ImageView) view.findViewById(R.id.toggle_password_button);
        logoView = (ImageView) view.findViewById(R.id.iv_login_logo);
        passwordInput = (EditText) view.findViewById(R.id.password_input);
        rememberCheckBox = (CheckBox) view.findViewById(R.id.remember_box);
        ScrollView loginScrollView = (ScrollView) view.findViewById(R.id.sl_login);

        loginForm = (LinearLayout) view.findViewById(R.id.lin_login_main);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(MyUtils.getAppNameHtml(activity));

        // The clear buttons start hidden; the text watchers below show them only while their field
        // holds text.
        clearUsernameButton.setVisibility(View.GONE);
        clearPasswordButton.setVisibility(View.GONE);
        clearUsernameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                usernameInput.setText("");
            }
        });
        clearPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordInput.setText("");
            }
        });
        togglePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between masked and visible. Only an input type exactly equal to text plus
                // visible-password switches to masked; any other value, including a type with
                // extra flags, switches to visible.
                passwordInput.setInputType(
                        passwordInput.getInputType() ==
                                (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) ?
                                (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) :
                                (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
                // The icon is chosen from the type that was just set, so show_password always goes
                // with visible text and hide_password with masked text.
                togglePasswordButton.setImageResource(
                        passwordInput.getInputType() ==
                                (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) ?
                                R.drawable.show_password :
                                R.drawable.hide_password);
            }
        });
        // The watchers are registered before the stored name and password are set further down, so
        // a prefilled field shows its clear button at once.
        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                clearUsernameButton.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                clearPasswordButton.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
            }
        });

        // Only IME_ACTION_DONE is consumed and starts a login; returning false for any other
        // action leaves it to the default editor handling.
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int editorAction, KeyEvent keyEvent) {
                boolean result = true;
                if (editorAction == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin();
                } else {
                    result = false;
                }
                return result;
            }
        });

        //输入用户名
        usernameInput.setText(username);
        //密码
        passwordInput.setText(password);

        loginScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View activityRootView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Treats a large jump in the scroll view's bottom edge as the soft keyboard
                // opening or closing, and slides the form so it stays visible.
                int screenHeight = MyUtils.getScreenHeight(activity);

                // 布局底部变化超过屏幕高度的十分之一时，视为键盘弹出或收起
                int keyHeight = screenHeight / 10;
                // A threshold of 0 would turn every change into a keyboard event, so it is
                // skipped. Example: a 1920 px screen gives 192, so a bottom moving from 1800 to
                // 1000 (800 px) counts as the keyboard opening.
                if (keyHeight != 0) {
                    // A zero bottom appears before the first real layout, and an unchanged bottom
                    // is no keyboard change, so both are ignored.
                    if (oldBottom != 0 && bottom != 0 && oldBottom != bottom) {
                        if ((oldBottom - bottom) > keyHeight) {
                            // 键盘显示
                            int formBottom = loginForm.getBottom();
                            // Example: a form bottom of 1200 and a new visible bottom of 1000 give
                            // 200, so the form slides up 200 px over 300 ms. A negative distance
                            // means the form already fits and nothing moves.
                            int distance = formBottom - bottom;
                            if (distance >= 0) {
                                ObjectAnimator animator = ObjectAnimator.ofFloat(
                                        loginForm, "translationY",
                                        0f, -distance);
                                animator.setDuration(300);
                                LinearInterpolator interpolator = new LinearInterpolator();
                                animator.setInterpolator(interpolator);
                                animator.start();
                                // Shrinking the logo and the title frees more room while the
                                // keyboard is up; the hide branch undoes both.
                                MyUtils.zoomOut(logoView, 0.6f);
                                titleView.setTextSize(16);
                            }
                        } else if ((bottom - oldBottom) > keyHeight) {
                            // 键盘隐藏
                            ObjectAnimator animator = ObjectAnimator.ofFloat(
                                    loginForm, "translationY",
                                    loginForm.getTranslationY(), 0f);
                            animator.setDuration(300);
                            LinearInterpolator interpolator = new LinearInterpolator();
                            animator.setInterpolator(interpolator);
                            animator.start();
                            // The animation runs from the current translation back to 0, so it
                            // reverses whatever shift the show branch applied. The logo zoom and
                            // the 24 title size restore the state from before the keyboard opened.
                            MyUtils.zoomIn(logoView, 0.6f);
                            titleView.setTextSize(24);
                        }
                    }
                }
            }
        });

        // Both controls are set up for the develop mode in force now; attemptLogin calls them
        // again after toggling the mode.
        initTestButton(view);
        initHistoryButton(view);
        //点击登录按钮
        view.findViewById(R.id.buttonLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
        // Built once per view. Because it is cancelable, the user can dismiss it, and the
        // callbacks in postLoginRequest then see isShowing as false and drop the response.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.login));
        progressDialog.setCancelable(true);
    }

    /**
     * In develop mode the test link is shown and opens TestActivity; otherwise it is hidden.
     */
    private void initTestButton(View view) {
        TextView tvTest = (TextView) view.findViewById(R.id.tv_test);
        if (MyUtils.isDevelopMode(activity)) {
            tvTest.setVisibility(View.VISIBLE);
            tvTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(activity, TestActivity.class));
                }
            });
        } else {
            tvTest.setVisibility(View.GONE);
        }
    }

    /**
     * 提交数据校验，包含字段非空校验
     * 如果上述条件都满足，则执行 {@link LoginFragment#postLoginRequest()},发送请求
     */
    private void attemptLogin() {
        // Both values are trimmed, so "  alice " becomes "alice" and input made only of spaces
        // counts as empty.
        username = usernameInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(getActivity(), R.string.input_username, Toast.LENGTH_SHORT).show();
            usernameInput.setFocusable(true);
        } else {
            // Typing "#.dev" in any letter case switches develop mode and refreshes the test link
            // and the history picker. The password check still runs afterwards, so a filled-in
            // password also sends a login.
            if (username.equalsIgnoreCase("#.dev")) {
                MyUtils.setDevelopMode(activity, !MyUtils.isDevelopMode(activity));
                initHistoryButton(rootView);
                initTestButton(rootView);
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(getActivity(), R.string.input_password, Toast.LENGTH_SHORT).show();
                passwordInput.setFocusable(true);
            } else {
                postLoginRequest();
            }
        }
    }

    /**
     * 发送登录请求
     */
    private void postLoginRequest() {
        RequestManager.init();
        // The relative path is turned into a full URL by ApiConst, so the server address comes
        // from there.
        String url = ApiConst.getAbsoluteUrl("/mobileLogin.ht");//登录接口地址
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("username", username);
        bodyParams.put("password", password);

        // Connectivity is checked before the dialog appears, so offline input only shows a toast
        // and no request is sent.
        if (!MyUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.show(R.string.show_no_message);
        } else {
            progressDialog.show();
            activity.volleyPost(url, bodyParams, new VolleyResponse() {
                @Override
                public void onVolleyResponse(String response) {
                    // A response that arrives after the dialog was cancelled is ignored entirely:
                    // no cookie is saved and nothing is parsed.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        // The cookie is saved before the body is parsed, so it is stored even when
                        // the server reports a failed login.
                        SharedPreferencesUtil.saveString(getActivity(), "cookie", RequestManager.getCookie());
                        handleLoginResponse(response);
                    }
                }

                @Override
                public void onVolleyError(VolleyError error) {
                    // A network error only closes the dialog; no message is shown.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 处理登录响应，根据后台的返回结果执行相应操作
     *
     * @param response 后台返回数据
     */
    private void handleLoginResponse(String response) {
        MyUtils.dismissProgressDialog();
        try {

            // Malformed JSON throws and lands in the catch below with a login_fail toast. A null
            // result, as Gson returns for empty input, changes nothing and shows no message.
            Login login = new Gson().fromJson(response, Login.class);
            if (login != null) {

                // isSuccess returns a Boolean object, so it is null-checked before unboxing. A
                // missing flag counts as failure and shows the server's msg.
                if (login.isSuccess() != null && login.isSuccess()) {
                    Toast.makeText(getActivity(), R.string.login_success, Toast.LENGTH_SHORT).show();
                    // With remember checked, the typed name and password go to CurrentUser;
                    // otherwise empty strings are passed in their place. The numeric user id is
                    // turned into a string by joining it with "".
                    if (rememberCheckBox.isChecked()) {
                        currentUser.update(username, password,
                                login.getUserName(), "" + login.getUserId(),
                                login.getMemberCode(), login.getJobNo(),
                                login.getPicture(), login.getIsRegister(),
                                login.getDeptCode(), login.getJSESSIONID(),
                                login.getDeptName(), login.getKeypositionName(),
                                login.getEmail(), login.getMemberName(),
                                login.getMobile(), login.getManageOrgCode(),
                                login.getManageOrgName(), true, login.getKeypositionCode());
                    } else {
                        currentUser.update("", "",
                                login.getUserName(), "" + login.getUserId(),
                                login.getMemberCode(), login.getJobNo(),
                                login.getPicture(), login.getIsRegister(),
                                login.getDeptCode(), login.getJSESSIONID(),
                                login.getDeptName(), login.getKeypositionName(),
                                login.getEmail(), login.getMemberName(),
                                login.getMobile(), login.getManageOrgCode(),
                                login.getManageOrgName(), true, login.getKeypositionCode());
                    }
                    // In develop mode the current server path and the credentials are also saved
                    // through MyUtils.
                    if (MyUtils.isDevelopMode(activity)) {
                        MyUtils.savePath(ApiConst.serverPath);
                        MyUtils.saveName(username, password);
                    }
                    startActivity(new Intent(getActivity(), GuideMenuNewActivity.class));

                } else {
                    Toast.makeText(getActivity(), login.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any exception thrown while parsing or storing the profile is logged and shown as a
            // generic login failure.
            LogUtil.e(TAG, "errorMsg", e);
            Toast.makeText(getActivity(), R.string.login_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The history icon gets a listener only in develop mode. Setting null removes a listener left
     * from an earlier toggle; the icon's visibility is not changed.
     */
    private void initHistoryButton(View view) {
        ImageView ivLoadHistory = (ImageView) view.findViewById(R.id.iv_load_history);
        if (MyUtils.isDevelopMode(activity)) {
            ivLoadHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAccountDialog(MyUtils.loadNameMap());
                }
            });
        } else {
            ivLoadHistory.setOnClickListener(null);
        }
    }

    private void showAccountDialog(final LinkedHashMap<String, String> accountMap) {
        // A null or empty map returns without showing a dialog.
        if (accountMap == null || accountMap.size() == 0) return;
        final List<String> namesList = new ArrayList<>(accountMap.keySet());
        // Names are sorted with String.compareTo, which is case-sensitive, so "Zoe" comes before
        // "adam".
        Collections.sort(namesList, new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareNames((String) lhs, (String) rhs);
            }

            public int compareNames(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }

        });
        AlertDialog.Builder namesDia = new AlertDialog.Builder(activity);
        namesDia.setTitle("Select One Name:");
        // The adapter holds the sorted names, so a tapped position maps back to the matching key
        // in accountMap.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                activity, android.R.layout.select_dialog_singlechoice);
        adapter.addAll(namesList);
        namesDia.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // 为列表设置点击事件
        namesDia.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen name fills the username field and its stored password fills the
                // password field. Both text watchers fire, which updates the clear buttons.
                String key = adapter.getItem(which);
                usernameInput.setText(key);
                passwordInput.setText(accountMap.get(key));
            }
        });
        namesDia.show();
    }
}
