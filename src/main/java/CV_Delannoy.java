/*
 * Builds and shows a window with three tabs, each holding a scrollable read-only HTML page loaded
 * from a classpath resource. The main method constructs the frame, sizes it to its contents, then
 * makes it visible.
 */
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class CV_Delannoy extends  JFrame {

	private static final long serialVersionUID = 1L;
	JPanel cvPanel = null;
	JTabbedPane cvTabPane = null;

	public CV_Delannoy() {
		super("CV_Delannoy");

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		cvTabPane = new JTabbedPane();
		getContentPane().add(cvTabPane);
		
		GenericScrollTabPane titre = new GenericScrollTabPane("cv_intro.html", "Présentation");
		GenericScrollTabPane parcours = new GenericScrollTabPane("cv_parcours.html", "Parcours");
		GenericScrollTabPane competences = new GenericScrollTabPane("cv_competences.html", "Compétences");
		
		cvTabPane.addTab("Présentation", titre);
		cvTabPane.addTab("Parcours", parcours);
		cvTabPane.addTab("Compétences", competences);
		

		cvTabPane.setTabPlacement(JTabbedPane.TOP);
		
	}

	public static void main(String args[]) {
		CV_Delannoy cvFrame = new CV_Delannoy();
		System.out.println("getLayout : " + cvFrame.getLayout());
        // Packing before showing opens the frame at the tabs' preferred size of 700 by 450.
        cvFrame.pack();
		cvFrame.setVisible(true);
	}
}
