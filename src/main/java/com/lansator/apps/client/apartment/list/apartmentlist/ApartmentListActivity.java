/*
 * Lists rooms from a SearchParamsDTO passed as "dto" and finishes at once without it. Loading,
 * sorting and filtering go through ApartmentListPresenter, which calls back into showRooms,
 * showLoadError, showSortLabel and the methods that replace the search parameters. searchParams is
 * state shared with the presenter: this screen advances its page on load-more, rolls it back on
 * failure, and replaces it when the presenter or the map screen returns new parameters. Tapping
 * either a row or its image opens the room detail, using that room's ids and the current dates.
 */
package com.lansator.apps.client.apartment.list.apartmentlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.apartment.detail.ApartmentDetailActivity;
import com.lansator.apps.client.apartment.list.mapList.MapApartmentListFragment;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.lansator.apps.client.returndto.ReturnApartmentInfo.DataBean.ListBean;
import com.lansator.apps.client.returndto.SearchParamsDTO;
import com.lansator.libs.ui.commonRecyclerView.LoadMoreSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApartmentItemBinder;
import unnamed.ApartmentListActions;
import unnamed.ApartmentListPresenter;
import unnamed.ApartmentListView;
import unnamed.HeaderFooterAdapter;
import unnamed.LoadingDialog;

/**
 * Rooms of a city, ten a page, with sort, filters and dates through ApartmentListPresenter (or, with
 * "listType" 2, the other rooms of one apartment, without sort and filters). A row opens the room detail.
 */
