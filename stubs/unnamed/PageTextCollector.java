// Stands in for the ad SDK's collector of page text, which WebViewScriptTask reads for it.
package unnamed;

public class PageTextCollector {
}
