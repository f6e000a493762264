// Stand-in for the VK ad SDK (myTarget, here under renamed packages), which the registry does not serve: why a load
// found no ad, as the native banner and rewarded video name it.
package vk.errors;

public interface AdLoadError extends errors.AdLoadError {
}
