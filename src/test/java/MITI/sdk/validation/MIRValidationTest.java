/*
 * Validates SalesModel at several levels. The whole model passes basic validation. After its
 * primary key is deleted, the model fails advanced validation and the foreign key alone fails
 * basic validation, yet the model still passes with validation off.
 */
package MITI.sdk.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import MITI.sdk.SalesModel;
import MITI.util.log.MIRLogger;

public class MIRValidationTest
{
	@Test
	public void aCompleteModelIsValid()
	{
		assertTrue(MIRValidation.validate(new SalesModel().model, MIRValidationLevel.BASIC, MIRLogger.getNullLogger()));
	}

	@Test
	public void aForeignKeyWithoutItsCandidateKeyIsInvalidUnlessValidationIsOff()
	{
		SalesModel m = new SalesModel();
		m.pk.delete();
		assertFalse(MIRValidation.validate(m.model, MIRValidationLevel.ADVANCED, MIRLogger.getNullLogger()));
		assertFalse(MIRValidation.validate(m.fk, MIRValidationLevel.BASIC, MIRLogger.getNullLogger()));
		assertTrue(MIRValidation.validate(m.model, MIRValidationLevel.NONE, MIRLogger.getNullLogger()));
	}
}
