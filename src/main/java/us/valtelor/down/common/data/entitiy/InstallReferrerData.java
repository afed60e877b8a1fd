/*
 * Pulls the utm_source and utm_content values out of an install referrer string by parsing it as a
 * URI query.
 */
package us.valtelor.down.common.data.entitiy;

import android.net.Uri;

public class InstallReferrerData {

    private String source;
    private String content;

    public InstallReferrerData(String referrer) {
        if(referrer != null) {
            // The "?" prefix turns the referrer into a query, so
            // "utm_source=partner&utm_content=banner" gives source "partner" and content "banner";
            // a missing key gives null, and a null referrer leaves both fields null.
            Uri uri = Uri.parse("?" + referrer);
            source = uri.getQueryParameter("utm_source");
            content = uri.getQueryParameter("utm_content");
        }
    }

    public String getSource() {
        return source;
    }

    public String getContent() {
        return content;
    }
}
