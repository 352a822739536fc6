import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MonpaRasterTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/** Écrit une image PNG 120x100 : un fond gris, puis des rectangles { x, y, l, h, gris }. */
	private String image(String nom, int fond, int[]... rectangles) throws Exception {
		BufferedImage im = new BufferedImage(120, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = im.createGraphics();
		g.setColor(new Color(fond, fond, fond));
		g.fillRect(0, 0, 120, 100);
		for (int[] r : rectangles) {
			g.setColor(new Color(r[4], r[4], r[4]));
			g.fillRect(r[0], r[1], r[2], r[3]);
		}
		g.dispose();
		File f = new File(dossier.getRoot(), nom);
		ImageIO.write(im, "png", f);
		return f.getPath();
	}

	private static boolean rouge(BufferedImage im, int x, int y) {
		// Alpha is masked off, so only pure red 0xff0000 counts.
		return (im.getRGB(x, y) & 0xffffff) == 0xff0000;
	}

	/** Compte les pixels rouges dans le carré de demi-côté r autour de (x, y). */
	private static int rouges(BufferedImage im, int x, int y, int r) {
		int n = 0;
		// Bounds are clamped, so a square crossing the image edge counts only the pixels inside
		// it.
		for (int i = Math.max(0, x - r); i <= Math.min(im.getWidth() - 1, x + r); i++)
			for (int j = Math.max(0, y - r); j <= Math.min(im.getHeight() - 1, y + r); j++)
				if (rouge(im, i, j))
					n++;
		return n;
	}

	@Test
	public void marqueLesCoinsDUnRectangle() throws Exception {
		// rectangle de (30, 25) à (89, 74)
		new MonpaRaster(image("rect.png", 20, new int[] { 30, 25, 60, 50, 230 }));
		// The output is expected next to the input, with _out before the extension.
		File sortie = new File(dossier.getRoot(), "rect_out.png");
		assertTrue(sortie.exists());
		BufferedImage im = ImageIO.read(sortie);
		int[][] coins = { { 30, 25 }, { 89, 25 }, { 30, 74 }, { 89, 74 } };
		int total = 0;
		for (int[] c : coins) {
			int n = rouges(im, c[0], c[1], 3);
			assertTrue("croix au coin " + c[0] + "," + c[1], n > 0);
			total += n;
		}
		// The half-side 60 square around (60, 50) covers the whole 120x100 image once clamped, so
		// equality means every red pixel lies within 3 pixels of a corner.
		assertEquals("aucun rouge hors des coins", total, rouges(im, 60, 50, 60));
		assertEquals(0, rouges(im, 60, 50, 20));
	}

	@Test
	public void lesGradientsEnXEtEnYSontSymetriques() throws Exception {
		// carré de (20, 20) à (59, 59) : autour du coin (20, 20), les marques sont symétriques par rapport à la diagonale
		new MonpaRaster(image("carre.png", 20, new int[] { 20, 20, 40, 40, 230 }));
		BufferedImage im = ImageIO.read(new File(dossier.getRoot(), "carre_out.png"));
		assertTrue(rouges(im, 20, 20, 3) > 0);
		for (int x = 10; x < 30; x++)
			for (int y = 10; y < 30; y++)
				assertEquals("pixels " + x + "," + y + " et " + y + "," + x, im.getRGB(x, y), im.getRGB(y, x));
	}

	@Test
	public void filtres() throws Exception {
		// bandes horizontales de gris 30, 125 et 230 : pas de coin, donc pas de marque
		String bandes = image("bandes.png", 30, new int[] { 0, 33, 120, 33, 125 }, new int[] { 0, 66, 120, 34, 230 });
		MonpaRaster seuil = new MonpaRaster(bandes);
		seuil.testLookup();
		BufferedImage im = seuil.makeBufferedImage();
		assertEquals(0, im.getRGB(10, 10) & 0xffffff); // 30 -> 0
		// Expected gray 0x82 is 130, not the input 125.
		assertEquals(0x828282, im.getRGB(10, 50) & 0xffffff); // 125 -> 127 -> 130 : étirée deux fois
		assertEquals(0xffffff, im.getRGB(10, 80) & 0xffffff); // 230 -> 255

		MonpaRaster laplacien = new MonpaRaster(bandes);
		laplacien.traiter();
		im = laplacien.makeBufferedImage();
		assertEquals(0, im.getRGB(10, 50) & 0xffffff); // zone plate
		// Row 66 is the first row of the 230 band; only the blue byte is checked.
		assertNotEquals(0, im.getRGB(10, 66) & 0xff); // bord clair de la bande 230
	}
}
