/*
 * Builds a share poster off-screen and offers five share targets for it. onCreate reads the
 * ShareParams extra, marks it as an image share and calls createImg. createImg inflates a template
 * 270dp wide, fills in the title, a QR code of the share URL, a logo, and either a red-packet
 * price view or a news image, then snapshots the template into a cached bitmap file. The loads run
 * in a chain: the logo load settles (success or failure) before loadNewsImg runs. loadNewsImg
 * writes the snapshot path into ShareParams and calls the listener. Tapping a grid cell hands that
 * same ShareParams, now carrying the image path, to ShareManager and closes the screen.
 */
package com.ixvatro.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.WriterException;
import com.ixvatro.arms.base.BaseActivity;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageParams;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.ZxingUtil;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.StatisticsUtil;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own grid click listener, so onItemClick receives the tapped cell position.
 */
public class ShareImgActivity extends BaseActivity implements ShareAdapter.OnItemClickListener {

	private RecyclerView mShareGv;
	private View mContent;
	private ProgressBar mProgress;
	private Context mContext;
	private ImageView mImg;
	private View mClose;
	private ShareParams shareParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.setTransparentForImageView(this, null);
		mContext = this;
		// The params come from the "data" extra that showDialog puts in. Setting the type to
		// "image" makes ShareManager map it to type 2, which blanks the title and URL fields and
		// sends only the picture.
		shareParams = getIntent().getParcelableExtra("data");
		shareParams.setShareType("image");
		mImg = (ImageView) findViewById(R.id.img);
		mClose = findViewById(R.id.close);
		mShareGv = (RecyclerView) findViewById(R.id.shareRel);
		mContent = findViewById(R.id.content);
		mProgress = findViewById(R.id.progressbar);

		// The progress bar stays visible and the content stays hidden until this listener fires,
		// which happens only after both the logo load and the news image load have settled.
		createImg(mContext, shareParams, new CreateImgListener() {
			@Override
			public void onSuccess(String localImgPath) {
				RequestOptions options = new RequestOptions();
				// The preview shows the saved snapshot file, fitted into the view with 4dp rounded
				// corners.
				options.transforms(new FitCenter(), new RoundedCorners(DeviceParameter.dip2px(mContext, 4)));
				Glide.with(mContext).load(new File(localImgPath)).apply(options).into(mImg);
				mProgress.setVisibility(View.GONE);
				mContent.setVisibility(View.VISIBLE);
			}
		});

		mClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Five columns, so the five targets fit in one row.
		GridLayoutManager manager = new GridLayoutManager(mContext, 5);
		mShareGv.setLayoutManager(manager);

