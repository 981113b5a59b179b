/*
 * Binds the views of a paper fragment's layout, sets the state they start in, and exposes
 * everything through getters so the fragment can drive it. The constructor uses the fragment key
 * to pick a page-image size ratio and the starting mode (list or page images): "rmrb" reads App's
 * Rm flag and every other key reads the Sx flag. It also builds a bottom-anchored page-picker
 * dialog and a Handler that updates that dialog's grid icons. All setup runs once, in the
 * constructor, so the fragment must already be attached to a BaseActivity and the passed view must
 * hold the looked-up ids.
 */
package com.cysabex.activity.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysabex.activity.R;
import com.cysabex.activity.adapter.MergeAdapter;
import com.cysabex.activity.adapter.PageGridAdapter;
import com.cysabex.activity.fragment.PaperFragment;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.base.App;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.PreferenceUtils;

public class PaperFragmentAct {

	private ViewPager viewPager;
	private TextView pageView, selectNum;
	private TextView listView, historyView;
	private RelativeLayout btnList, btnPage, btnHistory;
	private PullToRefreshListView mListView;
	private ProgressBar progressBar;
	private View imgLayout;
	private RelativeLayout leadingView;
	/**
	 * Starts as a new MergeAdapter bound to the activity; setAdapter can replace it, and
	 * getAdapter returns whichever was set last.
	 */
	private MergeAdapter adapter;

	private BaseActivity context;
	private PaperFragment fragment;

	/**
	 * Filled from DeviceParameter.getPaperMetrics: index 0 becomes the width and index 1 the
	 * height of layout.
	 */
	private int[] metrics;
	private RelativeLayout.LayoutParams layout;

	private Dialog dlg;
	private LinearLayout dlgLayout;
	private GridView gridView;
	private PageGridAdapter gAdapter;

	private Handler handler;
	

	/**
	 * The constructor does not set paperFlag, so this returns null until setPaperFlag is called.
	 */
	public String getPaperFlag() {
		return paperFlag;
	}

	public void setPaperFlag(String paperFlag) {
		this.paperFlag = paperFlag;
	}

	private int pageNum;
	private String paperFlag;

