/*
 * Wraps one HTML tab view in a scroll pane so overflowing content scrolls.
 */
import javax.swing.JScrollPane;

class GenericScrollTabPane extends JScrollPane {

	private static final long serialVersionUID = 1L;

	public GenericScrollTabPane(String url, String tooltip) {
		GenericTabPane temp=new GenericTabPane(url, tooltip);
		getViewport().add(temp);
	}
	
}
