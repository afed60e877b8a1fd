/*
 * Bundles what a registration sends: the device id, a sender id, the messaging instance token and
 * the parsed install referrer.
 */
package us.valtelor.down.common.data.entitiy;

// Posted to the push server as JSON with these field names.
public class UserData {

    private String deviceId;
    private long senderId;
    private String instanceToken;
    /**
     * Gson writes this as a nested JSON object with source and content fields, and by default it
     * leaves out any field that is null.
     */
    private InstallReferrerData installReferrerData;

    public UserData(String deviceId, long senderId, String instanceToken, InstallReferrerData installReferrerData) {
        this.deviceId = deviceId;
        this.senderId = senderId;
        this.instanceToken = instanceToken;
        this.installReferrerData = installReferrerData;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public InstallReferrerData getInstallReferrerData() {
        return installReferrerData;
    }
}
