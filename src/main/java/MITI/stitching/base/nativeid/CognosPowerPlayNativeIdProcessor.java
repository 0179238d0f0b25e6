/*
 * Strips a leading "[namespace]." prefix, built from the rule's dynamicNamespace parameter, from
 * native ids; without that parameter every id is returned unchanged.
 */
package MITI.stitching.base.nativeid;

import MITI.server.services.common.mir.StitchingRule;

public class CognosPowerPlayNativeIdProcessor extends NativeIdProcessor {

    public static final String DYNAMIC_NAMESPACE = "dynamicNamespace";
    private String prefix = null;

    public CognosPowerPlayNativeIdProcessor(StitchingRule rule) {
        String dynamicNamespace = rule._getParameterValue(DYNAMIC_NAMESPACE);
        if (dynamicNamespace != null) {
            StringBuilder builder = new StringBuilder();
            builder.append('[').append(dynamicNamespace).append("].");
            this.prefix = builder.toString();
        }
    }

    public String processNativeId(String nativeId) {
        // With namespace sales the prefix is "[sales].", so "[sales].Cube" becomes "Cube", while
        // "Cube" is returned as is.
        if (prefix != null && nativeId.startsWith(prefix)) {
            nativeId = nativeId.substring(prefix.length());
        }
        return nativeId;
    }
}
