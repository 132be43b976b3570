/*
 * Binds the activity_more layout, a LinearLayout root holding eleven ImageViews whose ids all
 * share the iv_thirdservicetab_ prefix. Callers reach it through inflate, which inflates the
 * layout and passes the tree to bind, or call bind on a tree they already have. bind looks each id
 * up in the order the fields are declared and calls the private constructor only after all eleven
 * are found; one missing id aborts the whole binding with an exception naming it. Every field is
 * final and public, so callers read the views directly and cannot swap them.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivityMoreBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Each of the eleven fields is non-null on any instance, because bind is the only path to the
   * constructor and rejects a null lookup before construction.
   */
  public final ImageView ivThirdservicetabCanyin;

  public final ImageView ivThirdservicetabGetpreferen;

  public final ImageView ivThirdservicetabJingdianmenpiao;

  public final ImageView ivThirdservicetabJiudianzhusu;

  public final ImageView ivThirdservicetabMaoyan;

  public final ImageView ivThirdservicetabMeifaliren;

  public final ImageView ivThirdservicetabMobai;

  public final ImageView ivThirdservicetabQuerypreferen;

  public final ImageView ivThirdservicetabShenghuofuwu;

  public final ImageView ivThirdservicetabWaimai;

  public final ImageView ivThirdservicetabXiuxianyule;

  /**
   * Argument order must match the field order; all eleven share the ImageView type, so swapping
   * two arguments at the call in bind would still compile and bind the wrong views.
   */
  private ActivityMoreBinding(LinearLayout rootView, ImageView ivThirdservicetabCanyin,
      ImageView ivThirdservicetabGetpreferen, ImageView ivThirdservicetabJingdianmenpiao,
      ImageView ivThirdservicetabJiudianzhusu, ImageView ivThirdservicetabMaoyan,
      ImageView ivThirdservicetabMeifaliren, ImageView ivThirdservicetabMobai,
      ImageView ivThirdservicetabQuerypreferen, ImageView ivThirdservicetabShenghuofuwu,
      ImageView ivThirdservicetabWaimai, ImageView ivThirdservicetabXiuxianyule) {
    this.rootView = rootView;
    this.ivThirdservicetabCanyin = ivThirdservicetabCanyin;
    this.ivThirdservicetabGetpreferen = ivThirdservicetabGetpreferen;
    this.ivThirdservicetabJingdianmenpiao = ivThirdservicetabJingdianmenpiao;
    this.ivThirdservicetabJiudianzhusu = ivThirdservicetabJiudianzhusu;
    this.ivThirdservicetabMaoyan = ivThirdservicetabMaoyan;
    this.ivThirdservicetabMeifaliren = ivThirdservicetabMeifaliren;
    this.ivThirdservicetabMobai = ivThirdservicetabMobai;
    this.ivThirdservicetabQuerypreferen = ivThirdservicetabQuerypreferen;
    this.ivThirdservicetabShenghuofuwu = ivThirdservicetabShenghuofuwu;
    this.ivThirdservicetabWaimai = ivThirdservicetabWaimai;
    this.ivThirdservicetabXiuxianyule = ivThirdservicetabXiuxianyule;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMoreBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters for the root, so those from the
    // layout file are not applied at this point.
    return inflate(inflater, null, false);
  }

  public static ActivityMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing true here would make inflate return the parent instead of the layout's root, so
    // attaching is done separately below and bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMoreBinding bind(View rootView) {
    // Tracks the id being looked up so the first missing view can be reported by name.
    int id;
    // Eleven sequential checks share one id variable; if iv_thirdservicetab_maoyan and
    // iv_thirdservicetab_waimai were both absent, the fifth lookup breaks out first and only
    // maoyan is named.
    missingId: {
      id = R.id.iv_thirdservicetab_canyin;
      ImageView ivThirdservicetabCanyin = rootView.findViewById(id);
      if (ivThirdservicetabCanyin == null) {
        break missingId;
      }

      id = R.id.iv_thirdservicetab_getpreferen;
      ImageView ivThirdservicetabGetpreferen = rootView.findViewById(id);
      if (ivThirdservicetabGetpreferen == null) {
        break missingId;
      }

      id = R.id.iv_thirdservicetab_jingdianmenpiao;
      ImageView ivThirdservicetabJingdianmenpiao = rootView.findViewById(id);
      if (ivThirdservicetabJingdianmenpiao == null) {
        break missingId;
      }

      id = R.id.iv_thirdservicetab_jiudianzhusu;
      ImageView ivThirdservicetabJiudianzhusu = rootView.findViewById(id);
      if (ivThirdservicetabJiudianzhusu == null) {
        break missingId;
      }

      id = R.id.iv_thirdservicetab_maoyan;
      ImageView ivThirdservicetabMaoyan = rootView.findViewById(id);
      if (ivThirdservicetabMaoyan == null) {
        break missingId;
      }

      id = R.id.iv_thirdservicetab_meifaliren;
      ImageView ivThirdservicetabMeifaliren = rootView.findViewById(id);
      if (ivThirdservicetabMeifaliren == null) {
        break missingId;
      }

      id = R.id.iv_thirdservicetab_mobai;
      ImageView ivThirdservicetabMobai = rootView.findViewById(id);
      if (ivThirdservicetabMobai == null) {
        break missingId;
      }

      id = R.id.iv_thirdservicetab_querypreferen;
      ImageView ivThirdservicetabQuerypreferen = rootView.findViewById(id);
      if (ivThirdservicetabQuerypreferen == null) {
        break missingId;
      }

      id = R.id.iv_thirdservicetab_shenghuofuwu;
      ImageView ivThirdservicetabShenghuofuwu = rootView.findViewById(id);
      if (ivThirdservicetabShenghuofuwu == null) {
        break missingId;
      }

      id = R.id.iv_thirdservicetab_waimai;
      ImageView ivThirdservicetabWaimai = rootView.findViewById(id);
      if (ivThirdservicetabWaimai == null) {
        break missingId;
      }

      id = R.id.iv_thirdservicetab_xiuxianyule;
      ImageView ivThirdservicetabXiuxianyule = rootView.findViewById(id);
      if (ivThirdservicetabXiuxianyule == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast to LinearLayout is the
      // one remaining failure point and throws ClassCastException if the bound root is another
      // view type.
      return new ActivityMoreBinding((LinearLayout) rootView, ivThirdservicetabCanyin,
          ivThirdservicetabGetpreferen, ivThirdservicetabJingdianmenpiao,
          ivThirdservicetabJiudianzhusu, ivThirdservicetabMaoyan, ivThirdservicetabMeifaliren,
          ivThirdservicetabMobai, ivThirdservicetabQuerypreferen, ivThirdservicetabShenghuofuwu,
          ivThirdservicetabWaimai, ivThirdservicetabXiuxianyule);
    }
    // id still holds the value set just before the failed lookup, which makes the name in the
    // message match the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
