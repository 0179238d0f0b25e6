package MITI.processor;

import MITI.MIRException;
import MITI.sdk.mix.MIRMixCache;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.HashMap;

/**
 * Base class for a MIR Model Processor. Subclasses implement {@link #run()},
 * which is called after the source file, destination file, options and
 * cache have been set up.
 */
public abstract class Processor
{
   protected MIRMixCache cache = null;
   protected File srcFile = null;
   protected File dstFile = null;
   protected HashMap<String,String> options = null;

   
   public final void process(File srcFile, File dstFile, HashMap<String,String> options) throws MIRException {
      // initialize arguments
      this.srcFile = srcFile;
      this.dstFile = dstFile;
      this.options = options;
      
      // initialize MIR cache
      cache = new MIRMixCache(MIRLogger.getLogger(), srcFile);
      
      // call processor specific method
      run();
   }
   
   
   protected abstract void run() throws MIRException;
}
