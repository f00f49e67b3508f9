/*
 * Shows an appointment's steps as a vertical list, one row per step, or a blank page when there
 * are none. initView sets up the back button and the list's layout manager, then starts a single
 * GET request at once. The response's "data" array is read as strings and handed to
 * AppointProcedureAdapter in a single adapter set. Request errors and parse errors are only
 * logged, leaving the blank page as the layout first shows it.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.view.find.adapter.AppointProcedureAdapter;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 约见流程: the steps of an appointment, opened from the appointment payment, one row a step
 * through AppointProcedureAdapter.
 */
public class AppointmentProcedureActivity extends BaseActivity {

    /**
     * Gets a new adapter each time a non-empty response arrives; until then it has no adapter and
     * shows nothing.
     */
    private RecyclerView id_rv_procedure_apd;
    /**
     * Shown for a missing or empty step list and hidden once steps arrive; a failed request leaves
     * it as the layout set it.
     */
    private View id_utils_blank_page_apd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_procedure;
    }

    @Override
    public void initView() {
        ImageButton ib_back_apd = findViewById(R.id.ib_back_apd);
        ib_back_apd.setOnClickListener(v -> finish());
        id_rv_procedure_apd = findViewById(R.id.id_rv_procedure_apd);
        id_utils_blank_page_apd = findViewById(R.id.id_utils_blank_page_apd);
        // The layout manager is set before the request starts, so the list can draw as soon as the
        // adapter arrives.
        id_rv_procedure_apd.setLayoutManager(new LinearLayoutManager(this));
        initAppointProcedure();
    }

    /**
     * 约见流程
     */
    private void initAppointProcedure() {
        // The request sends no parameters; the same empty map serves as both the builder's and the
        // call's parameters.
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred path: none is named for the appointment steps; this follows appoint/category
        novate.get("/api/api/appoint/procedure", parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A failed request is only logged; the blank page keeps its state, and the request
                // is not retried.
                LogUtils.e("--  约见流程---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Reads the whole body into memory and decodes it with the platform's default
                    // charset.
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  约见流程---onNext" + json);
                    // optJSONArray gives null when "data" is missing or is not an array, and the
                    // next check treats that the same as an empty list.
                    JSONArray array = new JSONObject(json).optJSONArray("data");
                    // With no steps the blank page is shown and no adapter is set, so the list
                    // stays empty.
                    if (array == null || array.length() == 0) {
                        id_utils_blank_page_apd.setVisibility(View.VISIBLE);
                        return;
                    }
                    id_utils_blank_page_apd.setVisibility(View.GONE);
                    List<String> steps = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // A JSONException raised on any element stops the loop before the adapter
                        // is set, leaving the list empty while the blank page stays hidden.
                        steps.add(array.getString(i));
                    }
                    // The adapter is built with the full list in one step, so a partly filled list
                    // is never shown.
                    id_rv_procedure_apd.setAdapter(new AppointProcedureAdapter(AppointmentProcedureActivity.this, steps));
                } catch (IOException | JSONException e) {
                    // Parse and read failures are logged only; the screen keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }
            }
        });
    }
}
