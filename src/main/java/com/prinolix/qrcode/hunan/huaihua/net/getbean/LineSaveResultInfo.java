/*
 * Holds a single boolean flag, false until set, behind one getter and setter pair.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

public class LineSaveResultInfo {

    private boolean isSucess;

    /**
     * Under JavaBeans naming, this pair names the property isSucess rather than sucess.
     */
    public boolean isIsSucess() {
        return isSucess;
    }

    public void setIsSucess(boolean isSucess) {
        this.isSucess = isSucess;
    }
}
