package ads.admob;

/** Told when the ad SDK has finished initializing. */
public interface InitCallback {
  void onInitFinished(boolean success);
}
