/*
 * Fills a four-column grid of newspaper pages or issues from string maps, padding the last row
 * with empty cells. The key array names which map entries to read: the first is the cell text and,
 * in history mode (flag not 0), the second is a download state and the third a yyyyMMdd date.
 * Tapping the download icon of an issue not yet downloaded asks the DownloadAction to start, marks
 * the matching entry in the application's paper history list and redraws the cell with state "0".
 * Items, keys, flag and action must be set before the grid binds.
 */
package com.cysabex.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.activity.R;
import com.cysabex.base.App;
import com.cysabex.entry.PaperHistory;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PageGridAdapter extends BaseAdapter {
    private int[] downloads = { R.drawable.paper_downloading,
        R.drawable.down_1, R.drawable.down_2, R.drawable.down_3, R.drawable.down_4, R.drawable.down_5,
        R.drawable.down_6, R.drawable.down_7, R.drawable.down_8, R.drawable.down_9, R.drawable.down_10, 
        R.drawable.down_11, R.drawable.down_12, R.drawable.down_13, R.drawable.down_14, R.drawable.down_15, 
        R.drawable.down_16, R.drawable.down_17, R.drawable.down_18, R.drawable.down_19, R.drawable.down_20, 
        R.drawable.down_21, R.drawable.down_22, R.drawable.down_23
    };

    /**
     * Each map holds one cell; its values are read through keys, and setIconChange writes the
     * download state back into it.
     */
    private List<HashMap<String, String>> items;
    private String[] keys;
    private Context context;
    /**
     * The cell at this position is drawn selected, but only while the network is connected.
     */
    private int selectedPageId;
    /**
     * 0 picks the plain page layout with text only; any other value picks the history layout with
     * a download icon and a progress row.
     */
    private int flag;
    private DownloadAction action;
    private String paperFlag;
    /**
     * paperFlag chooses which history list in App receives the download mark: rmrb, ignoring case,
     * picks the Rm list, and anything else picks the Sx list.
     */
    public PageGridAdapter(Context context, String PaperFlag){
        this.context = context;
        this.paperFlag = PaperFlag;
        items = new ArrayList<HashMap<String, String>>();
    }
    
    /**
     * Replaces the list without notifying; call notifyDataSetChanged afterwards.
     */
    public void setItems(List<HashMap<String, String>> items){
        this.items = items;
    }
    
    public List<HashMap<String, String>> getItems(){
        return items;
    }
    public void setFlag(int flag){
        this.flag = flag;
    }
    
    public int getFlag(){
        return flag;
    }
    
    public void setKeys(String[] keys){
        this.keys = keys;
    }
    
    public String[] getKeys(){
        return keys;
    }
    
    public void setSelectedPageId(int selectedPageId){
        this.selectedPageId = selectedPageId;
    }
    public void setAction(DownloadAction action){
    	this.action = action;
    }
    
    @Override
    public int getCount() {
        // Rounds the count up to a multiple of 4: 6 items give 6 % 4 = 2, more = 2, count 8; 8
        // items give 8; no items give 0.
        int i = items.size() % 4;
        int more = 0;
        if(i > 0){
            more = 4 - i;
        } 
        return items.size() + more;
    }
    

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 补齐每行4个的空白占位格
        if(position > items.size() -1){
            View view = View.inflate(context, R.layout.dialog_select_pdf_item, null);
            // The "null" tag lets a recycled placeholder be told apart from a bound cell.
            view.setTag("null");
            return view;
        }
        if(convertView != null){
        	// A recycled placeholder holds no ViewHolder, so it is dropped and a fresh cell is
        	// inflated.
        	if(convertView.getTag().equals("null")){
            	convertView = null;
            }
        }

        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            if(flag == 0){
                convertView = View.inflate(context, R.layout.dialog_select_pdf_item, null);
                holder.text = (TextView)convertView.findViewById(R.id.select_pdf_popup_text);
            } else {
                convertView = View.inflate(context, R.layout.dialog_select_history_item, null);
                holder.text = (TextView)convertView.findViewById(R.id.select_his_popup_text);
            	holder.downLoad = (ImageView)convertView.findViewById(R.id.select_his_popup_icon);
            	holder.finish_down = (ImageView)convertView.findViewById(R.id.select_his_popup_finish_icon);
            	holder.ll_text_pro =(LinearLayout)convertView.findViewById(R.id.ll_text_pro);
            	holder.text_progress = (TextView)convertView.findViewById(R.id.tv_process);
            	holder.bar_progress = (ProgressBar)convertView.findViewById(R.id.bar_progress);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        if(position == selectedPageId && DeviceParameter.isNetworkConnected()){
            holder.text.setSelected(true);
        } else {
            holder.text.setSelected(false);
        }
        
        HashMap<String, String> item = items.get(position);
        int size = keys.length;
        // keys[0] sets the text, and keys[1] drives the download display, which also reads keys[2]
        // for the date.
        for(int i = 0; i < size; i++){
        	final String textString = item.get(keys[i]);
            if(i == 0){
                holder.text.setText(textString);
            }
            if(i == 1){
            	// "100" means downloaded: the complete icon and the finish badge are shown and the
            	// progress row is hidden.
            	if ("100".equals(textString)) {
					// 下载完毕
					holder.text_progress.setText("100%");
					holder.ll_text_pro.setVisibility(View.GONE);
					holder.downLoad.setVisibility(View.VISIBLE);
                    holder.downLoad.setImageResource(R.drawable.paper_complet);
				    holder.downLoad.setBackgroundResource(R.drawable.paper_complet);
				
					holder.finish_down.setVisibility(View.VISIBLE);
					holder.finish_down.setImageResource(R.drawable.paper_finish_down);
					holder.finish_down.setBackgroundResource(R.drawable.paper_finish_down);
				} else if ("-100".equals(textString) ) {
					// "-100" means not downloaded: only the clickable download icon is shown.
					holder.ll_text_pro.setVisibility(View.GONE);
					holder.finish_down.setVisibility(View.GONE);
					holder.downLoad.setVisibility(View.VISIBLE);
					holder.downLoad.setImageResource(R.drawable.paper_down);
					holder.downLoad.setBackgroundResource(R.drawable.paper_down);
				} else {
					// Any other value is a progress step and must parse as an int, or parseInt
					// throws.
					int ind = Integer.parseInt(textString);
					holder.downLoad.setVisibility(View.GONE);
					holder.ll_text_pro.setVisibility(View.VISIBLE);
					holder.bar_progress.setMax(100);
					// Steps 1 to 20 give about five percent per step plus a random 0 to 4: step 4
					// gives int(20 + [0,5)), i.e. 20 to 24 percent, and step 12 gives 60 to 64.
					if(ind >=1 && ind <=10 ){
						holder.bar_progress.setProgress((int) (ind*5 + Math.random()*5));
						holder.text_progress.setText((int)(ind*5 + Math.random()*5)+"%");
					}
					if(ind<21 && ind >10){
						holder.bar_progress.setProgress((int) (ind*5 + Math.random()*5));
						holder.text_progress.setText((int)(ind*5 + Math.random()*5)+"%");
					}
					// Steps 22 and 23 show a full bar and 100%.
					if(ind>21 && ind <24){
						holder.bar_progress.setProgress(100);
						holder.text_progress.setText("100%");
					}
				}

            	// Converts the stored yyyyMMdd date to yyyy-MM-dd for the download request.
            	final String date = TimeUtils.getFormatDate(item.get(keys[2]), "yyyyMMdd", "yyyy-MM-dd");
            	// The position is copied into a final local so the anonymous listener can use it.
            	final int index = position;
            	holder.downLoad.setOnClickListener(new View.OnClickListener() {
            		@Override
            		public void onClick(View v) {
            			// Clicks act only in the not-downloaded state "-100"; any other state
            			// ignores them.
            			if (!"100".equals(textString)) {
            				
            				if ("-100".equals(textString)) {
                                if(DeviceParameter.isNetworkConnected()){
                                	// The App history list is indexed by this grid's position, so
                                	// both lists must keep the same order.
                                	action.startDownLoad(index, date);
                                	if ("rmrb".equalsIgnoreCase(paperFlag)) {
                        				((PaperHistory) App.getInstance().getRmHistoryList().get(index)).setDownLoad("0");
                                	} else {
                                		((PaperHistory) App.getInstance().getSxHistoryList().get(index)).setDownLoad("0");
                                	}
                                	// Writing "0" takes the cell out of the "-100" state, so a
                                	// second tap does nothing. On the next bind, 0 falls in none
                                	// of the progress ranges, so the row is shown without a new
                                	// value being set.
                                	setIconChange(index, "0") ;
                                } else {
                                    Toast.makeText(context, R.string.error_web_notify_text, Toast.LENGTH_LONG).show();
                                }
            				} 
            			} 
            		}
            	});
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView text;
        ImageView downLoad;
        ImageView finish_down;
        TextView text_progress;
        LinearLayout ll_text_pro;
		ProgressBar bar_progress;
    }
    
    /**
     * Implemented by the host to start downloading the issue at a grid index, given its yyyy-MM-dd
     * date.
     */
    public interface DownloadAction{
    	void startDownLoad(int index, String date);
    }
    
    /**
     * Stores flag as the download state under keys[1] for the cell at index, then redraws. The
     * index must point to a real item, not a padding cell.
     */
    public void setIconChange (int index, String flag) {
		items.get(index).put(keys[1], flag);
	    notifyDataSetChanged();
	}
    
}
