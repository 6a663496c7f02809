/*
 * Binds the activity's view fields to views found under a layout root, and clears them again
 * later. The constructor looks up each id in source with Butter Knife's
 * Utils.findRequiredViewAsType, which checks that the view exists and has the stated class, and
 * writes it into the matching target field. unbind sets each of those fields to null and then
 * clears target, so a second unbind throws IllegalStateException. The fields are only usable
 * between construction and unbind; after unbind, code that touches them sees null, as the null
 * checks in MarketPurchaseCallback.onFailure allow for.
 */
package com.norralix.app.home.vote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.view.CustomDigitalClockView;
import com.norralix.app.view.HCylinderView;
import com.norralix.app.view.VCylinderView;
import com.norralix.app.widget.MyPtrClassicFrameLayout;

public class VoteActivity1_ViewBinding<T extends VoteActivity1> implements Unbinder {
  /**
   * Holds the bound activity until unbind, where setting it to null also marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public VoteActivity1_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the exception thrown when the id is missing or the view
    // has another type.
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    target.tvTimeDescription = Utils.findRequiredViewAsType(source, R.id.tvTimeDescription, "field 'tvTimeDescription'", TextView.class);
    // tvTimeContent is typed as CustomDigitalClockView; HolidayCallback hides it together with
    // tvTimeDescription when voting is closed.
    target.tvTimeContent = Utils.findRequiredViewAsType(source, R.id.tvTimeContent, "field 'tvTimeContent'", CustomDigitalClockView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'tvLastTime'", TextView.class);
    // The five VCylinderView bars, each paired with an icon view, are the ones
    // MarketPurchaseCallback fills with market proportions.
    target.dazhang = Utils.findRequiredViewAsType(source, R.id.dazhang, "field 'dazhang'", VCylinderView.class);
    target.ivDazhang = Utils.findRequiredViewAsType(source, R.id.ivDazhang, "field 'ivDazhang'", ImageView.class);
    target.weizhang = Utils.findRequiredViewAsType(source, R.id.weizhang, "field 'weizhang'", VCylinderView.class);
    target.ivWeizhang = Utils.findRequiredViewAsType(source, R.id.ivWeizhang, "field 'ivWeizhang'", ImageView.class);
    target.zhendang = Utils.findRequiredViewAsType(source, R.id.zhendang, "field 'zhendang'", VCylinderView.class);
    target.ivZhendang = Utils.findRequiredViewAsType(source, R.id.ivZhendang, "field 'ivZhendang'", ImageView.class);
    target.weidie = Utils.findRequiredViewAsType(source, R.id.weidie, "field 'weidie'", VCylinderView.class);
    target.ivWeidie = Utils.findRequiredViewAsType(source, R.id.ivWeidie, "field 'ivWeidie'", ImageView.class);
    target.dadie = Utils.findRequiredViewAsType(source, R.id.dadie, "field 'dadie'", VCylinderView.class);
    target.ivDadie = Utils.findRequiredViewAsType(source, R.id.ivDadie, "field 'ivDadie'", ImageView.class);
    // hcPlan is the HCylinderView that takes the three purchase proportions shown beside
    // tvZengchi, tvChicang and tvJiancang.
    target.hcPlan = Utils.findRequiredViewAsType(source, R.id.hcPlan, "field 'hcPlan'", HCylinderView.class);
    target.tvZengchi = Utils.findRequiredViewAsType(source, R.id.tvZengchi, "field 'tvZengchi'", TextView.class);
    target.ivZengchi = Utils.findRequiredViewAsType(source, R.id.ivZengchi, "field 'ivZengchi'", ImageView.class);
    target.tvChicang = Utils.findRequiredViewAsType(source, R.id.tvChicang, "field 'tvChicang'", TextView.class);
    target.ivChicang = Utils.findRequiredViewAsType(source, R.id.ivChicang, "field 'ivChicang'", ImageView.class);
    target.tvJiancang = Utils.findRequiredViewAsType(source, R.id.tvJiancang, "field 'tvJiancang'", TextView.class);
    target.ivJiancang = Utils.findRequiredViewAsType(source, R.id.ivJiancang, "field 'ivJiancang'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // refresh is the icon whose animation VoteRefreshHandler starts and whose animation the
    // callbacks clear when loading ends.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.ivExplain = Utils.findRequiredViewAsType(source, R.id.ivExplain, "field 'ivExplain'", ImageView.class);
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.tvGame, "field 'tvGame'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tvCorrect, "field 'tvCorrect'", TextView.class);
    target.tvScoreLeft = Utils.findRequiredViewAsType(source, R.id.tvScoreLeft, "field 'tvScoreLeft'", TextView.class);
    // The pull-to-refresh layout is looked up by the id ptr_layout, which differs from the field
    // name mPtrLayout.
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", MyPtrClassicFrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHistory = null;
    target.tvTimeDescription = null;
    target.tvTimeContent = null;
    target.tvLastTime = null;
    target.dazhang = null;
    target.ivDazhang = null;
    target.weizhang = null;
    target.ivWeizhang = null;
    target.zhendang = null;
    target.ivZhendang = null;
    target.weidie = null;
    target.ivWeidie = null;
    target.dadie = null;
    target.ivDadie = null;
    target.hcPlan = null;
    target.tvZengchi = null;
    target.ivZengchi = null;
    target.tvChicang = null;
    target.ivChicang = null;
    target.tvJiancang = null;
    target.ivJiancang = null;
    target.back = null;
    target.refresh = null;
    target.share = null;
    target.ivExplain = null;
    target.tvGame = null;
    target.tvScore = null;
    target.tvCorrect = null;
    target.tvScoreLeft = null;
    target.mPtrLayout = null;

    // Clearing target last is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
