/*
 * Holds process-wide paging state for a live room's live, chat and rank feeds as static since/max
 * id pairs, together with the current article id, live type and tag id. Fetches go through NetTask
 * with the caller's callback. View helpers size and load images and format timestamps for either
 * of two time formats. chatDataToLiveData reshapes chat comment blocks into live-feed blocks
 * inside the same result object. All fields are static, so every holder of the singleton and every
 * static caller shares one set of values.
 */
package com.cysabex.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.ui.LiveRoomActivity;
import com.cysabex.entry.Comment;
import com.cysabex.entry.CommentBlock;
import com.cysabex.entry.CommentData;
import com.cysabex.entry.CommentDataResult;
import com.cysabex.http.NetCallBack;
import com.cysabex.http.NetTask;
import com.cysabex.manager.SettingManager;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class LiveDataUtils
{

    public static final String ADMIN = "ADMIN";

    public static final String GUEST = "GUEST";

    public static final String HOST = "HOST";

    public static final String STATUSDATA = "statusData";

    private static String curLiveType;// 当前直播类型

    private static String curArticleId;

    private static String liveSinceId;// 直播since值

    private static String liveMaxId;

    private static String chatSinceId;// 互动since值

    private static String chatMaxId;

    private static String rankSinceId;// 排行since值

    private static String rankMaxId;

    private static String tagId;

    /**
     * Created lazily by getInstance; it carries no instance fields, so it only gives access to
     * getLiveData and the two service methods.
     */
    private static LiveDataUtils utils;

    public static LiveDataUtils getInstance()
    {
        if (utils == null)
        {
            utils = new LiveDataUtils();
        }
        return utils;
    }

    /**
     * Logs each argument, then starts a NetTask. The tagId parameter shadows the static field, so
     * the caller's value is sent rather than the stored one.
     */
    public void getLiveData(int tag, String articleId, String liveType, String sinceId, String maxId, String tagId, NetCallBack callBack, Context context)
    {
        MLog.i("getLiveData:tag" + tag);
        MLog.i("getLiveData:articleId" + articleId);
        MLog.i("getLiveData:liveType" + liveType);
        MLog.i("getLiveData:sinceId" + sinceId);
        MLog.i("getLiveData:maxId" + maxId);
        MLog.i("getLiveData:tagId" + tagId);
        getLiveWeb(tag, articleId, liveType, sinceId, maxId, tagId, callBack, context);
    }

    private void getLiveWeb(int tag, String articleId, String liveType, String sinceId, String maxId, String tagId, NetCallBack callBack, Context context)
    {
        NetTask task = new NetTask(tag, context, callBack);
        // Arguments reach NetTask.execute in the order articleId, liveType, sinceId, maxId, tagId;
        // tag, context and callBack go to its constructor.
        task.execute(articleId, liveType, sinceId, maxId, tagId);
    }

    public static String getCurLiveType()
    {
        return curLiveType;
    }

    public static void setCurLiveType(String curLiveType)
    {
        LiveDataUtils.curLiveType = curLiveType;
    }

    public static String getCurArticleId()
    {
        return curArticleId;
    }

    public static void setCurArticleId(String curArticleId)
    {
        LiveDataUtils.curArticleId = curArticleId;
    }

    public static String getLiveSinceId()
    {
        // An id that was never set reads as "" rather than null. Every paging-id getter and
        // getTagId behave this way, but getCurLiveType and getCurArticleId can return null.
        return liveSinceId == null ? "" : liveSinceId;
    }

    public static void setLiveSinceId(String liveSinceId)
    {
        LiveDataUtils.liveSinceId = liveSinceId;
    }

    public static String getLiveMaxId()
    {
        return liveMaxId == null ? "" : liveMaxId;
    }

    public static void setLiveMaxId(String liveMaxId)
    {
        LiveDataUtils.liveMaxId = liveMaxId;
    }

    public static String getChatSinceId()
    {
        return chatSinceId == null ? "" : chatSinceId;
    }

    public static void setChatSinceId(String chatSinceId)
    {
        LiveDataUtils.chatSinceId = chatSinceId;
    }

    public static String getChatMaxId()
    {
        return chatMaxId == null ? "" : chatMaxId;
    }

    public static void setChatMaxId(String chatMaxId)
    {
        LiveDataUtils.chatMaxId = chatMaxId;
    }

    public static String getRankSinceId()
    {
        return rankSinceId == null ? "" : rankSinceId;
    }

    public static void setRankSinceId(String rankSinceId)
    {
        LiveDataUtils.rankSinceId = rankSinceId;
    }

    public static String getRankMaxId()
    {
        return rankMaxId == null ? "" : rankMaxId;
    }

    public static void setRankMaxId(String rankMaxId)
    {
        LiveDataUtils.rankMaxId = rankMaxId;
    }

    public static void setTagId(String tagId)
    {
        LiveDataUtils.tagId = tagId;
    }

    public static String getTagId()
    {
        return tagId == null ? "" : tagId;
    }

    /**
     * Resets all six paging ids and the tag id to "". curLiveType and curArticleId keep their
     * values.
     */
    public static void clear()
    {
        setLiveMaxId("");
        setLiveSinceId("");
        setChatMaxId("");
        setChatSinceId("");
        setRankMaxId("");
        setRankSinceId("");
        setTagId("");
    }

    /**
     * An empty url hides the view. Otherwise the view gets a fixed width and height and FIT_XY, so
     * the picture is stretched to that box. The params are LinearLayout.LayoutParams, so img must
     * sit in a LinearLayout.
     */
    @SuppressWarnings("deprecation")
    public static void setImage(Context context, ImageView img, String url, boolean isReference)
    {
        if (CheckUtils.isNoEmptyStr(url))
        {
            boolean isOnlyWifi = SettingManager.getWifiDownloadImage(context);
            if (isReference)
            {
                // Reference images use their own width with 8dp/4dp vertical margins. Other images
                // use the living width with 12dp/6dp; both get their height from
                // getLivingImageHeight.
                int width = ImageUtils.getLivingReferenceImageWidth(context);
                int height = ImageUtils.getLivingImageHeight(width);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(0, DeviceParameter.dip2px(context, 8), 0, DeviceParameter.dip2px(context, 4));
                img.setLayoutParams(params);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            else
            {
                int width = ImageUtils.getLivingImageWidth(context);
                int height = ImageUtils.getLivingImageHeight(width);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(0, DeviceParameter.dip2px(context, 12), 0, DeviceParameter.dip2px(context, 6));
                img.setLayoutParams(params);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            img.setVisibility(View.VISIBLE);
            // The wifi-only preference read above is passed through, with change_img_default as
            // the fallback drawable.
            ImageUtils.loadBitmapOnlyWifi(url, img, isOnlyWifi, R.drawable.change_img_default);

        }
        else
        {
            img.setVisibility(View.GONE);
        }
    }

    /**
     * Type "1" treats time as a number and passes it unchanged to getTimeDisplay. Type "4" parses
     * it as "yyyy-MM-dd HH:mm:ss" text. Any other type leaves tvTime untouched. A non-numeric
     * value under "1" is only logged.
     */
    public static void setFormatTimeByType(TextView tvTime, String time, String type)
    {
        try
        {
            if ("1".equals(type))
            {
                setFormatTime(tvTime, Long.parseLong(time));
            }
            else if ("4".equals(type))
            {
                setFormatTime(tvTime, time);
            }
        }
        catch (Exception e)
        {
            MLog.printStackTrace(e);
        }
    }

    /**
     * 格式化时间或日期的显示（yyyy-MM-dd HH:mm:ss）
     * <p/>
     *
     * @param tvTime
     */
    private static void setFormatTime(final TextView tvTime, String time)
    {
        // Only the text overload checks for empty input; an empty or null string hides the view.
        if (TextUtils.isEmpty(time))
        {
            tvTime.setVisibility(View.GONE);
        }
        else
        {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try
            {
                // The parsed time (device default time zone) is converted from milliseconds to
                // seconds before display, so numeric type "1" values must already be in seconds to
                // be shown the same way. A parse failure blanks the text but leaves the visibility
                // unchanged.
                String timeString = TimeUtils.getTimeDisplay(sf.parse(time).getTime() / 1000);
                tvTime.setText(timeString);
                tvTime.setVisibility(View.VISIBLE);
            }
            catch (Exception e)
            {
                tvTime.setText("");
            }
        }

    }

    /**
     * Always makes the view visible on success, with no check for a zero or negative time.
     */
    private static void setFormatTime(final TextView tvTime, long time)
    {

        try
        {
            String timeString = TimeUtils.getTimeDisplay(time);
            tvTime.setText(timeString);
            tvTime.setVisibility(View.VISIBLE);
        }
        catch (Exception e)
        {
            tvTime.setText("");
        }

    }

    public void startStatusService(LiveRoomActivity activity)
    {

    }

    public void stopStatusService(LiveRoomActivity activity)
    {

    }

    public static String getChatSinceIdFromList(ArrayList<CommentBlock> commentBlocks)
    {
        String sinceId = "";

        return sinceId;
    }

    /**
     * Uses the last block in the list: the id of its last reply if it has replies, otherwise its
     * own id. For a last block "50" with replies "51" and "52", the result is "52". A null or
     * empty list gives "".
     */
    public static String getChatMaxIdFromList(ArrayList<CommentBlock> commentBlocks)
    {
        String maxId = "";
        if (CheckUtils.isNoEmptyList(commentBlocks))
        {
            int size = commentBlocks.size();
            CommentBlock temp = commentBlocks.get(size - 1);
            if (CheckUtils.isNoEmptyList(temp.getReply_comment()))
            {
                maxId = temp.getReply_comment().get(temp.getReply_comment().size() - 1).getComment_id();
            }
            else
            {
                maxId = temp.getComment_id();
            }
        }
        return maxId;
    }

    /**
     * Mutates and returns the same object. Each chat block's first comments_items entry becomes a
     * top-level live block, and any further items become its reply_comment list. For items [A, B,
     * C], the live block carries A's fields with replies [B, C]. Blocks with empty comments_items
     * are dropped.
     */
    public static CommentDataResult chatDataToLiveData(CommentDataResult commentDataResult)
    {
        try
        {
            if (commentDataResult != null)
            {
                CommentData commentData = commentDataResult.getData();
                if (commentData != null)
                {
                    ArrayList<CommentBlock> chatCommentBlocks = commentData.getNewcomments();
                    ArrayList<CommentBlock> liveCommentBlocks = commentData.getLive();
                    // Conversion runs only when live is null; an existing live list, even an empty
                    // one, is left alone, and so is any result without chat blocks.
                    if (CheckUtils.isNoEmptyList(chatCommentBlocks) && liveCommentBlocks == null)
                    {
                        ArrayList<CommentBlock> live = new ArrayList<CommentBlock>();
                        for (CommentBlock temp : chatCommentBlocks)
                        {
                            ArrayList<Comment> comment_item = temp.getComments_items();
                            if (CheckUtils.isNoEmptyList(comment_item))
                            {
                                CommentBlock liveTemp = new CommentBlock();
                                Comment comment = comment_item.get(0);
                                liveTemp.setArea(comment.getArea());
                                liveTemp.setComment_id(comment.getComment_id());
                                liveTemp.setContent(comment.getContent());
                                liveTemp.setImage(comment.getImage());
                                liveTemp.setLike_num(comment.getLike_num());
                                liveTemp.setTime(comment.getTime());
                                liveTemp.setTimestamp(comment.getTimestamp());
                                liveTemp.setUser(comment.getUser());
                                int size = comment_item.size();
                                if (size > 1)
                                {
                                    ArrayList<Comment> reply = new ArrayList<Comment>();
                                    for (int i = 1; i < size; i++)
                                    {
                                        reply.add(comment_item.get(i));
                                    }
                                    liveTemp.setReply_comment(reply);
                                }
                                live.add(liveTemp);
                            }
                        }
                        // If an exception occurs mid-loop this line is never reached, so live
                        // stays null and the input is returned after logging.
                        commentData.setLive(live);
                    }
                    else
                    {
                        return commentDataResult;
                    }

                }
                else
                {
                    return commentDataResult;
                }
            }
            else
            {
                return commentDataResult;
            }
        }
        catch (Exception e)
        {
            MLog.printStackTrace(e);
        }
        return commentDataResult;
    }

    public static int getChatPolingTime()
    {

        // Fixed chat polling value of 20, against 15 for the live feed; no state changes either
        // value.
        return 20;
    }

    public static int getLivePolingTime()
    {

        return 15;
    }

}
