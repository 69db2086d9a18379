/*
 * Draws a one-pixel bevel: raised puts white on top and left and gray on bottom and right, and
 * sunken swaps the colours.
 */
package zallavo.IDAC.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/** Bordo sottile chiaro, in rilievo o incassato; il fondo si puo' colorare. */
public class LightBorder extends AbstractBorder {
	private static final long serialVersionUID = 1L;
	private final boolean rilievo;
	private Color bg;

	public LightBorder(boolean rilievo) {this.rilievo = rilievo;}
	public void setBg(Color c) {bg = c;}
	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		if (bg != null) {
			g.setColor(bg);
			// The background fills the area inside the lines and is painted before they are drawn;
			// the 2-pixel insets keep content clear of it.
			g.fillRect(x + 1, y + 1, w - 2, h - 2);
		}
		g.setColor(rilievo ? Color.white : Color.gray);
		g.drawLine(x, y, x + w - 1, y);
		g.drawLine(x, y, x, y + h - 1);
		g.setColor(rilievo ? Color.gray : Color.white);
		g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
		g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
	}
	public Insets getBorderInsets(Component c) {return new Insets(2, 2, 2, 2);}
}
