/*
 * Base for rewriting native ids before matching, with a factory that picks a subclass from the
 * rule's CLIENT_NATIVE_ID_PROCESSOR parameter.
 */
package MITI.stitching.base.nativeid;

import MITI.server.services.common.mir.StitchingRule;

public abstract class NativeIdProcessor {

	public static final String PARAMETER_NAME = "CLIENT_NATIVE_ID_PROCESSOR";

	public abstract String processNativeId(String nativeId);

	public static NativeIdProcessor getByName(StitchingRule rule) {
		NativeIdProcessor nativeIdProcessor = null;
		String paramValue = rule._getParameterValue(PARAMETER_NAME);
		if (paramValue != null && !paramValue.isEmpty()) {
			// The value must equal the simple class name exactly; a missing, empty or unknown
			// value returns null, so callers must handle the case of no processor.
			if (paramValue.equals(CognosPowerPlayNativeIdProcessor.class.getSimpleName())) {
				nativeIdProcessor = new CognosPowerPlayNativeIdProcessor(rule);
			}
		}
		return nativeIdProcessor;
	}
}
