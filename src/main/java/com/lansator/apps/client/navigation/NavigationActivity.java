/*
 * Runs a one-off animated intro. While the user holds the scroll image, a main-thread Handler loop
 * moves a ScrollView down a tall picture a few pixels at a time. As the offset passes thresholds
 * taken from the proportional layout built in onCreate, two GIF views run for a fixed time and
 * then pause, and a horizontal welcome strip starts moving back and forth on its own message loop.
 * After the last threshold the typewriter, scroll and spacer views fade out, the start button
 * fades in, and tapping it stores a per-version preference flag and closes the activity.
 */
package com.lansator.apps.client.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.GifView;

import unnamed.AppUtils;

public class NavigationActivity extends Activity implements View.OnClickListener {

    private ImageView mainImage;
    private RelativeLayout mainLayout;
    private ScrollView contentScroll;
    private ImageView scrollImage,typeWriterImage,typeWriterLeftImage;
    private ImageView welcomeImage,startImage,emptyImage;
    private GifView sunshineGif,flowerGif;
    private HorizontalScrollView welcomeScroll;
    /**
     * Set once in onCreate. Every later size, margin and scroll threshold is derived from these,
     * so they must be filled before any message is posted.
     */
    private int screenHeight,screenWidth,contentWidth,contentHeight;
    /**
     * scrolling is true only while a finger is down on scrollImage, and it gates each step of the
     * content loop. scrollEnded is set once at the end of the intro and unlocks manual scrolling.
     * scrollForward is the welcome strip's current direction.
     */
    private boolean scrolling,scrollEnded,scrollForward;
    private boolean sunshineStarted = false;
    private boolean flowerStarted = false;
    private boolean welcomeStarted = false;
    /**
     * Targets applied by the next handled message; only contentScrollY and welcomeScrollX ever
     * change. Each scrollTo uses the value computed on the previous tick.
     */
    int contentScrollX = 0;
    int contentScrollY = 0;
    int welcomeScrollX = 0;
    int welcomeScrollY = 0;
    // 1: step the welcome strip, 2: step the content scroll, 3: hide the intro views, 4: show the start button
    Handler messageHandler = new Handler(){
       // Messages 1 and 2 re-post themselves through animateWelcome and advanceScroll. Each forms
       // a timed loop on the main thread. animateWelcome always re-posts, so the message 1 loop
       // keeps running once started until the activity is destroyed.
       public void handleMessage(Message message){
           switch (message.what){
               case 1:
                   welcomeScroll.scrollTo(welcomeScrollX,welcomeScrollY);
                   animateWelcome();
               break;
               case 2:
                   contentScroll.scrollTo(contentScrollX,contentScrollY);
                   advanceScroll();
               break;
               case 3:
                   // Runs 500 ms after fadeOutIntro, once its 500 ms fade is over. An
                   // AlphaAnimation without fillAfter leaves the views fully opaque again, so they
                   // are hidden here.
                   emptyImage.setVisibility(View.GONE);
                   typeWriterLeftImage.setVisibility(View.GONE);
                   typeWriterImage.setVisibility(View.GONE);
                   scrollImage.setVisibility(View.GONE);
                   Message message1 = messageHandler.obtainMessage();
                   message1.what = 4;
                   // Leaves a further 500 ms gap before the start button fades in.
                   messageHandler.sendMessageDelayed(message1,500);
               break;
               case 4:
                   startImage.setVisibility(View.VISIBLE);
                   AlphaAnimation animation = new AlphaAnimation(0,1);
                   animation.setDuration(500);
                   startImage.setAnimation(animation);
               break;
           }
           super.handleMessage(message);
       }
    };
    Runnable pauseSunshine = new Runnable() {
        @Override
        public void run() {
            sunshineGif.setPaused(true);
        }
    };
    Runnable pauseFlower = new Runnable() {
        @Override
        public void run() {
            flowerGif.setPaused(true);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Example: a 720 px wide screen at density 2 gives dpToPx(10) = 20 and contentWidth 700,
        // so contentHeight is 700*2080/666 = 2186 after integer division truncates.
        contentWidth = screenWidth - dpToPx(this,10);
        contentHeight = contentWidth*2080/666;

        welcomeScroll = (HorizontalScrollView)findViewById(R.id.hsv_welcome);
        mainImage = (ImageView)findViewById(R.id.iv_main_img);
        mainLayout = (RelativeLayout)findViewById(R.id.rl_main);
        scrollImage = (ImageView)findViewById(R.id.iv_scroll);
        typeWriterImage = (ImageView)findViewById(R.id.iv_type_writer);
        typeWriterLeftImage = (ImageView)findViewById(R.id.iv_type_writer_left);
        startImage = (ImageView)findViewById(R.id.iv_start);
        startImage.setOnClickListener(this);
        contentScroll = (ScrollView)findViewById(R.id.sv_);
        welcomeImage = (ImageView)findViewById(R.id.iv_hsv_welcome);
        sunshineGif = (GifView)findViewById(R.id.gif_sunshine);
        flowerGif = (GifView)findViewById(R.id.gif_flower);
        emptyImage = (ImageView)findViewById(R.id.iv_nothing);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(contentWidth,contentHeight);
        RelativeLayout.LayoutParams params1;
        mainImage.setLayoutParams(params);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(contentWidth,contentHeight);
        params2.setMargins(dpToPx(this,5),0,0,0);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(screenWidth,screenWidth*207/720);
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        typeWriterImage.setLayoutParams(params3);
        RelativeLayout.LayoutParams params4= new RelativeLayout.LayoutParams(screenWidth*68/720,screenWidth*84/720);
        params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params4.setMargins(0,0,0,screenWidth*156/720);
        typeWriterLeftImage.setLayoutParams(params4);
        RelativeLayout.LayoutParams params5= new RelativeLayout.LayoutParams(screenWidth*394/720,screenWidth*82/720);
        params5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params5.setMargins(0,0,0,screenWidth*20/720);
        scrollImage.setLayoutParams(params5);
        mainLayout.setLayoutParams(params2);
        params1 = new RelativeLayout.LayoutParams(contentWidth*200/666,contentWidth*200*216/666/199);
        // The two GIF top margins, contentHeight*231/2080 and contentHeight*931/2080, reappear in
        // advanceScroll's thresholds. Changing one here means changing the matching check there.
        params1.setMargins(contentWidth*286/666,contentHeight*231/2080,0,0);
        sunshineGif.setLayoutParams(params1);
        params1 = new RelativeLayout.LayoutParams(contentWidth*119/666,contentWidth*119*167/120/666);
        params1.setMargins(contentWidth*444/666,contentHeight*931/2080,0,0);
        flowerGif.setLayoutParams(params1);
        params1 = new RelativeLayout.LayoutParams(contentWidth*522/666,contentWidth*292/666);
        params1.setMargins(contentWidth*72/666,contentHeight*1248/2080,0,0);
        welcomeScroll.setLayoutParams(params1);
        // The spacer's height is the screen height minus the screenWidth*100/720 band that every
        // scroll threshold also subtracts.
        emptyImage.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,dm.heightPixels - screenWidth*100/720));
        welcomeImage.setLayoutParams(new LinearLayout.LayoutParams(contentWidth*1078/666,contentWidth*292/666));
        // The welcome strip only moves programmatically
        welcomeScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // ACTION_DOWN starts the stepping loop. ACTION_UP or ACTION_CANCEL clears scrolling, so
        // the next step does not re-post and the loop stops. Returning true keeps the rest of the
        // gesture coming to this listener.
        scrollImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        scrolling = true;
                        advanceScroll();
                        scrollImage.setImageResource(R.drawable.holiday_start_selected);
                        typeWriterLeftImage.setImageResource(R.drawable.typewriter2_s);
                        break;
                    case MotionEvent.ACTION_UP:
                        scrolling = false;
                        scrollImage.setImageResource(R.drawable.holiday_start);
                        typeWriterLeftImage.setImageResource(R.drawable.typewriter2);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        scrolling = false;
                        scrollImage.setSelected(false);
                        scrollImage.setImageResource(R.drawable.holiday_start);
                        typeWriterLeftImage.setImageResource(R.drawable.typewriter2);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        // Manual scrolling is blocked until the intro has finished
        contentScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !scrollEnded;
            }
        });

    }

    /**
     * Each call moves the target by one step and schedules message 2 in 5 ms; that handler applies
     * the offset and calls back here. The step is max(1, dpToPx(1)/2): 1 px at density 2 and 2 px
     * at density 4. At density 0.75, dpToPx(1) is 1 and 1/2 is 0, so the max keeps the loop
     * moving.
     */
    private void advanceScroll() {
        if (scrolling) {
            contentScrollY += Math.max(1, dpToPx(this, 1) / 2);
            Message message = messageHandler.obtainMessage();
            message.what = 2;
            messageHandler.sendMessageDelayed(message, 5);
            // Each threshold is an element's top margin plus half the screen height minus the
            // bottom band. On a 720x1280 screen at density 2 (contentHeight 2186), the sunshine
            // check fires past 782, the welcome check past 1413, the flower check past 1518 and
            // the end check past 2086.
            if (contentScrollY > contentHeight*231/2080+screenHeight/2 - screenWidth*100/720 && !sunshineStarted) {
                sunshineGif.setMovieTime(1200);
                sunshineStarted = true;
                messageHandler.postDelayed(pauseSunshine,1200);
            }
            if (contentScrollY > contentHeight*931/2080+screenHeight/2 - screenWidth*100/720 && !flowerStarted) {
                flowerGif.setMovieTime(1300);
                flowerStarted = true;
                messageHandler.postDelayed(pauseFlower,1300);
                // Whichever check passes first starts the welcome loop. That loop re-posts itself,
                // so this flag keeps a second copy from starting and doubling its speed.
                if (!welcomeStarted) {
                    welcomeStarted = true;
                    Message message1= messageHandler.obtainMessage();
                    message1.what = 1;
                    messageHandler.sendMessageDelayed(message1,10);
                }
            }
            if (contentScrollY > contentHeight*831/2080+screenHeight/2 - screenWidth*100/720 && !welcomeStarted) {
                welcomeStarted = true;
                Message message1= messageHandler.obtainMessage();
                message1.what = 1;
                messageHandler.sendMessageDelayed(message1,8);
            }
            if (contentScrollY > contentHeight - screenWidth*100/720 && !scrollEnded) {
                scrollEnded = true;
                fadeOutIntro();
            }
        }
    }

    private void fadeOutIntro() {
        AlphaAnimation animation = new AlphaAnimation(1f,0f);
        animation.setDuration(500);
        emptyImage.setAnimation(animation);
        typeWriterLeftImage.setAnimation(animation);
        typeWriterImage.setAnimation(animation);
        scrollImage.setAnimation(animation);
        Message message = messageHandler.obtainMessage();
        message.what = 3;
        messageHandler.sendMessageDelayed(message,500);
    }

    // Moves the welcome strip back and forth between its ends
    private void animateWelcome(){
        // The far end is welcomeImage's width minus the strip's viewport width; with contentWidth
        // 700 that is 1133 - 548 = 585. scrollForward starts false, and the first call sees x = 0
        // and turns it forward. At density 2 the step is 2/3, which truncates to 0, so the max
        // makes it 1 px every 15 ms.
        if (welcomeScrollX > contentWidth*1078/666 - contentWidth*522/666){
            scrollForward = false;
        } else if (welcomeScrollX < 1){
            scrollForward = true;
        }
        if (scrollForward){
            welcomeScrollX += Math.max(1, dpToPx(this,1)/3);
        } else {
            welcomeScrollX -= Math.max(1, dpToPx(this,1)/3);
        }
        Message message = messageHandler.obtainMessage();
        message.what = 1;
        messageHandler.sendMessageDelayed(message,15);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 1 dp at density 1.5 gives 1.5 +
     * 0.5 = 2 px.
     */
    public static int dpToPx(Context context,float dp) {
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and posted runnable. This ends both
        // self-re-posting loops and stops the delayed GIF pauses from touching views after
        // destroy.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_start:
                // The key is the version name plus "_isShowNavigation" in the private "navigation"
                // preferences, so the flag covers this app version only. apply() saves without
                // blocking.
                markNavigationShown(AppUtils.getVersionName(this));
                finish();
            break;
        }
    }

    public void markNavigationShown(String versionName) {
        SharedPreferences.Editor editor = getSharedPreferences("navigation",MODE_PRIVATE).edit();
        editor.putBoolean(versionName + "_isShowNavigation",true);
        editor.apply();
    }

}
