/*
 * Home screen fragment with a looping image banner and dot indicators, a pager of popular cities,
 * a pager of apartment cards and a dismissible invite banner. onCreateView calls setupViews, which
 * creates the repository and binds views and adapters over lists that the fragment owns. It then
 * fills those lists from stored strings and starts the remote requests, and refreshTask repeats
 * refreshData every refreshIntervalMs until onDestroyView cancels it. Remote callbacks clear and
 * refill the same lists and notify the adapters. The banner list is padded at both ends, and the
 * page change listener jumps from padding pages to the real ones, which makes the carousel loop.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.LansatorApplication;
import com.lansator.apps.client.R;
import com.lansator.apps.client.choice.ChildViewPager;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.customviewpager.CustomViewPager;
import com.lansator.apps.client.promotion.WebViewActivity;
import com.lansator.apps.client.returndto.ChoiceApartmentBaseDTO;
import com.lansator.apps.client.returndto.ChoiceBannerItem;
import com.lansator.apps.client.returndto.HotCityDTO;
import com.lansator.apps.client.returndto.HousesDTO;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
	/**
	 * Set by newInstance and cleared in onDestroy only while it still refers to the fragment being
	 * destroyed, so a newer fragment's reference is kept.
	 */
	private static HomeFragment instance;
	private SwipeRefreshLayout refreshLayout;
	private CustomViewPager bannerPager;
	private LinearLayout pointsContainer;
	private HotCityPagerAdapter hotCityAdapter;
	private BannerPagerAdapter2 bannerAdapter;
	private RelativeLayout bannerHeader, hotListHead, apartmentListHead;
	private List<ChoiceBannerItem> bannerItems;
	private  List<HousesDTO> apartments;
	private  List<HotCityDTO.DataBean> hotCities;
	private TextView hotInfoText, apartmentInfoText;
	private  static final String TAG = HomeFragment.class
			.getSimpleName();
	private ImageView closeInviteButton;
	private RelativeLayout inviteLayout;
	private ImageView inviteImage;
	private LinearLayout mainLayout;
	private ChoiceRepository dataManager;
	private ChildViewPager hotCityPager;
	private HouseBannerAdapter apartmentAdapter;
	private ChildViewPager apartmentPager;
	private String checkInDate;
	private String checkOutDate;
	
	/**
	 * 60000 ms, one minute between runs of refreshTask; the first run also waits this long after
	 * setup.
	 */
	private int refreshIntervalMs = 60000;

	public static HomeFragment newInstance()
	{
		instance = new HomeFragment();
		return instance;
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MTACfg.count(
				getActivity(),"进入发现页");
	}
	
	/**
	 * A Handler built without arguments binds to the looper of the thread that constructs the
	 * fragment, and posted runs of refreshTask execute on that thread.
	 */
	Handler refreshHandler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The cloned inflater resolves themed attributes from the MatchSystemTheme style applied
		// over the application context, not from the activity theme.
		LayoutInflater newInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity()
				.getApplicationContext(), R.style.MatchSystemTheme));
		View mView = newInflater.inflate(R.layout.fragment_choice, container, false);
		// Looked up before setupViews because bindViews registers this fragment as its refresh
		// listener.
		refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.main_scroll);
		setupViews(mView);
		return mView;
	}
	@Override
	public void onPause()
	{
		super.onPause();
		StatService.onPause(getActivity());
		MTACfg.onPageEnd("进入发现页");
		
	}
	@Override
	public void onDestroyView()
	{
		// Cancels the pending refreshTask; without this the loop would keep rescheduling itself
		// and updating views of a destroyed layout.
		refreshHandler.removeCallbacks(refreshTask);
		super.onDestroyView();
	}
	@Override
	public void onDestroy()
	{
		if (instance == this)
		{
			instance = null;
		}
		super.onDestroy();
	}
	/**
	 * The order matters: bindViews must create the lists and adapters before loadLocalData fills
	 * them, and loadLocalData also starts the first remote load, which is why the timer's first
	 * run is delayed.
	 */
	private void setupViews(View view)
	{
		dataManager = new ChoiceRepository(getActivity());
		bindViews(view);
		loadLocalData();
		refreshHandler.postDelayed(refreshTask, refreshIntervalMs);
	}
	// Reschedules itself and reloads the remote data periodically
	Runnable refreshTask = new Runnable()
	{
		public void run()
		{
			try
			{
				// Rescheduling before refreshData means an exception from refreshData, which the
				// catch only prints, does not stop the loop.
				refreshHandler.postDelayed(this, refreshIntervalMs);
				refreshData();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	};

	private void bindViews(View view)
	{
		// These are the exact list objects the adapters hold; later updates clear and refill them
		// rather than replacing them.
		bannerItems = new ArrayList<>();
		apartments = new ArrayList<>();
		hotCities=new ArrayList<>();
		hotInfoText = (TextView) view.findViewById(R.id.hot_info);
		apartmentInfoText = (TextView) view.findViewById(R.id.apartment_info);
		// Both lists were just created empty, so both labels start hidden; updateHotCities and
		// updateApartmentList show them once data arrives.
		if (apartments.size() < 1 || hotCities.size() < 1)
		{
			hotInfoText.setVisibility(View.GONE);
			apartmentInfoText.setVisibility(View.GONE);
		}
		hotListHead = (RelativeLayout) view.findViewById(R.id.hot_list_head);
		// Height is width × 55/108; for example, a 1080 px wide screen gives a 550 px high header.
		LinearLayout.LayoutParams daily_head_params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenWidth(getActivity())*55/108);
		hotListHead.setLayoutParams(daily_head_params);
		apartmentListHead = (RelativeLayout) view.findViewById(R.id.apartment_list_head);
		// Height is width × 73/108, so 1080 px wide gives 730 px, matching the card height used in
		// HouseBannerAdapter.
		LinearLayout.LayoutParams List_head_params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenWidth(getActivity())*73/108);
		apartmentListHead.setLayoutParams(List_head_params);
		
		apartmentPager = (ChildViewPager) view.findViewById(R.id.apartment_city);
		apartmentPager.setOffscreenPageLimit(2);

		// The check-in and check-out fields are still null here; updateApartmentList later passes
		// stored values through setDates.
		apartmentAdapter = new HouseBannerAdapter(this,getActivity(), apartments, checkInDate,checkOutDate);
		apartmentPager.setAdapter(apartmentAdapter);
		hotCityPager = (ChildViewPager) view.findViewById(R.id.hot_city);
		hotCityPager.setOffscreenPageLimit(2);

		hotCityAdapter = new HotCityPagerAdapter(this,getActivity(), hotCities);
		hotCityPager.setAdapter(hotCityAdapter);

		refreshLayout.setOnRefreshListener(this);


		inviteLayout = (RelativeLayout) view.findViewById(R.id.invite_friend_main);
		mainLayout = (LinearLayout) view.findViewById(R.id.main_fragment);
		// An empty view with a 70 dp bottom margin is appended after the main layout's children,
		// leaving 70 dp of space at the end of the content.
		View tempView = new View(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, AppUtils.dpToPx(getActivity(), 70));
		tempView.setLayoutParams(params);
		mainLayout.addView(tempView);
		closeInviteButton = (ImageView) view.findViewById(R.id.close_main_invite);
		closeInviteButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				closeInviteBanner();
			}
		});
		inviteImage = (ImageView) view.findViewById(R.id.main_invite_friend);
		// 99/108 by 55/108 of screen width, for example 990 × 550 px on a 1080 px screen, with a
		// 25 dp top margin.
		android.widget.RelativeLayout.LayoutParams invateParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity())*99/108, ScreenUtils.getScreenWidth(getActivity())*55/108);
		invateParams.setMargins(0, AppUtils.dpToPx(getActivity(), 25), 0, 0);
		inviteImage.setLayoutParams(invateParams);
		
		inviteImage.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("url", SystemConfig.getInviteUrl(getActivity()));
				intent.putExtra("title", "邀请好友");
				startActivity(intent);
			}
		});
		
		bannerPager = (CustomViewPager) view.findViewById(R.id.vp_main_list_head);
		pointsContainer = (LinearLayout) view.findViewById(R.id.ll_main_head_points);
		bannerHeader = (RelativeLayout) view.findViewById(R.id.rl_main_list_head);
		// The banner area is width × 5/9 high, so 1080 px gives 600 px.
		android.widget.LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenWidth(getActivity())*5/9);
		bannerHeader.setLayoutParams(headParams);
		
		bannerPager.setOnPageChangeListener(pageChangeListener);
		// This adapter starts on the empty list; loadLocalData and loadBanners install a new
		// adapter over the same list once banners exist.
		bannerAdapter = new BannerPagerAdapter2(getActivity(), bannerItems, bannerPager);
		bannerPager.setAdapter(bannerAdapter);
		
		bannerPager.setClick(new CustomViewPager.OnPageTapListener()
		{
			
			@Override
			public void onPageTap(int position)
			{
				// position indexes the padded list, so tapping a padding page opens the banner it
				// duplicates.
				if (bannerItems.size() != 0)
				{
					openBanner(position, bannerItems.get(position));
				}
			}
		});
		bannerPager.setCurrentItem(1073741823);
		hideInviteIfClosed();
	}

	private void hideInviteIfClosed()
	{
		// The flag lives under key closeStatus in the private preferences file choice; 1 means the
		// user closed the invite, so it stays hidden on later launches, and the default 0 keeps it
		// shown.
		SharedPreferences sp = getActivity().getSharedPreferences("choice", Context.MODE_PRIVATE);
		int status = sp.getInt("closeStatus", 0);
		if (status == 1)
		{
			inviteLayout.setVisibility(View.GONE);
		}

	}

	private void closeInviteBanner()
	{
		// The fade runs for 500 ms, and the layout is set GONE only when the animation ends, so it
		// stays in place while fading.
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_close);
		animation.setDuration(500);
		inviteLayout.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				inviteLayout.setVisibility(View.GONE);
			}
		});
		// The closed flag is stored right away, before the fade finishes; apply() writes it
		// asynchronously.
		SharedPreferences sp = getActivity().getSharedPreferences("choice", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("closeStatus", 1);
		editor.apply();
	}
	/**
	 * Starts three independent requests: hot houses (by last location if known, otherwise general
	 * suggestions), nearby houses (by last location or a new location request), and hot cities.
	 * Each house callback rebuilds the whole apartment list from its fresh half plus the stored
	 * other half, and whichever callback finishes last decides what is shown.
	 */
	private void refreshData(){
		LocationInfo location=LocationManager.getInstance().getLastLocation();
		if (location != null)
		{
			dataManager.getHotHouses(location.getLatitude(), location.getLongitude(), new ChoiceRepository.ResultCallback<HousesDTO>()
			{
				@Override
				public void onResult(List<HousesDTO> result)
				{
					updateApartmentList(getSavedHouses(), result);
				}
			});
		}
		else
		{
			dataManager.getHotSuggestions(new ChoiceRepository.ResultCallback<HousesDTO>()
			{
				@Override
				public void onResult(List<HousesDTO> result)
				{
					updateApartmentList(getSavedHouses(), result);
				}
			});
		}
		if (location != null)
		{
			loadNearbyHouses(location.getLatitude(), location.getLongitude());
		}
		else
		{
			LocationManager.getInstance().requestLocation(new LocationManager.LocationCallback()
			{
				@Override
				public void onSuccess(LocationInfo info)
				{
					// A successful callback with no location is handled the same as a failure.
					if (info != null)
					{
						loadNearbyHouses(info.getLatitude(), info.getLongitude());
					}
					else
					{
						onFailure();
					}
				}
				@Override
				public void onFailure()
				{
					// Without a location there is no nearby part, so only the stored hot list is
					// shown.
					updateApartmentList(null, getCachedHouses());
				}
			});
		}
		dataManager.getHotCities(new ChoiceRepository.ResultCallback<HotCityDTO.DataBean>()
		{
			@Override
			public void onResult(List<HotCityDTO.DataBean> result)
			{
				updateHotCities(result);
			}
		});
	}
	
	/**
	 * The list is cleared even when the result is null or empty, which empties the city pager; the
	 * label is only ever made visible here, never hidden.
	 */
	private void updateHotCities(List<HotCityDTO.DataBean> result)
	{
		hotCities.clear();
		if (result != null && result.size() > 0)
		{
			hotInfoText.setVisibility(View.VISIBLE);
			hotCities.addAll(result);
		}
		hotCityAdapter.notifyDataSetChanged();
	}

	/**
	 * Shows stored banners, cities and houses immediately, then calls loadBanners and refreshData
	 * so fresh network data replaces them as it arrives.
	 */
	private void loadLocalData()
	{
		List<ChoiceBannerItem> banners = null;
		List<HotCityDTO.DataBean> hotCityList = null;
		String bannerStr = dataManager.getBannerInfo();
		if (bannerStr != null)
		{
			banners = dataManager.parseBanners(bannerStr);
		}
		String hotCityStr = dataManager.getHotCityInfo();
		if (hotCityStr != null)
			hotCityList = dataManager.parseHotCities(hotCityStr);
	
		if (banners != null && banners.size() > 0)
		{
			LogUtils.logDebug(TAG, "get local pic list success, size : " + banners.size());
			bannerItems.clear();
			bannerItems.addAll(banners);
			// Pad both ends with the opposite item so the pager can loop
			if (bannerItems.size() > 1)
			{
				// Worked example: [A,B,C] becomes [C,A,B,C] after the insert, then
				// bannerItems.get(1) is A, giving [C,A,B,C,A]; a single banner is left unpadded.
				bannerItems.add(0, bannerItems.get(bannerItems.size() - 1));
				bannerItems.add(bannerItems.get(1));
			}
			bannerAdapter = new BannerPagerAdapter2(getActivity(), bannerItems, bannerPager);
			bannerPager.setAdapter(bannerAdapter);
			bannerAdapter.notifyDataSetChanged();
			// Passing true removes the old dots so the count matches the new list.
			updatePoints(true);
		}
		if (hotCityList != null && hotCityList.size() > 0)
		{
			
			hotInfoText.setVisibility(View.VISIBLE);
			hotCities.clear();
			hotCities.addAll(hotCityList);
			hotCityAdapter = new HotCityPagerAdapter(this,getActivity(), hotCities);
			
			hotCityPager.setAdapter(hotCityAdapter);
			hotCityAdapter.notifyDataSetChanged();
		}
		// At startup, apartments come from the stored nearby list first and then the stored hot
		// list.
		updateApartmentList(getSavedHouses(), getCachedHouses());
		
		loadBanners();
		refreshData();
	}

	/**
	 * Fresh nearby results are combined with the stored hot list, nearby first.
	 */
	private void loadNearbyHouses(double latitude, double longitude)
	{
		dataManager.getAroundHouses(latitude, longitude, new ChoiceRepository.ResultCallback<HousesDTO>()
		{
			@Override
			public void onResult(List<HousesDTO> result)
			{
				updateApartmentList(result, getCachedHouses());
			}
		});
	}



	/**
	 * A null result keeps the current banners, while an empty list clears them and leaves no dots,
	 * because updatePoints draws size − 2 dots.
	 */
	private void loadBanners()
	{
		dataManager.getBanners(new ChoiceRepository.ResultCallback<ChoiceBannerItem>()
		{
			@Override
			public void onResult(List<ChoiceBannerItem> results)
			{
				if (results != null)
				{
					bannerItems.clear();
					bannerItems.addAll(results);
					// Pad both ends with the opposite item so the pager can loop
					if (bannerItems.size() > 1)
					{
						bannerItems.add(0, bannerItems.get(bannerItems.size() - 1));
						bannerItems.add(bannerItems.get(1));
					}
					bannerAdapter = new BannerPagerAdapter2(getActivity(), bannerItems, bannerPager);
					bannerPager.setAdapter(bannerAdapter);
					bannerAdapter.notifyDataSetChanged();
					updatePoints(true);
				}
			}
		});
	}

	/**
	 * Returns null rather than an empty list when nothing is stored or parsing yields nothing;
	 * updateApartmentList treats null as an absent part.
	 */
	private List<HousesDTO> getCachedHouses()
	{
		String hoursListStr = dataManager.getHotListInfo();
		List<HousesDTO> hotHouseList = null;
		if (hoursListStr != null)
		{
			hotHouseList = dataManager.parseHotHouses(hoursListStr);
		}
		if (hotHouseList != null && hotHouseList.size() > 0)
		{
			return hotHouseList;
		}
		else
		{
			return null;
		}

	}
	
	/**
	 * Dates come from the stored hot list data; when nothing is stored, the previous dates stay in
	 * place.
	 */
	private void updateDates(){
		String hoursListStr = dataManager.getHotListInfo();
		if (hoursListStr != null)
		{
			ChoiceApartmentBaseDTO.Data data=dataManager.parseApartmentData(hoursListStr);
			checkInDate=data.getCheckin_date();
			checkOutDate=data.getCheckout_date();
		
		}
	}

	/**
	 * Same shape as getCachedHouses, but it reads the stored nearby list, which is parsed with the
	 * same hot house parser.
	 */
	private List<HousesDTO> getSavedHouses()
	{
		String aroundListStr = dataManager.getNearbyListInfo();
		List<HousesDTO> nearbyHouseList = null;
		if (aroundListStr != null)
		{
			nearbyHouseList = dataManager.parseHotHouses(aroundListStr);
		}
		if (nearbyHouseList != null && nearbyHouseList.size() > 0)
		{
			return nearbyHouseList;
		}
		else
		{
			return null;
		}

	}

	/**
	 * The dates are refreshed and pushed to the adapter first, so taps afterwards carry the stored
	 * dates. Nearby houses come before hot ones, and entries present in both lists appear twice.
	 */
	private void updateApartmentList(List<HousesDTO> nearbyHoueList, List<HousesDTO> hotHouseList)
	{
		apartments.clear();
		updateDates();
		apartmentAdapter.setDates(checkInDate, checkOutDate);
		if (nearbyHoueList != null && nearbyHoueList.size() > 0)
		{
			apartments.addAll(nearbyHoueList);
		}
		if (hotHouseList != null && hotHouseList.size() > 0)
		{
			apartments.addAll(hotHouseList);
		}
		if (apartments.size() > 0)
		{
			apartmentInfoText.setVisibility(View.VISIBLE);
		}
		apartmentAdapter.notifyDataSetChanged();
	}

	/**
	 * Dots are built only when the container is empty and the fragment is attached, so calling
	 * with false keeps existing dots. All dots share one LayoutParams object.
	 */
	private void updatePoints(boolean repaint)
	{
		if (repaint && pointsContainer.getChildCount() > 0)
			pointsContainer.removeAllViews();
		if (pointsContainer.getChildCount() == 0)
		{
			if (getActivity() != null)
			{
				LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(AppUtils.dpToPx(getActivity(), 5), AppUtils.dpToPx(getActivity(), 5));
				LogUtils.logDebug(TAG, "points : " + bannerItems.size());
				// One point per real banner, the two padding items excluded
				for (int i = 0; i < bannerItems.size() - 2; i += 1)
				{
					localLayoutParams.leftMargin = AppUtils.dpToPx(getActivity(), 5);
					ImageView pointView = new ImageView(getActivity());
					if ((bannerItems.size() - 3) == i)
						pointView.setImageResource(R.drawable.point_selected);
					else
						pointView.setImageResource(R.drawable.point);
					pointsContainer.addView(pointView, localLayoutParams);
				}
			}
		}
	}

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
	{
		@Override
		public void onPageScrolled(int i, float v, int i1)
		{}
		@Override
		public void onPageSelected(int position)
		{
			// All dots are reset first, so exactly one is selected after the mapping below.
			for (int n = 0; n < pointsContainer.getChildCount(); n++)
			{
				((ImageView) pointsContainer.getChildAt(n)).setImageResource(R.drawable.point);
			}
			if (bannerItems.size() == 0 || pointsContainer.getChildCount() == 0)
			{
				return;
			}
			// The pager's current item is read in place of the parameter. Example with
			// [C,A,B,C,A]: item 1 gives 1 % 3 − 1 = 0, item 3 gives −1 and so dot 2, and padding
			// item 4 gives 0, the same as the real A.
			position = bannerPager.getCurrentItem();
			position = position % (bannerItems.size() - 2) - 1;
			if (position < 0)
			{
				position = bannerItems.size() - 3;
			}
			ImageView view = (ImageView) pointsContainer.getChildAt(position);
			if (view != null)
			{
				view.setImageResource(R.drawable.point_selected);
			}
		}
		@Override
		public void onPageScrollStateChanged(int state)
		{
			// The pager is told it is scrolling only while settling; dragging and idle both clear
			// the flag.
			if (state == ViewPager.SCROLL_STATE_SETTLING)
			{
				bannerPager.set_isScrolling(true);
			}
			else
			{
				bannerPager.set_isScrolling(false);
			}
			// Jump from a padding item to the real item it mirrors
			if (state == ViewPager.SCROLL_STATE_IDLE && bannerPager.getCurrentItem() == bannerItems.size() - 1)
			{
				bannerPager.setCurrentItem(1, false);
			}
			else if (state == ViewPager.SCROLL_STATE_IDLE && bannerPager.getCurrentItem() == 0)
			{
				bannerPager.setCurrentItem(bannerItems.size() - 2, false);
			}
		}
	};
	
	@Override
	public void onResume()
	{
		super.onResume();
		StatService.onResume(getActivity());
		MTACfg.onPageStart(getActivity(), "进入发现页");
		// Every resume resets the application-wide foreground counter to zero.
		LansatorApplication.foregroundCount=0;

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}


	/**
	 * A null or empty name is replaced by a fallback title. The event records the name, the tapped
	 * position and the URL before the web page opens.
	 */
	private void openBanner(int position, ChoiceBannerItem item)
	{
		Intent intent = new Intent(getActivity(), WebViewActivity.class);
		String name = item.getName();
		if (name == null || name.equals(""))
		{
			name = "活动促销";
		}
		intent.putExtra("title", name);
		intent.putExtra("status", 2);
		intent.putExtra("url", item.getUrl());
		Properties properties = new Properties();
		properties.put("页面名称", name);
		// This is the padded pager index, so the first real banner is logged as 1.
		properties.put("位置", position);
		properties.put("页面url", item.getUrl());
		MTACfg.count(getActivity(), "进入活动页", properties);
		getActivity().startActivity(intent);

	}

	

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		
		apartmentAdapter.notifyDataSetChanged();
		LogUtils.logDebug("chioceFragment", "hiddenChanged");
	}
	@Override
	public void onRefresh()
	{
		// Requests are only started here, and the spinner stops at once without waiting for their
		// results.
		refreshData();
		loadBanners();
		refreshLayout.setRefreshing(false);
	}

}
