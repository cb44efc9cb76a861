/*
 * Builds a VMAP from XML text and parses it before returning it; parse errors reach the caller.
 */
package com.brightcove.ssai.data.source;

import androidx.annotation.NonNull;

import com.brightcove.iabparser.vmap.VMAP;

public class VmapXmlDataSource {

    public VMAP getVmapXml(@NonNull String vmapXml) throws Exception {
        final VMAP vmap = new VMAP(vmapXml);
        vmap.parse();
        return vmap;
    }

}
