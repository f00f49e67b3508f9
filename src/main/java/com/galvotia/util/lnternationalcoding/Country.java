/*
 * Holds a display name and a dialing code and converts them to and from a two-key JSON string.
 * This lets a chosen entry travel as one String extra and be rebuilt on the receiving side.
 */
package com.galvotia.util.lnternationalcoding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国家或地区及其国际电话区号（不含加号），在选择页与调用页之间以 JSON 传递。
 */
public class Country {
    public String name;
    public int code;

    public Country(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String toJson() {
        try {
            // A JSONException here comes out as an unchecked IllegalStateException.
            return new JSONObject().put("name", name).put("code", code).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 由 toJson() 的结果还原；为空或不是这种 JSON 时返回 null。
     */
    public static Country fromJson(String json) {
        if (json == null) {
            return null;
        }
        // Null input, malformed JSON, and a name or code that is missing or can't be read as the
        // right type all give null instead of throwing.
        try {
            JSONObject object = new JSONObject(json);
            return new Country(object.getString("name"), object.getInt("code"));
        } catch (JSONException e) {
            return null;
        }
    }
}
