/*
 * Checks that Finder reads lines from an Extractor that has already run and collects e-mail
 * addresses. Both plain addresses and ones written out with (at), [at], (aet), (dot) or [punkt]
 * are read.
 */
package lorvomex;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FinderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void findsPlainAndWrittenOutAddressesOnceInOrder() throws Exception {
		File txt = this.tmp.newFile("a.txt");
		Files.writeString(txt.toPath(), "Mail alice@example.com or bob (at) host (dot) org\n"
				+ "carol [at] mail [punkt] de, dave(aet)web.net\nagain alice@example.com\n"
				+ "cc first_last@mail.example.com, x-y+z@host.org.\n");
		Extractor ext = new Extractor(txt);
		ext.extract(Extractor.EXT_TYPE.TXT);
		Finder finder = new Finder(ext);
		finder.find();
		List<String> found = new ArrayList<String>();
		finder.getEmailIterator().forEachRemaining(found::add);
		assertEquals(List.of("alice@example.com", "bob@host.org", "carol@mail.de", "dave@web.net",
				"first_last@mail.example.com", "x-y+z@host.org"), found);
	}
}
