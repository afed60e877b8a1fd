/*
 * Holds one push's title, text, image URL, icon URL and link as strings, unchanged after
 * construction.
 */
package us.valtelor.down.common.data.entitiy;

// The server's JSON and a message's data use these field names.
public class PushData {

    private String title;
    private String text;
    private String image;
    private String icon;
    private String link;

    /**
     * Arguments follow field order; Gson fills instances from a JSON response by field name and
     * does not call this constructor.
     */
    public PushData(String title, String text, String image, String icon, String link) {
        this.title = title;
        this.text = text;
        this.image = image;
        this.icon = icon;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
