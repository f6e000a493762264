// Stand-in for the VK ad SDK (myTarget, here under renamed packages), which the registry does not serve: a loaded native
// banner, as the native banner's onLoad hands it over.
package app.config2;

public class AdConfig {
}
