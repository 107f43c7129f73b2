/*
 * Shows a full-screen popup that lists an apartment's amenities in a grid over a blurred backdrop.
 * The constructor or setData stores the list, and each show call builds a new PopupWindow, so a
 * list passed to setData appears on the next show. The public showing flag stays true from show
 * until the window is dismissed, whether by tapping the backdrop, tapping the cancel button or any
 * other dismissal. The grid is padded with invisible cells. The context must be an Activity, both
 * for inflating cells and for measuring the status bar.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.FacilityModel;
import com.lansator.apps.client.returndto.ApartmentDetailDTO;

import java.util.List;

public class FacilityPopWindow implements View.OnClickListener{

    /**
     * Set in show and cleared in the dismiss listener.
     */
    public boolean showing;
    private Context context;
    private List<ApartmentDetailDTO.ApartmentAmenitiesBean> amenities;
    private android.widget.PopupWindow popWindow;
    private ImageView rootImage;
    private View anchorView;

    public FacilityPopWindow(Context context,List<ApartmentDetailDTO.ApartmentAmenitiesBean> amenities,View anchorView) {
        this.context = context;
        this.amenities = amenities;
        this.anchorView=anchorView;
    }

    /**
     * Replaces the list and anchor without touching an open window; the grid reads the amenities
     * field each time it counts or binds cells.
     */
    public void setData(List<ApartmentDetailDTO.ApartmentAmenitiesBean> amenities, View anchorView){
        this.amenities = amenities;
        this.anchorView=anchorView;
    }


    /**
     * Builds and displays the window before marking it as showing.
     */
    public void show() {
        createPopWindow();
        showing = true;
    }

    private void createPopWindow() {
        View layout = LayoutInflater.from(context).inflate(R.layout.popwindow_facility, null);
        RelativeLayout root = (RelativeLayout) layout.findViewById(R.id.popwindow_facility);
        // Tapping the popup's root layout closes it.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        GridView gridView = (GridView) layout.findViewById(R.id.facility_grid_view);
        rootImage=(ImageView) layout.findViewById(R.id.facility_root_image);
        FacilityAdapter facilityAdapter = new FacilityAdapter();
        gridView.setAdapter(facilityAdapter);
        // A transparent selector, so tapped cells show no highlight.
        gridView.setSelector(new ColorDrawable(0));
        layout.findViewById(R.id.facility_cancel).setOnClickListener(this);

        // The dialog is the screen width minus 40dp wide, and its height is 6.8/5 of that width.
        // Example: a 1080px screen at 3x density gives w = 960 and h = 960*6.8/5 = 1305.6,
        // truncated to 1305.
        int w = ScreenUtils.getScreenWidth(context) - AppUtils.dpToPx(context, 40);
        double h = w * 6.8d / 5;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, (int) h);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.findViewById(R.id.facility_dialog).setLayoutParams(lp);

        // The helper receives the dialog view after its size is set, so this call must follow the
        // layout parameters above.
        BlurOverlayHelper.applyBlurBackground(context, layout, layout.findViewById(R.id.facility_dialog), rootImage);

        popWindow = new PopupWindow(layout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        popWindow.setAnimationStyle(R.style.popupwindow_up_down_fast);
        popWindow.setFocusable(true);
        popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is the full screen height from ScreenUtils. The window is shown at the top left,
        // shifted up by the status bar height, so its top lines up with the top of the screen.
        popWindow.setHeight(ScreenUtils.getScreenHeight(context));
        popWindow.setBackgroundDrawable(new PaintDrawable(0));
        popWindow.showAtLocation((View) layout.findViewById(R.id.facility_root_image), Gravity.START | Gravity.TOP, 0, -getStatusBarHeight());
        popWindow.setClippingEnabled(false);

        // Every way of closing the window ends here, resetting the showing flag.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showing = false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the cancel button is routed here; any other id falls through with no action.
        switch (v.getId()){
            case R.id.facility_cancel:
                popWindow.dismiss();
                break;
        }
    }

    /**
     * Reads the outer amenities field, so it always uses the latest list passed to setData.
     */
    class FacilityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Four blank cells are appended. Example: 6 amenities give 10 cells, and positions 6
            // to 9 are drawn invisible while still taking their space.
            return amenities.size() + 4;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_facility_popwindow, null);
                // The tag holds the view itself, and the children are looked up again on every
                // bind.
                convertView.setTag(convertView);
            }
            ImageView icon = (ImageView) convertView.findViewById(R.id.item_facility_popwindow_iv);
            TextView name = (TextView) convertView.findViewById(R.id.item_facility_popwindow_tv);
            // Visibility is set in both branches, because a recycled cell may come from either a
            // blank cell or an amenity cell.
            if (position > amenities.size() - 1) {
                icon.setVisibility(View.INVISIBLE);
                name.setVisibility(View.INVISIBLE);
            } else {
                icon.setVisibility(View.VISIBLE);
                name.setVisibility(View.VISIBLE);
                int res = FacilityModel.getResFromIcon(amenities.get(position).getIcon(),true);
                icon.setImageResource(res);
                name.setText(amenities.get(position).getAmenity_name());
                name.setTextColor(context.getResources().getColor(R.color.font_2));
            }
            return convertView;
        }
    }

    /**
     * Returns, in pixels, the top of the window's visible display frame, which is the status bar
     * height while the bar is shown; the value is logged on every call.
     */
    public int getStatusBarHeight() {
        Rect frame = new Rect();
        ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        Log.d("facilitypopwindow", "statusBarHeight:" + statusBarHeight + "px");
        return statusBarHeight;
    }
}
