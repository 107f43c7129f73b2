/*
 * Shows the detail screen for one room type. onCreate inflates the layout and hides its content,
 * builds the image options, then creates ApartmentDetailPresenter and asks it to load data. The
 * presenter calls back through the ApartmentDetailView methods (showBasicInfo, showPrice,
 * showAmenities and the rest), which fill the views held by ApartmentDetailHolder, and resetViews
 * makes the content visible. A single onClick switch sends taps on the screen's buttons to the
 * presenter. A scroll listener fades the toolbar in as the page scrolls, and a touch listener
 * enlarges the top banner when the page is pulled down at its top, then animates it back when the
 * finger lifts.
 */
package com.lansator.apps.client.apartment.detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.BannerPagerAdapter;
import com.lansator.apps.client.common.FacilityModel;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.returndto.ApartmentDetailDTO;
import com.lansator.apps.client.returndto.CommentDTO;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.lansator.apps.client.returndto.OtherApartmentDTO;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import unnamed.ApartmentDetailActions;
import unnamed.ApartmentDetailHolder;
import unnamed.ApartmentDetailPresenter;
import unnamed.ApartmentDetailView;
import unnamed.AppUtils;
import unnamed.CommentListAdapter;
import unnamed.LogUtil;
import unnamed.OtherApartmentAdapter;
import unnamed.ScreenUtils;
import unnamed.RoomTypeClickListener;
import unnamed.TagListAdapter;
import unnamed.ChoiceRepository;

public class ApartmentDetailActivity extends BaseActivity implements View.OnClickListener, ApartmentDetailView
{
	private static final String TAG = ApartmentDetailActivity.class.getSimpleName();
	private View rootView;
	private ApartmentDetailHolder viewHolder;
	/**
	 * Pixel size of 35dp; showAmenities adds another 35dp to it to get the width each facility
	 * icon takes in a row.
	 */
	private int itemMargin;
	private DisplayImageOptions imageOptions;
	private ApartmentDetailActions presenter;
	private String title;
	/**
	 * Filled in initViews; its widthPixels is the resting width the banner is stretched from and
	 * animated back to.
	 */
	private DisplayMetrics screenMetrics;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The root view is kept because the presenter's share, feature and amenity popups are
		// shown against it.
		rootView = getLayoutInflater().inflate(R.layout.activity_apartment_detail, null);
		setContentView(rootView);
		viewHolder = new ApartmentDetailHolder(this, rootView);
		itemMargin = AppUtils.dpToPx(this, 35);

