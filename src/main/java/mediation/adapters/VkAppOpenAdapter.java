/*
 * Supplies only an ad tag for this slot, built from the prefix VKNativeCard@ with a null placement
 * id.
 */
package mediation.adapters;

import app.dispatch.ServiceAdapter;

import mediation.base.AppOpenAdapter;

public final class VkAppOpenAdapter extends AppOpenAdapter {
    @Override
    public final String adTag() {
        StringBuilder builder = new StringBuilder();
        builder.append("VKNativeCard@");
        return ServiceAdapter.appendEncoded(null, builder);
    }
}
