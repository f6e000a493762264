/*
 * Holds one shared CsiUrlBuilder_Factory, created once when the class is loaded.
 */
package csi;

import com.google.android.gms.ads.nonagon.util.logging.csi.CsiUrlBuilder_Factory;

public final class CsiUrlHolder {
  public static final CsiUrlBuilder_Factory FACTORY = new CsiUrlBuilder_Factory();
}
