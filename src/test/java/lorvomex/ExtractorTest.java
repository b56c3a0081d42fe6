/*
 * Checks that Extractor, after extract is called with a file type, returns the file's lines one
 * per getLine call and then null. Plain text comes out in file order. For an ODT, which is a zip
 * archive here, the lines of content.xml come before those of meta.xml. A missing file makes
 * extract throw and leaves no lines queued.
 */
package lorvomex;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExtractorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void txtLinesComeOutInFileOrderThenNull() throws Exception {
		File txt = this.tmp.newFile("a.txt");
		Files.writeString(txt.toPath(), "one\ntwo\n");
		Extractor ext = new Extractor(txt);
		ext.extract(Extractor.EXT_TYPE.TXT);
		assertEquals("one", ext.getLine());
		assertEquals("two", ext.getLine());
		assertNull(ext.getLine());
	}

	@Test
	public void odtGivesContentLinesBeforeMetaLines() throws Exception {
		File odt = this.tmp.newFile("a.odt");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(odt))) {
			// meta.xml is written into the archive first, so the expected content-then-meta order
			// does not follow the order of entries in the zip.
			zip.putNextEntry(new ZipEntry("meta.xml"));
			zip.write("m1\n".getBytes());
			zip.putNextEntry(new ZipEntry("content.xml"));
			zip.write("c1\nc2\n".getBytes());
		}
		// This test builds the Extractor from a path string, while the other tests pass a File.
		Extractor ext = new Extractor(odt.getAbsolutePath());
		ext.extract(Extractor.EXT_TYPE.ODT);
		assertEquals("c1", ext.getLine());
		assertEquals("c2", ext.getLine());
		assertEquals("m1", ext.getLine());
		assertNull(ext.getLine());
	}

	@Test
	public void missingFileThrowsAndQueuesNothing() throws Exception {
		Extractor ext = new Extractor(new File(this.tmp.getRoot(), "gone.txt"));
		assertThrows(RuntimeException.class, () -> ext.extract(Extractor.EXT_TYPE.TXT));
		assertNull(ext.getLine());
	}
}
