/*
 * Gates app entry on privacy consent, using a stored flag to choose the path. When the flag is
 * already true, onCreate skips the layout and calls proceed, which starts ad SDK setup and routes
 * to the splash screen. Otherwise the consent layout is inflated, and two phrases in its tip text
 * become blue, unlined links to the terms and privacy pages. Agreeing stores true and takes the
 * same proceed path. Rejecting stores false and exits the app.
 */
package com.tordatec.privacy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordatec.baselibrary.aop.async.Async;
import com.tordatec.baselibrary.applications.BaseApplication;
import com.union_test.toutiao.config.TTAdManagerHolder;

import stack.ActivityStack;

import permission.NeedPermission;
import permission.PermissionCallback;

import utils.RouterUtils;
import utils.SpUtils;

@Route(path = "/comcayerprivacy/PrivacyMainActivity")
public class PrivacyMainActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Removes the window background drawable before the content is set, so the system paints
        // nothing under the layout.
        getWindow().setBackgroundDrawable(null);

        super.onCreate(savedInstanceState);

        // The flag defaults to false, so a first launch with nothing stored shows the consent
        // screen. The cast expects SpUtils to hand back a Boolean for this key.
        boolean agreed = (boolean) SpUtils
                .get("sp_privacy", false);
        if (agreed) { //已同意隐私政策
            proceed();
        } else { //未同意隐私
            // The layout has to be set before showPrivacyDialog, because every findViewById there
            // looks up views in this layout.
            setContentView(R.layout.activity_privacy_main);
            showPrivacyDialog();
        }

    }

    /**
     * Shared by the already-agreed branch of onCreate and the agree button. Ad initialization is
     * started before navigation is requested.
     */
    private void proceed() {
        init_gg();
        goToNextActivity();
    }

    // 在后台线程初始化广告SDK
    @Async
    private void init_gg() {
        TTAdManagerHolder.init(BaseApplication.getInstance());
    }


    // 申请权限后跳转到开屏页
    @NeedPermission({"android.permission.READ_PHONE_STATE","","","","",""})
    private void goToNextActivity() {
        // finishOnNavigation is passed as the route callback, and it finishes this activity.
        RouterUtils.navigate("/comunion_testtoutiaomediationjava/MediationSplashActivity", this::finishOnNavigation);
    }

    /**
     * Routes to the same splash path as goToNextActivity, with its own callback that also finishes
     * this activity.
     */
    @PermissionCallback
    public void on_goToNextActivity() {
        RouterUtils.navigate("/comunion_testtoutiaomediationjava/MediationSplashActivity", this::finishOnCallback);
    }

    private void finishOnCallback(Postcard postcard) {
        finish();
    }

    private void finishOnNavigation(Postcard postcard) {
        finish();
    }

    private void showPrivacyDialog() {
        final ConstraintLayout privacydialogroot = findViewById(R.id.dialogroot_privacy);
        TextView tvPrivacyContent = findViewById(R.id.tv_privacy_tips);
        TextView btnReject = findViewById(R.id.btn_exit);
        TextView btnAgree = findViewById(R.id.btn_enter);

        String sp_tips_st = getResources().getString(com.tordatec.baseconfig.R.string.privacy_tips_zzm);
        String sp_tips_key1 = getResources().getString(R.string.privacy_tips_key1);
        String sp_tips_key2 = getResources().getString(R.string.privacy_tips_key2);

        // Only the first occurrence of each key phrase is styled. If a phrase is absent, indexOf
        // gives -1 and setSpan rejects the range.
        int start1 = sp_tips_st.indexOf(sp_tips_key1);
        int start2 = sp_tips_st.indexOf(sp_tips_key2);

        SpannableString ss = new SpannableString(sp_tips_st);
        // Each key phrase gets color, size and click spans over the same half-open range. For
        // example, key1 at index 10 with length 6 covers characters 10 to 15.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), start1, start1+sp_tips_key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), start2, start2+sp_tips_key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // With dip set to true, 18 is taken as density-independent pixels, not raw pixels.
        ss.setSpan(new AbsoluteSizeSpan(18,true), start1, start1+sp_tips_key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(18,true), start2, start2+sp_tips_key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PrivacyMainActivity.this, TermsActivity.class);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Turns off the default link underline and leaves the blue color span as the only
                // link styling.
                ds.setUnderlineText(false);
            }
        }, start1, start1+sp_tips_key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PrivacyMainActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start2, start2+sp_tips_key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The transparent highlight hides the press flash. LinkMovementMethod is what routes taps
        // on the text to the ClickableSpans.
        tvPrivacyContent.setHighlightColor(Color.TRANSPARENT);
        tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyContent.setText(ss);

        btnAgree.setOnClickListener(view -> onConfirmClicked(privacydialogroot, view));
        // Rejecting writes false explicitly, hides the dialog and exits through ActivityStack
        // instead of calling proceed.
        btnReject.setOnClickListener(view -> {
            SpUtils
                    .put("sp_privacy", false);
            privacydialogroot.setVisibility(View.GONE);
            ActivityStack.exitApp();
        });
    }

    private void onConfirmClicked(ConstraintLayout privacydialogroot, View view) {
        // Storing true before proceed means the next launch goes straight to proceed from
        // onCreate.
        SpUtils.put("sp_privacy", true);
        privacydialogroot.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.confirmed), Toast.LENGTH_SHORT).show();
        proceed();
    }

}
