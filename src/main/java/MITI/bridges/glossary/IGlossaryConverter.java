/*
 * Turns a MIR model into a glossary model, and GlossaryConverter picks an implementation by
 * profile.
 */
package MITI.bridges.glossary;

import MITI.MIRException;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRModel;

public interface IGlossaryConverter  {
	
	public MIRGlossaryModel  convert (MIRModel  model) throws MIRException;

}
