/*
 * Shows a fixed list of regions with their dialing codes. It returns the tapped one to the caller
 * as JSON under the "country" extra with RESULT_OK, then closes. The ListView rows and mCountries
 * are built in the same order, so a row position indexes straight into mCountries.
 */
package com.galvotia.util.lnternationalcoding;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 国际区号选择：列出常用国家和地区，点击一项后以 "country"（Country.toJson()）返回。
 */
public class PickActivity extends BaseActivity {

    private final List<Country> mCountries = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick;
    }

    @Override
    public void initView() {
        mCountries.add(new Country("中国", 86));
        mCountries.add(new Country("中国香港", 852));
        mCountries.add(new Country("中国澳门", 853));
        mCountries.add(new Country("中国台湾", 886));
        mCountries.add(new Country("美国", 1));
        mCountries.add(new Country("英国", 44));
        mCountries.add(new Country("日本", 81));
        mCountries.add(new Country("新加坡", 65));

        // Row labels put two spaces before the plus sign, so 美国 with code 1 shows as "美国  +1".
        List<String> items = new ArrayList<>();
        for (Country country : mCountries) {
            items.add(country.name + "  +" + country.code);
        }
        ListView listView = findViewById(R.id.id_lv_country_pick);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // Only a row tap sets a result, so a caller must handle coming back without a
            // "country" extra.
            data.putExtra("country", mCountries.get(position).toJson());
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
