/*
 * Renders the host ActivityQrcode's ride code as a QR bitmap, labelled with the card number
 * argument and the pay type from the host's loaded parameters. All data is read from the host
 * once, in onViewCreated. loadQrcodeParamBean is dereferenced there without a null check, so it
 * must be set before this view is created. Refresh only asks the host for a new code, and nothing
 * in this class redraws the image afterwards.
 */
package com.prinolix.qrcode.hunan.huaihua.fragment.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityMypurse;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityQrcode;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows the ride code of ActivityQrcode as a QR image, with the card number and the pay type.
 * Refresh asks the host for a new code; the purse link opens the wallet.
 */
public class FrgQrcodeshowPrePay extends Fragment implements View.OnClickListener {
    /**
     * Side length of the square bitmap in pixels. At ARGB_8888 a 400 x 400 image takes 400*400*4 =
     * 640,000 bytes.
     */
    private static final int QR_SIZE = 400;

    private ImageView iv_qrcode;
    private TextView tv_purse, tv_qrcode_cardnum, tv_qrcode_paytype, tv_refresh;
    private ActivityQrcode activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_qrcode_show_prepay, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast ties this fragment to ActivityQrcode. Under any other host it throws
        // ClassCastException.
        activity = (ActivityQrcode) getActivity();
        iv_qrcode = view.findViewById(R.id.iv_qrcode);
        tv_purse = view.findViewById(R.id.tv_purse);
        tv_qrcode_cardnum = view.findViewById(R.id.tv_qrcode_cardnum);
        tv_qrcode_paytype = view.findViewById(R.id.tv_qrcode_paytype);
        tv_refresh = view.findViewById(R.id.tv_refresh);
        tv_purse.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);

        // A missing bundle, a missing key or an empty number leaves the card-number label as the
        // layout set it.
        String cardno = getArguments() == null ? null : getArguments().getString("CARDNO");
        if (!TextUtils.isEmpty(cardno)) {
            tv_qrcode_cardnum.setText(getString(R.string.frg_qrcode_cardnum) + cardno);
        }
        if (activity.loadQrcodeParamBean.getCityQrParamConfig() != null) {
            tv_qrcode_paytype.setText(activity.loadQrcodeParamBean.getCityQrParamConfig().getPayTypeStr());
        }
        try {
            iv_qrcode.setImageBitmap(createQrBitmap(activity.getQrcodedata(), QR_SIZE));
        } catch (WriterException e) {
            activity.showExceptionAlertDialog();
        }
    }

    /** Encodes text as a black-on-white QR code of size x size pixels. */
    public static Bitmap createQrBitmap(String text, int size) throws WriterException {
        // UTF-8 lets non-ASCII text encode. A one-module quiet zone replaces ZXing's default of
        // four.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // When size is large enough to hold the code, the writer returns a size x size matrix: the
        // module grid is scaled up and centred, so the loops read one cell per pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Row-major packing puts pixel (x, y) at index y*size + x. For example, (3, 2) at
                // size 400 lands at 2*400 + 3 = 803, which matches the stride passed to setPixels.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_refresh) {
            activity.requestForQrcode();
        } else if (v.getId() == R.id.tv_purse) {
            activity.transAty(ActivityMypurse.class);
        }
    }
}
