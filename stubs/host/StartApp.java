/*
 * The README's start command (mvn -B -ntp test -Dtest=StartApp): runs the app under Robolectric against the
 * replacement server. It starts the server, points the app at it through the app's own host setting, grants the
 * permissions the splash asks for, launches WelcomeActivity as the launcher would and follows each Activity the app
 * itself starts. Of each screen it prints the texts shown and saves a picture under target/screens/. Where a screen
 * waits for the user (the guide's last-page button, the Mine tab) it does what a user would.
 */
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansator.apps.client.MainActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.TestServer;
import com.lansator.apps.client.WelcomeActivity;
import com.lansator.apps.client.navigation.NavigationActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    private final File dir = new File("target/screens");
    private int count;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.pointApp(app);
        System.out.println("Replacement server at " + TestServer.start());
        // Both permissions are granted before launch, so no request dialog is answered here; on a
        // device running Android 6 or later the user grants them at run time.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        dir.mkdirs();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, WelcomeActivity.class.getName());
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Each Activity is created, started and resumed here, and this loop never pauses or
            // destroys the one before it. On a device, Android pauses the previous Activity when
            // the next one comes to the front.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            TestServer.settle();
            if (activity instanceof NavigationActivity2) {
                ViewPager pager = (ViewPager) activity.findViewById(R.id.navigation_viewpager);
                for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                    pager.setCurrentItem(i, false);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
                    show(activity, "page " + (i + 1));
                }
                View current = pager.getChildAt(0);
                for (int i = 0; i < pager.getChildCount(); i++) {
                    if (pager.getChildAt(i).findViewById(R.id.item_image_btn).getVisibility() == View.VISIBLE) {
                        current = pager.getChildAt(i);
                    }
                }
                System.out.println("  (press the start button)");
                current.findViewById(R.id.item_image_btn).performClick();
            } else if (activity instanceof MainActivity) {
                show(activity, "Home tab");
                activity.findViewById(R.id.main_tab_mine).performClick();
                TestServer.settle();
                show(activity, "Mine tab");
                activity.findViewById(R.id.main_tab_home).performClick();
            } else {
                show(activity, "");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            TestServer.settle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("No further Activity started; pictures in " + dir.getPath());
    }

    private void show(Activity activity, String part) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String name = activity.getClass().getSimpleName() + (part.isEmpty() ? "" : " (" + part + ")");
        System.out.println("== " + name);
        printTexts(activity.getWindow().getDecorView());
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++count, name.replaceAll("[^A-Za-z0-9]+", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file.getPath());
    }

    private void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
