/*
 * Posts the text typed in et_problem as a feedback entry, tagged with the stored cc20.aac002
 * value, and closes with RESULT_OK once the server confirms it. A reply without "success", or
 * whose success field is not "true", shows "提交失败" and keeps the screen open. A network failure
 * shows "网络延迟".
 */
package com.rensatix.newperson.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

//新增问题
public class AddProblemActivity extends FinalActivity {
    @ViewInject(id = R.id.et_problem)
    private EditText et_problem;
    @ViewInject(id = R.id.submit)
    private Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_problem_layout);
        new CommonTitle(this, "问题反馈").initTitle();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is posted as it is, including when it is empty.
                addProblem(et_problem.getText().toString().trim());
            }
        });
    }

    void addProblem(String describe) {
        String url = Resource.BASE_URL + "quesFeedAction_addQueFeed.do";
        FinalHttp fh = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("name", Resource.INTERFACE_LOGINNAME);
        params.put("pwd", Resource.INTERFACE_LOGINPWD);
        // Read from the "login" preferences at submit time, not when the screen opens.
        params.put("questionFeed.identity", new SharedPreferenceHelper(AddProblemActivity.this, "login").doSearchString("cc20.aac002"));
        params.put("questionFeed.describe", describe);
        fh.post(url, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                // The plain contains check runs first, and && stops there. JSON parsing therefore
                // only runs on replies that mention "success".
                if (t.contains("success")
                        && JSON.parseObject(t, BaseJson_bean.class).getSuccess().equals("true")) {
                    // The caller receives RESULT_OK only on a confirmed submission. Every other
                    // outcome leaves this screen open.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Utils.getToast(AddProblemActivity.this, "提交失败");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Utils.getToast(AddProblemActivity.this, "网络延迟");
            }
        });
    }
}
