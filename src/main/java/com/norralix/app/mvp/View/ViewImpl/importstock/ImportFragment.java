/*
 * Lets the user pick an image of a stock list, then shrinks, crops and saves it as a JPEG and
 * uploads it for stock recognition. onCreateView fills a four-step explanation list, which
 * onEnterAnimationEnd attaches to the RecyclerView. The photo button launches an image picker.
 * onActivityResult turns the chosen image into a bitmap, crops it with cropBitmap, saves the copy
 * and enqueues a multipart upload while the loading dialog shows. The bitmap and the saved file
 * are passed to ImportPhotoCallback.
 */
package com.norralix.app.mvp.View.ViewImpl.importstock;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norralix.app.R;
import com.norralix.app.adapter.ImportExplainAdapter;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ImportExplainBean;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.BitmapUtils;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.SDUtil;
import com.norralix.app.widget.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImportFragment extends SupportFragment {
	private static final int REQUEST_PICK_IMAGE = 2201;
	private Activity activity;
	@BindView(R.id.iv_back)
	ImageView mIvBack;
	@BindView(R.id.bt_open_photo)
	Button mBtOpenPhoto;
	@BindView(R.id.rl_import_time)
	RecyclerView mRlImportTime;
	LoadingDialog loadingDialog;
	Unbinder unbinder;
	private UserApiService apiService;
	
	private List<ImportExplainBean> explainList;
	
	/**
	 * These are parallel arrays: entry i of titles and entry i of descriptions form step i. The
	 * four-step loop in onCreateView needs both arrays to hold at least four entries.
	 */
	private String[] titles = new String[]{"选择图片", "系统识别", "选择股票", "一键导入"};
	private String[] descriptions = new String[]{"选择含股票列表的图片进行上传", "系统会对图片进行识别，查找出相应的股票", "查看识别结果，选择想要关注的股票", "全部导入或者选择部分股票加入您的自选股列表"};
	private ImportExplainAdapter adapter;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ControlUtil.setTheme(getContext());
		apiService = ApiClient.getUserServiceAtUrl("https://data.quotes.example/");
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_import, null);
		unbinder = ButterKnife.bind(this, view);
		loadingDialog = new LoadingDialog(getContext(), R.style.BlackFullHeightDialog);
		// Tapping outside the loading dialog does not close it, so it stays up during the upload
		// until code dismisses it.
		loadingDialog.setCanceledOnTouchOutside(false);
		adapter = new ImportExplainAdapter(R.layout.item_import_explain);
		explainList = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			ImportExplainBean bean = new ImportExplainBean();
			bean.setTitle(titles[i]);
			bean.setContent(descriptions[i]);
			explainList.add(bean);
		}
		return view;
	}
	
	@Override
	public void onEnterAnimationEnd(Bundle savedInstanceState) {
		// Data, listener and adapter are attached only after the enter animation ends. The null
		// check skips the attach if the views are no longer bound.
		adapter.setNewData(explainList);
		adapter.setOnItemChildClickListener(new ImportItemChildClickListener(this));
		if (mRlImportTime != null) {
			mRlImportTime.setAdapter(adapter);
			mRlImportTime.setLayoutManager(new LinearLayoutManager(getContext()));
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		activity = null;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}
	
	@OnClick({R.id.iv_back, R.id.bt_open_photo})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				// The back icon finishes the whole hosting activity instead of popping this
				// fragment.
				getActivity().finish();
				break;
			case R.id.bt_open_photo:
				StorageManager.getInstance().trackClick("ss_dkxc");
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				startActivityForResult(intent, REQUEST_PICK_IMAGE);
				
				
				break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_PICK_IMAGE:
				// Handling continues only when a non-null Intent comes back and its image resolves
				// to a file path. Otherwise nothing happens.
				if (data != null) {
					Uri selectedImage = data.getData();
					Bitmap bitmap = null;
					ContentResolver contentResolver = getContext().getContentResolver();
					String path = ImageUtil.getPickedImageFilePath(this._mActivity, selectedImage);
					if (path != null) {
						File file = new File(path);
						// Images over 3 MB are decoded downsampled
						if (file.length() > 3145728) {
							bitmap = decodeSampledBitmap(path);
							bitmap = cropBitmap(bitmap);
						} else {
							try {
								// Smaller images are loaded at full size through the content
								// resolver. If that throws, bitmap stays null and handling stops
								// at the check below.
								bitmap = MediaStore.Images.Media.getBitmap(contentResolver, selectedImage);
								bitmap = cropBitmap(bitmap);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						if (bitmap == null) {
							return;
						}
						try {
							// The cropped bitmap is written to a new JPEG named after the current
							// time, and path now points at that copy. The upload therefore carries
							// the cropped image, not the picked file.
							path = SDUtil.saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");
						} catch (IOException e) {
							e.printStackTrace();
							return;
						}
						file = new File(path);
						if (file.exists()) {
							RequestBody reqFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
							// The multipart part is named image. Its filename is the user id, a
							// hyphen, the current time in milliseconds and .jpg.
							MultipartBody.Part body = MultipartBody.Part.createFormData("image", AccountUtil.getUserId() + "-" + System.currentTimeMillis() + ".jpg", reqFile);
							loadingDialog.show();
							apiService.recognizeStockPhoto(body).enqueue(new ImportPhotoCallback(this, bitmap, file));
						}
					}
				}
				break;
			default:
				break;
		}
	}
	
	// Keeps the left 30% of wide images, where the stock list is expected
	public Bitmap cropBitmap(Bitmap bitMap) {
		// A null bitmap, or one narrower than 540 px, comes back unchanged. Example: a 1080 px
		// wide screenshot is clipped to x 0 to 324 at full height.
		if (bitMap != null && bitMap.getWidth() >= 540) {
			bitMap = BitmapUtils.clip(bitMap, 0, 0, bitMap.getWidth() * 3 / 10, bitMap.getHeight());
		}
		return bitMap;
	}
	
	private Bitmap decodeSampledBitmap(String imagePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		int width = options.outWidth;
		int height = options.outHeight;
		int inSampleSize = 1;
		// Doubles inSampleSize until the image fits within 2560 high and 1440 wide. Example: width
		// 4000 and height 3000 first need 2, which leaves 2000 wide and still too wide. Doubling
		// again to 4 gives 1000 by 750, so the image decodes at a quarter of each side.
		while (height / inSampleSize > 2560 || width / inSampleSize > 1440) {
			inSampleSize *= 2;
		}
		
		options.inJustDecodeBounds = false;
		options.inSampleSize = inSampleSize;
		// RGB_565 stores two bytes per pixel instead of four, which halves the memory the decoded
		// bitmap needs.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeFile(imagePath, options);
	}
	
	
}
