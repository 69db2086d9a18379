package zallavo.IDAC.struct;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import zallavo.IDAC.resources.LoadGenericResources;
import zallavo.IDTE.generale2010.DicEditor;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.resources.RecordParser;

/**
 * La dichiarazione aperta, come si tiene in memoria e su file: i quadri, il record B, il nome del
 * file, i quadri principali per codice, gli allegati e i quattro alberi. La sottoclasse scrive e
 * legge i campi (writeObject/readObject), per cui qui sono transient.
 */
public class SavedData implements Serializable {
	private static final long serialVersionUID = 1L;
	/** Definizioni dei quattro alberi, in App.TREE_DIR. */
	public static String[] tree_def_resources = {"generale.txt", "redditi.txt", "iva.txt", "servizio.txt"};
	public transient Hashtable<String, Object> dichiarazione;
	public transient RecordParser recordB;
	public transient String dichFileName;
	public transient Hashtable<String, Quadro> mainNodes = new Hashtable<String, Quadro>();
	public transient Hashtable quadriStampa = new Hashtable();
	public transient Vector data;
	public transient NodeObserver nodeObserver = new NodeObserver();
	public transient JTree[] jtrees;

	/** Osservatore dei cambi di stato dei nodi, salvato con la dichiarazione. */
	public static class NodeObserver implements Serializable {
		private static final long serialVersionUID = 1L;
	}

	public SavedData(Dichiarazione dich, RecordParser recordB) {this(new DicEditor(dich).getTargetSubElements(), recordB);}
	public SavedData(Hashtable<String, Object> dicTable, RecordParser recordB) {
		dichiarazione = dicTable;
		this.recordB = recordB;
	}
	public JTree getTreeType(int i) {return jtrees == null ? null : jtrees[i];}
	public void initializeTreesAndDataModel() {}

	/** La dichiarazione dei quadri salvati. */
	public Dichiarazione getDichiarazione() {
		Dichiarazione d = new Dichiarazione();
		new DicEditor(d).getTargetSubElements().putAll(dichiarazione);
		return d;
	}

	/**
	 * Legge la definizione di un albero: una riga per nodo, rientrata di uno spazio per livello,
	 * "testo;codice;form;opzioni". Opzioni: F cartella dei moduli del quadro (vi si crea il primo
	 * modulo), M modulo IVA, N non cancellabile, P quadro principale (in mainNodes), X quadro
	 * del plug-in "altri redditi" (App.isAddonInstalled(2)).
	 */
	public GuiObject parseDataModel(String file) {
		Vector<GuiObject> livelli = new Vector<GuiObject>();
		Hashtable<String, Folder> cartelleIva = new Hashtable<String, Folder>();
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new LoadGenericResources().load(file), StandardCharsets.UTF_8))) {
			String riga;
			while ((riga = br.readLine()) != null) {
				if (riga.trim().length() == 0 || riga.trim().startsWith("#")) continue;
				int liv = riga.length() - riga.stripLeading().length();
				String[] c = (riga.trim() + ";;;").split(";", -1);
				String op = c[3];
				GuiObject padre = liv > 0 ? livelli.get(liv - 1) : null;
				DataObject d;
				if (op.indexOf('M') >= 0) d = new Modulo();
				else if (op.indexOf('F') >= 0 || liv == 0) d = new Folder(c[1]);
				else {
					Folder f = padre != null && padre.data instanceof Folder && ((Folder) padre.data).getValue().equals(c[1]) ? (Folder) padre.data : null;
					if (f == null && padre != null && padre.data instanceof Modulo) f = cartelleIva.computeIfAbsent(c[1], Folder::new);
					d = new Quadro(c[1], f, true, (byte) 1);
					if (f != null) f.add((Quadro) d);
					if (padre != null && padre.data instanceof Modulo) ((Modulo) padre.data).add((Quadro) d);
				}
				if (op.indexOf('N') >= 0) d.setAllowDelete((byte) 0);
				if (d instanceof Quadro) {
					Quadro q = (Quadro) d;
					q.addon = op.indexOf('X') >= 0 ? 2 : 0;
					if (q.addon != 0 && !App.isAddonInstalled(q.addon)) {
						q.setState(new GhostState(), false);
						q.setAllowDelete((byte) 2);
					}
					if (op.indexOf('P') >= 0) mainNodes.put(q.getValue(), q);
					if (q.getValue().equals(App.TOP_QUADRO[Controller.selectedModello])) mainNodes.put("top", q);
				}
				GuiObject g = new GuiObject(d, c[0], c[2].length() > 0 ? c[2] : null);
				if (padre != null) padre.add(g);
				livelli.setSize(liv);
				livelli.add(g);
				if (op.indexOf('F') >= 0) {
					Quadro mod = new Quadro(c[1], (Folder) d, false, (byte) 0);
					((Folder) d).add(mod);
					g.add(new GuiObject(mod, "Modulo", c[2]));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Definizione albero non leggibile: " + file, e);
		}
		return livelli.get(0);
	}
	protected void writeTreeModel(TreeModel model, ObjectOutputStream out) throws IOException {out.writeObject(model);}
}
