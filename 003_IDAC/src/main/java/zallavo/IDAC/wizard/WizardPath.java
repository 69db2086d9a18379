package zallavo.IDAC.wizard;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zallavo.IDTE.generale2010.Util;

/**
 * Il percorso fatto nel wizard: i passi fino al cursore, e da questi le colonne (la colonna n dei
 * campi "WZ0000nn" e dei campi "_nLST") e i totali dei campi "_nTOT".
 */
public class WizardPath {
	private static final Pattern CALCOLATO = Pattern.compile("(.{8})(?:\\*(\\d+))?_(\\d+)(LST|TOT)");
	public Colonna[] colonne = new Colonna[64];
	public PathField[] totali = new PathField[64];
	public int cursor = -1;
	private final Vector<PathStep> passi = new Vector<PathStep>();
	private final Vector<PathField> aggiunti = new Vector<PathField>();

	public PathStep getCurrentPathStep() {return passi.get(cursor);}
	public int getStepCount() {return passi.size();}
	public boolean isCursorAtTheEnd() {return cursor == passi.size() - 1;}
	PathStep getPathStep(int i) {return passi.get(i);}
	/** Porta il cursore al passo c; avanzando, il passo prende il posto di quelli gia' fatti da li' in poi. */
	public void moveTo(int c, WizardStep step) {
		cursor = c;
		passi.setSize(c);
		passi.add(new PathStep(step, step.index));
	}
	public void addFieldToColonna(PathField f) {
		aggiunti.add(f);
		ricalcola();
	}
	/** Ricalcola colonne e totali dai passi fino al cursore. */
	public void ricalcola() {
		Vector<Vector<PathField>> col = new Vector<Vector<PathField>>();
		col.setSize(colonne.length);
		int[] righe = new int[colonne.length];
		long[] somme = new long[totali.length];
		totali = new PathField[totali.length];
		Vector<PathField> tutti = new Vector<PathField>();
		for (int s = 0; s <= cursor && s < passi.size(); s++)
			for (PathField f : passi.get(s).fields) tutti.add(f);
		tutti.addAll(aggiunti);
		for (int i = 0; i < tutti.size(); i++) {
			PathField f = tutti.get(i);
			Matcher m = CALCOLATO.matcher(f.codice);
			if (m.matches() && m.group(4).equals("TOT")) {
				int n = Integer.parseInt(m.group(3));
				somme[n] += (long) Util.valoreDouble(f.valore);
				totali[n] = new PathField(m.group(1), String.valueOf(somme[n]));
			} else {
				int n = m.matches() ? Integer.parseInt(m.group(3)) : f.codice.matches("WZ\\d{6}") ? Integer.parseInt(f.codice.substring(2)) : -1;
				if (n < 0 || n >= colonne.length) continue;
				if (col.get(n) == null) col.set(n, new Vector<PathField>());
				righe[n] = m.matches() && m.group(2) != null ? Integer.parseInt(m.group(2)) : 1;
				col.get(n).add(m.matches() ? riga(m.group(1), col.get(n).size(), righe[n], f.valore) : f);
			}
		}
		for (int n = 0; n < colonne.length; n++)
			colonne[n] = col.get(n) == null ? null : new Colonna(col.get(n).toArray(new PathField[0]), righe[n]);
	}
	/** Il campo della riga r della colonna: righe consecutive del quadro, k per modulo. */
	private static PathField riga(String base, int r, int k, String valore) {
		String rigo = Util.formNum(3, Integer.parseInt(base.substring(2, 5)) + r % k);
		return new PathField(base.substring(0, 2) + rigo + base.substring(5, 8) + Util.formNum(8, r / k + 1), valore);
	}
}
