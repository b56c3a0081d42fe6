package lorvomex;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Finder {
	protected Extractor ext = null;
	protected LinkedHashSet<String> emails = new LinkedHashSet<String>();
	
	/*
	 * (?:(?:\(|\[)(?:at|aet)(?:\)|\])|@): This matches things like "(at)", "(aet)",
	 * "[at]" and "@" without a capture group.
	 * (?:(?:\(|\[)(?:punkt|dot)(?:\)|\])|\.)?: This matches things like "(punkt)",
	 * "(dot)", "[punkt]", "[dot]" and "." without a capture group. It also makes this part of the regex optional.
	 */
	public String RegExToFindEmail = 
			"([A-Za-z0-9\\._+-]{3,}) {0,3}"+ //username
			"(?:(?:\\(|\\[)(?:at|aet)(?:\\)|\\])|@) {0,3}"+ //"@"
			"([A-Za-z0-9]+(?:\\.[A-Za-z0-9]+(?=\\.))*) {0,3}"+ //domain with any subdomains
			"(?:(?:\\(|\\[)(?:punkt|dot)(?:\\)|\\])|\\.)? {0,3}"+ //"."
			"([A-Za-z0-9]{2,10})"; //top-level domain
	
	public Finder(Extractor ext) {
		this.ext = ext;
	}
	
	/**
	 * Goes through all the lines from the ext variable and finds all email addresses, which
	 * get then added to the emails variable.
	 */
	public void find() {
		String line = null;
		Pattern p = Pattern.compile(this.RegExToFindEmail);
		Matcher m = null;
		
		// This drains the extractor, so a second call finds nothing new.
		while((line = ext.getLine()) != null) {
			m = p.matcher(line);
			
			while(m.find())
				this.emails.add(m.group(1)+"@"+m.group(2)+"."+m.group(3));
		}
	}
	
	/**
	 * Returns an iterator for the emails variable
	 */
	public Iterator<String> getEmailIterator() {
		return emails.iterator();
	}
}
