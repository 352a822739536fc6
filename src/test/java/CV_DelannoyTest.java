/*
 * Checks that the CV window builds three tabs titled in order, each wrapping a scrolled page whose
 * text eventually starts with its title. It also checks that GenericTabPane reports a missing
 * resource and that loadSourceCode handles null, valid, empty and unknown paths.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.text.Document;

import org.junit.Test;

public class CV_DelannoyTest {

	/**
	 * Trimming the full document text lets startsWith ignore whitespace the HTML rendering puts
	 * before the heading.
	 */
	private static String texte(GenericTabPane page) throws Exception {
		Document d = page.getDocument();
		return d.getText(0, d.getLength()).trim();
	}

	@Test
	public void chaqueOngletMontreSaPage() throws Exception {
		CV_Delannoy cv = new CV_Delannoy();
		String[] titres = { "Présentation", "Parcours", "Compétences" };
		assertEquals(3, cv.cvTabPane.getTabCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(titres[i], cv.cvTabPane.getTitleAt(i));
			GenericScrollTabPane onglet = (GenericScrollTabPane) cv.cvTabPane.getComponentAt(i);
			GenericTabPane page = (GenericTabPane) onglet.getViewport().getView();
			// setPage charge la page en arrière-plan : on l'attend, 10 s au plus
			long fin = System.currentTimeMillis() + 10000;
			while (!texte(page).startsWith(titres[i]) && System.currentTimeMillis() < fin)
				Thread.sleep(50);
			// The loaded text is the failure message, so a timeout shows what the page actually
			// held.
			assertTrue(texte(page), texte(page).startsWith(titres[i]));
		}
		cv.dispose();

		GenericTabPane absente = new GenericTabPane("absente.html", "Absente");
		// No wait here, so the not-found text must already be in the document when the constructor
		// returns.
		assertTrue(texte(absente).contains("resources/absente.html not found"));
	}

	@Test
	public void loadSourceCode() {
		GenericTabPane page = new GenericTabPane("cv_intro.html", "Présentation");
		page.loadSourceCode(null);
		assertNull(page.sourceCode);
		page.loadSourceCode("resources/cv_intro.html");
		assertTrue(page.sourceCode.startsWith("<html> \n <head>"));
		assertTrue(page.sourceCode.contains("<h1>Pr&eacute;sentation</h1> \n "));
		// An empty path still yields the intro source, while an unknown name stores an error
		// message instead of throwing.
		page.loadSourceCode("");
		assertTrue(page.sourceCode.contains("<h1>Pr&eacute;sentation</h1>"));
		page.loadSourceCode("absente.html");
		assertEquals("Could not load file: absente.html", page.sourceCode);
	}
}
