/*
 * Scans a barcode from the camera preview, tied to the activity lifecycle. onCreate gives the
 * reader the TRY_HARDER hint and registers for surface events, and onResume opens the camera,
 * attaches the display and starts frames flowing to onPreviewFrame. Each frame is decoded as one
 * full-size luminance image. The first success stops frame delivery, starts QrCodeScan and
 * finishes, and onPause releases the camera, so the camera is held only between resume and pause.
 */
package com.example.Zxing.captureActivity;

import java.util.EnumMap;
import java.util.Map;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;

import com.example.mango.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * QR scanner: decodes the camera's preview frames and hands the text to QrCodeScan as "CODE".
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private Camera camera;
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.capture);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		reader.setHints(hints);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
		findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		// When the surface already exists, for example on a return from another screen,
		// surfaceCreated is not called again, so the display is attached here. Otherwise the
		// holder callback attaches it once the surface is created.
		if (holder.getSurface() != null && holder.getSurface().isValid()) {
			surfaceCreated(holder);
		}
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// The camera is null if the surface appears while the activity is paused; the display
			// is then left unset.
			if (camera != null) {
				camera.setPreviewDisplay(holder);
			}
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/** A preview frame (NV21): decoded, and on success handed on. */
	public void onPreviewFrame(byte[] data, Camera cam) {
		// The preview size is read from the camera so that the luminance source matches the
		// buffer. PlanarYUVLuminanceSource reads the first width*height bytes, which in NV21 are
		// the luminance plane.
		Camera.Size size = cam.getParameters().getPreviewSize();
		try {
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
			// Detaching first stops further frames from decoding again and starting QrCodeScan a
			// second time before finish takes effect.
			cam.setPreviewCallback(null);
			startActivity(new Intent(this, QrCodeScan.class).putExtra("CODE", result.getText()));
			finish();
		} catch (ReaderException e) {
			// No code was found in this frame; reset clears the reader's state, and the next frame
			// is tried.
			reader.reset();
		}
	}
}
