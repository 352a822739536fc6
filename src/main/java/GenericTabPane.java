/*
 * Shows a read-only HTML page from the resources folder beside this class, with a tooltip and a
 * 700 by 450 size. A separate method reads any resource into a text field without displaying it.
 */
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JEditorPane;

class GenericTabPane extends JEditorPane {
	String sourceCode = null;

	private static final long serialVersionUID = 1L;

	public GenericTabPane(String url, String tooltip) {
		super("text/html", "Chargement...");
		setToolTipText(tooltip);

		setPreferredSize(new Dimension(700, 450));
		setSize(new Dimension(700, 450));

		try {
			setPage(this.getClass().getResource("resources/" + url));
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure puts the error message in place of the placeholder text.
			setText("file:./resources/" + url + " not found:" + e.toString());
		}
		this.setEditable(false);

	}

	/** Reads the given resource file into sourceCode, line by line. **/
	public void loadSourceCode(String filename) {
		// Null or empty names return early and keep the previous sourceCode.
		if ((filename == null) || (filename.length() <= 0))
			return;
		this.sourceCode = "";
		String line = "";
		try {
			URL url = this.getClass().getResource(filename);
			try (InputStream is = url.openStream()) {
				InputStreamReader isr = new InputStreamReader(is);
				BufferedReader reader = new BufferedReader(isr);
				line = reader.readLine();
				while (line != null) {
					// For lines "a" and "b" this builds "a \n b \n ".
					this.sourceCode += line + " \n ";
					line = reader.readLine();
				}
			}
		} catch (Exception ex) {
			// Any failure, including a missing resource, replaces partial content with this
			// message.
			this.sourceCode = "Could not load file: " + filename;
		}
	}

}
