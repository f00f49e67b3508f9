/*
 * Runs the first step of changing the account's phone number: it shows the current number passed
 * in the launching intent, requests an SMS code for it, and checks the typed code before moving
 * on. initView reads the intent extras and attaches a watcher that enables the next-step button
 * only once more than three characters are typed. A successful code request stores the server's
 * key and starts a 60-step countdown thread on the send button. The next step needs that key,
 * posts it with the code, and forwards the returned key to BindPhoneActivity as old_key. A help
 * popup only offers dismissal.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.ButtontimeUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：更换手机号
 */
public class ChangeMobileActivity extends BaseActivity {


    @BindView(R.id.id_et_code_number_cm) //输入验证码
            EditText id_et_code_number_cm;
    @BindView(R.id.id_bt_but_send_code_cm) //发送验证码
            Button id_bt_but_send_code_cm;
    @BindView(R.id.id_tv_next_step) //下一步
            TextView id_tv_next_step;
    @BindView(R.id.id_ib_back_cm) //退出当前页
            ImageButton id_ib_back_cm;
    @BindView(R.id.id_tv_input_phone) //输入xxx收到验证码
            TextView id_tv_input_phone;
    @BindView(R.id.id_tv_not_received_code) //未收到验证码
            TextView id_tv_not_received_code;
    /**
     * Read and then reset by the countdown thread in changeBtnGetCode; it is set back to true
     * after each count, together with cont.
     */
    private boolean tag = true;
    /**
     * Seconds left on the send-button countdown; it is decremented once per second off the UI
     * thread and restored to 60 when the count ends.
     */
    private int cont = 60;
    private String area_code; //手机号区号
    private String mobile; //个人信息的手机号
    /**
     * Empty until a code request succeeds; initInspectPhone refuses to verify without it, so a
     * code must be requested on this screen first.
     */
    private String key; //获取验证码返回的key

