/*
 * Lets the user pick ID-card images from the gallery, save each one as a JPEG in the picture
 * folder, show them in a grid with delete buttons, and upload them. The grid's add cell calls
 * startPhoto. The result reaches onActivityResult, which decodes the image into mTempBitmap.
 * SavePic writes that bitmap to disk, and the file path is then appended to the adapter's
 * mlistData. Tapping finish runs getServiceChangeImg, which posts every listed path along with the
 * login token. mTempBitmap is shared between onActivityResult and SavePic, so it must be set
 * before SavePic runs.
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
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.util.FileUtils;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.login.All;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.login.model.ICardPics;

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

public class ActivityChangePersonalRenZhengImg extends BaseActivity {

	private GridView gvPersonalImg;
	/**
	 * Request code passed to the picker; onActivityResult only handles results that come back with
	 * it.
	 */
	public final static int Request_ID = 1;
	private TextView tvFinish; //完成

	private MyAdapter mAdaper;
	/**
	 * Only holds a value inside onActivityResult; SavePic compresses it, and it is recycled and
	 * set to null at the end of each pick.
	 */
	private Bitmap mTempBitmap; // 上传图片临时的Bitmap

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_personal_renzheng_img);
		initView();

		mAdaper = new MyAdapter(this);
		gvPersonalImg.setAdapter(mAdaper);
	}

	private void initView() {
		setTitle("修改个人证件照");
		tvFinish = (TextView) findViewById(R.id.tv_finish);
		gvPersonalImg = (GridView) findViewById(R.id.gv_yiliao);

		// Finish taps go to this activity's onClick, which starts the upload.
		tvFinish.setOnClickListener(this);
	}

	// 从图库中选择图片
	private void startPhoto(int requestcode) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, requestcode);
	}

	// 获取文件大小
	private static long getFileSize(File file) throws Exception {
		// The byte count comes from available() on a new stream; a missing file is created empty
		// and reported as 0.
		long size = 0;
		if (file.exists()) {
			FileInputStream fis = new FileInputStream(file);
			size = fis.available();
			fis.close();
		} else {
			file.createNewFile();
			Log.e("获取文件大小", "文件不存在!");
		}
		return size;
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks that return no data are skipped; resultCode itself is not checked.
		if (Request_ID == requestCode && data != null) {
			ContentResolver contentResolver = getContentResolver();
			InputStream is;
			Uri originalUri = data.getData();
			BitmapFactory.Options options = new BitmapFactory.Options();
			long size = 0;
			try {
				// If the Uri cannot be turned into a file or the size read throws, size stays 0
				// and the image is decoded at full resolution.
				size = getFileSize(All.conversionUriFile(this, originalUri));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// Locale.US keeps '.' as the decimal separator so Double.valueOf can parse the result;
			// e.g. 512000 bytes gives "500.00", which is over 350, so subsampling applies.
			DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
			Double sizeFile = Double.valueOf(df.format((double) size / 1024));
			if (sizeFile > 350) {
				options.inJustDecodeBounds = false;
				// Asks the decoder to shrink each side by about a factor of three, to limit memory
				// for large files.
				options.inSampleSize = 3;
			}
			try {
				is = contentResolver.openInputStream(originalUri);
				// If opening the stream fails, mTempBitmap keeps its old value, which is null
				// because the end of the previous pick recycled and dropped it.
				mTempBitmap = BitmapFactory.decodeStream(is, null, options);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (mTempBitmap != null) {
				// The name is only precise to the second, so two picks within one second share a
				// file name and the later save replaces the earlier file.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
				String tempFileName = sdf.format(new Date()) + ".jpg";
				SavePic(FileUtils.getPicPath(), tempFileName);
				ICardPics temp = new ICardPics();
				// This must build the same path that SavePic writes; the name already ends in
				// ".jpg", so SavePic adds no suffix.
				temp.mYiliaoPic = FileUtils.getPicPath() + "/" + tempFileName;
				mAdaper.mlistData.add(temp);
				mAdaper.notifyDataSetChanged();
			}
			// The grid reloads a thumbnail from the saved file, so the full bitmap is released
			// here.
			if (mTempBitmap != null && !mTempBitmap.isRecycled()) {
				mTempBitmap.recycle();
				mTempBitmap = null;
				System.gc();
			}
		}
	}

	// 将Bitmap保存为图片并存储在固定路径
	@SuppressLint("DefaultLocale")
	private void SavePic(String path, String fileName) {
		// Nothing is written unless external storage is mounted.
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			String tempFile;
			// The check is case-insensitive, so a name ending in ".JPG" is kept as it is and any
			// other name gets ".jpg" appended.
			if (fileName.toLowerCase().endsWith(".jpg")) {
				tempFile = path + "/" + fileName;
			} else {
				tempFile = path + "/" + fileName + ".jpg";
			}
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(tempFile);
				// JPEG quality 75 on the 0-100 scale.
				mTempBitmap
						.compress(Bitmap.CompressFormat.JPEG, 75, fos);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				// Flush and close happen in finally, so the stream is closed even when compress
				// fails.
				try {
					if (fos != null) {
						fos.flush();
						fos.close();
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Caches one cell's views so recycled cells skip findViewById.
	 */
	class ViewHolder {
		public ImageView imageDelete;
		public ImageView imageView;
	}

	class MyAdapter extends BaseAdapter {

		int mGalleryItemBackground;
		private Context mContext;

		/**
		 * Each entry stores the saved file path in mYiliaoPic and a lazily decoded thumbnail in
		 * mYiliaoBitmap.
		 */
		List<ICardPics> mlistData = new ArrayList<ICardPics>(); //显示的照片的列表

		public MyAdapter(Context context) {
			mContext = context;

			TypedArray a = obtainStyledAttributes(R.styleable.Gallery);
			mGalleryItemBackground = a.getResourceId(0, 0);
			a.recycle();
		}

		@Override
		public Object getItem(int position) {
			return mlistData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {
			// Adds one trailing add cell while fewer than four images are listed; e.g. 2 images
			// give 3 cells, and 4 images give 4 cells with no add cell.
			if(mlistData.size() < 4){
				return mlistData.size()+1;
			}else{
				return mlistData.size();
			}
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_second_pass_item, null);
				holder = new ViewHolder();
				holder.imageDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
				holder.imageView = (ImageView) convertView.findViewById(R.id.iv_add_img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The listener is rebound on every bind because holders are reused; it removes the
			// entry at the bound position, and the refresh rebinds all positions.
			holder.imageDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mlistData.remove(position);
					mAdaper.notifyDataSetChanged();
				};
			});
			// The position equal to the list size is the add cell, which only exists while the
			// size is under four.
			if (position == mlistData.size()) {
				holder.imageDelete.setVisibility(View.GONE);
				holder.imageView.setImageResource(R.drawable.img_add_img);
				holder.imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Checks again at tap time because the list may have changed since the
						// cell was bound.
						if (position == mlistData.size()) {
							startPhoto(Request_ID);
						}
					}
				});
			} else {
				holder.imageDelete.setVisibility(View.VISIBLE);
				// The thumbnail is decoded once from the saved file at a quarter of each side,
				// cached on the entry, and reused on later binds.
				if(mlistData.get(position).mYiliaoBitmap == null){
					File file = new File(mlistData.get(position).mYiliaoPic);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 4;
					try {
						InputStream is = mContext.getContentResolver().openInputStream(Uri.fromFile(file));
						mlistData.get(position).mYiliaoBitmap = BitmapFactory.decodeStream(is, null,
								options);
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				holder.imageView.setImageBitmap(mlistData.get(position).mYiliaoBitmap);
			}
			return convertView;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId()== R.id.tv_finish){
			getServiceChangeImg();
		}
	}

	private void getServiceChangeImg() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginInfo.getToken());  //身份信息
		// With an empty list the user sees a toast and no request is sent.
		if (mAdaper.mlistData.size() != 0) {
			for (int i = 0; i < mAdaper.mlistData.size(); i++) {
				// Each file becomes its own multipart part, indexed personal_certificate[0],
				// personal_certificate[1] and so on, in list order.
				params.addBodyParameter("personal_certificate"+"["+i+"]", new File(mAdaper.mlistData.get(i).mYiliaoPic)); // 图片文件
			}
		} else {
			DlgUtil.showToastMessage(this, "请选择证件照");
			return;
		}
		new HttpPost<GsonObjModel<String>>("/service/index.php?controller=member&action=update", params, this) {
			@Override
			public void onParseSuccess(GsonObjModel<String> model, String response) {
				// Code 10000 closes the screen; code 20000 shows the server message; any other
				// code gives no feedback.
				if("10000".equals(model.code)){
					DlgUtil.showToastMessage(mContext, "修改证件照成功");
					ActivityChangePersonalRenZhengImg.this.finish();;
				}
				if("20000".equals(model.code)){
					DlgUtil.showToastMessage(ActivityChangePersonalRenZhengImg.this, model.message);
				}
			}
			@Override
			public void onParseError(GsonObjModel<String> model, String response) {
				DlgUtil.showToastMessage(ActivityChangePersonalRenZhengImg.this, "错误信息:"+model.message);
			}
		};
	}

}
