// Stand-in for the GDT SDK's DownloadConfirmCallBack: the user's answer to a download confirmation.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
