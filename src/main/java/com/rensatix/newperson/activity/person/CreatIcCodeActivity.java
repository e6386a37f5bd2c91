/*
 * Draws the stored cc20.id as a QR code of about 400 by 400 pixels into iv_qr_code. The ZXing bit
 * matrix is copied into an ARGB bitmap pixel by pixel, black where a module is set and white
 * elsewhere. If encoding throws WriterException, the stack trace is printed and the image stays
 * empty.
 */
package com.rensatix.newperson.activity.person;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.SharedPreferenceHelper;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

//我的二维码
public class CreatIcCodeActivity extends FinalActivity {
    @ViewInject(id = R.id.iv_qr_code)
    private ImageView iv_qr_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creat_ic_code_layout);
        new CommonTitle(this, "我的二维码").initTitle();
        String id = new SharedPreferenceHelper(CreatIcCodeActivity.this, "login")
                .doSearchString("cc20.id");
        try {
            // 400 by 400 is the requested size. The bitmap is sized from the matrix that comes
            // back, so the two always match.
            BitMatrix matrix = new QRCodeWriter().encode(id, BarcodeFormat.QR_CODE, 400, 400);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(),
                    Bitmap.Config.ARGB_8888);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    // Each set module becomes a black pixel and each clear one a white pixel.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            iv_qr_code.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
