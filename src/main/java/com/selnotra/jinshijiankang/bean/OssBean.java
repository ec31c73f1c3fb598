/*
 * Groups six related string values with plain accessors and no checks, so each may be null until
 * its setter runs.
 */
package com.selnotra.jinshijiankang.bean;

public class OssBean {
    /**
     * accessKey and accessid are distinct fields with separate accessors; nothing here checks that
     * they are set together.
     */
    private String accessKey;
    private String accessid;
    private String signature;
    private String host;
    private String policy;
    /**
     * The lower-case a in getaLiYunHost and setaLiYunHost keeps the bean property name identical
     * to the field name aLiYunHost.
     */
    private String aLiYunHost;
    public String getaLiYunHost() {
        return aLiYunHost;
    }
    public void setaLiYunHost(String aLiYunHost) {
        this.aLiYunHost = aLiYunHost;
    }
    public String getAccessKey() {
        return accessKey;
    }
    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }
    public String getAccessid() {
        return accessid;
    }
    public void setAccessid(String accessid) {
        this.accessid = accessid;
    }
    public String getSignature() {
        return signature;
    }
    public void setSignature(String signature) {
        this.signature = signature;
    }
    public String getHost() {
        return host;
    }
    public void setHost(String host) {
        this.host = host;
    }
    public String getPolicy() {
        return policy;
    }
    public void setPolicy(String policy) {
        this.policy = policy;
    }
}
