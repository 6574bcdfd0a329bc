/*
 * Activity base for picking a picture, cropping it square and showing and saving the result.
 * showMenuCutPic opens a bottom menu and records the target ImageView; onClick starts either the
 * gallery or the camera for a result; onActivityResult sends both results to cropPhoto, whose own
 * result comes back under CUT_PIC. The cropped bitmap is then shown in the recorded ImageView and
 * written as a JPEG named by the time of day. mImageView and mHeadBitmap are shared between these
 * steps, so showMenuCutPic must run before a crop result arrives.
 */
package com.common.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.common.R;
import com.common.view.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PicAddActivity extends BaseActivity implements View.OnClickListener{

	private ImageView mImageView;
	/**
	 * Request codes that route results in onActivityResult; the three values must stay distinct.
	 */
	private static final int MOBILE_GET_PIC = 1; 
	private static final int TAKE_PHOTO = 2;
	private static final int CUT_PIC = 3; 
	
	private Bitmap mHeadBitmap;
	private Dialog mMenuDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	@SuppressLint("InflateParams")
	public void showMenuCutPic(ImageView iv ){
		// The menu is inflated and its listeners attached only once; later calls reshow the same
		// dialog.
		if (mMenuDialog == null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View convertView = inflater.inflate(R.layout.dlg_pic_cut_menu, null);
			convertView.findViewById(R.id.tv_mobile_get_pic).setOnClickListener(this);
			convertView.findViewById(R.id.tv_take_photo).setOnClickListener(this);
			convertView.findViewById(R.id.tv_dlg_cancel).setOnClickListener(this);
			mMenuDialog = new AlertDialog.Builder(this).setView(convertView).show();
		} else {
			mMenuDialog.show();
		}
		// Applied on every call, after the dialog is shown, so the window it acts on exists.
		mMenuDialog.getWindow().setGravity(Gravity.BOTTOM);
		
		// The crop result is drawn into this view, so the latest call decides the target.
		mImageView = iv;		
	}

	@Override
	public void onClick(View v) {
		// Only cancel closes the menu; the gallery and camera choices leave it in place.
		if (v.getId() == R.id.tv_dlg_cancel) {
			mMenuDialog.dismiss();
		} else if (v.getId() == R.id.tv_mobile_get_pic) {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, MOBILE_GET_PIC);
		} else if (v.getId() == R.id.tv_take_photo) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			// The camera writes a full-size image to head.jpg in the external storage root, and
			// the TAKE_PHOTO branch reads that same file back, so both names must stay in step.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg")));
			startActivityForResult(intent, TAKE_PHOTO);
		}
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case MOBILE_GET_PIC: // 取出文件
			if (resultCode == RESULT_OK) {
				cropPhoto(data.getData());// 裁剪图片
			}
			break;
		// The result Intent is not read here; the photo is taken from the file named in the camera
		// request.
		case TAKE_PHOTO:// 调用相机拍照 
			if (resultCode == RESULT_OK) { 
				File temp = new File(Environment.getExternalStorageDirectory(), "head.jpg"); 
				cropPhoto(Uri.fromFile(temp));
			 }
			break;
		case CUT_PIC:
			if (data != null) {
				// The bitmap arrives in the "data" extra because cropPhoto asked for return-data.
				mHeadBitmap = data.getParcelableExtra("data");
				if (mHeadBitmap != null) {
					mImageView.setImageBitmap(mHeadBitmap);// 用ImageView显示出来
					//上传头像
					SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
					// Example: a crop at 14:05:09 gives the name "14:05:09", saved as
					// "14:05:09.jpg"; crops at the same clock time on different days share a name
					// and overwrite each other.
					String fileName = df.format(new Date());		
					SavePic(getFilesDir().toString(),fileName);
				}
			}
			break;
		default:
			break;
		}
		// Passed on to the base class for every request code, including ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Asks for a 1:1 crop scaled to 150 by 150 pixels and returned as a bitmap in the result
	 * Intent instead of a file, with CUT_PIC as its request code.
	 */
	public void cropPhoto(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CUT_PIC);// 这里就将裁剪后的图片的Bitmap返回了
	}
	
	 /**
	  * Writes mHeadBitmap, so it runs only after the CUT_PIC branch has set that field; does
	  * nothing while external storage is not mounted.
	  */
	 @SuppressLint("DefaultLocale")
	private void SavePic(String path, String picName) {
			//这里指定的是ExternalStorage下的目录，根据这个目录去创建文件对象
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				//新建目录
				File picPath= new File(Environment.getExternalStorageDirectory()+path);
				//mkdirs可生成多级不存在的目录
				picPath.mkdirs();

				String fileName;
				// The suffix check ignores case: "a.JPG" is kept as is, "a" becomes "a.jpg".
				if (picName.toLowerCase().endsWith(".jpg"))        //若名称中已包含后缀名
					fileName = picPath + "/" + picName;
				else  
					fileName = picPath+"/" + picName+".jpg";
				
				FileOutputStream os = null;
				try 
				{
					os = new FileOutputStream(fileName);
					// Quality 100 is the highest JPEG setting.
					mHeadBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
					uploadPic(mHeadBitmap, path, fileName); 
					
				} catch (FileNotFoundException e) {	e.printStackTrace();
				} finally{
					 try 
					{
						 // The stream is flushed and closed only if it was opened.
						 if (os != null) {
							 os.flush();
							 os.close(); 
						 }
					} catch (IOException e) { e.printStackTrace();} 
				}
			}
		}
	 
	 private void uploadPic(Bitmap bitmap, String path, String fileName) {
		 
	 }
	
}
