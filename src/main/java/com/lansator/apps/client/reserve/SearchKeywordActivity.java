/*
 * Drives a keyword search screen: each edit of the input asks the server for matching suggestions,
 * which replace a list of earlier choices kept in a CacheList. Picking a suggestion saves it to
 * that history and opens ApartmentListActivity with its city and name in a SearchParamsDTO.
 * Picking a history entry opens the same screen and moves the entry within the history.
 * searchResults backs keywordAdapter and is refilled in place by search, while the keywords field
 * holds the current text so that late answers for older text are dropped.
 */
package com.lansator.apps.client.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.apartment.list.apartmentlist.ApartmentListActivity;
import com.lansator.apps.client.common.CommonAdapter;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.common.ViewHolder;
import com.lansator.apps.client.returndto.ReturnSearchKeyword;
import com.lansator.apps.client.returndto.SearchKeywordsEntity;
import com.lansator.apps.client.returndto.SearchParamsDTO;
import com.lansator.libs.ui.CustomListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheList;
import unnamed.ChannelUtils;
import unnamed.HttpClient;
import unnamed.LogUtils;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.ToastUtils;

public class SearchKeywordActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SearchKeywordActivity.class.getSimpleName();

    /**
     * Backing list of keywordAdapter; search clears and refills this same instance, and replacing
     * it would leave the adapter showing the old one.
     */
    private List<SearchKeywordsEntity> searchResults;
    private EditText keywordInput;
    /**
     * Text currently in the input, updated on every edit; search compares each reply against it.
     */
    private String keywords;
    /**
     * City sent with each suggestion request, taken from the intent or from a fixed fallback.
     */
    private String cityId;
    private ListView resultListView;
    private LinearLayout cacheLayout;
    private CustomListView cacheListView;
    /**
     * History of picked entries, limited by the capacity set in initCache and lowered in
     * saveHistory.
     */
    private CacheList<SearchKeywordsEntity> historyCache;
    CommonAdapter<SearchKeywordsEntity> keywordAdapter;
    private CommonAdapter<SearchKeywordsEntity> cacheAdapter;
    private TextView noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_keyword);

        initialize();
    }

    /**
     * 初始化
     */
    private void initialize() {

        // Order matters here. The intent values and the history cache must exist before initViews
        // reads them, and the first search needs the adapter and views that initViews creates.
        readIntentExtras();
        initViews();
        if (!TextUtils.isEmpty(keywords))
            search(cityId, keywords);
        // With no history yet, the history section starts hidden.
        if (historyCache.getItems().size() == 0) {
            cacheLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 读取Intent数据
     */
    private void readIntentExtras() {
        searchResults = new ArrayList<>();
        keywords = getIntent().getStringExtra("keywords");
        cityId = getIntent().getStringExtra("cityId");
        // Without a city in the intent, a fixed id is used so that requests always carry one.
        if (cityId == null) {
            cityId = "2003";
        }
        initCache();
    }

    /**
     * 初始化视图
     */
    private void initViews() {

        findViewById(R.id.search_keyword_clear_cache).setOnClickListener(this);

        resultListView = (ListView) findViewById(R.id.search_keyword_listview);
        noDataView = (TextView) findViewById(R.id.search_no_data);

        cacheLayout = (LinearLayout) findViewById(R.id.search_keyword_cache_layout);

        findViewById(R.id.search_keyword_cancel).setOnClickListener(this);

        keywordInput = (EditText) findViewById(R.id.search_keyword_keywords);
        // The text is set before the watcher is attached, so it triggers no search; initialize
        // starts that first search itself.
        if (keywords != null) {
            keywordInput.setText(keywords);
        }
        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                SearchKeywordActivity.this.keywords = editable.toString();

                // Emptied input brings back the history section, hidden again if there is no
                // history, and hides both the results and the no-data notice.
                if (editable.toString().length() == 0) {
                    cacheLayout.setVisibility(View.VISIBLE);
                    if (historyCache.getItems().size() == 0) {
                        cacheLayout.setVisibility(View.GONE);
                    }
                    cacheAdapter.notifyDataSetChanged();
                    resultListView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.GONE);
                } else {
                    // Every non-empty edit sends a request. Replies may arrive out of order, and
                    // search drops those for text no longer in the input.
                    search(cityId, editable.toString());
                }

                // hidden code: shows install channel, host and channel info
                if (editable.toString().equals("83386677")) {
                    ToastUtils.showToast(SearchKeywordActivity.this, ChannelUtils.getMetaData(SearchKeywordActivity.this, "InstallChannel") + "/" + ServerCfg.HOSTNEW + "/" + ChannelUtils.getChannel(SearchKeywordActivity.this));
                }
            }
        });
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                LogUtils.logError(TAG, "actionId: " + actionId);
                // Done only hides the soft keyboard and consumes the action; any other action
                // returns false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) SearchKeywordActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

        // Built on searchResults itself, which search refills in place.
        resultListView.setAdapter(keywordAdapter = new CommonAdapter<SearchKeywordsEntity>(this, searchResults, R.layout.item_search_keyword) {
            @Override
            public void convert(ViewHolder holder, SearchKeywordsEntity entity, int position) {
                fillView(holder, entity, position);
            }

            // Full-width parentheses in the city name are turned into ASCII ones, and the entry
            // name is trimmed of surrounding whitespace.
            public void fillView(ViewHolder holder, SearchKeywordsEntity entity, int position) {
                ((TextView)holder.getView(R.id.item_search_keyword_city)).setText(entity.getCityName().replace("（", "(").replace("）", ")"));
                ((TextView)holder.getView(R.id.item_search_keyword_content)).setText(entity.getName().trim());
            }
        });
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The pick is saved to history before navigation; saveHistory first removes an
                // older entry with the same name.
                saveHistory(searchResults.get(position));

                String mCityName = searchResults.get(position).getCityName();
                String mCityId = searchResults.get(position).getCityId();
                String mKeyWord = searchResults.get(position).getName();

                SearchParamsDTO searchDTO = new SearchParamsDTO();
                searchDTO.setCityName(mCityName);
                searchDTO.setCityId(mCityId);
                searchDTO.setKeyWord(mKeyWord);

                // The DTO carries the chosen entry's city name, city id and name to the list
                // screen under the key dto.
                Intent intent = new Intent(getApplicationContext(), ApartmentListActivity.class);
                intent.putExtra("dto", searchDTO);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LogUtils.logError(TAG, "start activity apartment list" +  searchDTO);
                startActivity(intent);
            }
        });

        cacheListView = (CustomListView) findViewById(R.id.search_keyword_flowlayout);
        LogUtils.logError(TAG, "size: " + historyCache.getItems().size());

        cacheListView.setAdapter(cacheAdapter = new CommonAdapter<SearchKeywordsEntity>(this, historyCache.getItems(), R.layout.item_search_key_words_cache_list) {
            @Override
            public void convert(ViewHolder holder, SearchKeywordsEntity entity, int position) {
                fillView(holder, entity, position);
            }

            public void fillView(ViewHolder holder, SearchKeywordsEntity entity, int position) {
                ((TextView)holder.getView(R.id.item_search_keyword_cache_name)).setText(entity.getName().trim());
            }
        });
        cacheListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The entry is looked up by the clicked position in the same items the history
                // adapter was built on.
                String mCityName = historyCache.getItems().get(position).getCityName();
                String mCityId = historyCache.getItems().get(position).getCityId();
                String mKeyWord = historyCache.getItems().get(position).getName();

                SearchParamsDTO searchDTO = new SearchParamsDTO();
                searchDTO.setCityName(mCityName);
                searchDTO.setCityId(mCityId);
                searchDTO.setKeyWord(mKeyWord);

                Intent intent = new Intent(getApplicationContext(), ApartmentListActivity.class);
                intent.putExtra("dto", searchDTO);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                LogUtils.logError(TAG, "start activity apartment list" + searchDTO);

                startActivity(intent);

                // move the clicked entry to the most recent position
                SearchKeywordsEntity entity = historyCache.getItems().get(position);
                // No notify follows this reorder; onStop refreshes the history list so that the
                // new order shows when the screen returns.
                historyCache.remove(entity);
                historyCache.add(entity);
            }
        });


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.search_keyword_cancel:

                finish();
                break;

            // Clearing empties the history and hides its section, and the adapter is refreshed so
            // no stale rows remain.
            case R.id.search_keyword_clear_cache:
                historyCache.clear();
                cacheLayout.setVisibility(View.GONE);
                cacheAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    /**
     * Asks the server for the cities, apartments and rooms named like the typed text and shows them in
     * place of the history (none when the request fails); an answer for text no longer typed is dropped.
     */
    public void search(String cityId, final String keywords) {
        // The city and the text are passed as parameters to a get request on the suggestion
        // endpoint at ServerCfg.HOSTNEW.
        RequestParams params = new RequestParams();
        params.put("city_id", cityId);
        params.put("keyword", keywords);
        new HttpClient(this).get(ServerCfg.HOSTNEW, "search/keyword_suggestion_list", params, new ResponseCallback<ReturnSearchKeyword>() {
            @Override
            public void onSuccess(ReturnSearchKeyword result) {
                // Stale replies are ignored. If the user typed ab and then abc, a reply for ab
                // that arrives later finds the field holding abc and returns here.
                if (!keywords.equals(SearchKeywordActivity.this.keywords)) {
                    return;
                }
                searchResults.clear();
                // A reply without data or without a list leaves searchResults empty, which shows
                // the no-data notice instead of the list.
                if (result.getData() != null && result.getData().getKeywordItemListOutput() != null) {
                    searchResults.addAll(result.getData().getKeywordItemListOutput());
                }
                keywordAdapter.notifyDataSetChanged();
                // Any reply, even an empty one, hides the history section while text is present.
                cacheLayout.setVisibility(View.GONE);
                resultListView.setVisibility(searchResults.isEmpty() ? View.GONE : View.VISIBLE);
                noDataView.setVisibility(searchResults.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                onSuccess(new ReturnSearchKeyword()); // no results shown, as for an empty answer
            }
        });
    }

    @Override
    protected void onStop() {
        // Refreshes the history list so that a reorder made by a history click shows when the
        // screen comes back.
        cacheAdapter.notifyDataSetChanged();
        super.onStop();
    }

    private void initCache() {
        // History kept under the name keywords with capacity 9; the last argument is null.
        historyCache = new CacheList<>(this, "keywords", 9, null);
    }

    private void saveHistory(SearchKeywordsEntity keywords) {
        SearchKeywordsEntity temp = null;
        boolean hasData = false;
        // Looks for an existing entry with the same name. With several matches the last one wins,
        // and only that one is removed.
        for (SearchKeywordsEntity keyword : historyCache.getItems()) {
            if (keywords.getName().equals(keyword.getName())) {
                hasData = true;
                temp = keyword;
            }
        }
        if (hasData) {
            historyCache.remove(temp);
        }
        // The first save on a cache at capacity 9 lowers it to 8; later saves find 8 and leave it
        // unchanged.
        if (historyCache.getCapacity() == 9) {
            historyCache.setCapacity(8);
        }
        historyCache.add(keywords);
    }
}
