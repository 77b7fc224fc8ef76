/*
 * Transformer whose parent is given a check that accepts only PBAGeoArmorRenderer instances.
 */
package com.zentaza.projectbabylonarmors.client.geo.renderer;

public class PBAEpicFightGeoArmorTransformer extends PBAGeoEpicFightArmorTransformer {
    public PBAEpicFightGeoArmorTransformer() {
        super(PBAGeoArmorRenderer.class::isInstance);
    }
}
