/*
 * Lays out components in rows, each taking a percentage of the container width. Each component's
 * percentage comes from its add constraint and is kept in larghezze. Forced row ends are kept per
 * container in fineRiga, as the index of the component that must start a new row. disponi groups
 * components into rows and adds up heights; it either only measures, for the preferred size, or
 * also places components, for the layout.
 */
package zallavo.IDAC.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.TreeSet;

import javax.swing.JPanel;

/**
 * Disposizione a righe: ogni componente occupa la percentuale di larghezza indicata ("80%"); una
 * riga finisce a un segno di fine riga o quando le percentuali superano il 100.
 */
public class FormLayout implements LayoutManager2 {
	private final int hgap, vgap;
	private final HashMap<Component, Integer> larghezze = new HashMap<Component, Integer>();
	/**
	 * Each marker is the component count when it was inserted, that is, the index of the first
	 * component of the following row.
	 */
	private final HashMap<Container, TreeSet<Integer>> fineRiga = new HashMap<Container, TreeSet<Integer>>();

	public FormLayout() {this(5, 5);}
	public FormLayout(int hgap, int vgap) {
		this.hgap = hgap;
		this.vgap = vgap;
	}
	/** La riga in corso finisce dopo l'ultimo componente aggiunto. */
	public void insertLineMarker(Container c) {fineRiga.computeIfAbsent(c, k -> new TreeSet<Integer>()).add(c.getComponentCount());}
	public void insertLineMarker(Container c, int tipo) {insertLineMarker(c);}
	/** Spazio vuoto largo quanto indicato. */
	public void insertSpacing(Container c, String larghezza) {
		JPanel p = new JPanel();
		p.setOpaque(false);
		c.add(p, larghezza);
	}
	public void addLayoutComponent(Component comp, Object vincolo) {
		// No constraint means 100; "80%" or "80" give 80; any other text throws
		// NumberFormatException.
		larghezze.put(comp, vincolo == null ? 100 : Integer.parseInt(vincolo.toString().replace("%", "").trim()));
	}
	public void addLayoutComponent(String nome, Component comp) {addLayoutComponent(comp, nome);}
	public void removeLayoutComponent(Component comp) {larghezze.remove(comp);}

	/** Dispone (se esegui) e restituisce l'altezza occupata con la larghezza data. */
	private int disponi(Container parent, int larghezza, boolean esegui) {
		Insets in = parent.getInsets();
		int utile = larghezza - in.left - in.right, y = in.top, n = parent.getComponentCount(), i = 0;
		TreeSet<Integer> fine = fineRiga.getOrDefault(parent, new TreeSet<Integer>());
		while (i < n) {
			// A row always takes its first component, then adds more while no marker starts there
			// and the sum stays within 100. A 65% label and a 35% field fill one row, and a
			// further 35% component starts the next.
			int j = i, somma = 0;
			while (j < n && (j == i || (!fine.contains(j) && somma + perc(parent.getComponent(j)) <= 100))) somma += perc(parent.getComponent(j++));
			int x = in.left, alta = 0;
			for (int k = i; k < j; k++) {
				Component c = parent.getComponent(k);
				// Hidden components take no space but still count toward the row's percentage.
				if (!c.isVisible()) continue;
				// Each component gets its share less hgap, while x moves on by the full share, so
				// the gap falls on the right. For example, 600 usable pixels at 35% give width 205
				// and a step of 210.
				int w = Math.max(0, utile * perc(c) / 100 - hgap);
				// The width is set before the preferred height is read, so a component whose
				// height depends on its width is measured at the width it will get.
				c.setSize(w, Short.MAX_VALUE);
				int h = c.getPreferredSize().height;
				if (esegui) c.setBounds(x, y, w, h);
				x += utile * perc(c) / 100;
				alta = Math.max(alta, h);
			}
			// A row of only hidden components adds neither height nor gap.
			if (alta > 0) y += alta + vgap;
			i = j;
		}
		return y + in.bottom;
	}
	private int perc(Component c) {return larghezze.getOrDefault(c, 100);}
	public void layoutContainer(Container parent) {disponi(parent, parent.getWidth(), true);}
	public Dimension preferredLayoutSize(Container parent) {
		// Before the container has a width, 600 pixels is assumed.
		int w = parent.getWidth() > 0 ? parent.getWidth() : 600;
		return new Dimension(w, disponi(parent, w, false));
	}
	public Dimension minimumLayoutSize(Container parent) {return new Dimension(100, 50);}
	public Dimension maximumLayoutSize(Container parent) {return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);}
	public float getLayoutAlignmentX(Container parent) {return 0;}
	public float getLayoutAlignmentY(Container parent) {return 0;}
	public void invalidateLayout(Container parent) {}
}