public class ApartmentListActivity extends BaseActivity implements ApartmentListView, View.OnClickListener,
        ApartmentItemBinder.ItemImageClickListener {

    /**
     * Replaced by saveSearchParams, onFilterApplied and the map result, and its page number is
     * changed here, so every later request uses the most recent object.
     */
    private SearchParamsDTO searchParams;
    private ApartmentListActions presenter;
    /**
     * The adapter reads this same list, so rows change only through clear and addAll followed by
     * notifyDataSetChanged.
     */
    private final List<ListBean> rooms = new ArrayList<>();
    private HeaderFooterAdapter<ListBean> adapter;
    private LoadMoreSwipeRefreshLayout listLayout;
    private TextView priceView;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apartment_room_list);
        searchParams = (SearchParamsDTO) getIntent().getSerializableExtra("dto");
        if (searchParams == null) {
            // The return stops the rest of setup, which would read searchParams.
            finish();
            return;
        }
        // Any listType other than 2, including a missing one, becomes type 1.
        presenter = new ApartmentListPresenter(this, this, getIntent().getIntExtra("listType", 1) == 2 ? 2 : 1);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            // Without a "title" extra the city name is shown.
            title = searchParams.getCityName();
        }
        if (getIntent().getIntExtra("listType", 1) == 2) {
            // the other rooms of one apartment: sort and filters would search the whole city
            findViewById(R.id.apartment_list_tab_bar).setVisibility(View.GONE);
            // For list type 2 this fixed title overrides both the extra and the city name.
            title = "该公寓其他房型";
        }
        ((TextView) findViewById(R.id.apartment_list_title)).setText(title);
        findViewById(R.id.apartment_list_score).setOnClickListener(this);
        priceView = (TextView) findViewById(R.id.apartment_list_price);
        priceView.setOnClickListener(this);
        findViewById(R.id.apartment_list_more_term).setOnClickListener(this);
        View mapButton = findViewById(R.id.apartment_list_map);
        mapButton.setOnClickListener(this);
        // The map button shows only when "isHaveMap" is 1.
        mapButton.setVisibility(getIntent().getIntExtra("isHaveMap", 0) == 1 ? View.VISIBLE : View.GONE);
        emptyView = findViewById(R.id.apartment_list_empty);

        // The binder reports image taps back to this Activity through onItemImageClick, which
        // opens the same detail as a row tap.
        final ApartmentItemBinder binder = new ApartmentItemBinder(this, this);
        adapter = new HeaderFooterAdapter<ListBean>(this, rooms, R.layout.item_apartment_big) {
            @Override
            public void onItemClick(int position) {
                openDetail(position);
            }

            @Override
            public void onBindItem(ItemHolder holder, ListBean item, int index) {
                binder.bindItem(holder, item, index);
            }
        };
        listLayout = (LoadMoreSwipeRefreshLayout) findViewById(R.id.apartment_list_listview);
        listLayout.setAdapter(adapter);
        listLayout.setOnSwipeListener(new LoadMoreSwipeRefreshLayout.OnSwipeListener() {
            @Override
            public void onRefresh() {
                // Passing true makes showRooms replace the rows instead of appending to them.
                presenter.loadPage(searchParams, true);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. If the request fails, showLoadError
                // sets it back from the number of rows shown.
                searchParams.setCurrentPage(searchParams.getCurrentPage() + 1);
                presenter.loadPage(searchParams, false);
            }

            @Override
            public void onPositionChanged(int position) {
            }
        });
        // The dialog shown here is dismissed in both showRooms and showLoadError.
        showLoading();
        presenter.loadPage(searchParams, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.reloadIfPending();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apartment_list_score:
                showLoading();
                presenter.sortByScore(searchParams);
                break;
            case R.id.apartment_list_price:
                // The price popup is anchored to the tapped view; the label the user chooses comes
                // back through showSortLabel.
                presenter.showPriceSortPopup(searchParams, v);
                break;
            case R.id.apartment_list_more_term:
                presenter.showFilterPopup(searchParams, findViewById(R.id.apartment_list_root));
                break;
            case R.id.apartment_list_map:
                Intent intent = new Intent(this, MapApartmentListFragment.class);
                intent.putExtra("dto", searchParams);
                // The answer comes back in onActivityResult under request code 1.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_FIRST_USER answer that carries data replaces the parameters; any other
        // answer leaves the list as it is.
        if (requestCode == 1 && resultCode == RESULT_FIRST_USER && data != null) {
            searchParams = (SearchParamsDTO) data.getSerializableExtra("resultDto");
            showLoading();
            presenter.loadPage(searchParams, true);
        }
    }

    @Override
    public void onItemImageClick(int parentPosition) {
        openDetail(parentPosition);
    }

    private void openDetail(int position) {
        // position indexes rooms directly, which is the same list the adapter shows.
        ListBean room = rooms.get(position);
        HouseParamsDTO dto = new HouseParamsDTO();
        dto.setCheck_in(searchParams.getCheckInDate());
        dto.setCheck_out(searchParams.getCheckOutDate());
        dto.setApartment_id(room.getApartment_id());
        dto.setRoom_id(room.getRoom_type_id());
        dto.setIsShowTest(searchParams.getIsShowTest());
        // Set just before opening, so the detail screen's analytics record this list as the
        // source.
        OrderSource = ORDERSOURCE_DESTINATION;
        Intent intent = new Intent(this, ApartmentDetailActivity.class);
        intent.putExtra("dto", dto);
        // Any fully-booked key other than 0 sends "isfully" as 1.
        if (room.getFully_booked_type().getKey() != 0) {
            intent.putExtra("isfully", 1);
        }
        startActivity(intent);
    }

    @Override
    public void showRooms(List<ListBean> rooms, boolean isRefresh) {
        LoadingDialog.dismiss();
        // Both the loading dialog and the pull-to-refresh indicator are closed, for a first load
        // as well as for later ones.
        listLayout.finishRefresh();
        if (isRefresh) {
            this.rooms.clear();
        }
        // A null page adds nothing; the screen then shows whatever rows it already had.
        if (rooms != null) {
            this.rooms.addAll(rooms);
        }
        adapter.notifyDataSetChanged();
        // The empty view depends on the total rows kept, not on the page just received.
        emptyView.setVisibility(this.rooms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadError() {
        LoadingDialog.dismiss();
        listLayout.finishRefresh();
        // For example, 20 rows give (20 + 9) / 10 = 2, so after a failed load of page 3 the next
        // load-more asks for page 3 again. 25 rows give 3, and 0 rows give max(1, 0) = 1.
        searchParams.setCurrentPage(Math.max(1, (rooms.size() + 9) / 10)); // the page of the rows still shown
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this);
    }

    @Override
    public void saveSearchParams(SearchParamsDTO dto) {
        // The presenter hands back parameters it has changed; later requests and openDetail use
        // them.
        searchParams = dto;
    }

    @Override
    public void onFilterApplied(SearchParamsDTO dto) {
        searchParams = dto;
    }

    @Override
    public void showSortLabel(String sortType) {
        // The chosen sort is shown as the text of the price button.
        priceView.setText(sortType);
    }
}
