/*
 * Request body for an annual application, holding the applicant's name, phone number, ID card and
 * IC card numbers, card type and three image URLs. It has setters but no getters, so its values go
 * out only through serialization, and any field never set stays null.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class AnnualPostBody {
    private String appId;
    private String userId;
    private String name;
    private String phoneNo;
    private String idCardNo;
    private String icCardNo;
    private String cardType;
    /**
     * The three image fields take URLs as text, not image data.
     */
    private String frontImageUrl;
    private String backImageUrl;
    private String credentialsImageUrl;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIcCardNo(String icCardNo) {
        this.icCardNo = icCardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setFrontImageUrl(String frontImageUrl) {
        this.frontImageUrl = frontImageUrl;
    }

    public void setBackImageUrl(String backImageUrl) {
        this.backImageUrl = backImageUrl;
    }

    public void setCredentialsImageUrl(String credentialsImageUrl) {
        this.credentialsImageUrl = credentialsImageUrl;
    }
}
