/*
 * Turns a topic's blocks into one flat list of NewsData rows and keeps per-block paging state so
 * that later pages can be spliced in place. setTopicData builds the list: for each block, a title
 * or date header row, then the block's articles, then a "more" row when the block's page has a
 * next token. Header, date and more rows get view types 1 to 3 and topic-specific holders; every
 * other row is typed, created and bound by the BaseNewsListHelper. blockHashMap and titleHashMap
 * record data indices of more rows and header rows, and appendListData recomputes them after each
 * insert. topicData must be set before any holder is created or bound, because both paths read its
 * view type.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.TopicBlock;
import com.ixvatro.news.bean.TopicDetailBlockData;
import com.ixvatro.news.bean.TopicDetailData;
import com.ixvatro.news.bean.TopicMoreResult;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeNewsViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.TopicDetailBlockDateViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.TopicDetailBlockTitleViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.TopicDetailMoreViewHolder;
import com.ixvatro.router.RouterDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<NewsData, BaseViewHolder> {

    public static final String VIEW_TYPE_TITLE = "subject_title";
    public static final String VIEW_TYPE_MORE = "subject_more";
    public static final String VIEW_TYPE_DATE = "subject_date";

    /**
     * Handles ordinary article rows; the constructor creates a NewsListHelper and
     * setNewsListHelper replaces it.
     */
    private BaseNewsListHelper newsListHelper;

    /**
     * Read once in the constructor and passed unchanged to every bind, so a setting change needs a
     * new adapter.
     */
    private boolean imageMode;
    private RecyclerView mList;
    private Activity activity = null;
    private TopicDetailData topicData= null;
    /**
     * Keyed by block id and holds only blocks that still had a next page when loaded; each
     * TopicBlock's position is the data index of that block's more row.
     */
    private HashMap<String, TopicBlock> blockHashMap = new HashMap<String, TopicBlock>();
    /**
     * Category id to data index of that block's title or date row, without the header-layout
     * offset.
     */
    private HashMap<String, Integer> titleHashMap = new HashMap<String, Integer>();

    private boolean isOnlyWifi = false;

    /**
     * Points the new helper at the current RecyclerView, which is still null if setList has not
     * run yet.
     */
    public void setNewsListHelper(BaseNewsListHelper newsListHelper) {
        this.newsListHelper = newsListHelper;
        this.newsListHelper.setRecyclerView(mList);
        this.newsListHelper.setAdapter(this);
    }

    /**
     * Relies on newsListHelper being non-null, which the constructor guarantees.
     */
    public void setList(RecyclerView toInfoList) {
        this.mList = toInfoList;
        newsListHelper.setRecyclerView(toInfoList);
        newsListHelper.setAdapter(this);
    }


    public void setBelongCategoryId(String belongCategoryId) {
        if (newsListHelper != null) {
            newsListHelper.setBelongCategoryId(belongCategoryId);
        }
    }

    /**
     * The two router results are unboxed into booleans once, here.
     */
    public TopicAdapter(Activity _activity) {
        super(null);
        this.activity=_activity;
        imageMode = (boolean) RouterDataManager.doMineMethod(_activity,"getImageMode",null);
        isOnlyWifi = (boolean) RouterDataManager.doMineMethod(_activity,"isWifiLoadImageEnable",null);
        newsListHelper = new NewsListHelper();
    }


    @Override
    protected int getDefItemViewType(int position) {
        NewsData newsData = mData.get(position);
        String viewType = newsData.getViewType();
        if(VIEW_TYPE_TITLE.equals(viewType))return 1;
        if(VIEW_TYPE_MORE.equals(viewType))return 2;
        if (VIEW_TYPE_DATE.equals(viewType)) {
            return 3;
        }
        return newsListHelper.type(newsData);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if(1==viewType) return TopicDetailBlockTitleViewHolder.newInstance(activity, parent);
        if(2==viewType) return TopicDetailMoreViewHolder.newInstance(activity, parent);
        if (3 == viewType) return TopicDetailBlockDateViewHolder.newInstance(activity, parent);
        // For a "carouselcard" topic, every non-synthetic row gets BaseTypeNewsViewHolder whatever
        // type the helper chose.
        if ("carouselcard".equals(topicData.getViewType())) {
            return BaseTypeNewsViewHolder.newInstance(activity, parent);
        }
        return newsListHelper.createViewHolder(viewType, parent, mContext);
    }

    @Override
    protected void onBindDefViewHolder(BaseViewHolder holder, NewsData item, int position) {
        // The more-row holder gets this adapter and the current load-more listener at each bind,
        // so setListener must run before rows are bound.
        if(holder instanceof TopicDetailMoreViewHolder){
            TopicDetailMoreViewHolder moreViewHolder=(TopicDetailMoreViewHolder)holder;
            moreViewHolder.setTopicAdapter(this);
            moreViewHolder.setListener(listener);
        }
        if ("carouselcard".equals(topicData.getViewType())
                && holder instanceof BaseTypeNewsViewHolder) {
            ((BaseTypeNewsViewHolder)holder).setLeaderBoard(true);
        }
        // Synthetic rows also go through the helper's bind after the topic-specific setup above.
        newsListHelper.onBindViewHolder(holder, position, item, mContext, isOnlyWifi, imageMode);
    }

    /**
     * Rebuilds the whole list and clears block paging state; titleHashMap is only overwritten, not
     * cleared.
     */
    public void setTopicData(TopicDetailData _topicData){
        if(_topicData!= null)this.topicData= _topicData;

        blockHashMap.clear();

        List<NewsData> mlist = new ArrayList<NewsData>();
        TopicDetailBlockData blockData;
        if(_topicData.getBlocks() == null) return;
        String blockType=_topicData.getBlockType();
        int blockSize=_topicData.getBlocks().size();
        // Block type "1" means a single block: only the first block's articles, with no header and
        // no more row; any other value lists every block.
        if(!"1".equals(blockType)){
            for(int i = 0; i < blockSize; i++){
                blockData=(TopicDetailBlockData) _topicData.getBlocks().get(i);
                NewsData data = new NewsData();
                data.setListTitle(blockData.getTitle());
                // Page type 2 marks the header as a date row, giving view type 3 instead of 1.
                if (_topicData.getPageType() == 2) {
                    data.setViewType(VIEW_TYPE_DATE);
                } else {
                    data.setViewType(VIEW_TYPE_TITLE);
                }
                // Position is the block's index and blockcount the total, so a header row knows
                // where it sits among blocks.
                data.setPosition(i);
                data.setBlockcount(blockSize);
                data.setCategoryId(blockData.getId());
                mlist.add(data);
                if(CheckUtils.isNoEmptyList(blockData.getArticles())){
                    mlist.addAll(blockData.getArticles());
                    // Example: block A has 3 articles and a next token, block B has 2 and none;
                    // the list is [titleA, a1, a2, a3, moreA, titleB, b1, b2], and only A enters
                    // blockHashMap, its more row at index 4.
                    if(blockData.getPage()!= null && !TextUtils.isEmpty(blockData.getPage().getNext())) {
                        TopicBlock tb= new TopicBlock();
                        tb.setId(blockData.getId());
                        tb.setStaus(0);
                        tb.setPage(blockData.getPage());
                        NewsData morData= new NewsData();
                        morData.setCategoryId(blockData.getId());
                        morData.setViewType(VIEW_TYPE_MORE);
                        mlist.add(morData);
                        blockHashMap.put(blockData.getId(),tb);
                    }
                }
            }
        }else if(blockSize > 0){
            blockData=(TopicDetailBlockData) _topicData.getBlocks().get(0);
            if(CheckUtils.isNoEmptyList(blockData.getArticles())){
                mlist.addAll(blockData.getArticles());
                if(blockData.getPage()!= null && !TextUtils.isEmpty(blockData.getPage().getNext())) {
                    TopicBlock tb= new TopicBlock();
                    tb.setId(blockData.getId());
                    tb.setStaus(0);
                    tb.setPage(blockData.getPage());
                    blockHashMap.put(blockData.getId(),tb);
                }
            }
        }
        setNewData(mlist);
        // Positions are recorded only after setNewData, so they are indices into the new mData.
        for (int i = 0; i < mData.size(); i++) {
            setBlockTitleData(i);
        }

    }

    /**
     * Splices a loaded page into its block at the block's stored more-row index. Example with the
     * list above: 2 items for A with isMore true go in at index 4 and moreA moves to 6; with
     * isMore false, moreA is removed first and the 2 items take indices 4 and 5.
     */
    public void appendListData(TopicMoreResult topicMoreResult){
        if(topicMoreResult== null || topicMoreResult.getData()== null || topicMoreResult.getData().isEmpty())return;
        List<NewsData> datas=topicMoreResult.getData();
        // The block is found from the first returned item's category id.
        String blockId=datas.get(0).getCategoryId();
        TopicBlock tb=blockHashMap.get(blockId);
        if(tb == null)return;
        // In single-block mode there is no more row, so nothing is removed below and no removal is
        // notified.
        boolean onlyBlock="1".equals(topicData.getBlockType());
        int position=tb.getPosition();
        // Storing the new page lets the next load for this block use the new next token.
        tb.setStaus(0);
        tb.setPage(topicMoreResult.getPage());
        boolean isMore=topicMoreResult.isMore();
        // The iterator's remove allows deletion during the scan; only this block's more row is
        // dropped, and only on the last page, which also ends paging for it.
        Iterator<NewsData> iterable = mData.iterator();
        while(iterable.hasNext()){
            NewsData data = iterable.next();
            if(VIEW_TYPE_MORE.equals(data.getViewType())){
                if(data.getCategoryId().equals(blockId) && !isMore){
                    blockHashMap.remove(data.getCategoryId());
                    iterable.remove();
                }
            }
        }

        // Inserting at the old more-row index puts the items above a kept more row, or into the
        // slot of a removed one.
        mData.addAll(position,topicMoreResult.getData());
        if(isMore){
            // Notification is skipped only when mData holds nothing but the new items.
            if(topicMoreResult.getData().size()+1<= mData.size()) {//如果下面有了ViewType_MORE;
                notifyItemRangeInserted(position + getHeaderLayoutCount(), topicMoreResult.getData().size());
            }
        }else {
            // the block's "more" row left this position; its articles take its place
            if(!onlyBlock)notifyItemRemoved(position + getHeaderLayoutCount());
            notifyItemRangeInserted(position + getHeaderLayoutCount(), topicMoreResult.getData().size());
        }
        // The insert shifts every later row, so all stored indices are recomputed.
        for(int i=0;i<mData.size();i++){
            setBlockTitleData(i);
        };

    }

    /**
     * Rows that are neither more nor header rows leave both maps unchanged.
     */
    private void setBlockTitleData(int position){
        NewsData data=mData.get(position);
        if (VIEW_TYPE_MORE.equals(data.getViewType())) {
            blockHashMap.get(data.getCategoryId()).setPosition(position);
        }
        if (VIEW_TYPE_TITLE.equals(data.getViewType()) || VIEW_TYPE_DATE.equals(data.getViewType())) {
            titleHashMap.put(data.getCategoryId(), position);
        }
    }


    private TopicBlockLoadMoreListener listener;

    public void setListener(TopicBlockLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Handed to every more-row holder in onBindDefViewHolder.
     */
    public interface TopicBlockLoadMoreListener{
        void loadMore(TopicBlock topicBlock, String categoryId, boolean isTimeSubject);
    }

    /**
     * Both getters return the adapter's own maps, so changes by callers alter the positions
     * appendListData relies on.
     */
    public HashMap<String, TopicBlock> getBlockHashMap() {
        return blockHashMap;
    }
    public HashMap<String, Integer> getTitleHashMap() {
        return titleHashMap;
    }

}
