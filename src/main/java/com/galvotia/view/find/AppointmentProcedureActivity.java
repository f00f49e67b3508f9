package com.galvotia.view.find;

import android.widget.ImageButton;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 约见流程: the page explaining how an appointment goes, opened from the appointment payment.
 */
public class AppointmentProcedureActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_procedure;
    }

    @Override
    public void initView() {
        ImageButton ib_back_apd = findViewById(R.id.ib_back_apd);
        ib_back_apd.setOnClickListener(v -> finish());
    }
}