    /**
     * Rebuilt by initContactCustomer on every tap of the not-received link, so the dismiss lambdas
     * act on whichever instance was created last.
     */
    private PopupWindow contactCustomer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_mobile;
    }

    @Override
    public void initView() {
        // Runs before the watcher is attached, so the prompt already shows the number when the
        // screen appears.
        initIntent();
        id_et_code_number_cm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field rather than charSequence and trims spaces, so only visible
                // characters count; for example "123" keeps the button grey and disabled, while
                // "1234" enables it.
                String mCodeStr = id_et_code_number_cm.getText().toString().trim();
                if (!TextUtils.isEmpty(mCodeStr)){
                    if (mCodeStr.length()>3){
                        id_tv_next_step.setBackgroundResource(R.drawable.mdbd_btn_bg_shape);
                        id_tv_next_step.setEnabled(true);
                    } else {
                        id_tv_next_step.setBackgroundResource(R.drawable.next_step_gary);
                        id_tv_next_step.setEnabled(false);
                    }
                } else {
                    id_tv_next_step.setBackgroundResource(R.drawable.next_step_gary);
                    id_tv_next_step.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Either extra may be absent; a missing mobile shows as the text null in the prompt and is
        // put as a null value in the code request.
        mobile = intent.getStringExtra("mobile");
        area_code = intent.getStringExtra("area_code");
        String content = "请输入"+mobile+"收到的验证码";
        id_tv_input_phone.setText(content);
    }

    @OnClick({R.id.id_bt_but_send_code_cm, R.id.id_tv_next_step, R.id.id_ib_back_cm,
            R.id.id_tv_not_received_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_bt_but_send_code_cm: //获取验证码
                // Ignores the tap when ButtontimeUtil reports it as a rapid repeat, on top of the
                // debouncing the binding class adds.
                if (ButtontimeUtil.isFastDoubleClick()) return;
                initObtainCode();
                break;
            case R.id.id_tv_next_step: //更换密保手机号第二步，插入验证码
                // Trimmed so an entry of only spaces counts as empty and triggers the prompt
                // instead of a request.
                String code_number = id_et_code_number_cm.getText().toString().trim();
                if (TextUtils.isEmpty(code_number)){
                    ToastUtil.showCustomToast(this,"请您输入验证码",this.getResources().getColor(R.color.toast_color_error));
                } else {
                    //验证码验证
                    initInspectPhone(code_number);
                }
                break;
            case R.id.id_ib_back_cm: //退出当前页
                this.onBackPressed();
                break;
            case R.id.id_tv_not_received_code: //联系客服
                // The popup is built fresh here and then shown centered over the whole window.
                initContactCustomer();
                if (!contactCustomer.isShowing()){
                    contactCustomer.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
                break;
            default:break;
        }
    }


    private void initContactCustomer() {
        // Inflated with a null parent because the PopupWindow hosts the view and supplies its
        // size.
        View contentView = getLayoutInflater().inflate(R.layout.pop_change_binding_wechat, null);
        //取消
        TextView id_tv_change_bind_cancel =  (TextView)contentView.findViewById(R.id.id_tv_change_bind_cancel);
        //确定
        TextView id_tv_change_bind_sure = (TextView) contentView.findViewById(R.id.id_tv_change_bind_sure);
        TextView id_tv_pop_content = (TextView) contentView.findViewById(R.id.id_tv_pop_content);
        String popContent = "如此手机号已收不到验证码" +"\n"+"请联系客服";
        id_tv_pop_content.setText(popContent);
        id_tv_change_bind_cancel.setText("取消");
        id_tv_change_bind_sure.setText("确定");
        // Cancel and confirm do the same thing, closing the popup; the null and showing checks
        // skip the dismiss when there is no open popup.
        id_tv_change_bind_cancel.setOnClickListener(v -> {
            //取消
            if (contactCustomer != null && contactCustomer.isShowing()){
                contactCustomer.dismiss();
            }
        });
        id_tv_change_bind_sure.setOnClickListener(v -> {
            if (contactCustomer != null && contactCustomer.isShowing()){
                contactCustomer.dismiss();
            }
        });
        // Full-screen and focusable (the last argument), so it takes key and touch input while it
        // is open.
        contactCustomer = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        contactCustomer.setAnimationStyle(R.style.ActionSheetDialogStyle);
        // Fills the full-screen popup behind the dialog content with this color.
        ColorDrawable dw = new ColorDrawable(0x32000000);
        contactCustomer.setBackgroundDrawable(dw);
    }

    private void initInspectPhone(String code_number) { //验证码验证
        // Without a key from an earlier code request the check cannot be sent, so the user is told
        // the code is wrong and nothing goes to the server.
        if (TextUtils.isEmpty(key)){
            ToastUtil.showCustomToast(ChangeMobileActivity.this,"验证码错误",ChangeMobileActivity.this.getResources().getColor(R.color.toast_color_error));
            return;
        }
        // TreeMap keeps the parameters in sorted key order; the same map is passed both as builder
        // parameters and as the post body.
        Map<String, Object> map = new TreeMap<>();
        map.put("key",key);
        map.put("code",code_number);
        new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addLog(false)
                .addHeader(AppUtils.getHeader(this))
                .build()
                .post("/api/api/member/mobile/check", map ,new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  校验旧手机号---onError"+ e);
                        ToastUtil.showCustomToast(ChangeMobileActivity.this,e.getMessage(),ChangeMobileActivity.this.getResources().getColor(R.color.toast_color_error));
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reads the whole body as text in the platform default charset; a
                            // reply without a key field throws JSONException, which is only
                            // printed, leaving the user on this screen with no message.
                            String verification_code = new String(responseBody.bytes());
                            LogUtils.e("--  校验旧手机号---onNext"+verification_code);
                            JSONObject jsonObject = new JSONObject(verification_code);
                            String key_i = jsonObject.getString("key");
                            // The key returned by this check, not the one from the code request,
                            // is what the next screen receives; title "2" is passed along as
                            // given.
                            Intent intent = new Intent(ChangeMobileActivity.this,BindPhoneActivity.class);
                            intent.putExtra("old_key",key_i);
                            intent.putExtra("title","2");
                            startActivity(intent);
                            // Closes this step through back handling right after the next screen
                            // starts.
                            ChangeMobileActivity.this.onBackPressed();
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initObtainCode() {
        // Sends the number and area code exactly as received in the intent.
        Map<String, Object> mapCode = new TreeMap<>();
        mapCode.put("phone",mobile);
        mapCode.put("IDDCode",area_code);
        new Novate.Builder(this)
                .addParameters(mapCode)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addLog(false)
                .addHeader(AppUtils.getHeader(this))
                .build()
                .post("/api/api/verification/codes", mapCode ,new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  短信验证码---onError"+ e);
                        ToastUtil.showCustomToast(context,"获取失败",context.getResources().getColor(R.color.toast_color_error));
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String verification_code = new String(responseBody.bytes());
                            LogUtils.e("--  短信验证码---onNext"+verification_code);
                            JSONObject jsonObject = new JSONObject(verification_code);
                            // Overwrites any earlier key, so verification always uses the key from
                            // the latest successful request.
                            key = jsonObject.getString("key");
                            // The countdown starts only after a successful response; after an
                            // error the button stays available for another try.
                            changeBtnGetCode();//按钮倒计时
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 改变按钮状态
     */
    public void changeBtnGetCode() {
        // The count runs on its own thread because it sleeps; every view change is posted back
        // with runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                // While tag is true the loop ticks 60 times, one second apart, for about a minute
                // in total.
                if (tag) { // 倒计时未进行时才开始计时
                    while (cont > 0) {
                        cont--;
                        // The posted lambda reads cont when it runs, after the decrement, so the
                        // first label normally reads 59s and the last 0s.
                        ChangeMobileActivity.this.runOnUiThread(() -> {

                            if(id_bt_but_send_code_cm!=null){ // 可能button控件已经不存在才进去，所以这里不做判空会闪退
                                id_bt_but_send_code_cm.setTextColor(getResources().getColor(R.color.gray999999));
                                id_bt_but_send_code_cm.setText(cont + "s" + "后重新获取");
                                id_bt_but_send_code_cm.setClickable(false);
                            }


                        });
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    tag = false;
                }
                // Restores the start value and the flag so the next successful request counts a
                // full 60 seconds again.
                cont=60;
                tag=true;
                ChangeMobileActivity.this.runOnUiThread(() -> {
                    if(id_bt_but_send_code_cm!=null){ // 可能button控件已经不存在才进去，所以这里不做判空会闪退
                        // Restores the original color, label and clickability once the count is
                        // over.
                        id_bt_but_send_code_cm.setTextColor(getResources().getColor(R.color.blue576A9A));
                        id_bt_but_send_code_cm.setText("获取验证码");
                        id_bt_but_send_code_cm.setClickable(true);
                    }

                });
            }
        }.start();
    }
}
