// Stands in for the ad SDK's request for a page's text: it is handed the text that was read.
package unnamed;

public interface PageTextRequest {
    void onPageText(String text, boolean isMain);
}
