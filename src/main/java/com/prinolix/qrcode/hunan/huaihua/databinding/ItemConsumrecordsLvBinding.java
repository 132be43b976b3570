/*
 * Gives typed access to one item_consumrecords_lv row built on a ConstraintLayout: a type image
 * and ten text views for card number, date, money, pay type, record type, two order IDs and three
 * extra labels. The inflate overloads produce the view tree and delegate to bind, which checks all
 * eleven children before the private constructor stores them. No field refers to the root, so it
 * is reached only through getRoot.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ItemConsumrecordsLvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivConsumrecordsType;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvConsumrecordsDate;

  @NonNull
  public final TextView tvConsumrecordsMoney;

  @NonNull
  public final TextView tvConsumrecordsPaytype;

  @NonNull
  public final TextView tvConsumrecordsType;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPlatformOrderId;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvText3;

  private ItemConsumrecordsLvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivConsumrecordsType, @NonNull TextView tvCardNo,
      @NonNull TextView tvConsumrecordsDate, @NonNull TextView tvConsumrecordsMoney,
      @NonNull TextView tvConsumrecordsPaytype, @NonNull TextView tvConsumrecordsType,
      @NonNull TextView tvOrderId, @NonNull TextView tvPlatformOrderId, @NonNull TextView tvText1,
      @NonNull TextView tvText2, @NonNull TextView tvText3) {
    this.rootView = rootView;
    this.ivConsumrecordsType = ivConsumrecordsType;
    this.tvCardNo = tvCardNo;
    this.tvConsumrecordsDate = tvConsumrecordsDate;
    this.tvConsumrecordsMoney = tvConsumrecordsMoney;
    this.tvConsumrecordsPaytype = tvConsumrecordsPaytype;
    this.tvConsumrecordsType = tvConsumrecordsType;
    this.tvOrderId = tvOrderId;
    this.tvPlatformOrderId = tvPlatformOrderId;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the layout_ attributes on the row's root are not turned into
   * layout parameters, so a container that later adds the row applies its own defaults.
   */
  @NonNull
  public static ItemConsumrecordsLvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumrecordsLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned View is the row root. Passing true would
    // return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_consumrecords_lv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumrecordsLvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and id tracks the current one, so the thrown message names only
    // the first absent view. For instance, if both tv_order_id and tv_text_3 are absent, the error
    // reports tv_order_id, and the later gap surfaces only once that one is restored.
    missingId: {
      id = R.id.iv_consumrecords_type;
      ImageView ivConsumrecordsType = rootView.findViewById(id);
      if (ivConsumrecordsType == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = rootView.findViewById(id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_consumrecords_date;
      TextView tvConsumrecordsDate = rootView.findViewById(id);
      if (tvConsumrecordsDate == null) {
        break missingId;
      }

      id = R.id.tv_consumrecords_money;
      TextView tvConsumrecordsMoney = rootView.findViewById(id);
      if (tvConsumrecordsMoney == null) {
        break missingId;
      }

      id = R.id.tv_consumrecords_paytype;
      TextView tvConsumrecordsPaytype = rootView.findViewById(id);
      if (tvConsumrecordsPaytype == null) {
        break missingId;
      }

      id = R.id.tv_consumrecords_type;
      TextView tvConsumrecordsType = rootView.findViewById(id);
      if (tvConsumrecordsType == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = rootView.findViewById(id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_platform_order_id;
      TextView tvPlatformOrderId = rootView.findViewById(id);
      if (tvPlatformOrderId == null) {
        break missingId;
      }

      id = R.id.tv_text_1;
      TextView tvText1 = rootView.findViewById(id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text_2;
      TextView tvText2 = rootView.findViewById(id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tv_text_3;
      TextView tvText3 = rootView.findViewById(id);
      if (tvText3 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups pass, so a layout whose root
      // has another type fails here with ClassCastException rather than with the
      // NullPointerException below.
      return new ItemConsumrecordsLvBinding((ConstraintLayout) rootView, ivConsumrecordsType,
          tvCardNo, tvConsumrecordsDate, tvConsumrecordsMoney, tvConsumrecordsPaytype,
          tvConsumrecordsType, tvOrderId, tvPlatformOrderId, tvText1, tvText2, tvText3);
    }
    // Reached only through a break, when id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
