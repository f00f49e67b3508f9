package com.galvotia.util.view;

import android.content.Context;

/**
 * 保存微信二维码的教程说明。
 */
public class SaveQRCodeDialog extends TextDialog<SaveQRCodeDialog> {

    public SaveQRCodeDialog(Context context) {
        super(context);
    }

    public SaveQRCodeDialog builder() {
        return build("如何保存微信二维码", "1. 打开微信，点击“我”，再点击头像进入个人信息。\n2. 点击“我的二维码”，再点击右上角“…”，选择“保存图片”。\n3. 回到本页，点击上传二维码，从相册选择刚保存的图片。");
    }
}
