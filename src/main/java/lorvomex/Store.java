package lorvomex;

import java.io.File;

/**
 * Shared state between the button handlers, filled in step by step as the user goes through the
 * window.
 */
public class Store {
	/* Variables store information that needs to be accessed later */
	public static Extractor extractor = null;
	public static Finder finder = null;
	public static File selectedFile = null;
}
