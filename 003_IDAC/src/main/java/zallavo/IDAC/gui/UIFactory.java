/*
 * Draws button icons at runtime instead of loading image files: each icon is a letter inside a
 * rounded frame on a transparent 24x24 image, in a given colour when active and light grey when
 * not. Every public icon method has a no-argument form that passes true and a boolean form that
 * picks the letter and colour and delegates to icona. The class also builds a two-line text icon
 * sized to its text, light grey borders and menu separators.
 */
package zallavo.IDAC.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JSeparator;
import javax.swing.border.Border;

/** Icone dei pulsanti (disegnate dal programma, attive o grigie), bordi e separatori. */
public class UIFactory {
	/**
	 * The frame runs from (2,2) and is 19 px wide, so it covers pixels 2 to 21 with a 2 px stroke.
	 * The letter is centred on x = 12 with its baseline at y = 17; a glyph 10 px wide starts at x
	 * = 7.
	 */
	private static Icon icona(String segno, Color colore, boolean attiva) {
		BufferedImage im = new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = im.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(attiva ? colore : Color.lightGray);
		g.setStroke(new BasicStroke(2));
		g.drawRoundRect(2, 2, 19, 19, 6, 6);
		g.setFont(new Font("Dialog", Font.BOLD, 14));
		g.drawString(segno, 12 - g.getFontMetrics().stringWidth(segno) / 2, 17);
		// Releases the drawing context; the image itself stays referenced by the returned
		// ImageIcon.
		g.dispose();
		return new ImageIcon(im);
	}
	/**
	 * The no-argument forms always give the active, coloured icon.
	 */
	public static Icon createResetModuloIcon() {return createResetModuloIcon(true);}
	public static Icon createResetModuloIcon(boolean attiva) {return icona("C", new Color(160, 40, 40), attiva);}
	public static Icon createRiepilogoIcon() {return createRiepilogoIcon(true);}
	public static Icon createRiepilogoIcon(boolean attiva) {return icona("V", new Color(30, 90, 160), attiva);}
	public static Icon createCalculatorIcon() {return createCalculatorIcon(true);}
	public static Icon createCalculatorIcon(boolean attiva) {return icona("+", new Color(30, 120, 60), attiva);}
	public static Icon createAddNewModuloIcon() {return createAddNewModuloIcon(true);}
	public static Icon createAddNewModuloIcon(boolean attiva) {return icona("M", new Color(30, 90, 160), attiva);}
	/**
	 * Package-private entry for any other letter, drawn in the same frame with one fixed dark
	 * blue.
	 */
	static Icon createIcon(String segno, boolean attiva) {return icona(segno, new Color(40, 60, 110), attiva);}
	/** Un testo di due righe come icona di pulsante. */
	public static Icon createTwoRowsTextIcon(String riga1, String riga2, int dimensione) {
		Font f = new Font("Dialog", Font.PLAIN, dimensione);
		// A 1x1 image only supplies a graphics context to measure the text before the real image
		// size is known.
		BufferedImage misura = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = misura.createGraphics();
		int w = Math.max(g.getFontMetrics(f).stringWidth(riga1), g.getFontMetrics(f).stringWidth(riga2)) + 2, h = dimensione + 2;
		BufferedImage im = new BufferedImage(w, 2 * h, BufferedImage.TYPE_INT_ARGB);
		g = im.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(f);
		g.setColor(Color.black);
		// Baselines sit at dimensione and h + dimensione, so the second line is exactly one row
		// lower than the first.
		g.drawString(riga1, 1, dimensione);
		g.drawString(riga2, 1, h + dimensione);
		g.dispose();
		return new ImageIcon(im);
	}
	/**
	 * True gives an etched border, false a one-pixel light grey line.
	 */
	public static Border createLightGrayBorder(boolean rilievo) {
		return rilievo ? BorderFactory.createEtchedBorder() : BorderFactory.createLineBorder(Color.lightGray);
	}
	/**
	 * A new separator on each call, since a Swing component can sit in only one container.
	 */
	public static JSeparator getMenuSeparator() {return new JSeparator();}
}
