/*
 * Wraps a screen's content layout inside a shared toolbar layout, either by making it an
 * activity's content view or by returning it as a fragment's root view. One of the attach methods
 * must run first: it fills the toolbar, back button and title fields and stores the activity.
 * Every later setter, action method and getter works on those fields. A tap on the back button
 * runs the optional BackListener and then the activity's normal back handling.
 */
package com.ixvatro.commonview.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonview.R;

public class ToolBarDelegate implements View.OnClickListener {

    /**
     * Null until an attach method runs; most setters check it, but the action-adding methods
     * dereference it directly.
     */
    private RelativeLayout toolbar = null;//顶部区域
    private ImageView navBackBtn = null;//返回按钮
    private TextView toolbarTitle = null;//标题
    /**
     * Set only by attachToActivity; after attachToFragment it stays null, so getLeftTextView
     * returns null there.
     */
    private TextView leftTextView;//“关闭”标题
    private View contentView = null;
    private Activity activity = null;
    private BackListener backListener;

    public static final int TITLE_POS_LEFT = 0;  //标题 左
    public static final int TITLE_POS_MIDDLE = 1; //标题 居中

    /**
     * ---------activity---------
     */
    public void attachToActivity(Activity act, final int contentViewId) {
        // Stored for onClick, string lookups, dp conversion and creating action views.
        this.activity = act;
        //添加toolbar
        View toolbarView = LayoutInflater.from(activity).inflate(R.layout.activity_toolbar, null, false);
        toolbar = (RelativeLayout) toolbarView.findViewById(R.id.toolbar);
        navBackBtn = (ImageView) toolbarView.findViewById(R.id.back_icon);

        navBackBtn.setImageResource(R.drawable.ic_arrow_left_theme);
        navBackBtn.setOnClickListener(this);
        toolbarTitle = (TextView) toolbarView.findViewById(R.id.title);
        leftTextView = (TextView) toolbarView.findViewById(R.id.close);

        LinearLayout toolbarContainer = (LinearLayout) toolbarView.findViewById(R.id.toolBarContainer);
        LinearLayout.LayoutParams contentViewParames = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The content fills the container that sits under the toolbar in the shared layout, so the
        // caller's layout ends up below the toolbar.
        View contentView = activity.getLayoutInflater().inflate(contentViewId, null);
        toolbarContainer.addView(contentView, contentViewParames);

        //标题取Activity的label，与应用名相同时不显示
        String title = "";
        // The title is the activity's manifest label, cleared when it equals the app name. Any
        // lookup failure is only logged, and the title stays empty.
        try {
            PackageManager packageManager = activity.getPackageManager();
            title = packageManager.getActivityInfo(activity.getComponentName(),
                    PackageManager.GET_META_DATA).loadLabel(packageManager).toString();

            if (CommonUtils.getAppName(act).equals(title)) {
                title = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTitleText(title);
        // 1 is TITLE_POS_MIDDLE, so activity titles start centered.
        setTitlePosition(1);

        toolbarView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        activity.setContentView(toolbarView);
    }

    /**
     * ---------fragment---------
     */
    public View attachToFragment(Fragment fragment, LayoutInflater inflater, ViewGroup container,
                                 int contentViewId) {

        // Depends on the fragment being attached. A null activity here makes the content inflation
        // below fail.
        this.activity = fragment.getActivity();
        //添加toolbar
        View toolbarView = inflater.inflate(R.layout
                .activity_toolbar, container, false);
        toolbar = (RelativeLayout) toolbarView.findViewById(R.id.toolbar);
        navBackBtn = (ImageView) toolbarView.findViewById(R.id.back_icon);
        navBackBtn.setImageResource(R.drawable.ic_arrow_left_theme);
        navBackBtn.setOnClickListener(this);
        toolbarTitle = (TextView) toolbarView.findViewById(R.id.title);
        // Only the fragment path bolds the title, and it sets no title text or position, unlike
        // attachToActivity.
        toolbarTitle.getPaint().setFakeBoldText(true);
        LinearLayout toolbarContainer = (LinearLayout) toolbarView.findViewById(R.id.toolBarContainer);
        LinearLayout.LayoutParams contentViewParames = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        View contentView = activity.getLayoutInflater().inflate(contentViewId, null);
        toolbarContainer.addView(contentView, contentViewParames);
        return toolbarView;
    }

    /**
     * 点击Toolbar左上角返回按钮的事件。
     */
    @Override
    public void onClick(View v) {
        // The listener is notified but cannot cancel navigation, because onBackPressed runs after
        // it whenever an activity is stored.
        if (v.getId() == R.id.back_icon) {
            if (null != backListener) {
                backListener.backListener();
            }
            if (null != activity) {
                activity.onBackPressed();
            }
        }
    }

    /**
     * ---------公用方法---------
     */
    //设置Toolbar可见性。
    public void setToolbarVisible(boolean visible) {
        if (toolbar != null) {
            toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    //设置Toolbar背景
    public void setToolBarBackground(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    //设置Toolbar的返回按钮图片。
    public void setNavBackBtnImage(int imageId) {
        if (navBackBtn != null) {
            navBackBtn.setImageResource(imageId);
        }
    }

    public ImageView getNavBackBtn() {
        return navBackBtn;
    }

    //设置Toolbar返回按钮的可见性。
    public void setNavBackBtnVisible(boolean visible) {
        if (navBackBtn != null) {
            navBackBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    //设置Toolbar的标题文字。
    public void setTitleText(int textId) {
        // Needs an attached activity. Before attach, activity is null and this throws.
        String msg = activity.getString(textId);
        setTitleText(msg);
    }

    public void setTitleText(String text) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(text);
        }
    }

    public void setTitleVisible(boolean visible) {
        if (toolbarTitle != null) {
            toolbarTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    //设置Toolbar标题文字的显示位置
    public void setTitlePosition(int position) {
        if (toolbarTitle != null) {
            // Fresh params replace any earlier alignment rules, so repeated calls do not pile up
            // rules.
            RelativeLayout.LayoutParams toolbarTitleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Values other than 0 and 1 add no alignment rule, which leaves the title at the
            // top-left of the toolbar with only the margins.
            switch (position) {
                case TITLE_POS_LEFT:
                    toolbarTitleParams.addRule(RelativeLayout.RIGHT_OF, R.id.back_icon);
                    // -1 is RelativeLayout.TRUE. It is the same value the single-argument addRule
                    // used on the right-hand actions passes.
                    toolbarTitleParams.addRule(RelativeLayout.CENTER_VERTICAL,-1);
                    break;
                case TITLE_POS_MIDDLE:
                    toolbarTitleParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
                    break;
            }
            // 35dp on both sides keeps a centered title clear of the back button and the
            // right-hand actions.
            int padding = ArmsUtils.dip2px(activity, 35);
            toolbarTitleParams.setMargins(padding, 0, padding, 0);
            toolbarTitle.setLayoutParams(toolbarTitleParams);
        }
    }

    /**
     * 在Toolbar右边添加ImageView的Action。
     */
    public void addActionView(ImageView... actionViews) {
        // A null or empty array returns before any view is created or added.
        if (actionViews == null) {
            return;
        }

        if (actionViews.length == 0) {
            return;
        }

        // Each icon is a width-by-width square with equal padding on all sides and an 8dp gap on
        // its right, stacked left to right.
        int width = (int) activity.getResources().getDimension(R.dimen.toolbar_view_w);
        int padding = (int) activity.getResources().getDimension(R.dimen.toolbar_right_view_padding);
        LinearLayout rightLinearLayout = new LinearLayout(activity);
        rightLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (ImageView actionView : actionViews) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            actionView.setPadding(padding, padding, padding, padding);
            params.rightMargin = DeviceParameter.dip2px(activity, 8);
            params.gravity = Gravity.CENTER_VERTICAL;
            rightLinearLayout.addView(actionView, params);
        }

        RelativeLayout.LayoutParams rightParames = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rightParames.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParames.addRule(RelativeLayout.CENTER_VERTICAL);
        // Each call adds a separate right-aligned row to the toolbar rather than extending an
        // earlier one.
        toolbar.addView(rightLinearLayout, rightParames);
    }

    /**
     * 在Toolbar右边添加TextView的Action。
     */
    public void setActionText(Context context, String text, View.OnClickListener onClickListener) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setOnClickListener(onClickListener);
        setActionView(textView);
    }

    /**
     * 在Toolbar右边添加TextView的Action。
     */
    public void setActionView(TextView actionView) {
        // Overrides the caller's color and size with the shared text color and 14sp, since
        // setTextSize with no unit uses scaled pixels.
        actionView.setTextColor(ContextCompat.getColor(activity, R.color.text_primary));
        actionView.setTextSize(14);

        RelativeLayout.LayoutParams rightParames = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightParames.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParames.rightMargin = DeviceParameter.dip2px(activity, 10);
        rightParames.addRule(RelativeLayout.CENTER_VERTICAL);

        toolbar.addView(actionView, rightParames);
    }

    /**
     * 在Toolbar右边添加1个ImageView的Action，onclick事件需要自行添加
     */
    public void setActionView(ImageView actionView) {
        // Runs through the varargs path, so the single icon gets the same square size, padding and
        // margin.
        addActionView(actionView);
    }

    //用自定义的View替换原来的Toolbar
    public void setCustomToolbarView(View customToolbarView) {
        // Does nothing before an attach method runs or when given null.
        if (toolbar == null || null == customToolbarView) {
            return;
        }
        setNavBackBtnVisible(false);
        setTitleVisible(false);
        // Padding is cleared so the custom view can fill the toolbar edge to edge. The built-in
        // back button and title stay in place, only hidden.
        toolbar.setPadding(0, 0, 0, 0);
        toolbar.addView(customToolbarView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    //获取Toolbar的TextView对象，便于自定义。
    public TextView getToolbarTitle() {
        return toolbarTitle;
    }

    //获取Toolbar对象，便于自定义。
    public RelativeLayout getToolbar() {
        return toolbar;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public void setNavBackOnClickListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public interface BackListener {
        void backListener();
    }

}
