/*
 * Shows an exception to the user as a modal error dialog over the given component, titled with the
 * exception message and holding that message followed by the full stack trace.
 */
package lorvomex;

import java.awt.Component;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;

public class Misc {
	public static void ExceptionHandler(Exception e, Component parentComp) {
		StringWriter ErrDetails = new StringWriter();
		PrintWriter ErrWriter = new PrintWriter(ErrDetails);
		e.printStackTrace(ErrWriter);
		ErrWriter.close();
		
		try {
			ErrDetails.close();
		} catch (IOException e1) {
			// Runs if closing the writer fails: a generic dialog with no parent appears and both
			// stack traces go to standard error. The main dialog below is still shown afterward.
			String message = "A strange program error has occurred. See the console for more information.";
			JOptionPane.showMessageDialog(null, message+"\n\n"+e.getMessage(), message, JOptionPane.ERROR_MESSAGE);
			
			System.err.println("Strange error:");
			System.err.println(e1.getMessage());
			e1.printStackTrace(System.err);
			
			System.err.println("Actual error:");
			System.err.println(e.getMessage());
			e.printStackTrace(System.err);
		}

		JOptionPane.showMessageDialog(parentComp, e.getMessage()+"\n\n"+ErrDetails, e.getMessage(), JOptionPane.ERROR_MESSAGE);		
	}
}
