/*
 * An abstract pager view that shows a list of items as pages, with optional looping and timed
 * auto-advance, while subclasses build each page's View in getAdapterItemView. setData pads the
 * list when looping by copying the last item to the front and the first item to the end, and keeps
 * the unpadded list as srcData for listener callbacks. onPageSelected moves a landing on either
 * padded end to the matching real page and turns the padded index into a srcData index.
 * Auto-advance is a loop in which runnable sends a message to handler, and the handler reposts
 * runnable after time milliseconds. setCycle or setWheel must come before setData, because padding
 * is decided when the data is set.
 */
package com.ixvatro.commonview.widget.cycle;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.R;

import java.util.ArrayList;
import java.util.List;

public abstract class CycleViewPager<T> extends FrameLayout implements ViewPager.OnPageChangeListener {
  private BaseViewPager viewPager;
  /**
   * Pages the adapter shows; when looping it holds one extra copy at each end of srcData.
   */
  private List<T> converData = new ArrayList<>();
  private CycleViewPager<T>.ViewPagerAdapter adapter;
  private ImageCycleViewListener mImageCycleViewListener;
  private CycleViewPagerHandler handler;
  private int time = 4000;  //4秒
  private int currentPosition = 0;  //轮播当前位置
  private boolean isScrolling = false;  //滚动框是否滚动着
  private boolean isCycle = false;  //是否循环
  private boolean isWheel = false;  //是否轮播
  /**
   * Updated on each WHEEL message; runnable compares against it to choose between advancing and
   * waiting.
   */
  private long releaseTime = 0;  //上一次轮播切换的时间
  private int WHEEL = 100;  //转动
  private int WHEEL_WAIT = 101;  //等待
  private List<T> srcData;  //传入imageData
  private BaseViewPager parentViewPager;
  private int length;  //图片长度

  public Context context;

  public CycleViewPager(Context context) {
    this(context, null);
  }

  public CycleViewPager(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CycleViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initLayout(attrs);
  }

