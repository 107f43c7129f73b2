/*
 * Shows a paged, pull-to-refresh list of apartment rooms for a search passed in through the
 * launching Intent, and lets the user re-sort, change dates or apply more filters. Each of those
 * changes updates the shared search parameters or sort type and calls loadHouses(true), which
 * rebuilds the request and replaces the list. Pulling up calls loadHouses(false) to append the
 * next page, using pageIndex, which only advances when a page brings rooms. While the list
 * scrolls, the tab bar slides out of view or back in once the scroll passes its measured height in
 * one direction. Tapping a row opens the detail screen with the chosen room and the current dates.
 */
package com.lansator.apps.client.apartment.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.apartment.detail.ApartmentDetailActivity;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.common.ui.ChoosePopupWindow;
import com.lansator.apps.client.reserve.date.ReserveTypeDTO;
import com.lansator.apps.client.reserve.date.VDate;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.lansator.apps.client.returndto.HousesDTO;
import com.lansator.apps.client.returndto.ReturnApartmentInfo;
import com.lansator.apps.client.returndto.SearchParamsDTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import unnamed.DatePopupWindow;
import unnamed.ExitHelper;
import unnamed.FilterPopupWindow;
import unnamed.HouseParamsBuilder;
import unnamed.HousesAdapter;
import unnamed.HttpClient;
import unnamed.HttpRequest;
import unnamed.LatLng;
import unnamed.LocationManager;
import unnamed.LogUtil;
import unnamed.CommonUtil;
import unnamed.LoadingDialog;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.ToastUtil;
import unnamed.TranslateAnimator;

public class ApartmentListActivity extends BaseActivity implements View.OnClickListener {
	private static final String LOG_TAG = ApartmentListActivity.class.getSimpleName();
	/**
	 * Set from the "type" Intent extra in initData and handed to the adapter, which decides
	 * whether rows show distance.
	 */
	private boolean showDistance = false;
    
    private HousesAdapter adapter;
    /**
     * The adapter holds this same list, so responses mutate it in place and then call
     * notifyDataSetChanged rather than creating a new list.
     */
    List<HousesDTO> houseList;

    private SearchParamsDTO searchParams;
    /**
     * One-based page number sent as CurrentPage; reset to 1 on refresh and incremented after each
     * page that returns rooms.
     */
    private int pageIndex = 1;
    private int sortType = 1; // 1 智能排序  2 价格从低到高  3 评分从高到低  4 价格从高到低

    private TextView checkInDateView;
    private TextView checkOutDateView;
    private TextView scoreView;
    private PullToRefreshListView refreshListView;
    private View emptyView;

    private LinearLayout tabBar;
    /**
     * Records the direction of the last scroll rather than whether the bar is on screen: true
     * after scrolling down the content, false after scrolling back up.
     */
    private boolean tabVisible;
    private TextView titleView;
    private Toolbar toolbar;
    
    private int tabBarHeight;
	/**
	 * Whether the tab bar is currently slid into view; guards against repeating the hide or show
	 * animation.
	 */
	private boolean tabShown = true;
	/**
	 * Anchor scroll offset that the next movement is measured against; moved whenever the
	 * direction flips or the travel exceeds the tab bar height.
	 */
	private int lastScrollY = 0;
	private String title;
    
	private ChoosePopupWindow sortPopup;
	private FilterPopupWindow filterPopup;
	private DatePopupWindow datePopup;
	
