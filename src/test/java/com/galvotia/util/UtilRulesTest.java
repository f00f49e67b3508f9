/*
 * Pins the MD5, RegexUtils and DateUtil helpers with fixed inputs and their expected results; each
 * check is a direct call, with no Android runtime or server involved.
 */
package com.galvotia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The rules the login, payment and live-list screens rest on: MD5 of passwords and signatures,
 * the form checks of RegexUtils, and DateUtil's day boundaries.
 */
public class UtilRulesTest {

    @Test
    public void md5IsLowerCaseHexOfTheUtf8Bytes() {
        // The digest of a known password and of the empty input, each written as 32 lowercase hex
        // characters.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.stringToMD5("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.stringToMD5(""));
    }

    @Test
    public void isPhoneAndPwdRegexAnswerTrueForWrongInput() {
        // Eleven digits starting with 1 pass; ten digits, a leading 2 or hyphens are each
        // rejected.
        assertFalse(RegexUtils.isInvalidPhone("13812345678"));
        assertTrue(RegexUtils.isInvalidPhone("1381234567"));
        assertTrue(RegexUtils.isInvalidPhone("23812345678"));
        assertTrue(RegexUtils.isInvalidPhone("138-1234-5678"));
        // Six characters pass, while five fail and nineteen fail, so the length is bounded on both
        // sides.
        assertFalse(RegexUtils.isInvalidPassword("abc123"));
        assertTrue(RegexUtils.isInvalidPassword("abc12"));
        assertTrue(RegexUtils.isInvalidPassword("abcdefghij123456789"));
    }

    @Test
    public void isNumberAcceptsPositiveAmountsWithAtMostTwoDecimals() {
        assertTrue(RegexUtils.isNumber("100"));
        assertTrue(RegexUtils.isNumber("0.5"));
        assertTrue(RegexUtils.isNumber("12.34"));
        // Zero is rejected, so only amounts above zero pass; a third decimal, a minus sign or
        // letters also fail.
        assertFalse(RegexUtils.isNumber("0"));
        assertFalse(RegexUtils.isNumber("12.345"));
        assertFalse(RegexUtils.isNumber("-3"));
        assertFalse(RegexUtils.isNumber("abc"));
        assertTrue(RegexUtils.isEmail("user@example.com"));
        assertFalse(RegexUtils.isEmail("user@"));
    }

    @Test
    public void dateUtilPlacesTodayAndTomorrowBetweenItsBoundaries() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        int noonToday = DateUtil.getTime(today + " 12:00:00");
        int noonTomorrow = DateUtil.getTime(tomorrow + " 12:00:00");

        assertTrue(noonToday > DateUtil.getTimesMorning() && noonToday < DateUtil.getTimesNight());
        assertTrue(noonTomorrow > DateUtil.getTimesNight() && noonTomorrow < DateUtil.getSecondTimesnight());
        // getTime and getTimesMorning both count in seconds: noon lies 43,200 seconds after
        // getTimesMorning, so that boundary is today's midnight.
        assertEquals(12 * 3600, noonToday - DateUtil.getTimesMorning());
        // An unparseable string yields 0 rather than an exception.
        assertEquals(0, DateUtil.getTime("not a time"));
    }
}
