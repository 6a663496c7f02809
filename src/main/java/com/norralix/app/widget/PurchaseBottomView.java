/*
 * Shows two contact fields from item_purchase_bottom and, on a tap, opens a centred confirmation
 * dialog whose confirm and cancel buttons get listener objects holding that dialog. The chat
 * field's text is built into a URI for its confirm listener; the phone dialog takes its title from
 * resources.
 */
package com.norralix.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.widget.nicedialog.DensityUtil;

public class PurchaseBottomView extends LinearLayout implements View.OnClickListener {
	private Context context;
	private View rootView;
	private TextView qqText;
	TextView phoneText;

	public PurchaseBottomView(Context context) {
		// Delegates with null attributes; no constructor taking a style exists.
		this(context, null);
	}

	public PurchaseBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public void initView() {
		// inflate with this as root attaches the layout to this view and returns this view, so
		// rootView is the view itself.
		rootView = inflate(context, R.layout.item_purchase_bottom, this);
		qqText = ((TextView) rootView.findViewById(R.id.tv_qq));
		qqText.setOnClickListener(this);

		phoneText = ((TextView) rootView.findViewById(R.id.tv_phone));
		phoneText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_qq:
				// The text shown in qqText is read at click time and inserted into the URI
				// unchanged.
				String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqText.getText().toString() +
						"&version=1";
				// create() builds the dialog without showing it; both dialogs reuse
				// layout_login_out, with its two buttons acting as confirm and cancel.
				final AlertDialog qqAlertDialog = new AlertDialog.Builder(getContext()).create();
				View qqDialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_login_out, null);
				((TextView) qqDialogView.findViewById(R.id.title)).setText("是否跳转腾讯QQ?");
				TextView qqSureButton = (TextView) qqDialogView.findViewById(R.id.tv_login_out);
				TextView qqCancelButton = (TextView) qqDialogView.findViewById(R.id.tv_login_cancel);

				qqSureButton.setOnClickListener(new QqOpenClickListener(this, qqUrl,qqAlertDialog));
				qqCancelButton.setOnClickListener(new DialogCancelClickListener(this,qqAlertDialog));

				// show() comes before setContentView, so the custom view replaces the content the
				// dialog installs when first shown.
				qqAlertDialog.show();
				int qqWith = DensityUtil.getScreenWidth(getContext());
				android.view.WindowManager.LayoutParams qqP = qqAlertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
				// Width is two thirds of the screen: 1080 px gives 720 px.
				qqP.width = qqWith * 4 / 6;
				qqP.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				qqP.gravity = Gravity.CENTER;
				qqAlertDialog.getWindow().setAttributes(qqP);

				qqAlertDialog.setContentView(qqDialogView);
				break;
			case R.id.tv_phone:
				final AlertDialog phoneAlertDialog = new AlertDialog.Builder(getContext()).create();
				// Here show() runs before the view is even inflated; setContentView again comes
				// last, after the window attributes.
				phoneAlertDialog.show();
				View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_login_out, null);
				((TextView) dialogView.findViewById(R.id.title)).setText(getContext().getString(R.string.about_us_customer_service_contact_call));
				TextView phoneSureButton = (TextView) dialogView.findViewById(R.id.tv_login_out);
				TextView phoneCancelButton = (TextView) dialogView.findViewById(R.id.tv_login_cancel);

				phoneSureButton.setOnClickListener(new PhoneCallConfirmListener(this, phoneAlertDialog));
				phoneCancelButton.setOnClickListener(new DialogDismissClickListener(this, phoneAlertDialog));

				int width = DensityUtil.getScreenWidth(getContext());

				android.view.WindowManager.LayoutParams p = phoneAlertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
				p.width = width * 4 / 6;
				p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				p.gravity = Gravity.CENTER;
				phoneAlertDialog.getWindow().setAttributes(p);

				phoneAlertDialog.setContentView(dialogView);
				break;
		}
	}
}
