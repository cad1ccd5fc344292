/*
 * Shows a confirmation screen for a login request carried by a token and a code; ScanQRActivity
 * opens it after a scanned code passes its check. start packs both strings into the intent.
 * onCreate configures NetConfig, reads the strings back and wires the three buttons. Confirming
 * sends the token and code to RequestManager.requestLogin. Resume, back, confirm and cancel events
 * are reported through ViewStatusUtils.onCallBack as shown, login or closed states.
 */
package com.zaltatro.accountsdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mitador.network.NetConfig;
import com.mitador.utils.CheckUtils;
import com.zaltatro.accountsdk.R;
import com.zaltatro.accountsdk.model.BaseData;
import com.zaltatro.accountsdk.network.RequestManager;
import com.zaltatro.accountsdk.utils.ViewStatusUtils;

public class AuthActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TOKEN = "token";
    private static final String CODE = "code";
    private ImageView authBack;
    private TextView authLogin;
    private TextView authCancelLogin;
    private String mToken;
    private String mCode;

    /**
     * A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
     * added; without it startActivity from such a context can throw.
     */
    public static void start(Context context, String token, String code) {
        Intent intent = new Intent(context, AuthActivity.class);
        intent.putExtra(TOKEN, token);
        intent.putExtra(CODE, code);
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // Runs before initView wires the buttons, so NetConfig is configured before any tap can
        // trigger a request.
        NetConfig.instance()
                .setAppContext(AuthActivity.this)
                .setSignaturePrefix("YOUR_SIGNATURE_PREFIX").setLoggable(true);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewStatusUtils.onCallBack(ViewStatusUtils.STATUS_SHOWN);
    }

    /**
     * The fields stay null when the intent lacks the extras, and those nulls are then passed
     * unchanged to requestLogin.
     */
    private void initData() {
        if (getIntent() != null) {
            mToken = getIntent().getStringExtra(TOKEN);
            mCode = getIntent().getStringExtra(CODE);
        }
    }

    private void initView() {
        authBack = findViewById(R.id.account_auth_back);
        authLogin = findViewById(R.id.account_auth_login);
        authCancelLogin = findViewById(R.id.account_auth_cancel_login);
        authBack.setOnClickListener(this);
        authLogin.setOnClickListener(this);
        authCancelLogin.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewStatusUtils.onCallBack(ViewStatusUtils.STATUS_CLOSED);
    }

    @Override
    public void onClick(View v) {
        // Taps for which CheckUtils.isFastDoubleClick returns true are dropped before any branch
        // runs.
        if(CheckUtils.isFastDoubleClick()) {
            return;
        }
        // The back arrow goes through onBackPressed, so it also reports STATUS_CLOSED.
        if (v == authBack) {
            onBackPressed();
        } else if (v == authLogin) {
            // STATUS_LOGIN is reported as soon as the request is sent, before its result arrives.
            onLogin();
            ViewStatusUtils.onCallBack(ViewStatusUtils.STATUS_LOGIN);
        } else if (v == authCancelLogin) {
            onCancelLogin();
            ViewStatusUtils.onCallBack(ViewStatusUtils.STATUS_CLOSED);
        }
    }

    /**
     * 取消登录
     */
    private void onCancelLogin() {
        finish();
    }

    /**
     * 确认登录
     */
    private void onLogin() {
        // On success a toast is shown and the screen closes. On failure or an overdue QR code only
        // a toast is shown and the screen stays open.
        RequestManager.requestLogin(this, mCode, mToken, new RequestManager.NetCallback() {
            @Override
            public <T extends BaseData> void onSuccess(T data) {
                Toast.makeText(AuthActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(int status, String msg) {
                Toast.makeText(AuthActivity.this, "onFailure is:" + msg, Toast.LENGTH_SHORT).show();
            }
        }, new RequestManager.QrCodeOverdueCallback() {
            @Override
            public void onOverdue() {
                Toast.makeText(AuthActivity.this, "QrCodeOverdue", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
