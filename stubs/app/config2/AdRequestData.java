// Stand-in for the VK ad SDK (myTarget, here under renamed packages), which the registry does not serve: a loaded native
// banner's texts.
package app.config2;

public class AdRequestData extends AdConfig {
    public String title;
    public String description;
    public String ctaText;
}
