/*
 * Shows one image in a zoomable PhotoView, loaded with Glide from the URL in the fragment
 * arguments. Remote images show a spinner until BitmapLoadTarget delivers the bitmap, which is
 * watermarked when showWater is set, and they get a long-press action sheet. Its first entry saves
 * through SaveWaterMarkTask; a second entry appears only when FragmentQrCallback decodes a QR code
 * from the stored bitmap. Choosing that entry sends the text to a person page, the web activity or
 * qrScanContentActivity. Local images load straight into the view with no spinner or menu.
 */
package com.norralix.app.imageloader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.articles.ListDialog;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.me.view.qrScanContentActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ImagePreviewFragment extends Fragment {
    private String imageUrl;
    PhotoView photoView;
    Bitmap bitmap;
    ProgressBar progressBar;
    ListDialog actionSheet;
    /**
     * Decoded once in onCreate and drawn onto remote images only while showWater is true.
     */
    Bitmap waterMark;
    private boolean localPic = false;
    private PhotoViewClickListener clickListener = null;
    /**
     * Shared with the action sheet: index 0 holds the save entry, and index 1 holds the QR entry
     * once FragmentQrCallback adds it.
     */
    ArrayList<String> menuItems = new ArrayList<String>();
    boolean showWater = false;
    /**
     * Last decoded QR text. It is reset to empty on each long press before a new analysis starts.
     */
    String qrResult = "";

    /**
     * This factory leaves isshowwater unset, so onCreate falls back to false and no watermark is
     * drawn.
     */
    public static ImagePreviewFragment newInstance(String url, boolean isLocalPic) {
        final ImagePreviewFragment f = new ImagePreviewFragment();

        final Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("islocalpic", isLocalPic);
        f.setArguments(args);

        return f;
    }

    public static ImagePreviewFragment newInstance(String url, boolean isLocalPic,
                                                   boolean showWater) {
        final ImagePreviewFragment f = new ImagePreviewFragment();

        final Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("islocalpic", isLocalPic);
        args.putBoolean("isshowwater", showWater);
        f.setArguments(args);

        return f;
    }

    public void setOnPhotoClickListener(PhotoViewClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The next two lines call getArguments without a check, so a fragment created without
        // arguments throws there; build it through newInstance.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        localPic = getArguments().getBoolean("islocalpic");
        showWater = getArguments().getBoolean("isshowwater", false);
        waterMark = BitmapFactory.decodeResource(getResources(), R.mipmap.water_bitmap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_photos_preview, container, false);

        menuItems.add("保存图片");
        actionSheet = new ListDialog(getContext(), menuItems, true);

        photoView = (PhotoView) v.findViewById(R.id.img_preview);
        // clickListener starts as null, so setOnPhotoClickListener must be called before the user
        // can tap the photo.
        photoView.setOnPhotoTapListener((view, x, y) -> {
            clickListener.onPhotoTap();
        });
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        // Only the remote path uses BitmapLoadTarget, which hides the spinner, so local images
        // start with the spinner already hidden.
        if (!localPic) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!localPic) {
            progressBar.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.SOURCE keeps the downloaded source data on disk rather than the
            // resized result.
            Glide.with(getActivity()).load(imageUrl).asBitmap().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapLoadTarget(this));
            photoView.setOnLongClickListener(view-> {
                qrResult = "";
                // Removes the QR entry left by an earlier long press, so only the fresh analysis
                // decides whether it shows again.
                if (menuItems.size() == 2) {
                    menuItems.remove(1);
                    actionSheet.getAdapter().setItems(menuItems);
                }
                actionSheet.show();
                // Analysis runs after show, so a QR entry is added to the sheet that is already
                // visible. Before the image loads, bitmap is null.
                analyzeQrCode();
                // The item listener is replaced on each long press; position 0 saves the image and
                // position 1 acts on qrResult.
                actionSheet.getListView().setOnItemClickListener((parent, view1, position, id) -> {
                    actionSheet.dismiss();
                    if (position == 0) {
                        new SaveWaterMarkTask(getActivity()).execute(imageUrl);
                    } else if (position == 1) {
                        Intent in = new Intent(getActivity(), WebNormalActivity.class);
                        try{
                            in.putExtra("param_show_url", qrResult);
                            in.putExtra("param_title", true);
                            // Flag 0 is Base64.DEFAULT. If the decoded text splits into exactly
                            // two parts, the first part is parsed as an int: text that decodes to
                            // "7", the separator, then "x" gives 7 and "x". Otherwise qrResult
                            // opens in the web activity only if it is in AppEnvironment's
                            // getSafeUrls list; any other text goes to openQrScanResult.
                            String dewodeStockAll = new String(Base64.decode(qrResult, 0));
                            String[] dewodeStock = dewodeStockAll.split("WodeNorraLix");
                            if(dewodeStock.length==2){
                                PersonCenterActivity1.start(getActivity(),Integer.parseInt(dewodeStock[0]),dewodeStock[1]);
                            } else if(AppEnvironment.getInstance().getSafeUrls()!=null&&AppEnvironment.getInstance().getSafeUrls().contains(qrResult)){
                                startActivity(in);
                            } else{
                                openQrScanResult();
                            }
                        }catch(IllegalArgumentException e){
                            //解码失败不是base64字符串直接验证url
                            if(AppEnvironment.getInstance().getSafeUrls()!=null&&AppEnvironment.getInstance().getSafeUrls().contains(qrResult)){
                                // The catch is reached when decoding throws, and also when
                                // parseInt throws NumberFormatException, since that is a subclass
                                // of IllegalArgumentException.
                                startActivity(in);
                            } else{
                                openQrScanResult();
                            }
                        }
                    }

                });
                // Returning false reports the long click as not consumed.
                return false;
            });
        } else {
            // Local images bypass BitmapLoadTarget, so bitmap stays null and no watermark is
            // drawn.
            Glide.with(getActivity()).load(imageUrl).asBitmap().into(photoView);
        }
    }

    /**
     * Passes the raw QR text to qrScanContentActivity under its EXTRA_QR_CONTENT key.
     */
    private void openQrScanResult() {
        Intent i = new Intent(getContext(), qrScanContentActivity.class);
        i.putExtra(qrScanContentActivity.EXTRA_QR_CONTENT,qrResult);
        startActivity(i);
    }


    /**
     * Any exception from analysis is swallowed, including one from a null bitmap, which leaves
     * only the save entry in the menu.
     */
    private void analyzeQrCode() {
        try {
            CodeUtils.analyzeBitmap(bitmap, new FragmentQrCallback(this));
        } catch (Exception e) {
        }
    }

    /**
     * Returns null until a remote image has loaded; local images never set it.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

}
