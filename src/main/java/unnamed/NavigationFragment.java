/*
 * Shows one navigation page: a text image, optional overlay views chosen by fragment arguments,
 * and a main image wider than the window that pans slowly left and right. The pan is driven by
 * animHandler, which shifts the image's negative left and right margins one pixel per frame and
 * reschedules itself. Each of the four static factories caches a single instance for its kind,
 * reusing it with replaced arguments, and onDestroy releases that cache slot. The pan loop starts
 * in onCreateView and stops in onDestroyView or when setAnimating(true) is called.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lansator.apps.client.MainActivity;
import com.lansator.apps.client.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 导航图片碎片类
 */
public class NavigationFragment extends Fragment {
    /**
     * One cached instance per factory method; calling the same factory twice returns the same
     * object with new arguments.
     */
    private static NavigationFragment navigationFragment = null;
    private static NavigationFragment navigationTextFragment = null;
    private static NavigationFragment visibleFragment = null;
    private static NavigationFragment startFragment = null;
    private ImageView mainImage;
    private ImageView textImage;
    /**
     * Extra milliseconds added to delayMs for each frame; it changes by 70/range per frame and is
     * reset to 0 whenever the pan passes the centre.
     */
    private double offset = 0;
    /**
     * Chooses whether offset grows or shrinks; it flips at each edge and again at the centre.
     */
    private boolean direction = true;
    /**
     * True while position grows by 1 per frame, false while it shrinks.
     */
    private boolean movingForward;
    /**
     * Current pan in pixels, kept within 0..range; the image's left margin is -position.
     */
    private int position = 30;
    private int imageWidth;
    /**
     * Number of pixels by which the image is wider than the window, which is the full pan span.
     */
    private int range;
    private long delayMs;
    private int screenHeight;
    private int screenWidth;

    public static NavigationFragment newInstance(int mainId, int textId) {
        if (navigationFragment == null) {
            navigationFragment = new NavigationFragment();
        }

        Bundle args = new Bundle();
        args.putInt("mainId", mainId);
        args.putInt("textId", textId);
        navigationFragment.setArguments(args);

        return navigationFragment;
    }

    public static NavigationFragment newTextInstance(int mainId, int textId) {
        if (navigationTextFragment == null) {
            navigationTextFragment = new NavigationFragment();
        }

        Bundle args = new Bundle();
        args.putInt("mainId", mainId);
        args.putInt("textId", textId);
        navigationTextFragment.setArguments(args);

        return navigationTextFragment;
    }

    public static NavigationFragment newVisibleInstance(int mainId, int textId) {
        if (visibleFragment == null) {
            visibleFragment = new NavigationFragment();
        }

        Bundle args = new Bundle();
        args.putInt("mainId", mainId);
        args.putInt("textId", textId);
        args.putBoolean("visible", true);
        visibleFragment.setArguments(args);

        return visibleFragment;
    }