	public PaperFragmentAct(PaperFragment fragment, View view) {
		this.fragment = fragment;
		// The cast throws ClassCastException if the host activity is not a BaseActivity, and
		// context is null if the fragment is not attached yet, which breaks the inflater and
		// dialog setup below.
		this.context = (BaseActivity) this.fragment.getActivity();
	
		adapter = new MergeAdapter(context);
		imgLayout = view.findViewById(R.id.paper_pdf_layout);
		leadingView = (RelativeLayout) view.findViewById(R.id.paper_leading_view);
		// The guide overlay shows while the "leading" preference is false and is hidden once it is
		// true.
		if (!PreferenceUtils.getBoolPreference("leading", context))
			leadingView.setVisibility(View.VISIBLE);
		else
			leadingView.setVisibility(View.GONE);
		mListView = (PullToRefreshListView)view.findViewById(R.id.listView);
		
		viewPager = (ViewPager) view.findViewById(R.id.paper_pager);
		// Keeps one page on each side of the current one alive, so neighbouring page images stay
		// built while swiping.
		viewPager.setOffscreenPageLimit(1);

		progressBar = (ProgressBar) view.findViewById(R.id.paper_vertical_progress);
		
		btnPage = (RelativeLayout) view.findViewById(R.id.paper_tab_pdf);
		btnList = (RelativeLayout) view.findViewById(R.id.paper_tab_list);
		btnHistory = (RelativeLayout) view.findViewById(R.id.paper_tab_history);
		pageView = (TextView) view.findViewById(R.id.pdf);
		selectNum = (TextView) view.findViewById(R.id.pdf_select);
		listView = (TextView) view.findViewById(R.id.list);
		historyView = (TextView) view.findViewById(R.id.history);
		// The "rmrb" key passes 1.42 and any other key passes 1.45; the result sizes the page
		// image layout below.
		if ("rmrb".equals(this.fragment.getKey()))
			metrics = DeviceParameter.getPaperMetrics(context, 1.42f);
		else
			metrics = DeviceParameter.getPaperMetrics(context, 1.45f);
		layout = new RelativeLayout.LayoutParams(metrics[0], metrics[1]);
		// -1 is RelativeLayout.TRUE, so the page image is centred in its parent.
		layout.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		
		int tempPaperFlag;
		// The same key test picks which App flag sets the starting mode, so "rmrb" and the other
		// keys each keep their own stored mode.
		if ("rmrb".equals(this.fragment.getKey())) {
			tempPaperFlag = App.getInstance().getPaperRmFlag();
		} else {
			tempPaperFlag = App.getInstance().getPaperSxFlag();
		}
		
		// 0 shows the list, anything else shows the page images
		if (tempPaperFlag == 0) {
			imgLayout.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			btnList.setSelected(true);
			btnPage.setSelected(false);
			// The page-number selector only applies to page mode, so it is disabled while the list
			// is shown.
			selectNum.setEnabled(false);
		} else {
			imgLayout.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			selectNum.setEnabled(true);
			btnList.setSelected(false);
			btnPage.setSelected(true);
		}
		dlg = new Dialog(context, R.style.PaperTheme_DataSheet);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dlgLayout = (LinearLayout) inflater.inflate(R.layout.dialog_select_pdf_layout, null);
		// The very large minimum width makes the layout ask for all the width the dialog window
		// can give it.
		dlgLayout.setMinimumWidth(10000);
		gridView = (GridView) dlgLayout.findViewById(R.id.select_pdf_gridview);
		// The grid adapter is created here but this class never attaches it to gridView.
		gAdapter = new PageGridAdapter(context, this.fragment.getKey());
		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		// With gravity BOTTOM, y is an offset up from the bottom edge, so the dialog sits 56 dp
		// (converted to this device's pixels) above it.
		lp.y = DeviceParameter.dip2px(context, 56.0f);
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		dlg.setCanceledOnTouchOutside(true);
		dlg.setContentView(dlgLayout);

		// A Handler made without a Looper binds to the thread that runs this constructor. Other
		// threads can therefore post icon updates, and the adapter is only touched on that thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// arg1 is the grid position and obj must be a String status; any other obj type
				// throws ClassCastException.
				int position = msg.arg1;
				String status = (String) msg.obj;
				if (null != gAdapter) {
					gAdapter.setIconChange(position, status);
					gAdapter.notifyDataSetChanged();
				}
			}
		};
	}

	public PaperFragment getFragment() {
		return fragment;
	}

	public FragmentActivity getContext() {
		return context;
	}

	public View getImgLayout() {
		return imgLayout;
	}

	public PullToRefreshListView getmListView() {
		return mListView;
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public RelativeLayout getLeadingView() {
		return leadingView;
	}

	public void setAdapter(MergeAdapter adapter) {
		this.adapter = adapter;
	}

	public MergeAdapter getAdapter() {
		return adapter;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int[] getMetrics() {
		return metrics;
	}

	public RelativeLayout.LayoutParams getLayout() {
		return layout;
	}

	public PageGridAdapter getgAdapter() {
		return gAdapter;
	}

	public GridView getGridView() {
		return gridView;
	}

	public Dialog getDlg() {
		return dlg;
	}

	public LinearLayout getDlgLayout() {
		return dlgLayout;
	}

	public TextView getHistoryView() {
		return historyView;
	}

	public TextView getPageView() {
		return pageView;
	}

	public TextView getListView() {
		return listView;
	}

	public TextView getSelectNum() {
		return selectNum;
	}

	public RelativeLayout getBtnHistory() {
		return btnHistory;
	}

	public RelativeLayout getBtnList() {
		return btnList;
	}

	public RelativeLayout getBtnPage() {
		return btnPage;
	}

	public Handler getHandler() {
		return handler;
	}
	
}
