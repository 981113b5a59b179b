/*
 * Binds a header row that cycles between two count panels inside a view flipper, plus an ask
 * button and a search bar. setView hands the flipper a two-entry list, 0 and 1, and a listener;
 * the flipper asks the listener for each panel view and tells it which index is showing. Index 1
 * shows total message and reply counts, any other index shows the latest counts, and each panel's
 * taps open the reply list with matching flags. The shown index is written back into the bound
 * item so a rebind resumes on the same panel, and the loop is stopped when the row is recycled.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonview.widget.CusTomViewFlipper2;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

public class BaseTypeAskCountViewHolder extends BaseViewHolder<AskNewsData> {
    public static final int LAYOUT_ID = R.layout.ask_item_count;
    private Context mContext;
    /**
     * Holds the item from the latest setView; the panel callbacks read their counts from here.
     */
    private AskNewsData askNewsData;
    public CusTomViewFlipper2 mVfLoop;
    private TextView mDoAsk;
    private View mSearchBar;
    private TextView mAskMsgCount, mAskReplyCount;
    private View mMessageLay, mAsLay;

    private BaseTypeAskCountViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeAskCountViewHolder newInstance(Context context, ViewGroup parent) {
        BaseTypeAskCountViewHolder holder = new BaseTypeAskCountViewHolder(BaseTypeAskCountViewHolder.getLayoutView(context, parent, LAYOUT_ID));
        return holder;
    }

    @Override
    public void initView(View itemView) {
        mDoAsk = (TextView) findViewById(R.id.doAsk);
        mSearchBar = findViewById(R.id.searchbar);
        // The item view's context is used for routing; the ask button later casts it to Activity
        // for the login path.
        mContext = itemView.getContext();
        mVfLoop = (CusTomViewFlipper2) findViewById(R.id.viewFlipper);
    }

    @Override
    public void setView(final AskNewsData item, int position, final Context context) {
        // A null item leaves the row exactly as it was last bound.
        if (item == null) return;
        askNewsData = item;
        mVfLoop.setOnViewListener(new CusTomViewFlipper2.OnViewListener() {
            @Override
            public void onViewResume() {
                mVfLoop.startLoop();
            }

            @Override
            public void onViewOnPause() {
                mVfLoop.stopLoop();
            }

            @Override
            public View onGetLoopView() {
                // Each call inflates a fresh panel, so onSelectView has to look its child views up
                // again from the view it is given.
                return getLayoutView(mContext, R.layout.ask_item_count_loop);
            }

            @Override
            public void onSelectView(View view, int index, Object data) {
                // Saving the index on the item lets the next bind start from this panel, passed
                // below as item.hotIndex.
                item.hotIndex = index;
                mAskMsgCount = view.findViewById(R.id.askMsgCount);
                mAskReplyCount = view.findViewById(R.id.askReplyCount);
                mMessageLay = view.findViewById(R.id.messagLay);
                mAsLay = view.findViewById(R.id.asLay);
                TextView tv1=view.findViewById(R.id.msgTips);
                TextView tv2=view.findViewById(R.id.asTips);
                // This listener is set again on every panel change; each copy does the same thing.
                mDoAsk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The destination path rides along in the bundle so the login screen can
                        // carry on to it after signing in.
                        bundle.putString("path", "/ask/edit_step0");
                        if (isLogin(mContext)) {
                            RouterHelper.open(mContext, "/ask/edit_step0", bundle);
                        } else {//未登录状态，先登录
                            // Opens login with request code 1000; the cast needs mContext to be an
                            // Activity.
                            RouterHelper.openForResult((Activity) mContext, "/usercenter/login", bundle, 1000, null, null);
                        }
                    }
                });
                // Index 1 is the totals panel; index 0, the only other entry in the data list, is
                // the latest panel.
                if (index == 1) {
                    // Counts are shown with the 条 unit suffix, for example 12 becomes "12条".
                    mAskMsgCount.setText(askNewsData.getThreadsTotal()+"条");
                    mAskReplyCount.setText(askNewsData.getAsTotal()+"条");
                    tv1.setText("全部留言");
                    tv2.setText("全部回复");
                    mMessageLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle=new Bundle();
                            // The reply list opens without its selector; isMessage picks messages
                            // over replies and isLatest picks the latest set.
                            bundle.putBoolean("showSelector",false);
                            bundle.putBoolean("isMessage",true);
                            bundle.putBoolean("isLatest",false);
                            RouterHelper.open(mContext, "/ask/reply_list",bundle);
                        }
                    });
                    mAsLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle=new Bundle();
                            bundle.putBoolean("showSelector",false);
                            bundle.putBoolean("isMessage",false);
                            bundle.putBoolean("isLatest",false);
                            RouterHelper.open(mContext,"/ask/reply_list",bundle);
                        }
                    });

                } else {
                    mAskMsgCount.setText(askNewsData.getLastThreadsTotal()+"条");
                    mAskReplyCount.setText(askNewsData.getLastAsTotal()+"条");
                    tv1.setText("最新留言");
                    tv2.setText("最新回复");
                    mMessageLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle=new Bundle();
                            bundle.putBoolean("showSelector",false);
                            bundle.putBoolean("isMessage",true);
                            bundle.putBoolean("isLatest",true);
                            RouterHelper.open(mContext, "/ask/reply_list",bundle);
                        }
                    });
                    mAsLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle=new Bundle();
                            bundle.putBoolean("showSelector",false);
                            bundle.putBoolean("isMessage",false);
                            bundle.putBoolean("isLatest",true);
                            RouterHelper.open(mContext,"/ask/reply_list",bundle);
                        }
                    });
                }
            }
        });

        // Two entries give exactly two panels, with indices 0 and 1.
        List<Integer> data = new ArrayList<>();
        data.add(0);
        data.add(1);

        // Resumes at the saved panel; 2500 is passed as the flipper's timing argument.
        mVfLoop.setData(data, item.hotIndex, 2500);


        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("search_news_type", 3);
                bundle.putString("key_search_type", "value_search_type_text");
                // Uses the context passed to setView rather than mContext, and opens search as
                // type 3 with text search.
                RouterHelper.open(context, "/news/search", bundle);
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (mVfLoop != null) {
            // Stops cycling so a recycled row does not keep flipping while off screen.
            mVfLoop.stopLoop();
        }
    }

    private static boolean isLogin(Context context) {
        // The user module answers through the router as an Object; null is treated as logged out.
        Object userObject = RouterDataManager.doUserMethod(context, "isLogined",null);
        if (userObject != null) {
            // A non-null answer is unboxed as a Boolean.
            return (boolean) userObject;
        }
        return false;
    }

}