		// Each map holds a drawable id under "ItemImage" and a string id under "ItemText". List
		// order 0..4 (wechat, moments, weibo, qq, qzone) must match the position branches in
		// onItemClick, or a tap would share to the wrong platform.
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 5; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			int drawableId = 0;
			int textId = 0;
			if (i == 0) {
				drawableId = R.drawable.share_icon_wechat;
				textId = R.string.more_wechat;
			} else if (i == 1) {
				drawableId = R.drawable.share_icon_wechat_moments;
				textId = R.string.more_wechatmoments;
			} else if (i == 2) {
				drawableId = R.drawable.share_icon_weibo;
				textId = R.string.more_weibo;
			} else if (i == 3) {
				drawableId = R.drawable.share_icon_qq;
				textId = R.string.more_qq;
			} else if (i == 4) {
				drawableId = R.drawable.share_icon_qzone;
				textId = R.string.more_qzone;
			}
			map.put("ItemImage", drawableId);
			map.put("ItemText", textId);
			lstImageItem.add(map);
		}

		ShareAdapter m_adapter = new ShareAdapter(mContext, lstImageItem, R.layout.item_share2);
		mShareGv.setAdapter(m_adapter);
		m_adapter.setOnItemClickListener(this);

	}

	/**
	 * onSuccess receives the local path of the saved poster snapshot.
	 */
	public interface CreateImgListener {
		void onSuccess(String path);
	}

	/**
	 * 创建图片topicShare latestNews default showRpkDef=true
	 */
	public static void createImg(Context context, ShareParams shareParams, CreateImgListener createImgListener) {
		// Only the presence of "showRpkDef" is tested, so any non-null value, even false,
		// suppresses the red-packet layout.
		Object param = shareParams.getParams() != null ? shareParams.getParams().get("showRpkDef") : null;
		ViewGroup shareTempleteLay = (ViewGroup) LayoutInflater.from(context)
				.inflate(R.layout.share_templete_img, null, false);

		ImageView mImageView = null;

		String type = shareParams.getFrom();
		//红包不显示图片showRpkDef=true 则不是显示红包Bitmap
		FrameLayout imageLay = shareTempleteLay.findViewById(R.id.imageLay);
		// For a "redPackage" share without showRpkDef, the image slot is replaced by the
		// red-packet view showing the "price" param. mImageView then stays null, which tells
		// loadNewsImg to snapshot at once without loading a news image.
		if ("redPackage".equals(type) && param == null) {
			imageLay.removeAllViews();
			View rpkImage = LayoutInflater.from(context).inflate(R.layout.share_redpack, null, false);
			imageLay.addView(rpkImage);
			TextView rpkPice = rpkImage.findViewById(R.id.price);
			rpkPice.setText("" + shareParams.getParams().get("price"));
		} else {
			mImageView = (ImageView) shareTempleteLay.findViewById(R.id.image);
		}
		TextView mTitle = (TextView) shareTempleteLay.findViewById(R.id.title);
		ImageView mLogo = (ImageView) shareTempleteLay.findViewById(R.id.logo);
		ImageView mQrCode = (ImageView) shareTempleteLay.findViewById(R.id.qrCode);
		mTitle.setText(shareParams.getTitle());
		// The template is never attached to a window, so it is measured and laid out by hand. The
		// width is fixed at 270dp and the height is capped at the screen height (AT_MOST). It is
		// then laid out again at its measured size so the children get positions before the
		// snapshot.
		int width = DeviceParameter.dip2px(context, 270);
		int height = DeviceParameter.getIntScreenHeight(context);
		shareTempleteLay.layout(0, 0, width, height);
		shareTempleteLay.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
		shareTempleteLay.layout(0, 0, shareTempleteLay.getMeasuredWidth(), shareTempleteLay.getMeasuredHeight());

		//二维码
		try {
			// The QR code encodes the share URL. On WriterException the QR view is left empty and
			// the poster is still produced.
			Bitmap bitmap = ZxingUtil.createZxingBitmap(shareParams.getUrl(), null);
			mQrCode.setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}

		// The logo source is the remote shareImgUrl when it starts with "http", otherwise the
		// default logo file. For example, an empty or relative value falls back to
		// ic_launcher3.png.
		Object path = CheckUtils.isNoEmptyStr(ShareUtils.shareImgUrl) && ShareUtils.shareImgUrl.startsWith("http")
				? ShareUtils.shareImgUrl
				: new File(ShareUtils.getDefaultLogoPath("ic_launcher3.png"));

		RequestOptions options = new RequestOptions();
		options.transforms(new CenterCrop(), new RoundedCorners(DeviceParameter.dip2px(context, 5)));
		// Copied into an effectively final local so the anonymous target can capture it.
		ImageView finalImageView = mImageView;
		Glide.with(context).asBitmap().apply(options).load(path).into(new BitmapImageViewTarget(mLogo) {
			@Override
			public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
				super.onResourceReady(resource, transition);
				if (resource != null) {
					mLogo.setImageBitmap(resource);
				}
				// loadNewsImg runs on both success and failure, so a poster is produced even when
				// the logo cannot be loaded.
				loadNewsImg(context, shareTempleteLay, finalImageView, shareParams, createImgListener);
			}

			@Override
			public void onLoadFailed(@Nullable Drawable errorDrawable) {
				super.onLoadFailed(errorDrawable);
				loadNewsImg(context, shareTempleteLay, finalImageView, shareParams, createImgListener);
			}

		});

	}

	/**
	 * Finishes the poster. With no image view it snapshots right away. Otherwise it loads the news
	 * image first and snapshots inside the Glide callback. Each path stores the cache path through
	 * setImagePath, which ShareManager.setImage prefers over any URL.
	 */
	private static void loadNewsImg(Context context, ViewGroup shareTempleteLay, ImageView imageView,
			ShareParams shareParams, CreateImgListener createImgListener) {
		if (imageView == null) {
			// The snapshot width of 270dp matches the template layout width. The height comes from
			// the screen height, truncated to int.
			Bitmap mBitmap = CTImgUtils.viewToBitmap(context, shareTempleteLay,
					DeviceParameter.dip2px(context, 270), (int) DeviceParameter.getScreenHeight(context));
			String imagePath = CTImgUtils.saveBitmapToCache(context, mBitmap);
			shareParams.setImagePath(imagePath);
			if (createImgListener != null) {
				createImgListener.onSuccess(imagePath);
			}
		} else {
			Object path;
			// The news image source is chosen in this order: imageUrl, then the "imageResId" param
			// (read as an Integer resource id), then ShareUtils.posterUrl, then the bundled
			// default drawable.
			if (!TextUtils.isEmpty(shareParams.getImageUrl())) {

				path = shareParams.getImageUrl();

			} else if (shareParams.getParams() != null && shareParams.getParams().get("imageResId") != null) {

				path = (Integer) shareParams.getParams().get("imageResId");

			} else if (!TextUtils.isEmpty(ShareUtils.posterUrl)) {

				path = ShareUtils.posterUrl;

			} else {

				path = R.drawable.share_default_img;
			}

			RequestOptions options = new RequestOptions();
			options.transforms(new CenterCrop(), new RoundedCorners(DeviceParameter.dip2px(context, 4)));
			// String sources go through ImageParams.getGlideUrl. Resource ids are passed to Glide
			// as they are.
			Glide.with(context).asBitmap().apply(options)
					.load(path instanceof String ? ImageParams.getGlideUrl((String) path) : path)
					.into(new BitmapImageViewTarget(imageView) {
						@Override
						public void onResourceReady(@NonNull Bitmap resource,
								@Nullable Transition<? super Bitmap> transition) {
							super.onResourceReady(resource, transition);
							Bitmap mBitmap = CTImgUtils.viewToBitmap(context, shareTempleteLay,
									DeviceParameter.dip2px(context, 270), (int) DeviceParameter.getScreenHeight(context));
							String imagePath = CTImgUtils.saveBitmapToCache(context, mBitmap);
							shareParams.setImagePath(imagePath);
							if (createImgListener != null) {
								createImgListener.onSuccess(imagePath);
							}
						}

						@Override
						public void onLoadFailed(@Nullable Drawable errorDrawable) {
							super.onLoadFailed(errorDrawable);
							// On failure the default drawable is set before the snapshot, so the
							// poster has no empty image slot.
							imageView.setImageResource(R.drawable.share_default_img);
							Bitmap mBitmap = CTImgUtils.viewToBitmap(context, shareTempleteLay,
									DeviceParameter.dip2px(context, 270), (int) DeviceParameter.getScreenHeight(context));
							String imagePath = CTImgUtils.saveBitmapToCache(context, mBitmap);
							shareParams.setImagePath(imagePath);
							if (createImgListener != null) {
								createImgListener.onSuccess(imagePath);
							}
						}
					});
		}//end else
	}

	@Override
	public int getLayoutId() {
		return R.layout.share_activity_img;
	}

	@Override
	public void initView(@Nullable Bundle savedInstanceState) {

	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {

	}

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {

	}

	// 分享的回调
	ShareCallBack shareCallBack = new ShareCallBack() {
		// On success this reports a recommendation share event when an article id exists, and
		// awards share points only when the share came from "NewsDetailActivity". Error and cancel
		// do nothing here, since ShareManager already shows a toast for them.
		@Override
		public void onSuccess(String type, IShare data) {
			if (!TextUtils.isEmpty(data.getArticleId())) {
				RecommendAnalysisUtils.eventShare(mContext, data.getArticleId(), data.getRecReuestId());
			}
			if ("NewsDetailActivity".equals(shareParams.getFrom())) {
				initIntegral();
			}
		}

		@Override
		public void onError(String type, String description, IShare data) {
		}

		@Override
		public void onCancel(String type, IShare data) {
		}
	};

	/**
	 * 分享
	 */
	@Override
	public void onItemClick(View view, int position) {
		ShareManager shareManager = new ShareManager();
		// The statistics event fires only for positions 0 to 4 with non-null params. The author
		// field is always sent empty.
		if (position >= 0 && position <= 4 && shareParams != null) {
			HashMap<String, String> map = new HashMap<>();
			map.put("article_id", shareParams.getArticleId());
			map.put("title", shareParams.getTitle());
			map.put("author", "");
			StatisticsUtil.onEvent(mContext, "share", map);
		}
		if (position == 0) {
			shareManager.share(mContext, ShareManager.PLATFORM_WECHAT, shareParams, shareCallBack);
		} else if (position == 1) {
			shareManager.share(mContext, ShareManager.PLATFORM_WECHAT_MOMENTS, shareParams, shareCallBack);
		} else if (position == 2) {
			shareManager.share(mContext, ShareManager.PLATFORM_SINA_WEIBO, shareParams, shareCallBack);
		} else if (position == 3) {
			shareManager.share(mContext, ShareManager.PLATFORM_QQ, shareParams, shareCallBack);
		} else if (position == 4) {
			shareManager.share(mContext, ShareManager.PLATFORM_QZONE, shareParams, shareCallBack);
		}
		// The screen closes right after the share is handed off. Outcomes arrive later through
		// shareCallBack.
		this.onBackPressed();
	}

	//分享积分
	private void initIntegral() {
		// Asks the user module, through the router's "integral" method, to credit the "share_news"
		// code. A non-null result is cast to String and shown as a toast.
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("code", "share_news");
		hashMap.put("callBack", new RouterDataCallBack() {
			@Override
			public void onSuccess(Object result) {
				if (result != null) {
					ToastUtils.showShort(BaseApplication.getContext(), (String) result);
				}
			}

			@Override
			public void onFailed(String errorMsg) {
			}
		});
		RouterDataManager.doUserMethod(mContext, "integral", hashMap);
	}

	/**
	 * 跳转分享并携带数据接口
	 */
	public static void showDialog(Context context, ShareParams shareParams) {
		// The params go under the "data" key, which is the same key onCreate reads back.
		Intent intent = new Intent(context, ShareImgActivity.class);
		intent.putExtra("data", shareParams);
		context.startActivity(intent);
	}
}
