/*
 * Holds the app's package name, which the getter returns unchanged.
 */
package us.valtelor.down.common.data.entitiy;

public class AppInfo {

    private String packageName;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
