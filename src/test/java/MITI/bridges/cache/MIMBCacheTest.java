/*
 * Tests the cache of native model files in the data folder named by the mimb.data system property.
 * A written file is found again by another cache under names in different case, and a newer
 * version lets the older one be collected. Two writers of one file end on the same file. The body
 * runs on a new thread, and the property is restored afterwards.
 */
package MITI.bridges.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import MITI.sdk.MIRDate;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MIMBCacheTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void nativeFileIsWrittenFoundAgainAndItsOldVersionCollected() throws Exception
	{
		String data = tmp.newFolder("data").getPath();
		// Keeps the previous value so the finally block can restore it, or clear it if it was
		// unset.
		String saved = System.setProperty("mimb.data", data);
		// the setup (and its data folder) is read once per thread: use a new one
		FutureTask<Void> task = new FutureTask<Void>(() -> {
			MIMBCache cache = new MIMBCache("test", "Env1", 1, 0);
			MIMBCacheResourceFile first = cache.getNativeFile("model1", new MIRDate(1000L), "ERX");
			assertFalse(first.isWritten());
			Files.write(first.getFile().toPath(), "v1".getBytes());
			File ready = first.setWritten();

			// The name and the extension differ only in case from the first lookup, yet the same
			// written file is returned.
			MIMBCacheResourceFile again = new MIMBCache("test", "Env1", 1, 0).getNativeFile("MODEL1", new MIRDate(1000L), "erx");
			assertTrue(again.isWritten());
			assertEquals(ready, again.getFile());
			assertTrue(ready.getPath().startsWith(data));

			MIMBCacheResourceFile second = cache.getNativeFile("model1", new MIRDate(2000L), "erx");
			Files.write(second.getFile().toPath(), "v2".getBytes());
			File newer = second.setWritten();
			// Once version 2000 is written, collecting deletes the file of version 1000 and keeps
			// the newer one.
			cache.garbageCollectOldFiles();
			assertFalse(ready.exists());
			assertTrue(newer.exists());

			// two writers of one file: the second one to finish takes the first one's file
			MIMBCacheResourceFile writer1 = cache.getNativeFile("model2", new MIRDate(1000L), "erx");
			MIMBCacheResourceFile writer2 = cache.getNativeFile("model2", new MIRDate(1000L), "erx");
			Files.write(writer1.getFile().toPath(), "1".getBytes());
			Files.write(writer2.getFile().toPath(), "2".getBytes());
			File temporary = writer2.getFile();
			assertEquals(writer1.setWritten(), writer2.setWritten());
			// The second writer's own temporary file is gone once it has taken the first writer's
			// file.
			assertFalse(temporary.exists());
			return null;
		});
		Thread thread = new Thread(task);
		thread.start();
		try
		{
			task.get();
		}
		finally
		{
			if (saved == null)
				System.clearProperty("mimb.data");
			else
				System.setProperty("mimb.data", saved);
		}
	}
}
