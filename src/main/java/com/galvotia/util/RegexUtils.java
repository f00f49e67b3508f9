/*
 * Checks form input against fixed patterns, and every method treats null as invalid.
 */
package com.galvotia.util;

import java.util.regex.Pattern;

/**
 * Format checks of the forms.
 */
public class RegexUtils {

    /**
     * Eleven digits: a leading 1, a second digit from 3 to 9, then nine more digits.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Any 6 to 18 characters, none of them whitespace.
     */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,18}$");
    /**
     * No leading zeros and at most two decimals: "0.5" and "12.30" match, while "01" and "1.234"
     * do not.
     */
    private static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** 手机号格式有误时返回true */
    public static boolean isInvalidPhone(String phone) {
        return phone == null || !PHONE.matcher(phone).matches();
    }

    /** 密码不是6到18位时返回true */
    public static boolean isInvalidPassword(String password) {
        return password == null || !PASSWORD.matcher(password).matches();
    }

    /** 是否为有效金额: 大于0, 最多两位小数 */
    public static boolean isNumber(String money) {
        // The pattern allows "0" and "0.00", and the > 0 test rejects them; the parse runs only
        // after a match, so it cannot throw. "0.01" passes.
        return money != null && MONEY.matcher(money).matches() && Double.parseDouble(money) > 0;
    }

    /** 是否为有效邮箱 */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
