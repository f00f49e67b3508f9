/*
 * Static helpers that keep small app settings and session values in Android SharedPreferences.
 * Each method opens one named preference file in private mode, reads or writes a single key, and
 * for writes commits at once. Values are split across several files: most per-user data goes in
 * "UserInfo"; screen and player sizes go in "System"; each upload, playback and notification
 * toggle has its own file; the menu version goes in "Setting"; topic drafts go in "appointTopic";
 * and institution, withdrawal, banner and domain values share one more file. Getters never fail on
 * a missing key and return a per-key default instead, so any value can be read before it is first
 * written.
 */
package com.galvotia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The class has no fields, so all shared state lives in the preference files. A value written by
 * any method is visible to every other method that opens the same file name and key. Each key is
 * always written and read with the same type here (String, int or boolean). Reading a key with a
 * getter of another type makes SharedPreferences throw ClassCastException, so a key must keep its
 * type for as long as old values may exist on devices.
 */
public class SharedPreferencesUtil {
    /**
     * Removes every key from the single file named by setting and leaves all other files alone.
     * For example, passing "UserInfo" drops the token, uid, profile, wallet and live fields. It
     * keeps the "System" sizes, the separate toggle files, the "Setting" menu version and the
     * institution and domain values. A name that matches no existing file just opens an empty
     * store and clears nothing.
     */
    public static void clearSharedPreferencesInfo(Context context, String setting) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(setting, Context.MODE_PRIVATE);
        // commit is synchronous: it writes the cleared state before returning, so a getter called
        // right after sees every key at its default. The work runs on the calling thread, and the
        // boolean result of the write is not checked.
        sharedPreferences.edit().clear().commit();
    }

    /**是否为第一次运行**/
    public static void setIsFirstRun(Context context, String isFirstRun) {
        // The flag is kept as text, not as a boolean, so whatever string the caller passes is
        // stored unchanged. It must be compared as a string when read back.
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("isFirstRun", isFirstRun).commit();
    }
    /**是否为第一次运行**/
    public static String getIsFirstRun(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // A missing key yields the text "false", never null. This is one of the few String getters
        // here whose unset value is not empty, so an equals check against "true" is false on a
        // fresh install.
        String isFirstRun = sharedPreferences.getString("isFirstRun", "false");
        return isFirstRun;
    }
    /**超过2笔交易弹窗教学**/
    public static void setTeach_two_strokes(Context context, String teach_two_strokes) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Stored as a plain String under a key spelled exactly like the parameter. Renaming the
        // key would orphan values already saved on devices.
        sharedPreferences.edit().putString("teach_two_strokes", teach_two_strokes).commit();
    }
    /**超过2笔交易弹窗教学**/
    public static String getTeach_two_strokes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Unset reads back as an empty string, so TextUtils.isEmpty tells "never written" apart
        // from any real value.
        String teach_two_strokes = sharedPreferences.getString("teach_two_strokes", "");
        return teach_two_strokes;
    }
    /**关注列表实体类**/
    public static void setFollow(Context context, String follow) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The follow data is kept as one opaque string. No parsing or validation happens here, so
        // its format is set entirely by the code that writes and reads it.
        sharedPreferences.edit().putString("follow", follow).commit();
    }
    /**关注列表实体类**/
    public static String getFollow(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Returns the stored text unchanged, or an empty string if nothing was written. Callers
        // that deserialize it must handle the empty case.
        String follow = sharedPreferences.getString("follow", "");
        return follow;
    }
    /**钱包实体类**/
    public static void setWallet(Context context, String wallet) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Like the follow list, the wallet data is an opaque string stored as-is in "UserInfo".
        // Clearing that file removes it along with the session.
        sharedPreferences.edit().putString("wallet", wallet).commit();
    }
    /**钱包实体类**/
    public static String getWallet(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // An empty string means nothing is stored. No default wallet content is produced here.
        String wallet = sharedPreferences.getString("wallet", "");
        return wallet;
    }
    /**用户邀请好友教学**/
    public static void setLnvitLearn_to_flyation(Context context, String lnvitLearn_to_flyation) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The key is the exact odd spelling lnvitLearn_to_flyation, shared with the getter below.
        // Both must keep the same spelling for old values to stay readable.
        sharedPreferences.edit().putString("lnvitLearn_to_flyation", lnvitLearn_to_flyation).commit();
    }
    /**用户邀请好友教学**/
    public static String getLnvitLearn_to_flyation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Defaults to an empty string when the tutorial marker has never been set.
        String lnvitLearn_to_flyation = sharedPreferences.getString("lnvitLearn_to_flyation", "");
        return lnvitLearn_to_flyation;
    }
    /**登录方式**/
    public static void setLoginWay(Context context, String loginWay) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Read back by getLoginWay further down, which returns an empty string until this has been
        // called.
        sharedPreferences.edit().putString("loginWay", loginWay).commit();
    }
    /**手机号**/
    public static void setMobile(Context context, String mobile) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Paired with getMobile below. The number is stored as text, so leading zeros and a plus
        // sign are kept exactly as given.
        sharedPreferences.edit().putString("mobile", mobile).commit();
    }
    /**区号**/
    public static void setArea_code(Context context, String area_code) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Kept under its own key rather than joined to the mobile number. getArea_code and
        // getMobile return the two parts separately, each defaulting to empty.
        sharedPreferences.edit().putString("area_code", area_code).commit();
    }
    /**用户头像**/
    public static void setAvatar(Context context, String avatar) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Stored as a string in "UserInfo". getAvatar returns an empty string when unset, so
        // callers must handle a missing image source.
        sharedPreferences.edit().putString("avatar", avatar).commit();
    }
    /**用户昵称**/
    public static void setNickname(Context context, String nickname) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // getNickname falls back to the placeholder 匿名 rather than an empty string. An unset
        // nickname therefore still shows readable text.
        sharedPreferences.edit().putString("nickname", nickname).commit();
    }
    /**环信用户名**/
    public static void setEMChatname(Context context, String easemob_name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The method name uses EMChatname but the key is easemob_name. getEMChatname reads the
        // same key and also falls back to 匿名.
        sharedPreferences.edit().putString("easemob_name", easemob_name).commit();
    }
    /**真实姓名**/
    public static void setTrue_name(Context context, String true_name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Written to "UserInfo" like the other profile fields, so clearing that file erases it.
        sharedPreferences.edit().putString("true_name", true_name).commit();
    }
    /**等级name**/
    public static void setRank(Context context, String rank) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The rank name is kept as free text. No mapping to a numeric level happens here.
        sharedPreferences.edit().putString("rank", rank).commit();
    }
    /**性别**/
    public static void setSex(Context context, String sex) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Stored as whatever string the caller supplies. No set of allowed values is enforced
        // here.
        sharedPreferences.edit().putString("sex", sex).commit();
    }
    /**邮箱**/
    public static void setEmail(Context context, String email) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Saved as given, with no format check on the address.
        sharedPreferences.edit().putString("email", email).commit();
    }
    /**所在城市**/
    public static void setCity(Context context, String city) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // City and province use separate keys, so updating one leaves the other's stored value
        // unchanged.
        sharedPreferences.edit().putString("city", city).commit();
    }
    /**所在省份**/
    public static void setProvince(Context context, String province) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("province", province).commit();
    }
    /**签名**/
    public static void setSign(Context context, String sign) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Each profile setter commits on its own. Saving several fields makes one synchronous disk
        // write per call.
        sharedPreferences.edit().putString("sign", sign).commit();
    }
    /**行业**/
    public static void setIndustry(Context context, String industry) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("industry", industry).commit();
    }
    /**公司**/
    public static void setCompany(Context context, String companyStr) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("company", companyStr).commit();
    }
    /**职业**/
    public static void setJob(Context context, String jobStr) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("job", jobStr).commit();
    }
    /**年龄**/
    public static void setAge(Context context, String age) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("age", age).commit();
    }
    /**用户身份令牌**/
    public static void setToken(Context context, String token) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The stored value always starts with the 7-character prefix "Bearer ", which getToken
        // relies on when it strips it. For example, setToken(context, "abc") stores "Bearer abc".
        // A null token makes String.concat throw NullPointerException before anything is written.
        sharedPreferences.edit().putString("token", "Bearer ".concat(token)).commit();
    }
    /**用户身份令牌（request为true时返回完整包含Bearer的token）**/
    public static String getToken(Context context, boolean request) {
        // With request true, returns the stored value with its prefix, ready for an Authorization
        // header. With request false, returns only the part after the prefix.
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String toString = sharedPreferences.getString("token", "");
        // The isEmpty guard matters: substring(7) on an unset, empty value would throw
        // StringIndexOutOfBoundsException. When nothing is stored, both modes return an empty
        // string.
        if (!request && !TextUtils.isEmpty(toString)){
            // Index 7 is the length of "Bearer ". Tracing "Bearer abc" gives "abc". Tracing
            // "Bearer " alone, stored by setToken with an empty string, gives "" without an
            // exception, because substring at the string's length is allowed.
            toString = toString.substring(7);
        }
        return toString;
    }

    /**
     * Keeps the password text as given under the key password in "UserInfo". getPassword returns
     * it unchanged, or an empty string if it was never set.
     */
    public static void setPassword(Context context, String password) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("password", password).commit();
    }

    /**
     * The key is uid, not userId. getUserId reads the same short key, so both must change
     * together.
     */
    public static void setUserId(Context context, String userId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("uid", userId).commit();
    }

    /**
     * Returns an empty string when unset. Clearing "UserInfo" resets it along with the token.
     */
    public static String getPassword(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String passwordStr = sharedPreferences.getString("password", "");
        return passwordStr;
    }

    /**
     * The fallback is the placeholder 匿名, not an empty string. Code that tests for "no nickname"
     * with isEmpty will never see an empty value from this method.
     */
    public static String getNickname(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String nicknameStr = sharedPreferences.getString("nickname", "匿名");
        return nicknameStr;
    }

    /**
     * Reads the easemob_name key written by setEMChatname and falls back to the same 匿名
     * placeholder as getNickname.
     */
    public static String getEMChatname(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String emChatname = sharedPreferences.getString("easemob_name", "匿名");
        return emChatname;
    }

    /**
     * Empty when no avatar has been saved. Callers decide what to show in that case.
     */
    public static String getAvatar(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String avatarStr = sharedPreferences.getString("avatar", "");
        return avatarStr;
    }
    /**获取 area_code**/
    public static String getArea_code(Context context) {
        // Returns the area code saved by setArea_code, or an empty string.
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String area_code = sharedPreferences.getString("area_code", "");
        return area_code;
    }
    /**获取 mobile**/
    public static String getMobile(Context context) {
        // Returns the mobile number saved by setMobile, or an empty string. It does not prepend
        // the area code.
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String mobile = sharedPreferences.getString("mobile", "");
        return mobile;
    }
    /**
     * Returns the value saved by setLoginWay, or an empty string if no login has stored it yet.
     */
    public static String getLoginWay(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String loginWay = sharedPreferences.getString("loginWay", "");
        return loginWay;
    }

    /**
     * Reads the uid key. An empty result means no user id has been saved, for example after
     * "UserInfo" was cleared.
     */
    public static String getUserId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String userId = sharedPreferences.getString("uid", "");
        return userId;
    }

    /** 保存屏幕宽度 **/
    public static void setScreenWidth(Context context, int screenWidth) {
        // Screen width lives in the "System" file, not "UserInfo". Clearing the user's data on
        // logout therefore keeps it.
        SharedPreferences sharedPreferences = context.getSharedPreferences("System", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("screenWidth", screenWidth).commit();
    }
    /**获取屏幕宽度**/
    public static int getScreenWidth(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("System", Context.MODE_PRIVATE);
        // Returns 0 until setScreenWidth has run. Any caller that divides by or scales with this
        // value must treat 0 as "not measured yet".
        int screenWidth = sharedPreferences.getInt("screenWidth", 0);
        return screenWidth;
    }
    /**保存播放界面高度**/
    public static void setPlayerHeight(Context context, int playerHeight) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("System", Context.MODE_PRIVATE);
        // Stored as an int pixel value in "System", next to the screen width.
        sharedPreferences.edit().putInt("playerHeight", playerHeight).commit();
    }
    /**获取播放界面高度**/
    public static int getPlayerHeight(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("System", Context.MODE_PRIVATE);
        // Also defaults to 0 when unset, with the same need to guard before using it as a size.
        int playerHeight = sharedPreferences.getInt("playerHeight", 0);
        return playerHeight;
    }
    /**px 转换为 dp**/
    public static int px2dip(Context context, float pxValue) {
        // The only method here that does not touch preferences. It converts pixels to
        // density-independent units using the display density of the context's resources.
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest whole unit. At
        // density 2.0, 300 px gives 150.0 plus 0.5, which becomes 150; 301 px gives 150.5 plus
        // 0.5, which becomes 151. The cast truncates toward zero, so a negative input such as -3
        // px at density 2.0 gives -1.5 plus 0.5, which becomes -1.
        return (int) (pxValue / scale + 0.5f);
    }

    /**视频上传设置：是否允许 wiFi 环境下上传**/
    public static void setUploadSet(Context context, boolean isChecked) {
        // Both the file name and the key are "isChecked". This toggle sits in its own file, apart
        // from "UserInfo".
        SharedPreferences sharedPreferences = context.getSharedPreferences("isChecked", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("isChecked", isChecked).commit();
    }
    /**获取是否允许在 WiFi 环境下上传**/
    public static boolean getUploadSet(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("isChecked", Context.MODE_PRIVATE);
        // Defaults to true, so uploads count as allowed until the user turns the setting off.
        boolean uploadSet = sharedPreferences.getBoolean("isChecked", true);
        return uploadSet;
    }

    /**视频播放设置：WiFi 播放设置**/
    public static void setPlaySet(Context context, String PlaySet) {
        // Stored as a string, not a boolean, in its own "PlaySet" file under the key of the same
        // name.
        SharedPreferences sharedPreferences = context.getSharedPreferences("PlaySet", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("PlaySet", PlaySet).commit();
    }
    /**获取 WiFi 播放设置**/
    public static String getPlaySet(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PlaySet", Context.MODE_PRIVATE);
        // When nothing has been saved, returns the fixed text iv_WIFI_play. Callers compare
        // against that exact string to detect the default choice.
        String playSet = sharedPreferences.getString("PlaySet", "iv_WIFI_play");
        return playSet;
    }

    /**视频评论设置：是否允许视频被评论**/
    public static void setCommentSet(Context context, boolean isTrue) {
        // File and key are both Comment_isClick, so this toggle is independent of every other
        // store.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Comment_isClick", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("Comment_isClick", isTrue).commit();
    }
    /**获取是否允许视频被评论**/
    public static boolean getCommentSet(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Comment_isClick", Context.MODE_PRIVATE);
        // Defaults to true, meaning comments count as allowed until explicitly disabled.
        boolean isTrue = sharedPreferences.getBoolean("Comment_isClick", true);
        return isTrue;
    }

    /**关注通知：是否关注通知**/
    public static void setFollowSet(Context context, boolean isTrue) {
        // Kept in its own Follow_isClick file, so clearing "UserInfo" does not reset it.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Follow_isClick", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("Follow_isClick", isTrue).commit();
    }
    /**获取是否关注通知**/
    public static boolean getFollowSet(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Follow_isClick", Context.MODE_PRIVATE);
        // Defaults to true when the user has never changed it.
        boolean isTrue = sharedPreferences.getBoolean("Follow_isClick", true);
        return isTrue;
    }

    /**赞通知：是否给赞通知**/
    public static void setZambiaSet(Context context, boolean isTrue) {
        // File and key are both Zambia_isClick. The wallet-sound flag below is written into this
        // same file under a different key.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Zambia_isClick", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("Zambia_isClick", isTrue).commit();
    }
    /**获取是否给赞通知**/
    public static boolean getZambiaSet(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Zambia_isClick", Context.MODE_PRIVATE);
        // Defaults to true when unset.
        boolean isTrue = sharedPreferences.getBoolean("Zambia_isClick", true);
        return isTrue;
    }

    /**钱包到账提示声：是否有钱包到账提示声**/
    public static void setWalletSound(Context context, boolean isTrue) {
        // Opens the Zambia_isClick file but uses its own wallet_sound key. Clearing that file by
        // name resets both this flag and the like-notification flag to their true defaults.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Zambia_isClick", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("wallet_sound", isTrue).commit();
    }
    /**获钱包到账提示声 **/
    public static boolean getWalletSound(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Zambia_isClick", Context.MODE_PRIVATE);
        // Defaults to true, so the sound counts as on until turned off.
        boolean isTrue = sharedPreferences.getBoolean("wallet_sound", true);
        return isTrue;
    }

    /**存储我的钱包余额**/
    public static void setMyWalletBalance(Context context, String balance) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The balance is kept as formatted text, not as a number. No rounding or parsing happens
        // here.
        sharedPreferences.edit().putString("balance", balance).commit();
    }
    /**获取我的钱包余额**/
    public static String getMyWalletBalance(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Falls back to the text 0.00 when unset, so a display shows a zero amount rather than an
        // empty field.
        String balance = sharedPreferences.getString("balance", "0.00");
        return balance;
    }
    /**存储我的钱包收益（今日）**/
    public static void setMyWalletIncome(Context context, String income) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Income is stored as text exactly as supplied.
        sharedPreferences.edit().putString("income", income).commit();
    }
    /**获取我的钱包收益（今日）**/
    public static String getMyWalletIncome(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The unset default is "0", without decimals, unlike the balance default "0.00". Callers
        // that format the two must not assume the same shape.
        String income = sharedPreferences.getString("income", "0");
        return income;
    }
    /**存储钱包详情按钮（0--老板版钱包、1--个人版钱包）**/
    public static void setMyWalletDetailsBut(Context context, String detailsbut) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Stored as a string flag. No check limits it to the two values described above.
        sharedPreferences.edit().putString("detailsbut", detailsbut).commit();
    }
    /**获取钱包详情按钮（0--老板版钱包、1--个人版钱包）**/
    public static String getMyWalletDetailsBut(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // An empty result means neither wallet variant has been recorded yet.
        String detailsbut = sharedPreferences.getString("detailsbut", "");
        return detailsbut;
    }
    /**记录余额状态--当前余额可用为【1】--不可用【2】**/
    public static void setBalanceExpress(Context context, String express) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Stored as text, not as an int, so it must be compared as a string.
        sharedPreferences.edit().putString("express", express).commit();
    }
    /**记录余额状态--当前余额可用为【1】--不可用【2】**/
    public static String getBalanceExpress(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Defaults to "1", so an unrecorded balance state reads as available.
        String express = sharedPreferences.getString("express", "1");
        return express;
    }

    /***存储直播通道数**/
    public static void setMaxChannelSecond(Context context, int setMaxChannelSecond) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Stored as an int under the upper-case key MAX_CHANNEL_SECOND. It must always be read
        // with getInt.
        sharedPreferences.edit().putInt("MAX_CHANNEL_SECOND", setMaxChannelSecond).commit();
    }
    /**获取直播通道数**/
    public static int getMaxChannelSecond(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Defaults to 10 when no value has been saved.
        int maxChannelSecond = sharedPreferences.getInt("MAX_CHANNEL_SECOND", 10);
        return maxChannelSecond;
    }
    /**存储通道信息**/
    public static void setChannelContextId(Context context, String channelContextId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Kept as an opaque string. An empty result from the getter means no channel context was
        // stored.
        sharedPreferences.edit().putString("channelContextId", channelContextId).commit();
    }
    /**获取通道信息**/
    public static String getChannelContextId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String channelContextId = sharedPreferences.getString("channelContextId", "");
        return channelContextId;
    }
    /***************************************我的作品***********************************************/
    public static void setMyWorksJson(Context context, String json) {
        // The JSON text is stored raw. Parsing it back into objects is left to the caller.
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("json", json).commit();
    }

    public static String getMyWorksJson(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String toString = sharedPreferences.getString("json", "");
        return toString;
    }
    /***********************************猜你喜欢***************************************************/
    public static void setGuessYouLikeJson(Context context, String json) {
        // Like the other JSON holders, this keeps unparsed text and returns an empty string when
        // unset.
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("json", json).commit();
    }

    public static String getGuessYouLikeJson(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String toString = sharedPreferences.getString("json", "");
        return toString;
    }
    /***************************************提问 id***********************************************/
    public static void setAskId(Context context, String id) {
        // Stored under ask_id in "UserInfo", so clearing the user's data removes it.
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("ask_id", id).commit();
    }

    public static String getAskId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String toString = sharedPreferences.getString("ask_id", "");
        return toString;
    }
    /***************************************主页链接***********************************************/
    public static void setHomePage(Context context, String url) {
        // Kept as a plain string under home_page, with no URL validation.
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("home_page", url).commit();
    }

    public static String getHomePage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String toString = sharedPreferences.getString("home_page", "");
        return toString;
    }
    /**点播专栏、直播点播页面微信分享设置**/
    public static void setWeChatId(Context context, int state) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Stored as an int under the key weixin_id and read back with getInt. The default is 0.
        sharedPreferences.edit().putInt("weixin_id", state).commit();
    }
    /**点播专栏、直播点播页面微信分享设置**/
    public static int getWeChatId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Returns 0 until setWeChatId has been called.
        int state = sharedPreferences.getInt("weixin_id", 0);
        return state;
    }
    /**点播专栏、直播点播页面微信分享--专题名称**/
    public static void setWeChatName(Context context, String weChatName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The name is saved under weixin_name, separate from the int id above.
        sharedPreferences.edit().putString("weixin_name", weChatName).commit();
    }
    /**点播专栏、直播点播页面微信分享--专题名称**/
    public static String getWeChatName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String weChatName = sharedPreferences.getString("weixin_name", "");
        return weChatName;
    }
    /**存储店铺 id**/
    public static void setShopId(Context context, String shopIdState) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The shop id is stored as a string in "UserInfo" even though it is an identifier.
        sharedPreferences.edit().putString("shop_id", shopIdState).commit();
    }
    /**获取店铺 id**/
    public static String getShopId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Empty when no shop has been recorded.
        String state = sharedPreferences.getString("shop_id", "");
        return state;
    }

    /***************************************SubscribesUrl***********************************************/
    public static void setSubscribesUrl(Context context, String url) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Stored under subscribes_url as given.
        sharedPreferences.edit().putString("subscribes_url", url).commit();
    }

    public static String getSubscribesUrl(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String toString = sharedPreferences.getString("subscribes_url", "");
        return toString;
    }
    /***************************************机构/代理相关***********************************************/
    public static void setMechanismId(Context context, String mechanismId) {
        // The institution and agent values below, together with the withdrawal, banner, agreement
        // and domain values further down, all open one shared file name distinct from "UserInfo".
        // Clearing "UserInfo" therefore leaves them in place.
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("mechanism_id", mechanismId).commit();
    }
    public static String getMechanismId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Unlike most getters here, this one falls back to a fixed non-empty id instead of an
        // empty string. Callers always get a usable id.
        String toString = sharedPreferences.getString("mechanism_id", "3257");
        return toString;
    }

    public static void setMechanismDomainName(Context context, String value) {
        // Overrides the domain returned by getMechanismDomainName. Writing an empty string stores
        // that empty value rather than restoring the default.
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("mechanism_domain_name", value).commit();
    }
    public static String getMechanismDomainName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // With no saved value, returns a hard-coded address string, so callers always get a
        // non-empty base to build on.
        String value = sharedPreferences.getString("mechanism_domain_name", "http://m.app-domain.example/");
        return value;
    }

    public static void setMechanismWeChatId(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Stored as a string, not an int, even though the default below is numeric text.
        sharedPreferences.edit().putString("mechanism_wechat_id", value).commit();
    }

    public static String getMechanismWeChatId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Falls back to a fixed numeric string when unset.
        String toString = sharedPreferences.getString("mechanism_wechat_id", "39");
        return toString;
    }

    public static void setAgentPageStyle(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // A style selector kept as a string. Callers compare it as text.
        sharedPreferences.edit().putString("agent_page_style", value).commit();
    }
    public static String getAgentPageStyle(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Defaults to "0" when nothing is stored.
        String value = sharedPreferences.getString("agent_page_style", "0");
        return value;
    }

    public static void setColumnSelectStyle(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Writes column_select_style, which only getColumnSelectStyle reads. The neighbouring
        // getTaskSelectStyle uses a different key.
        sharedPreferences.edit().putString("column_select_style", value).commit();
    }
    /**
     * Reads task_select_style, the key written by setTaskSelectStyle, not the column key set just
     * above. It defaults to "1".
     */
    public static String getTaskSelectStyle(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString("task_select_style", "1");
        return value;
    }

    public static void setTaskSelectStyle(Context context, String value) {
        // Paired with getTaskSelectStyle above through the key task_select_style.
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("task_select_style", value).commit();
    }

    /**
     * Reads the column_select_style key set by setColumnSelectStyle and defaults to "1" when
     * unset.
     */
    public static String getColumnSelectStyle(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString("column_select_style", "1");
        return value;
    }

    public static void setAgentEquityStyle(Context context, String value) {
        // Stored as text in the shared institution file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("agent_equity_style", value).commit();
    }
    public static String getAgentEquityStyle(Context context) {
        // Defaults to "0" when unset.
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString("agent_equity_style", "0");
        return value;
    }

    public static void setHasPos(Context context, String value) {
        // Saved as a string flag in the same shared file as the other institution settings.
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("has_pos", value).commit();
    }
    public static String getHasPos(Context context) {
        // Defaults to "0", so a missing value reads like an explicit "0".
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString("has_pos", "0");
        return value;
    }
    /**存储中台播放页标题**/
    public static void setVideoTitle(Context context, String videoTitle) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The video title, duration, teacher avatar and video id are four separate keys in
        // "UserInfo". They are written and read one by one, with no atomic group update.
        sharedPreferences.edit().putString("videoTitle", videoTitle).commit();
    }
    /**获取中台播放页标题**/
    public static String getVideoTitle(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String videoTitle = sharedPreferences.getString("videoTitle", "");
        return videoTitle;
    }
    /**存储中台播放页视频时长**/
    public static void setVideoDuration(Context context, String videoDuration) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The duration is stored as text, in whatever format the caller supplies.
        sharedPreferences.edit().putString("videoDuration", videoDuration).commit();
    }
    /**获取中台播放页视频时长**/
    public static String getVideoDuration(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Empty when no duration is stored. Nothing here converts it to a number.
        String videoDuration = sharedPreferences.getString("videoDuration", "");
        return videoDuration;
    }
    /**存储中台播放页老师头像**/
    public static void setTeacherAvatar(Context context, String teacherAvatar) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Stored under teacherAvatar, separate from the user's own avatar key.
        sharedPreferences.edit().putString("teacherAvatar", teacherAvatar).commit();
    }
    /**获取中台播放页老师头像**/
    public static String getTeacherAvatar(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String teacherAvatar = sharedPreferences.getString("teacherAvatar", "");
        return teacherAvatar;
    }
    /**存储中台播放页视频id**/
    public static void setVideoId(Context context, String videoId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The video id is kept as a string under videoId.
        sharedPreferences.edit().putString("videoId", videoId).commit();
    }
    /**获取中台播放页视频id**/
    public static String getVideoId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String videoId = sharedPreferences.getString("videoId", "");
        return videoId;
    }
    /**是否为老师端 \ 1---是、0---否**/
    public static void setISTeacher(Context context, String isTeacher) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Stored as a string. No check limits it to "1" or "0".
        sharedPreferences.edit().putString("is_teacher", isTeacher).commit();
    }
    /**是否为老师端  1---是、0---否**/
    public static String getISTeacher(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The unset default is an empty string, which is neither "1" nor "0". A caller testing for
        // "0" will not match a user whose flag was never written.
        String data = sharedPreferences.getString("is_teacher", "");
        return data;
    }
    /**是否为授权代理  1---是、0---否**/
    public static void setISAgent(Context context, String state) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Saved as text under is_agent in "UserInfo".
        sharedPreferences.edit().putString("is_agent", state).commit();
    }
    /**是否为授权代理  1---是、0---否**/
    public static String getISAgent(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Unlike the teacher flag, this defaults to "0", so an unset value reads the same as "not
        // an agent".
        String data = sharedPreferences.getString("is_agent", "0");
        return data;
    }
    /**老板邀请代理商UID    **/
    public static void setInviteAgentUid(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The uid is stored as a string under invite_agent_uid.
        sharedPreferences.edit().putString("invite_agent_uid", value).commit();
    }
    /**老板邀请代理商UID    **/
    public static String getInviteAgentUid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Falls back to the text "0" when no uid has been saved.
        String data = sharedPreferences.getString("invite_agent_uid", "0");
        return data;
    }
    /**邀请类型 \ 1分销、2代理       **/
    public static void setInviteType(Context context, String inviteType) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Stored as text. Callers compare it against the type codes as strings.
        sharedPreferences.edit().putString("invite_type", inviteType).commit();
    }
    /**邀请类型 \ 1分销、2代理       **/
    public static String getInviteType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // An empty result means no invite type has been recorded.
        String data = sharedPreferences.getString("invite_type", "");
        return data;
    }
    /***老板设置提现账号名称**/
    public static void setWithdrawalName(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Withdrawal details go in the shared institution file, not "UserInfo", so logging out and
        // clearing "UserInfo" keeps them.
        sharedPreferences.edit().putString("withdrawal_name", value).commit();
    }
    /**获取老板提现账号名称**/
    public static String getWithdrawalName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Returns an empty string when no account name has been saved.
        String toString = sharedPreferences.getString("withdrawal_name", "");
        return toString;
    }

    /***老板设置提现账号**/
    public static void setWithdrawalAccount(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Stored as plain text in the shared institution file.
        sharedPreferences.edit().putString("withdrawal_account", value).commit();
    }
    /**获取老板提现账号**/
    public static String getWithdrawalAccount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Empty until setWithdrawalAccount has been called.
        String data = sharedPreferences.getString("withdrawal_account", "");
        return data;
    }
    /**老板机构标题**/
    public static void setMechanismsName(Context context, String mechanismsName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // The key is mechanisms_name, with a trailing s, which is a different key from the
        // mechanism_id family.
        sharedPreferences.edit().putString("mechanisms_name", mechanismsName).commit();
    }
    /**老板机构标题**/
    public static String getMechanismsName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Returns an empty string when no title is stored.
        String data = sharedPreferences.getString("mechanisms_name", "");
        return data;
    }
    /**老板机构logo**/
    public static void setMechanismsLogo(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // The logo is kept as a string, such as a reference the caller supplies, with no check on
        // its content.
        sharedPreferences.edit().putString("mechanisms_logo", value).commit();
    }
    /**老板机构logo**/
    public static String getMechanismsLogo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String toString = sharedPreferences.getString("mechanisms_logo", "");
        return toString;
    }
    /**老板机构简介**/
    public static void setMechanismsIntroduction(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Saved under mechanisms_introduction as given.
        sharedPreferences.edit().putString("mechanisms_introduction", value).commit();
    }
    /**老板机构简介**/
    public static String getMechanismsIntroduction(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String data = sharedPreferences.getString("mechanisms_introduction", "");
        return data;
    }
    /**老板店铺名称**/
    public static void setShopMechanismsName(Context context, String shopMechanismsName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Stored separately from mechanisms_name, so the shop name and the institution title can
        // differ.
        sharedPreferences.edit().putString("shop_mechanisms_name", shopMechanismsName).commit();
    }
    /**老板店铺名称**/
    public static String getShopMechanismsName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Empty when no shop name has been saved.
        String data = sharedPreferences.getString("shop_mechanisms_name", "");
        return data;
    }
    /**是否转化**/
    public static void setIsConversion(Context context, int state) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // An int flag in "UserInfo". It must be read with getInt, never getString.
        sharedPreferences.edit().putInt("is_conversion", state).commit();
    }
    /**是否转化**/
    public static int getIsConversion(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Defaults to 0 when unset.
        int data = sharedPreferences.getInt("is_conversion", 0);
        return data;
    }
    /**记录banner时间**/
    public static void setBannerTime(Context context, String time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // The time is stored as a formatted string, not as epoch millis. Any ordering or
        // comparison depends on the format the caller writes.
        sharedPreferences.edit().putString("banner_time", time).commit();
    }
    /**获取记录的banner时间**/
    public static String getBannerTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // With nothing saved, returns a fixed timestamp string. Callers therefore always get a
        // parseable time in the same format.
        String value = sharedPreferences.getString("banner_time", "2019-10-28 06:00:00");
        return value;
    }

    /**记录上月未结算金额**/
    public static void setUnsettledAmount(Context context, String amount) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // The amount is kept as text in the shared institution file.
        sharedPreferences.edit().putString("unsettled_amount", amount).commit();
    }
    /**记录上月未结算金额**/
    public static String getUnsettledAmount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Defaults to the text 0.00 when no amount has been recorded.
        String value = sharedPreferences.getString("unsettled_amount", "0.00");
        return value;
    }
    /**是否同意《代理协议》--是--1、否--0**/
    public static void setAgreementPolicy(Context context, int is_agreement_policy) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Stored as an int. Only the values described above are expected, but none are enforced
        // here.
        sharedPreferences.edit().putInt("is_agreement_policy", is_agreement_policy).commit();
    }
    /**是否同意《代理协议》**/
    public static int getAgreementPolicy(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Defaults to 0, so an unrecorded answer reads as "not agreed".
        int value = sharedPreferences.getInt("is_agreement_policy", 0);
        return value;
    }
    /**设置是否认证**/
    public static void setIsAuthentication(Context context, int isAuthentication) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Stored as an int in "UserInfo", so clearing the user's data resets it to 0.
        sharedPreferences.edit().putInt("is_authentication", isAuthentication).commit();
    }
    /**获取是否认证**/
    public static int getIsAuthentication(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Returns 0 when authentication state has never been saved.
        int isAuthentication = sharedPreferences.getInt("is_authentication", 0);
        return isAuthentication;
    }
    /**是否直播--音频**/
    public static void setLiveAudioClicked(Context context, boolean b) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // A boolean under is_audio. It must be read with getBoolean to avoid ClassCastException.
        sharedPreferences.edit().putBoolean("is_audio", b).commit();
    }
    /**是否直播--音频**/
    public static boolean getLiveAudioClicked(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Defaults to true until the user changes it.
        boolean b = sharedPreferences.getBoolean("is_audio", true);
        return b;
    }
    /**是否直播--视频**/
    public static void setLiveVideoClicked(Context context, boolean b) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Stored as a boolean under is_video, independent of the audio flag.
        sharedPreferences.edit().putBoolean("is_video", b).commit();
    }
    /**是否直播--视频**/
    public static boolean getLiveVideoClicked(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Also defaults to true, so both audio and video read as on for a fresh user.
        boolean b = sharedPreferences.getBoolean("is_video", true);
        return b;
    }
    /**是否设置本地视频镜像**/
    public static void setLocalVideoMirror(Context context, boolean b) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Kept as a boolean under local_mirror in "UserInfo".
        sharedPreferences.edit().putBoolean("local_mirror", b).commit();
    }
    /**是否设置本地视频镜像**/
    public static boolean getLocalVideoMirror(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Defaults to true, so mirroring is on until turned off.
        boolean b = sharedPreferences.getBoolean("local_mirror", true);
        return b;
    }
    /**记录我的主播状态**/
    public static void setIsAnchorBeingLive(Context context, String liveId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Holds a live id string. An empty value from the getter means no live session is recorded
        // for this user.
        sharedPreferences.edit().putString("anchor_being_live_id", liveId).commit();
    }
    /**记录我的主播状态**/
    public static String getIsAnchorBeingLive(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Returns an empty string when unset. Callers use emptiness, not null, to detect "not
        // live".
        String id = sharedPreferences.getString("anchor_being_live_id", "");
        return id;
    }
    /**记录当前直播的RoomId**/
    public static void setLiveId(Context context, String id) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The current room id is kept under live_id, separate from anchor_being_live_id above.
        sharedPreferences.edit().putString("live_id", id).commit();
    }
    /**记录当前直播的RoomId**/
    public static String getLiveId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Empty when no room id has been saved.
        String id = sharedPreferences.getString("live_id", "");
        return id;
    }
    /**当前登录用户是否进入过直播间**/
    public static void setLiveIntoStatus(Context context, String status) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Stored as a free-form status string under live_into.
        sharedPreferences.edit().putString("live_into", status).commit();
    }
    /**当前登录用户是否进入过直播间**/
    public static String getLiveIntoStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // An empty result means the user has no recorded entry into a live room.
        String status = sharedPreferences.getString("live_into", "");
        return status;
    }
    /**点播退出后，使用直播的播放器播放url**/
    public static void setLiveAudioUrl(Context context, String url) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The URL, title and status of the audio handed back to the live player are three separate
        // keys. Each is written and cleared on its own.
        sharedPreferences.edit().putString("live_audio_url", url).commit();
    }
    /**点播退出后，使用直播的播放器播放url**/
    public static String getLiveAudioUrl(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Returns an empty string when no URL has been saved.
        String url = sharedPreferences.getString("live_audio_url", "");
        return url;
    }
    /**点播退出后，使用直播的播放器播放title**/
    public static void setLiveAudioTitle(Context context, String title) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Saved under live_audio_title in "UserInfo".
        sharedPreferences.edit().putString("live_audio_title", title).commit();
    }
    /**点播退出后，使用直播的播放器播放title**/
    public static String getLiveAudioTitle(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String title = sharedPreferences.getString("live_audio_title", "");
        return title;
    }
    /**点播退出后，当前使用的直播的状态**/
    public static void setLiveAudioStatus(Context context, String status) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Stored as text under live_audio_status.
        sharedPreferences.edit().putString("live_audio_status", status).commit();
    }
    /**点播退出后，当前使用的直播的状态**/
    public static String getLiveAudioStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Empty when no status has been recorded.
        String status = sharedPreferences.getString("live_audio_status", "");
        return status;
    }
    /**存储获取底部菜单版本号**/
    public static void setMenuVersion(Context context, int menu_version) {
        // The menu version lives in the separate "Setting" file. Clearing "UserInfo" does not
        // reset it.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("menu_version", menu_version).commit();
    }
    /**获取底部菜单版本号**/
    public static int getMenuVersion(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
        // Defaults to 0, so any positive version from elsewhere compares as newer than an unset
        // value.
        int menu_version = sharedPreferences.getInt("menu_version", 0);
        return menu_version;
    }

    /**存储 api 域名**/
    public static void setApiXLZhaoCom(Context context, String domainName) {
        // Saved in the shared institution file. Once written, getApiXLZhaoCom returns this value
        // instead of its built-in default.
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("api_xlzhao_com", domainName).commit();
    }
    /**获取 api 域名**/
    public static String getApiXLZhaoCom(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // When the key is unset, returns the static field DomainUtil.api_xlzhao_com. The stored
        // override wins whenever one exists, even if it is an empty string.
        String domainName = sharedPreferences.getString("api_xlzhao_com", DomainUtil.api_xlzhao_com);
        return domainName;
    }

    /**存储 i 域名**/
    public static void setIXLZhaoCom(Context context, String domainName) {
        // Stored under i_xlzhao_com, replacing the DomainUtil default for later reads.
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("i_xlzhao_com", domainName).commit();
    }
    /**获取 i 域名**/
    public static String getIXLZhaoCom(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Falls back to DomainUtil.i_xlzhao_com only while nothing has been stored under this key.
        String domainName = sharedPreferences.getString("i_xlzhao_com", DomainUtil.i_xlzhao_com);
        return domainName;
    }

    /**存储 socket 域名**/
    public static void setSocketXLZhaoCom(Context context, String domainName) {
        // Overrides the socket domain. The value is kept as given.
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("socket_xlzhao_com", domainName).commit();
    }
    /**获取 socket 域名**/
    public static String getSocketXLZhaoCom(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Returns DomainUtil.socket_xlzhao_com when no override has been saved.
        String domainName = sharedPreferences.getString("socket_xlzhao_com", DomainUtil.socket_xlzhao_com);
        return domainName;
    }

    /**存储支付域名**/
    public static void setPayXLZhaoCom(Context context, String domainName) {
        // Stored under pay_xlzhao_com in the shared file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("pay_xlzhao_com", domainName).commit();
    }
    /**获取支付域名**/
    public static String getPayXLZhaoCom(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Falls back to DomainUtil.pay_xlzhao_com when unset.
        String domainName = sharedPreferences.getString("pay_xlzhao_com", DomainUtil.pay_xlzhao_com);
        return domainName;
    }
    /**************************************预约话题描述内容**************************************/
    /**记录话题描述输入内容**/
    public static void setTopicDescribeContent(Context context, String key, String content) {
        // The caller chooses the key, so each topic draft has its own entry in the "appointTopic"
        // file. Saving again under the same key replaces the previous draft.
        SharedPreferences sharedPreferences = context.getSharedPreferences("appointTopic", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, content).commit();
    }
    /**获取话题描述输入内容**/
    public static String getTopicDescribeContent(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("appointTopic", Context.MODE_PRIVATE);
        // Returns an empty string for a key that has no saved draft, or one that was removed.
        String content = sharedPreferences.getString(key, "");
        return content;
    }
    /**删除话题描述输入内容**/
    public static void clearSharedPreferencesTopic(Context context, String key) {
        // Removes only the draft stored under the given key and leaves the other drafts in
        // "appointTopic" untouched. Removing a key that is not present changes nothing.
        SharedPreferences sharedPreferences = context.getSharedPreferences("appointTopic", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(key);
        // Commits on the calling thread, so a later getTopicDescribeContent for the same key
        // already returns an empty string.
        edit.commit();
    }
}
