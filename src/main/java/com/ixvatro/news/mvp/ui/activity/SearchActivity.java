/*
 * Runs the search screen: a text field with voice input, a panel of recent and hot search words,
 * and a results area. In news mode (search_news_type 1), results appear in a three-page pager of
 * SearchFragment instances split by type. Other modes hide the pager and host an AskListFragment
 * instead. A search puts the keyword into an in-memory history of at most five entries, broadcasts
 * it on the TAG_SEARCH event and shows a progress bar, which the TAG_SEARCH_RESULT event later
 * hides. The history is read from FileCache in initView and written back only in back(), under a
 * key suffixed with the search mode.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.ask.mvp.ui.fragment.AskListFragment;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.thirdsdk.StatisticsUtil;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.commonview.widget.tablayout.listener.OnSlidingTablistener;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.KeyWord;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.manager.TextSwitcherHelper;
import com.ixvatro.news.mvp.ui.fragment.SearchFragment;
import com.ixvatro.news.widget.HotWordsView;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.Subscriber;

@Route(path = "/news/search")
public class SearchActivity extends BaseToolBarActivity {

    private TextView mCancel;
    private EditText mEditText;
    private ViewPager mViewPager;
    private SlidingTabLayout mTab;
    private View mContentLay;
    private ImageView mDeleteIcon;
    /**
     * Last searched keyword. It is null until the first search, and the pager adapter reads it
     * whenever it builds a page.
     */
    private String mCurrentKeyword;

    private ImageView mBtnVoice;

    /**
     * Recent keywords, newest first, capped at five by search(). Any change, including clearing,
     * reaches FileCache only when back() runs.
     */
    private ArrayList<String> currentSearchHistory = new ArrayList<>();
    private HotWordsView mHistoryWord;
    private HotWordsView mHotWord;
    private View mKeywordLay;
    /**
     * Cache key for the history. onCreate appends the mode number, so its value is only final
     * after onCreate has run.
     */
    public String HISTORY_KEY = "search_history";
    /**
     * True only when the intent supplied a hint keyword in news mode. It lets a blank search fall
     * back to the hint.
     */
    private boolean hasHotKey = false;
    private int searchNewsType = 1;
    /**
     * Hot words from the latest successful fetch, handed on through an event in back().
     */
    private ArrayList<KeyWord> tmp;
    /**
     * Set once a fetch succeeds, so back() only broadcasts tmp after real data has arrived.
     */
    private boolean getNetHw;
    private String searchType;
    private View mAskTips;
    private View mNewsTips;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate. Example: search_news_type 2 makes the history
        // key search_history2. A missing extra defaults to 1, giving search_history1, so each mode
        // keeps its own history.
        searchType = getIntent().getStringExtra("key_search_type");
        searchNewsType = getIntent().getIntExtra("search_news_type", 1);
        HISTORY_KEY = HISTORY_KEY + searchNewsType;
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Supplies the three news result pages. The page position picks the fragment's type argument:
     * position 0 gets an empty type, 1 gets video and 2 gets image.
     */
    class SearchPagerAdapter extends FragmentStatePagerAdapter {

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        private String titles[] = {"综合", "视频", "图集"};

        @Override
        public Fragment getItem(int position) {
            // Each call builds a fresh fragment with the keyword current at that moment. Pages
            // created before any search therefore get a null keyWord argument.
            Bundle bundle = new Bundle();
            String type = "";
            if (position == 0) {
                type = "";
            } else if (position == 1) {
                type = "video";
            } else if (position == 2) {
                type = "image";
            }
            bundle.putString("type", type);
            bundle.putString("keyWord", mCurrentKeyword);
            SearchFragment bossFragment = new SearchFragment();
            bossFragment.setArguments(bundle);
            return bossFragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every existing page as removed whenever
            // notifyDataSetChanged is called, so the pages would be rebuilt through getItem with
            // the current keyword.
            return POSITION_NONE;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mCancel = findViewById(R.id.cancel);
        mBtnVoice = findViewById(R.id.btnVoice);
        mEditText = findViewById(R.id.editText);
        mViewPager = findViewById(R.id.viewPager);
        mTab = findViewById(R.id.tabLayout);
        mContentLay = findViewById(R.id.contentLay);
        mDeleteIcon = findViewById(R.id.iv_delete);
        mHistoryWord = findViewById(R.id.historyWord);
        mKeywordLay = findViewById(R.id.keywordLay);
        mHotWord = findViewById(R.id.hotWord);
        mAskTips = findViewById(R.id.askTips);
        mNewsTips = findViewById(R.id.newsTips);
        mViewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
        mTab.setOnSlidingTablistener(new OnSlidingTablistener() {
            @Override
            public void onTabSelect(int position, View view) {

            }

            @Override
            public void onTabUnSelect(int position, View view) {

            }

            @Override
            public void onTabCreate(int position, View view, TextView title) {
                // The third tab is 78dp wide and the others are 62dp. The existing layout params
                // object is changed in place.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (position == 2) {
                    params.width = DeviceParameter.dip2px(mContext, 78);
                } else {
                    params.width = DeviceParameter.dip2px(mContext, 62);
                }
            }
        });
        mTab.setViewPager(mViewPager);
        // A limit of 5 exceeds the three pages, so every page stays alive once created.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Edge swipe is turned off only on the first page. Every page change also asks the
                // video module, through the router, to pause video lists.
                setSwipeFromEdge(i != 0);
                RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mHistoryWord.findViewById(R.id.his_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the in-memory list. The emptied history is written to FileCache when
                // back() runs.
                currentSearchHistory.clear();
                showHistoryAndKeyWord();
            }
        });
        mHistoryWord.setOnClickHotWordView(new HotWordsView.OnClickHotWordView() {
            @Override
            public void onClick(int position, String word) {
                onClickHistory(word);
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        mDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditText.setText("");
            }
        });

        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // Only gaining focus matters: it shows the keyword panel and hides the results
                // area. Losing focus leaves the panel as it is.
                if (focus) {
                    showHistoryAndKeyWord();
                }
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE rather than GONE keeps the space each icon occupies while the delete
                // and voice icons swap.
                if (mEditText.getText().toString().length() > 0) {
                    mDeleteIcon.setVisibility(View.VISIBLE);
                    mBtnVoice.setVisibility(View.INVISIBLE);
                } else {
                    mDeleteIcon.setVisibility(View.INVISIBLE);
                    mBtnVoice.setVisibility(View.VISIBLE);
                }
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Trimmed text takes priority; if it is
                // blank, the hint is searched only when hasHotKey is set, and otherwise nothing
                // happens. The action is consumed either way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = mEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(s)) {
                        search(s);
                    } else {
                        s = mEditText.getHint().toString();
                        if (!TextUtils.isEmpty(s) && hasHotKey) {
                            search(s);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        mHotWord.setOnClickHotWordView(new HotWordsView.OnClickHotWordView() {
            @Override
            public void onClick(int position, String word) {
                onClickHistory(word);
            }
        });
        // The intent keyword becomes the hint only in news mode.
        String word = getIntent().getStringExtra("keyword");
        if (searchNewsType == 1 && !TextUtils.isEmpty(word)) {
            hasHotKey = true;
            mEditText.setHint(word);
        }
        // Read before the mode branch but added to currentSearchHistory after it. A null or empty
        // cached list leaves the history empty.
        ArrayList<String> arrayList = (ArrayList<String>) FileCache.getCache(HISTORY_KEY);
        // Non-news modes hide the hot words, tabs and pager, and show the ask list fragment and
        // its tips. commitAllowingStateLoss avoids an exception if state has already been saved.
        if (searchNewsType != 1) {
            mHotWord.setVisibility(View.GONE);
            mTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mAskTips.setVisibility(View.VISIBLE);
            mNewsTips.setVisibility(View.INVISIBLE);
            findViewById(R.id.askContent).setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().add(R.id.askContent, new AskListFragment()).commitAllowingStateLoss();
        } else {
            mAskTips.setVisibility(View.INVISIBLE);
            mNewsTips.setVisibility(View.VISIBLE);
            // Hot words from the intent are shown first, then replaced by the fetched list. setTmp
            // records the fetch so back() can pass it on.
            setHotList(getIntent().<KeyWord>getParcelableArrayListExtra("data"));
            TextSwitcherHelper.fetchData(new TextSwitcherHelper.OnFetchDataCallBack() {
                @Override
                public void onSuccess(ArrayList<KeyWord> arrayList) {
                    setTmp(arrayList);
                    setHotList(arrayList);
                }
            });
        }
        if (CheckUtils.isNoEmptyList(arrayList)) {
            currentSearchHistory.addAll(arrayList);
        }
        // Focus is requested after the history is loaded, so when the focus listener fires it
        // shows the loaded words.
        mEditText.requestFocus();
        mBtnVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the voice dialog through the router with a callback. On success, the
                // result is put into the field and searched. Failures are ignored.
                HashMap<String, Object> map = new HashMap<>();
                map.put("callBack", new RouterDataCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        mEditText.setText(object.toString());
                        search(object.toString());
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
                RouterDataManager.doVoiceMethod(mContext, "showDialog", map);
            }
        });
        // When opened for voice search, the dialog appears at once. Otherwise the field is made
        // focusable and focused, and the soft keyboard is shown.
        if (searchType != null && searchType.equals("value_search_type_voice")) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("callBack", new RouterDataCallBack() {
                @Override
                public void onSuccess(Object object) {
                    mEditText.setText(object.toString());
                    search(object.toString());
                }

                @Override
                public void onFailed(String message) {

                }
            });
            RouterDataManager.doVoiceMethod(mContext, "showDialog", map);
        } else {
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditText, 0);
        }
    }

    public void setTmp(ArrayList<KeyWord> tmp) {
        getNetHw = true;
        this.tmp = tmp;
    }

    /**
     * Shows the titles of the given keywords in order. Null or empty input clears the view by
     * passing null.
     */
    public void setHotList(ArrayList<KeyWord> hotList) {
        if (CheckUtils.isNoEmptyList(hotList)) {
            ArrayList<String> sa = new ArrayList<>();
            for (KeyWord kw : hotList) {
                sa.add(kw.getTitle());
            }
            mHotWord.setData(sa);
        } else {
            mHotWord.setData(null);
        }
    }

    private void showHistoryAndKeyWord() {
        if (currentSearchHistory.size() == 0) {
            mHistoryWord.setData(null);
            mHistoryWord.setVisibility(View.GONE);
        } else {
            // The view receives a copy rather than the live history list.
            ArrayList<String> newList = new ArrayList<>();
            for (String word : currentSearchHistory) {
                newList.add(word);
            }
            MLog.s("showHistory1=" + currentSearchHistory.toString());
            mHistoryWord.setData(newList);
            mHistoryWord.setVisibility(View.VISIBLE);
        }
        // The panel shows if either word list is visible. Hot-word visibility is not changed here,
        // so in non-news mode, where it is GONE, the history alone decides.
        if (mHistoryWord.getVisibility() == View.VISIBLE || mHotWord.getVisibility() == View.VISIBLE) {
            mKeywordLay.setVisibility(View.VISIBLE);
        } else {
            mKeywordLay.setVisibility(View.GONE);
        }
        mContentLay.setVisibility(View.GONE);
    }

    /**
     * Handles the TAG_SEARCH_RESULT event by switching from the keyword panel to the results and
     * hiding the progress bar that search() showed. The message content is not used.
     */
    @Subscriber(tag = "TAG_SEARCH_RESULT")
    public void showResult(Object message) {
        mKeywordLay.setVisibility(View.GONE);
        mContentLay.setVisibility(View.VISIBLE);
        hideProgressBar();
    }

    /**
     * Shared search path for typed text, the hint, history and hot-word clicks, and voice input.
     */
    private void search(String keyword) {
        HashMap<String, String> map = new HashMap<>();
        map.put("search_key", keyword);
        StatisticsUtil.onEvent(this, "search", map);
        mCurrentKeyword = keyword;
        mEditText.clearFocus();
        // Moves the keyword to the front and caps the list at five. Example: [a,b,c,d,e] plus f
        // gives [f,a,b,c,d,e], then removing index 5 drops e. Searching c instead gives
        // [c,a,b,d,e].
        if (currentSearchHistory.contains(mCurrentKeyword)) {
            currentSearchHistory.remove(mCurrentKeyword);
        }
        currentSearchHistory.add(0, mCurrentKeyword);
        if (currentSearchHistory.size() > 5) {
            currentSearchHistory.remove(5);
        }
        // The keyword reaches listeners through the TAG_SEARCH event. The panel is hidden, and the
        // progress bar stays until TAG_SEARCH_RESULT arrives.
        EventBusUtils.sendMessage(mCurrentKeyword, "TAG_SEARCH");
        CommonUtils.hideSoftInput(this);
        mKeywordLay.setVisibility(View.GONE);
        mContentLay.setVisibility(View.VISIBLE);
        showProgressBar();
        RecommendAnalysisUtils.eventSearch(this, mCurrentKeyword, "", "");
        FZAnalyticsUtil.getInstance().eventArticleSearch(mCurrentKeyword);
    }

    /**
     * Searches first, then fills the field. search has already cleared focus, so setting the text
     * does not reopen the keyword panel; it only updates the delete and voice icons.
     */
    public void onClickHistory(String text) {
        search(text);
        mEditText.setText(text);
    }

    /**
     * Reports the click for recommendation analytics, then opens the article detail from the
     * item's id, type, system code, category, link and title.
     */
    public void onClickNews(NewsData newsData) {
        RecommendAnalysisUtils.eventSearchClick(mContext, newsData.getArticleId());
        DispatchContentHelper.openDetail(mContext, newsData.getArticleId(), newsData.getType(), newsData.getSysCode(), newsData.getCategoryId(), newsData.getLink(), newsData.getTitle(), null, "搜索");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void back() {
        // Hot words are sent back only if a fetch succeeded. The history is saved under the
        // mode-specific key before the base back runs.
        if (getNetHw) {
            EventBusUtils.sendMessage(tmp, "TAG_INTENT_HOT_WORD_DATA");
        }
        FileCache.putCache(HISTORY_KEY, currentSearchHistory);
        super.back();
    }
}
