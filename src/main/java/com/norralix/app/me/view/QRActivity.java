/*
 * Shows a user's QR card and scans other codes. onCreate builds the more-menu popup. parseIntent
 * reads the name, level, avatar URL and id from the launching intent and starts a Glide avatar
 * load. Both Glide outcomes end in showQrCode, which draws the avatar and a QR code holding the
 * Base64 of the id plus a marker. The menu's scan entry starts QRCodeActivity, and its result
 * comes back to onActivityResult. That result opens a person page, an allowed web page, or a plain
 * text view of the scanned content.
 */
package com.norralix.app.me.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.RoundImageView;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;

public class QRActivity extends BaseStatusBarActivity {
    /**
     * Intent extra keys read by parseIntent. A caller must supply all four, with a user id other
     * than -1, or the card stays blank.
     */
    public static final String QR_NAME = "qrName";
    public static final String QR_LEVEL = "qrLevel";
    public static final String QR_HEAD_PHOTO = "qrHeadPhoto";
    public static final String QR_USER_ID = "qrUserID";
    @BindView(R.id.bt_plant_hot_back)
    ImageView mBtPlantHotBack;
    @BindView(R.id.top_tab)
    RelativeLayout mTopTab;
    @BindView(R.id.iv_qr_head)
    RoundImageView mIvQrHead;
    @BindView(R.id.tv_qr_name)
    TextView mTvQrName;
    @BindView(R.id.tv_qr_level)
    TextView mTvQrLevel;
    @BindView(R.id.iv_qr_qr)
    ImageView mIvQrQr;
    @BindView(R.id.iv_qr_more)
    ImageView mIvQrMore;
    @BindView(R.id.ll_qr_content)
    LinearLayout mLlQrContent;

    /**
     * Built once in onCreate and shared with MoreMenuItemClickListener, which dismisses it on
     * every tap.
     */
    PopupWindow popupMenu;
    private ArrayList<String> menuItems = new ArrayList<>();
    private String userName;
    /**
     * Holds -1 when the id extra is missing. parseIntent then returns before the avatar load, so
     * showQrCode only runs with a supplied id.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        StorageManager.getInstance().trackClick("wo_wdewm");
        setContentView(R.layout.activity_qr);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Order matters: MoreMenuItemClickListener switches on position, with 0 saving the card
        // and 1 opening the scanner. The list must be filled before initPopupMenu builds the popup
        // from it.
        menuItems.add("获取照片");
        menuItems.add("扫一扫");
        initPopupMenu();
        // Without an intent nothing is parsed, no avatar load starts and no QR code is drawn.
        if (intent != null) {
            parseIntent(intent);
        }
    }

    private void parseIntent(Intent intent) {
        userName = intent.getStringExtra(QR_NAME);
        String userLevel = intent.getStringExtra(QR_LEVEL);
        String headPhoto = intent.getStringExtra(QR_HEAD_PHOTO);
        userId = intent.getIntExtra(QR_USER_ID, -1);
        // Any missing extra, or an id of -1, shows a toast and returns before the text views are
        // set or the avatar load begins.
        if (headPhoto == null || userLevel == null || userName == null || userId == -1) {
            ToastUtil.showShort("数据初始化错误，请重试！");
            return;
        }
        mTvQrName.setText(userName);
        mTvQrLevel.setText(userLevel);
        // asBitmap yields a Bitmap to use as the QR logo. On failure the listener's onException
        // supplies the default avatar, and on success QRHeadTarget receives the image; both call
        // showQrCode.
        Glide.with(QRActivity.this)
                .load(headPhoto)
                .asBitmap()
                .listener(new QRHeadLoadListener(this))
                .into(new QRHeadTarget(this));
    }

    /**
     * Called by both Glide callbacks. On a load failure the bitmap is the default avatar, so a QR
     * code is always attempted. Example payload: id 42 encodes "42WodeNorraLix ". The trailing
     * space matters because String.split drops trailing empty parts, and without it the scanner
     * side would get one part instead of two. Line breaks from Base64.DEFAULT are stripped.
     */
    void showQrCode(Bitmap bitmap) {
        mIvQrHead.setImageBitmap(bitmap);
        // 二维码内容：用户ID + 标识，Base64 编码，头像作为 logo
        Bitmap mBitmap = CodeUtils.createImage(
                Base64.encodeToString((userId + "WodeNorraLix ").getBytes(), Base64.DEFAULT).replace("\n", ""), 500, 500, bitmap);
        // If createImage returns null, the QR view keeps whatever it showed before.
        if (mBitmap != null) {
            mIvQrQr.setImageBitmap(mBitmap);
        }
    }

    /**
     * 初始化更多菜单弹窗
     */
    private void initPopupMenu() {

        // DialogUtils builds the popup from menuItems. The popup's ListView with id pop_list gets
        // the listener, which acts by position.
        popupMenu = DialogUtils.getPopWindow(QRActivity.this, null, menuItems);
        ((ListView) popupMenu.getContentView()
                .findViewById(R.id.pop_list))
                .setOnItemClickListener(new MoreMenuItemClickListener(QRActivity.this));
    }

    @OnClick({R.id.bt_plant_hot_back, R.id.iv_qr_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_plant_hot_back:
                finish();
                break;
            case R.id.iv_qr_more:
                //在屏幕位置标签右下的位置弹出一个气泡
                popupMenu.showAsDropDown(mIvQrMore, -(int) TextUtil.dpToPx(this, 80), 0);
                DialogUtils.setBackgroundAlpha(QRActivity.this, 0.6f);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QRCodeActivity signals a scan with result code 101. In the extras, result_type 1 carries
        // the scanned text in result_string and result_type 2 shows a failure toast.
        if (resultCode == 101 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                if (result != null) {
                    // Built up front as the fallback, which shows the raw scanned text in
                    // qrScanContentActivity.
                    Intent intent = new Intent(this, qrScanContentActivity.class);
                    intent.putExtra(qrScanContentActivity.EXTRA_QR_CONTENT, result);
                    try {
                        // Example: a card for id 42 scans as the Base64 of "42WodeNorraLix ". That
                        // decodes and splits into "42" and " ", which opens PersonCenterActivity1
                        // for user 42. Other text found in the safe URL list opens in
                        // WebNormalActivity, and anything else goes to the fallback.
                        String content = new String(Base64.decode(result, Base64.DEFAULT));
                        String[] split = content.split("WodeNorraLix");
                        if (split.length == 2) {
                            PersonCenterActivity1.start(this, Integer.parseInt(split[0]), split[1]);
                        } else if (AppEnvironment.getInstance().getSafeUrls() != null && AppEnvironment.getInstance().getSafeUrls().contains(result)) {
                            WebNormalActivity.start(getCurrentActivity(), result, true);
                        } else {
                            startActivity(intent);
                        }
                    } catch (IllegalArgumentException e) {
                        if (AppEnvironment.getInstance().getSafeUrls() != null && AppEnvironment.getInstance().getSafeUrls().contains(result)) {
                            WebNormalActivity.start(getCurrentActivity(), result, true);
                        } else {
                            startActivity(intent);
                        }
                    }
                }
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(QRActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }
}
