/*
 * Lets the user pick up to four medical-practice images and up to four health-institution images
 * from the gallery, enter two ID numbers, and post everything as one update request. Each grid's
 * add tile opens the picker with its own request code. onActivityResult decodes the chosen image,
 * downsampling large ones, writes it as a JPEG under FileUtils.getPicPath() through SavePic, and
 * appends that path to the matching adapter's list. The decoded bitmap passes between those steps
 * through the shared mTempBitmap field, so SavePic must run before it is recycled. Tapping
 * tv_finish sends the numbers, the token and every saved file.
 */
package com.velderel.fjhealth.ui;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.util.FileUtils;
import com.common.view.BaseActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.login.All;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.ICardPics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActivityIdentificationChange extends BaseActivity {
	private MyAdapter mAdaper;
	private MyAdapterWeiSheng mAdapterWeiSheng;
	@ViewInject(R.id.tv_finish)
	private TextView tvFinish;
	@ViewInject(R.id.gv_yiliao)
	private GridView gvYiLiao;// 医疗
	@ViewInject(R.id.gv_weisheng)
	private GridView gvWeiSheng;// 卫生
	@ViewInject(R.id.edt_weisheng_num)
	private EditText edtWeishengNum;// 卫生机构编号
	@ViewInject(R.id.edt_yiliao_num)
	private EditText edtYiliaoNum;// 执业医师编号
	public String weishengNum = null;// 卫生机构编号
	public String yiliaoNum = null;// 执业医师编号
	/**
	 * Holds the most recently decoded picker image from decode until SavePic has compressed it; it
	 * is recycled and cleared right after, so it is null between picker results.
	 */
	private Bitmap mTempBitmap;
	/**
	 * Request codes passed to startPhoto and matched in onActivityResult, so a picked image lands
	 * in the grid whose add tile was tapped.
	 */
	public static final int Request_ID = 1;
	public static final int RequestWeiSheng_ID = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_identification_change);
		ViewUtils.inject(this);
		setTitle("认证信息修改");
		mAdaper = new MyAdapter(this);
		mAdapterWeiSheng = new MyAdapterWeiSheng(this);
		gvYiLiao.setAdapter(mAdaper);
		gvWeiSheng.setAdapter(mAdapterWeiSheng);
	}

	/** 认证信息显示类*/
	@SuppressWarnings("unused")
	private void showInfo() {
		List<ICardPics> cardPics = new ArrayList<ICardPics>();
		String[] yiliao = LoginInfo.mUserInfo.exequatur_img.split(",");
		for (int i = 0; i < yiliao.length; i++) {
			ICardPics cardPic = new ICardPics();
			cardPic.mYiliaoPic = yiliao[i];
			mAdaper.mlistData.add(cardPic);
			gvYiLiao.setAdapter(mAdaper);
		}
	}

	@OnClick(R.id.tv_finish)
	public void myClick(View v) {
		switch (v.getId()) {
		case R.id.tv_finish:
			commitServiceDataCertificationInfo();
			break;
		}
	}

	/**
	 * 认证信息
	 */
	private void commitServiceDataCertificationInfo() {
		RequestParams params = new RequestParams();
		// Both numbers are re-read from the fields on every submit, so edits made after an earlier
		// attempt are picked up.
		yiliaoNum=edtYiliaoNum.getText().toString().trim();
		weishengNum=edtWeishengNum.getText().toString().trim();
		if(yiliaoNum!=null){
			params.addBodyParameter("exequatur_id", yiliaoNum);
		}
		if(weishengNum!=null){
			params.addBodyParameter("ws_jigou_id", weishengNum);
		}
		params.addBodyParameter("token", LoginInfo.getToken());
		// Each saved picture becomes an indexed file part, e.g. two medical images produce
		// exequatur_img[0] and exequatur_img[1], in the order they appear in the grid.
		for (int i = 0; i < mAdaper.mlistData.size(); i++) {
			params.addBodyParameter("exequatur_img" + "[" + i + "]", new File(
					mAdaper.mlistData.get(i).mYiliaoPic));
		}
		for (int i = 0; i < mAdapterWeiSheng.mlistData.size(); i++) {
			params.addBodyParameter("ws_jigou_img" + "[" + i + "]", new File(
					mAdapterWeiSheng.mlistData.get(i).mWeiShengPic));
		}

		// The anonymous subclass is built with the endpoint path, the parameters and this
		// activity; its onParseSuccess handles the parsed reply.
		new HttpPost<GsonObjModel<String>>("/service/index.php?controller=member&action=update",
				params, this) {

			@Override
			public void onParseSuccess(GsonObjModel<String> jsonObj, String result) {
				// 1.返回result字符串
				// 2.json转换后的对象
				if ("10000".equals(jsonObj.code)) {
					DlgUtil.showToastMessage(ActivityIdentificationChange.this, "修改认证成功");
					finish();
				} else if ("20000".equals(jsonObj.code)) {
				}
			}
		};
	}

	public ImageLoader imageLoader;

	/** 初始化图片加载器*/
	private void initImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoaderConfiguration.Builder builder = 
				new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(options)
				.memoryCache(new WeakMemoryCache());
		ImageLoaderConfiguration config = builder.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	/** 进入相册*/
	private void startPhoto(int requestcode) {
		// ACTION_PICK on the external images URI returns the chosen image's content URI in the
		// result Intent's data.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, requestcode);
	}

	/**
	 * 获取文件大小，文件不存在时创建空文件
	 */
	private static long getFileSize(File file) throws Exception {
		// The size comes from available() on a fresh stream, which callers treat as the byte
		// count. A missing file is created empty and reported as 0.
		long size = 0;
		if (file.exists()) {
			FileInputStream fis = null;
			fis = new FileInputStream(file);
			size = fis.available();
			fis.close();
		} else {
			file.createNewFile();
			Log.e("获取文件大小", "文件不存在!");
		}
		return size;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ContentResolver resolver = getContentResolver();
		// resultCode is not checked; a null Intent is what skips this branch.
		if (Request_ID == requestCode && data != null) {
			Uri originalUri = data.getData(); // 获得图片的uri
			BitmapFactory.Options newOpts = new BitmapFactory.Options();
			long size = 0;
			try {
				// If the URI cannot be resolved to a file, the exception is only logged, size
				// stays 0 and the image is decoded at full resolution.
				size = getFileSize(All.conversionUriFile(ActivityIdentificationChange.this, originalUri));
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
			double getsize = 0.00;
			// Converts bytes to kilobytes rounded to two decimals; the US symbols keep the decimal
			// point a '.', so Double.valueOf can parse it in any locale. Example: 716800 bytes
			// gives "700.00", which is over 350 and triggers sampling.
			getsize = Double.valueOf(df.format((double) size / 1024));
			if (getsize > 350) {
				newOpts.inJustDecodeBounds = false;
				// A sample size of 3 decodes at roughly a third of the width and height, about a
				// ninth of the pixels.
				newOpts.inSampleSize = 3;
			}
			try {
				InputStream input = resolver.openInputStream(originalUri);
				mTempBitmap = BitmapFactory.decodeStream(input, null, newOpts);
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The new entry stores only the file path; its thumbnail is decoded later by the
			// adapter's getView.
			if (mTempBitmap != null) {// 判断拍得的图是否为空
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
				String date = formatter.format(new Date());
				String picUrl = date + ".jpg";
				SavePic(FileUtils.getPicPath(), picUrl);
				ICardPics certification_data = new ICardPics();
				certification_data.mYiliaoPic = FileUtils.getPicPath() + "/" + picUrl;
				mAdaper.mlistData.add(certification_data);
				mAdaper.notifyDataSetChanged();
			}
			// Recycling here frees the large decode at once, since the grid shows its own smaller
			// copy decoded from the saved file.
			if (mTempBitmap != null && !mTempBitmap.isRecycled()) {
				mTempBitmap.recycle();
				mTempBitmap = null;
				System.gc();
			}
		}
		// 卫生机构
		if (RequestWeiSheng_ID == requestCode && data != null) {
			Uri originalUri = data.getData();
			BitmapFactory.Options newOpts = new BitmapFactory.Options();
			long size = 0;
			try {
				size = getFileSize(All.conversionUriFile(ActivityIdentificationChange.this, originalUri));
			} catch (Exception e) {
				e.printStackTrace();
			}
			DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
			double getsize = 0.00;
			getsize = Double.valueOf(df.format((double) size / 1024));
			if (getsize > 350) {
				newOpts.inJustDecodeBounds = false;
				newOpts.inSampleSize = 3;
			}
			try {
				InputStream input = resolver.openInputStream(originalUri);
				mTempBitmap = BitmapFactory.decodeStream(input, null, newOpts);
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (mTempBitmap != null) {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
				String date = formatter.format(new Date());
				String picUrl = date + ".jpg";
				SavePic(FileUtils.getPicPath(), picUrl);
				ICardPics certification_data = new ICardPics();
				certification_data.mWeiShengPic = FileUtils.getPicPath() + "/" + picUrl;
				mAdapterWeiSheng.mlistData.add(certification_data);
				mAdapterWeiSheng.notifyDataSetChanged();
			}
			if (mTempBitmap != null && !mTempBitmap.isRecycled()) {
				mTempBitmap.recycle();
				mTempBitmap = null;
				System.gc();
			}
		}
	}

	/**
	 * 将输入流转化为字节数组
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		// Copies the stream in 1 KB chunks until read returns -1, then closes both streams; an
		// empty stream yields a zero-length array.
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		inStream.close();
		return data;
	}

	/**
	 * Returns null when bytes is null; otherwise decodes the whole array with the given options.
	 */
	public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
		if (bytes != null)
			if (opts != null) {
				return BitmapFactory
						.decodeByteArray(bytes, 0, bytes.length, opts);
			} else {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
						opts);
			}
		return null;
	}

	@SuppressLint("DefaultLocale")
	private void SavePic(String fileDirectory, String pPicName) {
		// Writes nothing when external storage is not mounted; the caller does not check for that.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Appends ".jpg" unless the name already ends with it in any letter case, e.g. "x.JPG"
			// is kept as is and "x" becomes "x.jpg".
			String fileName = (pPicName.toLowerCase().endsWith(".jpg")) ? fileDirectory
					+ "/" + pPicName
					: fileDirectory + "/" + pPicName + ".jpg";
			FileOutputStream os = null;
			try {
				try {
					os = new FileOutputStream(fileName);
					// JPEG at quality 75; the finally block flushes and closes the stream even if
					// compress throws.
					mTempBitmap.compress(Bitmap.CompressFormat.JPEG, 75, os);
				} finally {
					if (os != null) {
						os.flush();
						os.close();
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	class MyAdapter extends BaseAdapter {// 医疗机构
		int mGalleryItemBackground;
		private Context mContext;
		List<ICardPics> mlistData = new ArrayList<ICardPics>();

		public MyAdapter(Context context) {
			mContext = context;
			// Reads the first attribute of the Gallery styleable as a resource id, 0 if it is
			// unset, and recycles the TypedArray right away.
			TypedArray typedArray = obtainStyledAttributes(R.styleable.Gallery);
			mGalleryItemBackground = typedArray.getResourceId(0, 0);
			typedArray.recycle();
		}

		public Object getItem(int position) {
			return mlistData.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public int getCount() {
			// Below four pictures one extra cell is added for the add tile, e.g. two pictures give
			// three cells with the add tile at position 2; at four pictures there is no add tile,
			// which caps the grid at four.
			return mlistData.size() < 4 ? mlistData.size() + 1 : mlistData.size();
		}

		@SuppressLint("InflateParams")
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_second_pass_item, null);
				viewHolder = new ViewHolder();
				viewHolder.imageDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_add_img);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Set on every cell, including the add tile, where the delete icon is hidden below.
			viewHolder.imageDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mlistData.remove(position);
					mAdaper.notifyDataSetChanged();
				}
			});
			// The cell at index mlistData.size() is the add tile, which exists only while getCount
			// added one.
			if (position == mlistData.size()) {
				viewHolder.imageDelete.setVisibility(View.GONE);
				viewHolder.imageView.setImageResource(R.drawable.img_add_img);
				viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is checked again at click time so a tap after the list has
						// grown does not open the picker from a stale tile.
						if (position == mlistData.size()) {
							startPhoto(Request_ID);
						}
					}
				});
			} else {
				viewHolder.imageDelete.setVisibility(View.VISIBLE);
				// Thumbnails are decoded once at a quarter of the width and height and cached on
				// the ICardPics entry, so scrolling reuses the cached bitmap instead of reading
				// the file again.
				if (mlistData.get(position).mYiliaoBitmap == null) {
					File file = new File(mlistData.get(position).mYiliaoPic);
					InputStream is = null;
					BitmapFactory.Options newOpts = new BitmapFactory.Options();
					newOpts.inSampleSize = 4;
					try {
						is = mContext.getContentResolver().openInputStream(Uri.fromFile(file));
						mlistData.get(position).mYiliaoBitmap = BitmapFactory
								.decodeStream(is, null, newOpts);
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				viewHolder.imageView.setImageBitmap(mlistData.get(position).mYiliaoBitmap);
			}
			return convertView;
		}
	}

	class MyAdapterWeiSheng extends BaseAdapter {// 卫生机构适配器
		int mGalleryItemBackground;
		private Context mContext;
		List<ICardPics> mlistData = new ArrayList<ICardPics>();
		/**
		 * Separate adapter instance with its own list, so both grids keep independent contents and
		 * limits.
		 */
		BitmapUtils bit = new BitmapUtils(ActivityIdentificationChange.this);

		public MyAdapterWeiSheng(Context context) {
			mContext = context;
			TypedArray typedArray = obtainStyledAttributes(R.styleable.Gallery);
			mGalleryItemBackground = typedArray.getResourceId(0, 0);
			typedArray.recycle();
		}

		public Object getItem(int position) {
			return mlistData.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public int getCount() {
			// Same four-picture cap and trailing add tile as the medical adapter.
			return mlistData.size() < 4 ? mlistData.size() + 1 : mlistData.size();
		}

		@SuppressLint("InflateParams")
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_second_pass_item, null);
				viewHolder = new ViewHolder();
				viewHolder.imageDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_add_img);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.imageDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mlistData.remove(position);
					mAdapterWeiSheng.notifyDataSetChanged();
				}
			});
			if (position == mlistData.size()) {
				viewHolder.imageDelete.setVisibility(View.GONE);
				viewHolder.imageView.setImageResource(R.drawable.img_add_img);
				viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (position == mlistData.size()) {
							// Uses the health-institution request code so onActivityResult stores
							// the result in mWeiShengPic.
							startPhoto(RequestWeiSheng_ID);
						}
					}
				});
			} else {
				viewHolder.imageDelete.setVisibility(View.VISIBLE);
				// Caches the decoded thumbnail in mWeiShengBitmap instead of mYiliaoBitmap;
				// otherwise it matches the medical adapter.
				if (mlistData.get(position).mWeiShengBitmap == null) {
					File file = new File(mlistData.get(position).mWeiShengPic);
					InputStream is = null;
					BitmapFactory.Options newOpts = new BitmapFactory.Options();
					newOpts.inSampleSize = 4;
					try {
						is = mContext.getContentResolver().openInputStream(
								Uri.fromFile(file));
						mlistData.get(position).mWeiShengBitmap = BitmapFactory
								.decodeStream(is, null, newOpts);
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				viewHolder.imageView.setImageBitmap(mlistData.get(position).mWeiShengBitmap);
			}
			return convertView;
		}
	}

	/**
	 * Cached on each cell through setTag so reused cells skip findViewById.
	 */
	class ViewHolder {
		public ImageView imageDelete;
		public ImageView imageView;
	}
}
