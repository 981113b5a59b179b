/*
 * Runs a feedback, register and settings screen with no Backend started in this class, so each
 * screen's request fails. Each screen must show its own failure toast and stay as it was. It uses
 * OldAccountTest's start, type and toastIs helpers.
 */
package com.cysabex.activity;

import android.widget.CheckBox;

import com.cysabex.activity.ui.FeedbackActivity;
import com.cysabex.activity.ui.RegisterActivity;
import com.cysabex.activity.ui.SettingActivity;
import com.ixvatro.host.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.cysabex.activity.OldAccountTest.start;
import static com.cysabex.activity.OldAccountTest.toastIs;
import static com.cysabex.activity.OldAccountTest.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The older version's screens with its servers stopped: each request fails with its own notice.
 */
@RunWith(RobolectricTestRunner.class)
public class OldOfflineTest {

    @Test
    public void failurePaths() {
        FeedbackActivity feedback = start(FeedbackActivity.class);
        type(feedback, R.id.messageEt, "字太小");
        type(feedback, R.id.contactEt, "13800004444");
        // Both the message and contact are filled, so the screen gets as far as the request.
        feedback.findViewById(R.id.next).performClick();
        assertTrue(Backend.await(() -> toastIs(feedback.getString(R.string.submit_fail))));

        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.register_email, "reader@example.cn");
        type(register, R.id.register_password, "secret1");
        type(register, R.id.register_repassword, "secret1");
        ((CheckBox) register.findViewById(R.id.register_cb)).setChecked(true);
        register.findViewById(R.id.register_commit).performClick();
        assertTrue(Backend.await(() -> toastIs("提交失败")));
        // The screen stays open after a failed register.
        assertFalse(register.isFinishing());

        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.update).performClick();
        // A failed update check shows only its toast.
        assertTrue(Backend.await(() -> toastIs(setting.getString(R.string.check_update_fail))));
        // No update dialog was shown.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
