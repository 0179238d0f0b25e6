package MITI.sdk.mix.checksum;

/**
 * A checksum of a model, written with the model file.
 */
public class MixChecksum
{
}
