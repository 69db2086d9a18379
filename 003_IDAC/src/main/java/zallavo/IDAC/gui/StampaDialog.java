package zallavo.IDAC.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import zallavo.IDAC.struct.StampaInfo;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.resources.RecordParser;

/**
 * Scelta dei quadri da stampare, in schede (totQuadri: nome della scheda e quadri che vi si
 * possono scegliere); le schede le compone la sottoclasse in createQuadriView.
 */
public abstract class StampaDialog extends BasicDialog {
	private static final long serialVersionUID = 1L;
	protected Hashtable<String, Vector<StampaInfo>> totQuadri;
	protected Dichiarazione dic;
	protected RecordParser recB;
	private JTabbedPane schede = new JTabbedPane();
	private Vector<Vector<JCheckBox>> scelte = new Vector<Vector<JCheckBox>>();
	private String[] quadriSelezionati;

	public StampaDialog(Frame owner, String title, Hashtable<String, Vector<StampaInfo>> totQua, Dichiarazione dic, RecordParser recB) {
		super(owner, title, true, false);
		totQuadri = totQua;
		this.dic = dic;
		this.recB = recB;
		butMainOp.setText("Stampa");
		createQuadriView();
		panCenter.setLayout(new BorderLayout());
		panCenter.add(schede);
		setSize(440, 480);
		initialize();
	}

	protected abstract void createQuadriView();
	/** Quadri che la scheda elenca sempre, in coda a v. */
	protected abstract Vector<StampaInfo> addQuadri(Vector<StampaInfo> v);

	private static boolean contiene(Vector<StampaInfo> v, String codice) {
		for (StampaInfo s : v) if (s.codice.equals(codice)) return true;
		return false;
	}
	/** Aggiunge a v i quadri compilati di e che non vi sono ne' sono fra quelli di addQuadri, poi addQuadri. */
	protected Vector<StampaInfo> createTabView(Enumeration<StampaInfo> e, Vector<StampaInfo> v) {
		Vector<StampaInfo> sempre = addQuadri(new Vector<StampaInfo>());
		while (e.hasMoreElements()) {
			StampaInfo s = e.nextElement();
			if (dic.esisteQuadro(s.codice) && !contiene(v, s.codice) && !contiene(sempre, s.codice)) v.add(s);
		}
		return addQuadri(v);
	}
	/** Una scheda con una casella, gia' scelta, per quadro. */
	protected void addTab(String nome, StampaInfo[] quadri, boolean abilitata) {
		JPanel p = new JPanel(new GridLayout(0, 1));
		Vector<JCheckBox> caselle = new Vector<JCheckBox>();
		for (StampaInfo s : quadri) {
			JCheckBox c = new JCheckBox(s.descrizione, abilitata);
			c.setName(s.codice);
			c.setEnabled(abilitata);
			caselle.add(c);
			p.add(c);
		}
		scelte.add(caselle);
		JPanel alto = new JPanel(new BorderLayout());
		alto.add(p, BorderLayout.NORTH);
		schede.addTab(nome, new JScrollPane(alto));
		schede.setEnabledAt(schede.getTabCount() - 1, abilitata);
	}
	/** I codici scelti, scheda per scheda; null se la stampa e' annullata. */
	public String[] getQuadriSelezionati() {return quadriSelezionati;}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == butMainOp) {
			Vector<String> v = new Vector<String>();
			for (Vector<JCheckBox> caselle : scelte)
				for (JCheckBox c : caselle) if (c.isEnabled() && c.isSelected()) v.add(c.getName());
			if (v.isEmpty()) {
				MainWin.showMsgDialog("Scegliere almeno un quadro da stampare.", "Attenzione");
				return;
			}
			quadriSelezionati = v.toArray(new String[0]);
		}
		closeDialog();
	}
}
