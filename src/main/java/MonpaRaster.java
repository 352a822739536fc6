/*
 * Loads an image file into an RGB buffer, runs a Harris-style corner detector on it during
 * construction, saves the marked result next to the source file, and shows it in a Swing panel.
 * The constructor fills monImage, _width and _height, and then calls HarrisV2. Every filter method
 * reads monImage and replaces it with its output, so the methods chain in whatever order they are
 * called. HarrisV2 computes gradients from the red channel only and marks strong responses blue
 * and local maxima red. It then writes the image to disk with ImageIO.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ByteLookupTable;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.awt.image.LookupOp;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MonpaRaster extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Current working image; the constructor creates it as TYPE_INT_RGB, and each filter method
	 * replaces it.
	 */
	private BufferedImage monImage;
	/**
	 * Size of the loaded image; the pixel loops use these rather than monImage's size, so they
	 * must match it.
	 */
	int _width, _height;
	/**
	 * Source path, reused by HarrisV2 to build the output file name.
	 */
	String imageName;

	@SuppressWarnings("deprecation")
	public MonpaRaster(String iImage) {
		
		// ImageIcon waits for the image to load, so the width and height read below are known; a
		// file that fails to load gives -1 and BufferedImage then throws IllegalArgumentException.
		ImageIcon icon = new ImageIcon(iImage);
		Image imageTemp = icon.getImage();

		_width = imageTemp.getWidth(this);
		_height = imageTemp.getHeight(this);
		System.out.println("Création de BufferedImage avec [" + _width + ", " + _height + "]");
		
		// Drawing into TYPE_INT_RGB drops any alpha, so later getRGB reads always see an opaque
		// colour.
		BufferedImage bufImage = new BufferedImage(_width, _height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = bufImage.createGraphics();
		g2.drawImage(imageTemp,null,null); // marche
		g2.dispose();
        monImage = bufImage;
		imageName = iImage; // c'est pour sauvegarder sous un autre nom
        setPreferredSize(new Dimension(_width, _height));
        // Prints the buffer type code, which for TYPE_INT_RGB is 1.
        System.out.println(monImage.getType());
		// Detection, marking and saving to disk all happen here, before the panel is ever shown.
		HarrisV2();
	}

	@Override
	public void paint(Graphics g) {
		// Draws the current monImage at the origin; filters applied after display show up only on
		// the next repaint.
		g.drawImage(monImage, 0, 0, null);
	}

	public static void main(String argv[]) {

		JFrame jf = new JFrame();

		jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Loads Photo1.jpg relative to the working directory; the constructor has already written
		// Photo1_out.jpg by the time this returns.
		MonpaRaster pan = new MonpaRaster("Photo1.jpg");
		
		jf.getContentPane().add(pan);
		// A left-aligned FlowLayout with zero gaps lets pack() size the frame to the panel's
		// preferred size, which is the image size.
		jf.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		jf.pack();
		System.out.println("getLayout : " + jf.getLayout());

		jf.setVisible(true);

	}

	public void traiter() {
		int bleu[] = new int[4];
		bleu[2] = 255;
		float[] elements = { 0.0f, -1.0f, 0.0f, -1.0f, 4.0f, -1.0f, 0.0f, -1.0f,
			0.0f };
		Kernel kernel = new Kernel(3, 3, elements);
		// EDGE_NO_OP copies the source's one-pixel border unchanged instead of zero-filling it.
		ConvolveOp cop = new ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, null);
		monImage = cop.filter(monImage, null);

	}

	public BufferedImage makeBufferedImage() {
		// Makes a same-size, same-type copy of monImage by drawing it into a new buffer; later
		// filters do not touch the copy.
		BufferedImage bufferedImage = new BufferedImage(monImage.getWidth(null), monImage
				.getHeight(null), monImage.getType());
		Graphics2D g2 = bufferedImage.createGraphics();
		g2.drawImage(monImage, null, null);
		return bufferedImage;
	}

	public void test()
	{
		// lissage
		float[] blur = {1/9f, 1/9f, 1/9f, 1/9f, 1/9f, 1/9f, 1/9f, 1/9f, 1/9f};
		// contours
		float[] contour = {0f,-1f, 0f,-1f, 4f,-1f, 0f,-1f, 0f};
		// These weights sum to 1, so flat areas keep their brightness.
		float[] contour2 = {1/9f, 0f, 1/9f, 0f, 5/9f, 0f, 1/9f, 0f, 1/9f};
		// laplacien
		float[] laplacien2 = {-1/9f,-1/9f,-1/9f, 
				   -1/9f, 8/9f,-1/9f, 
				   -1/9f,-1/9f,-1/9f};
		// Netteté
		float[] sharpen = {0f,-1f, 0f,
						  -1f, 5f,-1f, 
				           0f,-1f, 0f};
		// gradiant directionnel 8 directions
		float[] angle = { 3f, 3f, 3f, 0f, 0f,3f, -15f, 0f,3f};
		float[] angle2={0f,5f,5f,-5f,0f,5f,-5f,-5f,0f};
		float[] angle1m2={.6f,-.4f,-.4f,1f,0f,-.4f,-2f,1f,.6f};
		// gradiant directionnel 2 directions
		float[] angle3= {.4f, .4f, .4f, -.5f, -.5f, .4f, -.5f, -.5f, .4f};
		// Its weights sum to zero, so flat regions map to 0.
		float[] bessel= {-2f,-1f,0f,-1f,0f,1f,0f,1f,2f};

		float[] MarrHildreth;
		{
				// The centre weight -4-2·√2 balances four corners of 1/√2 and four edges of 1, so
				// the kernel sums to 0: 4·0.707 + 4 - 4 - 2.828 = 0.
				float sq2 = (float) Math.sqrt(2); 
				float sq2i = 1f/sq2; 
				MarrHildreth = new float[]{sq2i, 1f, sq2i, 1f, -4f-2*sq2, 1f, sq2i, 1f, sq2i};
		}
		
		
		
		// Of the arrays above, only contour reaches the Kernel; naming another array here applies
		// that filter instead.
		Kernel kernel = new Kernel(3, 3, contour);
		// The single-argument ConvolveOp uses EDGE_ZERO_FILL, so the outer one-pixel border comes
		// out black.
		ConvolveOp op = new ConvolveOp(kernel);
		BufferedImage imag = monImage ;
		BufferedImage imageFiltree = null;
		
		imageFiltree = op.filter(imag, null);
		monImage = imageFiltree;
		
	}
	public void test5()
	{
		float[] WhiteRohrer = {0f,0f,1f,0f,0f,0f,0f,0f,0f,0f,1f,0f,-4f,0f,1f,0f,0f,0f,0f,0f,0f,0f,1f,0f,0f};
		float[]	MexicanHat = {0f,0f,-1f,0f,0f,0f,-1f,-2f,-1f,0f,
			-1f,-2f,16f,-2f,-1f,0f,-1f,-2f,-1f,0f,0f,0f,-1f,0f,0f};
		// MexicanHat sums to zero (16 at the centre, eight -1s and four -2s), so uniform areas
		// become black and only changes in intensity remain.
		float masque[] = MexicanHat;
		
		Kernel kernel = new Kernel(5, 5, masque);
		ConvolveOp op = new ConvolveOp(kernel);
		BufferedImage imag = monImage ;
		BufferedImage imageFiltree = null;
		imageFiltree = op.filter(imag, null);
		monImage = imageFiltree;
	}
	
	public void testLookup()
	{
		byte reverse[] = new byte[256]; //make a byte table for lookup
		for (int i=0; i < 256; ++i) { //"reverses" darkness
		  // Inverts each level, for example 0 to 255 and 200 to 55; this table is built but the op
		  // below uses seuil.
		  reverse[i] = (byte)(255 - i);
		}

		byte seuil[] = new byte[256]; //make a byte table for lookup
		for (int i=0; i < 256; ++i) { //"seuil" valeurs entre 50 et 200 avec extension de plage
		  if (i < 50) { seuil[i] = 0;}
		  else if (i > 200) {seuil[i]= (byte)255;}
		  else {seuil[i] = (byte)((i - 50 )*255 /150);} // correction de la valeur (ordonnée à l'origine et pente) + extension de plage
		}

		// Offset 0 with a single array applies the same table to each colour component.
		ByteLookupTable blut = new ByteLookupTable(0,seuil); //construct LookupTable
		LookupOp lop = new LookupOp(blut, null);
		// le seuillage est appliqué deux fois
		monImage = lop.filter(monImage,null);
		// The second pass stretches the already stretched values again; for example 125 becomes
		// 127 and then (77·255)/150 = 130.
		monImage = lop.filter(monImage,null);
		
	}
	
	public void Sobel() {
		float[] sobel_X = {-0.5f,0f,0.5f, -1f,0f,1f, -0.5f,0f,0.5f  };
		float[] sobel_Y = {-0.5f,-1f,-0.5f, 0f,0f,0f, 0.5f,1f,0.5f  };
		float[] sobel_XY = {-2f,-2f,0f, -2f,0f,2f, 0f,2f,2f  };
		 
		// Each pass filters the previous pass's output, so the result is the Y kernel applied to
		// the X response, not a gradient magnitude.
		Kernel kernel = new Kernel(3, 3, sobel_X);
		ConvolveOp op = new ConvolveOp(kernel);
		BufferedImage imag = monImage ; // pour filtrer l'image monImage
		BufferedImage imageFiltree = null;
		imageFiltree = op.filter(imag, null);
		monImage = imageFiltree;

		kernel = new Kernel(3, 3, sobel_Y);
		op = new ConvolveOp(kernel);
		imag = monImage ; 
		imageFiltree = op.filter(imag, null);
		monImage = imageFiltree;
	}
	public void Scharr() {
		// Same two-pass scheme as Sobel but with side and centre weights in a 3:10 ratio.
		float[] scharr_X = {-.375f,0f,.375f, -1.25f,0f,1.25f, -.375f,0f,.375f  };
		float[] scharr_Y = {-.375f,-1.25f,-.375f, 0f,0f,0f, .375f,1.25f,.375f  };
		float[] scharr_XY = {-2f,-2f,0f, -2f,0f,2f, 0f,2f,2f  };
		 
		Kernel kernel = new Kernel(3, 3, scharr_X);
		ConvolveOp op = new ConvolveOp(kernel);
		BufferedImage imag = monImage ; // pour filtrer l'image monImage
		BufferedImage imageFiltree = null;
		imageFiltree = op.filter(imag, null);
		monImage = imageFiltree;

		kernel = new Kernel(3, 3, scharr_Y);
		op = new ConvolveOp(kernel);
		imag = monImage ; 
		imageFiltree = op.filter(imag, null);
		monImage = imageFiltree;
	}
	
	// FAIRE sobel en 2 directions (détecteur de bord) - calculer la norme - seuiller - faire convexe
	public void LoG_14() {   // sur une grille de 9x9
		float[] loG_14 = {0f    ,0.020833334f,0.020833334f,0.041666668f,0.041666668f,
						   0.041666668f,0.020833334f,0.020833334f,0f, 
				       0.020833334f,0.041666668f,0.083333336f,0.104166664f,0.104166664f,
				           0.104166664f,0.083333336f,0.041666668f,0.020833334f,
				       0.020833334f,0.083333336f,0.104166664f,.0625f , 0f, 
				            .0625f  ,0.104166664f ,0.083333336f, 0.020833334f, 
				       0.041666668f,0.104166664f,.0625f , -.25f, -.5f, 
				            -.25f  ,.0625f ,0.104166664f ,0.041666668f, 
				       0.041666668f,0.104166664f,0f, -.5f, -0.8333333f, 
				            -.5f, 0f,0.104166664f ,0.041666668f, 
				       0.041666668f,0.104166664f,.0625f , -.25f, -.5f, 
				            -.25f  ,.0625f ,0.104166664f ,0.041666668f, 
				       0.020833334f, 0.083333336f,0.104166664f,.0625f , 0f, 
				            .0625f  ,0.104166664f ,0.083333336f, 0.020833334f,
				       0.020833334f,0.041666668f,0.083333336f,0.104166664f,0.104166664f,
				           0.104166664f,0.083333336f,0.041666668f,0.020833334f, 
				       0f,0.020833334f,0.020833334f,0.041666668f,0.041666668f,
				           0.041666668f,0.020833334f,0.020833334f,0f };
		 
		// 9×9 kernel, so the zero-filled border is four pixels wide.
		Kernel kernel = new Kernel(9, 9, loG_14);
		ConvolveOp op = new ConvolveOp(kernel);
		BufferedImage imag = monImage ; // pour filtrer l'image monImage
		BufferedImage imageFiltree = null;
		imageFiltree = op.filter(imag, null);
		monImage = imageFiltree;

	}
	
	public void Lecture() 
	{ // lecture raster
	int bleu[] = new int[4]; bleu[2] = 255;
	int h=10;
	// Starts at 1 and stops one short of each edge so that reads at h-1 and v+1 stay inside the
	// image.
	for (h=1; h<_width-1;h++) {
		for (int v=1; v<_height-1;v++) {
			// dérivée en X
			int s=( -1*(monImage.getRGB(h-1,v)) + 2*(monImage.getRGB(h,v)) - 1*(monImage.getRGB(h,v+1)));
		}}
	}
	
	public void TransAffine() {
		BufferedImage nouvelleImage = new BufferedImage(monImage.getWidth(), monImage.getHeight(), monImage.getType());
		Graphics2D g2d = nouvelleImage.createGraphics();
		AffineTransform at = new AffineTransform();
		// Rotates by 1 radian (about 57°) around pixel (100,100); content rotated outside the
		// bounds is lost, and uncovered pixels stay black, the new buffer's initial value.
		at.setToRotation(1, 100, 100);
		g2d.drawImage(monImage,at,null);
		monImage = nouvelleImage;
		g2d.dispose();
	}
	
