/*
 * Camera preview view that opens the default camera when its surface is created, sizes the
 * picture, preview and the view itself to a 4:3 portrait shape based on screen width, and releases
 * the camera when the surface is destroyed. A gravity sensor listener is registered in the
 * constructor and keeps the latest reading. takePicture reapplies the parameters and captures a
 * JPEG, which a worker thread decodes, scales down, rotates by that reading, saves under the
 * external storage folder "rentingPhoto" and reports to the OnPhotoFinished listener. takePicture
 * works only while the surface exists, because the camera is open only then.
 */
package com.seltevik.heyzhima.ui.renting.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.seltevik.heyzhima.utils.ZlpLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback {
    private static final String TAG = "CameraSurfaceView";
    private SurfaceHolder holder;
    private Camera mCamera;
    /**
     * Set through setListener; it is called on the worker thread that saves the photo, not on the
     * UI thread.
     */
    OnPhotoFinished listener;
    private int mScreenWidth;
    private int mScreenHeight;
    private Context mContext;
    private SensorManager mSensor;
    private Sensor mGravitySensor;
    private SensorEventListener mListener;
    /**
     * Last gravity components, written by the sensor callback and read by rotatePhoto on the save
     * thread.
     */
    private float mX;
    private float mY;
    private float mZ;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Screen metrics are read before anything else because surfaceChanged and takePicture size the
     * camera from mScreenWidth; the sensor listener stays registered until stopGravityListener is
     * called.
     */
    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        getScreenMetrix(context);
        initView();
        initSensor();

    }


    private void initSensor() {
        mSensor = (SensorManager) mContext.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        //重力感应
        mGravitySensor = mSensor.getDefaultSensor(Sensor.TYPE_GRAVITY);
        mListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                mX = sensorEvent.values[0];
                mY = sensorEvent.values[1];
                mZ = sensorEvent.values[2];
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        };
        // If no reading ever arrives, mX and mY stay 0 and rotatePhoto falls to its last branch,
        // rotating by -90.
        mSensor.registerListener(mListener, mGravitySensor, SensorManager.SENSOR_DELAY_UI);
    }


    /**
     * Stores the display size in pixels; only the width feeds the camera sizing.
     */
    private void getScreenMetrix(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;

    }

    private void initView() {
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ZlpLog.i(TAG, "surfaceCreated");
        // The camera is opened once per surface; a failure in setPreviewDisplay is only printed,
        // and surfaceChanged still starts the preview.
        if (mCamera == null) {
            mCamera = Camera.open();
            try {
                mCamera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The size the callback passes in is ignored; the target is screen width by width*4/3,
        // e.g. 1080 wide gives 1080x1440.
        setCameraParams(mCamera, mScreenWidth, mScreenWidth * 4 / 3);
        mCamera.startPreview();

    }



    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing and nulling the camera lets surfaceCreated open it again when the surface
        // returns.
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;

    }

    @Override
    public void onAutoFocus(boolean b, Camera camera) {
        if (b) {
            ZlpLog.i(TAG, "onAutoFocus success=" + b);
        }
    }

    /**
     * 选出宽高比与screenRatio相同且宽度最大的尺寸，没有时取第一个4:3的尺寸
     *
     * @param pictureSizeList 可选尺寸
     * @param screenRatio     目标宽高比
     * @return 选出的尺寸，可能为null
     */
    private Size getProperSize(List<Size> pictureSizeList, float screenRatio) {
        ZlpLog.i(TAG, "screenRatio=" + screenRatio);
        Size retSize = null;
        float finalWidth = 0;
        for (Size size : pictureSizeList) {
            float currentRatio = ((float) size.width) / size.height;
            // Exact float equality: with a 1080x1440 target the ratio is 1440f/1080f, which equals
            // 4032f/3024f bit for bit, so a 4032x3024 size matches, and the widest match wins.
            if (currentRatio - screenRatio == 0) {
                if (finalWidth < size.width) {
                    finalWidth = size.width;
                    retSize = size;
                }

            }
        }
        if (retSize == null) {
            // Fallback takes the first exact 4:3 size in list order, whatever its width.
            for (Size s : pictureSizeList) {
                float ratio = ((float) s.width) / s.height;
                //ratio=0.75、1.3333...
                if (ratio == 4f / 3) {
                    retSize = s;
                    break;
                }
            }
        }
        return retSize;
    }


    private void setCameraParams(Camera camera, int width, int height) {
        ZlpLog.i(TAG, "setCameraParams  width=" + width + "  height=" + height);
        Camera.Parameters parameters = mCamera.getParameters();
        List<Size> pictureSizeList = parameters.getSupportedPictureSizes();

        //打印所有的照片尺寸
        for (Size size : pictureSizeList) {
            ZlpLog.i(TAG, "pictureSizeList size.width=" + size.width + "  size.height=" + size.height);
        }
        // Height over width, so callers passing width*4/3 give 4/3, matching the landscape
        // width/height ratios the camera reports.
        float previewRatio = ((float) height) / width;
        Size pictureSize = getProperSize(pictureSizeList, previewRatio);
        // With no match, the camera's current picture size is kept.
        if (null == pictureSize) {
            ZlpLog.i(TAG, "null == picSize");
            pictureSize = parameters.getPictureSize();
        }
        ZlpLog.i(TAG, "picSize.width=" + pictureSize.width + "  picSize.height=" + pictureSize.height);
        // 根据选出的PictureSize重新设置SurfaceView大小
        float w = pictureSize.width;
        float h = pictureSize.height;
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        // View width is the target height times the picture's h/w: a 4032x3024 picture with height
        // 1440 gives 1440*0.75 = 1080, so the view is 1080x1440 with an 80 px top margin; the
        // parent must accept RelativeLayout params.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (height * (h / w)), height);
        params.setMargins(0, 80, 0, 0);
        setLayoutParams(params);
        List<Size> previewSizeList = parameters.getSupportedPreviewSizes();
        //打印所有的预览尺寸
        for (Size size : previewSizeList) {
            ZlpLog.i(TAG, "previewSizeList size.width=" + size.width + "  size.height=" + size.height);
        }

        Size preSize = getProperSize(previewSizeList, previewRatio);
        // Without a matching preview size the camera keeps its current one.
        if (null != preSize) {
            ZlpLog.i(TAG, "preSize.width=" + preSize.width + "  preSize.height=" + preSize.height);
            parameters.setPreviewSize(preSize.width, preSize.height);
        }
        parameters.setJpegQuality(100);

        // Continuous picture focus is set only when the camera lists it as supported.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // Rotates only the on-screen preview; the JPEG bytes are not affected, which is why
        // rotatePhoto turns the saved bitmap.
        mCamera.setDisplayOrientation(90);// 默认都为横屏状态，设置屏幕朝向
        mCamera.setParameters(parameters);
    }

    public void setListener(OnPhotoFinished listener) {
        this.listener = listener;
    }

    /**
     * The shutter and raw callbacks do nothing; only the jpeg callback does work.
     */
    private Camera.ShutterCallback shutter = new Camera.ShutterCallback() {

        @Override
        public void onShutter() {

        }
    };
    private Camera.PictureCallback raw = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {


        }
    };
    /**
     * Decoding and saving run on a new thread so the camera callback returns at once; the preview
     * is restarted right after because it stops after a capture.
     */
    private Camera.PictureCallback jpeg = new Camera.PictureCallback() {
        private Bitmap mBm;
        private BufferedOutputStream mBos;

        @Override
        public void onPictureTaken(final byte[] data, Camera camera) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    BufferedOutputStream out = null;
                    try {
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        // The limits come out as sqrt(640*256), about 404.8, and sqrt(480*256),
                        // about 350.5.
                        double maxWidthSquared = 640d * 256;
                        double maxHeightSquared = 480 * 256;
                        double maxWidth = Math.sqrt(maxWidthSquared);
                        double maxHeight = Math.sqrt(maxHeightSquared);
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            ZlpLog.i(TAG, "Environment.getExternalStorageDirectory()=" + Environment.getExternalStorageDirectory());
                            // 照片过大时缩放，并按重力方向旋转
                            Matrix matrix = new Matrix();
                            float widthScale = (float) (maxWidth / bitmap.getWidth());
                            float heightScale = (float) (maxHeight / bitmap.getHeight());
                            // The larger of the two ratios is used, e.g. for 4032x3024: 404.8/4032
                            // ≈ 0.100 and 350.5/3024 ≈ 0.116, so the scale is 0.116 and the result
                            // is about 467x350; a photo already within both limits is not scaled.
                            // If decoding returns null, the exception from getWidth is caught
                            // below and nothing is saved.
                            float scale = Math.max(widthScale, heightScale);
                            if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
                                matrix.postScale(scale, scale);
                            }

                            rotatePhoto(matrix);

                            // Filtering is on, and scale and rotation are applied in a single pass
                            // into a new bitmap.
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            // The file name is the current time in milliseconds.
                            String fileName = System.currentTimeMillis() + ".jpeg";
                            File targetFile = new File(Environment.getExternalStorageDirectory(), "rentingPhoto");
                            if (!targetFile.exists()) {
                                targetFile.mkdirs();
                            }
                            File targetImage = new File(targetFile, fileName);
                            out = new BufferedOutputStream(new FileOutputStream(targetImage));
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.close();
                            // Nulling the closed stream stops the finally block from flushing it
                            // again.
                            out = null;
                            if (listener != null) {
                                // Runs on this worker thread; a listener that touches views must
                                // post back to the UI thread itself.
                                listener.getPhoto(targetImage.getPath());
                            }
                            // Asks the media scanner to index the new file so other apps can find
                            // it.
                            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + targetImage.getPath())));
                        } else {
                            // The toast is posted to the view because this worker thread has no
                            // Looper to show it on.
                            CameraSurfaceView.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, "没有检测到内存卡", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs whether or not saving succeeded: it flushes and closes any stream
                        // still open and recycles the bitmap.
                        try {
                            if (out != null) {
                                out.flush();
                                out.close();
                            }
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
            mCamera.stopPreview();
            mCamera.startPreview();
        }
    };

    /**
     * Picks the rotation from gravity: a component of 5 m/s² or more decides, X before Y; X > 0
     * keeps the image, X < 0 turns it 180, Y > 0 turns it 90, Y < 0 turns it -90. When both are
     * under 5, the larger magnitude decides the same way. For example, a phone held upright in
     * portrait gives Y ≈ 9.8, so the image turns 90.
     */
    private void rotatePhoto(Matrix matrix) {
        if (Math.abs(mX) >= 5) {
            if (mX > 0) {

            } else {
                matrix.postRotate(180);
            }

        } else if (Math.abs(mY) >= 5) {
            if (mY > 0) {
                matrix.postRotate(90);

            } else {
                matrix.postRotate(-90);
            }

        } else {
            // 平放或者平举
            if (Math.abs(mX) > Math.abs(mY)) {
                if (mX > 0) {

                } else {
                    matrix.postRotate(180);
                }

            } else {
                if (mY > 0) {
                    matrix.postRotate(90);

                } else {
                    matrix.postRotate(-90);
                }

            }
        }

    }


    public void takePicture() {
        // Parameters are reapplied before each capture; mCamera must be open, so this needs a live
        // surface.
        setCameraParams(mCamera, mScreenWidth, mScreenWidth * 4 / 3);
        mCamera.takePicture(shutter, raw, jpeg);
    }

    public interface OnPhotoFinished {
        /**
         * Receives the path of the saved JPEG file.
         */
        void getPhoto(String path);
    }

    public void stopGravityListener() {
        // The only place the sensor listener is removed; without this call, gravity updates keep
        // arriving.
        mSensor.unregisterListener(mListener);
    }
}
