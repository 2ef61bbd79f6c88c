/*
 * Reads QR codes from the camera preview and opens the screen that ScanType names. The camera is
 * opened and given this as its preview callback in onResume, and it is released in onPause.
 * surfaceCreated attaches the preview to the SurfaceView. Each frame is decoded with ZXing. The
 * first decoded code replaces any stored code in QRCodeDao and goes to the target screen as the
 * QRCode extra, and then this screen finishes.
 */
package com.telrimex.mobile;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telrimex.dao.QRCodeDao;
import com.telrimex.idao.IQRCodeDao;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * @description 扫描二维码，按 ScanType 打开对应界面：SHOPPINGCART 下单，PASSENGERWORDS 留言，TRAINUSER 乘务员
 */
public class Scanning extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
	private Camera camera;
	private SurfaceHolder holder;
	private String scanType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.scanning);
		scanType = getIntent().getStringExtra("ScanType");
		holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		holder.addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// If opening fails the error is only printed and camera stays null, so onPause and
			// surfaceCreated skip it.
			camera = Camera.open();
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception ex) {
			System.out.println("----Scanning open camera-->" + ex.getMessage());
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// Clearing the callback first stops frames from reaching a released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		try {
			if (camera != null)
				camera.setPreviewDisplay(surfaceHolder);
		} catch (Exception ex) {
		}
	}

	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		String code;
		try {
			Camera.Size size = cam.getParameters().getPreviewSize();
			// Only the first width*height bytes, the luminance plane, are read as grayscale; the
			// crop is the whole frame and is not mirrored.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
					0, 0, size.width, size.height, false);
			// decode throws when the frame holds no readable code, and the catch below skips that
			// frame.
			Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
			code = result.getText();
		} catch (Exception ex) {
			// 本帧没有二维码，等下一帧
			return;
		}
		IQRCodeDao qrCodeDao = new QRCodeDao(this);
		// Delete before add keeps just the latest code with its scan time.
		qrCodeDao.delete();
		qrCodeDao.add(new Object[] { code, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) });

		Class<?> target = null;
		// Calling equals on the literal also handles a missing ScanType; an unknown or null type
		// opens nothing.
		if ("SHOPPINGCART".equals(scanType))
			target = GoodsOrderConfirm.class;
		else if ("PASSENGERWORDS".equals(scanType))
			target = PassengerWordsAdd.class;
		else if ("TRAINUSER".equals(scanType))
			target = TrainUser.class;
		if (target != null) {
			Intent intent = new Intent(this, target);
			intent.putExtra("QRCode", code);
			startActivity(intent);
		}
		// Always finishes after a decode, even when no target matched.
		finish();
	}
}
