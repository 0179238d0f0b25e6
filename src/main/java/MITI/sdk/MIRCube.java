package MITI.sdk;

/**
 * An OLAP cube.
 */
public class MIRCube extends MIRClassifier
{
	public MIRCube()
	{
	}
}
