package lorvomex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.zip.ZipFile;

/**
 * Reads one file into a queue of lines that getLine hands out front first. Lines from repeated
 * extract calls pile up, because res is never cleared.
 */
public class Extractor {	
	public enum EXT_TYPE {
		HTML, TXT, ODT
	}
	
	protected File mainFile = null;
	protected LinkedList<String> res = new LinkedList<String>();

	public Extractor(File mainFile) {
		this.mainFile = mainFile;
	}
	
	public Extractor(String absfile) {
		this.mainFile = new File(absfile);
	}
	
	/**
	 * Read from a given InputStreamReader and add it to the "res" LinkedList.
	 * @param reader The InputStreamReader to read from.
	 * @throws IOException Just in case there is a problem with the file.
	 */
	protected void ReadAndAdd(InputStreamReader reader) throws IOException {
		BufferedReader buffReader = new BufferedReader(reader);
		String line = null;
		while ((line = buffReader.readLine()) != null) {
			res.add(line);
		}		
		buffReader.close();
	}
	
	/**
	 * Extracts the contents of a file so that Lorvomex can analyze them.
	 * @param type Type of the file to be extracted (must be html, txt or odt).
	 */
	public void extract(EXT_TYPE type) throws RuntimeException, IOException {
		// Checked first, so a missing or unreadable file fails here with a RuntimeException and
		// nothing is added to the queue.
		if(!mainFile.exists() || !mainFile.canRead())
			throw new RuntimeException("The file does not exist or cannot be read.");
		
		switch (type) {
			case TXT:
			case HTML:
				// FileReader decodes with the platform default charset, as do the
				// InputStreamReaders below.
				FileReader reader = new FileReader(mainFile);
				this.ReadAndAdd(reader);
				reader.close();
				break;
			case ODT:
				ZipFile odtFile = new ZipFile(mainFile);
				try {
					InputStreamReader contentReader = new InputStreamReader(odtFile.getInputStream(odtFile.getEntry("content.xml")));
					InputStreamReader metaReader = new InputStreamReader(odtFile.getInputStream(odtFile.getEntry("meta.xml")));
					
					// For odt, all content.xml lines are queued before any meta.xml lines.
					this.ReadAndAdd(contentReader);
					this.ReadAndAdd(metaReader);
				} finally {
					odtFile.close();
				}
				break;
		}		
	}
	
	/**
	 * Returns the first line from the current file and deletes it.
	 * @return String or null
	 */
	public String getLine() {
		// A null return marks the end of input for Finder; pop on an empty list would throw
		// instead.
		if(res.isEmpty())
			return null;
		
		return res.pop();
	}
}
