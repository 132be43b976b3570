package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.prinolix.qrcode.hunan.huaihua.R;

/**
 * A view binding class for the layout file {@code R.layout.frg_home}.
 *
 * This class provides direct references to views within the layout file and is
 * entirely type-safe. Instances of this class should be obtained using the
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} method.
 */
public final class FrgHomeBinding implements ViewBinding {
  /**
   * Typed as SwipeRefreshLayout so getRoot needs no cast. srlRefresh holds this same object.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * The binding for {@code R.id.ad_bg}.
   */
  @NonNull
  public final View adBg;

  /**
   * The binding for {@code R.id.indicator_line}.
   */
  @NonNull
  public final ViewPagerIndicator indicatorLine;

  /**
   * The binding for {@code R.id.iv_ad}.
   */
  @NonNull
  public final ImageView ivAd;

  /**
   * The binding for {@code R.id.iv_topcard}.
   */
  @NonNull
  public final ImageView ivTopcard;

  /**
   * The binding for {@code R.id.mNestedScrollView}.
   */
  @NonNull
  public final NestedScrollView mNestedScrollView;

  /**
   * The binding for {@code R.id.rl_news}.
   */
  @NonNull
  public final RecyclerView rlNews;

  /**
   * The binding for {@code R.id.rl_top}.
   */
  @NonNull
  public final RelativeLayout rlTop;

  /**
   * The binding for {@code R.id.rvLogo}.
   */
  @NonNull
  public final RecyclerView rvLogo;

  /**
   * The root {@link SwipeRefreshLayout} of the layout.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  /**
   * The binding for {@code R.id.tv_news}.
   */
  @NonNull
  public final TextView tvNews;

  /**
   * The binding for {@code R.id.tv_tittle}.
   */
  @NonNull
  public final TextView tvTittle;

  /**
   * The binding for {@code R.id.view_line}.
   */
  @NonNull
  public final View viewLine;

  /**
   * The binding for {@code R.id.vp_top}.
   */
  @NonNull
  public final ViewPager vpTop;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FrgHomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull View adBg,
      @NonNull ViewPagerIndicator indicatorLine, @NonNull ImageView ivAd,
      @NonNull ImageView ivTopcard, @NonNull NestedScrollView mNestedScrollView,
      @NonNull RecyclerView rlNews, @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvLogo,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull TextView tvNews, @NonNull TextView tvTittle,
      @NonNull View viewLine, @NonNull ViewPager vpTop) {
    this.rootView = rootView;
    this.adBg = adBg;
    this.indicatorLine = indicatorLine;
    this.ivAd = ivAd;
    this.ivTopcard = ivTopcard;
    this.mNestedScrollView = mNestedScrollView;
    this.rlNews = rlNews;
    this.rlTop = rlTop;
    this.rvLogo = rvLogo;
    this.srlRefresh = srlRefresh;
    this.tvNews = tvNews;
    this.tvTittle = tvTittle;
    this.viewLine = viewLine;
    this.vpTop = vpTop;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the layout_*
   * attributes on the root of frg_home are dropped. Use the three-argument form when they matter.
   */
  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams that match it. Attaching is done
    // below through addView. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.frg_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is rooted at the inflated view, never at parent, even when it was attached.
    return bind(root);
  }

  /**
   * rootView must itself be a SwipeRefreshLayout, and every id below must be found in rootView or
   * its descendants. Views are looked up in the order shown, and the first one missing raises
   * NullPointerException naming its id. A view of the wrong type under a bound id raises
   * ClassCastException instead.
   */
  @NonNull
  public static FrgHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.ad_bg;
      View adBg = rootView.findViewById(id);
      if (adBg == null) {
        break missingId;
      }

      id = R.id.indicator_line;
      ViewPagerIndicator indicatorLine = (ViewPagerIndicator) rootView.findViewById(id);
      if (indicatorLine == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = (ImageView) rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_topcard;
      ImageView ivTopcard = (ImageView) rootView.findViewById(id);
      if (ivTopcard == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.rl_news;
      RecyclerView rlNews = (RecyclerView) rootView.findViewById(id);
      if (rlNews == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rvLogo;
      RecyclerView rvLogo = (RecyclerView) rootView.findViewById(id);
      if (rvLogo == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is cast rather than looked up and gets no
      // missing-id check. The cast sits mid-sequence: a wrong root type is reported only when the
      // eight views before it exist, and it is reported before the later ids are checked.
      SwipeRefreshLayout srlRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_news;
      TextView tvNews = (TextView) rootView.findViewById(id);
      if (tvNews == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = (TextView) rootView.findViewById(id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vp_top;
      ViewPager vpTop = (ViewPager) rootView.findViewById(id);
      if (vpTop == null) {
        break missingId;
      }

      return new FrgHomeBinding((SwipeRefreshLayout) rootView, adBg, indicatorLine, ivAd,
          ivTopcard, mNestedScrollView, rlNews, rlTop, rvLogo, srlRefresh, tvNews, tvTittle,
          viewLine, vpTop);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
