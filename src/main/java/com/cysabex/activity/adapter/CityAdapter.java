/*
 * Lists AskGovernment entries grouped by initial: each row shows the name, and a letter header
 * appears above a row whose initial differs from the previous row's, otherwise a divider line is
 * shown. Rows are recycled through the ViewHolder stored in the tag, so every visibility is set
 * explicitly on each bind. setData does not refresh the list, so callers notify afterwards.
 */
package com.cysabex.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.entry.AskGovernment;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;

public class CityAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AskGovernment> modes;

    public CityAdapter(Context context) {
        this.context = context;
        modes = new ArrayList<AskGovernment>();
    }

    public void setData(ArrayList<AskGovernment> modes) {
        this.modes = modes;
    }

    @Override
    public int getCount() {
        return modes.size();
    }

    @Override
    public Object getItem(int position) {
        return modes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder caches the three child views on the row's tag so findViewById runs only when
        // a row is first inflated.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.alphalistview_item, null);
            holder.fistAlphaTextView = (TextView) convertView.findViewById(R.id.tai_first_alpha);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.tai_name);
            holder.line = convertView.findViewById(R.id.tai_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AskGovernment cityInfo = modes.get(position);
        if (cityInfo != null) {
            String cityName = cityInfo.getName();
            if (!TextUtils.isEmpty(cityName)) {
                holder.nameTextView.setText(cityName);
            }
            // Only the first character, upper-cased, is compared, so entries with initials "a" and
            // "A" share the header "A".
            String currentAlpha = cityInfo.getFirstChar()
                    .substring(0, 1).toUpperCase();
            AskGovernment preItem = null;
            if (position - 1 >= 0) {
                preItem = modes.get(position - 1);
            }
            // Row 0 has no previous item and compares against an empty string, so it always shows
            // a header.
            String previewStr = "";
            if (preItem != null)
                previewStr = preItem.getFirstChar().substring(0,1)
                        .toUpperCase();
            if (!previewStr.equals(currentAlpha)) {
                holder.fistAlphaTextView.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.GONE);
                // The 热 initial marks a special group whose header is expanded to 热门城市 instead of
                // the single character.
                if(!CheckUtils.isEmptyStr(currentAlpha) &&  currentAlpha.equals("热")){
                    holder.fistAlphaTextView.setText(currentAlpha+"门城市");
                }else {
                    holder.fistAlphaTextView.setText(currentAlpha);
                }
            } else {
                // Rows inside a group hide the header and show the divider instead, the reverse of
                // the branch above.
                holder.fistAlphaTextView.setVisibility(View.GONE);
                holder.line.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView fistAlphaTextView;
        TextView nameTextView;
        View line;
    }

}
