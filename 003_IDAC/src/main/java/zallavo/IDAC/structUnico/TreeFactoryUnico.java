/*
 * Builds the message shown when a tree node cannot be opened, listing what must be filled in
 * first. The entries linked to the node's summary quadro are turned into ids made of quadro name
 * plus index, then sorted. For RN and RX the message lists the distinct quadro names; otherwise it
 * lists the distinct module suffixes, with singular or plural wording.
 */
package zallavo.IDAC.structUnico;

import zallavo.IDAC.gui.NodeObject;
import zallavo.IDAC.struct.DataObject;
import zallavo.IDAC.struct.Quadro;
import zallavo.IDAC.struct.TreeFactory;
import zallavo.IDTE.utility.QSortAlgorithm2;

import java.util.Vector;

public class TreeFactoryUnico extends TreeFactory {
	
	private static final long serialVersionUID = 713680094938598796L;
	
	public static NodeObject[] getNodes() {
		return null;
	}
	
	public static String getUnavailableNodeMessage(NodeObject node) {

		String startMsg;

		Vector<DataObject> forms =(node.getQuadro().getRiepilogo().getLinkedData());
		String unavailableQuadro = node.getQuadro().getValue();
		String[] keys = new String[forms.size()];
		Vector<String> ids = new Vector<String>();
		Quadro currForm;
		String formId="";
		String modulo = new String();
		
		for (int i=0; i<keys.length; i++) {
			currForm = ((Quadro)forms.elementAt(i));
			formId = (currForm.getValue() + currForm.evaluateIndex());
			ids.add(formId);		
			// For VL the third character is moved to the front, so "VA2" sorts as "2VA", ordering
			// by module first.
			keys[i] = (unavailableQuadro.equals("VL")) ? (formId.charAt(2)+formId.substring(0,2)) : formId; // per VL si ordina prima sul modulo
		}
		
		try {
			// If sorting fails, ids keeps its original order and the message is still built.
			ids = new QSortAlgorithm2().sort(keys, ids);
		} catch (Exception e) {
			System.out.println("Errore nel sort della lista dei quadri da compilare");
		}
		
		if ((unavailableQuadro.equals("RN")) || (unavailableQuadro.equals("RX"))) {

			startMsg = "il quadro ";

			if (ids.size()  > 1)
				startMsg = "i quadri:\n";

			startMsg = "E' necessario compilare "+startMsg;
			String quadriList = new String();
			String quadro = new String();
			String quadroMem = new String();

			for (int i=0; i<ids.size(); i++) {
				// A line break is inserted before every tenth id, counting all ids, not only the
				// distinct ones printed.
				if (i > 0 && i % 10 == 0) quadriList += "\n";
				quadro = ids.elementAt(i).substring(0,2);
				// Only consecutive duplicates are skipped, so this relies on the sorted order.
				if (!quadroMem.equals(quadro)) {
					quadriList += (quadro+", ");
					quadroMem = quadro;
				}
				
			}
			quadriList = quadriList.substring(0, quadriList.length()-2);
			return startMsg + quadriList;
		} else {

			startMsg = "E' necessario completare la compilazione ";

			String modList = new String();
			modulo = new String();
			String moduloMem = new String();

			int ctrModuli = 0;
			for (int i=0; i<ids.size(); i++) {
				if (ctrModuli > 0 && ctrModuli % 10 == 0) modList += "\n";
				// The module is everything after the two-letter quadro prefix.
				modulo = ids.elementAt(i).substring(2);
				if (!moduloMem.equals(modulo)) {
					modList += (modulo+", ");
					moduloMem = modulo;
					ctrModuli++;
				}
			}
			
			// Removes the trailing ", " left by the last entry.
			modList = modList.substring(0, modList.length()-2);
			String modMsg = "del modulo ";
			if (ctrModuli > 1)
				modMsg = "dei moduli:\n";
			return startMsg + modMsg + modList;
		} 
	}
	
}