	/**
	 * Display names in popup order, rebuilt on every sort tap; the popup index maps to a sortType
	 * through the values array in onClick.
	 */
	private List<String> sortNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apartment_list);
        initViews();
    }

    private void initViews() {
        initListView();
        initToolbar();
        initData();
    }

    private void initListView() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.apartment_list_listview);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        titleView = (TextView) findViewById(R.id.apartment_list_title);
        tabBar = (LinearLayout) findViewById(R.id.apartment_list_tab_bar);
        // Kept aside and only set as the list's empty view after the first response, so it does
        // not flash before data arrives.
        emptyView = getLayoutInflater().inflate(R.layout.apartment_list_empty, null);
        View view = getLayoutInflater().inflate(R.layout.apartment_list_head, null);
        refreshListView.getRefreshableView().addHeaderView(view);
        refreshListView.getRefreshableView().setDividerHeight(1);
        findViewById(R.id.apartment_list_date_).setOnClickListener(this);
        scoreView = (TextView) findViewById(R.id.apartment_list_score);
        scoreView.setOnClickListener(this);

        checkInDateView = (TextView) findViewById(R.id.apartment_list_check_in_date);
        checkOutDateView = (TextView) findViewById(R.id.apartment_list_check_out_date);
        // Height is zero until the first layout pass, so it is read in a global layout callback
        // and the listener removes itself to measure only once.
        tabBar.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        tabBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        tabBarHeight = tabBar.getHeight();
                        LogUtil.d(LOG_TAG, tabBarHeight + "height");
                    }
                });
        findViewById(R.id.apartment_list_more_term).setOnClickListener(this);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        // A value of 0 turns distance display on; a missing extra defaults to 1, which hides
        // distance and shows the city name as the title instead.
        int showDistance = getIntent().getIntExtra("type", 1);
        houseList = new ArrayList<HousesDTO>();
        searchParams = (SearchParamsDTO) getIntent().getSerializableExtra("dto");
        title = getIntent().getStringExtra("title");

        // Without search parameters nothing can be requested, so the screen closes and none of the
        // list setup below runs.
        if (searchParams == null) {
            LogUtil.d(LOG_TAG, "dto is null");
            finish();
        } else {
            if (showDistance == 0) {
                LogUtil.d(LOG_TAG, "show distance");
                this.showDistance = true;
            } else {
                LogUtil.d(LOG_TAG, "not show distance");
                this.showDistance = false;
                if (searchParams.getCityName() != null) {
                    titleView.setText(searchParams.getCityName());
                }
            }
            updateDateViews();
            // The click position indexes houseList directly; the handler parses apartment and room
            // ids as integers, so non-numeric ids throw, and it needs at least one image URL on
            // the room.
            adapter = new HousesAdapter(houseList, this.showDistance, this, new HousesAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    LogUtil.d(LOG_TAG, "click item,position: " + position);
                    HouseParamsDTO dto = new HouseParamsDTO();
                    HousesDTO housesDto = houseList.get(position);
                    dto.setCheck_in(searchParams.getCheckInDate());
                    dto.setCheck_out(searchParams.getCheckOutDate());
                    dto.setHotel_id(Integer.parseInt(housesDto.getApartmentId()));
                    dto.setRoom_id(Integer.parseInt(housesDto.getRoomId()));
                    dto.setBitmapUrl(housesDto.getImgUrlList().get(0));
                    Intent intent = new Intent(ApartmentListActivity.this,
                            ApartmentDetailActivity.class);
                    intent.putExtra("dto", dto);
                    intent.putExtra("title", title);
                    startActivity(intent);
					// Sets the inherited OrderSource field after launching the detail screen.
					OrderSource =ORDERSOURCE_DESTINATION;
                }
            });
            refreshListView.setAdapter(adapter);
            refreshListView
                    .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                            loadHouses(true);
                        }

                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                            loadHouses(false);
                        }
                    });
            refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                    onListScrolled();
                }
            });

            // Loads the first page; the loading dialog is dismissed by both the success and
            // failure callbacks.
            loadHouses(true);
            LoadingDialog.show(this);
        }
    }

	/**
	 * Hides the bar after scrolling down more than its height past the anchor and shows it after
	 * scrolling up the same amount. The first move in a new direction only flips tabVisible and
	 * re-anchors. Example with tabBarHeight 120: anchor 300, scrollY 450 gives 150 > 120, so the
	 * bar hides and the anchor becomes 450.
	 */
	private void onListScrolled() {
		LogUtil.d(LOG_TAG, getScrollY()+"scrollY"+lastScrollY+"_scrollY"+tabShown+"_tabVisible"+tabVisible+"_isUp");
		// An anchor of 0 is taken as unset and replaced by the current offset, so a return to the
		// very top also re-anchors.
		if (lastScrollY == 0) {
			lastScrollY = getScrollY();
		}
		if (getScrollY() > lastScrollY) {
			if (tabVisible) {
				if (getScrollY() - lastScrollY > tabBarHeight && tabShown) {
					hideTabBar();
					tabShown = false;
					lastScrollY = getScrollY();
				} else if (getScrollY() - lastScrollY > tabBarHeight) {
					lastScrollY = getScrollY();
				}
			} else {
				tabVisible = true;
				lastScrollY = getScrollY();
			}
		} else {
			if (tabVisible) {
				tabVisible = false;
				lastScrollY = getScrollY();
			} else {
				if (lastScrollY - getScrollY() > tabBarHeight && !tabShown) {
					showTabBar();
					tabShown = true;
					lastScrollY = getScrollY();
				} else if (lastScrollY - getScrollY() > tabBarHeight) {
					lastScrollY = getScrollY();
				}
			}
			
		}
	}

	private void hideTabBar() {
		// Slides the bar up by its own height over 200 ms; showTabBar runs the reverse from the
		// same measured height.
		TranslateAnimator animator = TranslateAnimator.ofFloat(tabBar, "translationY", new float[] {0, -tabBarHeight});
		animator.setDuration(200);
		animator.start();
	}
	
	private void showTabBar() {
		TranslateAnimator animator = TranslateAnimator.ofFloat(tabBar, "translationY", new float[] {-tabBarHeight, 0});
		animator.setDuration(200);
		animator.start();
	}

	/**
	 * Builds the FindRoomList request from searchParams, sortType and pageIndex; refresh restarts
	 * at page 1 and clears the list on success, otherwise the response is appended.
	 */
	private void loadHouses(final boolean refresh) {
        HouseParamsBuilder builder = new HouseParamsBuilder();
        if (refresh) {
            pageIndex = 1;
        }
        RequestParams params = new RequestParams();
        // A city id takes priority; the city name is only sent when no id is present.
        if (searchParams.getCityId() != null) {
            params.put("cityId", searchParams.getCityId());
        } else {
            params.put("CityName", searchParams.getCityName());
        }

        String aparttagIdString = "";
        String roomtagIdString = "";
        
		// Checked reserve types are split into apartment and room tag lists, each joined with
		// commas. Example: checked apartment ids 5 and 7 build "5,7," and the trailing comma is
		// cut below to give "5,7"; with none checked the value stays empty.
		if (searchParams.getReserveTypeDTOs() != null) {
			for (ReserveTypeDTO type:searchParams.getReserveTypeDTOs()){
				if (type.isChecked()) {
					if (type.isApartment()) {
						aparttagIdString += type.getReserveTypeId()+",";
					} else {
						roomtagIdString += type.getReserveTypeId()+",";
					}
				}
			}
		}
		
		if (aparttagIdString.endsWith(",")) {
			aparttagIdString = aparttagIdString.substring(0, aparttagIdString.length()-1);
		}

		if (roomtagIdString.endsWith(",")) {
			roomtagIdString = roomtagIdString.substring(0, roomtagIdString.length()-1);
		}

        // Coordinates are added only when a location is known; otherwise Lat and Lon are omitted.
        LatLng latLng = LocationManager.getInstance().getLocation();
        if (latLng != null) {
            params.put("Lat", latLng.getLatitude());
            params.put("Lon", latLng.getLongitude());
        }
        params.put("roomtagIdString", roomtagIdString);
        params.put("aparttagIdString", aparttagIdString);
        // Both dates must be present to use them; if either is missing, today and tomorrow from
        // SystemConfig are sent, matching what updateDateViews displays.
        if (searchParams.getCheckInDate() != null && searchParams.getCheckOutDate()!= null) {
            params.put("checkInDate", searchParams.getCheckInDate());
            params.put("checkOutDate", searchParams.getCheckOutDate());
        } else {
            params.put("checkInDate", SystemConfig.getOrderToday(this));
            params.put("checkOutDate", SystemConfig.getOrderTomorrow(this));
        }
        params.put("keyWord", searchParams.getKeyWord());
        params.put("CurrentPage", pageIndex);
        params.put("PageSize", "10");
        params.put("sortType", sortType);
        params.put("LowPrice", parsePrice(searchParams.getLowPrice()));
        params.put("HighPrice", parsePrice(searchParams.getHighPrice()));
        if (searchParams.getEnterPeople()!=null) {
			// An enterPeople value of "11" is sent as 0; any other value is passed through
			// unchanged.
			params.put("enterPeople", searchParams.getEnterPeople().equals("11")?0:searchParams.getEnterPeople());
		}
        
        new HttpClient(this).post(params, "Apartment/FindRoomList",
                new ResponseCallback() {

					@Override
					public void onSuccess(Object obj) {
						ReturnApartmentInfo returnParamDTO = (ReturnApartmentInfo)obj;
						handleResponse(returnParamDTO);
					}
					
                    public void handleResponse(ReturnApartmentInfo returnParamDTO) {
                        LoadingDialog.dismiss();
                        // A null response or any non-zero status counts as an error, showing the
                        // server message if there is one or else a generic server error text; the
                        // list is left untouched.
                        if (returnParamDTO == null
                                || returnParamDTO.getStatus() != 0) {
                            if (returnParamDTO != null
                                    && returnParamDTO.getMsg() != null) {
                                ToastUtil.show(ApartmentListActivity.this, returnParamDTO.getMsg());
                            } else {
                                ToastUtil.show(ApartmentListActivity.this, "服务器异常");
                            }
                        } else {
                            if (refresh) {
                                houseList.clear();
                            }
                            if (returnParamDTO.getHousesDto() != null) {
                            	List<HousesDTO> roomList = returnParamDTO.getHousesDto().getRoomList();
                                if ( roomList != null && roomList.size() > 0) {
                                    LogUtil.d(LOG_TAG, "housesdtolist size: " + houseList.size());
                                    for (HousesDTO dto:roomList) {
                                    	// Rooms with source type 4 are dropped. pageIndex still
                                    	// advances when a page is non-empty even if every room on
                                    	// it was filtered out.
                                    	if (dto.getSourceType() != 4) {
											houseList.add(dto);
										}
									}
                                    LogUtil.d(LOG_TAG, "housesdtolist: " + houseList.size());
                                    pageIndex++;
                                } else {
                                    // On refresh this reports that no apartments were found, and
                                    // on load-more that there are no more.
                                    ToastUtil.show(ApartmentListActivity.this, refresh ? "未搜索到相关公寓信息"
                                            : "没有更多相关公寓");
                                }
                            }  else {
                                ToastUtil.show(ApartmentListActivity.this, refresh ? "未搜索到相关公寓信息"
                                        : "没有更多相关公寓");
                            }
                        }
                        // Runs on every success path so the pull indicator stops and the list
                        // redraws, even after an error message.
                        refreshListView.onRefreshComplete();
                        adapter.notifyDataSetChanged();
                        refreshListView.setEmptyView(emptyView);
                    }
                    
                    @Override
                    public void onFailure(HttpRequest request, Exception e) {
                        super.onFailure(request, e);
                        LoadingDialog.dismiss();
                        refreshListView.onRefreshComplete();
                        // A failure with nothing loaded yet closes the screen; with rows already
                        // shown it keeps them.
                        if (houseList.size() == 0) {
                            finish();
                        }
                    }
                }.showTip());
    }

    /**
     * Turns the "no limit" choice into Integer.MAX_VALUE as text ("2147483647") so the server gets
     * an open upper or lower bound; null and any other value are returned unchanged.
     */
    private String parsePrice(String price) {
        String resultPrice = price;
        if (price != null && price.equals("不限")) {
            resultPrice = String.valueOf(Integer.MAX_VALUE);
        }
        return resultPrice;
    }

    /**
     * Shows the check-in and check-out labels using the same fallback as the request: today and
     * tomorrow when either stored date is missing.
     */
    private void updateDateViews() {
        if (searchParams.getCheckInDate() != null && searchParams.getCheckOutDate() != null) {
            checkInDateView.setText("住" + formatDate(searchParams.getCheckInDate()));
            checkOutDateView.setText("退" + formatDate(searchParams.getCheckOutDate()));
        } else {
            checkInDateView.setText("住" + formatDate(SystemConfig.getOrderToday(this)));
            checkOutDateView.setText("退" + formatDate(SystemConfig.getOrderTomorrow(this)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apartment_list_score:
            	sortNames = new ArrayList<String>();
            	MTACfg.count(this, "修改智能排序");
            	sortNames.add("智能排序");
            	sortNames.add("评分从高到低");
            	sortNames.add("价格从低到高");
            	sortNames.add("价格从高到低");
            		// Maps popup index to sortType and back. The names list order is 1, 3, 2, 4,
            		// and because this array is its own inverse, values[sortType-1]-1 gives the
            		// selected index. Example: sortType 2 gives values[1]=3, so index 2, the
            		// low-to-high price entry.
            		int[] values = {1,3,2,4};
            		// The popup is built once; later taps reuse it through refreshData with the
            		// current selection, and are ignored while it is already showing.
            		if (sortPopup == null) {
            			sortPopup = new ChoosePopupWindow(this, "排序", sortNames, values[sortType-1] -1, new ChoosePopupWindow.CallBack() {
            				
            				@Override
            				public void setPosition(int position) {
            					sortType = values[position];
            					loadHouses(true);
            					MTACfg.count(ApartmentListActivity.this, sortNames.get(position));
            					LoadingDialog.show(ApartmentListActivity.this);
            					scoreView.setText(sortNames.get(position));
            				}
            			});
            			sortPopup.show();
            		} else {
            			if (!sortPopup._isShowing) {
            				sortPopup.refreshData("排序", sortNames, values[sortType-1] -1, new ChoosePopupWindow.CallBack() {
            					
            					@Override
            					public void setPosition(int position) {
            						sortType = values[position];
            						loadHouses(true);
            						MTACfg.count(ApartmentListActivity.this, sortNames.get(position));
            						LoadingDialog.show(ApartmentListActivity.this);
            						scoreView.setText(sortNames.get(position));
            					}
            				});
            				sortPopup.show();
            			}
					}
                break;
            case R.id.apartment_list_date_:
            	// A new date popup is built on each tap unless one is showing; a selection
            	// rewrites both dates as year-month-day strings without zero padding, then
            	// refreshes.
            	if (datePopup == null || !datePopup.isShowing()) {
            		datePopup = new DatePopupWindow(this, findViewById(
            				R.id.apartment_list_root), new DatePopupWindow. DateSelectListener() {
            					
            					@Override
            					public void onDateSelected(VDate checkIn, VDate checkOut) {
            						searchParams.setCheckInDate(checkIn.getYear()+"-"+checkIn.getMonth()+"-"+checkIn.getDay());
            						searchParams.setCheckOutDate(checkOut.getYear()+"-"+checkOut.getMonth()+"-"+checkOut.getDay());
                                    updateDateViews();
                                    loadHouses(true);
                                    LoadingDialog.show(ApartmentListActivity.this);
                                    Properties properties = new Properties();
                                    properties.put("修改入住",checkIn.getYear()+"-"+checkIn.getMonth()+"-"+checkIn.getDay());
                                    properties.put("修改退房",checkOut.getYear()+"-"+checkOut.getMonth()+"-"+checkOut.getDay());
                                    MTACfg.count(ApartmentListActivity.this, "公寓列表页_修改入住/退房时间",properties);
        	            		}
        	            	});
                        	// Missing dates are stored as today and tomorrow before the popup is
                        	// seeded, so they remain in searchParams even if the user cancels.
                        	if (searchParams.getCheckInDate() == null || searchParams.getCheckOutDate()== null) {
                        		searchParams.setCheckInDate(SystemConfig.getOrderToday(this));
                        		searchParams.setCheckOutDate(SystemConfig.getOrderTomorrow(this));
            				}
                        	datePopup.setDates(CommonUtil.parseVDate(searchParams.getCheckInDate()), CommonUtil.parseVDate(searchParams.getCheckOutDate()));
            		datePopup.show();
				}            	
                break;            
            case R.id.apartment_list_more_term:
            	 MTACfg.count(this, "修改更多筛选次数");
            	if (filterPopup == null) {
            		// The filter popup receives the current searchParams, and a selection replaces
            		// the whole searchParams object, so the other search fields come from the
            		// popup's result.
            		filterPopup = new FilterPopupWindow(this, findViewById(R.id.apartment_list_root), searchParams, new FilterPopupWindow.FilterSelectListener() {
    					
    					@Override
    					public void onFilterSelected(SearchParamsDTO dto) {
    						searchParams = dto;
    						loadHouses(true);
    						LoadingDialog.show(ApartmentListActivity.this);
    					}
    				});
            		filterPopup.show();
				} else {
					// Reopens the existing popup with the current parameters and a fresh listener
					// only when it is not already shown.
					if (!filterPopup.shown) {
            			filterPopup.show(findViewById(R.id.apartment_list_root),searchParams, new FilterPopupWindow.FilterSelectListener() {
        					
        					@Override
        					public void onFilterSelected(SearchParamsDTO dto) {
        						searchParams = dto;
        						loadHouses(true);
        						LoadingDialog.show(ApartmentListActivity.this);
        					}
        				});
            			filterPopup.show();
					}
				}
            	break;
        }
    }

	@Override
	public void finish() {
		// When CommonUtil.shouldExit reports true, ExitHelper.exit runs before the normal finish;
		// the back arrow, a missing search and an early load failure all go through this path.
		if(CommonUtil.shouldExit(this)) {	
			ExitHelper.exit(this, 0);
		}
		super.finish();
	}
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Drops the first five characters, so for a value shaped yyyy-MM-dd only MM-dd remains; a
     * string shorter than five characters throws.
     */
    private String formatDate(String src) {
        return src.substring(5, src.length());
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Paired with onPageEnd in onPause under the same page name, so the time this screen is
    	// visible is counted.
    	MTACfg.onPageStart("公寓列表页面");
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	MTACfg.onPageEnd("公寓列表页面");
    }
    
    /**
     * Estimates the list's scroll offset from the second visible child, assuming all rows share
     * its height: (firstVisiblePosition - 1) * height plus how far the child's top sits above the
     * list. Example: first visible 3, height 200, top -50 gives 2 * 200 + 50 = 450. It returns 0
     * when fewer than two children are laid out.
     */
    public int getScrollY() {
		View child = refreshListView.getRefreshableView().getChildAt(1);
		if (child == null) {
			return 0;
		}
		int firstVisiblePosition = refreshListView.getRefreshableView().getFirstVisiblePosition();
		int top = -child.getTop();
		return (firstVisiblePosition-1)*child.getHeight()+top;
	}
}
