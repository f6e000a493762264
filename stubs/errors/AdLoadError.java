// Stand-in for the VK ad SDK (myTarget, here under renamed packages), which the registry does not serve: why a load
// found no ad.
package errors;

public interface AdLoadError {
}
