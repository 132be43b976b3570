/*
 * Events an adapter reports: click, load, show and a show request.
 */
package com.yd.saas.base.adapter.base;

public interface ReportEventListener {
    void onClickedEvent();

    void onLoadedEvent();

    void onShowEvent();

    void reportRequestShow();
}