void setImageByte(int byteValue,BufferedImage out,int x,int y) {
	
	
	// Clamps to 0..255 so the shifts below cannot spill into neighbouring channels; for example
	// 300 becomes 255.
	if (byteValue < 0) byteValue = 0;
	if (byteValue > 255) byteValue = 255;

	// Copies the value into every byte, producing a grey of that level.
	int rgb = (byteValue << 24) | (byteValue << 16) | (byteValue << 8) | byteValue;

	out.setRGB(x, y, rgb);

	}

	// ne colorie le pixel que s'il est dans l'image
	private void setRGBIfInside(int x, int y, int rgb) {
		// Only the pixels two steps from the centre need this check; the detection loop keeps h
		// and v one pixel inside, so the ±1 pixels are always in range.
		if (x >= 0 && x < monImage.getWidth() && y >= 0 && y < monImage.getHeight()) {
			monImage.setRGB(x, y, rgb);
		}
	}
	
	void Harris() {
		int h=10;
		// Holds the raw signed response for each pixel; the border entries stay 0.
		int rgbs[][] = new int[_width][_height];
		int Ix[][] = new int[_width][_height];
		int Iy[][] = new int[_width][_height];
		BufferedImage R = new BufferedImage(monImage.getWidth(), monImage.getHeight(), monImage.getType());
		BufferedImage dst = new BufferedImage(monImage.getWidth(), monImage.getHeight(), monImage.getType());
		for (h=1; h<_width-1;h++) {
			for (int v=1; v<_height-1;v++) {
				/*
				 * R = det(M) - k trace(M)²
				 * M =
				 * | s(Ix²) s(IxIy) |
				 * | s(IxIy) s(Iy²) |
				 * I = (d(I)/dx, d(I)/dy) gradiant de l'image
				 */
				
				int rgb = monImage.getRGB(h,v);
				int rgb_l = monImage.getRGB(h-1,v);
				int rgb_r = monImage.getRGB(h+1,v);
				int rgb_u = monImage.getRGB(h,v-1);
				int rgb_d = monImage.getRGB(h,v+1);
				int rgb_lu = monImage.getRGB(h-1,v-1);
				int rgb_ru = monImage.getRGB(h+1,v-1);
				int rgb_ld = monImage.getRGB(h-1,v+1);
				int rgb_rd = monImage.getRGB(h+1,v+1);
				int red = (rgb >>16) & 0xff;
				int red_l = (rgb_l >>16) & 0xff;
				int red_r = (rgb_r >>16) & 0xff;
				int red_u = (rgb_u >>16) & 0xff;
				int red_d = (rgb_d >>16) & 0xff;
				int red_lu = (rgb_lu >>16) & 0xff;
				int red_ru = (rgb_ru >>16) & 0xff;
				int red_ld = (rgb_ld >>16) & 0xff;
				int red_rd = (rgb_rd >>16) & 0xff;
				// Second differences of the red channel, negated; a flat neighbourhood gives 0.
				int Ixx = - ( (red_l-(red + red) + red_r)/1);
				int Iyy = - ( (red_u-(red + red) + red_d)/1);
				int Ixy = - ( (red_lu -(red + red)+ red_rd)/1);
				int Iyx = - ( (red_ru -(red + red)+ red_ld)/1);
				// Diagonal cross-difference, which replaces the value computed two lines above;
				// Iyx is kept equal to it.
				Ixy = ((red_lu -(red_ru + red_ld)+ red_rd)/1);
				Iyx = Ixy;
				
				int traceM2 = ((Ixx + Iyy)*(Ixx + Iyy));
				// Integer division by 25 acts as k = 0.04; for example Ixx=10, Iyy=20, Ixy=5 gives
				// 200 - 25 - 900/25 = 139.
				int tempR = Ixx*Iyy - Ixy*Iyx - traceM2/25; 
				// J'ajoute 128 pour avoir toute la plage de 0 à 255 niveaux de gris
				rgbs[h][v]=tempR;
				tempR = tempR + 128; // puis on borne les valeurs entre 0 et 255	
			
				int off = 0; // je laisse à 0 c'est bien sans
				int min = 128;
				int max = 255;
				tempR = tempR + off;
				// Anything that started negative falls below 128 here and becomes 0, for example
				// -5 becomes 123 and then 0, while 50 becomes 178.
				if (tempR < min) {tempR =0 ;}
				if (tempR > max) {tempR = max;}
				
				rgb = (tempR << 24) | (tempR << 16) | (tempR << 8) | tempR;

				R.setRGB(h, v, rgb);
			}
		}
		// *** Détecter les maxima locaux
		int nombre=0;
		for (h=1; h<_width-1;h++) {
			for (int v=1; v<_height-1;v++) {
				int rouge = 0xffff0000;
				int bleu = 0xff0000ff;
				int temp = rgbs[h][v];
				// Any positive response is marked blue first; the check below may then overwrite
				// it with red.
				if(temp>0){monImage.setRGB(h,v,bleu);}
				if(temp>100){
					// A strict local maximum over all 8 neighbours with a response above 100;
					// equal neighbours on a plateau disqualify each other.
					if((temp>rgbs[h-1][v]) && (temp>rgbs[h+1][v]) && (temp>rgbs[h][v-1]) &&(temp>rgbs[h][v+1])
						&& (temp>rgbs[h-1][v-1]) && (temp>rgbs[h+1][v-1]) && (temp>rgbs[h-1][v+1]) && (temp>rgbs[h+1][v+1])){
						monImage.setRGB(h,v,rouge);
						nombre++;
					}
				}
			}
		}
		System.out.println("Points caractéristiques trouvés : "+nombre);
			float[] operateur = {-.375f,0f,.375f, -1.25f,0f,1.25f, -.375f,0f,.375f  };
	}

	void HarrisV2() {
		int h=10;
		int rgbs[][] = new int[_width][_height];
		int Ix[][] = new int[_width][_height];
		int Iy[][] = new int[_width][_height];
		BufferedImage dst = new BufferedImage(monImage.getWidth(), monImage.getHeight(), monImage.getType());
		// First pass: Prewitt-style gradients of the red channel with a=1; a vertical step from 0
		// to 255 gives Ix = 3·255 = 765 and Iy = 0.
		for (h=1; h<_width-1;h++) {
			for (int v=1; v<_height-1;v++) {
				
				int rgb_11 = monImage.getRGB(h-1,v-1);
				int rgb_21 = monImage.getRGB(h+0,v-1);
				int rgb_31 = monImage.getRGB(h+1,v-1);
				int rgb_12 = monImage.getRGB(h-1,v+0);
				int rgb_32 = monImage.getRGB(h+1,v+0);
				int rgb_13 = monImage.getRGB(h-1,v+1);
				int rgb_23 = monImage.getRGB(h+0,v+1);
				int rgb_33 = monImage.getRGB(h+1,v+1);
				
				int red_11 = (rgb_11 >>16) & 0xff;
				int red_12 = (rgb_12 >>16) & 0xff;
				int red_13 = (rgb_13 >>16) & 0xff;
				int red_21 = (rgb_21 >>16) & 0xff;
				int red_23 = (rgb_23 >>16) & 0xff;
				int red_31 = (rgb_31 >>16) & 0xff;
				int red_32 = (rgb_32 >>16) & 0xff;
				int red_33 = (rgb_33 >>16) & 0xff;
				
				int a = 1; // c'est le coefficient du milieu du filtre de permutation, autre choix possible a= 5/9, ce qui apporte encore plus de poids au pixel central
				/* exemple d'un filtre
				 * [ -1, 0, +1]
				 * [a*-1, 0,a*+1]
				 * [ -1,  0,   1]/(2+2a)
				 * */
					
				Ix[h][v] = ( ( (red_31 - red_11) + (a*(red_32 - red_12)) + (red_33 - red_13) ));
				Iy[h][v] = ((red_13 - red_11) + (a*(red_23 - red_21)) + (red_33 - red_31) );
				// normalement les valeurs de rouge, vert ou bleu sont les mêmes	
				 
			}
		}
		int maxR = 0;
		for (h=1; h<_width-1;h++) {
			for (int v=1; v<_height-1;v++) {
				int a = 1; // c'est le coefficient du milieu du filtre de permutation, autre choix possible a= 5/9, ce qui apporte encore plus de poids au pixel central
				// Second derivatives come from applying the same 3×3 operator to Ix and Iy; the
				// border entries of Ix and Iy are 0, so they pull responses down near the edges.
				int Ixx = (
						( (Ix[h+1][v-1] - Ix[h-1][v-1]) + (a*(Ix[h+1][v+0] - Ix[h-1][v+0])) + (Ix[h+1][v+1] - Ix[h-1][v+1]) ));
				int Iyy = ((Iy[h-1][v+1] -    Iy[h-1][v-1] ) + (a*(Iy[h][v+1] - Iy[h][v-1])) + (Iy[h+1][v+1] - Iy[h+1][v-1]) )  ;
				int Ixy = ((Iy[h+1][v-1] -Iy[h-1][v-1]) + (a*(Iy[h+1][v] - Iy[h-1][v])) + (Iy[h+1][v+1] - Iy[h-1][v+1]));
				int Iyx = ((Ix[h-1][v+1] -Ix[h-1][v-1]) + (a*(Ix[h][v+1] - Ix[h][v-1])) + (Ix[h+1][v+1] -Ix[h+1][v-1]));
				// Ixy and Iyx come from different arrays, so they can differ; only rows above 100
				// are logged.
				if ((Ixy!=Iyx) && (v<100)){System.out.println("Ixy != Iyx : " + Ixy +", " +Iyx);}
				
				
				int traceM2 = ((Ixx + Iyy)*(Ixx + Iyy));
				// Same response as in Harris: det minus trace² times 0.04, computed in int. The
				// largest magnitudes, about 4590 per term, keep the products within int range.
				int tempR = Ixx*Iyy - Ixy*Iyx - traceM2/25; 
				rgbs[h][v]=tempR;
				if (tempR>maxR) {maxR = tempR;}
			}
		}
		System.out.println("Maximum pour Reste : " + maxR);
		// seuil à 10% du maximum
		maxR = maxR/10;
	
		int nombre=0;
		for (h=1; h<_width-1;h++) {
			for (int v=1; v<_height-1;v++) {
				int rouge = 0xffff0000;
				int bleu = 0xff0000ff;
				int temp = rgbs[h][v];
					if (temp > maxR) { 
						monImage.setRGB(h,v,bleu);
						nombre++;
					} else {
						// Zeroing weak responses lets the next pass compare against 0 for any
						// neighbour below the threshold.
						rgbs[h][v]=0;
					}
					
			}
		}
		System.out.println("Points caractéristiques trouvés ( > " + maxR +") : "+nombre);
		nombre=0;
		
		for (h=1; h<_width-1;h++) {
			for (int v=1; v<_height-1;v++) {
				int rouge = 0xffff0000;
				int bleu = 0xff0000ff;
				int temp = rgbs[h][v];
				if (temp > maxR) {
				monImage.setRGB(h,v,bleu);
				// Reads only rgbs, so the red crosses drawn into monImage during this scan do not
				// affect later comparisons.
				if( (temp>rgbs[h-1][v-1]) && (temp>rgbs[h+0][v-1]) && ( temp>rgbs[h+1][v-1]) &&
				(temp>rgbs[h-1][v+0]) && ( temp>rgbs[h+1][v+0]) &&
				(temp>rgbs[h-1][v+1]) && ( temp>rgbs[h+0][v+1]) && ( temp>rgbs[h+1][v+1])){
					monImage.setRGB(h,v,rouge);
					// Draws a plus sign of radius 2 centred on the corner.
					setRGBIfInside(h-2,v,rouge);
					monImage.setRGB(h-1,v,rouge);
					monImage.setRGB(h+1,v,rouge);
					setRGBIfInside(h+2,v,rouge);
					setRGBIfInside(h,v-2,rouge);
					monImage.setRGB(h,v-1,rouge);
					monImage.setRGB(h,v+1,rouge);
					setRGBIfInside(h,v+2,rouge);
					nombre++;
				}}
				
			}
		}
		System.out.println("Points caractéristiques qui sont max locaux : "+nombre);
			float[] operateur = {-.375f,0f,.375f, -1.25f,0f,1.25f, -.375f,0f,.375f  };

		
		
        {
           // For Photo1.jpg this gives format "jpg" and output Photo1_out.jpg; a name with no dot
           // makes substring(0,-1) throw before the try is reached.
           String file_format = imageName.substring(imageName.lastIndexOf('.')+1);
           String imageOutName = imageName.substring(0,imageName.lastIndexOf('.')) + "_out." + file_format;
           System.out.println("Sauvegarde avec le nom ["+imageOutName+"] et l'extention ["+file_format+"]");
       	try
    		{
        		// ImageIO.write returns false when no writer exists for the format, which leads to
        		// the first dialog; I/O errors go to the catch instead.
        		boolean success = ImageIO.write(monImage, file_format, new File(imageOutName));
           if(success==false)
           {
		  	JFrame maFenetre = new JFrame();
	 		JOptionPane.showMessageDialog(maFenetre,"Ecriture impossible:"+file_format);
           }
           }catch (Exception e){
           e.printStackTrace();
           // A null parent centres the dialog on the screen.
           JOptionPane.showMessageDialog(null,"Ecriture impossible:"+imageOutName);
           }
        }		
		
		
	}




}
