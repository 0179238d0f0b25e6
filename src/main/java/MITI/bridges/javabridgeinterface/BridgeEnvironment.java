package MITI.bridges.javabridgeinterface;

import MITI.bridges.mimb.MIRSetup;
import MITI.sdk.validation.MIRValidationLevel;

import java.io.File;

/**
 * 
 * The class <code>BridgeEnvironment</code> holds what a bridge runs with: the MIMB setup,
 * the validation level of imported models and the OEM caller token.
 */
public class BridgeEnvironment {

    private MIRSetup setup;
    private MIRValidationLevel.Enum validationLevel;
    private String oemToken;

    public BridgeEnvironment(MIRSetup setup, MIRValidationLevel.Enum validationLevel, String oemToken) {
        this.setup = setup;
        this.validationLevel = validationLevel;
        this.oemToken = oemToken;
    }

    public MIRSetup getSetup() {
        return setup;
    }

    public MIRValidationLevel.Enum getValidationLevel() {
        return validationLevel;
    }

    public String getOemToken() {
        return oemToken;
    }

    public File getHomeDirectory() {
        return setup.getHomeDirectory();
    }

    public String getJavaDirectory() {
        return setup.getJavaDirectory().getPath();
    }
}
