/*
 * Drives a grid of picked photos and videos with a trailing add tile. The rows are the media list
 * plus one extra add position while fewer than selectMax items are held. The add tile calls the
 * picker callback given to the constructor, each delete button removes its item in place, and a
 * tap on a picture goes to the optional item listener. setList replaces the list, addList appends
 * to it, and getList returns the same instance that deletions edit.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.ask.R;
import com.ixvatro.commonsdk.imgaEngine.PictureImageEngine;
import com.ixvatro.commonsdk.utils.LocalImageUtils;
import com.ixvatro.commonsdk.utils.ScrollUtils;

import java.util.ArrayList;
import java.util.List;

public class AskImageAdapter extends RecyclerView.Adapter<AskImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * With 5 items the add tile is no longer counted, so the grid holds at most 5 pictures through
     * the add tile.
     */
    private int selectMax = 5;
    private Context context;
    protected OnItemClickListener mItemClickListener;
    private onAddPicClickListener mOnAddPicClickListener;

    public int getSelectMax() {
        return selectMax;
    }

    /**
     * Adopts the caller's list, so deletions made in the grid also change that list.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * No cap is applied here. With more than selectMax items, getItemCount returns the list size
     * and no add tile appears.
     */
    public void addList(List<LocalMedia> list) {
        if(list!=null){
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }
    public List<LocalMedia> getList() {
        return list;
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public AskImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            // Example: 3 items give 4 rows, the last one the add tile. 5 items give 5 rows and no
            // add tile.
            return list.size() < selectMax ? list.size() + 1 : list.size();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.ask_item_addimg,
                parent, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * The add tile sits just past the last item, so with 2 items position 2 is the add tile. With
     * a full list, getItemCount stops at size-1, so no position matches.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        int radio = 3; // 每行列数
        // Tile side length: screen width minus four ask_pading gaps, split into three columns. For
        // example, 1080 px with 12 px padding gives (1080 - 48) / 3 = 344 px. Height gets the same
        // value so the tile is square.
        int headerW = (int) ((DeviceParameter.getScreenWidth(context) - context.getResources().getDimension(R.dimen.ask_pading) * 4) / radio);
        viewHolder.itemView.getLayoutParams().width = headerW;
        viewHolder.itemView.getLayoutParams().height = headerW;
        // Both tile types share one layout, so every visibility flag is set in both branches to
        // undo whatever a recycled view showed before.
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.drawable.btn_questions_add);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Needs the non-null callback passed to the constructor.
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // INVISIBLE rather than GONE keeps the delete area's space, so the add tile lines up
            // with the picture tiles.
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
            viewHolder.tips.setVisibility(View.VISIBLE);
            viewHolder.icon_video.setVisibility(View.GONE);
        } else {
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.tips.setVisibility(View.INVISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read at tap time, because earlier deletions shift rows
                    // without rebinding this holder. NO_POSITION means the holder is no longer
                    // tied to a row.
                    int index = viewHolder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        // A full grid had no add tile; it comes back at the end.
                        if (list.size() == selectMax - 1) {
                            notifyItemInserted(list.size());
                        }
                        // Rebinds every row from index onward so later tiles pick up their new
                        // positions. Example with 5 items, deleting index 1: 4 items remain, row 1
                        // is removed, the add row is inserted at 4, and rows 1 to 4 are rebound.
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });
            // The path comes from LocalImageUtils and is loaded by the Glide engine. The video
            // badge is shown only when the media's mime type counts as video.
            LocalMedia media = list.get(position);
            String path = LocalImageUtils.getMediaPath(media);
            PictureImageEngine.createGlideEngine().loadGridImage(context,path, viewHolder.mImg);
            if(PictureMimeType.isHasVideo(media.getMimeType())){
                viewHolder.icon_video.setVisibility(View.VISIBLE);
            }else{
                viewHolder.icon_video.setVisibility(View.GONE);
            }
            // Attached only if a listener was set before this bind, so setting one later affects
            // only rows bound after that.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        View ll_del;
        View tips;
        View icon_video;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            ll_del = view.findViewById(R.id.ll_del);
            tips = view.findViewById(R.id.tips);
            icon_video = view.findViewById(R.id.icon_video);
            // The callback given to ScrollUtils sets the layout height to the view's current
            // width, keeping the tile square whatever width it ends up with.
            ScrollUtils.addOnGlobalLayoutListener(view, () -> {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = view.getWidth();
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
