package ads.inmobi.interstitial

// The classes whose names AdAccountKeys keeps as its log tags.

class DownloadTag

class StorageTag

class ZipTag

class WorkoutTag

class CallbackTag