  /**
   * @Description: 初始化ViewPager布局
   */
  public void initLayout(AttributeSet attrs) {
    viewPager = new BaseViewPager(context);
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    //读取属性配置
    if (attrs != null) {
      // Attributes are read only when the view is inflated with an attribute set.
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CycleViewPager);
      int pageMargin = (int) a.getDimension(R.styleable.CycleViewPager_cycle_page_margin, 0);
      int marginLeft = (int) a.getDimension(R.styleable.CycleViewPager_cycle_marginLeft, 0);
      int marginRight = (int) a.getDimension(R.styleable.CycleViewPager_cycle_marginLeft, 0);
      boolean clipChildren = a.getBoolean(R.styleable.CycleViewPager_cycle_page_clipChildren, true);
      viewPager.setPageMargin(pageMargin);
      params.leftMargin = marginLeft;
      params.rightMargin = marginRight;
      viewPager.setClipChildren(clipChildren);
      this.setClipChildren(clipChildren);
      a.recycle();
    }
    addView(viewPager, 0, params);
    handler = new CycleViewPagerHandler(context) {

      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int count = converData.size();
        // The next index wraps with modulo the padded count; with 5 padded pages at index 4 the
        // next item is 0, which onPageSelected then moves to the real page.
        if (msg.what == WHEEL && count != 0) {
          if (!isScrolling) {
            int item = (currentPosition + 1) % count;
            viewPager.setCurrentItem(item, true);
            if (item == count + 1) {
              viewPager.setCurrentItem(1, false);
            }
          }
          // Any pending tick is removed before reposting, so only one tick waits at a time.
          releaseTime = System.currentTimeMillis();
          handler.removeCallbacks(runnable);
          handler.postDelayed(runnable, time);
          return;
        }
        // WHEEL_WAIT does not change the page; it only schedules another tick a full interval
        // later.
        if (msg.what == WHEEL_WAIT && count != 0) {
          handler.removeCallbacks(runnable);
          handler.postDelayed(runnable, time);
        }
      }

    };
  }

  public void setData(List<T> data, ImageCycleViewListener listener) {
    setData(data, listener, 0);
  }

  public void setData(List<T> data, ImageCycleViewListener listener, int currentPosition) {
    // Both lists are passed on: the padded one feeds the pager and the original one feeds listener
    // callbacks.
    List<T> finalData = initImageUrls(data);
    setData(finalData, data, listener, currentPosition);
  }

  /**
   * @param data                   图片视频的下标链接或者URL地址
   * @param srcData                需要传递给外界的数据，一般实体对象
   * @param imageCycleViewListener 监听
   * @param currentPosition        当前下标
   */
  private void setData(List<T> data, List<T> srcData, ImageCycleViewListener imageCycleViewListener, int currentPosition) {
    mImageCycleViewListener = imageCycleViewListener;
    // Null or empty data leaves the previous pages in place; only the listener is replaced.
    if (null == srcData || srcData.size() == 0) {
      return;
    }
    this.srcData = srcData;
    converData.clear();
    if (data.size() == 0) {
      return;
    }
    // converData now refers to the padded list built by initImageUrls.
    converData = data;
    refreshData();

    int count = data.size();
    // The adapter is created once; later calls reuse it and rebuild all pages through refreshData.
    if (adapter == null) {
      adapter = new ViewPagerAdapter();
      viewPager.setAdapter(adapter);
    }
    if (mImageCycleViewListener != null) {
      // The first source item is reported as selected at index 0, whatever position was requested.
      mImageCycleViewListener.onImageSelectListener(srcData.get(0), 0);
    }
    //选中监听
    viewPager.setOffscreenPageLimit(2);
    viewPager.setOnPageChangeListener(this);
    // The range check uses the padded count, and anything outside it falls back to 0.
    if (currentPosition < 0 || currentPosition >= count) {
      currentPosition = 0;
    }
    // Looping shifts the index by one because index 0 holds the copy of the last item; requesting
    // 2 of items [A,B,C] selects padded index 3, which is C.
    if (isCycle) {
      currentPosition = currentPosition + 1;
      this.currentPosition = currentPosition;
    } else {
      this.currentPosition = 0;
    }
    //设置选中
    viewPager.setCurrentItem(currentPosition);
    refreshData();
  }


  /**
   * With looping, [A,B,C] becomes [C,A,B,C,A]; a single item is never padded and also turns
   * looping off.
   */
  private List initImageUrls(List data) {
    List listUrls = new ArrayList<>();
    if (null == data || data.size() == 0) {
      return listUrls;
    }
    int listSize = data.size();
    if (listSize == 1) {
      listUrls.add(data.get(0));
      isCycle = false;
    } else {
      if (isCycle) {
        listUrls.add(data.get(listSize - 1));
      }
      for (int i = 0; i < listSize; i++) {
        listUrls.add(data.get(i));
      }
      //当图片是最后一张的时候循环设置第一张
      if (isCycle) {
        listUrls.add(data.get(0));
      }
    }
    length = listUrls.size();
    return listUrls;
  }

  public void setCycle(boolean isCycle) {
    this.isCycle = isCycle;
  }

  public boolean isCycle() {
    return isCycle;
  }

  public void setWheel(boolean isWheel) {
    this.isWheel = isWheel;
    // Turning the wheel on also turns looping on and posts the first tick; turning it off also
    // turns looping off and cancels any pending tick.
    if (isWheel) {
      this.isCycle = true;
      handler.postDelayed(runnable, time);
    } else {
      this.isCycle = false;
      handler.removeCallbacks(runnable);
    }
  }

  public boolean isWheel() {
    return isWheel;
  }

  /**
   * @param time 轮播间隔时间
   */
  public void setTime(int time) {
    // Takes effect at the next reschedule; a tick already posted keeps its old delay.
    this.time = time;
  }

  /**
   * @param ratio 长宽比
   */
  public void setRatio(float ratio) {
    LayoutParams params = (LayoutParams) this.getLayoutParams();
    if (params == null) {
      params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    // Height comes from the stored width value, or from the screen's width for match_parent or
    // wrap_content. For example, a width of 1080 with ratio 0.5 gives 540.
    int width = params.width > 0 ? params.width : DeviceParameter.getScreenWidth(getContext());
    params.height = (int) (width * ratio);
    this.setLayoutParams(params);
  }

  /**
   * @Description: 设置两边边距
   */
  public void setPageMargin(int pageMargin) {
    viewPager.setPageMargin(pageMargin);
  }

  /**
   * @Description: 刷新数据，当图片数据发生变化时调用
   */
  public void refreshData() {
    // The adapter is null until the first non-empty setData, so an earlier call does nothing.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  public BaseViewPager getViewPager() {
    return viewPager;
  }
  /**
   * 轮播控件的监听事件
   */

  public interface ImageCycleViewListener<T> {
    /**
     * @param imageDataSrc 这个数据类型T，是原始传过来的数据对象
     * @param postion      位置
     */
    void onImageClick(T imageDataSrc, int postion, View imageView);

    void onImageSelectListener(T imageDataSrc, int postion);
  }


  /**
   * 监听选中，当前位置
   */
  @Override
  public void onPageSelected(int position) {
    // With padded pages [C,A,B,C,A], landing on 0 jumps to 3 and landing on 4 jumps to 1.
    int count = converData.size();
    currentPosition = position;
    //当监听的部位为尽头的情况，需要切换位置
    if (isCycle) {
      if (position == 0) {
        //循环时引入了两个额外地位置。position - 1
        currentPosition = count - 2;
      } else if (position == count - 1) {
        //当跳到了引入的第一个位置，跳到真正的第一个位置
        currentPosition = 1;
      }
      // The jump is posted to run 250 ms later without animation, rather than inside this
      // callback.
      MainHandler.getInstance().postDelayed(new Runnable() {
        @Override
        public void run() {
          viewPager.setCurrentItem(currentPosition, false);
        }
      }, 250);
      //与onImageClick中的position一致
      position = currentPosition - 1;
    }
    //当用户自己刷新矫正数据的时候，此时长度被改变了
    if (position < srcData.size() && mImageCycleViewListener != null) {
      mImageCycleViewListener.onImageSelectListener(srcData.get(position), position);
    }
  }


  @Override
  public void onPageScrolled(int i, float v, int i1) {
  }

  @Override
  public void onPageScrollStateChanged(int position) {

  }


  /**
   * getItemPosition returns POSITION_NONE, so notifyDataSetChanged destroys and re-creates every
   * page.
   */
  private class ViewPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
      return converData.size();
    }

    @Override
    public int getItemPosition(Object object) {
      return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // ImageView pages have their image released through ImageUtils before they leave the
      // container.
      if (object instanceof ImageView) {
        ImageUtils.releaseImage((ImageView) object);
      }
      container.removeView((View) object);
    }

    @Override
    public View instantiateItem(ViewGroup container, final int pos) {
      T data = converData.get(pos);
      final View imageView = getAdapterItemView(pos, data, context);
      if (mImageCycleViewListener != null) {
        // The click uses currentPosition, the selected page, not pos; when looping it subtracts
        // one, so padded 1 reports srcData index 0, and exceptions are caught and printed.
        imageView.setOnClickListener(new NoDoubleClickListener() {
          @Override
          public void onNoDoubleClick(View v) {
            try {
              //视频、图片都放置在srcData集合里面
              if (isCycle) {
                //循环时首尾各多一个位置，真正的下标从currentPosition - 1开始
                if (currentPosition > 0) {
                  mImageCycleViewListener.onImageClick(srcData.get(currentPosition - 1), currentPosition - 1, v);
                }
              } else {
                mImageCycleViewListener.onImageClick(srcData.get(currentPosition), currentPosition, v);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
      }
      container.addView(imageView);
      return imageView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
      return arg0 == arg1;
    }
  }


  public void setScrollable(boolean scrollable) {
    viewPager.setScrollable(scrollable);
  }

  /**
   * 自动轮播
   */
  final Runnable runnable = new Runnable() {
    @Override
    public void run() {
      // Nothing is sent while the Activity is finishing or the wheel is off, and since nothing
      // reposts the runnable then, the loop stops.
      if (null != context && !((Activity) context).isFinishing()) {
        if (isWheel) {
          // With time 4000, 3600 ms since the last advance exceeds 3500 and sends WHEEL; a shorter
          // gap sends WHEEL_WAIT.
          if (System.currentTimeMillis() - releaseTime > time - 500) {
            handler.sendEmptyMessage(WHEEL);
          } else {
            handler.sendEmptyMessage(WHEEL_WAIT);
          }
        }
      }
    }
  };

  /**
   * 获取到当前位置
   */
  public int getCurrentPostion() {
    // When looping this is the padded index, one more than the srcData index.
    return currentPosition;
  }

  /**
   * 生成每一页的视图
   */
  public abstract View getAdapterItemView(int position, T data, Context context);

}
