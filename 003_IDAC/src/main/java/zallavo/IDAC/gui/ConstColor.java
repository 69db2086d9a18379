package zallavo.IDAC.gui;

import java.awt.Color;

/** Colori dei form, condivisi da tutta l'applicazione. */
public class ConstColor {
	public static Color formFace = new Color(236, 240, 248);
	public static Color formTitle = new Color(205, 215, 230);
}
