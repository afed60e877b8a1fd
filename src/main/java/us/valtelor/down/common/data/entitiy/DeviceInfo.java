/*
 * Carries a device's manufacturer and model as given at construction, and reads the wall clock
 * again on each call for the current time.
 */
package us.valtelor.down.common.data.entitiy;

public class DeviceInfo {

    private String manufacturer;
    private String model;

    public DeviceInfo(String manufacturer, String model) {
        this.manufacturer = manufacturer;
        this.model = model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    /**
     * Nothing is stored, so two calls can return different milliseconds since the epoch.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
