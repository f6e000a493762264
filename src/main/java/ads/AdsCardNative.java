package ads;

/* The native ad of an explore ad card: AdsCardModuleVo.init takes it and AdsCardModule holds it; nothing in the app loads one. */
public final class AdsCardNative {
}