    public static NavigationFragment newStartInstance(int mainId, int textId) {
        if (startFragment == null) {
            startFragment = new NavigationFragment();
        }

        Bundle args = new Bundle();
        args.putInt("mainId", mainId);
        args.putInt("textId", textId);
        args.putBoolean("start", true);
        startFragment.setArguments(args);

        return startFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int contentHeight = ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.getStatusBarHeight(getActivity());
        int windowWidth = ScreenUtils.getScreenWidth(getActivity());
        range = contentHeight * 1080 / 1920;
        // The image keeps a 1400:1920 ratio to the content height; for example, content height
        // 1920 and window width 1080 give imageWidth 1400, range 320 and a centred start position
        // of 160.
        imageWidth = contentHeight * 1400 / 1920;
        range = imageWidth - windowWidth;
        position = range / 2;
        // Base frame delay in milliseconds, before offset is added.
        delayMs = 2;
        LogUtils.logError("width", "imagewidth");

        View view = inflater.inflate(R.layout.fragment_navigation, container, false);
        this.screenHeight = ScreenUtils.getScreenHeight(getActivity());
        this.screenWidth = ScreenUtils.getScreenWidth(getActivity());
        mainImage = (ImageView) view.findViewById(R.id.iv_fragment_navigation);
        textImage = (ImageView) view.findViewById(R.id.tv_fragment_navigation);

        // Only newStartInstance sets "start"; its button opens MainActivity and finishes the host
        // activity.
        if (getArguments().getBoolean("start", false)) {
            view.findViewById(R.id.start_navigation3).setVisibility(View.VISIBLE);
            view.findViewById(R.id.start_navigation3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    getActivity().finish();
                }
            });
        }

        // Only newVisibleInstance sets "visible"; every other instance hides the three type views.
        if (getArguments().getBoolean("visible", false)) {
            view.findViewById(R.id.tv_fragment_navigation_type1).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_fragment_navigation_type2).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_fragment_navigation_type3).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tv_fragment_navigation_type1).setVisibility(View.GONE);
            view.findViewById(R.id.tv_fragment_navigation_type2).setVisibility(View.GONE);
            view.findViewById(R.id.tv_fragment_navigation_type3).setVisibility(View.GONE);
        }

        textImage.setImageResource(getArguments().getInt("textId", R.drawable.navigation_text1));




        InputStream is = getResources().openRawResource(getArguments().getInt("mainId", R.drawable.navigation_main1));

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the bounds, which fills outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        options.inInputShareable = true;
        BitmapFactory.decodeStream(is, null, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int maxSize = (width > height) ? width : height;
        int scale = 1;
        // Halve the longer side until it drops below 240 to find the sample scale
        while (true) {
            if ((maxSize / 2 >= 120)) {
                maxSize /= 2;
                scale *= 2;
            } else {
                break;
            }
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The scale is divided by 8. For example, a 2000 px longer side halves to 1000, 500, 250
        // and 125, giving scale 16 and inSampleSize 2. Results below 1 decode at full size,
        // because BitmapFactory treats those values as 1.
        opts.inSampleSize = scale / 8;
        try {
            // The first decode consumed the stream, so it is closed and the resource is opened
            // again for the real decode.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        is = getResources().openRawResource(getArguments().getInt("mainId", R.drawable.navigation_main1));
        Bitmap bmp = BitmapFactory.decodeStream(is, null, opts);

        mainImage.setImageBitmap(bmp);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // The width screenWidth + range equals imageWidth. Margins of -range/2 on both sides
        // centre the image, matching the starting position of range/2.
        RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(screenWidth + range, screenHeight);
        ps.setMargins(-range / 2, 0, -range / 2, 0);
        // FIT_XY stretches the sampled bitmap to the layout size regardless of its aspect ratio.
        mainImage.setScaleType(ImageView.ScaleType.FIT_XY);
        mainImage.setLayoutParams(ps);


        // Starts the pan loop; message what 1 is the only message the handler uses.
        animHandler.sendEmptyMessageDelayed(1, delayMs);

        System.gc();
        return view;
    }

    public void setAnimating(boolean animating) {
        // Passing true stops the pan by removing pending frames; passing false schedules a frame
        // and so resumes it. Because each frame removes pending what-1 messages before posting the
        // next, an extra resume does not leave two loops running.
        if (animating) {
            animHandler.removeMessages(1);
        } else {
            animHandler.sendEmptyMessageDelayed(1, delayMs);
        }
    }

    @Override
    public void onDestroyView() {
        // Pending frames are removed so that none runs after the view is torn down.
        animHandler.removeMessages(1);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Only the cache slot holding this instance is cleared, so the next call to that factory
        // creates a new fragment.
        if (navigationFragment == this) navigationFragment = null;
        if (navigationTextFragment == this) navigationTextFragment = null;
        if (visibleFragment == this) visibleFragment = null;
        if (startFragment == this) startFragment = null;
        super.onDestroy();
    }

    /**
     * Runs one pan frame: it turns around at the edges, steps one pixel, adjusts offset, clamps,
     * applies the margins and schedules the next frame.
     */
    Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(imageWidth, screenHeight);
            // A position at or past range turns the pan back, and a position at or below 0 turns
            // it forward; either turn also flips direction.
            if (position >= 0 && position != 0) {
                if (position > range || position == range) {
                    movingForward = false;
                    direction = !direction;
                }

            } else {
                movingForward = true;
                direction = !direction;
            }

            if (movingForward)
                position = position + 1;
            else
                position = position - 1;

            // Starting from the centre with range 320, offset grows by 0.21875 per frame to 35 at
            // an edge, giving a 37 ms delay. It then shrinks back to 0 at the centre, so the pan
            // is fastest in the middle and slowest at the edges.
            if (position == range / 2) {
                offset = 0;
                direction = !direction;
            }

            if (direction)
                offset = offset + (70.0 / range);
            else
                offset = offset - (70.0 / range);
            // The delay is delayMs plus offset, truncated to whole milliseconds.
            int time = (int) (delayMs + offset);
            if (position < 0) {
                position = 0;
            }
            if (position > range)
                position = range;
            LogUtils.logError("handler", position + "x" + time + "time");
            // The margins always sum to -range, so the fixed-width image slides while the window
            // shows a different slice of it.
            ps.setMargins(-position, 0, -(range - position), 0);
            mainImage.setLayoutParams(ps);
            // Pending frames are dropped before the next one is posted, keeping at most one frame
            // queued.
            animHandler.removeMessages(1);
            animHandler.sendEmptyMessageDelayed(1, time);

            super.handleMessage(msg);
        }

    };
}
