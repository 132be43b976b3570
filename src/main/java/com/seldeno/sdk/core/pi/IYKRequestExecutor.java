package com.seldeno.sdk.core.pi;

/**
 * The host supplies the network layer: send returns nothing and is used for custom statistics, get
 * returns the response content, and setUA sets the user agent.
 */
public interface IYKRequestExecutor {

    /*
    * 发送数据到宿主想要发送到接口
    * */

    /**
     *
     * 自定义的统计
     *
     * @param sPath 发送的自定义统计接口
     * @param postData 要发送的自定义统计数据
     */
    void send(String sPath,String postData);



    /*
     * 获取宿主想要获取到的内容
     * */

    /**
     * @param sPath 请求的接口
     * @param postData 上传的数据
     * @return 请求返回的内容
     */
    public String get(String sPath, final String postData);
    /**
     * @param sUA 要设置的UA
     */
    public void setUA(final String sUA);
}
