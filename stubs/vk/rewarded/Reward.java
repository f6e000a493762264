// Stand-in for the VK ad SDK (myTarget, here under renamed packages), which the registry does not serve: what a watched
// rewarded video earns; this stand-in shows no video, so none is made.
package vk.rewarded;

public final class Reward {
}
