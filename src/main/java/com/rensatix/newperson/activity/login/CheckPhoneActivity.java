/*
 * Checks that the user knows the full phone number before either resetting a password or changing
 * the phone. The mode comes from the "tag" extra. RETRIEVE_PASSWD takes phone and id from the
 * intent sent by CheckIDActivity, while MODIFY_PHONE reads them from the "login" preferences
 * written by LoginActivty. The number is shown masked and pre-filled with its first seven
 * characters. The next button forwards phone and id to RetrievePasswordActivity or
 * ModifyPhoneActivity. ModifyPhoneActivity finishes this screen through the static
 * check_phone_activity.
 */
package com.rensatix.newperson.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 验证手机号
 *
 */
public class CheckPhoneActivity extends FinalActivity implements View.OnClickListener {

    @ViewInject(id = R.id.next)
    TextView next;
    @ViewInject(id = R.id.tv_original_phone)
    TextView tv_original_phone;
    @ViewInject(id = R.id.et_phone)
    EditText et_phone;

    /**
     * 找回密码标识
     */
    public static int RETRIEVE_PASSWD = 0;

    /**
     * 修改手机号标识
     */
    public static int MODIFY_PHONE = 1;

    String phone;
    String id;

    public static CheckPhoneActivity check_phone_activity;

    /**
     * 该页面功能标识（找回密码/修改手机号）
     */
    public int tag = RETRIEVE_PASSWD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_phone);
        // A missing extra defaults to RETRIEVE_PASSWD; any other value matches neither branch,
        // leaving phone null, so equals(phone) is always false and next only shows the mismatch
        // toast.
        tag = getIntent().getIntExtra("tag", RETRIEVE_PASSWD);
        if (tag == RETRIEVE_PASSWD) {
            CommonTitle title = new CommonTitle(this, "忘记密码");
            title.initTitle();
            phone = getIntent().getStringExtra("phone");
            id = getIntent().getStringExtra("id");
            if (!phone.equals("")) {
                // For an 11-digit number the label shows the first seven digits followed by four
                // asterisks, hiding the last four.
                tv_original_phone.setText(phone.substring(0, 7) + "****");
                // Pre-filling the first seven characters leaves the user to type only the hidden
                // last four.
                et_phone.setText(phone.substring(0, 7));
            }
        } else if (tag == MODIFY_PHONE) {
            CommonTitle title = new CommonTitle(this, "绑定手机");
            title.initTitle();
            SharedPreferenceHelper helper = new SharedPreferenceHelper(this, "login");
            phone = helper.doSearchString("cc20.aae139");
            id = helper.doSearchString("cc20.id");
            if (!phone.equals("")) {
                tv_original_phone.setText(phone.substring(0, 7) + "****");
                et_phone.setText(phone.substring(0, 7));
            }
        }
        next.setOnClickListener(this);
        check_phone_activity = this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Exact string comparison with no trimming, so a trailing space counts as a
                // mismatch.
                if (!et_phone.getText().toString().equals(phone)) {
                    Utils.getToast(this, "手机填写不一致");
                } else {
                    if (tag == RETRIEVE_PASSWD) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phone);
                        bundle.putString("id", id);
                        // Both targets receive the same phone and id keys in their bundle.
                        Utils.activitySkip(this, RetrievePasswordActivity.class, false, bundle);
                    } else if (tag == MODIFY_PHONE) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phone);
                        bundle.putString("id", id);
                        Utils.activitySkip(this, ModifyPhoneActivity.class, false, bundle);
                    }
                }
                break;
        }
    }
}
