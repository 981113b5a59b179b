/*
 * Shows a four-column grid of office entries, each with a logo and a name, inside a single news
 * row. initView creates the grid and its OfficeAdapter once. setView only hands the item's office
 * list to the adapter, which refreshes itself. Tapping an entry opens the gov list route with that
 * entry's id.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;

public class BaseTypeTopOfficeViewHolder extends BaseViewHolder<NewsData> {


    public static final int LAYOUT_ID = R.layout.news_item_topoffice;

    private RecyclerView recyclerView;
    private OfficeAdapter mAdapter;

    public BaseTypeTopOfficeViewHolder(View view) {
        super(view);
    }

    public static BaseTypeTopOfficeViewHolder newInstance(Context context) {
        return new BaseTypeTopOfficeViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        recyclerView = findViewById(R.id.recyclerView);
        // Four spans per row, which matches the quarter-screen cell width set in onBindViewHolder.
        GridLayoutManager manager = new GridLayoutManager(view.getContext(), 4);
        recyclerView.setLayoutManager(manager);

        mAdapter = new OfficeAdapter(view.getContext());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        ArrayList<GovInfo> officeList = newsData.getOfficeList();
        // The adapter keeps this list reference rather than a copy; a null list shows an empty
        // grid.
        mAdapter.setData(officeList);
    }


    class OfficeAdapter extends RecyclerView.Adapter<OfficeViewHolder> {
        private ArrayList<GovInfo> data;
        private Context context;

        public OfficeAdapter(Context context) {
            this.context = context;
        }

        /**
         * Calls notifyDataSetChanged itself, so callers need not refresh the adapter after setting
         * data.
         */
        public void setData(ArrayList<GovInfo> offices) {
            this.data = offices;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public OfficeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OfficeViewHolder(LayoutInflater.from(context).inflate(R.layout.news_topoffice_single, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OfficeViewHolder holder, int position) {
            GovInfo govOffice = data.get(position);
            // Each cell is set to a quarter of the screen width by integer division: on a
            // 1080-pixel screen every cell is 270 pixels, and on a 1081-pixel screen the leftover
            // pixel is dropped. The layout params are changed in place and take effect when the
            // cell is next laid out.
            int screenWidth = DeviceParameter.getIntScreenWidth(context);
            holder.itemView.getLayoutParams().width = screenWidth / 4;
            holder.mName.setText(govOffice.getName());
            // The last argument is false for every office logo, whereas news pictures pass the
            // item's Wi-Fi-only flag.
            ImageUtils.loadImage(context, holder.mImage, govOffice.getLogo(), R.drawable.default_gov, false);
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Bundle bundle = new Bundle();
                    // The id is turned into text by string concatenation, so an id of 12 is sent
                    // as "12".
                    bundle.putString("id", govOffice.getId() + "");
                    RouterHelper.open(context, "/gov/list", bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }
    }


    /**
     * Holds the logo and name views of one grid cell, looked up once at inflation.
     */
    class OfficeViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImage;
        private TextView mName;

        public OfficeViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.img);
            mName = itemView.findViewById(R.id.name);
        }
    }

}
