/*
 * Serializable bean that carries one ad's material through getters and setters: image, icon and
 * video links, display title and text, a click target, arrays of tracking links, app name and
 * package, a deep link and a preflight flag. toString renders the whole object as JSON with Gson.
 * When serialization throws or yields null, it returns the text error instead, so logging an
 * entity does not raise an exception.
 */
package com.seldeno.sdk.ads.models.bean;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 广告：展示各种物料
 */
public class YKAdEntity implements Serializable {

	private String icon;

	private String imgurl;

	private String videourl;

	private String vast;

	private String videoldphtml;

	private int adct;

	private int admt;

	/**
	 * Two display strings declared together; each has its own getter and setter.
	 */
	private String displaytitle, displaytext;

	private String clickurl;

	/**
	 * Array fields stay null, not empty, until set, and the setters store the caller's array
	 * reference, so callers must null-check before iterating.
	 */
	private String[] thclkurl;

	private String[] imgtracking;

	private int refresh;

	private String[] download_urls;

	private String[] install_urls;

	private String[] deeplink_urls;

	private String[] started_urls;

	private String[] downloaded_urls;

	private String[] installed_urls;

	private String deeplink;

	private String adm;

	private String app_name;
	private String app_package;

	/**
	 * False unless set.
	 */
	private boolean skipPreflight;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public int getAdct() {
		return adct;
	}

	public void setAdct(int adct) {
		this.adct = adct;
	}

	public int getAdmt() {
		return admt;
	}

	public void setAdmt(int admt) {
		this.admt = admt;
	}

	public String getDisplaytitle() {
		return displaytitle;
	}

	public void setDisplaytitle(String displaytitle) {
		this.displaytitle = displaytitle;
	}

	public String getDisplaytext() {
		return displaytext;
	}

	public void setDisplaytext(String displaytext) {
		this.displaytext = displaytext;
	}

	public String getClickurl() {
		return clickurl;
	}

	public void setClickurl(String clickurl) {
		this.clickurl = clickurl;
	}

	public int getRefresh() {
		return refresh;
	}

	public void setRefresh(int refresh) {
		this.refresh = refresh;
	}

	public String[] getDownload_urls() {
		return download_urls;
	}

	public void setDownload_urls(String[] download_urls) {
		this.download_urls = download_urls;
	}

	public String[] getInstall_urls() {
		return install_urls;
	}

	public void setInstall_urls(String[] install_urls) {
		this.install_urls = install_urls;
	}

	public String getDeeplink() {
		return deeplink;
	}

	public void setDeeplink(String deeplink) {
		this.deeplink = deeplink;
	}

	public String getAdm() {
		return adm;
	}

	public void setAdm(String adm) {
		this.adm = adm;
	}

	public String[] getThclkurl() {
		return thclkurl;
	}

	public void setThclkurl(String[] thclkurl) {
		this.thclkurl = thclkurl;
	}

	public String[] getImgtracking() {
		return imgtracking;
	}

	public void setImgtracking(String[] imgtracking) {
		this.imgtracking = imgtracking;
	}

	public String[] getDownloaded_urls() {
		return downloaded_urls;
	}

	public String[] getInstalled_urls() {
		return installed_urls;
	}

	public void setInstalled_urls(String[] installed_urls) {
		this.installed_urls = installed_urls;
	}

	public void setDeeplink_urls(String[] deeplink_urls) {
		this.deeplink_urls = deeplink_urls;
	}

	public String[] getDeeplink_urls() {
		return deeplink_urls;
	}

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public void setApp_package(String app_package) {
		this.app_package = app_package;
	}

	public boolean isSkipPreflight() {
		return skipPreflight;
	}

	public void setSkipPreflight(boolean skipPreflight) {
		this.skipPreflight = skipPreflight;
	}

	@NonNull
	@Override
	public String toString() {
		try {
			String json = new Gson().toJson(this);
			// A null result is mapped to error as well, so the @NonNull return holds.
			if (json == null) json = "error";
			return json;
		} catch (Exception exception) {
			return "error";
		}
	}
}