		// Runs after the view holder and itemMargin exist, because initViews and the presenter
		// callbacks use both.
		initData();
		MTACfg.count(this, "房间详情页面");
	}

	/**
	 * 初始化数据
	 */
	private void initData()
	{
		// Views and listeners are set up first, and imageOptions is built before the presenter
		// starts, since showCover passes imageOptions to ImageLoader.
		initViews();
		Properties properties = new Properties();
		properties.put("", BaseActivity.OrderSource);
		MTACfg.count(this, "", properties);
		imageOptions =
			new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.big_home_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();

		initPresenter();
	}

	/**
	 * Shared across the touch listener's events: the Y where the current pull-down began, and
	 * whether a pull is under way.
	 */
	private float touchStartY = 0;
	private Boolean dragging = false;

	/**
	 * 初始化各个view
	 */
	private void initViews()
	{
		// Content stays hidden until the presenter calls resetViews.
		viewHolder.getRootLayout().setVisibility(View.GONE);
		findViewById(R.id.apartment_detail_map_layout).setOnClickListener(this);
		findViewById(R.id.apartment_detail_facility_more).setOnClickListener(this);
		findViewById(R.id.apartment_detail_call).setOnClickListener(this);
		findViewById(R.id.apartment_detail_reserve).setOnClickListener(this);
		viewHolder.getCommentLayout().setOnClickListener(this);
		viewHolder.getNeedKnowMore().setOnClickListener(this);
		viewHolder.getBackButton().setOnClickListener(this);
		viewHolder.getShareLayout2().setOnClickListener(this);
		findViewById(R.id.apartment_detail_jump_others).setOnClickListener(this);
		findViewById(R.id.apartment_detail_address).setOnClickListener(this);

		//设置透明状态栏
		if (Build.VERSION.SDK_INT > 18)
		{
			RelativeLayout.LayoutParams layoutParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
			viewHolder.getToolbar().setLayoutParams(layoutParams);
			viewHolder.getStatusView()
					  .setLayoutParams(
						  new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth((Context) this), ScreenUtils.getStatusBarHeight(this)));
		}

		// Each bar color starts with a zero alpha byte, so the toolbar is fully transparent over
		// the banner until onScroll raises the alpha.
		viewHolder.getBackButton().setAlpha(0);
		viewHolder.getBarTitle().setTextColor(0x8AE4);
		viewHolder.getToolbarLine().setBackgroundColor(0xB4B4B4);
		viewHolder.getStatusView().setBackgroundColor(0xFFFFFF);
		viewHolder.getToolbar().setBackgroundColor(0xFBFBFB);

		// Banner is full screen width and three fifths as tall. For example, a 1080px-wide screen
		// gives a height of 648px.
		RelativeLayout.LayoutParams params =
			new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth((Context) this), ScreenUtils.getScreenWidth((Context) this) * 3 / 5);
		viewHolder.getViewPager().setLayoutParams(params);
		findViewById(R.id.apartment_detail_viewpager).setLayoutParams(params);

		//根据滚动距离渐变标题栏的透明度
		viewHolder.getScrollView().setOnScrollListener(new CustomScrollView.OnScrollListener()
		{

			@Override
			public void onScroll(int l, int t, int oldl, int oldt)
			{
				LogUtil.logError(TAG, l + "" + t + "" + oldt + "oldt");

				// Vertical offset is clamped to 0..255 and used directly as the alpha byte, so the
				// bar is fully opaque after 255px of scrolling. For example, t=100 gives a toolbar
				// color of 0x64FBFBFB, and t=400 gives 0xFFFBFBFB.
				int alpha = t <= 255 ? t : 255;
				alpha = alpha <= 0 ? 0 : alpha;
				viewHolder.getBackButton().setAlpha(alpha);
				viewHolder.getToolbarLine().setBackgroundColor(alpha << 24 | 0xB40000 | 0xB400 | 0xB4);
				viewHolder.getBarTitle().setTextColor(alpha << 24 | 0x8A00 | 0xE4);
				viewHolder.getStatusView().setBackgroundColor(alpha << 24 | 0x0000 | 0x0 | 0x0);
				viewHolder.getToolbar().setBackgroundColor(alpha << 24 | 0xFB0000 | 0xFB00 | 0xFB);
			}
		});
		// Screen metrics are read once here and reused by the touch listener and
		// resetBannerHeight.
		screenMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
		//在顶部下拉时放大顶部图片，松手后回弹
		viewHolder.getScrollView().setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				ViewGroup.LayoutParams layoutParams = viewHolder.getViewPager().getLayoutParams();
				switch (event.getAction())
				{
					case MotionEvent.ACTION_MOVE:
						// A pull starts only when the page is scrolled to the very top. Once
						// started, it keeps going even if scrollY changes.
						if (dragging || viewHolder.getScrollView().getScrollY() == 0)
						{
							if (!dragging)
							{
								touchStartY = event.getY();
							}
							// The banner grows by 60% of the finger's travel. For example, a 100px
							// pull on a 1080px screen gives 60, so the banner becomes 1140px wide
							// and 1140*65/108 = 686px tall.
							int currentPos = (int) ((event.getY() - touchStartY) * .6);

							if (currentPos >= 0)
							{
								dragging = true;
								layoutParams.width = screenMetrics.widthPixels + currentPos;
								layoutParams.height = (screenMetrics.widthPixels + currentPos) * 65 / 108;
								viewHolder.getViewPager().setLayoutParams(layoutParams);
								// Returning true consumes the move, so the ScrollView does not
								// scroll while the banner is stretched. Upward moves give a
								// negative currentPos and fall through to normal scrolling.
								return true;
							}
						}
						break;
					// Lifting the finger ends the pull and animates the banner back to screen
					// size.
					case MotionEvent.ACTION_UP:
						dragging = false;
						resetBannerHeight();
						break;
				}
				return false;
			}
		});
	}

	@Override
	public void showBasicInfo(final ApartmentDetailDTO data)
	{
		Resources r = getResources();
		// A value of 1 means standard price. Any other value gets the special-price badge, white
		// text and a smaller font.
		if (data.getIs_standard_price() == 1)
		{
			//1标准价格无特殊价格显示
			viewHolder.getSpecialPriceIcon().setText(SystemConfig.getBasicPrice(this));
			viewHolder.getSpecialPriceIcon().setTextColor(r.getColor(R.color.font_3));
			viewHolder.getCostPrice().setText(data.getBasic_price() + " ");
		}
		else
		{
			//有特价价格显示
			viewHolder.getSpecialPriceIcon().setBackgroundResource(R.drawable.special_price);
			viewHolder.getSpecialPriceIcon().setText(SystemConfig.getSpecialPrice(this));
			viewHolder.getSpecialPriceIcon().setTextColor(r.getColor(R.color.white));
			viewHolder.getCostPrice().setText(
				data.getBasic_price() + " ");
			viewHolder.getSpecialPriceIcon().setTextSize(8);
		}

		// Image URLs are copied into a new list so a placeholder can be added without touching the
		// DTO. With no images, one placeholder page is shown and the counter is hidden.
		List<String> imageurllit = new ArrayList<>();
		if (data.getImages() != null)
		{
			for (int i = 0; i < data.getImages().size(); i++)
			{
				imageurllit.add(data.getImages().get(i));
			}
		}

		if (imageurllit.size() == 0)
		{
			String imagerul = "http://m.apartments.example";
			imageurllit.add(imagerul + "/1");
		}
		if (data.getImages() != null && data.getImages().size() != 0)
		{
			viewHolder.getImagesNum().setText("1/" + data.getImages().size());
			LogUtil.logError(TAG, "" + data.getImages().size() + "imageurllit: " + imageurllit.size());
		}
		else
		{
			viewHolder.getImagesNum().setVisibility(View.GONE);
		}

		BannerPagerAdapter adapter = new BannerPagerAdapter(this, imageurllit);
		viewHolder.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int position)
			{
				// Counter shows the 1-based page over the image count. For example, selecting
				// index 2 of 5 images shows 3/5.
				viewHolder.getImagesNum().setText(position + 1 + "/" + data.getImages().size());
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}
		});
		// Keeps only one page on each side of the current one loaded.
		viewHolder.getViewPager().setOffscreenPageLimit(1);
		viewHolder.getViewPager().setAdapter(adapter);
	}

	@Override
	public void showMapInfo(int distance, String roomTypeTitle, String bedSize, List<String> listRoomConfig)
	{
		viewHolder.getRoomTypeTitle().setText(roomTypeTitle);
		viewHolder.getBarTitle().setText(roomTypeTitle);

		//床型列表
		final TagFlowLayout flowLayout = viewHolder.getRoomInfos();

		// Each room config string becomes its own tag view inside the flow layout.
		flowLayout.setAdapter(new TagAdapter<String>(listRoomConfig)
		{
			@Override
			public View getView(FlowLayout parent, int position, String s)
			{
				TextView text = (TextView) getLayoutInflater().inflate(R.layout.item_apartment_bed, flowLayout, false);
				text.setText(s);
				text.setTextSize(13);
				return text;
			}
		});

		((TextView) findViewById(R.id.apartment_detail_hoteltype)).setText(bedSize);
	}

	@Override
	public void showMiniDesc(String desc)
	{
		// Descriptions that are null or only whitespace hide the view instead of showing blank
		// text.
		if (desc != null && !TextUtils.isEmpty(desc.trim()))
		{
			viewHolder.getShortDescription().setText("" + desc + "");
		}
		else
		{
			viewHolder.getShortDescription().setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化presenter
	 */
	private void initPresenter()
	{
		// A missing title extra is replaced with an empty string before it is passed to
		// showDatePicker.
		title = getIntent().getStringExtra("title");
		if (title == null)
		{
			title = "";
		}
		// The activity passes itself both as context and as the view the presenter reports back
		// to. loadData starts the callbacks.
		presenter = new ApartmentDetailPresenter(this, this);
		presenter.loadData();
	}

	/**
	 * 各个view的各个点击的代理
	 */
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.apartment_detail_call:
				presenter.callPhone();
				MTACfg.count(this, "");
				break;
			case R.id.activity_apartment_detail_bar_share:
				MTACfg.count(this, "公寓详情点击分享");
				presenter.showSharePopup(rootView);
				break;
			case R.id.apartment_detail_reserve:
				MTACfg.count(this, "");
				presenter.showDatePicker(findViewById(R.id.apartment_detail_bottom), title);
				break;
			case R.id.apartment_detail_need_know_more:
				MTACfg.count(this, "点击查看详情");
				presenter.showFeaturePopup(rootView);
				break;
			case R.id.apartment_detail_facility_more:
				MTACfg.count(this, "点击查看全部设施");
				presenter.showAmenities(rootView);
				break;
			case R.id.apartment_detail_comment_layout:
				MTACfg.count(this, "点击查看全部评论");
				presenter.openComments();
				break;
			case R.id.apartment_detail_map_layout:
				MTACfg.count(this, "点击查看地图");
				presenter.openMap();
				break;
			case R.id.apartment_detail_address:
				presenter.openCityMap();
				break;
			case R.id.apartment_detail_jump_others:
				presenter.openApartmentList();
				break;
			case R.id.activity_apartment_detail_bar_back:
				finish();
				break;
		}
	}

	@Override
	public void finish()
	{
		// When AppUtils.isRootActivityOnTop reports true, the main activity is started through
		// ChoiceRepository before this one finishes. In both cases super.finish runs.
		if (AppUtils.isRootActivityOnTop(this))
		{
			ChoiceRepository.startMainActivity(this, 0);
			super.finish();
		}
		else
		{
			super.finish();
		}
	}

	@Override
	public void showPrice(String price, int price_hint_tag, @Nullable String price_hint)
	{
		viewHolder.getPrice().setTypeface(AppUtils.getThinTypeface(this));

		// The hint is shown only when the tag is nonzero and a hint string exists. In that case
		// the price is greyed and the reserve button offers other dates.
		if (price_hint_tag != 0 && price_hint != null)
		{
			viewHolder.getPrice().setText(price);
			viewHolder.getPrice().setTextColor(getResources().getColor(R.color.font_3));
			viewHolder.getPriceIcon().setTextColor(getResources().getColor(R.color.font_3));
			viewHolder.getPriceHint().setText(price_hint);
			viewHolder.getPriceHint().setVisibility(View.VISIBLE);
			viewHolder.getReserveButton().setText("预订其他日期");
		}
		else
		{
			viewHolder.getPrice().setText(price);
			viewHolder.getPriceHint().setVisibility(View.GONE);
		}
	}

	@Override
	public void showAmenities(List<ApartmentDetailDTO.ApartmentAmenitiesBean> amenities)
	{
		int j = 0;

		//如果这里已经加载过了，不在加载。
		if (viewHolder.getServiceLayout().getChildCount() <= 0)
		{
			for (int i = 0; i < amenities.size(); i++)
			{
				final ApartmentDetailDTO.ApartmentAmenitiesBean amenitiesBean = amenities.get(i);
				View injector = getLayoutInflater().inflate(R.layout.item_facility_popwindow, null);
				ImageView imageView = (ImageView) injector.findViewById(R.id.item_facility_popwindow_iv);
				TextView textView = (TextView) injector.findViewById(R.id.item_facility_popwindow_tv);
				imageView.setImageResource(FacilityModel.getResFromIcon(amenitiesBean.getIcon(), true));
				textView.setText(amenitiesBean.getAmenity_name());
				LinearLayout.LayoutParams params
					= new LinearLayout.LayoutParams(AppUtils.dpToPx(this, 70), LinearLayout.LayoutParams.WRAP_CONTENT);

				params.setMargins(0, AppUtils.dpToPx(this, 5), 0, 0);
				textView.setLayoutParams(params);
				// Each icon takes itemMargin plus 35dp, and 40dp is kept for the row's edge. For
				// example, at 3x density on a 1080px screen: 120 + 210*4 = 960 fits, but 120 +
				// 210*5 = 1170 does not, so four icons fit and the "more" view is shown.
				int width = itemMargin + AppUtils.dpToPx(this, 35);
				if (AppUtils.dpToPx(this, 40) + width * (i + 1) > ScreenUtils.getScreenWidth((Context) this))
				{
					LogUtil.logError(TAG, "超出screenwidth,i: " + i + ", width: " + width * (i + 1) + "screenWidth" + ScreenUtils.getScreenWidth((Context) this));
					findViewById(R.id.apartment_detail_facility_more).setVisibility(View.VISIBLE);
					break;
				}
				else
				{
					findViewById(R.id.apartment_detail_facility_more).setVisibility(View.GONE);
				}
				viewHolder.getServiceLayout().addView(injector);
				// j counts the icons placed in the first row. Overflow starts from j in the second
				// row.
				j = i + 1;
			}
		}

		// If not every amenity fit in the first row, the rest go into a second row, which is
		// filled only once. Otherwise that row is hidden.
		if (j != amenities.size())
		{
			if (viewHolder.getShareLayout().getChildCount() <= 0)
			{
				viewHolder.getShareLayout().setVisibility(View.VISIBLE);
				for (int i = j; i < amenities.size(); i++)
				{
					final ApartmentDetailDTO.ApartmentAmenitiesBean amenitiesBean = amenities.get(i);
					View injector = getLayoutInflater().inflate(R.layout.item_facility_popwindow, null);
					ImageView imageView = (ImageView) injector.findViewById(R.id.item_facility_popwindow_iv);
					TextView textView = (TextView) injector.findViewById(R.id.item_facility_popwindow_tv);
					imageView.setImageResource(FacilityModel.getResFromIcon(amenitiesBean.getIcon(), true));
					textView.setText(amenitiesBean.getAmenity_name());
					LinearLayout.LayoutParams params
						= new LinearLayout.LayoutParams(AppUtils.dpToPx(this, 70), LinearLayout.LayoutParams.WRAP_CONTENT);

					params.setMargins(0, AppUtils.dpToPx(this, 5), 0, 0);
					textView.setLayoutParams(params);
					int width = itemMargin + AppUtils.dpToPx(this, 35);
					// Same width check as the first row, but counting only the icons in this row.
					// Amenities that still don't fit are left for the "more" view.
					if (AppUtils.dpToPx(this, 40) + width * (i + 1 - j) > ScreenUtils.getScreenWidth((Context) this))
					{
						LogUtil.logError(TAG, "超出screenwidth,i: " + i + ", width: " + width * (i + 1) + "screenWidth" + ScreenUtils.getScreenWidth((Context) this));
						findViewById(R.id.apartment_detail_facility_more).setVisibility(View.VISIBLE);
						break;
					}
					else
					{
						findViewById(R.id.apartment_detail_facility_more).setVisibility(View.GONE);
					}
					viewHolder.getShareLayout().addView(injector);
				}
			}
		}
		else
		{
			viewHolder.getShareLayout().setVisibility(View.GONE);
		}

		// The whole facilities section is shown only when the first row holds at least one icon.
		if (viewHolder.getServiceLayout().getChildCount() > 0)
		{
			viewHolder.getFacilityLayout().setVisibility(View.VISIBLE);
		}
		else
		{
			viewHolder.getFacilityLayout().setVisibility(View.GONE);
			LogUtil.logError(TAG, "<<<<<<<0");
		}
	}

	@Override
	public void showDistance(String distance)
	{
		// The string "0" means there is no distance to show, so the view is hidden.
		if (distance.equals("0"))
		{
			viewHolder.getDistance().setVisibility(View.GONE);
		}
		else
		{
			viewHolder.getDistance().setText(distance);
		}
	}

	@Override
	public void showComments(List<CommentDTO> comments, String totalCommentCount, String totalAvgScore)
	{
		viewHolder.getCommentNum().setText(totalCommentCount);
		viewHolder.getCommentScore().setText(totalAvgScore);
		// An empty or null comment list hides the comment section. The count and score text are
		// set first either way.
		if (comments != null && comments.size() > 0)
		{
			viewHolder.getCommentList().setAdapter(new CommentListAdapter(this, comments));
		}
		else
		{
			viewHolder.getCommentLayout().setVisibility(View.GONE);
		}
	}

	@Override
	public void showCover(ApartmentDetailDTO roomType, String apartmentName, boolean isRefund, @Nullable String hotelType)
	{
		LinearLayout.LayoutParams layoutParams;

		// For refundable stays, the cover image spans the screen width minus 18dp margins on each
		// side, at a 65:108 height ratio. For example, 1080px at 3x density gives 972px wide and
		// 585px tall. Otherwise the image is hidden and only the name is shown.
		if (isRefund)
		{
			layoutParams = new LinearLayout.LayoutParams(
				ScreenUtils.getScreenWidth((Context) this) - AppUtils.dpToPx(this, 36),
				((ScreenUtils.getScreenWidth((Context) this) - AppUtils.dpToPx(this, 36)) * 65 / 108));
			layoutParams.setMargins(AppUtils.dpToPx(this, 18), AppUtils.dpToPx(this, 25), AppUtils.dpToPx(this, 18), 0);
			viewHolder.getInfoImage().setLayoutParams(layoutParams);
			viewHolder.getInfoImage().setScaleType(ImageView.ScaleType.CENTER_CROP);
			viewHolder.getInfoText().setText(apartmentName);

			ImageLoader.getInstance().displayImage(hotelType, viewHolder.getInfoImage(), imageOptions);
		}
		else
		{
			viewHolder.getInfoImage().setVisibility(View.GONE);
			viewHolder.getInfoText().setText(apartmentName);
		}

		viewHolder.getApartmentTypes().setAdapter(new TagListAdapter(this, roomType));
		viewHolder.getApartmentTypes().setFocusable(false);

	}

	@Override
	public void showTips(HouseParamsDTO params, String reminder)
	{
		if (TextUtils.isEmpty(reminder))
		{
			viewHolder.getWarmTipsLayout().setVisibility(View.GONE);
		}
		else
		{
			viewHolder.getWarmTips().setText(reminder);
		}
	}

	@Override
	public void resetViews()
	{
		viewHolder.getRootLayout().setVisibility(View.VISIBLE);
	}

	/**
	 * 显示其他房型
	 */
	@Override
	public void showOtherApartment(final HouseParamsDTO houseParamsDTO, final OtherApartmentDTO apartmentDTO)
	{
		// A null data object ends the method. An empty list is only logged, and the section is
		// still shown with an empty adapter.
		if (apartmentDTO.getData() == null || apartmentDTO.getData().getList().size() < 1)
		{
			LogUtil.logError("-----------获取其他房型出错", apartmentDTO.toString());
			if (apartmentDTO.getData() == null)
			{
				return;
			}
		}
		// The adapter's room-type callback and the list's item click both open the same target
		// through startOtherApartment.
		findViewById(R.id.apartment_detail_others_layout).setVisibility(View.VISIBLE);
		final List<OtherApartmentDTO.ListsEntity> apartments = apartmentDTO.getData().getList();
		int count = apartmentDTO.getData().getRow_count();
		viewHolder.getOthersList().setAdapter(new OtherApartmentAdapter(this, apartments, new RoomTypeClickListener()
		{
			@Override
			public void onRoomTypeClick(int position)
			{
				startOtherApartment(apartments, position, houseParamsDTO);
			}
		}));

		viewHolder.getOthersList().setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				startOtherApartment(apartments, position, houseParamsDTO);
			}
		});

		// row_count decides the extras. Above 3, the link to the full list is shown. At 0, the
		// section and its separator are hidden. For 1 to 3, only the link is hidden.
		if (count > 3)
		{
			findViewById(R.id.apartment_detail_jump_others).setVisibility(View.VISIBLE);
		}
		else if (count == 0)
		{
			findViewById(R.id.warm_tips_others_sep).setVisibility(View.GONE);
			findViewById(R.id.apartment_detail_others_layout).setVisibility(View.GONE);
		}
		else
		{
			findViewById(R.id.apartment_detail_jump_others).setVisibility(View.GONE);
		}
	}

	@Override
	public void showFullyBooked()
	{
		viewHolder.getReserveButton().setText("预订其他日期");
	}

	private void startOtherApartment(List<OtherApartmentDTO.ListsEntity> apartments, int position, HouseParamsDTO houseParamsDTO)
	{

		OtherApartmentDTO.ListsEntity apartment = apartments.get(position);
		HouseParamsDTO params = new HouseParamsDTO();

		params.setApartment_id(apartment.getApartment_id());
		params.setRoom_id(apartment.getRoom_type_id());
		// The first image, if there is one, is passed on as the new screen's image URL.
		if (apartment.getImages() != null && apartment.getImages().size() != 0)
		{
			params.setBitmapUrl(apartment.getImages().get(0));
		}

		// Dates are copied only when both check-in and check-out exist. Otherwise both come from
		// the default dates in SystemConfig, so the pair is never mixed.
		if (houseParamsDTO.getCheck_in() != null && houseParamsDTO.getCheck_out() != null)
		{
			params.setCheck_in(houseParamsDTO.getCheck_in());
			params.setCheck_out(houseParamsDTO.getCheck_out());
		}
		else
		{
			params.setCheck_in(SystemConfig.getDefaultCheckInDate(this));
			params.setCheck_out(SystemConfig.getDefaultCheckOutDate(this));
		}

		// Opens another instance of this same screen for the chosen room type, with the params
		// under "dto".
		Intent intent = new Intent(this, ApartmentDetailActivity.class);
		intent.putExtra("dto", params);
		// Any nonzero fully-booked key marks the new screen with isfully = 1.
		if (apartment.getFully_booked_type().getKey() != 0)
		{
			intent.putExtra("isfully", 1);
		}
		startActivity(intent);
		MTACfg.count(this, "点击公寓其他房型");
	}

	@Override
	public void showAddress(String addressicon, String address)
	{
		LogUtil.logError(TAG, addressicon);
		ImageLoader.getInstance().displayImage(addressicon, (ImageView) findViewById(R.id.apartment_detail_map));
		((TextView) findViewById(R.id.apartment_detail_address)).setText(address);
	}

	/**
	 * 以动画方式将顶部图片恢复到原始大小
	 */
	public void resetBannerHeight()
	{
		final ViewGroup.LayoutParams layoutParams = viewHolder.getViewPager().getLayoutParams();
		// Start size is the banner's current, possibly stretched, size. Target is screen width at
		// a 65:108 ratio, for example 1080 by 650px.
		final float start_width = viewHolder.getViewPager().getLayoutParams().width;
		final float start_height = viewHolder.getViewPager().getLayoutParams().height;
		final float target_width = screenMetrics.widthPixels;
		final float target_height = screenMetrics.widthPixels * 65 / 108;

		// Animates a fraction from 0 to 1 over 200ms. Each frame moves width and height from start
		// toward target by that fraction.
		ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(200);

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				float value = (float) (animation.getAnimatedValue());
				// Linear blend: at value 0.5, a 1140px start and 1080px target give 1110px.
				layoutParams.width = (int) (start_width - ((start_width - target_width) * value));
				layoutParams.height = (int) (start_height - (((start_height - target_height) * value)));
				viewHolder.getViewPager().setLayoutParams(layoutParams);
			}
		});
		animator.start();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Page start and page end are recorded under the same name, paired with onPause.
		MTACfg.onPageStart(this, "房间详情页面");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MTACfg.onPageEnd("房间详情页面");
	}
}
