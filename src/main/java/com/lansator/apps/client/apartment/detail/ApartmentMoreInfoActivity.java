/*
 * Shows extra details of one apartment, passed in as a serialized HouseinfoDTO under the intent
 * key "dto". onCreate builds the renderer, inflates and sets the layout, reads the DTO, then calls
 * bindData. bindData fills the amenities through ApartmentInfoRenderer, sets up the toolbar, and
 * writes the traffic and description text. The renderer, rootView and houseInfo must all exist
 * before bindData runs, since each of its steps reads them.
 */
package com.lansator.apps.client.apartment.detail;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.dto.HouseinfoDTO;

import unnamed.ApartmentInfoModel;
import unnamed.ApartmentInfoRenderer;
import unnamed.HtmlTextUtil;

public class ApartmentMoreInfoActivity extends BaseActivity {


    private View rootView;
    private ApartmentInfoRenderer infoRenderer;//房源详情数据渲染器
    private HouseinfoDTO houseInfo;//房源信息数据结构

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infoRenderer = new ApartmentInfoRenderer(this);

        // Kept in rootView because fillAmenities hands this same view tree to the renderer;
        // setContentView must come before any findViewById below.
        rootView = getLayoutInflater().inflate(R.layout.activity_apartment_more_info, null);
        setContentView(rootView);

        // Precondition: the starting intent must carry the DTO; without it houseInfo is null and
        // bindData throws on its first getter.
        houseInfo = (HouseinfoDTO) getIntent().getSerializableExtra("dto");


        bindData();

    }

    private void bindData() {
        fillAmenities();
        initToolbar();
        //交通,地理区位
        String sTrafficLocation = houseInfo.getTraffic_position();
        // Null and empty both fall back to the "no traffic info" placeholder; a value of only
        // spaces is shown as it is.
        if (sTrafficLocation == null || sTrafficLocation.equals("")) {
            sTrafficLocation = "暂无交通信息";
        }
        TextView trafficLocationTextView = (TextView) findViewById(R.id.apartment_detail_location);
        trafficLocationTextView.setText(sTrafficLocation);

        String description_cn = houseInfo.getDescription_cn();
        TextView descriptionTextView = (TextView) findViewById(R.id.apartment_detail_info);
        // Prefixing "" turns a null result from formatHtmlText into the text "null".
        descriptionTextView.setText("" + HtmlTextUtil.formatHtmlText(description_cn));


    }

    private void initToolbar() {
        //初始化toolbar
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("公寓信息");

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);


        setSupportActionBar(mToolbar);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity returns to the screen that started it.
                finish();
            }
        });

    }

    private void fillAmenities() {


        // Concatenating with "" makes a null value the text "null". roomAmenities below becomes
        // empty text when null.
        String generalAmenities = "" + houseInfo.getGeneralAmenities();
        // &nbsp; entities become plain spaces before rendering.
        generalAmenities = generalAmenities.replace("&nbsp;", " ");
        String roomAmenities = houseInfo.getRoomAmenities() == null ? "" : houseInfo.getRoomAmenities().replace("&nbsp;", " ");
        ApartmentInfoModel infoModel = new ApartmentInfoModel();
        infoModel.setGeneralAmenities(generalAmenities);

        // Open time and phone use the same "" prefix, so a null shows as "null".
        infoModel.setOpenTime("" + houseInfo.getOpen_time());
        infoModel.setTel("" + houseInfo.getTel());
        infoModel.setRoomAmenities(roomAmenities);//房间设施

        // Bank and bed type go across unconverted, so nulls reach the renderer as null.
        infoModel.setBank(houseInfo.getBank());

        infoModel.setBedType(houseInfo.getBed_type());


        infoRenderer.render(rootView, infoModel);


    }



}
