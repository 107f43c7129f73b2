/*
 * Plays a looping frame-by-frame loading animation on an ImageView by posting a self-rescheduling
 * Runnable to a Handler. The shared LoadingAnimator creates one FrameAnimation per startOn call
 * and remembers only the latest, which stop() halts. On API 11 and above, frames are decoded into
 * one reused mutable bitmap to cut allocations. Once a reuse decode fails, it switches to plain
 * resource loading for good.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import com.lansator.apps.client.R;

import java.lang.ref.SoftReference;

public class LoadingAnimator {
    /**
     * Created lazily by getInstance; every caller shares it.
     */
    private static LoadingAnimator instance;
    /**
     * Latest animation from startOn; stop() acts only on this one, so it must follow a startOn.
     */
    FrameAnimation animation;

    private LoadingAnimator() {

    }

    public static LoadingAnimator getInstance() {
        if (instance == null) {
            instance = new LoadingAnimator();
        }
        return instance;
    }

    /**
     * Frames per second, read when a FrameAnimation is built; 15 gives a delay of 1000 / 15 = 66
     * ms after integer division.
     */
    public int frameRate = 15;
    /**
     * Played from loading1_45 down to loading1_1, 45 frames, then wrapping back.
     */
    private int[] frames = {R.drawable.loading1_45, R.drawable.loading1_44, R.drawable.loading1_43, R.drawable.loading1_42,
            R.drawable.loading1_41, R.drawable.loading1_40, R.drawable.loading1_39, R.drawable.loading1_38,
            R.drawable.loading1_37, R.drawable.loading1_36, R.drawable.loading1_35, R.drawable.loading1_34,
            R.drawable.loading1_33, R.drawable.loading1_32, R.drawable.loading1_31, R.drawable.loading1_30,
            R.drawable.loading1_29, R.drawable.loading1_28, R.drawable.loading1_27, R.drawable.loading1_26,
            R.drawable.loading1_25, R.drawable.loading1_24, R.drawable.loading1_23, R.drawable.loading1_22,
            R.drawable.loading1_21, R.drawable.loading1_20, R.drawable.loading1_19, R.drawable.loading1_18,
            R.drawable.loading1_17, R.drawable.loading1_16, R.drawable.loading1_15, R.drawable.loading1_14,
            R.drawable.loading1_13, R.drawable.loading1_12, R.drawable.loading1_11, R.drawable.loading1_10,
            R.drawable.loading1_9, R.drawable.loading1_8, R.drawable.loading1_7, R.drawable.loading1_6,
            R.drawable.loading1_5, R.drawable.loading1_4, R.drawable.loading1_3, R.drawable.loading1_2,
            R.drawable.loading1_1 };
    private int[] fallbackFrames = { R.drawable.loading1_1, R.drawable.loading1_2};


    public FrameAnimation startOn(ImageView imageView) {
        // Returns the animation unstarted; callers must call start() on it.
        return animation = new FrameAnimation(imageView, frames);
    }

    public void stop() {
        animation.stop();

    }

    public class FrameAnimation {
        private Bitmap recycledBitmap = null;
        private Handler handler = new Handler();
        private int[] frames;
        private int index;
        private SoftReference<ImageView> viewRef;
        private boolean running;
        private boolean posting;
        private int delayMs;
        private BitmapFactory.Options decodeOptions;

        public FrameAnimation(ImageView imageView, int[] frameResIds) {

            this.frames = frameResIds;
            this.index = -1;
            this.viewRef = new SoftReference<>(imageView);
            this.running = false;
            this.posting = false;
            // Changing frameRate later does not affect an animation already built.
            this.delayMs = 1000 / frameRate;

            // Showing the first frame supplies the size and config for the reuse bitmap below; the
            // cast assumes the resource yields a BitmapDrawable.
            imageView.setImageResource(frames[0]);

            // android 3.0及以上，可以复用内存减少GC
            if (Build.VERSION.SDK_INT >= 11) {
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                this.recycledBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                this.decodeOptions = new BitmapFactory.Options();
                // Decodes write into this one bitmap's memory instead of allocating per frame;
                // inMutable is required for a bitmap to be reused this way.
                this.decodeOptions.inBitmap = recycledBitmap;
                this.decodeOptions.inMutable = true;
                this.decodeOptions.inSampleSize = 1;
            }
        }

        private int nextFrame() {
            // Index starts at -1, so the first call returns frames[0]; after index 44 it wraps to
            // 0.
            index += 1;
            if (index >= frames.length) {
                index = 0;
            }

            return frames[index];
        }

        /**
         * Once the loop is queued, the posting flag stops a second call from queuing another loop.
         */
        public synchronized void start() {
            running = true;

            if (!posting) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        ImageView imageView = viewRef.get();
                        if (running && imageView != null) {
                            posting = true;
                            // The next tick is queued before drawing, so stop() takes effect at
                            // the following tick; when stopped or the view is gone, the loop
                            // clears posting and fires onFinish instead.
                            handler.postDelayed(this, delayMs);
                        } else {
                            posting = false;
                            if(onFinish != null) {
                                onFinish.onFinish();
                            }
                            return;
                        }

                        // While the view is hidden the loop keeps ticking but skips decoding, and
                        // the frame index does not advance.
                        if (imageView.isShown()) {
                            int resId = nextFrame();
                            if (recycledBitmap != null) {
                                Bitmap frame = null;
                                try {
                                    frame = BitmapFactory.decodeResource(imageView.getResources(), resId, decodeOptions);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // 复用解码失败时改用普通方式加载
                                if (frame != null) {
                                    imageView.setImageBitmap(frame);
                                } else {
                                    imageView.setImageResource(resId);
                                    // Recycling and clearing the reuse bitmap switches every later
                                    // tick to the plain setImageResource path.
                                    recycledBitmap.recycle();
                                    recycledBitmap = null;
                                }
                            } else {
                                imageView.setImageResource(resId);
                            }
                        }
                    }
                };

                // Setting posting before the first post means a start() right after a stop()
                // reuses the still-queued loop instead of adding a second one.
                posting = true;
                handler.post(r);
            }
        }

        public synchronized void stop() {
            running = false;
        }

        private OnFinishListener onFinish;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
