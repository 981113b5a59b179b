/*
 * Provides a channel editing panel. The top DragGrid shows the user's chosen channels through a
 * DragAdapter, and the fl_container below holds a CustomChannelFragment with the classify
 * channels. Tapping a top channel clears its selected flag, removes it from the adapter and passes
 * it to the fragment's listener. open loads both lists from ChannelDataUtils. close, when the
 * adapter reports a change, writes both lists back, sets a fixed preference flag, notifies the
 * listener, saves the channels on a background thread and clears the change flag.
 */
package com.cysabex.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.cysabex.activity.R;
import com.cysabex.activity.adapter.DragAdapter;
import com.cysabex.activity.fragment.CustomChannelFragment;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.TopChannel;
import com.cysabex.manager.channel.ChannelDataUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.PreferenceUtils;

import java.util.List;

public class TabGridView extends FrameLayout {
    private DragAdapter topAdapter;
    private ScrollView mainLayout;
    private DragGrid topGridView;
    private RadioGroup rgMain;
    private RadioButton button;
    private Context context;
    private OnChannelChangedListener onChannelChangedListener;
    
    /**
     * One fragment instance lives with this view, and initLayout links it back through
     * setTabGridView.
     */
    CustomChannelFragment classFragment = new CustomChannelFragment();
    
    /**
     * Only the (Context, AttributeSet) constructor calls initLayout; with this one and the
     * three-argument one, the adapter and grid stay unset.
     */
    public TabGridView(Context context) {
        super(context);
        this.context = context;
    }

    public TabGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initLayout();
    }

    public TabGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
    
    public void setOnChannelChangedListener(OnChannelChangedListener onChannelChangedListener) {
        this.onChannelChangedListener = onChannelChangedListener;
    }
    
    public List<TopChannel> getTopDatas() {
    	
        return topAdapter.getChannnelList();
    }
    
    public void setTopDatas(List<TopChannel> topDatas) {
        
        topAdapter.setListData(topDatas);
    }
    
    public List<TopChannel> getClassifyDatas() {
        return classFragment.getDatas();
    }
    
    /**
     * Passes the top adapter to the fragment together with the list, so the fragment works against
     * the same adapter as the grid.
     */
    public void setClassifyDatas(List<TopChannel> classifyDatas){
    	
    	classFragment.setView(topAdapter, classifyDatas);
    }

    //layout初始化
    private void initLayout() {

        mainLayout = (ScrollView) LayoutInflater.from(context).inflate(R.layout.channel_select_layout, null);
        addView(mainLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // findViewById on this view works here because the inflated layout was just added as a
        // child.
        topGridView = (DragGrid) findViewById(R.id.top_gridview);
        
        topAdapter = new DragAdapter(context);
        topGridView.setAdapter(topAdapter);

        topGridView.setFixedPosition(0);
        classFragment.setTabGridView(this);
        
        topGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// An empty or null list leaves the tap with no effect; otherwise the channel is
            	// deselected and removed before being handed to the fragment's listener.
            	List<TopChannel>channels = topAdapter.getChannnelList();
            	if(CheckUtils.isNoEmptyList(channels))
            	{
            		TopChannel channel = channels.get(position);
            		channel.setSelected(false);
            		topAdapter.remove(position);
            		classFragment.getListener().onClick(channel);
            	}
            }
        });

        rgMain = (RadioGroup) findViewById(R.id.rg_main);
        button = (RadioButton) findViewById(R.id.rb_shi);
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Only rb_shi is handled, and it puts classFragment into fl_container under the
                // tag "class"; the context must be a BaseActivity.
                switch (checkedId) {
                    case R.id.rb_shi:
                        ((BaseActivity) context).getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.fl_container, classFragment, "class")
                                .commit();
                        break;
                     default:
                    	break;
                }
            }
        });

        //初始状态选中时事
        rgMain.check(R.id.rb_shi);
    }

    public RadioButton getButton() {
        return button;
    }

    public boolean isListChanged() {
        return topAdapter.isListChanged();
    }

    public void setListChanged(boolean isListChanged) {
        topAdapter.setListChanged(isListChanged);
    }

    public void open() {

        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popwindow_show));
        setVisibility(VISIBLE);
        // Each open reloads both lists from ChannelDataUtils, replacing whatever the adapter and
        // fragment held.
        setTopDatas(ChannelDataUtils.getInstance().getChannels());
        setClassifyDatas(ChannelDataUtils.getInstance().getClassifys());
    }

    public void close() {

        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popwindow_exit));
        setVisibility(GONE);
        
        //频道有变更
        if(isListChanged())
        {
        	//保存(覆盖)旧的频道
        	ChannelDataUtils.getInstance().setChannels(getTopDatas());
        	// The in-memory lists are updated before the listener runs, so its onChanged sees the
        	// new channels.
        	ChannelDataUtils.getInstance().setClassifys(getClassifyDatas());
        	
        	//设置 用户已经自定义过频道了
        	PreferenceUtils.saveBoolPreference(
                    "\u662f\u5426\u5bfc\u822a\u91cd\u7f6e\u8fc7", 
                    true, 
                    this.context);
        	
        	if(this.onChannelChangedListener != null)
        		this.onChannelChangedListener.onChanged();
        	
        	// Writing to storage runs off the main thread, and it may finish after close returns.
        	new Thread(new Runnable() {
				
				@Override
				public void run() {
					//persistence
					ChannelDataUtils.getInstance().saveCustomChannels();
				}
			}).start();
        	
        	// Clearing the flag means a later close with no edits saves nothing.
        	this.setListChanged(false);
        }
    }

    public interface OnChannelChangedListener
    {
    	public void onChanged();
    }
    
    public interface TopClickListener
    {
    	public void onClick(TopChannel channel);
    }
}
