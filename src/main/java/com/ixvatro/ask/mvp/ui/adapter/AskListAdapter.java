/*
 * Feeds AskNewsData items into the shared BaseQuickAdapter, using a single view type whose holder
 * comes from BaseTypeAskViewHolder. Two display flags, image mode and Wi-Fi-only loading, are read
 * once through RouterDataManager in the constructor. EventBus events keep them current while the
 * adapter is attached to a RecyclerView. Every bind copies both flags onto the item before the
 * holder draws it. page holds the paging data of the latest load so getMaxId can return its next
 * value.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.router.RouterDataManager;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AskListAdapter extends BaseQuickAdapter<AskNewsData, BaseViewHolder> {
    private Context mContext;
    private boolean imageMode = true;
    private Page page;
    private boolean isMyMessage;
    private boolean isLoop;
    private boolean isOnlyWifi = false;

    public AskListAdapter(Context context, boolean isMyMessage, boolean isLoop) {
        super(null);
        mContext = context;
        // Each result is cast straight to boolean, so these calls must return a non-null Boolean.
        isOnlyWifi = (boolean)RouterDataManager.doMineMethod(context, "isWifiLoadImageEnable", null);
        imageMode =  (boolean)RouterDataManager.doMineMethod(context, "getImageMode", null);
        this.isMyMessage = isMyMessage;
        this.isLoop = isLoop;
    }
    public AskListAdapter(Context context) {
        this(context,false,false);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BaseTypeAskViewHolder.newInstance(mContext, parent,isMyMessage,isLoop);
    }

    @Override
    protected int getDefItemViewType(int position) {
            // Only one view type is used, so every row is built by the same holder factory.
            return 1;
        }
    @Override
    protected void onBindDefViewHolder(BaseViewHolder holder, AskNewsData item, int position) {
        // The flags are written onto each item at bind time, so after a flag change plus
        // notifyDataSetChanged every visible row redraws with the new mode.
        item.setImgMode(imageMode);
        item.setOnlyWifi(isOnlyWifi);
        holder.setView(item, position,mContext);
    }

    /**
     * Replaces all rows and the paging state together.
     */
    public void setNewsGroups(ArrayList<AskNewsData> newsGroups, Page page) {
        this.page = page;
        setNewData(newsGroups);
    }

    /**
     * Appends a page and moves the paging state forward, so getMaxId then returns the value for
     * the page after this one.
     */
    public void addMoreData(ArrayList<AskNewsData> moreData, Page page) {
        this.page = page;
        addData(moreData);
    }

    /**
     * Returns the next value from the latest page, or null before any page has been set.
     */
    public String getMaxId() {
        if (page != null)
            return page.getNext();
        return null;
    }


  @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registering here and unregistering on detach means events are received only while a
        // RecyclerView holds the adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "tag_image_mode")
    public void readMode(Object object) {
       // The payload must be a Boolean, or the cast fails. The full refresh rebinds rows so they
       // pick up the new mode.
       imageMode = (Boolean) object;
       notifyDataSetChanged();
    }

    @Subscriber(tag = "tag_only_wifi")
    public void onlyWifi(Object object) {
        // As with the image mode, the refresh copies the new Wi-Fi flag onto every visible item.
        isOnlyWifi = (Boolean) object;
        notifyDataSetChanged();
    }
}
