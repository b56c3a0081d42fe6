/*
 * Builds the Swing window that walks the user through three steps in order: choose a file, extract
 * its lines, then find email addresses in them and list them. Each step's button disables itself
 * on success and enables the next one, so Extractor.extract and then Finder.find run in that order
 * on one file. The steps share state through the static fields of Store: the selection step sets
 * the chosen file and its Extractor, and the later steps read them. An exception in any step goes
 * to Misc.ExceptionHandler and leaves that step's button enabled for another try.
 */
package lorvomex;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

public class MainWindow {	
	protected JFrame frmLorvomex;
	/**
	 * Step status icons loaded from the classpath. Every step label starts with notcompletely and
	 * switches to checkmark once its button's action finishes without an exception.
	 */
	protected ImageIcon checkmark = new ImageIcon(MainWindow.class.getResource("/images/checkmark.png")),
											notcompletely = new ImageIcon(MainWindow.class.getResource("/images/notcompletely.png"));

	public static void main(String[] args) {
		// Builds and shows the window on the event dispatch thread, where Swing components are
		// meant to be created; a failure there is only printed to standard error.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					MainWindow window = new MainWindow();
					window.frmLorvomex.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public MainWindow() {
		initialize();
	}

	private void initialize() {
		this.frmLorvomex = new JFrame();
		this.frmLorvomex.setTitle("Lorvomex");

		// Places the frame at 100,100 on screen with a size of 450 by 475 pixels; the single
		// layout column below is also 450 wide.
		this.frmLorvomex.setBounds(100, 100, 450, 475);
		this.frmLorvomex.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[]{450, 0};
		// Rows 0 to 2 hold the title and two text labels, row 3 stays empty, and row 4 holds the
		// step panel. Only row 4 has a nonzero weight, so it takes all extra height when the
		// window grows.
		gridBagLayout.rowHeights = new int[]{15, 0, 0, 0, 0, 0};
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
		this.frmLorvomex.getContentPane().setLayout(gridBagLayout);
		
		JLabel LblLorvomex = new JLabel("Lorvomex");
		LblLorvomex.setFont(new Font("DejaVu Serif", Font.BOLD, 21));
		LblLorvomex.setVerticalAlignment(SwingConstants.TOP);
		LblLorvomex.setHorizontalAlignment(SwingConstants.CENTER);
		GridBagConstraints gbc_LblLorvomex = new GridBagConstraints();
		gbc_LblLorvomex.insets = new Insets(0, 0, 5, 0);
		gbc_LblLorvomex.anchor = GridBagConstraints.NORTH;
		gbc_LblLorvomex.fill = GridBagConstraints.HORIZONTAL;
		gbc_LblLorvomex.gridx = 0;
		gbc_LblLorvomex.gridy = 0;
		this.frmLorvomex.getContentPane().add(LblLorvomex, gbc_LblLorvomex);
		
		JLabel lblThisProgramFilters = new JLabel("This program filters out email addresses from a file.");
		lblThisProgramFilters.setHorizontalAlignment(SwingConstants.LEFT);
		GridBagConstraints gbc_lblThisProgramFilters = new GridBagConstraints();
		gbc_lblThisProgramFilters.insets = new Insets(0, 0, 5, 0);
		gbc_lblThisProgramFilters.gridx = 0;
		gbc_lblThisProgramFilters.gridy = 1;
		this.frmLorvomex.getContentPane().add(lblThisProgramFilters, gbc_lblThisProgramFilters);
		
		JLabel lblItAcceptsTxt = new JLabel("It accepts txt, html and odt files.");
		lblItAcceptsTxt.setHorizontalAlignment(SwingConstants.LEFT);
		GridBagConstraints gbc_lblItAcceptsTxt = new GridBagConstraints();
		gbc_lblItAcceptsTxt.insets = new Insets(0, 0, 5, 0);
		gbc_lblItAcceptsTxt.gridx = 0;
		gbc_lblItAcceptsTxt.gridy = 2;
		this.frmLorvomex.getContentPane().add(lblItAcceptsTxt, gbc_lblItAcceptsTxt);
		
		JPanel panel = new JPanel();
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.fill = GridBagConstraints.BOTH;
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 4;
		this.frmLorvomex.getContentPane().add(panel, gbc_panel);		
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWidths = new int[]{0, 0, 0};
		gbl_panel.rowHeights = new int[]{0, 0, 0, 0, 0};
		// Inside the panel, column 0 (labels and result area) takes extra width while column 1
		// keeps the buttons at their preferred size, and row 3, the scrolling result area, takes
		// extra height.
		gbl_panel.columnWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
		gbl_panel.rowWeights = new double[]{0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
		panel.setLayout(gbl_panel);		
		
		JLabel lblSelectAFile = new JLabel("Select a file");
		lblSelectAFile.setIcon(this.notcompletely);
		GridBagConstraints gbc_lblSelectAFile = new GridBagConstraints();
		gbc_lblSelectAFile.anchor = GridBagConstraints.WEST;
		gbc_lblSelectAFile.insets = new Insets(0, 0, 5, 5);
		gbc_lblSelectAFile.gridx = 0;
		gbc_lblSelectAFile.gridy = 0;
		panel.add(lblSelectAFile, gbc_lblSelectAFile);
		
		JButton btnSelectFile = new JButton("Select file");
		GridBagConstraints gbc_btnSelectFile = new GridBagConstraints();
		gbc_btnSelectFile.anchor = GridBagConstraints.EAST;
		gbc_btnSelectFile.insets = new Insets(0, 0, 5, 0);
		gbc_btnSelectFile.gridx = 1;
		gbc_btnSelectFile.gridy = 0;
		panel.add(btnSelectFile, gbc_btnSelectFile);
		
		JLabel lblExtractTheContents = new JLabel("Extract the contents of the file");
		lblExtractTheContents.setIcon(notcompletely);
		GridBagConstraints gbc_lblExtractTheContents = new GridBagConstraints();
		gbc_lblExtractTheContents.anchor = GridBagConstraints.WEST;
		gbc_lblExtractTheContents.insets = new Insets(0, 0, 5, 5);
		gbc_lblExtractTheContents.gridx = 0;
		gbc_lblExtractTheContents.gridy = 1;
		panel.add(lblExtractTheContents, gbc_lblExtractTheContents);
		
		JButton btnExtract = new JButton("Extract");
		// Starts disabled; only a successful file selection enables it.
		btnExtract.setEnabled(false);
		GridBagConstraints gbc_btnExtract = new GridBagConstraints();
		gbc_btnExtract.anchor = GridBagConstraints.EAST;
		gbc_btnExtract.insets = new Insets(0, 0, 5, 0);
		gbc_btnExtract.gridx = 1;
		gbc_btnExtract.gridy = 1;
		panel.add(btnExtract, gbc_btnExtract);
		
		JLabel LblfindEmail = new JLabel("Find email addresses");
		LblfindEmail.setIcon(notcompletely);
		GridBagConstraints gbc_LblfindEmail = new GridBagConstraints();
		gbc_LblfindEmail.anchor = GridBagConstraints.WEST;
		gbc_LblfindEmail.insets = new Insets(0, 0, 5, 5);
		gbc_LblfindEmail.gridx = 0;
		gbc_LblfindEmail.gridy = 2;
		panel.add(LblfindEmail, gbc_LblfindEmail);
		
		JButton btnFind = new JButton("Find");
		// Starts disabled until extraction has succeeded.
		btnFind.setEnabled(false);
		GridBagConstraints gbc_btnFind = new GridBagConstraints();
		gbc_btnFind.insets = new Insets(0, 0, 5, 0);
		gbc_btnFind.anchor = GridBagConstraints.EAST;
		gbc_btnFind.gridx = 1;
		gbc_btnFind.gridy = 2;
		panel.add(btnFind, gbc_btnFind);
		
		JScrollPane scrollPane = new JScrollPane();
		GridBagConstraints gbc_scrollPane = new GridBagConstraints();
		// Spans both columns so the result list runs under the labels and the buttons alike.
		gbc_scrollPane.gridwidth = 2;
		gbc_scrollPane.insets = new Insets(0, 0, 0, 5);
		gbc_scrollPane.fill = GridBagConstraints.BOTH;
		gbc_scrollPane.gridx = 0;
		gbc_scrollPane.gridy = 3;
		panel.add(scrollPane, gbc_scrollPane);
		
		JTextArea EmailsTextArea = new JTextArea();
		EmailsTextArea.setFont(new Font("Monospaced", Font.PLAIN, 14));
		// Read-only for the user; only the Find action writes to it, by appending.
		EmailsTextArea.setEditable(false);
		scrollPane.setViewportView(EmailsTextArea);
		
		/* Actions */
		btnExtract.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					Extractor.EXT_TYPE type = null;
					
					// The type comes only from the name suffix, matched in any case, as the
					// chooser's filter does.
					if(Store.selectedFile.getName().toLowerCase().endsWith(".html"))
						type = Extractor.EXT_TYPE.HTML;
					else if(Store.selectedFile.getName().toLowerCase().endsWith(".txt"))
						type = Extractor.EXT_TYPE.TXT;
					else if(Store.selectedFile.getName().toLowerCase().endsWith(".odt"))
						type = Extractor.EXT_TYPE.ODT;
					else
						throw new RuntimeException("The file extension could not be used to determine which file type it is.");
					
					// Appends every line of the file to the extractor's list. Disabling the button
					// afterward keeps the same lines from being added a second time.
					Store.extractor.extract(type);
					lblExtractTheContents.setIcon(checkmark);
					btnExtract.setEnabled(false);
					btnFind.setEnabled(true);
				} catch (Exception err) {
					Misc.ExceptionHandler(err, frmLorvomex);
				}
			}
		});
		
		btnSelectFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					JFileChooser fc = new JFileChooser();
					// With the all-files choice removed, the extension filter is the only one, so
					// the chooser lists only directories and files ending in html, txt or odt.
					fc.setAcceptAllFileFilterUsed(false);
					fc.addChoosableFileFilter(new FileNameExtensionFilter("Only .html, .txt and .odt files", "html", "txt", "odt"));
					
					int retval = fc.showOpenDialog(frmLorvomex);
					// Cancelling or closing the dialog throws, so the error dialog reports it and
					// Store keeps whatever file and extractor it held before.
					if(retval == JFileChooser.APPROVE_OPTION)					
						Store.selectedFile = fc.getSelectedFile().getAbsoluteFile();
					else
						throw new RuntimeException("No file was selected. Please try again.");				
					
					// Each selection creates a new Extractor with an empty line list for the
					// chosen absolute path; nothing is read until Extract runs.
					Store.extractor = new Extractor(Store.selectedFile);
					
					lblSelectAFile.setIcon(checkmark);
					btnSelectFile.setEnabled(false);
					btnExtract.setEnabled(true);
				} catch (Exception err) {
					Misc.ExceptionHandler(err, frmLorvomex);
				}
			}
		});
		
		btnFind.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Finder pulls lines through Extractor.getLine, which removes each line it
					// returns, so find empties the extractor. That is why Find is disabled
					// afterward: a second run would see no lines.
					Store.finder = new Finder(Store.extractor);
					Store.finder.find();
					
					Iterator<String> emailIterator = Store.finder.getEmailIterator();
					while(emailIterator.hasNext())
						EmailsTextArea.append(emailIterator.next()+"\n");
					
					LblfindEmail.setIcon(checkmark);
					btnFind.setEnabled(false);
				} catch (Exception ex) {
					Misc.ExceptionHandler(ex, frmLorvomex);
				}
			}
		});
	}
}
